/*
 * Builds one warehouse job order from scanned or picked products and keeps its detail lines in
 * wmsinfolists, which WmsLogListAdapter shows. Barcodes come from the BarCodeBroadCast receiver,
 * registered in onResume and removed in onPause, or from QueryProductActivity's result, and both
 * reach addWmsInfo. In offline mode that method checks and merges lines against the local greenDao
 * helpers; in online mode it sends each line to the presenter, and the IWmsInfoView callbacks
 * merge the server's reply through updateProList. For the shelf flow, the receiver, checkShelveNo
 * and bindShelve share productInfo, barCode and shelveNo: one scan fixes the product and the
 * following scan is read as its shelf code.
 */
package com.renrolio.aidiwms.ui.activity;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.InputType;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.renrolio.aidiwms.R;
import com.renrolio.aidiwms.api.WmsInfoApiPresenter;
import com.renrolio.aidiwms.base.MessageEvent;
import com.renrolio.aidiwms.bean.ApiResult;
import com.renrolio.aidiwms.common.Config;
import com.renrolio.aidiwms.componet.MQTT.MQTTImpl;
import com.renrolio.aidiwms.componet.print.PrintManager;
import com.renrolio.aidiwms.db.greenDao.entity.CustomerInfo;
import com.renrolio.aidiwms.db.greenDao.entity.ProductInfo;
import com.renrolio.aidiwms.db.greenDao.entity.StoreInfo;
import com.renrolio.aidiwms.db.greenDao.entity.SupplierInfo;
import com.renrolio.aidiwms.db.greenDao.entity.WmsInfo;
import com.renrolio.aidiwms.db.greenDao.entity.WmsInfoList;
import com.renrolio.aidiwms.db.greenDao.entity.WmsTypeInfo;
import com.renrolio.aidiwms.db.greenDao.helper.CustomerInfoHelper;
import com.renrolio.aidiwms.db.greenDao.helper.ProductInfoHelper;
import com.renrolio.aidiwms.db.greenDao.helper.ShelveInfoHelper;
import com.renrolio.aidiwms.db.greenDao.helper.StoreInfoHelper;
import com.renrolio.aidiwms.db.greenDao.helper.SupplierInfoHelper;
import com.renrolio.aidiwms.db.greenDao.helper.WmsInfoHelper;
import com.renrolio.aidiwms.db.greenDao.helper.WmsInfoListHelper;
import com.renrolio.aidiwms.db.greenDao.helper.WmsTypeInfoHelper;
import com.renrolio.aidiwms.ui.adapter.WmsLogListAdapter;
import com.renrolio.aidiwms.ui.base.BaseActivity;
import com.renrolio.aidiwms.ui.view.IWmsInfoView;
import com.renrolio.aidiwms.ui.view.SpinnerItem;
import com.renrolio.aidiwms.util.GsonUtil;
import com.renrolio.aidiwms.util.LoadingUtil;
import com.renrolio.aidiwms.util.RandomUtil;
import com.renrolio.aidiwms.util.SoundPoolUtil;
import com.xuexiang.xui.widget.dialog.DialogLoader;
import com.xuexiang.xui.widget.dialog.materialdialog.MaterialDialog;
import com.xuexiang.xutil.app.BroadcastUtils;
import com.xuexiang.xutil.data.DateUtils;

