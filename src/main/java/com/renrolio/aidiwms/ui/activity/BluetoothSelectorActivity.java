/*
 * Lets the user pick a Bluetooth printer from a list of paired devices and a list of devices found
 * by scanning, then connects to it through the shared PrintManager. onCreate binds the views,
 * initData builds one adapter over each backing list and registers this activity as the
 * PrintManager status listener, and a first scan is started. Scan results and adapter and
 * connection state changes arrive as MessageEvents on the main thread, while PrintManager also
 * calls onConnect and onDisConnect directly. A click stores selectedItem and disables both lists
 * until a success path saves it under BOUND_DEVICE and finishes, or a failure re-enables them.
 */
package com.renrolio.aidiwms.ui.activity;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.renrolio.aidiwms.R;
import com.renrolio.aidiwms.base.MessageEvent;
import com.renrolio.aidiwms.componet.print.DeviceItem;
import com.renrolio.aidiwms.componet.print.PrintManager;
import com.renrolio.aidiwms.componet.print.bluetooth.BluetoothHelper;
import com.renrolio.aidiwms.ui.adapter.BluetoothDeviceAdapter;
import com.renrolio.aidiwms.ui.base.BaseActivity;
import com.renrolio.aidiwms.util.PreferenceUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BluetoothSelectorActivity extends BaseActivity implements PrintManager.BltConnStatusListener {

    //蓝牙设备列表：所有设备，配对设备
    private List<DeviceItem> boundedDeviceList = new ArrayList<>();
    private List<DeviceItem> searchDeviceList = new ArrayList<>();

    private BluetoothDeviceAdapter searchAdapter;
    private BluetoothDeviceAdapter boundedAdapter;

    private BluetoothHelper bluetoothHelper;
    private PrintManager printManager;

    //注意，是被点击选中的设备，不一定是连接成功了的
    private DeviceItem selectedItem;

    @BindView(R.id.back_ico)
    ImageView toolbarBack;
    @BindView(R.id.buton_search)
    Button buton_search;
    @BindView(R.id.activity_bluetooth_paired_list)
    ListView boundedList;
    @BindView(R.id.activity_bluetooth_search_list)
    ListView searchList;

    /**
     * Preference key under which the selected DeviceItem is saved once a connection succeeds.
     */
    public static final String BOUND_DEVICE = "bound_device";

    /**
     * Creates the adapters, so it has to run before onCreate passes them to the ListViews; if
     * Bluetooth is off it only asks to turn it on, and the later STATE_ON event restarts the scan.
     */
    public void initData() {
        searchAdapter = new BluetoothDeviceAdapter(searchDeviceList);
        boundedAdapter = new BluetoothDeviceAdapter(boundedDeviceList);
        printManager = PrintManager.get();
        printManager.setBltStatusListener(this);
        bluetoothHelper = new BluetoothHelper(this);

        if (!bluetoothHelper.isEnable()) {
            bluetoothHelper.open();
        }
    }
    private void initToolbar() {
        //设置返回按钮
        toolbarBack.setVisibility(View.VISIBLE);

        toolbarBack.setOnClickListener(view -> onBackPressed());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bluetooth_selector);


        // Binding must come before initToolbar and the setAdapter calls, which use the bound
        // views.
        ButterKnife.bind(this);
        initData();

        initToolbar();

        boundedList.setAdapter(boundedAdapter);
        searchList.setAdapter(searchAdapter);

        // Also reloads the paired list at once, so it is filled before any scan result arrives.
        startSearchBltDevice();
        bindEvent();
    }

    private void bindEvent() {
        buton_search.setOnClickListener(view -> {
            startSearchBltDevice();
        });

        searchList.setOnItemClickListener((adapter, view, position, id) -> {

            // position indexes searchDeviceList directly; status 2 is the same value the
            // connection-state case 2 sets.
            selectedItem = searchDeviceList.get(position);
            printManager.connect2BltPrinter(selectedItem.getDeviceAddr());
            selectedItem.setDeviceStatus(2);
            notifySearchDataChanged();

            //连接蓝牙的过程中禁止选择列表项
            searchList.setEnabled(false);
            boundedList.setEnabled(false);

        });

        // Same flow as the search list, but selectedItem now points into boundedDeviceList.
        boundedList.setOnItemClickListener((adapter, view, position, id) -> {

            selectedItem = boundedDeviceList.get(position);
            printManager.connect2BltPrinter(selectedItem.getDeviceAddr());
            selectedItem.setDeviceStatus(2);
            notifyBoundedDataChanged();

            //连接蓝牙的过程中禁止选择列表项
            searchList.setEnabled(false);
            boundedList.setEnabled(false);
        });
    }

    /**
     * 更新已近配对的设备信息
     */
    private void updateBoundedDevice() {
        // Rebuilds the paired list from the current bonded set; each entry starts with status 3,
        // the value scanned devices also get.
        boundedDeviceList.clear();
        Set<BluetoothDevice> bondedDevice = bluetoothHelper.getBondedDevice();
        List<DeviceItem> itemList = new ArrayList<>();
        for (BluetoothDevice device : bondedDevice) {
            itemList.add(new DeviceItem(device.getName(), device.getAddress(), 3));
        }
        boundedDeviceList.addAll(itemList);

        boundedList.postDelayed(() -> {
            notifyBoundedDataChanged();
        }, 200);
    }

    /**
     * 搜索蓝牙设备
     */
    private boolean startSearchBltDevice() {

        if (!bluetoothHelper.supportBluetooth()) {
            ToastUtils.showShort(R.string.bluetooth_not_support);
            finish();
        } else if (!bluetoothHelper.isEnable()) {
            bluetoothHelper.open();
        } else {
            bluetoothHelper.scanDevice();
        }

        //刷新蓝牙设备列表
        searchDeviceList.clear();
        searchAdapter.notifyDataSetChanged();

        updateBoundedDevice();

        return true;
    }


    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {

        // Code 19 carries a BluetoothDevice and codes 20 and 22 carry an integer state, so the
        // casts depend on the sender keeping that pairing.
        switch (event.getMsgCode()) {
            case 19://扫描到设备
                BluetoothDevice btDevice = (BluetoothDevice) event.getEventObj();
                DeviceItem item = new DeviceItem(btDevice.getName(), btDevice.getAddress(), 3);
                LogUtils.i(btDevice.getName() + ":" + btDevice.getAddress());
                // Results are appended with no duplicate check, so a device reported twice is
                // listed twice.
                searchDeviceList.add(item);

                notifySearchDataChanged();
                break;

            case 22://蓝牙状态改变
                switch ((int) event.getEventObj()) {
                    case BluetoothAdapter.STATE_TURNING_ON:
                        LogUtils.i("BluetoothAdapter.STATE_TURNING_ON---");
                        break;
                    case BluetoothAdapter.STATE_TURNING_OFF:
                        if (bluetoothHelper.isScanning()) {
                            bluetoothHelper.stopScan();
                        }
                        ToastUtils.showShort(R.string.bluetooth_off_alert);
                        break;
                    // Both lists are emptied when the adapter is fully off; they fill again on
                    // STATE_ON through startSearchBltDevice.
                    case BluetoothAdapter.STATE_OFF:
                        boundedDeviceList.clear();
                        searchDeviceList.clear();

                        notifySearchDataChanged();
                        notifyBoundedDataChanged();
                        break;
                    case BluetoothAdapter.STATE_ON:
                        startSearchBltDevice();
                        break;
                }
                break;
            case 20://蓝牙连接状态改变
                int state = (int) event.getEventObj();
                switch (state) {
                    // State 3 takes the same success path as onConnect: status 1, the item saved
                    // under BOUND_DEVICE, then finish, which runs even with no selection.
                    case 3:
                        if (selectedItem != null) {
                            selectedItem.setDeviceStatus(1);
                            ToastUtils.showLong(R.string.connect_success);
                            PreferenceUtil.saveObject(BOUND_DEVICE, selectedItem);
                        }
                        finish();
                        break;
                    // States 0 and 1 both set the selected item back to status 3 and re-enable the
                    // lists so another device can be chosen.
                    case 0:
                    case 1:
                        if (selectedItem != null) {
                            selectedItem.setDeviceStatus(3);
                            ToastUtils.showShort(R.string.connect_failure);

                            notifyBoundedDataChanged();
                            notifySearchDataChanged();

                            searchList.setEnabled(true);
                            boundedList.setEnabled(true);
                        }

                        break;
                    case 2:
                        if (selectedItem != null) {
                            selectedItem.setDeviceStatus(2);
                        }
                        break;

                }
                break;
        }
    }

    /**
     * Sets the ListView height to the sum of the measured row heights plus one divider between
     * each pair of rows, so every row is laid out at once; e.g. three 48 px rows with a 1 px
     * divider give 48*3 + 1*2 = 146 px.
     */
    public void setListViewHeightBasedOnChildren(ListView listView) {
        if (listView == null) {
            return;
        }
        // 获取ListView对应的Adapter
        ListAdapter listAdapter = listView.getAdapter();
        if (listAdapter == null) {
            return;
        }

        int totalHeight = 0;
        int mesureSpec = View.MeasureSpec.makeMeasureSpec(listView.getWidth(), View.MeasureSpec.AT_MOST);
        View listItem = null;
        for (int i = 0; i < listAdapter.getCount(); i++) { // listAdapter.getCount()返回数据项的数目
            // The previous row view is passed back as the convert view, so the adapter may reuse
            // one view for every measurement.
            listItem = listAdapter.getView(i, listItem, listView);


            if (i == 0) {
                listItem.setLayoutParams(new ViewGroup.LayoutParams(mesureSpec, ViewGroup.LayoutParams.WRAP_CONTENT));
            }

            listItem.measure(mesureSpec, 0); // 计算子项View 的宽高
            totalHeight += listItem.getMeasuredHeight(); // 统计所有子项的总高度
        }

        ViewGroup.LayoutParams params = listView.getLayoutParams();
        params.height = totalHeight + (listView.getDividerHeight() * (listAdapter.getCount() - 1));
        // listView.getDividerHeight()获取子项间分隔符占用的高度
        // params.height最后得到整个ListView完整显示需要的高度
        listView.setLayoutParams(params);
        listView.requestLayout();
    }


    /**
     * Both notify helpers do nothing while the adapter is still null, before initData has run.
     */
    private void notifySearchDataChanged() {
        if (searchAdapter != null) {
            searchAdapter.notifyDataSetChanged();
            setListViewHeightBasedOnChildren(searchList);
        }
    }

    private void notifyBoundedDataChanged() {
        if (boundedAdapter != null) {
            boundedAdapter.notifyDataSetChanged();
            setListViewHeightBasedOnChildren(boundedList);
        }
    }

    /**
     * Clearing the listener stops PrintManager from calling back into this activity after it is
     * destroyed.
     */
    @Override
    protected void onDestroy() {
        bluetoothHelper.stopScan();
        printManager.setBltStatusListener(null);
        super.onDestroy();
    }

    /**
     * Direct listener path for a successful connection; unlike state 3 it also refreshes and
     * re-enables the lists before finishing.
     */
    @Override
    public void onConnect() {
        if (selectedItem != null) {
            ToastUtils.showLong(R.string.connect_success);
            PreferenceUtil.saveObject(BOUND_DEVICE, selectedItem);
            selectedItem.setDeviceStatus(1);
            notifyBoundedDataChanged();
            notifySearchDataChanged();

            searchList.setEnabled(true);
            boundedList.setEnabled(true);
        }
        finish();
    }

    @Override
    public void onMessage(String content) {

    }

    /**
     * Does not finish the screen; the null checks let it run even when the list fields are not
     * set.
     */
    @Override
    public void onDisConnect() {
        if (selectedItem != null) {
            selectedItem.setDeviceStatus(3);
        }

        notifyBoundedDataChanged();
        notifySearchDataChanged();

        if (searchList != null) {
            searchList.setEnabled(true);
        }

        if (boundedList != null) {
            boundedList.setEnabled(true);
        }
    }

    @Override
    public void onBltOpen() {
        LogUtils.i("blt open");
    }

    @Override
    public void onBltClose() {

    }
}
