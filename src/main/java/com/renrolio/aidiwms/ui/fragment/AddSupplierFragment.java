/*
 * Shows a form that creates or edits one supplier, held as a SupplierInfo, and deletes it. The
 * constructor picks add or edit mode. onCreateView binds the views and sets the title.
 * onActivityCreated fills the five text fields and wires save and delete. Once the name passes its
 * checks, save always writes the local SupplierInfoHelper row and, when online, also sends the
 * supplier to SupplierApiPresenter. The presenter's replies arrive through the ISupplierView
 * callbacks, which store the server uuid or remove the row and switch MainActivity back to a new
 * SupplierFragment.
 */
package com.renrolio.aidiwms.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.JsonObject;
import com.renrolio.aidiwms.R;
import com.renrolio.aidiwms.api.SupplierApiPresenter;
import com.renrolio.aidiwms.bean.ApiResult;
import com.renrolio.aidiwms.common.Config;
import com.renrolio.aidiwms.db.greenDao.entity.SupplierInfo;
import com.renrolio.aidiwms.db.greenDao.helper.SupplierInfoHelper;
import com.renrolio.aidiwms.db.greenDao.helper.WmsInfoHelper;
import com.renrolio.aidiwms.ui.activity.MainActivity;
import com.renrolio.aidiwms.ui.base.BaseFragment;
import com.renrolio.aidiwms.ui.view.ISupplierView;
import com.renrolio.aidiwms.util.LoadingUtil;
import com.xuexiang.xui.widget.dialog.DialogLoader;
import com.xuexiang.xutil.data.DateUtils;

import java.util.UUID;

public class AddSupplierFragment extends BaseFragment implements ISupplierView {
    /**
     * Cast from the inflater's context in onCreateView, so the host must be a MainActivity. It
     * sets the title and returns to the supplier list.
     */
    MainActivity mainActivity;

    @BindView(R.id.button_edit)
    Button button_save;

    @BindView(R.id.editText_name)
    EditText editText_name;

    @BindView(R.id.editText_uname)
    EditText editText_uname;

    @BindView(R.id.editText_uphone)
    EditText editText_uphone;

    @BindView(R.id.editText_address)
    EditText editText_address;

    @BindView(R.id.editText_desc)
    EditText editText_desc;


    @BindView(R.id.button_delete)
    Button button_delete;


    SupplierApiPresenter supplierApiPresenter;
    /**
     * True when editing. In add mode it becomes true after the first save that passes the name
     * check, so later saves update rather than insert.
     */
    boolean isUpdate=false;
    /**
     * Null in add mode until the first save builds it. Later saves, the delete button and the
     * server callbacks all use this same object.
     */
    SupplierInfo supplierInfo;

    public AddSupplierFragment() {
        // Required empty public constructor
    }

