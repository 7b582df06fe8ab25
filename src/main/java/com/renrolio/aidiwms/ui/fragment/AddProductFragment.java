/*
 * Adds or edits a product, writing it to the local database and, when online, sending it to the
 * server through the product presenter. A scanner broadcast, heard only between onResume and
 * onPause, can fill the form. A barcode stored locally is rejected; offline the code is copied
 * into the barcode field, and online it is looked up with getProductInfo and, failing that,
 * getProduct. A lookup that finds a product to fill in ends in initProductInfo, which copies the
 * record into the views and decides whether the next save inserts or updates. Save validates name
 * and barcode, rejects a barcode used by another product, then writes locally.
 */
package com.renrolio.aidiwms.ui.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.renrolio.aidiwms.R;
import com.renrolio.aidiwms.api.ProductApiPresenter;
import com.renrolio.aidiwms.bean.ApiResult;
import com.renrolio.aidiwms.common.Config;
import com.renrolio.aidiwms.db.greenDao.entity.ProductInfo;
import com.renrolio.aidiwms.db.greenDao.helper.ProductInfoHelper;
import com.renrolio.aidiwms.ui.activity.MainActivity;
import com.renrolio.aidiwms.ui.base.BaseFragment;
import com.renrolio.aidiwms.ui.view.IProductView;
import com.renrolio.aidiwms.util.LoadingUtil;
import com.xuexiang.xutil.app.BroadcastUtils;
import com.xuexiang.xutil.data.DateUtils;

import java.lang.reflect.Type;
import java.util.UUID;

public class AddProductFragment extends BaseFragment implements IProductView {
    @BindView(R.id.editText_pBarCode)
    EditText pBarCode;
    @BindView(R.id.editText_pName)
    EditText pName;
    @BindView(R.id.editText_pruPrice)
    EditText pruPrice;
    @BindView(R.id.editText_unitPrice)
    EditText unitPrice;
    @BindView(R.id.editText_proSpec)
    EditText proSpec;
    @BindView(R.id.sb_isWeigh)
    SwitchCompat sb_isWeith;
    @BindView(R.id.editText_proDesc)
    EditText proDesc;
    @BindView(R.id.button_save)
    Button button_save;

    /**
     * The product shown in the form: given to the constructor, built from a server lookup, or
     * created on the first save.
     */
    ProductInfo productInfo = null;
    /**
     * True when saving should update an existing local row; initProductInfo turns it off for a
     * record with no local id yet.
     */
    boolean isUpdate = false;
    ProductApiPresenter productApiPresenter;
    MainActivity mainActivity;


    /**
     * Created in onCreate and registered only while the fragment is resumed.
     */
    BarCodeBroadCast barCodeBroadCast;

    /**
     * Last code delivered by the scanner, kept so getProductInfo can retry it against the second
     * lookup.
     */
    String barCode = "";

    public AddProductFragment() {

    }

    public AddProductFragment(ProductInfo productInfo) {
        if (productInfo != null) {
            this.productInfo = productInfo;
            isUpdate = true;
        }
    }

