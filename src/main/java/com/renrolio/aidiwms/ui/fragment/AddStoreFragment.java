/*
 * Shows a form that creates or edits one store, held as a StoreInfo, and deletes it. The
 * constructor picks add or edit mode. onCreateView binds the views and sets the title.
 * onActivityCreated fills the fields and wires the save and delete buttons. When Config reports
 * offline work, each save or delete goes straight to the local StoreInfoHelper table. Online, it
 * goes to StoreApiPresenter, whose replies come back through the IStoreView callbacks; those write
 * the local row and switch MainActivity back to a new StoreFragment.
 */
package com.renrolio.aidiwms.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import androidx.appcompat.widget.SwitchCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.JsonObject;
import com.renrolio.aidiwms.R;
import com.renrolio.aidiwms.api.StoreApiPresenter;
import com.renrolio.aidiwms.bean.ApiResult;
import com.renrolio.aidiwms.common.Config;
import com.renrolio.aidiwms.db.greenDao.entity.StoreInfo;
import com.renrolio.aidiwms.db.greenDao.helper.StoreInfoHelper;
import com.renrolio.aidiwms.db.greenDao.helper.WmsInfoHelper;
import com.renrolio.aidiwms.ui.activity.MainActivity;
import com.renrolio.aidiwms.ui.base.BaseFragment;
import com.renrolio.aidiwms.ui.view.IStoreView;
import com.renrolio.aidiwms.util.LoadingUtil;
import com.xuexiang.xui.widget.dialog.DialogLoader;

import java.util.UUID;

public class AddStoreFragment extends BaseFragment implements IStoreView {
    /**
     * Taken from the inflater's context in onCreateView, so the hosting activity must be a
     * MainActivity. It is used for the title bar and for returning to the store list.
     */
    MainActivity mainActivity;

    /**
     * Bound to the button_edit id, although its handler is the one that saves the store.
     */
    @BindView(R.id.button_edit)
    Button button_save;

    @BindView(R.id.editText_name)
    EditText editText_name;

    @BindView(R.id.editText_uname)
    EditText editText_uname;

    /**
     * Mirrors the store's canUse flag: checked is stored as 1, unchecked as 0.
     */
    @BindView(R.id.switcher)
    SwitchCompat switchCompat;

    @BindView(R.id.button_delete)
    Button button_delete;


    StoreApiPresenter storeApiPresenter;
    /**
     * Null in add mode until the first save click creates it. After that, every later save, the
     * delete button and the server callbacks use this same object.
     */
    StoreInfo storeInfo = null;

    /**
     * True when editing an existing store. It decides the title, whether delete is shown and,
     * offline, whether save updates or inserts.
     */
    boolean isUpdate=false;
    public AddStoreFragment() {
        // Required empty public constructor
    }

