/*
 * Exposes colour logging as static calls that forward to ColorLog, ColorLogConchManager and
 * ColorLogUploader. Two static fields carry state between calls: init() stores the config and
 * setShark() stores the network service. setShark() passes the stored config on, which is null
 * until init() runs, and upload() uses the stored service.
 */
package com.tencent.tmf.colorlog.api;

import color.ColorLog;
import color.ColorLogConchManager;
import color.ColorLogUploader;

import com.tencent.tmf.shark.api.IShark;

import android.util.Log;

public class ColorLogger {
    private static IShark mSharkService;
    private static ColorLogConfig mConfig;
    public static boolean closeLog() {
        return ColorLog.closeXLog();
    }

    public static void d(String tag, String msg) {
        ColorLog.debug(tag, msg);
    }

    public static void destroy() {
        ColorLog.destroy();
    }

    public static void e(String tag, String msg) {
        ColorLog.errorUnchecked(tag, msg);
    }

    public static void flush(boolean isSync) {
        ColorLog.flushSync(isSync);
    }

    public static ColorLogConfig getColorLogConfig() {
        return mConfig;
    }

    public static String getThreadStacks() {
        return ColorLog.dumpThreadStacks();
    }

    public static void i(String tag, String msg) {
        ColorLog.infoUnchecked(tag, msg);
    }

    /**
     * Keeps the config for later getColorLogConfig() and setShark() calls before handing it to
     * ColorLog.
     */
    public static void init(ColorLogConfig config) {
        mConfig = config;
        ColorLog.init(mConfig);
    }

    public static boolean openLog() {
        return ColorLog.openXLogManually();
    }

    public static void setShark(IShark shark) {
        mSharkService = shark;
        // Any Throwable from the conch init is caught and logged, so setShark never throws.
        try {
            ColorLogConchManager.getInstance().init(mConfig, mSharkService);
        } catch (Throwable e) {
            Log.e("ColorLogger", "conch manager init failed", e);
        }
    }

    public static void trace(String tag) {
        ColorLog.traceRoute(tag);
    }

    /**
     * The date and callback go straight to the uploader, together with whatever service setShark()
     * last stored, or null if it was never called.
     */
    public static void upload(String date, IColorLogUploadCallback callback) {
        ColorLogUploader.getInstance().uploadByDate(mSharkService, date, callback);
    }

    public static void w(String tag, String msg) {
        ColorLog.warnUnchecked(tag, msg);
    }
}
