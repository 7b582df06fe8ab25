/*
 * Shows WmsTypeInfo records in a list and, on a tap, opens either that record's settings or its
 * record list. When offline, onCreateView loads every record from the local table. When online, it
 * asks WmsTypeApiPresenter for the first page, and the reply arrives later in getWmsTypeList. That
 * callback parses each JSON entry into a WmsTypeInfo and replaces the local table on page one. It
 * then refreshes the adapter, which shares the wmsTypeInfos list. If the server reports zero
 * records, the locally stored ones are uploaded with one createWmsType call each.
 */
package com.renrolio.aidiwms.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.renrolio.aidiwms.R;
import com.renrolio.aidiwms.api.WmsTypeApiPresenter;
import com.renrolio.aidiwms.bean.ApiResult;
import com.renrolio.aidiwms.common.Config;
import com.renrolio.aidiwms.db.greenDao.entity.WmsTypeInfo;
import com.renrolio.aidiwms.db.greenDao.helper.WmsTypeInfoHelper;
import com.renrolio.aidiwms.ui.activity.MainActivity;
import com.renrolio.aidiwms.ui.adapter.WmsTypeListViewAdapter;
import com.renrolio.aidiwms.ui.base.BaseFragment;
import com.renrolio.aidiwms.ui.view.IWmsTypeView;
import com.renrolio.aidiwms.util.LoadingUtil;

import java.util.ArrayList;
import java.util.List;

public class WmsTypeListFragment extends BaseFragment implements IWmsTypeView {

    /**
     * Filled by WmsTypeListFragment_ViewBinding when ButterKnife.bind runs in onCreateView, so it
     * is null before then.
     */
    @BindView(R.id.listview_wmstype)
    ListView listView_wmstype;


    MainActivity mainActivity;
    /**
     * Set only in the offline branch of onCreateView, to the number of locally stored records.
     */
    int count = 0;
    /**
     * Page number sent with the list request; the shown code leaves it at 1, so every reply takes
     * the first-page path below.
     */
    int pageIndex = 1;
    int pageSize = 10;
    /**
     * Chooses what a tap opens: true opens WmsTypeSettingsFragment, false opens
     * WmsInfoListFragment for the tapped name.
     */
    boolean isConfig=false;

    /**
     * The adapter keeps a reference to this list, so getWmsTypeList edits it in place rather than
     * replacing it, and the adapter sees each change.
     */
    List<WmsTypeInfo> wmsTypeInfos = new ArrayList<WmsTypeInfo>();
    WmsTypeApiPresenter wmsTypeApiPresenter;
    WmsTypeListViewAdapter wmsTypeListViewAdapter = null;

    public WmsTypeListFragment() {
    }

    /**
     * When the system recreates a fragment it uses the no-argument constructor, which leaves
     * isConfig false.
     */
    public WmsTypeListFragment(boolean isConfig) {
        this.isConfig = isConfig;
    }

    /**
     * Creates the adapter only on first use and binds it to whatever list wmsTypeInfos holds at
     * that moment; later calls just notify it of changes.
     */
    private void refeshData() {
        if (wmsTypeListViewAdapter == null) {
            wmsTypeListViewAdapter = new WmsTypeListViewAdapter(getContext(), wmsTypeInfos);

            listView_wmstype.setAdapter(wmsTypeListViewAdapter);
        }

        wmsTypeListViewAdapter.notifyDataSetChanged();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs after onCreateView, so the adapter is rebuilt over the current wmsTypeInfos,
        // including a list replaced by the offline load.
        wmsTypeListViewAdapter = new WmsTypeListViewAdapter(getContext(), wmsTypeInfos);

        listView_wmstype.setAdapter(wmsTypeListViewAdapter);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_wms_type_list, container, false);
        ButterKnife.bind(this, view);
        // The cast requires the inflater's context to be a MainActivity; the click handler
        // navigates through it.
        mainActivity = (MainActivity) inflater.getContext();

