/*
 * Shows one product in a read-only form and lets the user edit, delete or print it. The product is
 * passed to the constructor or found by scanning a barcode. A scan arrives as a broadcast and is
 * looked up in the local database first. When online, an unknown code goes to the presenter, whose
 * answers come back through the IProductView callbacks; those set productInfo and call
 * initProductInfo to refill the views. The receiver is registered only between onResume and
 * onPause, and the presenter is created in onActivityCreated, before any button or scan can reach
 * it.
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
import android.widget.TextView;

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
import com.renrolio.aidiwms.componet.print.PrintManager;
import com.renrolio.aidiwms.db.greenDao.entity.ProductInfo;
import com.renrolio.aidiwms.db.greenDao.entity.ShelvesInfo;
import com.renrolio.aidiwms.db.greenDao.helper.ProductInfoHelper;
import com.renrolio.aidiwms.db.greenDao.helper.ShelveInfoHelper;
import com.renrolio.aidiwms.ui.activity.MainActivity;
import com.renrolio.aidiwms.ui.base.BaseFragment;
import com.renrolio.aidiwms.ui.view.IProductView;
import com.renrolio.aidiwms.util.LoadingUtil;
import com.xuexiang.xui.widget.dialog.DialogLoader;
import com.xuexiang.xutil.app.BroadcastUtils;

import java.lang.reflect.Type;
import java.util.UUID;

public class ProductDetailFragment extends BaseFragment implements IProductView {

    @BindView(R.id.editText_pBarCode)
    TextView pBarCode;
    @BindView(R.id.textView_storename)
    TextView textView_storename;
    @BindView(R.id.textView_shelveno)
    TextView textView_shelveno;
    @BindView(R.id.textView_proTotal)
    TextView textView_proTotal;
    @BindView(R.id.editText_pName)
    TextView pName;

    @BindView(R.id.editText_pruPrice)
    TextView pruPrice;
    @BindView(R.id.editText_unitPrice)
    TextView unitPrice;
    @BindView(R.id.editText_proSpec)
    TextView proSpec;
    @BindView(R.id.sb_isWeigh)
    SwitchCompat sb_isWeith;
    @BindView(R.id.editText_proDesc)
    TextView proDesc;


    @BindView(R.id.button_edit)
Button button_edit;
@BindView(R.id.button_delete)
Button button_delete;
@BindView(R.id.button_print)
Button button_print;
@BindView(R.id.button_print_ticket)
Button button_print_ticket;


    MainActivity mainActivity;


    /**
     * The product on screen. Scans and lookups replace it; it stays null after the no-argument
     * constructor until a scan finds something.
     */
    ProductInfo productInfo = null;
    /**
     * Set only when a non-null product is passed in, and cleared by initProductInfo when that
     * product has no positive database id.
     */
    boolean isUpdate = false;
    ProductApiPresenter productApiPresenter;

    BarCodeBroadCast barCodeBroadCast;
    /**
     * Last scanned barcode, empty until the first scan; getProductInfo reuses it for its fallback
     * lookup.
     */
    String barCode = "";




        public ProductDetailFragment() {

        }

    /**
     * A null product leaves the fragment in the same state as the no-argument constructor.
     */
    public ProductDetailFragment(ProductInfo proInfo) {
            if(proInfo != null){
                this.productInfo = proInfo;
                this.isUpdate = true;
            }
        }


        /**
         * 初始化货物基本信息
         */
        private void initProductInfo() {
            if (this.productInfo != null) {
                // A company id of 0 counts as unset and is replaced with the configured company.
                if (this.productInfo.getCompanyID() == 0) {
                    this.productInfo.setCompanyID(Config.getCompanyID());
                }

                // The shelf and store labels are written only for a non-empty shelf number, so
                // otherwise they keep their earlier text; the store name comes from the shelf
                // record with the same name, if one exists.
                if (this.productInfo.getShelveNo() != null && !this.productInfo.getShelveNo().isEmpty()){
                    textView_shelveno.setText(productInfo.getShelveNo());
                    ShelvesInfo shelves = ShelveInfoHelper.getInstance().getSameName(productInfo.getShelveNo());
                    if(shelves != null)
                        textView_storename.setText(shelves.getStoreName());
                }

                pBarCode.setText(productInfo.getBarCode());
                pName.setText(productInfo.getProName());
                // Concatenating with an empty string turns the number into text, e.g. a total of
                // 12 shows as "12".
                textView_proTotal.setText(productInfo.getProTotal() + "");
                // The switch is on only when isWeigh is exactly 1; any other value shows it off.
                sb_isWeith.setChecked(productInfo.getIsWeigh() == 1);
                proSpec.setText(productInfo.getProSpec());
                pruPrice.setText(productInfo.getPruPrice() + "");
                unitPrice.setText(productInfo.getUnitPrice() + "");
                proDesc.setText(productInfo.getProDesc());
 
                // A product with no saved id, such as one built in getProduct, is treated as new,
                // so delete is hidden and isUpdate is cleared.
                if (productInfo.getId() == null || productInfo.getId() <= 0) {
                    button_delete.setVisibility(View.GONE);
                    isUpdate = false;
                }
            }
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            View view = inflater.inflate(R.layout.fragment_productdetail, container, false);
            ButterKnife.bind(this, view);
            // The hosting context must be a MainActivity, or this cast throws.
            mainActivity = ((MainActivity) inflater.getContext());
            mainActivity.setTitleBar_title(this.getString(R.string.activity_textview_productinfo));
            return view;
        }

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // Created once so that the same instance is registered in onResume and unregistered in
            // onPause.
            barCodeBroadCast = new BarCodeBroadCast();
        }

        @Override
        public void onResume() {
            super.onResume();
            // Scans are only handled while the fragment is in the foreground.
            BroadcastUtils.registerReceiver(getContext(), barCodeBroadCast, Config.getScanBroadcastName());
        }

        @Override
        public void onPause() {
            super.onPause();
            BroadcastUtils.unregisterReceiver(getContext(), barCodeBroadCast);
        }

        /**
         * On success the app goes back to the product list; the server message is shown either
         * way.
         */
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
                // A missing or null "data" falls through to the lookup below.
                JsonObject data = result.getResult().get("data") != null && result.getResult().get("data").isJsonObject()
                        ? result.getResult().get("data").getAsJsonObject() : null;
                if (data != null) {
                    Type shelveslist = new TypeToken<ProductInfo>() {
                    }.getType();
                    // Gson maps the fields of the data object onto a ProductInfo.
                    productInfo = new Gson().fromJson(data.toString(), shelveslist);
                    initProductInfo();
                    return;
                }
            }

            // barCode holds the last scanned code; when the company has no product with it, the
            // goods library is asked by that barcode.
            if (!barCode.equals("")) {
                LoadingUtil.showLoading(getContext());
                productApiPresenter.getProduct(barCode);
            }
        }

        @Override
        public void getProductList(ApiResult<JsonObject> result) {
        }


        /**
         * Builds a new product from the response's goodsName, barcode and price fields, with a
         * fresh random uuid and both prices starting at 0.00. A failed result only closes the
         * loading indicator.
         */
        @Override
        public void getProduct(ApiResult<JsonObject> result) {
            LoadingUtil.closeLoading();
            if (result.getSuccess()) {
                JsonObject remote = result.getResult().getAsJsonObject("data");
                ProductInfo info = new ProductInfo();
                info.setUuid(UUID.randomUUID().toString());
                info.setProName(remote.get("goodsName").getAsString());
                info.setBarCode(remote.get("barcode").getAsString());
                info.setUnitPrice(0.00);
                info.setPruPrice(0.00);
                try {
                    // A missing price keeps 0.00. A price that is present but can't be read as a
                    // double throws, and the empty catch keeps 0.00; e.g. "12.5" gives 12.5, while
                    // "abc" gives 0.00.
                    if (!(remote.get("price") == null || remote.get("price").getAsString() == "")) {
                        info.setUnitPrice(remote.get("price").getAsDouble());
                    }
                } catch (Exception ex) {
                }
                // The new product has no id, so initProductInfo hides the delete button for it.
                productInfo = info;
                initProductInfo();
            }
        }

        @Override
        public void deleteProduct(ApiResult<JsonObject> result) {
            LoadingUtil.closeLoading();
            // Same pattern as createProduct: go back to the list on success, and toast the message
            // either way.
            if (result.getSuccess()) {
                mainActivity.fragmentHideShow(new ProductFragment());
            }
            ToastUtils.showShort(result.getMsg());
        }

        @Override
        public void onDestroy() {
            super.onDestroy();
        }

        @Override
        public void onActivityCreated(Bundle savedInstanceState) {
            super.onActivityCreated(savedInstanceState);
            // Built before the listeners and before any scan, since both call it.
            productApiPresenter = new ProductApiPresenter(this);

            initProductInfo();


            button_edit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Passes the current product, which may still be null, to the edit screen.
                    mainActivity.fragmentHideShow(new AddProductFragment(productInfo));
                }
            });

            button_delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (productInfo == null) return;
                    DialogLoader.getInstance().showConfirmDialog(getContext(),
                            getString(R.string.dialog_title_deletesure) + ":" + productInfo.getProName() + "?",
                            getString(R.string.dialog_title_button_ok), (dialog, which) -> {
                                dialog.dismiss();
                                // The local row is removed first in every mode. Online, the server
                                // delete follows, and deleteProduct handles navigation; offline,
                                // the code goes straight back to the list.
                                ProductInfoHelper.getInstance().delete(productInfo.getId());
                                if(!Config.isOffLineWork()) {
                                    LoadingUtil.showLoading(getContext());
                                    productApiPresenter.deleteProduct(productInfo.getUuid(),productInfo.getBarCode());
                                    }
                                if (Config.isOffLineWork()) {
                                    mainActivity.fragmentHideShow(new ProductFragment(null));
                                }
                            }, getString(R.string.dialog_title_button_cancel), (dialog, which) -> {
                                dialog.dismiss();
                            });

                }
            });

            // The two print buttons differ only in the flag passed to printProductInfo.
            button_print.setOnClickListener(view -> {
                if (productInfo != null)
                    PrintManager.get().printProductInfo(productInfo,true);
            });
            button_print_ticket.setOnClickListener(view -> {
                if (productInfo != null)
                    PrintManager.get().printProductInfo(productInfo,false);
            });

        }

        @Override
        public void onError(String errText) {
            // Closes any loading indicator left open by a request, then shows the error text.
            LoadingUtil.closeLoading();
            showTip(errText);
        }

    /**
     * Inner receiver that reads a scanned code and shares barCode and productInfo with the
     * fragment.
     */
    class BarCodeBroadCast extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {

            // Only the configured scan action is handled, and the barcode is read from the
            // configured extra key.
            if (intent.getAction().equals(Config.getScanBroadcastName())) {
                barCode = intent.getStringExtra(Config.getScanBroadcaseKey());
                // A scan without the extra is ignored and leaves the screen unchanged.
                if (barCode == null) return;
                // The local database is checked before any network call.
                productInfo = ProductInfoHelper.getInstance().getProductInfo(barCode);
                if (productInfo != null) {
                    initProductInfo();
                } else {
                    if (!Config.isOffLineWork()) {
                        LoadingUtil.showLoading(getContext());
                        productApiPresenter.getProductInfo(barCode);
                    } else {
                        // Offline with an unknown code, only the barcode field is updated.
                        pBarCode.setText(barCode);
                    }
                }
            }

        }
    }





}
