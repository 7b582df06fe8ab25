/*
 * Shows a paged list of products: offline it reads pages from the local ProductInfoHelper store,
 * online it requests them through ProductApiPresenter, whose getProductList callback wipes the
 * local table on page 1 and appends later pages. The fields pageIndex, pageSize, count and
 * keyWordStr are shared by both paths: onResume restarts at page 1, scrolling to the last row asks
 * for the next page, and the search box reloads from page 1. Spreadsheet import runs on a worker
 * thread, saves each row locally (and sends it to the server when online), then posts a summary to
 * handler, which reloads page 1. A barcode broadcast receiver is registered in onResume and
 * unregistered in onPause; it opens a scanned product found locally or asks the server for it.
 */
package com.renrolio.aidiwms.ui.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.LogUtils;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.renrolio.aidiwms.R;
import com.renrolio.aidiwms.api.ProductApiPresenter;
import com.renrolio.aidiwms.base.MessageEvent;
import com.renrolio.aidiwms.bean.ApiResult;
import com.renrolio.aidiwms.common.Config;
import com.renrolio.aidiwms.db.greenDao.entity.ProductInfo;
import com.renrolio.aidiwms.db.greenDao.helper.ProductInfoHelper;
import com.renrolio.aidiwms.ui.activity.MainActivity;
import com.renrolio.aidiwms.ui.adapter.ProductListViewAdapter;
import com.renrolio.aidiwms.ui.base.BaseFragment;
import com.renrolio.aidiwms.ui.view.IProductView;
import com.renrolio.aidiwms.util.GsonUtil;
import com.renrolio.aidiwms.util.LoadingUtil;
import com.leon.lfilepickerlibrary.LFilePicker;
import com.xuexiang.xutil.app.BroadcastUtils;
import com.xuexiang.xutil.data.DateUtils;
import com.xuexiang.xutil.system.PermissionUtils;

import java.io.File;
import java.io.FileInputStream;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import jxl.Sheet;
import jxl.Workbook;

import org.greenrobot.eventbus.EventBus;

/**
 *产品品管理界面
 */
public class ProductFragment extends BaseFragment implements IProductView {

    @BindView(R.id.listView_products)
    ListView listView_products;
    @BindView(R.id.textView_proTotal)
    TextView textView_proTotal;
    @BindView(R.id.button_addproduct)
    Button button_addproduct;
    @BindView(R.id.button_import)
    Button button_import;
    @BindView(R.id.edit_search)
    EditText edit_search;
    @BindView(R.id.linearLayout_search)
    LinearLayout linearLayout_search;
    @BindView(R.id.edit_delete)
    ImageView edit_delete;

    /**
     * Backing list handed to the adapter; it is cleared and refilled in place, so the adapter
     * always sees the same list object.
     */
    public List<ProductInfo> proList = new ArrayList<>();
    /**
     * Product passed to the second constructor; onResume shows it as the only row until the first
     * page load clears the list and replaces it.
     */
    ProductInfo productInfo = null;
    ProductListViewAdapter productListViewAdapter;
    ProductApiPresenter productApiPresenter;
    /**
     * Created with the fragment, so the same receiver instance is registered in onResume and
     * unregistered in onPause.
     */
    BarCodeBroadCast barCodeBroadCast = new BarCodeBroadCast();

    /**
     * Total product count: offline it comes from getProductCount for keyWordStr, online from the
     * server reply's "count" field; the scroll listener derives the last page number from it.
     */
    int count = 0;
    /**
     * 1-based page number, reset to 1 on resume, on each search and after an import.
     */
    int pageIndex = 1;
    int pageSize = 10;
    /**
     * Keyword for the local count and page queries; it stays empty until the search box holds at
     * least two characters.
     */
    String keyWordStr = "";
    MainActivity mainActivity;

    /**
     * Request code given to LFilePicker and matched again in onActivityResult.
     */
    private static final int EX_FILE_PICKER_RESULT = 0;

    public ProductFragment() {
    }