    /**
     * Copies the current record into the views and does nothing when there is none. Prices are
     * shown by string concatenation, so 12.5 becomes "12.5" and a whole price of 3 appears as
     * "3.0".
     */
    private void initProductInfo() {
        if (productInfo != null) {
            // A company id of 0 is taken as unset and filled from Config.
            if (productInfo.getCompanyID() == 0) {
                productInfo.setCompanyID(Config.getCompanyID());
            }
            pBarCode.setText(productInfo.getBarCode());
            pName.setText(productInfo.getProName());
            sb_isWeith.setChecked(productInfo.getIsWeigh() == 1);
            proSpec.setText(productInfo.getProSpec());
            pruPrice.setText(productInfo.getPruPrice() + "");
            unitPrice.setText(productInfo.getUnitPrice() + "");
            proDesc.setText(productInfo.getProDesc());

            // A record with no positive local id, such as one built from a server lookup, has no
            // row to update, so the next save inserts it.
            if (productInfo.getId() == null || productInfo.getId() <= 0) {
                isUpdate = false;
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_addproduct, container, false);
        ButterKnife.bind(this, view);
        mainActivity = (MainActivity) inflater.getContext();
        // The title follows isUpdate as set by the constructor. initProductInfo has not run yet,
        // so a record passed in without a local id is still titled as an edit.
        if (isUpdate) {
            mainActivity.setTitleBar_title(getString(R.string.activity_textview_editproduct));
        } else {
            mainActivity.setTitleBar_title(getString(R.string.activity_textview_addproduct));
        }
        return view;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        barCodeBroadCast = new BarCodeBroadCast();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Scans are received only while the fragment is in the foreground, under the action name
        // taken from Config.
        BroadcastUtils.registerReceiver(getContext(), barCodeBroadCast, Config.getScanBroadcastName());
    }

    @Override
    public void onPause() {
        super.onPause();
        BroadcastUtils.unregisterReceiver(getContext(), barCodeBroadCast);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        productApiPresenter = new ProductApiPresenter(this);
        // Runs after the presenter exists and the views are bound, and before the save listener is
        // set.
        initProductInfo();
        button_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Name and barcode are required; each empty one stops the save with its own tip.
                if (pName.getText().toString().isEmpty()) {
                    showTip(getString(R.string.activity_showtip_namemust));
                    return;
                }
                if (pBarCode.getText().toString().isEmpty()) {
                    showTip(getString(R.string.activity_showtip_barcodemust));
                    return;
                }
                // Empty price fields are set to "0" so the parseDouble calls below get a number;
                // an empty field saves as 0.0.
                if (pruPrice.getText() == null || pruPrice.getText().toString().equals("")) {
                    pruPrice.setText("0");
                }
                if (unitPrice.getText() == null || unitPrice.getText().toString().equals("")) {
                    unitPrice.setText("0");
                }

                // A new product gets its UUID and add time once, and later saves reuse them.
                if (productInfo == null) {
                    productInfo = new ProductInfo();
                    productInfo.setUuid(UUID.randomUUID().toString());
                    productInfo.setAddTime(DateUtils.getNowMills());
                }
                productInfo.setBarCode(pBarCode.getText().toString());
                productInfo.setProName(pName.getText().toString());
                productInfo.setIsWeigh(sb_isWeith.isChecked() ? 1 : 0);
                productInfo.setProSpec(proSpec.getText().toString());
                productInfo.setPruPrice(Double.parseDouble(pruPrice.getText().toString()));
                productInfo.setUnitPrice(Double.parseDouble(unitPrice.getText().toString()));
                productInfo.setProDesc(proDesc.getText().toString());
                // A stored product with the same barcode blocks the save only when its UUID
                // differs, so the product being edited may keep its own barcode.
                ProductInfo same = ProductInfoHelper.getInstance().getProductInfo(productInfo.getBarCode());
                if (same != null && productInfo.getUuid() != null && !same.getUuid().equals(productInfo.getUuid())) {
                    showTip(getString(R.string.activity_showtip_existed) + productInfo.getBarCode());
                    return;
                } else {
                    // Online, a loading indicator covers the server call and the list is opened
                    // from createProduct; offline it is opened here.
                    if (!Config.isOffLineWork()) {
                        LoadingUtil.showLoading(getContext());
                        productApiPresenter.createProduct(productInfo);
                    }
                    if (isUpdate) {
                        ProductInfoHelper.getInstance().update(productInfo);
                        if (Config.isOffLineWork())
                            mainActivity.fragmentHideShow(new ProductFragment(null));
                    } else {
                        // A positive row id switches to update mode so a second tap does not
                        // insert the same product again.
                        long sid = ProductInfoHelper.getInstance().add(productInfo);
                        if (sid > 0) {
                            isUpdate = true;
                            if (Config.isOffLineWork())
                                mainActivity.fragmentHideShow(new ProductFragment(null));
                        }
                    }

                }
            }
        });
    }

    @Override
    public void onError(String method) {
        // Closes the loading indicator opened before a presenter call, then shows the error text.
        LoadingUtil.closeLoading();
        showTip(method);
    }

    @Override
    public void getProductList(ApiResult<JsonObject> result) {
    }

    @Override
    public void createProduct(ApiResult<JsonObject> result) {
        LoadingUtil.closeLoading();
        if (result.getSuccess()) {
            mainActivity.fragmentHideShow(new ProductFragment());
        }
        ToastUtils.showShort(result.getMsg());
    }

    @Override
    public void getProductInfo(ApiResult<JsonObject> result) {
        LoadingUtil.closeLoading();
        if (result.getSuccess()) {
            // Only a JSON object under "data" counts as a hit; a missing result, a missing key or
            // a non-object value falls through to the second lookup.
            JsonObject data = result.getResult() != null && result.getResult().get("data") != null
                    && result.getResult().get("data").isJsonObject()
                    ? result.getResult().get("data").getAsJsonObject() : null;
            if (data != null) {
                Type productType = new TypeToken<ProductInfo>() {
                }.getType();
                productInfo = new Gson().fromJson(data.toString(), productType);
                // A product that has a UUID is treated as already existing and only reported; one
                // without a UUID is put in the form for the user to complete.
                if (productInfo != null && productInfo.getUuid() != null) {
                    showTip(getString(R.string.activity_showtip_existed) + productInfo.getBarCode());
                    return;
                } else if (productInfo != null) {
                    initProductInfo();
                    return;
                }
                // 商品不存在的情况下查询第二个接口
            }
        }
        // Reached on failure or when no data came back; an empty barCode, as before any scan,
        // skips the second lookup.
        if (!barCode.equals("")) {
            LoadingUtil.showLoading(getContext());
            productApiPresenter.getProduct(barCode);
        }
    }

    @Override
    public void getProduct(ApiResult<JsonObject> result) {
        LoadingUtil.closeLoading();
        if (result.getSuccess()) {
            // The new record gets a fresh UUID, and both prices start at 0.
            JsonObject data = result.getResult().getAsJsonObject("data");
            ProductInfo info = new ProductInfo();
            info.setUuid(UUID.randomUUID().toString());
            info.setProName(data.get("goodsName").getAsString());
            info.setBarCode(data.get("barcode").getAsString());
            info.setUnitPrice(0d);
            info.setPruPrice(0d);
            // A price that cannot be read as a number leaves the unit price at 0, and the
            // exception is ignored.
            try {
                if (data.get("price") != null && data.get("price").getAsString() != "")
                    info.setUnitPrice(data.get("price").getAsDouble());
            } catch (Exception ex) {
            }
            productInfo = info;
            // The built record has no local id, so initProductInfo puts the form in insert mode.
            initProductInfo();
        }
    }

    @Override
    public void deleteProduct(ApiResult<JsonObject> result) {
        LoadingUtil.closeLoading();
        if (result.getSuccess()) {
            mainActivity.fragmentHideShow(new ProductFragment());
        }
        ToastUtils.showShort(result.getMsg());
    }

    /**
     * Receives scanner broadcasts and sends the code either into a server lookup or straight into
     * the barcode field.
     */
    class BarCodeBroadCast extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Only the scan action from Config is handled; any other action reaching the receiver
            // is ignored.
            if (intent.getAction().equals(Config.getScanBroadcastName())) {
                barCode = intent.getStringExtra(Config.getScanBroadcaseKey());
                // A broadcast without the barcode extra is ignored.
                if (barCode == null) return;
                ProductInfo same = ProductInfoHelper.getInstance().getProductInfo(barCode);
                // A barcode already stored locally is reported and is neither looked up nor filled
                // in.
                if (same != null) {
                    showTip(getString(R.string.activity_showtip_existed) + same.getBarCode());
                    return;
                }
                if (!Config.isOffLineWork()) {
                    LoadingUtil.showLoading(getContext());
                    productApiPresenter.getProductInfo(barCode);
                } else {
                    pBarCode.setText(barCode);
                }
            }
        }
    }
}
