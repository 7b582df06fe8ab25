/*
 * Home screen with two grids of warehouse operation types, store-in and store-out, read from
 * WmsTypeInfoHelper in onCreate, plus today's in and out totals. Tapping a grid cell starts
 * WmsActivity with wmsType 1 for in or 0 for out and the type's name as its title. On each resume
 * it posts message 39 and, on a pool thread, either hides the totals panel offline or asks
 * MainActivity's wmsApiPresenter for the totals. onMessageEvent handles a message-40 event
 * carrying a JsonObject of counts and writes them into the two labels on the main thread.
 */
package com.renrolio.aidiwms.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;
import com.renrolio.aidiwms.R;
import com.renrolio.aidiwms.base.MessageEvent;
import com.renrolio.aidiwms.base.ThreadPoolManager;
import com.renrolio.aidiwms.common.Config;
import com.renrolio.aidiwms.db.greenDao.entity.WmsTypeInfo;
import com.renrolio.aidiwms.db.greenDao.helper.WmsTypeInfoHelper;
import com.renrolio.aidiwms.ui.activity.MainActivity;
import com.renrolio.aidiwms.ui.activity.WmsActivity;
import com.renrolio.aidiwms.ui.adapter.GridViewAdapter;
import com.renrolio.aidiwms.ui.base.BaseFragment;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomeFragment extends BaseFragment {

    @BindView(R.id.gridview_storein)
    GridView gridview_storein;

    @BindView(R.id.gridview_storeout)
    GridView gridview_storeout;

    private List<WmsTypeInfo> list_storein;
    private List<WmsTypeInfo> list_storeout;
    private GridViewAdapter gridViewAdapter_storeIn;
    private GridViewAdapter gridViewAdapter_storeOut;

    @BindView(R.id.textView_todaytotal_in)
    TextView textView_todaytotal_in;

    @BindView(R.id.textView_todaytotal_out)
    TextView textView_todaytotal_out;

    @BindView(R.id.linearLayout_total)
    LinearLayout linearLayout_total;

    private ViewPager viewPager;
    private TabLayout tabLayout;

    MainActivity mainActivity;

    /**
     * Name of the last tapped type, also sent to WmsActivity as its title.
     */
    String menuText="";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //onCreateView 紧接着用到这两个列表，须在此读完
        // 1 loads the store-in types and 0 the store-out types, the same values the click
        // handlers pass as wmsType.
        list_storein= WmsTypeInfoHelper.getInstance().getWmsInfo(1);
        list_storeout=WmsTypeInfoHelper.getInstance().getWmsInfo(0);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home, container, false);
        ButterKnife.bind(this, view);

        // The host context is cast to MainActivity, whose wmsApiPresenter onResume uses later.
        mainActivity= (MainActivity) inflater.getContext();

        //入库
        gridViewAdapter_storeIn=new GridViewAdapter(getActivity(),list_storein);
        gridview_storein.setAdapter(gridViewAdapter_storeIn);
        gridview_storein.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(final AdapterView<?> parent, final View view, final int position, long id) {
                // The item comes from the adapter over list_storein, so position indexes that
                // list.
                WmsTypeInfo info = (WmsTypeInfo) parent.getAdapter().getItem(position);
                menuText = info.getWmsName();
                Intent intent = new Intent(getContext(), WmsActivity.class);
                // 1 here and 0 in the out grid match the arguments used to load each grid's list
                // in onCreate.
                intent.putExtra("wmsType", 1);
                intent.putExtra("titleStr", menuText);
                startActivity(intent);
            }
        });

        //出库
        gridViewAdapter_storeOut=new GridViewAdapter(getActivity(),list_storeout);
        gridview_storeout.setAdapter(gridViewAdapter_storeOut);
        gridview_storeout.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(final AdapterView<?> parent, final View view, final int position, long id) {
                WmsTypeInfo info = (WmsTypeInfo) parent.getAdapter().getItem(position);
                menuText = info.getWmsName();
                Intent intent = new Intent(getContext(), WmsActivity.class);
                // 0 marks store-out, matching the getWmsInfo(0) list this grid shows.
                intent.putExtra("wmsType", 0);
                intent.putExtra("titleStr", menuText);
                startActivity(intent);
            }
        });

        // The check keeps a recreated view from registering twice, which EventBus rejects with an
        // exception.
        if(!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Posts code 39 to any subscriber; this fragment ignores it because it handles only code
        // 40.
        EventBus.getDefault().post(new MessageEvent(39));
        // The task runs off the main thread, so the offline branch posts the visibility change
        // back to the view's UI thread.
        ThreadPoolManager.getInstance().executeTask(new Runnable() {
            @Override
            public void run() {
                if(Config.isOffLineWork()){
                    linearLayout_total.post(() -> linearLayout_total.setVisibility(View.GONE));
                }else {
                    //获取今天出入库数据
                    mainActivity.wmsApiPresenter.queryWmsTotal();
                }
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        // Other codes, including the 39 posted in onResume, pass through untouched.
        if (event.getMsgCode() == 40) {
                JsonObject dj = (JsonObject) event.getEventObj();
                // Both keys must be present as numbers: JsonObject.get returns null for a missing
                // key, so getAsInt would throw.
                int inStockCount = dj.get("inStockCount").getAsInt();
                int outStockCount = dj.get("outStockCount").getAsInt();
                // Appending "" turns the int into text; an int passed alone to setText would be
                // read as a string resource id.
                textView_todaytotal_in.setText(inStockCount+"");
                textView_todaytotal_out.setText(outStockCount+"");
        }
    }
}
