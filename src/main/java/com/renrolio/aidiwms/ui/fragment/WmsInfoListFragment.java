/*
 * Shows a paged list of WMS records filtered by a state value, and opens WmsInfoListActivity for a
 * tapped record. onCreateView binds the views and loads data at once through updateWmsList,
 * reading the local database when offline or requesting page 1 otherwise. onActivityCreated then
 * installs the click and scroll listeners and attaches a fresh adapter. Results arrive in
 * getWmsInfoList, which appends to the shared wmsInfoList and refreshes the count label; received
 * records are not written locally here.
 */
package com.renrolio.aidiwms.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.renrolio.aidiwms.R;
import com.renrolio.aidiwms.api.WmsInfoListApiPresenter;
import com.renrolio.aidiwms.bean.ApiResult;
import com.renrolio.aidiwms.common.Config;
import com.renrolio.aidiwms.db.greenDao.entity.WmsInfo;
import com.renrolio.aidiwms.db.greenDao.entity.WmsTypeInfo;
import com.renrolio.aidiwms.db.greenDao.helper.WmsInfoHelper;
import com.renrolio.aidiwms.db.greenDao.helper.WmsTypeInfoHelper;
import com.renrolio.aidiwms.ui.activity.MainActivity;
import com.renrolio.aidiwms.ui.activity.WmsInfoListActivity;
import com.renrolio.aidiwms.ui.adapter.WmsInfoListAdapter;
import com.renrolio.aidiwms.ui.base.BaseFragment;
import com.renrolio.aidiwms.ui.view.IWmsInfoListView;
import com.renrolio.aidiwms.ui.view.SpinnerItem;
import com.renrolio.aidiwms.util.LoadingUtil;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class WmsInfoListFragment extends BaseFragment implements IWmsInfoListView {


    @BindView(R.id.textView_count)
    TextView textView_count;
    @BindView(R.id.listView)
    ListView listView;

    WmsInfoListApiPresenter wmsInfoListApiPresenter;
    MainActivity mainActivity;
    /**
     * Filter passed to the local query and to every server request; it stays empty unless the
     * String constructor was used.
     */
    String wmsState = "";
    /**
     * Read only in onActivityCreated to fetch type rows; set by the int constructor.
     */
    int wmsType = 0;
    int count = 0;
    int pageIndex = 1;
    int pageSize = 10;

    /**
     * Each constructor sets at most one of wmsType or wmsState and leaves the other at its
     * default.
     */
    public WmsInfoListFragment() {
    }
    public WmsInfoListFragment(int wmsType) {
        this.wmsType = wmsType;
    }
    public WmsInfoListFragment(String state) {
        this.wmsState = state;
    }

    List<WmsInfo> wmsInfoList = new ArrayList<>();
    WmsInfoListAdapter wmsInfoListAdapter = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void updateWmsList(String prop) {
        // Offline, the whole filtered result is loaded at once, so count equals the list size and
        // the scroll listener never pages.
        if (Config.isOffLineWork()) {
            wmsInfoList.clear();
            wmsInfoList.addAll(WmsInfoHelper.getInstance().getAll(prop));
            count = wmsInfoList.size();
            refreshListVew();
        } else {
            // Each online call makes a new presenter, replacing any earlier one, and restarts from
            // page 1 with the same prop.
            wmsInfoListApiPresenter = new WmsInfoListApiPresenter(this);

            LoadingUtil.showLoading(getContext());
            pageIndex = 1;
            wmsInfoListApiPresenter.getWmsInfoList(pageIndex, pageSize, prop);
        }
    }

    private void refreshListVew() {
        // Offline loads reach this point from onCreateView, before onActivityCreated, so the
        // adapter may not exist yet.
        if (wmsInfoListAdapter == null) {
            wmsInfoListAdapter = new WmsInfoListAdapter(getActivity(), wmsInfoList);
            listView.setAdapter(wmsInfoListAdapter);
        }
        textView_count.setText("Total:" + count);
        wmsInfoListAdapter.notifyDataSetChanged();

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_wmsinfolist, container, false);
        ButterKnife.bind(this, view);
        mainActivity = (MainActivity) inflater.getContext();
        // Loading starts before the listeners exist. onActivityCreated later swaps in a new
        // adapter over the same wmsInfoList, so the rows loaded here stay visible.
        updateWmsList(wmsState);

        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The tapped record goes to the next screen twice: its number as the wmsNo extra,
                // and the whole object under wmsinfo, which requires WmsInfo to be Serializable.
                WmsInfo wmsInfo = (WmsInfo) parent.getAdapter().getItem(position);
                Intent intent = new Intent();
                intent.setClass(getContext(), WmsInfoListActivity.class);
                intent.putExtra("wmsNo", wmsInfo.getWmsNo());
                Bundle bundle = new Bundle();
                bundle.putSerializable("wmsinfo", wmsInfo);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE && !Config.isOffLineWork() && view.getLastVisiblePosition() == view.getCount() - 1) {
                    pageIndex++;
                    // With count 31 and pageSize 10, (31 + 9) / 10 gives 4 pages; the scroll that
                    // raises pageIndex to 5 sends no request.
                    int pageCount = (count + pageSize - 1) / pageSize;
                    if (pageIndex <= pageCount) {
                        LoadingUtil.showLoading(getContext());
                        wmsInfoListApiPresenter.getWmsInfoList(pageIndex, pageSize, wmsState);
                    }
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }
        });
     // Builds spinner entries numbered from 0, each holding the uuid and name of one type row for
     // the given wmsType.
     List<WmsTypeInfo> wmsTypeInfoslist = WmsTypeInfoHelper.getInstance().getWmsInfo(wmsType);
        List<SpinnerItem> ls = new ArrayList();


        for (int i = 0; i < wmsTypeInfoslist.size(); i++) {
            WmsTypeInfo wmsTypeInfo = wmsTypeInfoslist.get(i);
            ls.add(new SpinnerItem(i, wmsTypeInfo.getUuid(), wmsTypeInfo.getWmsName()));
        }
        // Replaces any adapter created by an earlier offline refresh; both wrap the same
        // wmsInfoList object.
        wmsInfoListAdapter = new WmsInfoListAdapter(getActivity(), wmsInfoList);
        listView.setAdapter(wmsInfoListAdapter);
    }

    @Override
    public void getWmsInfoList(ApiResult<JsonObject> result) {
        LoadingUtil.closeLoading();
        if (result.getSuccess()) {
            JsonObject jsonObject = result.getResult();
            count = jsonObject.get("count").getAsInt();
            if (count > 0) {
                // Only a first-page response clears the old rows. This path reads data without a
                // null check, so it expects an array whenever count is positive.
                if (pageIndex == 1) {
                    wmsInfoList.clear();
                }
                JsonArray jsonArray = jsonObject.getAsJsonArray("data");
                Type type = new TypeToken<ArrayList<WmsInfo>>() {
                }.getType();
                List<WmsInfo> obsList = new Gson().fromJson(jsonArray.toString(), type);
                wmsInfoList.addAll(obsList);
                refreshListVew();
            }
        } else if (pageIndex > 1) {
            pageIndex--;
        }
    }

    @Override
    public void getWmsInfolistList(ApiResult<JsonObject> result) {
        LoadingUtil.closeLoading();
    }

    @Override
    public void onError(String msg) {
        LoadingUtil.closeLoading();
        showTip(msg);
    }


}
