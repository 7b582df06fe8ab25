/*
 * Drives one shared Bluetooth receipt printer through a library print service, from connection and
 * automatic retry to sending image and text jobs. init must come first: it stores the Builder with
 * the context, device MAC and retry delay, and every public entry point except get and getStatus
 * throws until it has run. connect registers a Bluetooth state receiver and asks the service to
 * connect to the default MAC. The outcome arrives later through onPrinterStatus, which updates
 * printStatus, informs the Delegate and schedules retries on the main thread. The receiver reacts
 * to the adapter being switched off or on, and disconnect undoes all of this.
 */
package com.renrolio.aidiwms.componet.print.bluetooth;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Looper;

import com.blankj.utilcode.util.LogUtils;
import com.renrolio.aidiwms.componet.print.PrintCommand;
import com.renrolio.aidiwms.componet.print.PrintInfo;
import com.renrolio.aidiwms.componet.print.PrintStatus;
import com.renrolio.aidiwms.componet.print.Printer;
import com.ixrorex.btprinter.ICoallBack;
import com.ixrorex.btprinter.PrintService;

import java.util.List;

public class BlueToothPrinter implements Printer, ICoallBack {

    /**
     * Eagerly created singleton, so every caller shares the same service, status, receiver and
     * retry task.
     */
    private final static BlueToothPrinter INSTANCE = new BlueToothPrinter();
    private BluetoothHelper bluetoothHelper;
    private PrintService bltPrinter;
    private Delegate mDelegate;
    private PrintStatus printStatus;
    private static Builder mBuilder;
    private BluetoothStatusBroadcastReceive mReceiver;
    private boolean isRegisterBroadcast;
    /**
     * Retries are posted to the main looper, so reconnect runs on the UI thread.
     */
    private Handler HANDLER = new Handler(Looper.getMainLooper());
    /**
     * A single reusable Runnable lets removeCallbacks cancel the one pending retry before a new
     * one is posted.
     */
    private ReconnectTask reconnectTask = new ReconnectTask();

    private BlueToothPrinter() {

    }

    public static BlueToothPrinter get() {
        return INSTANCE;
    }

    /**
     * Each call replaces the shared Builder, but the helper is built only on the first call, so it
     * keeps the first builder's context.
     */
    public BlueToothPrinter init(Builder builder) {
        mBuilder = builder;
        if (bluetoothHelper == null) {
            synchronized (BlueToothPrinter.class) {
                bluetoothHelper = new BluetoothHelper(mBuilder.context);
            }
        }
        return INSTANCE;
    }

    public BlueToothPrinter setDelegate(Delegate delegate) {
        if (mBuilder == null) {
            throw new IllegalArgumentException("please invoke method init first");
        }
        this.mDelegate = delegate;
        return INSTANCE;
    }

