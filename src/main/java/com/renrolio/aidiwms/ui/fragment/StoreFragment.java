/*
 * Shows the warehouse list a page at a time, keeps a local copy of it for offline work, and opens
 * a form for a tapped row. onCreateView binds the views and installs the click and scroll
 * listeners. onActivityCreated then either reads every stored row when offline, or creates the
 * presenter and asks for page 1. Results come back through getStoreList or onError, which update
 * the shared list, count and pageIndex fields and refresh the adapter. An idle scroll that reaches
 * the last row requests the next page.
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
import com.renrolio.aidiwms.api.StoreApiPresenter;
import com.renrolio.aidiwms.bean.ApiResult;
import com.renrolio.aidiwms.common.Config;
import com.renrolio.aidiwms.db.greenDao.entity.StoreInfo;
import com.renrolio.aidiwms.db.greenDao.helper.StoreInfoHelper;
import com.renrolio.aidiwms.ui.activity.MainActivity;
import com.renrolio.aidiwms.ui.adapter.StoreListViewAdapter;
import com.renrolio.aidiwms.ui.base.BaseFragment;
import com.renrolio.aidiwms.ui.view.IStoreView;
import com.renrolio.aidiwms.util.LoadingUtil;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class StoreFragment extends BaseFragment implements IStoreView {
    @BindView(R.id.listView)
    ListView listView;
    @BindView(R.id.textView_total)
    TextView textView_Total;
    @BindView(R.id.button_add)
    Button button_add;
    /**
     * Created only on the online branch of onActivityCreated, so it stays null when offline; the
     * scroll listener checks the offline flag before using it.
     */
    StoreApiPresenter storeApiPresenter;

    List<StoreInfo> list = new ArrayList<>();
    StoreListViewAdapter listViewAdapter = null;
    /**
     * Total reported by the server, or the local row count when offline; it feeds the total label
     * and the last-page calculation.
     */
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

        // Runs after onActivityCreated, so the adapter wraps whatever list that step left in
        // place, including the list read from the database when offline.
        listViewAdapter = new StoreListViewAdapter(getActivity(), list);
        listView.setAdapter(listViewAdapter);
        refeshData();
    }

    private void refeshData() {
        // Builds the adapter lazily in case data arrives before onResume has made one.
        if (listViewAdapter == null) {
            listViewAdapter = new StoreListViewAdapter(getActivity(), list);
            listView.setAdapter(listViewAdapter);
        }
        textView_Total.setText(getString(R.string.activity_textview_total) + ":" + count);

        listViewAdapter.notifyDataSetChanged();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_supplier, container, false);
        ButterKnife.bind(this, view);
        // The host must be a MainActivity because its title bar and fragment switching are used
        // below; any other host makes this cast throw.
        final MainActivity mainActivity = (MainActivity) inflater.getContext();
        mainActivity.setTitleBar_title(getString(R.string.menu_storehouse));

        button_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mainActivity.fragmentHideShow(new AddStoreFragment(), getString(R.string.activity_textview_addstore));
            }
        });

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                StoreInfo storeInfo = (StoreInfo) parent.getItemAtPosition(position);
                mainActivity.fragmentHideShow(new AddStoreFragment(storeInfo));
            }
        });
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Loads more only when scrolling has stopped on the last row and the app is
                // online.
                if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE && !Config.isOffLineWork() && view.getLastVisiblePosition() == view.getCount() - 1) {
                    pageIndex++;
                    // Ceiling division: with count 25 and pageSize 10, (25 + 9) / 10 gives 3, so
                    // pages 2 and 3 are fetched and a scroll that pushes pageIndex to 4 sends no
                    // request.
                    int pageCount = (count + pageSize - 1) / pageSize;
                    if (pageIndex <= pageCount) {
                        LoadingUtil.showLoading(getContext());
                        storeApiPresenter.getStoreList(pageIndex, pageSize);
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
            list = StoreInfoHelper.getInstance().getAll();
            count = list.size();
            refeshData();
        } else {
            //创建presenter层对象
            storeApiPresenter = new StoreApiPresenter(this);
            LoadingUtil.showLoading(getContext());
            pageIndex = 1;
            storeApiPresenter.getStoreList(pageIndex, pageSize);
        }
    }


    @Override
    public void getStoreList(ApiResult<JsonObject> result) {
        LoadingUtil.closeLoading();
        if (result.getSuccess()) {
            JsonObject jsonObject = result.getResult();
            count = jsonObject.get("count").getAsInt();
            if (count > 0) {
                // Gson represents a JSON null as a JsonNull whose text is "null", so both checks
                // are needed before reading data as an array.
                if (jsonObject.get("data") != null && !jsonObject.get("data").toString().equals("null")) {
                    JsonArray jsonArray = jsonObject.getAsJsonArray("data");
                    Type type = new TypeToken<ArrayList<StoreInfo>>() {
                    }.getType();
                    List<StoreInfo> obsList = new Gson().fromJson(jsonArray.toString(), type);
                    // A first page replaces both the in-memory list and the whole local table, so
                    // the offline copy mirrors the latest server listing; later pages only append.
                    if (pageIndex == 1) {
                        this.list.clear();
                        StoreInfoHelper.getInstance().deleteAll();
                    }
                    StoreInfoHelper.getInstance().add(obsList);
                    this.list.addAll(obsList);

                }
                refeshData();
            }
        } else if (pageIndex > 1) {
            pageIndex--;
        }
    }

    @Override
    public void createStore(ApiResult<JsonObject> result) {

    }

    @Override
    public void deleteStore(ApiResult<JsonObject> result) {

    }


    @Override
    public void onError(String msg) {
        // Hides the spinner shown before the request, then shows the message as a tip.
        LoadingUtil.closeLoading();
        showTip(msg);
    }


}
