/*
 * Static logging facade that forwards every call to one replaceable ILogger. The built-in
 * DefaultLogger writes to Android's Log under the tag "conch". It writes only after
 * setEnableLog(true), because it reads the flag on each call and the flag starts false, so nothing
 * is printed by default.
 */
package com.tencent.tmf.conch.impl.log;

import android.util.Log;

import com.tencent.tmf.conch.api.ILogger;

public class L {

    /**
     * Replaced through setLogger. A custom logger receives every message regardless of enableLog,
     * which only the default implementation consults.
     */
    private static ILogger logger = new DefaultLogger();
    private static boolean enableLog = false;

    public static void error(String msg) {
        logger.error(msg);
    }

    public static void info(String msg) {
        logger.info(msg);
    }

    private static boolean isLogEnabled() {
        return enableLog;
    }

    public static void setEnableLog(boolean enableLog) {
        L.enableLog = enableLog;
    }

    /**
     * A null argument is ignored, leaving the current logger in place.
     */
    public static void setLogger(ILogger logger) {
        if (logger != null) {
            L.logger = logger;
        }
    }

    public static void warn(String msg) {
        logger.warn(msg);
    }

    public static void error(String msg, Throwable t) {
        logger.error(msg, t);
    }

    private static class DefaultLogger implements ILogger {
        @Override
        public void error(String msg) {
            if (isLogEnabled()) {
                Log.e("conch", msg);
            }
        }

        @Override
        public void info(String msg) {
            if (isLogEnabled()) {
                Log.i("conch", msg);
            }
        }

        @Override
        public void warn(String msg) {
            if (isLogEnabled()) {
                Log.w("conch", msg);
            }
        }

        @Override
        public void error(String msg, Throwable e) {
            if (isLogEnabled()) {
                Log.e("conch", msg, e);
            }
        }
    }
}
