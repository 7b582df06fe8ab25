/*
 * Shows the product lines of one warehouse document with quantity and money totals, and exports
 * those lines to a spreadsheet file. onCreate binds the views, hides the customer, supplier and
 * store rows, and then fills the screen in one of two ways. In offline work the lines are read
 * from the local database inside showWmsInfoList. Otherwise the presenter is asked for the lines
 * by document number, and when a result reaches getWmsInfolistList it refills the shared list and
 * calls showWmsInfoList. The list field is shared by the list adapter, the on-screen totals and
 * the export button, so export writes whatever the list holds at click time.
 */
package com.renrolio.aidiwms.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.renrolio.aidiwms.R;
import com.renrolio.aidiwms.api.WmsInfoListApiPresenter;
import com.renrolio.aidiwms.bean.ApiResult;
import com.renrolio.aidiwms.common.Config;
import com.renrolio.aidiwms.db.greenDao.entity.WmsInfo;
import com.renrolio.aidiwms.db.greenDao.entity.WmsInfoList;
import com.renrolio.aidiwms.db.greenDao.helper.CustomerInfoHelper;
import com.renrolio.aidiwms.db.greenDao.helper.SupplierInfoHelper;
import com.renrolio.aidiwms.db.greenDao.helper.WmsInfoListHelper;
import com.renrolio.aidiwms.ui.adapter.WmsLogListAdapter;
import com.renrolio.aidiwms.ui.base.BaseActivity;
import com.renrolio.aidiwms.ui.view.IWmsInfoListView;
import com.renrolio.aidiwms.util.ExcelUtil;
import com.xuexiang.xutil.data.DateUtils;

