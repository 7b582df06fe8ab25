/*
 * Builds the "more" screen: a list of base-data menus that open the matching fragment inside
 * MainActivity, the company code or a welcome line with the device's Android ID, the app version,
 * and buttons for inventory type setup, Bluetooth printer selection and logout. Navigation goes
 * through mainActivity.fragmentHideShow with the tapped label as the title. Logout, after
 * confirmation, clears Config.isDebug and posts EventBus message 34. The logout button is hidden
 * in offline mode.
 */
package com.renrolio.aidiwms.ui.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.DeviceUtils;
import com.renrolio.aidiwms.R;
import com.renrolio.aidiwms.base.MessageEvent;
import com.renrolio.aidiwms.common.Config;
import com.renrolio.aidiwms.ui.activity.BluetoothSelectorActivity;
import com.renrolio.aidiwms.ui.activity.MainActivity;
import com.renrolio.aidiwms.ui.base.BaseFragment;
import com.xuexiang.xui.widget.dialog.DialogLoader;
import com.xuexiang.xutil.app.AppUtils;

import org.greenrobot.eventbus.EventBus;

public class MoreFragment extends BaseFragment {

    @BindView(R.id.listview_baseinfo)
    ListView listview_baseinfo;

    @BindView(R.id.button_loginout)
    Button button_loginout;

    @BindView(R.id.imageView_btprintsetting)
    ImageView btprintsetting;

    @BindView(R.id.imageView_storeconfig)
    ImageView storeconfig;

    @BindView(R.id.textView_companyname)
    TextView textview_companyname;

    @BindView(R.id.textView_version)
    TextView textView_version;

    MainActivity mainActivity;

    /**
     * Labels built in onCreateView from string resources; the click handler compares the tapped
     * text with the same resources, so each label is also the key that picks the screen.
     */
    String[] baseInfoArray = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_more, container, false);
        ButterKnife.bind(this, view);

        // Offline there is no session, so the logout button is hidden.
        if(Config.isOffLineWork()) button_loginout.setVisibility(View.GONE);

        mainActivity = (MainActivity) inflater.getContext();

        baseInfoArray = new String[]{getString(R.string.menu_product), getString(R.string.menu_storehouse),
                getString(R.string.menu_shelve), getString(R.string.menu_customer), getString(R.string.menu_supplier)};

        // Opens WmsTypeListFragment with true, the same as the inventory-setting branch of the
        // list handler.
        storeconfig.setOnClickListener(v -> mainActivity.fragmentHideShow(new WmsTypeListFragment(true), getString(R.string.menu_inventorysetting)));

        btprintsetting.setOnClickListener(v -> {
            Intent intent = new Intent();
            intent.setClass(getContext(), BluetoothSelectorActivity.class);
            startActivity(intent);
        });

        // The device's Android ID goes on a second line under either heading.
        String devInfo="ID:"+DeviceUtils.getAndroidID();
        // A null or empty company code falls back to the welcome string.
        if(Config.getCompanyCode()!=null&& Config.getCompanyCode().length()>0){
            textview_companyname.setText(Config.getCompanyCode()+"\r\n"+devInfo);
        }else{
            textview_companyname.setText(getString(R.string.app_wellcome)+"\r\n"+devInfo);
        }

        button_loginout.setOnClickListener(v -> DialogLoader.getInstance().showConfirmDialog(
                getContext(),
                getString(R.string.dialog_tip_exitsure),
                getString(R.string.dialog_title_button_ok),
                (dialog, which) -> {
                    // Confirm path: clears the debug flag, closes the dialog and posts code 34 for
                    // a subscriber to carry out the logout; the cancel path only closes the
                    // dialog.
                    Config.isDebug = false;
                    dialog.dismiss();

                    EventBus.getDefault().post(new MessageEvent(34));
                    dialog.dismiss();
                },
                getString(R.string.dialog_title_button_cancel),
                (dialog, which) -> {
                    dialog.dismiss();
                }
        ));

        // simple_list_item_1 rows are plain TextViews, which lets the click handler cast the row
        // view to TextView.
        ArrayAdapter<String> adapter_baseinfo = new ArrayAdapter<String>(getContext(), android.R.layout.simple_list_item_1, baseInfoArray);
        listview_baseinfo.setAdapter(adapter_baseinfo);
        listview_baseinfo.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(final AdapterView<?> parent, final View view, final int position, long id) {
                TextView tv = (TextView) view;
                String name = tv.getText().toString();
                // The screen is chosen by the displayed text, not by position, so reordering
                // baseInfoArray keeps each label opening the same screen; text that matches no
                // branch does nothing.
                if (name.equals(getString(R.string.menu_product))) {
                    mainActivity.fragmentHideShow(new ProductFragment(null), name);
                } else if (name.equals(getString(R.string.menu_supplier))) {
                    mainActivity.fragmentHideShow(new SupplierFragment(), name);
                } else if (name.equals(getString(R.string.menu_customer))) {
                    mainActivity.fragmentHideShow(new CustomerFragment(), name);
                } else if (name.equals(getString(R.string.menu_storehouse))) {
                    mainActivity.fragmentHideShow(new StoreFragment(), name);
                } else if (name.equals(getString(R.string.menu_shelve))) {
                    mainActivity.fragmentHideShow(new ShelveFragment(), name);
                } else if (name.equals("员工") || name.equals("基础设置")) {

                } else if (name.equals(getString(R.string.menu_outstorerecord))) {
                    WmsInfoListFragment fragment = new WmsInfoListFragment(0);
                    mainActivity.fragmentHideShow(fragment, name);
                } else if (name.equals(getString(R.string.menu_instorerecord))) {
                    WmsInfoListFragment fragment = new WmsInfoListFragment(1);
                    mainActivity.fragmentHideShow(fragment, name);
                } else if (name.equals(getString(R.string.menu_inventorysetting))) {
                    WmsTypeListFragment fragment = new WmsTypeListFragment(true);
                    mainActivity.fragmentHideShow(fragment, name);
                }
            }
        });

        // Shows "V" followed by the version name reported by AppUtils.
        textView_version.setText("V"+ AppUtils.getAppVersionName());
        // Tapping the version opens a fixed web page in a browser through ACTION_VIEW.
        textView_version.setOnClickListener(v -> {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse("https://www.pgyer.com/sampleapp"));
            startActivity(intent);
        });

        return view;
    }

}
