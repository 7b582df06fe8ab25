/*
 * Adds a new customer or edits an existing one, writing it to the local database and, when the app
 * is online, also sending it to the server through the customer presenter. A record passed to the
 * constructor marks the screen as an edit; without one the delete button is hidden and the first
 * save creates the record with a random UUID. Save and delete both check the offline flag in
 * Config. Offline, the local row is changed and the customer list is shown at once; online, the
 * list is shown from the presenter callbacks createCustomer and deleteCustomer. Views must be
 * bound before onActivityCreated fills them and wires the buttons.
 */
package com.renrolio.aidiwms.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.JsonObject;
import com.renrolio.aidiwms.R;
import com.renrolio.aidiwms.api.CustomerApiPresenter;
import com.renrolio.aidiwms.bean.ApiResult;
import com.renrolio.aidiwms.common.Config;
import com.renrolio.aidiwms.db.greenDao.entity.CustomerInfo;
import com.renrolio.aidiwms.db.greenDao.helper.CustomerInfoHelper;
import com.renrolio.aidiwms.db.greenDao.helper.WmsInfoHelper;
import com.renrolio.aidiwms.ui.activity.MainActivity;
import com.renrolio.aidiwms.ui.base.BaseFragment;
import com.renrolio.aidiwms.ui.view.ICustomerView;
import com.renrolio.aidiwms.util.LoadingUtil;
import com.xuexiang.xui.widget.dialog.DialogLoader;
import com.xuexiang.xutil.data.DateUtils;

import java.util.UUID;

public class AddCustomerFragment extends BaseFragment implements ICustomerView {
    @BindView(R.id.button_edit)
    Button button_save;
    @BindView(R.id.editText_name)
    EditText editText_name;
    @BindView(R.id.editText_uphone)
    EditText editText_uphone;
    @BindView(R.id.editText_address)
    EditText editText_address;
    @BindView(R.id.editText_desc)
    EditText editText_desc;
    @BindView(R.id.button_delete)
    Button button_delete;

    /**
     * The record being edited. It stays null for a new customer until the first save builds it,
     * and later saves reuse the same object and UUID.
     */
    CustomerInfo customerInfo = null;
    /**
     * Set by the constructor when it is given a record, and after the first local insert. It
     * decides whether save calls update or add.
     */
    boolean isUpdate = false;
    /**
     * Created in onActivityCreated; its results come back to this fragment through the
     * ICustomerView callbacks.
     */
    CustomerApiPresenter customerApiPresenter;

    public AddCustomerFragment() {

    }