import java.lang.reflect.Type;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.eclipse.paho.client.mqttv3.MqttException;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class WmsActivity extends BaseActivity implements IWmsInfoView {

    @BindView(R.id.textView_total)
    TextView textView_total;

    @BindView(R.id.textView_totalMoney)
    TextView textView_totalMoney;

    @BindView(R.id.titleBar_title)
    TextView titleBar_title;

    @BindView(R.id.button_edit)
    Button button_save;

    @BindView(R.id.listview_product)
    ListView listview_product;

    @BindView(R.id.spinner_store)
    Spinner spinner_store;

    @BindView(R.id.spinner_supplier)
    Spinner spinner_supplier;

    @BindView(R.id.spinner_customer)
    Spinner spinner_customer;

    @BindView(R.id.imageButton_addproduct)
    ImageButton imageButton_addproduct;

    @BindView(R.id.back_ico)
    ImageView back_ico;

    @BindView(R.id.linearLayout_supplier)
    LinearLayout linearLayout_supplier;

    @BindView(R.id.linearLayout_customer)
    LinearLayout linearLayout_customer;

    MainActivity mainActivity;
    WmsLogListAdapter productAddAdapter;
    /**
     * Created in onCreate; every request's answer comes back through the IWmsInfoView callbacks
     * below, which also close any loading indicator shown before the request.
     */
    WmsInfoApiPresenter mPresenter;
    /**
     * Holds the line most recently handed to createWmsInfo by saveWmsInfoOnline.
     */
    WmsInfoList infoLast;
    /**
     * The same instance is given to the adapter, so it is changed in place and refeshProList's
     * notifyDataSetChanged shows the change; assigning a new list would disconnect the adapter.
     */
    List<WmsInfoList> wmsinfolists = new ArrayList<WmsInfoList>();
    /**
     * Created lazily on the first onResume and reused for each later register and unregister pair.
     */
    BarCodeBroadCast barCodeBroadCast;

    String titleStr="";
    /**
     * 0 shows the customer panel and prices lines with getUnitPrice; 1 shows the supplier panel,
     * uses getPruPrice and enables shelf binding. getWmsInfo may overwrite it with the server's
     * value.
     */
    int wmsType = 0;
    /**
     * Random order number from onCreate, replaced by the server's wmsNo in getWmsInfo; it is
     * stamped on the header and on every line so the two link up.
     */
    String wmsNo="";
    /**
     * Shelf code accepted for the pending product; empty means none is accepted yet, and it is
     * reset to empty once the product has been added.
     */
    String shelveNo="";
    /**
     * Job type looked up by title; while it is null, the checkProduct, repeat, scan-to-shelve and
     * auto-print rules are all skipped.
     */
    WmsTypeInfo wmsTypeInfo=null;

    /**
     * These three UUIDs stay empty until the matching spinner reports a selection, and they are
     * copied into the header and into each new line.
     */
    String supplierUUID = "";
    String customerUUID  = "";
    String storeUUID = "";
    /**
     * Kept so that only one shelf dialog is open at a time and so that bindShelve can dismiss it.
     */
    AlertDialog shelveDialog = null;
    boolean isShelveNoShow = false;
    /**
     * Product waiting for a shelf scan or about to be added; it is set back to null after
     * addWmsInfo, and the receiver reads that null as "the next scan is a product code".
     */
    ProductInfo productInfo=null;
    /**
     * Last scanned code, written by the receiver; checkShelveNo and bindShelve read it as the
     * shelf code.
     */
    String barCode="";

    Handler handler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_wms);
        ButterKnife.bind(this);

        //全屏模式或挖孔，切换为沉浸模式
        if(ScreenUtils.getScreenHeight()<500) {
            BarUtils.setStatusBarVisibility(this, false);
            BarUtils.setNavBarVisibility(this, false);
        }

        // Local order number used until an online getWmsInfo returns the server's order.
        wmsNo=RandomUtil.getRandomOrderNo();
        Intent intent=getIntent();
        // Falls back to 0 when the extra is missing, which selects the customer layout.
        wmsType=intent.getIntExtra("wmsType",0);
        // Used as the job-type key, as the wmsState of the header and lines, and as the query for
        // getWmsInfo; it is null when the extra is absent.
        titleStr=intent.getStringExtra("titleStr");
        titleBar_title.setText(titleStr);

        //调用API
        mPresenter = new WmsInfoApiPresenter(this);

        //出入单显示不同视图
        if(wmsType==0){
            linearLayout_supplier.setVisibility(View.GONE);
            linearLayout_customer.setVisibility(View.VISIBLE);
        }else{
            linearLayout_customer.setVisibility(View.GONE);
            linearLayout_supplier.setVisibility(View.VISIBLE);
        }

        back_ico.setOnClickListener(v -> {
            finish();
        });

        // The adapter shares wmsinfolists, so rows mirror that list directly.
        productAddAdapter = new WmsLogListAdapter(WmsActivity.this, wmsinfolists);
        listview_product.setAdapter(productAddAdapter);

        //编辑列表商品信息
        listview_product.setOnItemClickListener((parent, view, position, id) -> {
            // Rows are the WmsInfoList objects themselves, so edits made in the dialog apply to
            // the shown row.
            WmsInfoList logProduct = (WmsInfoList) listview_product.getItemAtPosition(position);
            showAddDialog(logProduct);
        });

        imageButton_addproduct.setOnClickListener(v -> {
            Intent the_intent = new Intent();
            the_intent.setClass(WmsActivity.this, QueryProductActivity.class);
            // Request code 0 is the one onActivityResult matches.
            startActivityForResult(the_intent, 0);
        });

        //保存
        button_save.setOnClickListener(v -> {
            // An empty order is neither confirmed nor saved.
            if (wmsinfolists.size() == 0) {
                return;
            }

            DialogLoader.getInstance().showConfirmDialog(
                WmsActivity.this,
                getString(R.string.dialog_title_context),
                getString(R.string.dialog_title_button_ok),
                (dialog1, which) -> {
                    dialog1.dismiss();
                    // The dialog is dismissed first because saveWmsInfo finishes the activity.
                    saveWmsInfo();
                },
                getString(R.string.dialog_title_button_cancel),
                (dialog12, which) -> dialog12.dismiss());
        });

        //供应商选择后处理事件
        spinner_supplier.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
                // Each SpinnerItem carries the record UUID; the spinner also reports its initial
                // selection, so the first entry is used unless the user picks another.
                SpinnerItem typeName=(SpinnerItem)parent.getItemAtPosition(pos);
                supplierUUID = typeName.getUUID();
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) { }
        });

        //客户选择后处理事件
        spinner_customer.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
                SpinnerItem typeName=(SpinnerItem)parent.getItemAtPosition(pos);

                customerUUID = typeName.getUUID();
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) { }
        });

        //仓位选择后处理事件
        spinner_store.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
                SpinnerItem typeName=(SpinnerItem)parent.getItemAtPosition(pos);
                storeUUID = typeName.getUUID();
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) { }
        });

        if(titleStr!="")
            wmsTypeInfo = WmsTypeInfoHelper.getInstance().getWmsTypeInfo(titleStr);

        //初始化供应商
        if(wmsType==1){
            List<SupplierInfo> infoList = SupplierInfoHelper.getInstance().getAll();
            List<SpinnerItem> itemList = new ArrayList<SpinnerItem>();

            for (int i=0;i<infoList.size();i++) {
                SupplierInfo info=infoList.get(i);
                itemList.add(new SpinnerItem(i, info.getUuid(), info.getSName()));
            }

            // When there are no records the spinner gets no adapter, so its UUID stays empty.
            if(itemList.size()>0){
                ArrayAdapter adapter = new ArrayAdapter<SpinnerItem>(this, android.R.layout.simple_spinner_item, itemList);
                spinner_supplier.setAdapter(adapter);
            }
        }else{
            List<CustomerInfo> infoList = CustomerInfoHelper.getInstance().getAll();
            List<SpinnerItem> itemList = new ArrayList<SpinnerItem>();

            for (int i=0;i<infoList.size();i++) {
                CustomerInfo info=infoList.get(i);
                itemList.add(new SpinnerItem(i, info.getUuid(), info.getCName()));
            }

            if(itemList.size()>0){
                ArrayAdapter adapter = new ArrayAdapter<SpinnerItem>(this, android.R.layout.simple_spinner_item, itemList);
                spinner_customer.setAdapter(adapter);
            }
        }

        //初始化仓位
        List<StoreInfo> infoList = StoreInfoHelper.getInstance().getAllCanUse();
        List<SpinnerItem> itemList = new ArrayList<SpinnerItem>();

        for (int i=0;i<infoList.size();i++) {
            StoreInfo info=infoList.get(i);
            itemList.add(new SpinnerItem(i, info.getUuid(), info.getStoreName()));
        }

        if(itemList.size()>0){
            ArrayAdapter adapter = new ArrayAdapter<SpinnerItem>(this, android.R.layout.simple_spinner_item, itemList);
            spinner_store.setAdapter(adapter);
        }

        //处理异步消息
        handler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                int code=msg.what;
                return false;
            }
        });
    }

    /**
     * Recomputes both totals from scratch and refreshes the list, so every change to wmsinfolists
     * must end here. Example: lines (price 2.5, qty 3) and (1.2, 1) give 7.5 + 1.2, shown as 8.70,
     * and a count of 4; an empty list shows 0.00 and 0.
     */
    private void refeshProList(){
        double totalMoney=0.0d;
        int total=0;
        for(int i=0;i<wmsinfolists.size();i++){
            totalMoney+=wmsinfolists.get(i).getProPrice()*wmsinfolists.get(i).getProTotal();
            total+=wmsinfolists.get(i).getProTotal();
        }

        //保留2位小数，货币格式
        DecimalFormat df = new DecimalFormat("#0.00");

        textView_totalMoney.setText(getString(R.string.activity_textview_moneytype) +
            df.format(totalMoney));
        textView_total.setText(":"+total);

        productAddAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the product picker's result is handled; a cancelled pick returns null data and adds
        // nothing.
        if (requestCode == 0) {
            if(data!=null&&data.getStringExtra("product")!=null) {
                String proJson = data.getStringExtra("product");
                // The picker returns the product as JSON, which is turned back into a ProductInfo
                // and goes through the same addWmsInfo path as a scan.
                ProductInfo product = new Gson().fromJson(proJson, ProductInfo.class);
                if (product != null)
                    addWmsInfo(product);
            }
        }
    }

    //供应商出入库明细编辑弹框
    protected void showAddDialog(WmsInfoList item) {
        // Edit dialog for one line: positive applies the new price and count, neutral deletes the
        // line, negative leaves it unchanged.
        final View dialog = LayoutInflater.from(this).inflate(R.layout.dialog_wmsinfo_edit, null);
        EditText editTextPrice = dialog.findViewById(R.id.editTextPrice);
        EditText editTextCount = dialog.findViewById(R.id.editTextCount);

        // When checked, the new price is also written to the product's stored price; its label
        // depends on wmsType.
        CheckBox checkbox_updateproduct=(CheckBox) dialog.findViewById(R.id.checkbox_updateproduct);

        new MaterialDialog.Builder(this)
            .customView(dialog, true)
            .title(item.getProName()+item.getBarCode())
            .positiveText(R.string.dialog_title_button_ok)
            .negativeText(R.string.dialog_title_button_cancel)
            .neutralText(R.string.dialog_title_button_delete)
            .showListener(dialog1 -> {
                //设置键盘
                editTextPrice.setInputType(InputType.TYPE_NUMBER_FLAG_DECIMAL | InputType.TYPE_CLASS_NUMBER);
                // The count field takes integers only, while the price field also takes decimals.
                editTextCount.setInputType(InputType.TYPE_CLASS_NUMBER);
                if(wmsType==1)
                    checkbox_updateproduct.setText(getResources().getString(R.string.activity_chechkbox_str_xgjhj));
                else
                    checkbox_updateproduct.setText(getResources().getString(R.string.activity_chechkbox_str_xgdj));

                //设置数值
                editTextPrice.setText(item.getProPrice()+"");
                editTextCount.setText(item.getProTotal()+"");
            }).onPositive((dialog1, which) -> {
                //确认
                for(int i=0;i<wmsinfolists.size();i++){
                    WmsInfoList pro=wmsinfolists.get(i);
                    if(pro.getBarCode()==item.getBarCode()){
                        Double proPrice=pro.getProPrice();
                        // The price is parsed before the count, so a bad count such as "abc" after
                        // a valid price would leave a new price; the catch restores the old price
                        // and returns before any save or refresh.
                        try {
                            pro.setProPrice(Double.parseDouble(editTextPrice.getText().toString()));
                            pro.setProTotal(Integer.parseInt(editTextCount.getText().toString()));
                        } catch (NumberFormatException ex) {
                            pro.setProPrice(proPrice);
                            return;
                        }

                        //在线作业，调用API保存
                        if(!Config.isOffLineWork()) {
                            //未勾选修改单价时，单价置0
                            if (!checkbox_updateproduct.isChecked()) {
                                pro.setProPrice(0d);
                            }

                            //调用Api请求返回数据
                            LoadingUtil.showLoading(WmsActivity.this);
                            mPresenter.updateWmsInfo(pro);
                            //单价0只随请求发出，服务端单价不变，列表仍显示原单价
                            if (!checkbox_updateproduct.isChecked()) {
                                pro.setProPrice(proPrice);
                            }
                        }
                        else {
                            // Offline, only the local list changes; with the checkbox set, the
                            // product table gets the new price as its unit price for type 0 or
                            // through updatePruPrice for type 1.
                            if((checkbox_updateproduct.isChecked())){
                                if(wmsType==0)
                                    ProductInfoHelper.getInstance().updateUnitPrice(pro.getBarCode(), pro.getProPrice());
                                else if(wmsType==1)
                                    ProductInfoHelper.getInstance().updatePruPrice(pro.getBarCode(), pro.getProPrice());
                            }
                        }

                        // Entering a count of 0 removes the line instead of keeping a zero row.
                        if(pro.getProTotal()==0)
                            wmsinfolists.remove(pro);
                        else
                            wmsinfolists.set(i,pro);

                        refeshProList();
                        break;
                    }
                }
            })
            .onNeutral((dialog12, which) -> {
                //删除
                for(int i=0;i<wmsinfolists.size();i++){
                    WmsInfoList pro=wmsinfolists.get(i);
                    if(pro.getBarCode()==item.getBarCode()){
                        // Online, the line is sent with quantity 0 before it is removed locally,
                        // so the server receives the deletion as an update.
                        pro.setProTotal(0);

                        //调用Api请求返回数据
                        if(!Config.isOffLineWork()) {
                            LoadingUtil.showLoading(WmsActivity.this);
                            mPresenter.updateWmsInfo(pro);
                        }

                        wmsinfolists.remove(pro);
                        break;
                    }
                }
                // Refreshes even when no entry matched.
                refeshProList();
            })
            .show();
    }

    //切换货架信息录入弹框
    protected void showShelveNoDialog(String barCode,String shelveNo){
        // A scan that arrives while the shelf dialog is open does not open a second one.
        if(shelveDialog!=null&&shelveDialog.isShowing())
            return;

        final View dialog = LayoutInflater.from(this).inflate(R.layout.dialog_shelveno_info, null);
        TextView textView_barcode = dialog.findViewById(R.id.textView_barcode);
        TextView textView_shelveno = dialog.findViewById(R.id.textView_shelveno);
        TextView textView_tipstr2 = dialog.findViewById(R.id.textView_tipstr);

        textView_shelveno.setText("");
        textView_tipstr2.setText("");
        textView_barcode.setText(barCode);

        //判断是否货架规划，是绑定货架
        if(wmsType==1) {
            //离线作业，检查本地货架是否已绑定
            if (Config.isOffLineWork()) {
                // Offline, the shelf comes from the local product record and the shelveNo argument
                // is not used; online, the argument is shown.
                ProductInfo productInfo = ProductInfoHelper.getInstance().getProductInfo(barCode);
                if (productInfo != null && productInfo.getShelveNo() != null && !productInfo.getShelveNo().equals("")) {
                    textView_shelveno.setText(productInfo.getShelveNo());
                } else {
                    textView_shelveno.setText(getResources().getString(R.string.activity_textview_wbdkwbm));
                    textView_tipstr2.setText(getResources().getString(R.string.activity_textview_autobindkw));
                }
            } else {
                if (shelveNo != null && !shelveNo.isEmpty()) {
                    textView_shelveno.setText(shelveNo);
                } else {
                    textView_shelveno.setText(getResources().getString(R.string.activity_textview_wbdkwbm));
                    textView_tipstr2.setText(getResources().getString(R.string.activity_textview_autobindkw));
                }
            }
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getResources().getString(R.string.dialog_title_scantoshelve));
        builder.setIcon(android.R.drawable.ic_dialog_info);

        builder.setView(dialog);
        // Saved so that bindShelve can close it and the guard above can see that it is open.
        shelveDialog=builder.show();
    }

    //保存作业单
    private void saveWmsInfo() {
        // The header gets a fresh UUID but reuses wmsNo, which every line already carries.
        WmsInfo wmsinfo = new WmsInfo();
        wmsinfo.setUuid(UUID.randomUUID().toString());
        wmsinfo.setWmsType(wmsType);
        wmsinfo.setCustomerId(customerUUID);
        wmsinfo.setSupplierId(supplierUUID);
        wmsinfo.setStoreId(storeUUID);
        wmsinfo.setUName(Config.getuName());
        wmsinfo.setCreateTime(DateUtils.getNowMills());
        wmsinfo.setUpdateTime(DateUtils.getNowMills());
        wmsinfo.setWmsBatch("");
        wmsinfo.setWmsDesc("");
        wmsinfo.setWmsState(titleStr);
        wmsinfo.setWmsNo(wmsNo);

        //离线作业
        if(Config.isOffLineWork()) {
            // add returns the new row id; the lines are written only when it is positive, and the
            // type's changeStock flag is passed along.
            long result=WmsInfoHelper.getInstance().add(wmsinfo);
            if(result>0) {
                boolean isChangeStock=false;
                if(wmsTypeInfo!=null){
                    if(wmsTypeInfo.getChangeStock())
                        isChangeStock=wmsTypeInfo.getChangeStock();
                }
                WmsInfoListHelper.getInstance().addWmsLogList(wmsinfo, wmsinfolists,isChangeStock);
            }
        }else{
            //调用Api请求返回数据
            mPresenter.submitWmsInfo(wmsNo);
        }

        //作业单类型为自动打印发货单
        if(wmsTypeInfo!=null&&wmsTypeInfo.getAutoPrintTicket()) {
            // Prints the current lines in both modes when the job type asks for it.
            PrintManager.get().printTicket(wmsinfolists);
        }

        // Finishes at once; it does not wait for an online submit to answer.
        finish();
    }

    //保存作业单
    private void saveWmsInfoOnline(WmsInfoList wmsList) {
        // Builds the same header as saveWmsInfo but does not store it; the header travels as JSON
        // in the line's order field with the create request.
        WmsInfo wmsinfo = new WmsInfo();
        wmsinfo.setUuid(UUID.randomUUID().toString());
        wmsinfo.setWmsType(wmsType);
        wmsinfo.setCustomerId(customerUUID);
        wmsinfo.setSupplierId(supplierUUID);
        wmsinfo.setStoreId(storeUUID);
        wmsinfo.setUName(Config.getuName());
        wmsinfo.setCreateTime(DateUtils.getNowMills());
        wmsinfo.setUpdateTime(DateUtils.getNowMills());
        wmsinfo.setWmsState(titleStr);
        wmsinfo.setWmsNo(wmsNo);
        wmsinfo.setWmsBatch("");
        wmsinfo.setWmsDesc("");

        String wmsInfoStr = new Gson().toJson(wmsinfo);
        wmsList.setOrder(wmsInfoStr);
        wmsList.setWmsNo(wmsinfo.getWmsNo());

        infoLast=wmsList;

        // Closed again in createWmsInfo or onError.
        LoadingUtil.showLoading(WmsActivity.this);
        mPresenter.createWmsInfo(wmsList);
    }

    @Override
    protected void onResume() {
        super.onResume();

        try {
            // Online, the order for this title is reloaded on every resume, and getWmsInfo
            // replaces the local lines when the server returns any.
            if (!Config.isOffLineWork()) {
                //在线作业
                mPresenter.getWmsInfo(titleStr);
            }

            //注册广播
            if (barCodeBroadCast == null)
                barCodeBroadCast = new BarCodeBroadCast();

            // Registered on each resume and removed on each pause, so scans are only handled while
            // this screen is in front.
            BroadcastUtils.registerReceiver(this, barCodeBroadCast, Config.getScanBroadcastName());
        } catch (Exception ex) {
            // A failure here is only logged, and the screen stays open without scanning.
            LogUtils.e(ex);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only offline orders with lines ask for confirmation, since online lines are already on
        // the server; returning false keeps the screen open until the user confirms.
        if (keyCode == KeyEvent.KEYCODE_BACK && wmsinfolists.size() > 0 && Config.isOffLineWork()) {
            DialogLoader.getInstance().showConfirmDialog(
                WmsActivity.this,
                getString(R.string.dialog_tip_notsave),
                getString(R.string.dialog_title_button_ok),
                (dialog, which) -> {
                    dialog.dismiss();
                    finish();

                },
                getString(R.string.dialog_title_button_cancel),
                (dialog, which) -> dialog.dismiss());
            return false;
        } else
            return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onPause() {
        super.onPause();
        BroadcastUtils.unregisterReceiver(this, barCodeBroadCast);
    }

    @Override
    public void getProduct(ApiResult<JsonObject> result) {
        // Builds a quantity-1 line from the server's goodsName, barcode and price, and
        // updateProList then replaces any line that has the same barcode.
        if (result.getSuccess()) {
            JsonObject jsonObject = result.getResult();
            jsonObject=jsonObject.getAsJsonObject("data");

            WmsInfoList productAddInfo=new WmsInfoList();
            productAddInfo.setUuid(UUID.randomUUID().toString());
            productAddInfo.setProName(jsonObject.get("goodsName").getAsString());

            String productNo=jsonObject.get("barcode").getAsString();
            productAddInfo.setBarCode(productNo);
            productAddInfo.setProPrice(0.0d);
            // A missing or unparsable price leaves the 0.0 set above.
            try {
                if (jsonObject.get("price") != null && jsonObject.get("price").getAsString() != "")
                    productAddInfo.setProPrice(jsonObject.get("price").getAsDouble());
            }catch (Exception ex){
            }
            productAddInfo.setProTotal(1);
            productAddInfo.setWmsState(titleStr);

            updateProList(productAddInfo);
        }
    }

    //更新商品种类和数量
    private void updateProList(List<WmsInfoList> productAddInfos){
        // Appends without merging by barcode; getWmsInfo clears the list before calling it.
        if(productAddInfos!=null&&productAddInfos.size()>0){
            wmsinfolists.addAll(productAddInfos);
        }

        refeshProList();
    }

    //更新商品种类和数量
    private void updateProList(WmsInfoList productAddInfo){
        // Plays the success sound for every line that is added or replaced.
        SoundPoolUtil.getInstance(this).playRinging(R.raw.success);

        boolean hasAdd=false;
        // A matching barcode has its total, price and name overwritten rather than incremented, so
        // callers pass the final count. Example: addWmsInfo turns an existing 2 into 3 and sends
        // 3, and the row shows 3.
        for(int i=0;i<wmsinfolists.size();i++){
            WmsInfoList pro=wmsinfolists.get(i);
            if(!pro.getBarCode().equals(productAddInfo.getBarCode()))
                continue;

            pro.setProTotal(productAddInfo.getProTotal());
            pro.setProPrice(productAddInfo.getProPrice());
            pro.setProName(productAddInfo.getProName());
            wmsinfolists.set(i, pro);
            hasAdd=true;
            break;
        }
        // Appended only when no line has this barcode.
        if(!hasAdd&&productAddInfo!=null)
            wmsinfolists.add(productAddInfo);

        LogUtils.d("updateProList",GsonUtil.beanToString(wmsinfolists));
        refeshProList();

        //在线作业
        if(!Config.isOffLineWork()) {
            try {
                //发布MQTT信息
                String topicName = "wmsinfo_" + Config.getCompanyID();
                MQTTImpl.get().publish(topicName, new Gson().toJson(productAddInfo).getBytes(), 1, false, null);
            } catch (MqttException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void createWmsInfo(ApiResult<JsonObject> result) {
        // Closes the loading indicator opened by saveWmsInfoOnline.
        LoadingUtil.closeLoading();

        if (result.getSuccess()) {
            JsonObject jsonObject = result.getResult();
            // A JSON null data element prints as "null", so that case adds no line but still shows
            // the message.
            if(jsonObject.get("data")!=null&&!jsonObject.get("data").toString().equals("null")) {

                String wmsInfo = jsonObject.get("data").toString();

                Type type = new TypeToken<WmsInfoList>() {
                }.getType();
                WmsInfoList wsqLogProduct = new Gson().fromJson(wmsInfo, type);
                // The server's copy of the line is merged by barcode, replacing the quantity sent.
                updateProList(wsqLogProduct);
            }

            ToastUtils.showShort(result.getMsg());
        } else {
            // On failure the scanned line is not added locally; the tip and error sound tell the
            // user.
            showTip(result.getMsg());
            SoundPoolUtil.getInstance(this).playRinging(R.raw.error);
        }
    }

    @Override
    public void updateWmsInfo(ApiResult<JsonObject> result) {
        // The dialog has already changed the list, so on success only the totals and rows are
        // refreshed.
        LoadingUtil.closeLoading();
        ToastUtils.showShort(result.getMsg());
        if (result.getSuccess()) {
            refeshProList();
        }
    }

    @Override
    public void getWmsInfo(ApiResult<JsonObject> result) {
        // Replaces wmsNo, wmsType, customerUUID and storeUUID with the server's order;
        // supplierUUID and the spinners are left unchanged.
        LoadingUtil.closeLoading();
        if (result.getSuccess()) {
            JsonObject jsonObject = result.getResult();
            jsonObject=jsonObject.getAsJsonObject("data");
            JsonArray json = jsonObject.getAsJsonArray("wmsinfolist");

            wmsNo=jsonObject.get("wmsNo").getAsString();
            wmsType=jsonObject.get("wmsType").getAsInt();
            customerUUID=jsonObject.get("customeruuid").getAsString();
            storeUUID=jsonObject.get("storeId").getAsString();

            // An empty server list keeps the local lines.
            if (json.size() > 0) {
                wmsinfolists.clear();

                Type type = new TypeToken<ArrayList<WmsInfoList>>() {
                }.getType();
                List<WmsInfoList> proList = new Gson().fromJson(json.toString(), type);
                if (proList != null && proList.size() > 0) {
                    updateProList(proList);
                }
            }
        }
    }

    @Override
    public void getWmsInfoList(ApiResult<JsonObject> result) {

    }

    @Override
    public void bindShelveNo(ApiResult<JsonObject> result) {
        // Speaks the server's message whether or not the bind succeeded.
        speek(result.getMsg());
    }

    @Override
    public void checkShelveNo(ApiResult<JsonObject> result) {
        // On success the scanned barCode is taken as the shelf code, checked and bound by
        // bindShelve, and the product is added only when bindShelve kept it. On failure
        // productInfo stays set, so the next scan is again treated as a shelf code.
        LoadingUtil.closeLoading();
        if(result.getSuccess()){
            shelveNo=barCode;
            bindShelve();

            if(!shelveNo.isEmpty()){
                //未绑定货架处理
                if(productInfo== null){
                    productInfo=new ProductInfo();
                    productInfo.setBarCode(barCode);
                }
                addWmsInfo(productInfo);

                shelveNo="";
                productInfo=null;
            }
        }
    }

    @Override
    public void onError(String message) {
        LoadingUtil.closeLoading();
        showTip(message);
    }

    @Override
    public void submitWmsInfo(ApiResult<JsonObject> result) {

    }

    @Override
    public void getProductInfo(ApiResult<JsonObject> result) {
        // A data element that is missing or not an object leaves productInfo unchanged.
        LoadingUtil.closeLoading();
        if(result.getSuccess()){
            JsonElement data = result.getResult().get("data");
            JsonObject asJsonObject = data != null && data.isJsonObject() ? data.getAsJsonObject() : null;
            if(asJsonObject!=null){
                Type type = new TypeToken<ProductInfo>() {}.getType();
                productInfo = new Gson().fromJson(asJsonObject.toString(), type);

                //判断是否货架规划，是绑定货架
                if (productInfo!=null&&wmsType == 1&&wmsTypeInfo!=null&&wmsTypeInfo.getScanToShelve()) {
                    isShelveNoShow=true;
                    speek(getString(R.string.activity_showtip_scanshelveno));
                    showShelveNoDialog(productInfo.getBarCode(),productInfo.getShelveNo());
                }else{
                    productInfo=null;
                }
            }
        }
    }

    //新增物料-入库/出库作业
    private void addWmsInfo(ProductInfo product){
        // Turns a product into a quantity-1 line; offline it is checked and merged locally, online
        // it is sent to the server.
        LogUtils.d("addWmsInfo", GsonUtil.beanToString(product));
        WmsInfoList wmsList = new WmsInfoList();
        wmsList.setUuid(UUID.randomUUID().toString());
        // The name is name plus three spaces plus spec, with missing parts empty; example "Bolt"
        // and "M6" give "Bolt   M6".
        String proName=product.getProName()!=null?product.getProName():"";
        proName+="   ";
        proName+=product.getProSpec()!=null?product.getProSpec():"";

        LogUtils.d("addWmsInfo proName", product.getProName(),product.getProSpec(), product.getProName()!=""?product.getProName():""+" "+product.getProSpec()!=""?product.getProSpec():"");

        wmsList.setProName(proName);
        // Defaults to getPruPrice, or 0 when it is null.
        wmsList.setProPrice(product.getPruPrice()==null?0:product.getPruPrice());
        // An isWeigh of 1 becomes 1.0 and anything else becomes 0.0.
        wmsList.setIsWeigh(product.getIsWeigh()==1?1d:0d);
        wmsList.setShelvesNo(product.getShelveNo()==null?"":product.getShelveNo());
        wmsList.setProWeight(0.0);
        wmsList.setWmsDesc("");

        String barCode=product.getBarCode();
        if(Config.isOffLineWork()) {
            //判断本地商品信息是否存在
            product= ProductInfoHelper.getInstance().getProductInfo(barCode);

            //是否检查产品信息
            if ((wmsTypeInfo != null && wmsTypeInfo.getCheckProduct()) || product != null) {
                if (product == null) {
                    showTip(getString(R.string.activity_showtip_errorbarcode));
                    return;
                }

                proName = product.getProName() != null ? product.getProName() : "";
                proName += "   ";
                proName += product.getProSpec() != null ? product.getProSpec() : "";
                LogUtils.d("addWmsInfo proName", proName);

                wmsList.setProName(proName);
                // Price is chosen by type: unit price for 0, getPruPrice for 1; other types keep
                // the value set earlier.
                if (wmsType == 0)
                    wmsList.setProPrice(product.getUnitPrice()==null?0:product.getUnitPrice());
                else if (wmsType == 1)
                    wmsList.setProPrice(product.getPruPrice()==null?0:product.getPruPrice());
            } else {
                wmsList.setProName("");
                wmsList.setProPrice(0.0);
            }

            //作业类型不允许重复
            if (wmsTypeInfo != null && !wmsTypeInfo.getAlowWmsTypeRepeat()) {
                WmsInfoList lastWmsInfo = WmsInfoListHelper.getInstance().getLastWmsType(barCode);
                if (lastWmsInfo != null && wmsType == lastWmsInfo.getWmsType()) {
                    if (wmsType == 0)
                        showTip(barCode + "\r\n" + getString(R.string.activity_showtip_outstoreend));
                    else
                        showTip(barCode + "\r\n" + getString(R.string.activity_showtip_instoreend));
                    return;
                }
            }
        }

        wmsList.setBarCode(barCode);
        wmsList.setProTotal(1);
        wmsList.setCreateTime(DateUtils.getNowMills());
        wmsList.setUpdateTime(DateUtils.getNowMills());
        wmsList.setUName(Config.getuName());
        wmsList.setWmsState(titleStr);
        wmsList.setWmsNo(wmsNo);
        wmsList.setWmsType(wmsType);
        wmsList.setCustomerId(customerUUID);
        wmsList.setSupplierId(supplierUUID);
        wmsList.setStoreId(storeUUID);

        //允许扫描重复总数加1
        if(Config.isOffLineWork()) {
        int total = wmsList.getProTotal();
        for (int i = 0; i < wmsinfolists.size(); i++) {
            WmsInfoList pro = wmsinfolists.get(i);
            if (!pro.getBarCode().equals(wmsList.getBarCode()))
                continue;

            if(wmsTypeInfo!=null) {
                // Allowed repeat: an existing quantity of 2 becomes 3, and updateProList
                // overwrites the row with 3.
                if (wmsTypeInfo.getAlowScanRepeat()) {
                    int repeatTotal=wmsinfolists.get(i).getProTotal() + 1;
                    pro.setProTotal(repeatTotal);
                    wmsinfolists.set(i, pro);

                    wmsList.setProTotal(repeatTotal);
                    updateProList(wmsList);
                    return;
                } else {
                    showTip(getString(R.string.activity_showtip_scanend));
                    return;
                }
            }
            break;
        }

        //加入数据集合
        wmsList.setProTotal(total);
        LogUtils.d("addWmsInfo", GsonUtil.beanToString(wmsList));
        updateProList(wmsList);

        }else {
            //调用API
            saveWmsInfoOnline(wmsList);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)//在ui线程执行
    @Override
    public void onMessageEvent(MessageEvent event) {
        switch (event.getMsgCode()){
            // Event code 38 reloads the order; the indicator is closed in getWmsInfo or onError.
            case 38:
                //接收到EventBus更新事件，请求刷新订单列表数据
                LoadingUtil.showLoading(WmsActivity.this);
                mPresenter.getWmsInfo(titleStr);
                break;
        }
    }

    /**
     * Expects shelveNo and barCode to hold the scanned shelf code. On a mismatch it empties
     * shelveNo, and callers read that as "do not add the product".
     */
    public void bindShelve(){
        // Nothing is bound yet, so the user is asked to scan a shelf code.
        if(shelveNo.isEmpty()) {
            speek(getString(R.string.activity_showtip_scanshelveno));
            return;
        }

        if(wmsType==1&&shelveNo!=null){
            if(productInfo!=null){
                // A product already bound to a shelf only accepts that shelf. Example: bound "A1",
                // scanned "B2" gives an error and an empty shelveNo, and the dialog stays open.
                if(productInfo.getShelveNo()!=null && !productInfo.getShelveNo().equals("")){
                    if(!productInfo.getShelveNo().equals(barCode)){
                        shelveNo="";
                        speek(getString(R.string.activity_showtip_errorshelveno));
                        return;
                    }
                    shelveNo=barCode;
                    productInfo.setShelveNo(shelveNo);
                    speek(getString(R.string.activity_showtip_shelveno)+":"+shelveNo);
                }else{
                    // An unbound product is bound locally in both modes; online it is also sent to
                    // the server, whose reply is spoken by bindShelveNo.
                    productInfo.setShelveNo(shelveNo);
                    ProductInfoHelper.getInstance().updateShelveNo(productInfo.getBarCode(), productInfo.getShelveNo());

                    //调用Api请求返回数据
                    if(!Config.isOffLineWork()) {
                        mPresenter.bindShelveNo(productInfo.getBarCode(), productInfo.getShelveNo());
                    }else{
                        speek(getString(R.string.activity_showtip_shelvenobind)+":"+shelveNo);
                    }
                }
            }
        }
        // The dialog stays open after an empty or mismatched scan and is dismissed on the other
        // paths.
        if(shelveDialog!=null)
            shelveDialog.dismiss();
    }

    // 条码扫描广播接收
    class BarCodeBroadCast extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Action name and extra key are read from Config on each broadcast.
            String Action = Config.getScanBroadcastName();
            String BROADCASE_KEY = Config.getScanBroadcaseKey();

            if (intent.getAction().equals(Action)) {
                barCode = intent.getStringExtra(BROADCASE_KEY);
                LogUtils.d("扫描条码：" + barCode);

                if (barCode != null && barCode != "") {
                    // Two-scan protocol: while productInfo is null this scan is a product code;
                    // once a product is pending, the code is read as its shelf.
                    if(productInfo==null){
                        //本地作业
                        if(Config.isOffLineWork()){
                            // Offline lookup is synchronous; online the lookup is asynchronous, so
                            // productInfo stays null for the rest of this call and getProductInfo
                            // fills it later.
                            productInfo = ProductInfoHelper.getInstance().getProductInfo(barCode);
                        }else{
                            //调用API获取商品信息
                            mPresenter.getProductInfo(barCode);
                        }
                    }

                    //切换作业单处理货位码操作
                    if (wmsType == 1 && wmsTypeInfo != null && wmsTypeInfo.getScanToShelve()) {
                        // No product is pending, either because it is unknown offline or because
                        // the online lookup has not returned, so the user is asked to scan a
                        // product first.
                        if(productInfo == null){
                            speek(getString(R.string.activity_showtip_scanbarcode));
                            return;
                        }

                        //在线检查货位码
                        if(!Config.isOffLineWork()){
                            LoadingUtil.showLoading(WmsActivity.this);
                            mPresenter.checkShelveNo(barCode);
                            return;
                        }else{
                            //判断本地是否存在该库位码
                            if(!ShelveInfoHelper.getInstance().hasShelveNo(barCode)){
                                isShelveNoShow=true;
                                speek(getString(R.string.activity_showtip_scanshelveno));
                                showShelveNoDialog(barCode,productInfo!=null&&productInfo.getShelveNo()!=null&&productInfo.getShelveNo()!=""?productInfo.getShelveNo():"");
                                return;
                            }

                            //本地绑定货位码
                            shelveNo=barCode;
                            speek(getString(R.string.activity_showtip_shelveno)+":"+shelveNo);
                            bindShelve();
                            //库位码错误时不加入明细，商品等待扫描正确的库位码
                            if(shelveNo.isEmpty())
                                return;
                        }
                    }

                    //未绑定货架处理
                    if(productInfo== null){
                        productInfo=new ProductInfo();
                        productInfo.setBarCode(barCode);
                    }

                    LogUtils.d("BarCodeBroadCast", GsonUtil.beanToString(productInfo));
                    addWmsInfo(productInfo);
                    // Cleared so that the next scan starts a new product.
                    shelveNo="";
                    productInfo=null;
                }
            }
        }
    }
}