        // In the online branch the list stays empty until getWmsTypeList arrives, and the loading
        // indicator shown here is closed by that callback or by onError.
        if (Config.isOffLineWork()) {
            wmsTypeInfos = WmsTypeInfoHelper.getInstance().getAll();
            count=wmsTypeInfos.size();
            refeshData();
        } else {
            wmsTypeApiPresenter = new WmsTypeApiPresenter(this);
            LoadingUtil.showLoading(getContext());
            wmsTypeApiPresenter.getWmsTypeList(pageIndex,pageSize);
        }
        listView_wmstype.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                WmsTypeInfo wmsTypeInfo=(WmsTypeInfo)parent.getItemAtPosition(position);
                if(isConfig){
                    mainActivity.fragmentHideShow(new WmsTypeSettingsFragment(wmsTypeInfo), getString(R.string.activity_textview_funproperties));
                }else {
                    mainActivity.fragmentHideShow(new WmsInfoListFragment(wmsTypeInfo.getWmsName()), getString(R.string.menu_query)+"-"+wmsTypeInfo.getWmsName());
                }
            }
        });
        return view;
    }

    @Override
    public void onError(String error) {
        LoadingUtil.closeLoading();
        showTip(error);
    }

    @Override
    public void getWmsTypeList(ApiResult<JsonObject> result) {
        LoadingUtil.closeLoading();
        if (result.getSuccess()) {
            JsonObject jobjRlt = result.getResult();
            // A JSON null in "data" prints as "null", so both checks are needed before the array
            // is read.
            if (jobjRlt.get("count").getAsInt() > 0) {
                if (jobjRlt.get("data") != null && !jobjRlt.get("data").toString().equals("null")) {
                    JsonArray jsonArray = jobjRlt.getAsJsonArray("data");
                    List<WmsTypeInfo> wmsTypeInfoList = new ArrayList<>();
                    for (int i = 0; i < jsonArray.size(); i++) {
                        JsonObject jsonObject = jsonArray.get(i).getAsJsonObject();
                        WmsTypeInfo wmsTypeInfo = new WmsTypeInfo();

                        wmsTypeInfo.setUuid(jsonObject.get("uuid").getAsString());
                        wmsTypeInfo.setWmsName(jsonObject.get("wmsName").getAsString());
                        wmsTypeInfo.setWmsType(jsonObject.get("wmsType").getAsInt());
                        wmsTypeInfo.setIcoPath(jsonObject.get("icoPath").getAsString());
                        // Server flags are integers: 1 becomes true and any other value becomes
                        // false, so 0 and 2 both give false.
                        wmsTypeInfo.setAlowWmsTypeRepeat(jsonObject.get("alowWmsTypeRepeat").getAsInt() == 1 ? true : false);
                        wmsTypeInfo.setAlowScanRepeat(jsonObject.get("alowScanRepeat").getAsInt() == 1 ? true : false);
                        wmsTypeInfo.setChangeStock(jsonObject.get("changeStock").getAsInt() == 1 ? true : false);
                        wmsTypeInfo.setShowDestop(jsonObject.get("showDestop").getAsInt() == 1 ? true : false);
                        wmsTypeInfo.setChangeStock(jsonObject.get("changeStock").getAsInt() == 1 ? true : false);
                        wmsTypeInfo.setAutoPrintTicket(jsonObject.get("autoPrintTicket").getAsInt() == 1 ? true : false);
                        wmsTypeInfo.setCheckProduct(jsonObject.get("checkProduct").getAsInt() == 1 ? true : false);
                        wmsTypeInfo.setScanToShelve(jsonObject.get("scanToShelve").getAsInt() == 1 ? true : false);

                        wmsTypeInfoList.add(wmsTypeInfo);
                    }
                    // On page one, the in-memory list and the local table are both emptied before
                    // the new page is stored, so the local table mirrors the server's first page.
                    if (pageIndex == 1) {
                        wmsTypeInfos.clear();
                        WmsTypeInfoHelper.getInstance().deleteAll();
                    }
                    WmsTypeInfoHelper.getInstance().add(wmsTypeInfoList);
                    wmsTypeInfos.clear();
                    wmsTypeInfos.addAll(wmsTypeInfoList);
                }
            }else {
                // No types on the server yet: upload the locally stored ones
                wmsTypeInfos.addAll(WmsTypeInfoHelper.getInstance().getAll());
                for(int i=0;i<wmsTypeInfos.size();i++){
                    WmsTypeInfo wmsTypeInfo=wmsTypeInfos.get(i);
                    wmsTypeInfo.setCompanyID(Config.getCompanyID());
                    // One indicator is shown per upload; each createWmsType reply closes it again.
                    LoadingUtil.showLoading(getContext());
                    wmsTypeApiPresenter.createWmsType(wmsTypeInfo);
                }

            }

            // Runs for every successful reply, including when "data" was null, in which case the
            // list is unchanged.
            refeshData();
        }

    }


    /**
     * Only closes the loading indicator; the reply body is not read.
     */
    @Override
    public void createWmsType(ApiResult<JsonObject> result) {
        LoadingUtil.closeLoading();
    }
}
