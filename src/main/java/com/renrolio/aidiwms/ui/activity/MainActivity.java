/*
 * Runs the warehouse app's main screen. A three-tab bar swaps fragments into one container, and a
 * scanner broadcast receiver turns scanned barcodes into product-detail screens. EventBus messages
 * drive logout, re-login, title changes and device configuration. Settings live in the static
 * Config holder and the "scanBroadcast" preferences file; onResume copies the saved values into
 * Config before it logs in again or registers the receiver, so that order matters. When working
 * online and the local customer table is empty, the presenter callbacks download stores,
 * customers, suppliers and products page by page into the local database.
 */
package com.renrolio.aidiwms.ui.activity;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.device.ScanDevice;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.DeviceUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.renrolio.aidiwms.R;
import com.renrolio.aidiwms.api.BaseInfoApiPresenter;
import com.renrolio.aidiwms.api.WmsApiPresenter;
import com.renrolio.aidiwms.base.MessageEvent;
import com.renrolio.aidiwms.bean.ApiResult;
import com.renrolio.aidiwms.bean.DeviceConfig;
import com.renrolio.aidiwms.common.Config;
import com.renrolio.aidiwms.componet.print.PrintManager;
import com.renrolio.aidiwms.db.greenDao.entity.CustomerInfo;
import com.renrolio.aidiwms.db.greenDao.entity.ProductInfo;
import com.renrolio.aidiwms.db.greenDao.entity.StoreInfo;
import com.renrolio.aidiwms.db.greenDao.entity.SupplierInfo;
import com.renrolio.aidiwms.db.greenDao.helper.CustomerInfoHelper;
import com.renrolio.aidiwms.db.greenDao.helper.ProductInfoHelper;
import com.renrolio.aidiwms.db.greenDao.helper.StoreInfoHelper;
import com.renrolio.aidiwms.db.greenDao.helper.SupplierInfoHelper;
import com.renrolio.aidiwms.ui.base.BaseActivity;
import com.renrolio.aidiwms.ui.fragment.HomeFragment;
import com.renrolio.aidiwms.ui.fragment.MoreFragment;
import com.renrolio.aidiwms.ui.fragment.ProductDetailFragment;
import com.renrolio.aidiwms.ui.fragment.WmsTypeListFragment;
import com.renrolio.aidiwms.ui.view.IBaseInfoView;
import com.renrolio.aidiwms.ui.view.IWmsView;
import com.renrolio.aidiwms.util.IMEIUtil;
import com.renrolio.aidiwms.util.LoadingUtil;
import com.renrolio.aidiwms.util.SettingSPUtils;
import com.tencent.bugly.crashreport.CrashReport;
import com.xuexiang.xui.XUI;
import com.xuexiang.xui.utils.WidgetUtils;
import com.xuexiang.xutil.app.ActivityUtils;
import com.xuexiang.xutil.app.BroadcastUtils;
import com.xuexiang.xutil.system.PermissionUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements both presenter view interfaces, so this instance receives the login, device-config,
 * product, stock-total and base-data replies.
 */
public class MainActivity extends BaseActivity implements IWmsView, IBaseInfoView {
    private final static String TAG = "MainActivity";
    @BindView(R.id.titleBar)
    Toolbar titleBar;
    @BindView(R.id.titleBar_title)
    TextView titleBar_title;
    @BindView(R.id.draw_layout)
    DrawerLayout draw_layout;
    @BindView(R.id.listViewMenu)
    ListView listViewMenu;

    @BindView(R.id.fragment_home)
    LinearLayout fragment_home;

    @BindView(R.id.tabs)
    TabLayout mTabLayout;

    private String[] menu = null;

    /**
     * A single receiver instance is registered and unregistered many times; it listens only while
     * the home title is shown and the activity is resumed.
     */
    BarCodeBroadCast barCodeBroadCast = new BarCodeBroadCast();

    /**
     * Created only when not working offline, so it stays null in offline mode; reLogin,
     * device-config requests and remote barcode lookups all call it.
     */
    public WmsApiPresenter wmsApiPresenter;
    /**
     * Created in onResume only when the local customer table is empty; the paging callbacks reuse
     * it to ask for later pages.
     */
    BaseInfoApiPresenter baseInfoApiPresenter;

