/*
 * Lists suppliers a page at a time from the server, stores each received page in a local table,
 * and falls back to that table when working offline. Views and listeners are set up in
 * onCreateView, the first load starts in onActivityCreated, and results return through
 * getSupplierList or onError. The list, count and pageIndex fields carry paging state between the
 * scroll listener and the result callback. refeshData pushes that state to the label and the
 * adapter.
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
import com.renrolio.aidiwms.api.SupplierApiPresenter;
import com.renrolio.aidiwms.bean.ApiResult;
import com.renrolio.aidiwms.common.Config;
import com.renrolio.aidiwms.db.greenDao.entity.SupplierInfo;
import com.renrolio.aidiwms.db.greenDao.helper.SupplierInfoHelper;
import com.renrolio.aidiwms.ui.activity.MainActivity;
import com.renrolio.aidiwms.ui.adapter.SupplierListViewAdapter;
import com.renrolio.aidiwms.ui.base.BaseFragment;
import com.renrolio.aidiwms.ui.view.ISupplierView;
import com.renrolio.aidiwms.util.LoadingUtil;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class SupplierFragment extends BaseFragment implements ISupplierView {
    @BindView(R.id.listView)
    ListView listView;
    @BindView(R.id.textView_total)
    TextView textView_Total;
    @BindView(R.id.button_add)
    Button button_add;
    /**
     * Set only on the online path of onActivityCreated and stays null offline; the scroll listener
     * is guarded by the same offline flag.
     */
    SupplierApiPresenter supplierApiPresenter;

    /**
     * Backing list for the adapter; when offline it is replaced outright by the database result,
     * otherwise it is cleared and refilled in place.
     */
    List<SupplierInfo> list = new ArrayList<>();
    SupplierListViewAdapter listViewAdapter = null;
    int count = 0;
    int pageIndex = 1;
    int pageSize = 10;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();

        // A new adapter is made over the current list on every resume, but no refresh runs here;
        // the total label changes only when a load path calls refeshData.
        listViewAdapter = new SupplierListViewAdapter(getActivity(), list);
        listView.setAdapter(listViewAdapter);

    }

    private void refeshData() {
        if (listViewAdapter == null) {
            listViewAdapter = new SupplierListViewAdapter(getActivity(), list);
            listView.setAdapter(listViewAdapter);
        }
        textView_Total.setText(getString(R.string.activity_textview_total) + ":" + count);

        listViewAdapter.notifyDataSetChanged();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_supplier, container, false);
        ButterKnife.bind(this, view);
        // Requires a MainActivity host; its title bar and fragment switching are used by the
        // listeners below.
        final MainActivity mainActivity = (MainActivity) inflater.getContext();
        mainActivity.setTitleBar_title(getString(R.string.menu_supplier));

        button_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens an empty supplier form; the item click below passes the tapped
                // SupplierInfo to the same fragment type instead.
                mainActivity.fragmentHideShow(new AddSupplierFragment(), getString(R.string.activity_textview_addsupplier));
            }
        });

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                SupplierInfo supplierInfo = (SupplierInfo) parent.getItemAtPosition(position);
                mainActivity.fragmentHideShow(new AddSupplierFragment(supplierInfo));
            }
        });
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE && !Config.isOffLineWork() && view.getLastVisiblePosition() == view.getCount() - 1) {
                    pageIndex++;
                    // With count 10 and pageSize 10, (10 + 9) / 10 gives 1 page, so the first idle
                    // scroll raises pageIndex to 2 and sends nothing.
                    int pageCount = (count + pageSize - 1) / pageSize;
                    if (pageIndex <= pageCount) {
                        LoadingUtil.showLoading(getContext());
                        supplierApiPresenter.getSupplierList(pageIndex, pageSize);
                    }
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }
        });

        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (Config.isOffLineWork()) {
            // Offline, the list comes straight from the local table and count is just its size, so
            // no paging takes place.
            list = SupplierInfoHelper.getInstance().getAll();
            count = list.size();
            refeshData();
        } else {
            //创建presenter层对象
            supplierApiPresenter = new SupplierApiPresenter(this);
            LoadingUtil.showLoading(getContext());
            pageIndex = 1;
            supplierApiPresenter.getSupplierList(pageIndex, pageSize);
        }

    }

    @Override
    public void getSupplierList(ApiResult<JsonObject> result) {
        LoadingUtil.closeLoading();
        if (result.getSuccess()) {
            JsonObject jsonObject = result.getResult();
            count = jsonObject.get("count").getAsInt();
            // A count of 0 or less leaves the list, the label and the local table untouched.
            if (count > 0) {
                if (jsonObject.get("data") != null && !jsonObject.get("data").toString().equals("null")) {
                    JsonArray jsonArray = jsonObject.getAsJsonArray("data");
                    Type type = new TypeToken<ArrayList<SupplierInfo>>() {
                    }.getType();
                    List<SupplierInfo> obsList = new Gson().fromJson(jsonArray.toString(), type);
                    // Only the first page wipes the in-memory list and the stored table, so the
                    // local copy always starts from the newest first page.
                    if (pageIndex == 1) {
                        this.list.clear();
                        SupplierInfoHelper.getInstance().deleteAll();
                    }
                    SupplierInfoHelper.getInstance().add(obsList);
                    this.list.addAll(obsList);

                }
                refeshData();
            }
        } else if (pageIndex > 1) {
            pageIndex--;
        }
    }

    @Override
    public void createSupplier(ApiResult<JsonObject> result) {

    }

    @Override
    public void deleteSupplier(ApiResult<JsonObject> result) {

    }

    @Override
    public void onError(String msg) {
        LoadingUtil.closeLoading();
        showTip(msg);
    }


}