    /**
     * A null argument leaves the fragment in add mode, the same as the empty constructor.
     */
    public AddCustomerFragment(CustomerInfo customerInfo) {
        if (customerInfo != null) {
            this.customerInfo = customerInfo;
            isUpdate = true;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_addcustomer, container, false);
        ButterKnife.bind(this, view);
        // The cast requires the host activity to be MainActivity; any other host throws
        // ClassCastException here. The reference is used later for the title and for switching to
        // the customer list.
        mainActivity = (MainActivity) inflater.getContext();
        // The title and the delete button depend only on whether a record was given, since a new
        // customer has nothing to delete.
        if (customerInfo == null) {
            mainActivity.setTitleBar_title(getString(R.string.activity_textview_addcustomer));
            button_delete.setVisibility(View.GONE);
        } else {
            mainActivity.setTitleBar_title(getString(R.string.activity_textview_editcustomer));
        }
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The presenter must exist before the buttons are wired, because both click handlers may
        // call it.
        customerApiPresenter = new CustomerApiPresenter(this);
        button_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty name makes save do nothing, with no tip; the other fields may be empty.
                if (editText_name.getText() == null || editText_name.getText().toString().length() <= 0) {
                    return;
                } else {
                    // Only a brand-new customer gets a UUID and creation time, so a second tap
                    // keeps the identity made by the first.
                    if (customerInfo == null) {
                        customerInfo = new CustomerInfo();
                        customerInfo.setUuid(UUID.randomUUID().toString());
                        customerInfo.setCreateTime(DateUtils.getNowMills());
                    }
                    customerInfo.setCName(editText_name.getText().toString());
                    customerInfo.setCPhone(editText_uphone.getText().toString());
                    customerInfo.setCAddress(editText_address.getText().toString());
                    customerInfo.setCDesc(editText_desc.getText().toString());
                }

                // Names must be unique. A match is a conflict only when its UUID differs, so
                // re-saving the customer being edited under its own name passes.
                CustomerInfo same = CustomerInfoHelper.getInstance().getSameName(customerInfo.getCName());
                if (same != null && !same.getUuid().equals(customerInfo.getUuid())) {
                    showTip(getString(R.string.activity_showtip_existed) + "：" + customerInfo.getCName());
                    return;
                } else {
                    // Online, the server call and the local write both happen, and the list is
                    // shown later from createCustomer rather than here.
                    if (!Config.isOffLineWork()) {
                        customerApiPresenter.createCustomer(customerInfo);
                    }

                    if (isUpdate) {
                        CustomerInfoHelper.getInstance().update(customerInfo);
                        if (Config.isOffLineWork())
                            mainActivity.fragmentHideShow(new CustomerFragment());

                    } else {
                        // A positive row id means the insert succeeded. Switching to update mode
                        // stops a repeated tap from inserting a second row for the same object;
                        // with a zero or negative id nothing changes and the next tap tries the
                        // insert again.
                        long sid = CustomerInfoHelper.getInstance().add(customerInfo);
                        if (sid > 0) {
                            isUpdate = true;
                            if (Config.isOffLineWork())
                                mainActivity.fragmentHideShow(new CustomerFragment());
                        }
                    }

                }
            }
        });

        button_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (customerInfo == null) {
                    return;
                } else {
                    // Deletion is refused when WmsInfoHelper's checkCustomer reports this
                    // customer's UUID.
                    if (WmsInfoHelper.getInstance().checkCustomer(customerInfo.getUuid())) {
                        showTip(getString(R.string.activity_showtip_cannotdelcustomer));
                        return;
                    }
                }

                DialogLoader.getInstance().showConfirmDialog(getContext(), getString(R.string.dialog_title_deletesure) + ":" + customerInfo.getCName() + "?",
                        getString(R.string.dialog_title_button_ok), (dialog, which) -> {
                            dialog.dismiss();
                            // Offline the local row is removed here. Online it is removed, and
                            // the list shown, only after deleteCustomer reports success.
                            if (!Config.isOffLineWork()) {
                                customerApiPresenter.deleteCustomer(customerInfo.getUuid());
                            } else {
                                CustomerInfoHelper.getInstance().delete(customerInfo.getId());
                                mainActivity.fragmentHideShow(new CustomerFragment());
                            }
                        }, getString(R.string.dialog_title_button_cancel), (dialog, which) -> {
                            dialog.dismiss();
                        });

            }
        });

        // Filling the fields last, after the listeners, shows the edited record; for a new
        // customer they stay empty.
        if (customerInfo != null) {
            editText_name.setText(customerInfo.getCName());
            editText_uphone.setText(customerInfo.getCPhone());
            editText_address.setText(customerInfo.getCAddress());
            editText_desc.setText(customerInfo.getCDesc());

        }
    }

    @Override
    public void onError(String method) {
        // The presenter's error text is shown as a tip, and the screen stays open.
        showTip(method);
    }

    @Override
    public void getCustomersList(ApiResult<JsonObject> result) {

    }

    @Override
    public void createCustomer(ApiResult<JsonObject> result) {
        LoadingUtil.closeLoading();
        if (result.getSuccess()) {
            JsonObject jsonElement = result.getResult();
            // The UUID returned by the server replaces the local one, and the local row is
            // rewritten so both sides use the same key.
            String uuid = jsonElement.get("uuid").getAsString();
            customerInfo.setUuid(uuid);
            CustomerInfoHelper.getInstance().update(customerInfo);
            mainActivity.fragmentHideShow(new CustomerFragment());
        }
        // The server message is toasted on success and on failure alike; on failure the form stays
        // open for another try.
        ToastUtils.showShort(result.getMsg());
    }

    @Override
    public void deleteCustomer(ApiResult<JsonObject> result) {
        LoadingUtil.closeLoading();
        if (result.getSuccess()) {
            // The row is removed by its local database id, not by the UUID sent to the server.
            CustomerInfoHelper.getInstance().delete(customerInfo.getId());
            mainActivity.fragmentHideShow(new CustomerFragment());
        }
        ToastUtils.showShort(result.getMsg());
    }
}
