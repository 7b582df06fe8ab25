/*
 * Drives a QS device printer through PrintUtils. init stores the builder, initialises PrintUtils
 * with the application context and, 2.5 seconds later, sends two raw byte commands. connect,
 * disconnect and reconnect do nothing, and getStatus always reports CONNECTED, so PrintManager's
 * status check always passes once this backend is chosen. print goes through the list in order:
 * text entries go straight to PrintUtils, and each image is printed on its own short-lived looper
 * thread while the caller waits.
 */
package com.renrolio.aidiwms.componet.print;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;

import com.qs.wiget.PrintUtils;

import java.util.List;

public class QsPrinter implements Printer {

    private static final QsPrinter INSTANCE = new QsPrinter();
    /**
     * Static, so every init call replaces the builder shared by the singleton.
     */
    private static Builder mBuilder;


    private QsPrinter() {
    }

    public static QsPrinter get() {
        return INSTANCE;
    }

    public QsPrinter init(Builder builder) {
        mBuilder = builder;
        PrintUtils.initPrintUtils(mBuilder.context);


        // new Handler() uses the calling thread's looper, so init must run on a looper thread such
        // as the one PrintManager.init runs on.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                PrintUtils.send(new byte[]{});
                PrintUtils.send(new byte[]{});
            }
        }, 2500);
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
                // Entries whose type is neither 2 nor 1 are skipped silently, as are text entries
                // with empty text.
                case 2: // 文本
                    if (!TextUtils.isEmpty(info.getText())) {
                        // Sizes are shifted up by one for PrintUtils, e.g. PrintInfo size 0 is
                        // sent as 1.
                        PrintUtils.printText(info.getSize() + 1, info.getAlign(), info.getText(), info.islabelEnable());
                    }
                    break;
                case 1: // 图片
                    new Thread() {
                        @Override
                        public void run() {

                            // This thread gets its own looper so that Handler-based work inside
                            // printBitmap can run. Looper.loop blocks until the queued quitSafely
                            // lets the thread end.
                            Looper.prepare();
                            PrintUtils.printBitmap(1, info.getBitmap(), false);
                            // queued after printBitmap's own 200 ms post, so the thread ends once it has run
                            new Handler().postDelayed(Looper.myLooper()::quitSafely, 200);
                            Looper.loop();
                        }
                    }.start();

                    // The caller sleeps one second per image to give the bitmap thread time before
                    // the next entry is sent, so a list with two images takes at least two
                    // seconds.
                    SystemClock.sleep(1000);
                    break;
            }
        }

    }

    @Override
    public PrintStatus getStatus() {
        // Fixed value; the real device state is never queried.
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
