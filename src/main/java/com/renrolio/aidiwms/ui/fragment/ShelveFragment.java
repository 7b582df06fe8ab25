/*
 * Shows the shelf list. Offline, onActivityCreated loads every shelf from ShelveInfoHelper in one
 * go; online, it asks ShelveApiPresenter for pages, and the getShelveList callback replaces the
 * local table on page 1 and appends later pages. The fields list, count and pageIndex are shared
 * by that callback, the scroll listener and refeshData, which redraws the total and the rows. The
 * add buttons open blank forms, and tapping a row opens AddShelvesFragment with that shelf.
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
import com.renrolio.aidiwms.api.ShelveApiPresenter;
import com.renrolio.aidiwms.bean.ApiResult;
import com.renrolio.aidiwms.common.Config;
import com.renrolio.aidiwms.db.greenDao.entity.ShelvesInfo;
import com.renrolio.aidiwms.db.greenDao.helper.ShelveInfoHelper;
import com.renrolio.aidiwms.ui.activity.MainActivity;
import com.renrolio.aidiwms.ui.adapter.ShelveListViewAdapter;
import com.renrolio.aidiwms.ui.base.BaseFragment;
import com.renrolio.aidiwms.ui.view.IShelveView;
import com.renrolio.aidiwms.util.LoadingUtil;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 *货架管理界面
 */
public class ShelveFragment extends BaseFragment implements IShelveView {

    @BindView(R.id.listView)
    ListView listView;
    @BindView(R.id.button_add)
    Button button_add;
    @BindView(R.id.button_addlist)
    Button button_addlist;
    @BindView(R.id.textView_total)
    TextView textView_Total;

    ShelveApiPresenter shelveApiPresenter;
    /**
     * The offline branch of onActivityCreated assigns a new list object here, while the online
     * callback refills the existing one in place.
     */
    List<ShelvesInfo> list = new ArrayList<>();
    ShelveListViewAdapter listViewAdapter = null;

    int count = 0;
    int pageIndex=1;
    int pageSize=10;

    public ShelveFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Rebuilt on every resume over the current list object, so it follows the list assigned in
        // onActivityCreated, which runs before onResume.
        listViewAdapter = new ShelveListViewAdapter(getActivity(),list);
        listView.setAdapter(listViewAdapter);
        refeshData();
    }

    /**
     * Creates the adapter if it is still missing, as happens when onActivityCreated calls this
     * before the first onResume, then redraws the total and the rows.
     */
    private void refeshData(){
        if(listViewAdapter==null){
            listViewAdapter=new ShelveListViewAdapter(getActivity(),list);
            listView.setAdapter(listViewAdapter);
        }

        textView_Total.setText(getString(R.string.activity_textview_total)+":"+count);
        listViewAdapter.notifyDataSetChanged();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_shelve, container, false);
        ButterKnife.bind(this, view);
        MainActivity mainActivity = (MainActivity) inflater.getContext();
        mainActivity.setTitleBar_title(getString(R.string.menu_shelve));

        button_add.setOnClickListener((v)->{
            mainActivity.fragmentHideShow(new AddShelvesFragment(),getString(R.string.activity_textview_addshelve));
        });

        button_addlist.setOnClickListener((v)->{
            mainActivity.fragmentHideShow(new AddShelveListFragment(),getString(R.string.activity_textview_addshelves));
        });

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                 ShelvesInfo info = (ShelvesInfo) parent.getItemAtPosition(position);
                mainActivity.fragmentHideShow(new AddShelvesFragment(info));
            }
        });

        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView absListView, int i) {
                // Paging only happens online, since offline mode already holds every shelf. The
                // page total rounds up: count 10 with pageSize 10 gives 19 / 10 = 1, so scrolling
                // never requests a second page.
                if(i == AbsListView.OnScrollListener.SCROLL_STATE_IDLE && !Config.isOffLineWork() && absListView.getLastVisiblePosition() == absListView.getCount()-1) {
                    pageIndex++;
                    if (pageIndex <= (count + pageSize - 1) / pageSize) {
                        LoadingUtil.showLoading(getContext());
                        shelveApiPresenter.getShelveList(pageIndex, pageSize);
                    }
                }
            }

            @Override
            public void onScroll(AbsListView absListView, int i, int i1, int i2) {

            }
        });

        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Offline, count is simply the number of shelves loaded.
        if(Config.isOffLineWork()) {
            list = ShelveInfoHelper.getInstance().getAll();
            count = list.size();
            refeshData();
        }else {
            shelveApiPresenter = new ShelveApiPresenter(this);
            LoadingUtil.showLoading(getContext());
            pageIndex=1;
            shelveApiPresenter.getShelveList(pageIndex, pageSize);
        }
    }

    @Override
    public void onError(String str) {
        LoadingUtil.closeLoading();
        showTip(str);
    }

    @Override
    public void createShelve(ApiResult<JsonObject> result) {

    }

    @Override
    public void deleteShelve(ApiResult<JsonObject> result) {

    }

    /**
     * A count of 0 skips refeshData, so the total label and rows keep their previous state. Page 1
     * empties both the shown list and the local shelf table before storing; a failed reply steps
     * pageIndex back, so the next scroll retries the same page.
     */
    @Override
    public void getShelveList(ApiResult<JsonObject> result) {
        LoadingUtil.closeLoading();
        if(result.getSuccess()){
            JsonObject data = result.getResult();
            count = data.get("count").getAsInt();
            if (count > 0) {
                if( data.get("data") !=null && !data.get("data").toString().equals("null") ) {
                    JsonArray obj = data.getAsJsonArray("data");
                    Type listType = new TypeToken<ArrayList<ShelvesInfo>>() {
                    }.getType();
                    // This local list shadows the field; the field is reached through this.list
                    // below.
                    List<ShelvesInfo> list = new Gson().fromJson(obj.toString(), listType);
                    if (pageIndex == 1) {
                        this.list.clear();
                        ShelveInfoHelper.getInstance().deleteAll();
                    }

                    ShelveInfoHelper.getInstance().add(list);
                    this.list.addAll(list);
                }
                refeshData();
            }
        } else if (pageIndex > 1) {
            pageIndex--;
        }
    }
}
