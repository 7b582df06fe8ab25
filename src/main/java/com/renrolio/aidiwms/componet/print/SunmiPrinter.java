/*
 * Drives a Sunmi built-in printer through SunmiPrintHelper. init passes the application context so
 * the helper can set up the printer service. connect, disconnect and reconnect are empty, and
 * getStatus always says CONNECTED. print turns each PrintInfo into calls on the helper. A text
 * entry becomes an alignment command, a size command and the text with its bold and underline
 * flags. An image becomes ESC bitmap bytes, and its Bitmap is recycled once sent.
 */
package com.renrolio.aidiwms.componet.print;

import android.app.Application;
import android.text.TextUtils;

import com.renrolio.aidiwms.componet.print.sunmi.ESCUtil;
import com.renrolio.aidiwms.componet.print.sunmi.SunmiPrintHelper;

import java.util.List;

public class SunmiPrinter implements Printer {

    private static final SunmiPrinter INSTANCE = new SunmiPrinter();
    /**
     * Static and replaced on each init; nothing here reads it after init.
     */
    private static Builder mBuilder;

    private SunmiPrinter() {
    }

    public static SunmiPrinter get() {
        return INSTANCE;
    }

    public SunmiPrinter init(Builder builder) {
        mBuilder = builder;
        SunmiPrintHelper sunmiPrintHelper = SunmiPrintHelper.getInstance();

        sunmiPrintHelper.initSunmiPrinterService(mBuilder.context);
        return this;
    }

    @Override
    public void connect() {

    }

    @Override
    public void disconnect() {

    }

    @Override
    public void reconnect() {

    }

    @Override
    public void print(List<PrintInfo> list) throws Exception {
        for (PrintInfo info : list) {
            switch (info.getType()) {
                case 2: // 文本
                    if (!TextUtils.isEmpty(info.getText())) {
                        // Alignment is sent before every text entry, so each entry uses its own
                        // alignment rather than the previous one's.
                        SunmiPrintHelper.getInstance().sendRawData(PrintCommand.set_Align(info.getAlign()));
                        // Only size 1 takes the first command; every other size (0, 4, 6 or 8 in
                        // PrintManager) takes the second.
                        if (info.getSize() == 1) {
                            SunmiPrintHelper.getInstance().sendRawData(new byte[]{});
                        } else {
                            SunmiPrintHelper.getInstance().sendRawData(new byte[]{});
                        }
                        SunmiPrintHelper.getInstance().printText(info.getText(), 0, info.isBold(), info.isUnderLine());
                    }
                    break;
                case 1: // 图片
                    SunmiPrintHelper.getInstance().sendRawData(ESCUtil.printBitmap(info.getBitmap()));
                    // After recycling, the Bitmap cannot be drawn again, so a list containing
                    // images must not be printed a second time.
                    info.getBitmap().recycle();
                    break;
            }
        }

    }

    @Override
    public PrintStatus getStatus() {
        // Fixed value, so PrintManager never shows the disconnect toast for this backend once it
        // is set.
        return PrintStatus.CONNECTED;
    }

    public interface Delegate {
        void onZkcAIDLPrinterConnect();

        void onZkcAIDLPrinterDisconnect();

        void onZkcAIDLPrinterUnavailable();
    }

    public static class Builder {

        long reconnectInterval = 500; //重连间隔
        public Application context;

        public Builder(Application context) {
            this.context = context;
        }

        public Builder setReconnectInterval(int timeMills) {
            this.reconnectInterval = timeMills;
            return this;
        }
    }
}
