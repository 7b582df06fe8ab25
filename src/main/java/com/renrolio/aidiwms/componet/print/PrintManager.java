/*
 * Holds one process-wide manager that picks a printer backend for the device, keeps it in
 * mPrinter, and turns receipts, product labels and shelf labels into PrintInfo lists for it. init
 * chooses by Build brand, model and device: Sunmi, Lanchang or QS printers are created and
 * connected at once, and any other device schedules a Bluetooth connection attempt five seconds
 * later. Connection callbacks from the printers arrive through the two Delegate interfaces. They
 * update printType, cancel the pending Bluetooth attempt or fall back to Bluetooth, and are
 * forwarded to the optional listeners. Each printX method builds its list on the caller's thread
 * and hands it to the thread pool, where print checks the connection before sending.
 */
package com.renrolio.aidiwms.componet.print;

import android.bluetooth.BluetoothDevice;
import android.os.Build;
import android.os.DeadObjectException;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.Utils;
import com.renrolio.aidiwms.R;
import com.renrolio.aidiwms.base.ThreadPoolManager;
import com.renrolio.aidiwms.common.Config;
import com.renrolio.aidiwms.componet.print.bluetooth.BlueToothPrinter;
import com.renrolio.aidiwms.componet.print.bluetooth.BluetoothHelper;
import com.renrolio.aidiwms.componet.print.sunmi.BitmapUtil;
import com.renrolio.aidiwms.db.greenDao.entity.ProductInfo;
import com.renrolio.aidiwms.db.greenDao.entity.ShelvesInfo;
import com.renrolio.aidiwms.db.greenDao.entity.WmsInfoList;
import com.renrolio.aidiwms.util.PreferenceUtil;
import com.renrolio.aidiwms.util.PrinterUtil;
import com.qs.wiget.PrintUtils;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class PrintManager implements BlueToothPrinter.Delegate, SunmiPrinter.Delegate {

    /**
     * Preference key under which a bound DeviceItem is stored; getDefaultMac reads it to prefer
     * that device over any built-in printer.
     */
    public static final String BOUND_DEVICE = "bound_device";
    private static final int DEFAULT_BITMAP_SIZE = 280;

    private BluetoothHelper mBltHelper;
    private InitBltPrintTask bltPrintTask;
    /**
     * Created eagerly when the class loads, so the Handler below is created at the same moment.
     */
    private static PrintManager INSTANCE = new PrintManager();
    private BltConnStatusListener bltListener = null;
    private AidlConnStatusListener aidlListener = null;
    /**
     * Bound to the looper of whichever thread first loads this class, so the delayed Bluetooth
     * task and print retries run on that thread.
     */
    private Handler HANDLER = new Handler(Looper.myLooper());
    private Printer mPrinter;

    /**
     * Set by the AIDL callbacks, getDefaultMac and connect2BltPrinter; print reads it to decide
     * whether a failed print is retried.
     */
    private Type printType;

    private PrintManager() {

    }

    public void setBltStatusListener(BltConnStatusListener listener) {
        this.bltListener = listener;
    }

    public void setAidlStatusListener(AidlConnStatusListener listener) {
        this.aidlListener = listener;
    }

    public static PrintManager get() {
        return INSTANCE;
    }

    /**
     * The first matching branch wins, so a device with brand exactly "SUNMI" (case-sensitive)
     * never reaches the other checks.
     */
    public void init() {
        String brand = Build.BRAND;
        LogUtils.d("device info,brand=" + brand + ",android.os.Build.MODEL=" + Build.MODEL + ",Build.DEVICE=" + Build.DEVICE + ",Config.getScanBroadcastName()=" + Config.getScanBroadcastName());

        if (brand.equals("SUNMI")) {
            //支持sunmi;
            mPrinter = SunmiPrinter.get().init(new SunmiPrinter.Builder(Utils.getApp()));
            mPrinter.connect();
        } else if (brand.equals("") || Build.MODEL.contains("") || Build.DEVICE.contains("")) {
            mPrinter = LanchangPrinter.get().init(new LanchangPrinter.Builder(Utils.getApp()));
            mPrinter.connect();
        } else if (Build.MODEL.contains("")) {
            //qs
            mPrinter = QsPrinter.get().init(new QsPrinter.Builder(Utils.getApp()));
            mPrinter.connect();
        } else {
            //blue
            bltPrintTask = new InitBltPrintTask();
            // The five-second delay lets an AIDL printer report first; onZkcAIDLPrinterConnect or
            // Disconnect removes this task, so Bluetooth is tried only if neither arrives in time.
            HANDLER.postDelayed(bltPrintTask, 5000);
        }
    }

    public Type getPrintType() {
        return printType;
    }

    @Override
    public void onZkcAIDLPrinterConnect() {

        printType = Type.ZKC_AIDL_PRINTER;
        // The AIDL printer answered, so the scheduled Bluetooth attempt is dropped.
        if (bltPrintTask != null) HANDLER.removeCallbacks(bltPrintTask);
        LogUtils.i("AIDL printer is connect");
        if (aidlListener != null) this.aidlListener.onConnect();
    }

    @Override
    public void onZkcAIDLPrinterDisconnect() {
        if (bltPrintTask != null) HANDLER.removeCallbacks(bltPrintTask);
        LogUtils.i("AIDL printer is disconnect");
        if (aidlListener != null) this.aidlListener.onDisConnect();
    }

    @Override
    public void onZkcAIDLPrinterUnavailable() {
        // NONE_PRINTER is only temporary: tryConnectBlt overwrites it when it finds an address to
        // connect to.
        printType = Type.NONE_PRINTER;
        LogUtils.i("AIDL printer is unavailable");
        tryConnectBlt();//尝试蓝牙连接(连接前内置、外置获取一次)
    }


    /**
     * Creates the Bluetooth helper at most once, even if the delayed task and an AIDL callback
     * race to call this.
     */
    private void initBltHelper() {
        LogUtils.i("init blt printer...");
        if (mBltHelper == null) {
            synchronized (PrintManager.class) {
                if (mBltHelper == null) {
                    mBltHelper = new BluetoothHelper(Utils.getApp());
                }
            }
        }
    }

    /**
     * Does nothing, and schedules no retry, when Bluetooth is off or getDefaultMac returns an
     * empty address.
     */
    private void tryConnectBlt() {
        LogUtils.i("");
        initBltHelper();
        if (mBltHelper.isEnable()) {
            String defaultMac = getDefaultMac();
            if (!TextUtils.isEmpty(defaultMac)) {
                connect2BltPrinter(defaultMac);
            }
        }
    }

    /**
     * Always records REMOTE_BLT_PRINTER, even after getDefaultMac chose INNER_BLT_PRINTER, so a
     * connection through tryConnectBlt ends with the remote type. The new BlueToothPrinter reports
     * back through this manager's delegate methods.
     */
    public void connect2BltPrinter(String defaultMac) {
        LogUtils.i("");
        printType = Type.REMOTE_BLT_PRINTER;
        mPrinter = BlueToothPrinter.get().init(new BlueToothPrinter.Builder(Utils.getApp(), defaultMac)).setDelegate(this);
        mPrinter.connect();
    }

    /**
     * A saved bound device takes priority. Otherwise the bonded devices are scanned for one named
     * "innerPrinter", and the last match wins if there are several. It returns "" when neither
     * exists, which tryConnectBlt treats as nothing to connect.
     */
    private String getDefaultMac() {
        String address = "";
        DeviceItem item = (DeviceItem) PreferenceUtil.retrieveObject(BOUND_DEVICE);
        if (item == null) {//绑定的没有，去取内置
            Set<BluetoothDevice> bondedDevice = mBltHelper.getBondedDevice();
            for (BluetoothDevice device : bondedDevice) {
                if ("innerPrinter".equals(device.getName())) {
                    printType = Type.INNER_BLT_PRINTER;
                    address = device.getAddress();
                }
            }
        } else {
            printType = Type.REMOTE_BLT_PRINTER;
            address = item.getDeviceAddr();
        }
        return address;
    }

    @Override
    public void bltPrinterConnectSuccess() {
        // Each Bluetooth callback is forwarded only when a listener has been set; without one it
        // is just logged.
        if (bltListener != null) this.bltListener.onConnect();
        LogUtils.i("blt printer conn success");
    }

    @Override
    public void bltPrinterConnecting() {
        LogUtils.i("blt printer connecting");
    }

    @Override
    public void bltPrinterConnectFailure() {
        if (bltListener != null) this.bltListener.onDisConnect();
        LogUtils.i("blt printer conn failure");
    }

    @Override
    public void bltPrinterNotSupport() {
        LogUtils.i("blt printer not support");
    }

    @Override
    public void bltPrinterDisable() {
        if (bltListener != null) this.bltListener.onBltClose();
        LogUtils.i("blt printer disable");
    }

    @Override
    public void bltOpen() {
        if (bltListener != null) this.bltListener.onBltOpen();
        LogUtils.i("");
    }

    @Override
    public void getBltPrinterMsg(String msg) {
        if (bltListener != null) this.bltListener.onMessage(msg);
        LogUtils.i("get blt message " + msg);
    }


    /**
     * Held in a field so the same instance can be removed from HANDLER once an AIDL printer
     * responds.
     */
    class InitBltPrintTask implements Runnable {
        @Override
        public void run() {
            tryConnectBlt();
        }
    }

    /**
     * Runs on a pool thread. A missing printer or any status other than CONNECTED shows a toast
     * and drops the list.
     */
    private void print(List<PrintInfo> list) {
        if (mPrinter == null || mPrinter.getStatus() != PrintStatus.CONNECTED) {
            ToastUtils.showShort(R.string.printer_disconnect);
            return;
        }
        try {
            mPrinter.print(list);
        } catch (Exception e) {
            //AIDL 服务已断开时重新连接并稍后重试
            if (e instanceof DeadObjectException && printType == Type.ZKC_AIDL_PRINTER) {
                mPrinter.connect();
                // The handler supplies the delay and the pool does the printing, so the handler's
                // thread is not blocked by the printer.
                HANDLER.postDelayed(() -> ThreadPoolManager.getInstance().executeTask(() -> print(list)), 500);
            }
            e.printStackTrace();
        }
    }

    /**
     * 打印清单
     */
    public <T> void printTicket(List<T> data) {
        // Expects a non-empty list of WmsInfoList; an empty list throws here, and each element is
        // cast without a check.
        String title = ((WmsInfoList) data.get(0)).getWmsState() + "\n";
        Utils.getApp().getString(R.string.app_wellcome);
        String bottomString = Utils.getApp().getString(R.string.app_print_support);

        List<PrintInfo> printArr = new ArrayList<>();
        String mailNumber = "";
        String bottom = bottomString + "\n\n\n\n\n";
        //标题
        printArr.add(new PrintInfo().text().size(1).align(1).bold(true).build(title));
        printArr.add(new PrintInfo().text().size(0).align(0).build(""));
        printArr.add(new PrintInfo().text().size(0).align(0).build(""));
        // Two fixed decimals, e.g. 3.5 prints as "3.50".
        DecimalFormat df = new DecimalFormat("#0.00");
        double total = 0;
        for (int i = 0; i < data.size(); i++) {
            WmsInfoList dataList = (WmsInfoList) data.get(i);
            printArr.add(new PrintInfo().text().size(0).align(0).build(dataList.getProName() + "\n"));
            String no = dataList.getBarCode();
            String num = dataList.getProTotal() + "";
            String price = df.format(dataList.getProPrice()) + "";
            // Adds price times quantity per line, e.g. 2.5 × 4 adds 10.0, which the total line
            // prints as "10.00".
            total = total + ((WmsInfoList) data.get(i)).getProPrice() * ((WmsInfoList) data.get(i)).getProTotal();
            ((WmsInfoList) data.get(i)).getProTotal();
            printArr.add(new PrintInfo().text().size(0).align(2).build(PrinterUtil.printThreeData(no, num, price + "\n")));
        }
        //结尾
        printArr.add(new PrintInfo().text().size(0).align(0).build(""));
        // The count is the number of lines (data.size()), not the sum of quantities.
        printArr.add(new PrintInfo().text().size(0).align(0).build(Utils.getApp().getString(R.string.activity_textview_count) + ":" + "\t\t\t\t" + data.size() + "\n"));
        printArr.add(new PrintInfo().text().size(4).bold(true).align(0).build(Utils.getApp().getString(R.string.activity_textview_total) + ":" + "\t\t\t" + df.format(total) + "\n"));
        printArr.add(new PrintInfo().text().size(0).align(0).build(""));
        printArr.add(new PrintInfo().text().size(0).align(0).build(mailNumber));
        printArr.add(new PrintInfo().text().size(0).align(1).build(bottom));

        ThreadPoolManager.getInstance().executeTask(() -> print(printArr));
    }

    /**
     * 打印商品单个标签
     */
    public <T> void printProductInfo(T data, boolean isLabelPrint) {
        ProductInfo data1 = (ProductInfo) data;
        data1.getProName();

        List<PrintInfo> printArr = new ArrayList<>();
        printArr.add(new PrintInfo().text().size(8).bold(true).align(1).build(String.format("", data1.getUnitPrice()) + "\n"));
        //标题
        printArr.add(new PrintInfo().text().size(6).bold(true).align(1).build(data1.getProName()));
        if (data1.getProSpec().length() > 0) {
            //规格
            printArr.add(new PrintInfo().text().size(4).bold(true).align(1).build("  " + data1.getProSpec()));
        }
        printArr.add(new PrintInfo().image().build(BitmapUtil.generateBitmap(data1.getBarCode(), 8, 384, 60)));
        printArr.add(new PrintInfo().text().size(0).align(1).build(data1.getBarCode()));

        //结尾
        printArr.add(new PrintInfo().text().labelEnable(isLabelPrint).build("\n\n\n\n"));
        ThreadPoolManager.getInstance().executeTask(() -> print(printArr));
    }


    /**
     * 打印单个货架标签
     */
    public <T> void printShelveInfo(T obj) {
        ShelvesInfo data = (ShelvesInfo) obj;
        String title = data.getShelvesNo() + "    " + data.getStoreName();

        List<PrintInfo> printArr = new ArrayList<>();
        printArr.add(new PrintInfo().text().size(8).align(1).build(data.getShelvesNo()));

        printArr.add(new PrintInfo().image().build(PrintUtils.createQRImage(data.getShelvesNo(), 100, 100)));
        printArr.add(new PrintInfo().image().build(BitmapUtil.generateBitmap(data.getShelvesNo(), 8, 384, 30)));
        printArr.add(new PrintInfo().text().labelEnable(true).build("\n"));
        ThreadPoolManager.getInstance().executeTask(() -> print(printArr));
    }

    /**
     * Clearing mPrinter makes later print calls show the disconnect toast until init or
     * connect2BltPrinter sets a printer again.
     */
    public void disConnect() {
        if (mPrinter != null) {
            mPrinter.disconnect();
        }
        mPrinter = null;
    }

    enum Type {
        ZKC_AIDL_PRINTER,
        INNER_BLT_PRINTER,
        REMOTE_BLT_PRINTER,
        NONE_PRINTER
    }

    /**
     * Set by the UI to follow Bluetooth state; every method is called from the matching delegate
     * callback above.
     */
    public interface BltConnStatusListener {
        void onBltOpen();

        void onBltClose();

        void onConnect();

        void onDisConnect();

        void onMessage(String header);
    }

    /**
     * Notified from the AIDL connect and disconnect callbacks.
     */
    public interface AidlConnStatusListener {
        void onConnect();

        void onDisConnect();
    }

}
