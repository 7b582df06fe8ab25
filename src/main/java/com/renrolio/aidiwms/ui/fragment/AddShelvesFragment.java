/*
 * Creates, edits, prints and deletes a single shelf. A non-null shelf passed to the constructor
 * puts the screen in edit mode, which sets the edit title and keeps the delete button; otherwise
 * delete is hidden. onActivityCreated fills the store spinner from local StoreInfo rows,
 * preselects the edited shelf's store, and wires the save, print and delete buttons. Offline,
 * saves and deletes go straight to the local database through ShelveInfoHelper. Online, they go
 * through ShelveApiPresenter, and the local row changes in createShelve or deleteShelve once the
 * server answers. Each success path ends by showing ShelveFragment in the main activity.
 */
package com.renrolio.aidiwms.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.JsonObject;
import com.renrolio.aidiwms.R;
import com.renrolio.aidiwms.api.ShelveApiPresenter;
import com.renrolio.aidiwms.bean.ApiResult;
import com.renrolio.aidiwms.common.Config;
import com.renrolio.aidiwms.componet.print.PrintManager;
import com.renrolio.aidiwms.db.greenDao.entity.ShelvesInfo;
import com.renrolio.aidiwms.db.greenDao.entity.StoreInfo;
import com.renrolio.aidiwms.db.greenDao.helper.ShelveInfoHelper;
import com.renrolio.aidiwms.db.greenDao.helper.StoreInfoHelper;
import com.renrolio.aidiwms.db.greenDao.helper.WmsInfoHelper;
import com.renrolio.aidiwms.ui.activity.MainActivity;
import com.renrolio.aidiwms.ui.base.BaseFragment;
import com.renrolio.aidiwms.ui.view.IShelveView;
import com.renrolio.aidiwms.ui.view.SpinnerItem;
import com.renrolio.aidiwms.util.LoadingUtil;
import com.xuexiang.xui.widget.dialog.DialogLoader;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class AddShelvesFragment extends BaseFragment implements IShelveView {

    @BindView(R.id.button_edit)
    Button button_save;

    @BindView(R.id.button_delete)
    Button button_delete;

    @BindView(R.id.spinner_store)
    Spinner spinner_store;

    @BindView(R.id.editText_shelvecode)
    EditText editText_shelvecode;

    @BindView(R.id.button_print)
    Button button_print;

    /**
     * The shelf being edited. Save creates it with a random uuid when none was passed in, and
     * print and delete do nothing while it is null.
     */
    ShelvesInfo shelvesInfo = null;
    /**
     * Chooses update over add for offline saves, and decides the title and whether the delete
     * button is shown.
     */
    boolean isUpdate = false;

    ShelveApiPresenter shelveApiPresenter;

    MainActivity mainActivity;
    String storeName;
    String storeUUID;

    public AddShelvesFragment() {
    }

    public AddShelvesFragment(ShelvesInfo shelvesInfo) {
        if (shelvesInfo != null) {
            this.shelvesInfo = shelvesInfo;
            isUpdate = true;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // 为Fragment加载布局
        final View root = inflater.inflate(R.layout.fragment_addshelve, container, false);
        ButterKnife.bind(this, root);
        // The cast requires the host to be a MainActivity.
        mainActivity = (MainActivity) inflater.getContext();
        if (isUpdate) {
            mainActivity.setTitleBar_title(getString(R.string.activity_textview_editshelve));
        } else {
            // A new shelf has nothing to delete, so the button is removed from the layout.
            button_delete.setVisibility(View.GONE);
            mainActivity.setTitleBar_title(getString(R.string.activity_textview_addshelve));
        }
        return root;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        shelveApiPresenter = new ShelveApiPresenter(this);
        List<StoreInfo> valueList = StoreInfoHelper.getInstance().getAll();
        List<SpinnerItem> spinnerItems = new ArrayList<>();
        int index = 0;
        while (index < valueList.size()) {
            StoreInfo storeInfo = valueList.get(index);
            SpinnerItem item = new SpinnerItem(index, storeInfo.getUuid(), storeInfo.getStoreName());
            spinnerItems.add(item);
            index++;
        }
        if (spinnerItems.size() > 0) {
            ArrayAdapter<SpinnerItem> adapter = new ArrayAdapter<SpinnerItem>(getContext(), android.R.layout.simple_spinner_item, spinnerItems);
            spinner_store.setAdapter(adapter);
            // Preselects the store whose uuid matches the shelf's storeId. With no match or a null
            // storeId, the spinner keeps its default position.
            if (shelvesInfo != null) {
                for (int i = 0; i < spinnerItems.size(); i++) {
                    String storeId = shelvesInfo.getStoreId();
                    if (storeId != null && storeId.equals(spinnerItems.get(i).getUUID())) {
                        spinner_store.setSelection(i);
                        break;
                    }
                }
            }
        }
        // storeUUID and storeName are filled only through this listener, so save stamps null store
        // fields until it fires.
        spinner_store.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                SpinnerItem item = (SpinnerItem) parent.getItemAtPosition(position);
                storeUUID = item.getUUID();
                storeName = item.getValue();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        if (shelvesInfo != null) {
            editText_shelvecode.setText(shelvesInfo.getShelvesNo());
        }

        button_save.setOnClickListener(v -> {
            // With an empty code field, save does nothing and shows no tip.
            if (editText_shelvecode.getText() == null || editText_shelvecode.getText().toString().length() <= 0) {
                return;
            }
            // The first save of a new shelf creates the object once. Later saves reuse it and keep
            // the same uuid.
            if (shelvesInfo == null) {
                shelvesInfo = new ShelvesInfo();
                shelvesInfo.setUuid(UUID.randomUUID().toString());
            }
            shelvesInfo.setStoreName(storeName);
            shelvesInfo.setStoreId(storeUUID);
            shelvesInfo.setShelvesNo(editText_shelvecode.getText().toString());
            if (Config.isOffLineWork()) {
                // The duplicate check runs only offline. Comparing uuids keeps the shelf under
                // edit from clashing with its own stored row.
                ShelvesInfo otherShelve = ShelveInfoHelper.getInstance().getSameName(shelvesInfo.getShelvesNo());
                if (otherShelve != null && !otherShelve.getUuid().equals(shelvesInfo.getUuid())) {
                    showTip(getString(R.string.activity_showtip_existed)+":"+shelvesInfo.getShelvesNo());
                    return;
                }
                if (isUpdate) {
                    ShelveInfoHelper.getInstance().update(shelvesInfo);
                    if (Config.isOffLineWork()) {
                        mainActivity.fragmentHideShow(new ShelveFragment());
                    }
                } else {
                    if (ShelveInfoHelper.getInstance().add(shelvesInfo) > 0) {
                        // After a successful add, the fragment counts as editing that shelf, so
                        // another save updates the row instead of adding a second one with the
                        // same uuid.
                        isUpdate = true;
                        if (Config.isOffLineWork()) {
                            mainActivity.fragmentHideShow(new ShelveFragment());
                        }
                    }
                }
            } else {
                // Online, the presenter sends the shelf whether it is new or edited. The loading
                // indicator stays up until createShelve or onError closes it.
                LoadingUtil.showLoading(getContext());
                shelveApiPresenter.createShelve(shelvesInfo);
            }
        });

        button_print.setOnClickListener(v -> {
            if (shelvesInfo != null) {
                // Prints the in-memory shelf as it was passed in or last filled by save; text
                // typed since then is not included.
                PrintManager.get().printShelveInfo(shelvesInfo);
            }
        });

        button_delete.setOnClickListener(v -> {
            if (shelvesInfo != null) {
                // Deletion is refused with a tip when WmsInfoHelper.checkStore returns true for
                // this shelf's uuid.
                if (WmsInfoHelper.getInstance().checkStore(shelvesInfo.getUuid())) {
                    showTip(getString(R.string.activity_showtip_cannotdeletestore));
                    return;
                }
                // The confirm message ends with the shelf code, for example ":A1?".
                DialogLoader.getInstance().showConfirmDialog(
                        getContext(),
                        getString(R.string.dialog_title_deletesure) + ":" + shelvesInfo.getShelvesNo() + "?",
                        getString(R.string.dialog_title_button_ok),
                        (d, i) -> {
                            d.dismiss();
                            // Online, the server delete is sent. The local row is removed and
                            // navigation happens in deleteShelve, and only on success. Offline,
                            // the row is removed and the screen switches here.
                            if (!Config.isOffLineWork()) {
                                LoadingUtil.showLoading(getContext());
                                shelveApiPresenter.deleteShelve(shelvesInfo);
                            }
                            if (Config.isOffLineWork()) {
                                ShelveInfoHelper.getInstance().delete(shelvesInfo.getId());
                                mainActivity.fragmentHideShow(new ShelveFragment());
                            }
                        },
                        getString(R.string.dialog_title_button_cancel),
                        (d, i) -> {
                            d.dismiss();
                        });
            }
        });
    }

    @Override
    public void createShelve(ApiResult<JsonObject> jsonObjectApiResult) {
        ToastUtils.showShort(jsonObjectApiResult.getMsg());
        LoadingUtil.closeLoading();
        if (jsonObjectApiResult.getSuccess()) {
            // On success, the server's uuid from the result replaces the local one. The row is
            // then written through ShelveInfoHelper.update and the list is shown. On failure only
            // the message appears.
            String uuid = jsonObjectApiResult.getResult().get("uuid").getAsString();
            shelvesInfo.setUuid(uuid);
            ShelveInfoHelper.getInstance().update(shelvesInfo);
            mainActivity.fragmentHideShow(new ShelveFragment());
        }
    }

    @Override
    public void deleteShelve(ApiResult<JsonObject> jsonObjectApiResult) {
        ToastUtils.showShort(jsonObjectApiResult.getMsg());
        LoadingUtil.closeLoading();
        if (jsonObjectApiResult.getSuccess()) {
            // The local row is deleted by its database id, and only after the server reports
            // success.
            ShelveInfoHelper.getInstance().delete(shelvesInfo.getId());
            mainActivity.fragmentHideShow(new ShelveFragment());
        }
    }

    @Override
    public void getShelveList(ApiResult<JsonObject> getShelveList) {

    }

    /**
     * A presenter failure closes the loading indicator and shows the message as a tip; the shelf
     * and the screen stay as they were.
     */
    @Override
    public void onError(String msg) {
        LoadingUtil.closeLoading();
        showTip(msg);
    }
}
