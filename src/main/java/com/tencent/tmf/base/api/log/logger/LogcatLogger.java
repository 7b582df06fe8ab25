/*
 * Logger that writes straight to Android Logcat under the tag given at construction. Plain-message
 * and Throwable overloads call android.util.Log directly. Format overloads go through printLog,
 * which fills placeholders with SLF4J's MessageFormatter and then picks the Log method by level.
 * The write, writeF and json methods produce no output.
 */
package com.tencent.tmf.base.api.log.logger;

import org.slf4j.helpers.MessageFormatter;

import android.util.Log;

public class LogcatLogger implements Logger {

    /**
     * Logcat tag used for every line from this instance, fixed at construction.
     */
    private final String TAG;

    public LogcatLogger(String tag) {
        this.TAG = tag;
    }

    /**
     * 格式化参数后按 android.util.Log 的级别输出
     */
    private void printLog(int level, String format, Object... args) {
        String message;
        try {
            // The one- and two-argument overloads arrive here as a small varargs array; e.g.
            // debug("a={}", 5) gives args [5] and the message "a=5".
            message = MessageFormatter.arrayFormat(format, args).getMessage();
        } catch (Throwable t) {
            // If formatting throws, the raw format is logged followed by the array's default
            // toString, which shows the array's type and hash rather than its elements.
            message = format + " " + (args != null ? args.toString() : "");
        }
        // Levels other than the five Log constants match no case and are dropped; the callers in
        // this class pass only DEBUG, INFO, WARN and ERROR.
        switch (level) {
            case Log.VERBOSE:
                Log.v(TAG, message);
                break;
            case Log.DEBUG:
                Log.d(TAG, message);
                break;
            case Log.INFO:
                Log.i(TAG, message);
                break;
            case Log.WARN:
                Log.w(TAG, message);
                break;
            case Log.ERROR:
                Log.e(TAG, message);
                break;
        }
    }

    @Override
    public void trace(String msg) {
        Log.v(TAG, msg);
    }

    @Override
    public void debug(String msg) {
        Log.d(TAG, msg);
    }

    @Override
    public void info(String msg) {
        Log.i(TAG, msg);
    }

    @Override
    public void warn(String msg) {
        Log.w(TAG, msg);
    }

    @Override
    public void error(String msg) {
        Log.e(TAG, msg);
    }

    @Override
    public void write(String tag, String msg) {

    }

    @Override
    public void writeF(String tag, Object format) {

    }

    @Override
    public void trace(String format, Object arg) {
        // Format-style trace output goes through Log.DEBUG, so it shows at debug level in Logcat,
        // while trace(String) uses Log.v.
        printLog(Log.DEBUG, format, arg);
    }

    @Override
    public void debug(String format, Object arg) {
        printLog(Log.DEBUG, format, arg);
    }

    @Override
    public void info(String format, Object arg) {
        printLog(Log.INFO, format, arg);
    }

    @Override
    public void warn(String format, Object arg) {
        printLog(Log.WARN, format, arg);
    }

    @Override
    public void error(String format, Object arg) {
        printLog(Log.ERROR, format, arg);
    }

    @Override
    public void trace(String format, Object arg1, Object arg2) {
        printLog(Log.DEBUG, format, arg1, arg2);
    }

    @Override
    public void debug(String format, Object arg1, Object arg2) {
        printLog(Log.DEBUG, format, arg1, arg2);
    }

    @Override
    public void info(String format, Object arg1, Object arg2) {
        printLog(Log.INFO, format, arg1, arg2);
    }

    @Override
    public void warn(String format, Object arg1, Object arg2) {
        printLog(Log.WARN, format, arg1, arg2);
    }

    @Override
    public void error(String format, Object arg1, Object arg2) {
        printLog(Log.ERROR, format, arg1, arg2);
    }

    @Override
    public void trace(String format, Object... arguments) {
        printLog(Log.DEBUG, format, arguments);
    }

    @Override
    public void debug(String format, Object... arguments) {
        printLog(Log.DEBUG, format, arguments);
    }

    @Override
    public void info(String format, Object... arguments) {
        printLog(Log.INFO, format, arguments);
    }

    @Override
    public void warn(String format, Object... arguments) {
        printLog(Log.WARN, format, arguments);
    }

    @Override
    public void error(String format, Object... arguments) {
        printLog(Log.ERROR, format, arguments);
    }

    @Override
    public void trace(String msg, Throwable t) {
        // The throwable is appended through its toString, so only its class and message appear,
        // not a stack trace.
        Log.v(TAG, msg + " t = " + t);
    }

    @Override
    public void debug(String msg, Throwable t) {
        Log.d(TAG, msg + " t = " + t);
    }

    @Override
    public void info(String msg, Throwable t) {
        Log.i(TAG, msg + " t = " + t);
    }

    @Override
    public void warn(String msg, Throwable t) {
        Log.w(TAG, msg + " t = " + t);
    }

    @Override
    public void error(String msg, Throwable t) {
        Log.e(TAG, msg + " t = " + t);
    }

    @Override
    public void json(String msg) {
        //No Support
    }

    @Override
    public void json(Object msg) {
        //No Support
    }
}