    /**
     * True only when the service exists and the last reported status was CONNECTED; a status alone
     * is not enough after the service has been discarded.
     */
    public boolean available() {
        if (mBuilder == null) {
            throw new IllegalArgumentException("please invoke method init first");
        }
        if (bltPrinter != null && printStatus == PrintStatus.CONNECTED) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void connect() {
        if (mBuilder == null) {
            throw new IllegalArgumentException("please invoke method init first");
        }
        // The flag keeps the receiver from being registered again on every connect or retry.
        if (!isRegisterBroadcast) {
            registerBluetoothBroadcast(mBuilder.context);
        }
        if (bluetoothHelper.isEnable()) {
            // The service is created lazily and reused; it is discarded only by disconnect or by
            // Bluetooth turning off.
            if (bltPrinter == null) {
                bltPrinter = new PrintService(mBuilder.context);
                bltPrinter.setOnPrinterStatus(this);
            }
            bltPrinter.connectDevice(mBuilder.defaultDeviceMac);//连接默认蓝牙
        } else if (!bluetoothHelper.supportBluetooth()) {
            printStatus = PrintStatus.UNAVAILABLE;
            if (mDelegate != null) {
                mDelegate.bltPrinterNotSupport();
            }
        } else if (!bluetoothHelper.isEnable()) {//如果蓝牙没有打开  开启
            bluetoothHelper.open();
            if (mDelegate != null) {
                mDelegate.bltPrinterDisable();
            }
            printStatus = PrintStatus.DISCONNECTED;
        }
    }

    @Override
    public void disconnect() {
        if (mBuilder == null) {
            throw new IllegalArgumentException("please invoke method init first");
        }
        // Any pending retry is cancelled and the status callback is detached from the service.
        HANDLER.removeCallbacks(reconnectTask);
        if (bltPrinter != null) {
            if (bltPrinter.isConnected()) {
                bltPrinter.disconnect();//关闭打印机
            }
            bltPrinter.setOnPrinterStatus(null);
        }

        if (isRegisterBroadcast) {
            mBuilder.context.unregisterReceiver(mReceiver);
            isRegisterBroadcast = false;
        }
        // Dropping the service forces the next connect to build a fresh one with the callback
        // attached again.
        bltPrinter = null;
    }

    @Override
    public void reconnect() {
        if (mBuilder == null) {
            throw new IllegalArgumentException("please invoke method init first");
        }
        // Skips the attempt when the service already reports a live connection, so a late retry or
        // STATE_ON does not reconnect twice.
        if (bltPrinter != null && bltPrinter.isConnected()) {
            return;
        }
        connect();
    }

    @Override
    public void print(List<PrintInfo> printInfos) {
        if (mBuilder == null) {
            throw new IllegalArgumentException("please invoke method init first");
        }
        // Relies on connect having created the service; entries of any type other than 1 or 2 are
        // skipped.
        for (PrintInfo info : printInfos) {
            if (info.getType() == 1) {
                bltPrinter.printGrayImage(info.getBitmap());
                // The bitmap is recycled right after printing, so the same PrintInfo cannot be
                // printed again.
                info.getBitmap().recycle();
            } else if (info.getType() == 2) {
                bltPrinter.write(PrintCommand.set_Align(info.getAlign()));
                // Size is mapped to two flags: size 1 gives (…,1,0,…) and size 2 gives (…,0,1,…),
                // while any other size clears both. For example, bold, size 2, no underline sends
                // (fontType,1,0,1,0).
                bltPrinter.write(PrintCommand.set_FontStyle(info.getFontType(), info.isBold() ? 1 : 0,
                        info.getSize() == 1 ? 1 : 0,
                        info.getSize() == 2 ? 1 : 0,
                        info.isUnderLine() ? 1 : 0));
                bltPrinter.printText(info.getText());
            }
        }
    }

    @Override
    public PrintStatus getStatus() {
        return printStatus;
    }

    @Override
    public void onPrinterStatus(int i, String s) {
        switch (i) {
            case 0:
            case 1://连接失败  稍后重连
                printStatus = PrintStatus.DISCONNECTED;
                // Cancelling before posting keeps at most one retry queued. Each failure queues
                // another after reconnectInterval (500 ms by default), so retries continue until a
                // connection succeeds or disconnect removes the task.
                HANDLER.removeCallbacks(reconnectTask);
                HANDLER.postDelayed(reconnectTask, mBuilder.reconnectInterval);
                if (mDelegate != null) {
                    mDelegate.bltPrinterConnectFailure();
                }
                break;
            case 2://正在连接
                printStatus = PrintStatus.CONNECTING;
                if (mDelegate != null) {
                    mDelegate.bltPrinterConnecting();
                }
                break;
            case 3://连接好了
                printStatus = PrintStatus.CONNECTED;
                if (mDelegate != null) {
                    mDelegate.bltPrinterConnectSuccess();
                }
                break;
            // Forwards the service's message text without changing printStatus; any code not
            // listed is ignored.
            case 10:
                if (mDelegate != null) {
                    mDelegate.getBltPrinterMsg(s);
                }
                break;
        }
    }

    class ReconnectTask implements Runnable {

        @Override
        public void run() {
            reconnect();
        }
    }

    /**
     * 注册广播接收
     */
    private void registerBluetoothBroadcast(Context context) {
        isRegisterBroadcast = true;
        // The three actions use separate filters with the same receiver; the single
        // unregisterReceiver in disconnect removes all of them.
        IntentFilter intentBluFilter = new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED);//监听蓝牙开关状态
        IntentFilter intentBluFilter2 = new IntentFilter(BluetoothDevice.ACTION_ACL_CONNECTED);//连接
        IntentFilter intentBluFilter3 = new IntentFilter(BluetoothDevice.ACTION_ACL_DISCONNECTED);//断开
        mReceiver = new BluetoothStatusBroadcastReceive();
        context.registerReceiver(mReceiver, intentBluFilter);
        context.registerReceiver(mReceiver, intentBluFilter2);
        context.registerReceiver(mReceiver, intentBluFilter3);
    }

    public class BluetoothStatusBroadcastReceive extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // Only adapter on/off changes are acted on; ACL connect and disconnect broadcasts are
            // received but ignored.
            if (BluetoothAdapter.ACTION_STATE_CHANGED.equals(action)) {
                int state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, -1);
                switch (state) {
                    case BluetoothAdapter.STATE_OFF:
                        LogUtils.i("off---");
                        printStatus = PrintStatus.DISCONNECTED;
                        if (mDelegate != null) {
                            mDelegate.bltPrinterDisable();
                        }
                        // Switching Bluetooth off discards the service, so available becomes false
                        // and the next connect creates a new one.
                        bltPrinter = null;
                        break;
                    case BluetoothAdapter.STATE_ON:
                        LogUtils.i("on---");
                        if (mDelegate != null) {
                            mDelegate.bltOpen();
                        }
                        reconnect();
                        break;
                    default:
                        break;
                }
            }
        }
    }

    public static class Builder {

        public Application context;

        String defaultDeviceMac;

        /**
         * Milliseconds, used as the postDelayed delay between connection retries.
         */
        long reconnectInterval = 500;

        public Builder(Application context, String defaultDeviceMac) {
            this.context = context;
            this.defaultDeviceMac = defaultDeviceMac;
        }

        public Builder setReconnectInterval(int reconnectInterval) {
            this.reconnectInterval = reconnectInterval;
            return this;
        }
    }

    /**
     * Listener for connection progress, adapter state and service messages, called from connect,
     * onPrinterStatus and the state receiver.
     */
    public interface Delegate {

        void bltPrinterConnecting();

        void bltPrinterConnectSuccess();

        void bltPrinterConnectFailure();

        void bltPrinterNotSupport();

        void bltPrinterDisable();

        void getBltPrinterMsg(String str);

        void bltOpen();
    }

}
