/*
 * Static logging front for the shark SDK. Each call is dropped unless logging has been switched
 * on, and otherwise goes to the current ILog. The implementation and the enable flag are volatile
 * statics shared by all threads, so a setLogImpl or setLogEnable on one thread applies to later
 * calls on others.
 */
package com.tencent.tmf.shark.utils;

import com.tencent.tmf.shark.api.ILog;

/**
 * Log of the shark SDK. Lines go to the ILog set by setLogImpl, Logcat by default, and only while
 * logging is enabled; a Throwable is appended with its stack trace.
 */
public class Log {

    /**
     * Starts as DefaultLog, which writes to Logcat; isDefaultImpl reports whether it has been
     * replaced.
     */
    private static volatile ILog logImpl = new DefaultLog();
    /**
     * Off by default, so nothing is logged until setLogEnable(true) is called.
     */
    private static volatile boolean logEnable = false;

    public static void setLogEnable(boolean enable) {
        logEnable = enable;
    }

    public static void setLogImpl(ILog impl) {
        // A null implementation is ignored and the previous one stays in place.
        if (impl != null) {
            logImpl = impl;
        }
    }

    public static boolean isDefaultImpl() {
        return logImpl instanceof DefaultLog;
    }

    public static void v(String tag, String msg) {
        if (logEnable) {
            logImpl.v(tag, msg);
        }
    }

    public static void d(String tag, String msg) {
        if (logEnable) {
            logImpl.d(tag, msg);
        }
    }

    public static void i(String tag, String msg) {
        if (logEnable) {
            logImpl.i(tag, msg);
        }
    }

    public static void w(String tag, String msg) {
        if (logEnable) {
            logImpl.w(tag, msg);
        }
    }

    public static void e(String tag, String msg) {
        if (logEnable) {
            logImpl.e(tag, msg);
        }
    }

    /**
     * The stack trace is formatted only when logging is on, so disabled calls build no strings.
     */
    public static void i(String tag, String msg, Throwable t) {
        if (logEnable) {
            logImpl.i(tag, msg + "\n" + android.util.Log.getStackTraceString(t));
        }
    }

    public static void w(String tag, String msg, Throwable t) {
        if (logEnable) {
            logImpl.w(tag, msg + "\n" + android.util.Log.getStackTraceString(t));
        }
    }

    public static void e(String tag, String msg, Throwable t) {
        if (logEnable) {
            logImpl.e(tag, msg + "\n" + android.util.Log.getStackTraceString(t));
        }
    }

    /**
     * Maps each level one to one onto the android.util.Log method of the same name.
     */
    public static class DefaultLog implements ILog {
        @Override
        public void v(String tag, String msg) {
            android.util.Log.v(tag, msg);
        }

        @Override
        public void d(String tag, String msg) {
            android.util.Log.d(tag, msg);
        }

        @Override
        public void i(String tag, String msg) {
            android.util.Log.i(tag, msg);
        }

        @Override
        public void w(String tag, String msg) {
            android.util.Log.w(tag, msg);
        }

        @Override
        public void e(String tag, String msg) {
            android.util.Log.e(tag, msg);
        }
    }
}
