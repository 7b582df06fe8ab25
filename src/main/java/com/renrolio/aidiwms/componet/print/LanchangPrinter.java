/*
 * Wraps the lc_print_sdk PrintUtil behind the Printer interface through one shared instance. init
 * must run before print, because it stores the Builder and obtains printUtil; until then printUtil
 * is null and print fails. print walks the PrintInfo list in order, queues each image or text item
 * on PrintUtil, then calls start once. connect, reconnect and disconnect do nothing, and getStatus
 * always reports CONNECTED.
 */
package com.renrolio.aidiwms.componet.print;

import android.app.Application;
import android.text.TextUtils;

import com.example.lc_print_sdk.PrintUtil;

import java.util.List;

public class LanchangPrinter implements Printer {
    private static final LanchangPrinter INSTANCE = new LanchangPrinter();
    PrintUtil printUtil;

    private LanchangPrinter() {
    }

    public static LanchangPrinter get() {
        return INSTANCE;
    }

    private static Builder mBuilder;

    public LanchangPrinter init(Builder builder) {
        mBuilder = builder;
        // PrintUtil is obtained from the Application context held by the builder.
        printUtil = PrintUtil.getInstance(mBuilder.context);
        printUtil.setPrintEventListener(new PrintUtil.PrinterBinderListener() {
            @Override
            public void onPrintCallback(int i) {

            }

            @Override
            public void onVersion(String version) {

            }
        });
        // Marks start off; each text item later sets the flag itself.
        printUtil.printEnableMark(false);
        return this;
    }

    @Override
    public void connect() {
    }

    @Override
    public void reconnect() {
    }

    @Override
    public void disconnect() {
    }


    @Override
    public void print(List<PrintInfo> info) throws Exception {
        for (PrintInfo printInfo : info) {
            // Only types 1 (image) and 2 (text) are handled; a PrintInfo whose image() or text()
            // was never called has type 0 and is skipped.
            switch (printInfo.getType()) {
                case 1:
                    printUtil.printBitmap(printInfo.getBitmap());
                    // The bitmap is recycled right after being handed over, so the same PrintInfo
                    // cannot be printed again with its image.
                    printInfo.getBitmap().recycle();
                    break;
                case 2:
                    String content = printInfo.getText();
                    // The mark flag is set before the empty check, so even a skipped empty text
                    // still changes the mark state for the items after it.
                    printUtil.printEnableMark(printInfo.islabelEnable());
                    if (TextUtils.isEmpty(content)) continue;
                    // Size codes are remapped: 1 becomes 5 and 0 becomes 3, and any other value
                    // passes through unchanged, e.g. 2 stays 2. Align is shifted up by one, so
                    // align 0 is sent as 1.
                    if (printInfo.getSize() == 1) {
                        printUtil.printText(printInfo.getAlign() + 1, 5, printInfo.isBold(), printInfo.isUnderLine(), printInfo.getText());
                    } else if (printInfo.getSize() == 0) {
                        printUtil.printText(printInfo.getAlign() + 1, 3, printInfo.isBold(), printInfo.isUnderLine(), printInfo.getText());
                    } else {
                        printUtil.printText(printInfo.getAlign() + 1, printInfo.getSize(), printInfo.isBold(), printInfo.isUnderLine(), printInfo.getText());
                    }
                    break;
            }
        }
        // Printing begins only after every item has been queued.
        printUtil.start();
    }

    @Override
    public PrintStatus getStatus() {
        return PrintStatus.CONNECTED;
    }

    public static class Builder {
        public Application context;
        long reconnectInterval = 500;

        public Builder(Application context) {
            this.context = context;
        }

        public Builder setReconnectInterval(int reconnectInterval) {
            this.reconnectInterval = reconnectInterval;
            return this;
        }
    }

    public interface Delegate {
        void onZkcAIDLPrinterConnect();

        void onZkcAIDLPrinterUnavailable();

        void onZkcAIDLPrinterDisconnect();
    }

}