    /**
     * A null argument leaves the fragment in add mode, the same as the empty constructor. Only a
     * non-null store, or the first local insert, turns on isUpdate.
     */
    public AddStoreFragment(StoreInfo storeInfo) {
        if (storeInfo != null) {
            this.storeInfo = storeInfo;
            isUpdate=true;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_addstore, container, false);
        // Fills the @BindView fields through AddStoreFragment_ViewBinding, so it must run before
        // any of them is used, here or in onActivityCreated.
        ButterKnife.bind(this, view);
        mainActivity = ((MainActivity) inflater.getContext());

        // The title and the delete button's visibility are set only while the view is built, so
        // isUpdate turning true later does not change this view.
        if(isUpdate){
            mainActivity.setTitleBar_title(getString(R.string.activity_textview_editstore));
        }else {
            button_delete.setVisibility(View.GONE);//如果是新增按钮删除就隐藏
            mainActivity.setTitleBar_title(getString(R.string.activity_textview_addstore));
        }

        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The presenter gets this fragment as its view, so createStore, deleteStore and onError
        // are called back here.
        storeApiPresenter = new StoreApiPresenter(this);

        if (storeInfo != null) {
            editText_name.setText(storeInfo.getStoreName());
            editText_uname.setText(storeInfo.getUName());
            // Only a canUse of exactly 1 turns the switch on; any other value shows it off.
            switchCompat.setChecked(storeInfo.getCanUse() == 1);
        }
        //保存按钮
        button_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //判断名称不为空
                if ((editText_name.getText() != null) && (editText_name.getText().toString().length() > 0)) {
                    // Reached only with a non-empty name; an empty one makes the click do nothing
                    // and shows no tip. A new store gets a random UUID here. If the name check
                    // then rejects it, storeInfo keeps this object and uuid, so the next click
                    // edits the same one.
                    if (storeInfo == null) {
                        storeInfo = new StoreInfo();
                        storeInfo.setUuid(UUID.randomUUID().toString());
                    }
                    //信息录入
                    storeInfo.setStoreName(editText_name.getText().toString());
                    storeInfo.setUName(editText_uname.getText().toString());
                    storeInfo.setCanUse(switchCompat.isChecked() ? 1 : 0);

                    //检查同名
                    StoreInfo sameName = StoreInfoHelper.getInstance().getSameName(storeInfo.getStoreName());
                    // Uuids are compared so that a store does not clash with itself. Editing store
                    // A and keeping its name finds A and passes, while a new store with A's name
                    // has a fresh uuid and is refused.
                    if (sameName != null && !sameName.getUuid().equals(storeInfo.getUuid())) {
                        showTip(getString(R.string.activity_showtip_existed) + ":" + storeInfo.getStoreName());
                        return;
                    }

                    //判断使用本地模式还是在线模式
                    if (!Config.isOffLineWork()) {
                        // Online, nothing is written locally at this point; the local row is
                        // written only in createStore after the server answers.
                        LoadingUtil.showLoading(getContext());
                        storeApiPresenter.createStore(storeInfo);
                    } else {
                        if(isUpdate){
                            StoreInfoHelper.getInstance().update(storeInfo);//更新
                            if(Config.isOffLineWork()){
                                mainActivity.fragmentHideShow(new StoreFragment());
                            }
                        }else {
                            // The insert counts only when add returns a positive value. Only then
                            // is the list shown; otherwise the form stays open.
                            if (StoreInfoHelper.getInstance().add(storeInfo) > 0 && Config.isOffLineWork()) {
                                // Marks the store as saved, so any later save from this instance
                                // updates instead of inserting.
                                isUpdate=true;
                                mainActivity.fragmentHideShow(new StoreFragment());
                            }
                        }
                    }

                }
            }
        });


        button_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // storeInfo is null only in add mode, where the button is hidden, so this check
                // guards a click before any save.
                if (storeInfo != null) {
                    //检查是仓库内是否有出入库记录
                    if(WmsInfoHelper.getInstance().checkStore(storeInfo.getUuid())){
                        // A store that WmsInfoHelper reports as still having stock records cannot
                        // be deleted; the tip is shown and no dialog opens.
                        showTip(getString(R.string.activity_showtip_cannotdeletestore));
                        return;
                    }
                    DialogLoader.getInstance().showConfirmDialog(
                            getContext(),
                            getString(R.string.dialog_title_deletesure) + ":"+storeInfo.getStoreName()+"?",
                            getString(R.string.dialog_title_button_ok),
                            (dialog, which) -> {
                                dialog.dismiss();
                                //是否在线
                                if (!Config.isOffLineWork()) {
                                    // Online, the server is asked first, and deleteStore removes
                                    // the local row on success. Offline, the next block deletes
                                    // the row by its local id at once.
                                    LoadingUtil.showLoading(getContext());
                                    storeApiPresenter.deleteStore(storeInfo);
                                }
                                if (Config.isOffLineWork()) {
                                    StoreInfoHelper.getInstance().delete(storeInfo.getId());
                                    mainActivity.fragmentHideShow(new StoreFragment());
                                }
                            },
                            getString(R.string.dialog_title_button_cancel),
                            (dialog, which) -> dialog.dismiss());
                }
            }



        });


    }

    @Override
    public void onError(String msg) {
        // Closes the loading dialog that was opened before either request.
        LoadingUtil.closeLoading();
        showTip(msg);
    }

    @Override
    public void createStore(ApiResult<JsonObject> result) {
        //创建结果，设置服务器UUID
        ToastUtils.showShort(result.getMsg());
        LoadingUtil.closeLoading();
        if (result.getSuccess()) {
            // Expects the result object to hold a uuid string. It replaces the locally generated
            // uuid before the local row is updated.
            String uuid=result.getResult().get("uuid").getAsString();
            storeInfo.setUuid(uuid);
            StoreInfoHelper.getInstance().update(storeInfo);

            mainActivity.fragmentHideShow(new StoreFragment());
        }
    }

    /**
     * Only success deletes the local row and returns to the store list.
     */
    @Override
    public void deleteStore(ApiResult<JsonObject> result) {
        //删除结果返回
        ToastUtils.showShort(result.getMsg());
        LoadingUtil.closeLoading();
        if (result.getSuccess()) {
            StoreInfoHelper.getInstance().delete(storeInfo.getId());
            mainActivity.fragmentHideShow(new StoreFragment());
        }
    }

    @Override
    public void getStoreList(ApiResult<JsonObject> result) {

    }


}