import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class WmsInfoListActivity extends BaseActivity implements IWmsInfoListView {

    @BindView(R.id.textView_wmsNo)
    TextView textView_wmsNo;

    @BindView(R.id.textView_createTime)
    TextView textView_createTime;

    @BindView(R.id.linearLayout_customer)
    LinearLayout linearLayout_customer;

    @BindView(R.id.textView_cName)
    TextView textView_cName;

    @BindView(R.id.linearLayout_supplier)
    LinearLayout linearLayout_supplier;

    @BindView(R.id.textView_sName)
    TextView textView_sName;

    @BindView(R.id.linearLayout_store)
    LinearLayout linearLayout_store;

    @BindView(R.id.textView_storename)
    TextView textView_storename;

    @BindView(R.id.textView_total)
    TextView textView_total;

    @BindView(R.id.textView_totalMoney)
    TextView textView_totalMoney;

    @BindView(R.id.listview_product)
    ListView listview_product;

    @BindView(R.id.button_export)
    Button button_export;

    @BindView(R.id.titleBar)
    Toolbar titleBar;

    @BindView(R.id.titleBar_title)
    TextView titleBar_title;

    WmsLogListAdapter productAddAdapter;


    //服务器
    WmsInfoListApiPresenter wmsInfoListApiPresenter;
    /**
     * Read from the "wmsinfo" intent extra in onCreate; showWmsInfoList returns without touching
     * the views when it is null.
     */
    WmsInfo wmsInfo = null;
    /**
     * The adapter is built on this exact instance, so the online path refills it in place with
     * clear and addAll rather than assigning a new list.
     */
    List<WmsInfoList> list = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wmsloginfo);
        ButterKnife.bind(this);
        // On screens shorter than 500 pixels, the status and navigation bars are hidden to leave
        // more room for the table.
        if (ScreenUtils.getScreenHeight() < 500) {
            BarUtils.setStatusBarVisibility(this, false);
            BarUtils.setNavBarVisibility(this, false);
        }
        // All three party rows start hidden; showWmsInfoList later reveals either the customer row
        // or the supplier row, and nothing here reveals the store row.
        linearLayout_customer.setVisibility(View.GONE);
        linearLayout_supplier.setVisibility(View.GONE);
        linearLayout_store.setVisibility(View.GONE);

        wmsInfoListApiPresenter = new WmsInfoListApiPresenter(this);

        Intent _intent = getIntent();
        String wmsNo = _intent.getStringExtra("wmsNo");
        wmsInfo = (WmsInfo) _intent.getSerializableExtra("wmsinfo");

        // In both branches the header, list and totals are only filled once showWmsInfoList runs:
        // directly when offline, or after the server reply arrives when online.
        if (Config.isOffLineWork()) {
            showWmsInfoList();
        } else {
            wmsInfoListApiPresenter.getWmsInfolistList(wmsNo);
        }
        // The toolbar title is the document state, which also forms the first part of the export
        // file name.
        titleBar_title.setText(wmsInfo.getWmsState());
        titleBar.setNavigationOnClickListener(v -> finish());

        button_export.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The file lands in a folder named after the app under the external storage root;
                // for example, state "IN" and number "42" give <root>/<app name>/IN_42.xls.
                String selectFileDir = "/" + getString(R.string.app_name) + "/" + wmsInfo.getWmsState() + "_" + wmsInfo.getWmsNo() + ".xls";
                String filePath = Environment.getExternalStorageDirectory() + selectFileDir;
                List<List<String>> dataList = new ArrayList<>();
                int total = 0;
                double totalMoney = 0;
                // Each line becomes a row of name, barcode, quantity and unit price, while the
                // totals accumulate. A line with quantity 3 and price 2.5 adds 3 to total and 7.5
                // to totalMoney.
                for (int i = 0; i < list.size(); i++) {
                    WmsInfoList _product = list.get(i);
                    List<String> rowdata = new ArrayList<>();
                    rowdata.add(_product.getProName());
                    rowdata.add(_product.getBarCode());
                    rowdata.add("" + _product.getProTotal());
                    rowdata.add("" + _product.getProPrice());
                    dataList.add(rowdata);
                    total += _product.getProTotal();
                    totalMoney += _product.getProPrice() * _product.getProTotal();
                }
                // The summary row leaves the name column blank, puts the "total" label in the
                // barcode column and the two sums under the count and price columns.
                List<String> totalrowdata = new ArrayList<>();
                totalrowdata.add("");
                totalrowdata.add(getString(R.string.activtiy_textview_total));
                totalrowdata.add("" + total);
                totalrowdata.add("" + totalMoney);
                dataList.add(totalrowdata);
                String[] colName = new String[]{getString(R.string.activity_textview_name), getString(R.string.activity_textview_barcode), getString(R.string.activity_textview_count), getString(R.string.activity_textview_price)};

                // The header row of column names is handed to initExcel before the data rows are
                // written to the same path.
                ExcelUtil.initExcel(filePath, colName);
                // On success the full path is shown in a dialog so the user can find the file; on
                // failure only a short tip appears.
                if (ExcelUtil.writeObjListToExcel(dataList, filePath, getApplication())) {
                    showSimpleTipDialog(getString(R.string.activity_textview_outport_ok) + " " + filePath);
                } else {
                    showTip(getString(R.string.activity_textview_outport_fail));
                }
            }
        });
    }


    /**
     * Fills the header, list and totals from wmsInfo and list. It is called once from onCreate
     * when offline, and after each successful server reply when online.
     */
    private void showWmsInfoList() {
        if (wmsInfo == null)
            return;
        textView_wmsNo.setText(wmsInfo.getWmsNo());
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // The creation time is stored as epoch milliseconds and shown as "yyyy-MM-dd HH:mm:ss".
        textView_createTime.setText(DateUtils.millis2String(wmsInfo.getCreateTime(),dateFormat));

        // Type 0 shows the customer name looked up by customerId; every other type shows the
        // supplier name looked up by supplierId.
        if (wmsInfo.getWmsType()==0) {
            linearLayout_customer.setVisibility(View.VISIBLE);
            textView_cName.setText(CustomerInfoHelper.getInstance().getCname(wmsInfo.getCustomerId()));
        } else {
            linearLayout_supplier.setVisibility(View.VISIBLE);
            textView_sName.setText(SupplierInfoHelper.getInstance().getSname(wmsInfo.getSupplierId()));
        }

        // Offline, the list reference is replaced with the database result. This happens before
        // the adapter is first created, so the adapter is built on the new list.
        if (Config.isOffLineWork()) {
            list = WmsInfoListHelper.getInstance().getList(wmsInfo.getWmsNo());
        }
        //添加表格行

        if (productAddAdapter == null) {
            productAddAdapter = new WmsLogListAdapter(this, list);
            listview_product.setAdapter(productAddAdapter);
        }
        productAddAdapter.notifyDataSetChanged();

        // The totals use the same formula as the export. For example, lines (2 × 1.5) and (1 ×
        // 4.0) give a quantity of 3 and money of 7.0, shown as "￥7.0" with no currency formatting.
        int total = 0;
        double totalMoney = 0;
        for (int i = 0; i < list.size(); i++) {
            WmsInfoList _product = list.get(i);
            total += _product.getProTotal();
            totalMoney += _product.getProTotal() * _product.getProPrice();
        }
        textView_total.setText("" + total);
        textView_totalMoney.setText("" + "￥" + totalMoney);
    }

    /**
     * This view callback does nothing on this screen.
     */
    @Override
    public void getWmsInfoList(ApiResult<JsonObject> info) {

    }

    @Override
    public void getWmsInfolistList(ApiResult<JsonObject> info) {
        // On success the "data" array is parsed into WmsInfoList objects through a Gson TypeToken
        // and replaces the list contents in place. An unsuccessful result leaves the screen
        // unchanged.
        if (info.getSuccess()) {
            JsonArray array = info.getResult().getAsJsonArray("data");
            Type listType = new TypeToken<List<WmsInfoList>>() {
            }.getType();
            List<WmsInfoList> wmsInfoLists = new Gson().fromJson(array.toString(), listType);
            list.clear();
            list.addAll(wmsInfoLists);
            showWmsInfoList();
        }
    }

    /**
     * Errors are shown as a short tip, and the list keeps its previous contents.
     */
    @Override
    public void onError(String message) {
        showTip(message);
    }
}
