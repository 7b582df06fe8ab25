/*
 * Lets the user pick a product from a paged list and returns it to the caller as JSON. Rows come
 * from the server through ProductApiPresenter when online, or from the local ProductInfoHelper
 * store when offline. Both paths share proList, pageIndex, pageSize and count. Scrolling to the
 * last row and coming to rest loads the next page until count is used up. Typing at least two
 * characters restarts a local keyword search at page 1.
 */
package com.renrolio.aidiwms.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.renrolio.aidiwms.R;
import com.renrolio.aidiwms.api.ProductApiPresenter;
import com.renrolio.aidiwms.bean.ApiResult;
import com.renrolio.aidiwms.common.Config;
import com.renrolio.aidiwms.db.greenDao.entity.ProductInfo;
import com.renrolio.aidiwms.db.greenDao.helper.ProductInfoHelper;
import com.renrolio.aidiwms.ui.adapter.ProductListViewAdapter;
import com.renrolio.aidiwms.ui.view.IProductView;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class QueryProductActivity extends AppCompatActivity implements IProductView {
    @BindView(R.id.listView_products)
    ListView listView_products;

    @BindView(R.id.edit_search)
    EditText edit_search;

    @BindView(R.id.linearLayout_search)
    LinearLayout linearLayout_search;

    @BindView(R.id.edit_delete)
    ImageView edit_delete;

    /**
     * The adapter shows proList directly, so every change to the list needs notifyDataSetChanged()
     * to appear.
     */
    ProductListViewAdapter productListViewAdapter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_query_product);

        ButterKnife.bind(this);

        //屏幕高度较小时隐藏状态栏
        if(ScreenUtils.getScreenHeight() < 500){
            BarUtils.setStatusBarVisibility(QueryProductActivity.this, false);
            BarUtils.setNavBarVisibility(QueryProductActivity.this, false);
        }

        productListViewAdapter = new ProductListViewAdapter(this, proList);
        listView_products.setAdapter(productListViewAdapter);
        // When productInfo is set, that single row is listed and no page is loaded. Otherwise the
        // first page comes from the local store offline, or from the server online.
        if(productInfo != null){
            proList.add(productInfo);
        }else{
            if(Config.isOffLineWork()){
                //离线操作
                updateData();
            }else{
                // The presenter is created only on the online path; the scroll listener reuses it
                // for later pages.
                productApiPresenter = new ProductApiPresenter(this);
                productApiPresenter.getProductList(Config.getCompanyID(), pageIndex, pageSize);
            }
        }

        // 物料 listview
        listView_products.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                ProductInfo  _row = (ProductInfo)adapterView.getItemAtPosition(i);
                Intent intent = new Intent();
                // The row is serialized with Gson so the caller can rebuild the ProductInfo from
                // the "product" extra before this screen finishes with RESULT_OK.
                intent.putExtra("product",new Gson().toJson(_row));
                QueryProductActivity.this.setResult(RESULT_OK, intent);
                QueryProductActivity.this.finish();
            }
        });
        listView_products.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                //滑到底部后自动加载，判断最后可视的条目等于adapter的条目

                if(scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE
                        && view.getLastVisiblePosition() == view.getCount()-1){
                    pageIndex ++;
                    // The limit is the ceiling of count/pageSize. With count 23 and pageSize 10,
                    // (23+9)/10 = 3, so pages 2 and 3 load and page 4 is skipped. While count is 0
                    // the limit is 0 and nothing loads.
                    if(pageIndex <= (count+pageSize-1)/pageSize){
                        if(!Config.isOffLineWork()){
                            productApiPresenter.getProductList(Config.getCompanyID(), pageIndex, pageSize);
                        }else{
                            updateData();
                        }
                    }
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }
        });

        // The clear icon starts hidden and shows only while the search box has text; tapping it
        // empties the box.
        edit_delete.setVisibility(View.GONE);
        edit_delete.setOnClickListener( v -> edit_search.setText(""));

        edit_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if(edit_search.getText().toString().length()>0){
                    edit_delete.setVisibility(View.VISIBLE);
                }else{
                    edit_delete.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // A search starts at two characters and always queries the local store, even
                // online. pageIndex resets to 1 so the results replace the list. Shorter text,
                // including an emptied box, leaves the current rows in place.
                if(edit_search.getText().toString().length()>1){
                    pageIndex = 1;
                    updateData();
                }
            }
        });
    }

    private void refreshListView(){

        // count becomes the number of local matches for keyWordStr, which bounds paging in the
        // scroll listener.
        count = (int)ProductInfoHelper.getInstance().getProductCount(keyWordStr);

        if(pageIndex == 1){
            proList.clear();
        }

        proList.addAll(ProductInfoHelper.getInstance().getProductByPage(keyWordStr, pageIndex, pageSize));

        productListViewAdapter.notifyDataSetChanged();
    }

    private void updateData(){
        // The keyword is read on every call, so scroll-driven offline loads page through the same
        // filter as the last search.
        keyWordStr = edit_search.getText().toString();
        // refreshListView starts a fresh result list for page 1 and appends later pages.
        refreshListView();
    }

    @Override
    public void getProductList(ApiResult<JsonObject> result) {
        if(result.getSuccess()){
            JsonObject obj = result.getResult();
            count = obj.get("count").getAsInt();
            if(count>0){
                if(obj.get("data") != null && !obj.get("data").toString().equals("null")){
                    JsonArray objArr = obj.getAsJsonArray("data");
                    // The anonymous TypeToken subclass keeps the generic type, so Gson builds
                    // ProductInfo objects rather than maps.
                    Type listType = new TypeToken< ArrayList<ProductInfo> >() {}.getType();

                    List<ProductInfo> pros =  new Gson().fromJson(objArr.toString(), listType);
                    if(pageIndex == 1){
                        proList.clear();
                    }
                    proList.addAll(pros);
                }

                // The server's count sets the page limit used by the scroll listener.
                productListViewAdapter.notifyDataSetChanged();
            }
        }

    }

    @Override
    public void getProductInfo(ApiResult<JsonObject> result) {

    }

    @Override
    public void createProduct(ApiResult<JsonObject> result) {

    }

    @Override
    public void deleteProduct(ApiResult<JsonObject> result) {

    }

    @Override
    public void getProduct(ApiResult<JsonObject> result) {

    }

    @Override
    public void onError(String errorStr) {
        // Presenter errors are only shown as a short toast, and the list stays as it was.
        ToastUtils.showShort(errorStr);
    }


    String keyWordStr = "";

    public List<ProductInfo> proList = new ArrayList<>();
    ProductApiPresenter productApiPresenter;


    ProductInfo productInfo = null;

    /**
     * count is the total of matching rows reported by the server or the local store. pageIndex is
     * the last page requested, starting at 1, and pageSize is the number of rows per page.
     */
    int count = 0;
    int pageIndex = 1;
    int pageSize = 10;
}
