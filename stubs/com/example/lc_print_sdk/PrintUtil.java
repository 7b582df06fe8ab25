package com.example.lc_print_sdk;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

/**
 * Plain stand-in for the built-in printer SDK (a device). Texts and bitmaps are queued, and start()
 * "prints" them: they move to printed, in order, and are logged.
 */
public class PrintUtil {

    private static final String TAG = "PrintUtil";
    private static PrintUtil INSTANCE;

    /**
     * Everything printed so far: a String per text, a Bitmap copy per image.
     */
    public final List<Object> printed = new ArrayList<>();
    private final List<Object> queue = new ArrayList<>();
    private boolean mark;

    public interface PrinterBinderListener {
        void onPrintCallback(int state);

        void onVersion(String version);
    }

    public static synchronized PrintUtil getInstance(Context context) {
        if (INSTANCE == null) {
            INSTANCE = new PrintUtil();
        }
        return INSTANCE;
    }

    /**
     * The stand-in has no device events to report, so the listener is never called.
     */
    public void setPrintEventListener(PrinterBinderListener listener) {
    }

    /**
     * With the mark on, the paper runs on to the next label gap after printing.
     */
    public void printEnableMark(boolean enable) {
        mark = enable;
    }

    public synchronized void printText(int align, int size, boolean bold, boolean underline, String text) {
        queue.add(text);
        Log.i(TAG, "text align=" + align + " size=" + size + " bold=" + bold + " underline=" + underline + ": " + text);
    }

    /**
     * A copy is kept, since the caller recycles its bitmap once this returns.
     */
    public synchronized void printBitmap(Bitmap bitmap) {
        queue.add(bitmap.copy(bitmap.getConfig(), false));
        Log.i(TAG, "bitmap " + bitmap.getWidth() + "x" + bitmap.getHeight());
    }

    public synchronized void start() {
        printed.addAll(queue);
        Log.i(TAG, "printed " + queue.size() + " items" + (mark ? ", fed to the label mark" : ""));
        queue.clear();
    }
}