    /**
     * Written on every fragment switch; currtFragment is read only by the debug log in
     * fragmentHideShow.
     */
    Fragment currtFragment = null;
    String currtMenuText = "";

    /**
     * Gains one entry per fragment switch, including empty strings for untitled screens; nothing
     * in this class removes entries.
     */
    List<String> titleList = new ArrayList<String>();
    /**
     * Time of the last back press that only showed the exit tip; starting at 0 makes the first
     * press always show the tip.
     */
    private long exitTime = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);

        XUI.initTheme(this);
        // Screens under 500 pixels tall lose the status and navigation bars to leave more room for
        // content.
        if (ScreenUtils.getScreenHeight() < 500) {
            BarUtils.setStatusBarVisibility(this, false);
            BarUtils.setNavBarVisibility(this, false);
        }

        menu = new String[]{
                getString(R.string.menu_home),
                getString(R.string.menu_product),
                getString(R.string.menu_storehouse),
                getString(R.string.menu_shelve),
                getString(R.string.menu_customer),
                getString(R.string.menu_supplier),
                getString(R.string.menu_outstorerecord),
                getString(R.string.menu_instorerecord),
                getString(R.string.menu_inventorysetting),
                getString(R.string.menu_bluetoothprinter)

        };
        if (!Config.isOffLineWork()) {
            wmsApiPresenter = new WmsApiPresenter(this);
        }
        // The back arrow pops one transaction; fragmentHideShow adds every switch to the back
        // stack, so this returns to the previous screen.
        titleBar.setNavigationOnClickListener(v -> getSupportFragmentManager().popBackStack());
        //注册事件
        if (!EventBus.getDefault().isRegistered(this)) {
            // The guard matters because EventBus throws if the same subscriber is registered
            // twice.
            EventBus.getDefault().register(this);
        }
        // initTab shows the home fragment at once, so the container is filled before the first
        // resume.
        initTab();
        if (Config.getScanBroadcastName() != "") {
            PrintManager.get().init();
        }
        // isLogin comes from BaseActivity; crash reporting starts only if the session is logged in
        // when the activity is created.
        if (isLogin == true) {
            CrashReport.initCrashReport(getApplicationContext(), "YOUR_BUGLY_APP_ID", false);
        }
    }

    /**
     * 初始化 Tab
     */
    private void initTab() {
        // The tab order here fixes positions 0, 1 and 2 that the selection listener switches on;
        // icons come from the custom-theme set when that setting is on.
        WidgetUtils.addTabWithoutRipple(mTabLayout,
                getString(R.string.menu_home),
                SettingSPUtils.getInstance().isUseCustomTheme() ? R.drawable.custom_selector_icon_tabbar_component : R.drawable.selector_icon_tabbar_component);
        WidgetUtils.addTabWithoutRipple(mTabLayout,
                getString(R.string.menu_query),
                SettingSPUtils.getInstance().isUseCustomTheme() ? R.drawable.custom_selector_icon_tabbar_util : R.drawable.selector_icon_tabbar_util);
        WidgetUtils.addTabWithoutRipple(mTabLayout,
                getString(R.string.menu_more),
                SettingSPUtils.getInstance().isUseCustomTheme() ? R.drawable.custom_selector_icon_tabbar_expand : R.drawable.selector_icon_tabbar_expand);
        WidgetUtils.setTabLayoutTextFont(mTabLayout);

        // The listener is attached after the tabs are added, so the first tab's automatic
        // selection never reaches it; home is shown here directly instead.
        fragmentHideShow(new HomeFragment(), getString(R.string.menu_home));

        //Tab 选择监听
        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Each selection builds a new fragment instance, so tab screens do not keep their
                // state across switches; reselecting a tab does nothing.
                switch (tab.getPosition()) {
                    case 0:
                        fragmentHideShow(new HomeFragment(), getString(R.string.menu_home));
                        break;
                    case 1:
                        fragmentHideShow(new WmsTypeListFragment(false), getString(R.string.menu_query));
                        break;
                    case 2:
                        fragmentHideShow(new MoreFragment(), getString(R.string.menu_more));
                        break;
                    default:

                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

    }

    /**
     * Returns the first fragment that is attached and has its menu visible, or null when none
     * matches, for example before any transaction has run.
     */
    public Fragment showFragmentName() {
        List<Fragment> fragments = getSupportFragmentManager().getFragments();
        for (int i = 0; i < fragments.size(); i++) {
            Fragment fragment = fragments.get(i);
            if (fragment != null && fragment.isAdded() && fragment.isMenuVisible()) {
                return fragment;
            }
        }
        return null;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Passes every activity result to all current fragments, so each fragment has to ignore
        // request codes it did not start.
        if (getSupportFragmentManager().getFragments() != null && getSupportFragmentManager().getFragments().size() > 0)
            for (Fragment fragment : getSupportFragmentManager().getFragments())
                fragment.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 设置标题
     *
     * @param title
     */
    public void setTitleBar_title(String title) {
        titleBar_title.setText(title);
        // Any title other than the three tab titles counts as a sub-screen and gets a back arrow;
        // tab titles clear it. Example: a product detail title shows the chevron, and switching
        // back to the home title removes it.
        if (!titleBar_title.getText().toString().equals(getString(R.string.menu_home)) &&
                !titleBar_title.getText().toString().equals(getString(R.string.menu_query)) &&
                !titleBar_title.getText().toString().equals(getString(R.string.menu_more))) {
            titleBar.setNavigationIcon(R.drawable.ic_baseline_chevron_left_24);
        } else {
            titleBar.setNavigationIcon(null);
        }
    }

    /**
     * 显示fragment
     *
     * @param fragment
     */
    public void fragmentHideShow(Fragment fragment) {
        // Passes empty menu text, so the title bar keeps its current text and the back-stack entry
        // has an empty name; used for detail screens.
        fragmentHideShow(fragment, "");
    }

    /**
     * fragment切换显示
     *
     * @param fragment
     * @param menuText
     */
    public void fragmentHideShow(Fragment fragment, String menuText) {
        titleList.add(menuText);
        if (currtFragment != null)
            LogUtils.d("fragmentHideShow," + currtFragment.getClass() + "?=" + fragment.getClass());
        LogUtils.d("fragmentHideShow," + fragment.getClass().toString() + "," + menuText);

        //标题隐藏或显示
        if (menuText != "") {
            // Only a non-empty menu text replaces the title; otherwise the title is left to
            // setTitleBar_title.
            titleBar_title.setText(menuText);
        }

        //切换Fragment
        Bundle data = new Bundle();
        // The menu text reaches the new fragment as its "TITLE" argument; arguments are set before
        // the transaction commits, while the fragment is not yet attached.
        data.putString("TITLE", menuText);
        fragment.setArguments(data);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // replace removes whatever the container holds and tags the new fragment with its class
        // name; the back-stack entry lets the title-bar arrow undo this step.
        transaction.replace(R.id.fragment_home, fragment, fragment.getClass().toString());
        transaction.addToBackStack(menuText);
        transaction.commit();

        //监听广播
        if (titleBar_title.getText().toString().equals(getString(R.string.menu_home))
                && menuText.equals(getString(R.string.menu_home))) {
            // Scans are heard only on the home screen: both the current title and this call's menu
            // text must equal the home text, otherwise the receiver is removed.
            BroadcastUtils.registerReceiver(MainActivity.this, barCodeBroadCast, Config.getScanBroadcastName());
        } else BroadcastUtils.unregisterReceiver(this, barCodeBroadCast);

        currtFragment = fragment;
        currtMenuText = menuText;
    }

    @Override
    public void onResume() {
        super.onResume();
        LogUtils.d("onResume");
        // Not being logged in opens LoginActivity, but the rest of onResume still runs.
        if (isLogin != true) ActivityUtils.startActivity(LoginActivity.class);   //没登陆，跳转登陆窗口
        // For this one broadcast action, the built-in ScanDevice output mode is switched before
        // listening.
        if (Config.getScanBroadcastName().equals("scan.rcv.message")) {
            new ScanDevice().setOutScanMode(0);
        }
        if (Config.isOffLineWork() == false) {
            // Each resume overwrites Config with the saved credentials, company, scanner broadcast
            // and token, so values set in Config elsewhere survive only if they were also written
            // to this file.
            SharedPreferences sp = getSharedPreferences("scanBroadCast", MODE_PRIVATE);
            Config.setCompanyCode(sp.getString("companycode", ""));
            Config.setuName(sp.getString("username", ""));
            Config.setuPassWord(sp.getString("password", ""));
            String scanBroadcastName = sp.getString("name", "");
            String setScanBroadcaseKey = sp.getString("key", "");
            String token = sp.getString("token", "");
            int companyid = sp.getInt("companyid", 0);
            Config.setScanBroadcastName(scanBroadcastName);
            Config.setScanBroadcaseKey(setScanBroadcaseKey);
            Config.setCompanyID(companyid);
            Config.setToken(token);
            // With no token but all three saved credentials present, a device login starts; its
            // reply arrives in deviceLogin.
            if (Config.getToken() == null || Config.getToken() == "") {
                if (Config.getCompanyCode() != "" && Config.getuName() != "" && Config.getuPassWord() != "") {
                    reLogin();
                }
            }
            //获取基本信息
            if (CustomerInfoHelper.getInstance().getCount() <= 0) {
                // The customer count alone decides whether base data is downloaded; an empty
                // customer table triggers a fresh download of all four lists.
                baseInfoApiPresenter = new BaseInfoApiPresenter(this);
                // All four page counters restart at 1, so the first reply of each list clears its
                // table before inserting.
                pageIndex_product = pageIndex_store = pageIndex_customer = pageIndex_supplier = 1;
                // Each list starts with page 1 of 100 rows; the matching callback asks for the
                // later pages.
                baseInfoApiPresenter.getStoreList(1, 100);
                baseInfoApiPresenter.getCustomerList(1, 100);
                baseInfoApiPresenter.getSupplierList(1, 100);
                baseInfoApiPresenter.getProductList(1, 100);
            }
        }
        // The receiver is registered after Config was refreshed above, so it listens for the
        // stored broadcast action.
        if (titleBar_title.getText().toString().equals(getString(R.string.menu_home))) {
            BroadcastUtils.registerReceiver(MainActivity.this, barCodeBroadCast, Config.getScanBroadcastName());
            // Shows the active broadcast action and extra key on every resume while the home
            // screen is showing.
            ToastUtils.showShort("broadcast：" + Config.getScanBroadcastName() + "," + Config.getScanBroadcaseKey());
        } else {
            BroadcastUtils.unregisterReceiver(this, barCodeBroadCast);
        }
        //申请权限
        if (!PermissionUtils.isGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE)) {
            // Only the two storage permissions are checked, but when either is missing, phone
            // state, camera and fine location are requested as well.
            PermissionUtils.permission(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.READ_PHONE_STATE,
                    Manifest.permission.CAMERA,
                    Manifest.permission.ACCESS_FINE_LOCATION).request();
        }

    }

    @Override
    public void onPause() {
        super.onPause();
        LogUtils.d("onPause");
        // The receiver is dropped while paused; onResume registers it again if the home screen is
        // showing.
        BroadcastUtils.unregisterReceiver(this, barCodeBroadCast);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        LogUtils.d("onRestart");
    }

    @Override
    public void onBackPressed() {
        exit();
    }

    private void exit() {   //退出方法
        // A press more than 2000 ms after the last tip shows the tip again and records the time; a
        // press within 2000 ms goes to the launcher. Example: presses at 10000 and 11500 ms leave
        // the app; presses at 10000 and 12500 ms only show the tip twice.
        if ((System.currentTimeMillis() - exitTime) > 2000) {  //两次按返回键间隔超过2秒时只提示
            Toast.makeText(getApplicationContext(), getString(R.string.activity_showtip_pressexit), Toast.LENGTH_SHORT).show();
            exitTime = System.currentTimeMillis();
        } else {
            //回到桌面
            Intent i = new Intent();
            // The home-category intent brings the launcher to the front without finishing this
            // activity.
            i.setAction(Intent.ACTION_MAIN);
            i.addCategory(Intent.CATEGORY_HOME);
            startActivity(i);
        }
    }

    /**
     * Returns true once a device login request has been sent, not when it succeeds; the result is
     * handled later in deviceLogin or onError.
     */
    private boolean reLogin() {
        SharedPreferences sp = getSharedPreferences("scanBroadCast", MODE_PRIVATE);
        // Saved preferences win here; the Config values are only fallbacks for keys that were
        // never written.
        String companycode = sp.getString("companycode", Config.getCompanyCode());
        String username = sp.getString("username", Config.getuName());
        String password = sp.getString("password", Config.getuPassWord());
        // Any empty credential stops here with false, which the event handler treats as a reason
        // to log out.
        if (companycode == null || companycode.isEmpty() ||
                username.isEmpty() || password.isEmpty()) {
            return false;
        }
        // The login body combines device identifiers (IMEI, MAC address sent as "sn", Android ID,
        // model) with the company code and user credentials.
        Map<String, Object> requestParams = new HashMap<>();
        requestParams.put("imei", IMEIUtil.getIMEI1(this));
        requestParams.put("sn", DeviceUtils.getMacAddress());
        requestParams.put("androidid", DeviceUtils.getAndroidID());
        requestParams.put("model", DeviceUtils.getModel());
        requestParams.put("companycode", companycode);
        requestParams.put("uname", username);
        requestParams.put("upass", password);
        // Relies on wmsApiPresenter, which onCreate creates only when not working offline.
        wmsApiPresenter.deviceLogin(requestParams);
        // The loading dialog stays up until deviceLogin or onError closes it.
        LoadingUtil.showLoading(this);
        return true;
    }

    /**
     * 接收事件信息 为在非主线程内调用 UI
     */
    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent messageEvent) {
        // Runs on the main thread, so network callbacks and the scan receiver can post events here
        // to change the UI.
        switch (messageEvent.getMsgCode()) {
            // Logout clears Config and the saved token and credentials; commit writes
            // synchronously, so the preferences are already empty when LoginActivity starts.
            case 34:  //关闭主界面
                Config.setOffLineWork(false);
                Config.setToken("");
                Config.setuName("");
                Config.setuPassWord("");
                Config.setCompanyCode("");
                SharedPreferences sp = getSharedPreferences("scanBroadCast", MODE_PRIVATE);
                SharedPreferences.Editor editor = sp.edit();
                editor.putString("token", "");
                editor.putString("companycode", "");
                editor.putString("username", "");
                editor.putString("password", "");
                editor.commit();
                Intent intent = new Intent();
                // FLAG_ACTIVITY_CLEAR_TOP together with finish() leaves the login screen in place
                // of this activity.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.setClass(this, LoginActivity.class);
                startActivity(intent);
                finish();
                break;
            case 21:  //重新登录
                // An empty username, or reLogin finding incomplete saved credentials, turns a
                // re-login request into a logout by posting event 34 back to this same handler.
                if (Config.getuName() == null || Config.getuName() == "") {
                    LogUtils.d("Config.getuName()==null，跳出登录界面");
                    EventBus.getDefault().post(new MessageEvent(34));
                    break;
                }
                if (reLogin() == false) {
                    LogUtils.d("Config.getuName()==null，跳出登录界面");
                    EventBus.getDefault().post(new MessageEvent(34));
                    break;
                }
                break;
            case 64:  //更新标题
                // The event object's toString becomes the title, which also decides whether the
                // back arrow is shown.
                setTitleBar_title(messageEvent.getEventObj().toString());
                break;
            case 65:  //获取设备配置
                // Requests this device's configuration by its identifiers; the reply is handled in
                // getDeviceConfig.
                wmsApiPresenter.getDeviceConfig(IMEIUtil.getIMEI1(this), DeviceUtils.getMacAddress(),
                        DeviceUtils.getAndroidID(), DeviceUtils.getModel());
                break;
            case 36:  //登陆成功调用
                // Shows a new home fragment; because the menu text is the home text, this also
                // registers the scan receiver.
                fragmentHideShow(new HomeFragment(), getString(R.string.menu_home));
                break;
            case 37:  //打开商品详情
                ProductInfo product = (ProductInfo) messageEvent.getEventObj();
                // The event object must be a ProductInfo; the detail screen gets empty menu text,
                // which also unregisters the scan receiver.
                fragmentHideShow(new ProductDetailFragment(product));
                break;
            case 39: //更新广播
                // Registers the receiver again with the current Config broadcast name, for use
                // after that name changes.
                BroadcastUtils.registerReceiver(MainActivity.this, barCodeBroadCast, Config.getScanBroadcastName());
                break;
            default:
                break;
        }
    }

    /**
     * Turns a scanner broadcast into a product lookup: the local database is tried first, and the
     * server only when working online.
     */
    class BarCodeBroadCast extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Both the action and the extra key come from Config, so they follow whatever onResume
            // or a login reply last stored there.
            if (intent.getAction().equals(Config.getScanBroadcastName())) {  //根据广播 key 获取条码
                String data = intent.getStringExtra(Config.getScanBroadcaseKey());
                // A broadcast without the configured extra is ignored.
                if (data == null) return;
                ToastUtils.showShort(data);
                // The scanned text is used as the lookup key in the local product table.
                ProductInfo product = ProductInfoHelper.getInstance().getProductInfo(data);
                if (product != null)   //本地查询到商品，打开商品详情
                {
                    // Event 37 is handled in onMessageEvent, which opens the product detail
                    // fragment.
                    EventBus.getDefault().post(new MessageEvent(37, product));
                } else {
                    // When offline with no local match, only the toast is shown.
                    if (!Config.isOffLineWork()) {
                        LoadingUtil.showLoading(MainActivity.this);
                        // The reply arrives in getProductInfo, which closes the loading dialog.
                        wmsApiPresenter.getProductInfo(data);
                    }
                }

            }
        }
    }

    /**
     * Stores one page and requests the next until the page count derived from "count" is reached;
     * the store, customer and supplier callbacks follow the same steps with their own counters.
     */
    @Override
    public void getProductList(ApiResult<JsonObject> apiResult) {
        if (apiResult.getSuccess()) {
            JsonObject jo = apiResult.getResult();
            // "count" is the server's total number of rows, not the size of this page; a count of
            // 0 stops paging and leaves the table untouched.
            int count = jo.get("count").getAsInt();
            if (count > 0) {
                // A missing or JSON-null "data" still advances the page counter, so paging
                // continues past an empty page.
                if (jo.get("data") != null && !jo.get("data").toString().equals("null")) {
                    JsonArray array = jo.getAsJsonArray("data");
                    //将 JsonArray 转成列表
                    Type userListType = new TypeToken<ArrayList<ProductInfo>>() {
                    }.getType();
                    ArrayList<ProductInfo> productInfoList = new Gson().fromJson(array.toString(), userListType);
                    // Only the first page clears the table and later pages append, so a full
                    // download replaces the old data.
                    if (pageIndex_product == 1) ProductInfoHelper.getInstance().deleteall();   //第一页时全部重置
                    ProductInfoHelper.getInstance().add(productInfoList);
                }
                //判断如果分页数小于总条数，就继续读取下一页
                pageIndex_product++;
                // (count + 100 - 1) / 100 is the page count rounded up. Example: count 250 gives 3
                // pages; after page 1 the counter becomes 2 and page 2 is requested, and after
                // page 3 it becomes 4 and paging stops.
                if (pageIndex_product <= (count + 100 - 1) / 100)
                    baseInfoApiPresenter.getProductList(pageIndex_product, 100);
            }
        }
    }

    /**
     * Next-page counters, one per base-data list; onResume resets all four to 1 before a download
     * starts.
     */
    int pageIndex_product = 1;
    int pageIndex_store = 1;
    int pageIndex_customer = 1;
    int pageIndex_supplier = 1;

    /**
     * Same paging as getProductList, for store records with their own counter.
     */
    @Override
    public void getStoreList(ApiResult<JsonObject> apiResult) {
        if (apiResult.getSuccess()) {
            JsonObject jo = apiResult.getResult();
            int count = jo.get("count").getAsInt();
            if (count > 0) {
                if (jo.get("data") != null && !jo.get("data").toString().equals("null")) {
                    JsonArray array = jo.getAsJsonArray("data");
                    //将 JsonArray 转成列表
                    Type userListType = new TypeToken<ArrayList<StoreInfo>>() {
                    }.getType();
                    ArrayList<StoreInfo> storeInfoList = new Gson().fromJson(array.toString(), userListType);
                    // As with products, the table is cleared only on page 1.
                    if (pageIndex_store == 1) StoreInfoHelper.getInstance().deleteAll();   //第一页时全部重置
                    StoreInfoHelper.getInstance().add(storeInfoList);
                }
                //判断如果分页数小于总条数，就继续读取下一页
                pageIndex_store++;
                // Same rounded-up page count, at 100 rows per request.
                if (pageIndex_store <= (count + 100 - 1) / 100)
                    baseInfoApiPresenter.getStoreList(pageIndex_store, 100);
            }
        }
    }

    /**
     * Customer paging; the customer count is also what onResume checks to decide whether to
     * download at all.
     */
    @Override
    public void getCustomersList(ApiResult<JsonObject> apiResult) {
        if (apiResult.getSuccess()) {
            JsonObject jo = apiResult.getResult();
            int count = jo.get("count").getAsInt();
            if (count > 0) {
                if (jo.get("data") != null && !jo.get("data").toString().equals("null")) {
                    JsonArray array = jo.getAsJsonArray("data");
                    //将 JsonArray 转成列表
                    Type userListType = new TypeToken<ArrayList<CustomerInfo>>() {
                    }.getType();
                    ArrayList<CustomerInfo> customerInfoList = new Gson().fromJson(array.toString(), userListType);
                    if (pageIndex_customer == 1) CustomerInfoHelper.getInstance().deleteAll();   //第一页时全部重置
                    CustomerInfoHelper.getInstance().add(customerInfoList);
                }
                //判断如果分页数小于总条数，就继续读取下一页
                pageIndex_customer++;
                if (pageIndex_customer <= (count + 100 - 1) / 100)
                    baseInfoApiPresenter.getCustomerList(pageIndex_customer, 100);
            }
        }
    }

    /**
     * Supplier paging, with the same steps as the other lists.
     */
    @Override
    public void getSupplierList(ApiResult<JsonObject> apiResult) {
        if (apiResult.getSuccess()) {
            JsonObject jo = apiResult.getResult();
            int count = jo.get("count").getAsInt();
            if (count > 0) {
                if (jo.get("data") != null && !jo.get("data").toString().equals("null")) {
                    JsonArray array = jo.getAsJsonArray("data");
                    //将 JsonArray 转成列表
                    Type userListType = new TypeToken<ArrayList<SupplierInfo>>() {
                    }.getType();
                    ArrayList<SupplierInfo> supplierInfoList = new Gson().fromJson(array.toString(), userListType);
                    if (pageIndex_supplier == 1) SupplierInfoHelper.getInstance().deleteAll();   //第一页时全部重置
                    SupplierInfoHelper.getInstance().add(supplierInfoList);
                }
                //判断如果分页数小于总条数，就继续读取下一页
                pageIndex_supplier++;
                if (pageIndex_supplier <= (count + 100 - 1) / 100)
                    baseInfoApiPresenter.getSupplierList(pageIndex_supplier, 100);
            }
        }
    }

    /**
     * On success, the scanner broadcast action and extra key go into both Config and preferences,
     * so the next onResume keeps them.
     */
    @Override
    public void getDeviceConfig(ApiResult<DeviceConfig> apiResult) {
        if (apiResult.getSuccess()) {
            DeviceConfig deviceConfig = apiResult.getResult();
            Config.setScanBroadcastName(deviceConfig.getScanBroadcastName());
            Config.setScanBroadcaseKey(deviceConfig.getScanBroadcastKey());
            SharedPreferences sp = getSharedPreferences("scanBroadCast", MODE_PRIVATE);
            SharedPreferences.Editor editor = sp.edit();
            editor.putString("name", deviceConfig.getScanBroadcastName());
            editor.putString("key", deviceConfig.getScanBroadcastKey());
            editor.commit();

            // Event 36 shows a new home fragment, which registers the receiver with the new
            // broadcast name.
            EventBus.getDefault().post(new MessageEvent(36));

        }
        // The server message is shown whether or not the request succeeded.
        showTip(apiResult.getMsg());
    }

    @Override
    public void deviceLogin(ApiResult<JsonObject> apiResult) {
        // Closes the dialog opened by reLogin before the reply is handled.
        LoadingUtil.closeLoading();
        if (apiResult.getSuccess()) {
            JsonObject jo = apiResult.getResult();
            //广播信息
            JsonObject deviceoob = jo.getAsJsonObject("deviceconfig");
            Config.setScanBroadcastName(deviceoob.get("scanBroadcastName").getAsString());
            Config.setScanBroadcaseKey(deviceoob.get("scanBroadcastKey").getAsString());
            Config.setCompanyID(Integer.parseInt(deviceoob.get("companyID").getAsString()));
            Config.setToken(deviceoob.get("token").getAsString());
            //mqtt服务器信息
            JsonObject mqttoob = jo.getAsJsonObject("mqttserver");
            Config.setMqttServer(mqttoob.get("server").getAsString());
            Config.setMqttServerPort(mqttoob.get("port").getAsInt());
            Config.setMqttClientId(mqttoob.get("clientId").getAsString());
            Config.setMqttUserName(mqttoob.get("username").getAsString());
            Config.setMqttPassWord(mqttoob.get("password").getAsString());
            Config.setMqttSsl(mqttoob.get("ssl").getAsBoolean());
            //保持设置
            SharedPreferences sp = getSharedPreferences("scanBroadCast", MODE_PRIVATE);
            SharedPreferences.Editor editor = sp.edit();
            editor.putString("name", Config.getScanBroadcastName());
            editor.putString("key", Config.getScanBroadcaseKey());
            editor.putString("token", Config.getToken());
            editor.putInt("companyid", Config.getCompanyID());
            editor.commit();
            //更新UI
            EventBus.getDefault().post(new MessageEvent(36));
        } else {
            // A failed device login logs out through event 34, which clears the stored
            // credentials.
            EventBus.getDefault().post(new MessageEvent(34));
        }
    }

    @Override
    public void getProductInfo(ApiResult<JsonObject> apiResult) {
        LoadingUtil.closeLoading();
        if (apiResult.getSuccess()) {
            JsonObject jo = apiResult.getResult();
            // "data" must be a JSON object; a missing, null or array value leaves the product
            // unopened.
            JsonObject data = jo.get("data") != null && jo.get("data").isJsonObject() ? jo.get("data").getAsJsonObject() : null;
            if (data != null) {
                //将Json的String 转成一个ProductInfo对象
                Gson gson = new Gson();
                Type oderInfoType = new TypeToken<ProductInfo>() {
                }.getType();
                ProductInfo product = gson.fromJson(data.toString(), oderInfoType);
                if (product != null) {
                    // Uses the same event as a local scan hit, so remote and local products open
                    // the same way.
                    EventBus.getDefault().post(new MessageEvent(37, product));
                }
            }
        }
    }


    @Override
    public void queryWmsTotal(ApiResult<JsonObject> apiResult) {
        if (apiResult.getSuccess()) {
            JsonObject jo = apiResult.getResult().getAsJsonObject("data");
            // Posts the "data" object of the stock totals as event 40 for its subscribers; on
            // failure only a log line is written.
            EventBus.getDefault().post(new MessageEvent(40, jo));
        } else {
            LogUtils.e("库存统计更新失败,", apiResult.toString());
        }

    }

    @Override
    public void createProduct(ApiResult<JsonObject> apiResult) {

    }

    /**
     * Shared error path for presenter requests: closes any loading dialog and shows the error
     * text.
     */
    @Override
    public void onError(String errorStr) {
        closeLoading();
        showTip(errorStr);
    }
}