    /**
     * A null argument leaves productInfo null, so onResume loads the list normally.
     */
    public ProductFragment(final ProductInfo product) {
        if (product != null) {
            this.productInfo = product;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Reads only the local store, even when online. On page 1 it empties proList, so the list then
     * holds just that page; later pages are appended below the rows already shown. The total label
     * shows the count for the keyword, not the number of loaded rows.
     */
    private void refreshListView() {
        count = (int) ProductInfoHelper.getInstance().getProductCount(keyWordStr);
        if (pageIndex == 1)
            proList.clear();
        proList.addAll(ProductInfoHelper.getInstance().getProductByPage(keyWordStr, pageIndex, pageSize));
        textView_proTotal.setText(getString(R.string.activity_textview_total) + ":" + count);
        productListViewAdapter.notifyDataSetChanged();
    }

    private void updateData() {
        keyWordStr = edit_search.getText().toString();
        // A new keyword starts again from its first page. A non-empty keyword drops the shown
        // rows before the filtered page is read; refreshListView then reads that page afresh.
        pageIndex = 1;
        if(keyWordStr.length()>0)
            proList.clear();
        proList.addAll(ProductInfoHelper.getInstance().getProductByPage(keyWordStr, pageIndex, pageSize));
        refreshListView();
    }

    /**
     * Runs on every resume, so both a freshly created fragment and one shown again restart from
     * page 1 with a new adapter over the same proList.
     */
    @Override
    public void onResume() {
        super.onResume();
        productListViewAdapter = new ProductListViewAdapter(getActivity(), proList);
        listView_products.setAdapter(productListViewAdapter);

        if (productInfo != null) {
            proList.clear();
            proList.add(productInfo);
        }

        pageIndex = 1;
        if (Config.isOffLineWork()) {
            refreshListView();
        } else {
            // The presenter is only created on this online branch; the scroll listener, the import
            // and the barcode receiver reuse it.
            productApiPresenter = new ProductApiPresenter(this);
            LoadingUtil.showLoading(getContext());
            productApiPresenter.getProductList(Config.getCompanyID(), pageIndex, pageSize);
        }

        //注册条码广播接收器
        BroadcastUtils.registerReceiver(getContext(), barCodeBroadCast, Config.getScanBroadcastName());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_products, container, false);
        ButterKnife.bind(this, view);
        // The inflater's context must be MainActivity, otherwise the cast throws
        // ClassCastException; it is kept for the title bar and for switching fragments.
        mainActivity = (MainActivity) inflater.getContext();
        mainActivity.setTitleBar_title(getString(R.string.menu_product));

        button_addproduct.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mainActivity.fragmentHideShow(new AddProductFragment(), getString(R.string.activity_textview_addproduct));
            }
        });



        button_import.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // If either storage permission is missing, the tap only requests them, and the
                // user must tap again to open the picker.
                if (!PermissionUtils.isGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)) {
                    PermissionUtils.permission(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE).request();
                } else {
                    // Single-file picker limited to .xlsx and .xls files; the chosen path returns
                    // through onActivityResult under EX_FILE_PICKER_RESULT.
                    new LFilePicker()
                            .withActivity(getActivity())
                            .withRequestCode(EX_FILE_PICKER_RESULT)
                            .withTitle("表格选择")
                            .withIconStyle(1)
                            .withMutilyMode(false)
                            .withMaxNum(1)
                            .withStartPath(Environment.getExternalStorageDirectory().toString())
                            .withNotFoundBooks("至少选择一个文件")
                            .withChooseMode(true)
                            .withFileFilter(new String[]{".xlsx", ".xls"})
                            .start();
                }
            }
        });

        listView_products.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                ProductInfo product = (ProductInfo) adapterView.getItemAtPosition(i);
                if (product != null) {
                    mainActivity.fragmentHideShow(new ProductDetailFragment(product));
                }
            }
        });

        listView_products.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView absListView, int i) {
                // This runs only when scrolling stops while the last row is visible.
                // pageIndex is raised before the bound check, so a passing check always loads the
                // newly raised page.
                if (i == AbsListView.OnScrollListener.SCROLL_STATE_IDLE && absListView.getLastVisiblePosition() == absListView.getCount() - 1) {
                    pageIndex++;
                    // (count + pageSize - 1) / pageSize rounds count / pageSize up to the page
                    // total: count 25 with pageSize 10 gives 34 / 10 = 3, so pages 2 and 3 load
                    // and a request for page 4 is refused; count 0 gives 0 pages.
                    if (pageIndex <= (count + pageSize - 1) / pageSize) {
                        if(!Config.isOffLineWork()){
                            LoadingUtil.showLoading(getContext());
                            productApiPresenter.getProductList(Config.getCompanyID(), pageIndex, pageSize);
                        }else{
                            refreshListView();
                        }
                    }
                }
            }

            @Override
            public void onScroll(AbsListView absListView, int i, int i1, int i2) {

            }
        });

        // The search row is only visible offline, so keyword filtering only ever applies to the
        // local store.
        if(!Config.isOffLineWork())
            linearLayout_search.setVisibility(View.GONE);
        edit_delete.setVisibility(View.GONE);
        // Emptying the text fires the watcher, whose onTextChanged then hides this clear icon
        // again.
        edit_delete.setOnClickListener((v)->edit_search.setText(""));
        edit_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if(edit_search.getText().toString().length()>0) {
                    edit_delete.setVisibility(View.VISIBLE);
                }else{
                    edit_delete.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Only a keyword of two or more characters reloads the list; with one character or
                // none, the rows already shown stay.
                if(edit_search.getText().toString().length()>1) {
                    updateData();
                }
            }
        });

        return view;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Acts only when the picker finished with RESULT_OK and this request code; "paths" holds
        // the chosen files and only the first one is imported.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == EX_FILE_PICKER_RESULT) {
                final List<String> paths = data.getStringArrayListExtra("paths");
                LogUtils.d("选中了" + paths.size() + "个文件");
                data.getStringExtra("path");

                LogUtils.d("选中的路径为" + paths.get(0));
                showLoading();
                // The spreadsheet parse and database writes run on a single-thread executor, off
                // the main thread; calling shutdown right after execute lets the queued task
                // finish before the thread ends.
                ExecutorService executor = Executors.newSingleThreadExecutor();
                executor.execute(new Runnable() {
                    @Override
                    public void run() {
                        importProduct(paths.get(0));
                    }
                });
                executor.shutdown();
            }
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Paired with the registration in onResume, so the receiver is active only while the
        // fragment is resumed.
        BroadcastUtils.unregisterReceiver(getContext(), barCodeBroadCast);
    }

    /**
     * Reads the first sheet with jxl and maps each column by its header text, compared with string
     * resources, to a ProductInfo field; columns with any other header are ignored. Each later row
     * becomes a new product with a random UUID, the current time and both prices defaulting to
     * 0.0. success counts rows whose local add returned more than 0. Every outcome is reported
     * through handler as a what 0 message.
     */
    public void importProduct(String filePath) {

        int success = 0;
        try {
            // Opening and closing a stream first makes a missing or unreadable file throw before
            // the workbook is parsed.
            new FileInputStream(filePath).close();
            Workbook wb = Workbook.getWorkbook(new File(filePath));

            wb.getNumberOfSheets();
            Sheet sheet = wb.getSheet(0);//先只获取第一张
            int rows = sheet.getRows();//获取行数
            int columns = sheet.getColumns();//获取列数
            System.out.println("当前工作表的名字:" + sheet.getName());
            System.out.println("总行数:" + rows);
            System.out.println("总列数:" + columns);

            // the first row holds the column titles
            for (int i = 1; i < rows; i++) {
                ProductInfo product = new ProductInfo();
                product.setAddTime(DateUtils.getNowMills());
                product.setUuid(UUID.randomUUID().toString());
                product.setPruPrice(0.0);
                product.setUnitPrice(0.0);

                for (int j = 0; j < columns; j++) {
                    String key = sheet.getCell(j, 0).getContents();
                    String value = sheet.getCell(j, i).getContents().trim();
                    System.out.print(value + "\t");
                    LogUtils.d("importProduct", key, value);

                    if (key.equals(getString(R.string.activity_textview_name))) {
                        product.setProName(value);
                    } else if (key.equals(getString(R.string.activity_textview_barcode))) {
                        product.setBarCode(value);
                    } else if (key.equals(getString(R.string.activity_textview_inprice))) {
                        // A blank cell gives 0.0, while a non-numeric value throws
                        // NumberFormatException, which ends the whole import in the catch and
                        // keeps the rows already added.
                        product.setPruPrice(!value.isEmpty() ? Double.parseDouble(value) : 0.0);
                    } else if (key.equals(getString(R.string.activity_textview_price))) {
                        product.setUnitPrice(!value.isEmpty() ? Double.parseDouble(value) : 0.0);
                    } else if (key.equals(getString(R.string.activity_textview_specification))) {
                        product.setProSpec(value);
                    } else if (key.equals(getString(R.string.activity_textview_desc))) {
                        product.setProDesc(value);
                    } else if (key.equals(getString(R.string.activity_textview_proweigth))) {
                        // The flag is 1 only when the trimmed cell equals the "yes" string
                        // resource exactly; any other text, blank included, gives 0.
                        product.setIsWeigh(value.equals(getString(R.string.activity_textview_yes)) ? 1 : 0);
                    }
                }
                System.out.print("\n");

                LogUtils.d("importProduct", GsonUtil.beanToString(product));
                //保存到本地数据
                if (ProductInfoHelper.getInstance().add(product) > 0) {
                    success++;
                    System.out.println(getString(R.string.activity_textview_importok) + ":" + success);
                }

                // When online, every row is also sent to the server, whatever the local add
                // returned.
                if (!Config.isOffLineWork()) {
                    productApiPresenter.createProduct(product);
                }
            }
            wb.close();

        } catch (Exception e) {
            // Execution carries on after the catch, so the summary message below still reports how
            // many rows were saved before the failure.
            handler.obtainMessage(0, e.getMessage()).sendToTarget();
            System.out.println(e);
        }

        handler.obtainMessage(0, getString(R.string.activity_textview_importok) + ":" + success).sendToTarget();
    }

    /**
     * The no-argument Handler constructor binds to the looper of the thread that creates the
     * fragment, so importProduct's worker thread can hand results back here; a what 0 message
     * closes the loading view, shows its text and reloads page 1 from the local store.
     */
    Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what == 0) {
                closeLoading();
                showTip(msg.obj.toString());
                pageIndex = 1;
                refreshListView();
            }
            return false;
        }
    });

    /**
     * Presenter failures only close the loading view and show the message; pageIndex is left as it
     * is.
     */
    @Override
    public void onError(String str) {
        LoadingUtil.closeLoading();
        showTip(str);
    }

    @Override
    public void createProduct(ApiResult<JsonObject> result) {

    }

    @Override
    public void deleteProduct(ApiResult<JsonObject> result) {

    }

    /**
     * count comes from the reply's "count" field. When it is above 0 and "data" is present, the
     * array is parsed into products. Page 1 empties both the shown list and the local product
     * table before storing; later pages append to both. A failed reply steps pageIndex back, so
     * the next scroll to the bottom asks for the same page again.
     */
    @Override
    public void getProductList(ApiResult<JsonObject> result) {
        LoadingUtil.closeLoading();
        if (result.getSuccess()) {
            JsonObject data = result.getResult();
            count = data.get("count").getAsInt();
            if (count > 0) {
                // A JSON null member is a JsonNull object, not a Java null, so its "null" text is
                // checked as well.
                if (data.get("data") != null && !data.get("data").toString().equals("null")) {
                    JsonArray obj = data.getAsJsonArray("data");
                    Type listType = new TypeToken<ArrayList<ProductInfo>>() {
                    }.getType();
                    List<ProductInfo> list = new Gson().fromJson(obj.toString(), listType);

                    if (pageIndex == 1) {
                        proList.clear();
                        ProductInfoHelper.getInstance().deleteall();
                    }
                    ProductInfoHelper.getInstance().add(list);
                    proList.addAll(list);
                }

                productListViewAdapter.notifyDataSetChanged();
            }
        } else if (pageIndex > 1) {
            pageIndex--;
        }
    }

    @Override
    public void getProduct(ApiResult<JsonObject> result) {

    }

    /**
     * Reached after a scan that matched no local product: a product object under "data" is posted
     * on EventBus with the same event code 37 that a local match uses. It is not saved locally and
     * no detail view is opened.
     */
    @Override
    public void getProductInfo(ApiResult<JsonObject> result) {
        LoadingUtil.closeLoading();
        if (result.getSuccess()) {
            JsonObject data = result.getResult();
            JsonElement dataElement = data.get("data");
            JsonObject jsonList = dataElement != null && dataElement.isJsonObject() ? dataElement.getAsJsonObject() : null;
            if (jsonList != null) {
                Type listType = new TypeToken<ProductInfo>() {
                }.getType();
                ProductInfo productInfo = new Gson().fromJson(jsonList.toString(), listType);
                if (productInfo != null) {
                    EventBus.getDefault().post(new MessageEvent(37, productInfo));
                }
            }
        }
    }

    /**
     * Handles scanner broadcasts whose action equals the configured scan name and ignores intents
     * that lack the code extra. A local match is posted on EventBus and opened in
     * ProductDetailFragment; with no match, an online device asks the server through
     * getProductInfo, and an offline device does nothing.
     */
    class BarCodeBroadCast extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals(Config.getScanBroadcastName())) {
                String strCode = intent.getStringExtra(Config.getScanBroadcaseKey());
                if (strCode == null) return;
                ProductInfo product = ProductInfoHelper.getInstance().getProductInfo(strCode);
                if (product != null) {
                    EventBus.getDefault().post(new MessageEvent(37, product));
                } else if(!Config.isOffLineWork()){
                    //先从服务器上查下有没有这个条码
                    LoadingUtil.showLoading(getContext());
                    productApiPresenter.getProductInfo(strCode);
                }

                if (product != null) {
                    mainActivity.fragmentHideShow(new ProductDetailFragment(product));
                }
            }
        }
    }
}