    /**
     * A null argument keeps add mode. A non-null supplier, or the first local insert, sets isUpdate.
     */
    public AddSupplierFragment(SupplierInfo supplierInfo) {
        if (supplierInfo != null) {
            this.supplierInfo = supplierInfo;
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
        View view = inflater.inflate(R.layout.fragment_addsupplier, container, false);
        // Fills the @BindView fields through AddSupplierFragment_ViewBinding, so it must come
        // before the views are used here or in onActivityCreated.
        ButterKnife.bind(this, view);
        mainActivity = ((MainActivity) inflater.getContext());

        // Delete is hidden and the title chosen only while the view is built; isUpdate turning
        // true later does not change this view.
        if(isUpdate){
            mainActivity.setTitleBar_title(getString(R.string.activity_textview_editsupplier));
        }else {
            button_delete.setVisibility(View.GONE);//如果是新增按钮删除就隐藏
            mainActivity.setTitleBar_title(getString(R.string.activity_textview_addsupplier));
        }

        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Registers this fragment as the presenter's view, so createSupplier, deleteSupplier and
        // onError are called back here.
        supplierApiPresenter = new SupplierApiPresenter(this);

        if (supplierInfo != null) {
            editText_name.setText(supplierInfo.getSName());
            editText_uname.setText(supplierInfo.getSUname());
            editText_uphone.setText(supplierInfo.getSPhone());
            editText_address.setText(supplierInfo.getSAddress());
            editText_desc.setText(supplierInfo.getSDesc());
        }

        button_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //判断名称不为空
                if ((editText_name.getText() != null) && (editText_name.getText().toString().length() > 0)) {
                    // Reached only with a non-empty name; an empty name makes the click do
                    // nothing. A new supplier gets a random UUID and the current time in
                    // milliseconds as its create time. Both are kept if the name check rejects it,
                    // so the retry reuses them.
                    if (supplierInfo == null) {
                        supplierInfo = new SupplierInfo();
                        supplierInfo.setUuid(UUID.randomUUID().toString());
                        supplierInfo.setCreateTime(DateUtils.getNowMills());

                    }
                    supplierInfo.setSName(editText_name.getText().toString());
                    supplierInfo.setSUname(editText_uname.getText().toString());
                    supplierInfo.setSPhone(editText_uphone.getText().toString());
                    supplierInfo.setSAddress(editText_address.getText().toString());
                    supplierInfo.setSDesc(editText_desc.getText().toString());
                    //检查同名
                    SupplierInfo sameName = SupplierInfoHelper.getInstance().getSameName(supplierInfo.getSName());
                    // The uuid comparison lets a supplier keep its own name. Editing supplier B
                    // under the same name finds B and passes, while a new supplier named like B
                    // carries another uuid and is refused.
                    if (sameName != null && !sameName.getUuid().equals(supplierInfo.getUuid())) {
                        showTip(getString(R.string.activity_showtip_existed) + ":" + supplierInfo.getSName());
                        return;
                    }


                    // Online, the request is sent and the code still goes on to the local write
                    // below. The list is then shown only by createSupplier on success, while
                    // offline it is shown right after the write.
                    if (!Config.isOffLineWork()) {
                        LoadingUtil.showLoading(getContext());
                        supplierApiPresenter.createSupplier(supplierInfo);
                    }
                    if(isUpdate){
                        SupplierInfoHelper.getInstance().update(supplierInfo);//更新
                        if(Config.isOffLineWork()){
                            mainActivity.fragmentHideShow(new SupplierFragment());
                        }
                    }else {
                        // The list opens only offline, and only when add returns a positive value.
                        if (SupplierInfoHelper.getInstance().add(supplierInfo) > 0 && Config.isOffLineWork()) {
                            mainActivity.fragmentHideShow(new SupplierFragment());
                        }
                        // Set whatever add returned, so the next save from this instance takes the
                        // update path.
                        isUpdate=true;
                    }




                }
            }
        });


        button_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // supplierInfo is null only before the first save in add mode, where the button is
                // hidden.
                if (supplierInfo != null) {
                    //检查是是否有出入库记录
                    if(WmsInfoHelper.getInstance().checkSupplier(supplierInfo.getUuid())){
                        // Reached when WmsInfoHelper finds stock records for this supplier's uuid;
                        // deletion is refused before any dialog opens.
                        showTip(getString(R.string.activity_showtip_cannotdeletesupplier));
                        return;
                    }
                    DialogLoader.getInstance().showConfirmDialog(
                            getContext(),
                            getString(R.string.dialog_title_deletesure) + ":"+supplierInfo.getSName()+"?",
                            getString(R.string.dialog_title_button_ok),
                            (dialog, which) -> {
                                dialog.dismiss();

                                // Offline the local row is deleted here. Online, the server is
                                // asked to delete by uuid, and deleteSupplier removes the row and
                                // shows the list.
                                if (!Config.isOffLineWork()) {
                                    LoadingUtil.showLoading(getContext());
                                    supplierApiPresenter.deleteSupplier(supplierInfo.getUuid());
                                }  else {
                                    SupplierInfoHelper.getInstance().delete(supplierInfo.getId());
                                    mainActivity.fragmentHideShow(new SupplierFragment());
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
        // Closes the loading dialog opened before either request, then shows the message.
        LoadingUtil.closeLoading();
        showTip(msg);
    }

    @Override
    public void createSupplier(ApiResult<JsonObject> result) {
        //创建结果，设置服务器UUID
        LoadingUtil.closeLoading();
        if (result.getSuccess()) {
            // Expects a uuid string in the result. Writing it replaces the uuid stored locally at
            // the first save, so the local row takes the server's uuid on update.
            String uuid=result.getResult().get("uuid").getAsString();
            supplierInfo.setUuid(uuid);
            SupplierInfoHelper.getInstance().update(supplierInfo);

            mainActivity.fragmentHideShow(new SupplierFragment());
        }
        // Shown for success and failure alike, after the loading dialog is closed.
        ToastUtils.showShort(result.getMsg());
    }

    /**
     * Only success deletes the local row and returns to the supplier list.
     */
    @Override
    public void deleteSupplier(ApiResult<JsonObject> result) {
        //删除结果返回
        LoadingUtil.closeLoading();
        if (result.getSuccess()) {
            SupplierInfoHelper.getInstance().delete(supplierInfo.getId());
            mainActivity.fragmentHideShow(new SupplierFragment());
        }
        ToastUtils.showShort(result.getMsg());
    }

    @Override
    public void getSupplierList(ApiResult<JsonObject> result) {

    }


}
