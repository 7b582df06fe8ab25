/*
 * Shows a paged list of customers with a total count and an add button, and opens the customer
 * editor when the add button or a row is tapped. In offline mode every customer is read from the
 * local CustomerInfoHelper store at once. Otherwise CustomerApiPresenter fetches pages of
 * pageSize, and getCustomersList merges each page into list, mirrors it into the local store and
 * redraws the rows. The scroll listener asks for the next page when the list comes to rest on its
 * last row, so the scroll handler and the result callback share pageIndex, count and list.
 * onActivityCreated relies on the views and mainActivity that onCreateView sets up first.
 */
package com.renrolio.aidiwms.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.renrolio.aidiwms.R;
import com.renrolio.aidiwms.api.CustomerApiPresenter;
import com.renrolio.aidiwms.bean.ApiResult;
import com.renrolio.aidiwms.common.Config;
import com.renrolio.aidiwms.db.greenDao.entity.CustomerInfo;
import com.renrolio.aidiwms.db.greenDao.helper.CustomerInfoHelper;
import com.renrolio.aidiwms.ui.activity.MainActivity;
import com.renrolio.aidiwms.ui.adapter.CustomerListViewAdapter;
import com.renrolio.aidiwms.ui.base.BaseFragment;
import com.renrolio.aidiwms.ui.view.ICustomerView;
import com.renrolio.aidiwms.util.LoadingUtil;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class CustomerFragment extends BaseFragment implements ICustomerView{

    @BindView(R.id.listView)
    ListView listView;
    @BindView(R.id.textView_total)
    TextView textView_Total;
    @BindView(R.id.button_add)
    Button button_add;

    MainActivity mainActivity;

    /**
     * The adapter is built over this list, which is changed in place with clear and addAll instead
     * of being replaced, so notifyDataSetChanged shows the new rows.
     */
    List<CustomerInfo> list=new ArrayList<CustomerInfo>();
    CustomerListViewAdapter listViewAdapter=null;

    CustomerApiPresenter customerApiPresenter;

    /**
     * Total number of customers: the server's count online, or the local row count offline; it
     * drives the total label and the page count.
     */
    int count=0;
    /**
     * 1-based page last requested; page 1 means a fresh load that replaces the cached list.
     */
    int pageIndex=1;
    int pageSize=10;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The adapter is rebuilt over the same list on every resume, so rows already loaded show
        // again when the fragment comes back.
        listViewAdapter=new CustomerListViewAdapter(getActivity(),list);
        listView.setAdapter(listViewAdapter);
    }

    /**
     * Creates the adapter if onResume has not set one yet, since offline data is delivered from
     * onActivityCreated; then updates the total label and redraws the rows.
     */
    private void refeshData(){
        if(listViewAdapter==null){
            listViewAdapter=new CustomerListViewAdapter(getActivity(),list);
            listView.setAdapter(listViewAdapter);
        }
        textView_Total.setText(getString(R.string.activity_textview_total)+":"+count);
        listViewAdapter.notifyDataSetChanged();
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_customer, container, false);
        ButterKnife.bind(this, view);
        // The host context is cast to MainActivity, so any other host activity throws
        // ClassCastException here.
        mainActivity= (MainActivity) inflater.getContext();
        mainActivity.setTitleBar_title(getString(R.string.menu_customer));

        button_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The editor is opened with no customer, for a new entry.
                mainActivity.fragmentHideShow(new AddCustomerFragment(),getString(R.string.activity_textview_addcustomer));
            }
        });

        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
                // The row's CustomerInfo is read from the adapter and handed to the editor.
                CustomerInfo customerInfo = (CustomerInfo) arg0.getItemAtPosition(arg2);
                mainActivity.fragmentHideShow(new AddCustomerFragment(customerInfo));
            }
        });

        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            //滑动监听
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Paging runs only online and only once scrolling stops, so a fling sends at most
                // one request when it settles.
                if(!Config.isOffLineWork() && scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
                    if (view.getLastVisiblePosition() == view.getCount() - 1) {
                        pageIndex++;
                        // Ceiling division: count 23 and pageSize 10 give (23 + 9) / 10 = 3 pages,
                        // so pages 2 and 3 are fetched, and a scroll that asks for page 4 sends
                        // nothing.
                        int pageCount = (count + pageSize - 1) / pageSize;
                        if (pageIndex <= pageCount) {
                            LoadingUtil.showLoading(getContext());
                            customerApiPresenter.getCustomerList(pageIndex, pageSize);
                        }
                    }
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }
        });

        // Offline the whole local table is loaded at once, so count equals the list size and no
        // paging happens.
        if(Config.isOffLineWork()) {
            list.clear();
            list.addAll(CustomerInfoHelper.getInstance().getAll());
            count=list.size();
            refeshData();
        }else {
            // The presenter exists only online, and the scroll handler calls it only under the
            // same online check.
            customerApiPresenter = new CustomerApiPresenter(this);
            LoadingUtil.showLoading(getContext());
            // Reset to 1 so the first response replaces the list and the local store.
            pageIndex=1;
            customerApiPresenter.getCustomerList(pageIndex, pageSize);
        }
    }

    @Override
    public void getCustomersList(ApiResult<JsonObject> apiResult) {
        // Closes the spinner opened before each request, whether or not the page succeeded.
        LoadingUtil.closeLoading();
        if(apiResult.getSuccess()){
            JsonObject jsonObject=apiResult.getResult();
            // The server's total, not the page length; the scroll handler derives the page count
            // from it.
            count=jsonObject.get("count").getAsInt();
            if(count>0) {
                // Handles both a missing "data" key and an explicit JSON null, which toString
                // renders as "null".
                if(jsonObject.get("data")!=null&&!jsonObject.get("data").toString().equals("null")) {
                    JsonArray jsonArray_customers = jsonObject.getAsJsonArray("data");
                    Type listType = new TypeToken<ArrayList<CustomerInfo>>() {
                    }.getType();
                    // Gson builds CustomerInfo objects through the generic ArrayList type captured
                    // by the TypeToken.
                    List<CustomerInfo> items = new Gson().fromJson(jsonArray_customers.toString(), listType);
                    // Page 1 replaces both the in-memory list and the stored customers; later
                    // pages append to both, so the offline copy holds what was fetched since the
                    // last fresh load.
                    if(pageIndex==1){
                        list.clear();
                        CustomerInfoHelper.getInstance().deleteAll();
                    }
                    list.addAll(items);
                    CustomerInfoHelper.getInstance().add(items);
                }
                refeshData();
            }
        } else if (pageIndex > 1) {
            // On failure the page number steps back, so the next idle scroll at the bottom asks
            // for the same page again; page 1 is kept as it is.
            pageIndex--;
        }
    }

    @Override
    public void createCustomer(ApiResult<JsonObject> apiResult) {

    }

    @Override
    public void deleteCustomer(ApiResult<JsonObject> apiResult) {

    }


    @Override
    public void onError(String err) {
        // The spinner is closed and the error is shown through the base class; pageIndex is left
        // unchanged.
        LoadingUtil.closeLoading();
        showTip(err);
    }
}
