/*
 * Builds a numbered run of shelves in one store from a code prefix, a starting number and a count.
 * onActivityCreated fills the store spinner from the local StoreInfo rows and wires the save
 * button. The spinner listener keeps storeUUID and storeName, which submitData stamps on each
 * shelf. submitData checks each generated code against local shelves, then either sends it through
 * ShelveApiPresenter or writes it to the local database, depending on Config.isOffLineWork().
 * Server replies return through the IShelveView callbacks, which close the loading indicator and,
 * on success, switch the main activity to ShelveFragment.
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
import com.renrolio.aidiwms.db.greenDao.entity.ShelvesInfo;
import com.renrolio.aidiwms.db.greenDao.entity.StoreInfo;
import com.renrolio.aidiwms.db.greenDao.helper.ShelveInfoHelper;
import com.renrolio.aidiwms.db.greenDao.helper.StoreInfoHelper;
import com.renrolio.aidiwms.ui.activity.MainActivity;
import com.renrolio.aidiwms.ui.base.BaseFragment;
import com.renrolio.aidiwms.ui.view.IShelveView;
import com.renrolio.aidiwms.ui.view.SpinnerItem;
import com.renrolio.aidiwms.util.LoadingUtil;
import com.xuexiang.xui.widget.dialog.DialogLoader;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class AddShelveListFragment extends BaseFragment implements IShelveView {

    @BindView(R.id.button_edit)
    Button button_save;

    @BindView(R.id.spinner_store)
    Spinner spinner_store;

    @BindView(R.id.editText_shelvecodestart)
    EditText editText_shelvecodestart;

    @BindView(R.id.editText_shelvecodeinit)
    EditText editText_shelvecodeinit;

    @BindView(R.id.editText_shelvecodeCount)
    EditText editText_shelvecodeCount;

    /**
     * Holds the shelf passed to the second constructor, or else the shelf most recently built by
     * submitData; its code prefills the prefix field.
     */
    ShelvesInfo shelvesInfo = null;
    /**
     * True only when the constructor got a non-null shelf; it makes submitData reuse that object
     * instead of creating new ones.
     */
    boolean isUpdate = false;

    ShelveApiPresenter shelveApiPresenter;

    MainActivity mainActivity;
    /**
     * Name and uuid of the current spinner choice. They stay null until the spinner reports a
     * selection, and with no stores no adapter is set at all.
     */
    String storeName;
    String storeUUID;

    public AddShelveListFragment() {
    }

    public AddShelveListFragment(ShelvesInfo shelvesInfo) {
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
        final View root = inflater.inflate(R.layout.fragment_addshelvelist, container, false);
        ButterKnife.bind(this, root);
        // The cast requires the host to be a MainActivity; the reference is kept for title changes
        // and for navigation after saving.
        mainActivity = (MainActivity) inflater.getContext();
        mainActivity.setTitleBar_title(getString(R.string.activity_textview_addshelves));
        return root;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The presenter takes this fragment as its view, so its results come back to createShelve,
        // deleteShelve and onError below.
        shelveApiPresenter = new ShelveApiPresenter(this);
        List<StoreInfo> valueList = StoreInfoHelper.getInstance().getAll();
        List<SpinnerItem> spinnerItems = new ArrayList<>();
        int index = 0;
        while (index < valueList.size()) {
            StoreInfo storeInfo = valueList.get(index);
            // Each spinner item carries its list position, the store uuid and the display name,
            // and the selection listener reads the last two back.
            SpinnerItem item = new SpinnerItem(index, storeInfo.getUuid(), storeInfo.getStoreName());
            spinnerItems.add(item);
            index++;
        }
        if (spinnerItems.size() > 0) {
            ArrayAdapter<SpinnerItem> adapter = new ArrayAdapter<SpinnerItem>(getContext(), android.R.layout.simple_spinner_item, spinnerItems);
            spinner_store.setAdapter(adapter);
        }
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

        // In edit mode the existing shelf code becomes the prefix.
        if (shelvesInfo != null) {
            editText_shelvecodestart.setText(shelvesInfo.getShelvesNo());
        }

        button_save.setOnClickListener(v -> {
            // Empty fields count as 0, so the start number may be 0, but a count of 0 is rejected
            // below.
            int addCodeInt = editText_shelvecodeinit.getText().toString().equals("") ? 0 : Integer.parseInt(editText_shelvecodeinit.getText().toString());
            int addCountInt = editText_shelvecodeCount.getText().toString().equals("") ? 0 : Integer.parseInt(editText_shelvecodeCount.getText().toString());
            String shelvesCode = editText_shelvecodestart.getText().toString();
            // With no prefix the click does nothing and shows no tip.
            if (shelvesCode.equals("")) {
                return;
            }
            if (addCountInt <= 0) {
                showTip(getString(R.string.activity_showtip_cannotzero));
                return;
            }

            // These effectively final copies let the dialog lambda capture the numbers.
            int startShelveNoTmp = addCodeInt;
            int countTmp = addCountInt;

            // The message shows the first and last codes. For example, prefix "A", start 1 and
            // count 3 give "A1 - A3". The numbers are appended as plain integers with no zero
            // padding.
            DialogLoader.getInstance().showConfirmDialog(
                    getContext(),
                    getString(R.string.dialog_title_createshelves) + " " + shelvesCode + addCodeInt + " - " + shelvesCode + (addCodeInt + addCountInt - 1) + " ?",
                    getString(R.string.dialog_title_button_ok),
                    (d, i) -> {
                        d.dismiss();
                        submitData(shelvesCode, startShelveNoTmp, countTmp);
                    },
                    getString(R.string.dialog_title_button_cancel),
                    (d, i) -> {
                        d.dismiss();
                    });
        });

    }


    private void submitData(String shelveNo, int startShelveNoTmp, int countTmp) {
        LoadingUtil.showLoading(getContext());
        // Runs i from start to start+count-1. With start 1 and count 3 it builds A1, A2 and A3.
        for (int i = startShelveNoTmp; i < startShelveNoTmp + countTmp; i++) {
            // Each shelf of the run is a new ShelvesInfo with a random UUID; only update mode
            // reuses the shelf it was given.
            if (!isUpdate) {
                shelvesInfo = new ShelvesInfo();
                shelvesInfo.setUuid(UUID.randomUUID().toString());
            }
            shelvesInfo.setStoreName(storeName);
            shelvesInfo.setStoreId(storeUUID);
            shelvesInfo.setShelvesNo(shelveNo + i);

            ShelvesInfo otherShelve = ShelveInfoHelper.getInstance().getSameName(shelvesInfo.getShelvesNo());
            // Comparing uuids lets the shelf under edit match its own stored row without counting
            // as a duplicate. A clash ends the whole run at that code, and earlier codes already
            // sent or stored stay. For example, if A2 exists, A1 is handled and the run stops at
            // A2.
            if (otherShelve != null && !otherShelve.getUuid().equals(shelvesInfo.getUuid())) {
                showTip(getString(R.string.activity_showtip_existed) + ":" + shelvesInfo.getShelvesNo());
                LoadingUtil.closeLoading();
                return;
            }
            // Online, each shelf is handed to the presenter, and the outcome arrives later in
            // createShelve or onError.
            if (!Config.isOffLineWork()) {
                LoadingUtil.showLoading(getContext());
                shelveApiPresenter.createShelve(shelvesInfo);
            } else {
                if (isUpdate) {
                    ShelveInfoHelper.getInstance().update(shelvesInfo);
                    if (Config.isOffLineWork()) {
                        mainActivity.fragmentHideShow(new ShelveFragment());
                    }
                } else {
                    if (ShelveInfoHelper.getInstance().add(shelvesInfo) > 0) {
                        // Offline adding switches to the shelf list only after the last code,
                        // where i equals start+count-1, has been added. A failed add of that code
                        // skips the switch.
                        if (Config.isOffLineWork() && i == startShelveNoTmp + countTmp - 1) {
                            mainActivity.fragmentHideShow(new ShelveFragment());
                        }
                    }
                }
            }
        }
        // Closes the indicator once the loop finishes, online as well, where the callbacks also
        // close it.
        LoadingUtil.closeLoading();
    }

    @Override
    public void createShelve(ApiResult<JsonObject> jsonObjectApiResult) {
        ToastUtils.showShort(jsonObjectApiResult.getMsg());
        LoadingUtil.closeLoading();
        if (jsonObjectApiResult.getSuccess()) {
            // On success, the server's uuid from the result object replaces the local random one.
            // The shelf is then written through ShelveInfoHelper.update and the list screen is
            // shown.
            String uuid = jsonObjectApiResult.getResult().get("uuid").getAsString();
            shelvesInfo.setUuid(uuid);
            ShelveInfoHelper.getInstance().update(shelvesInfo);
            mainActivity.fragmentHideShow(new ShelveFragment());
        }
    }

    /**
     * Closes the indicator, and on success returns to the list; submitData itself sends no delete.
     */
    @Override
    public void deleteShelve(ApiResult<JsonObject> jsonObjectApiResult) {
        ToastUtils.showShort(jsonObjectApiResult.getMsg());
        LoadingUtil.closeLoading();
        if (jsonObjectApiResult.getSuccess()) {
            mainActivity.fragmentHideShow(new ShelveFragment());
        }
    }

    @Override
    public void getShelveList(ApiResult<JsonObject> getShelveList) {

    }

    /**
     * A presenter failure closes the loading indicator and shows the message as a tip.
     */
    @Override
    public void onError(String msg) {
        LoadingUtil.closeLoading();
        showTip(msg);
    }
}
