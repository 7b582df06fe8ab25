/*
 * Default Logger behind AndroidLogLoggerFactory. Each message gets the module name in 【】 brackets
 * as a prefix and is sent to ColorLog under the fixed tag TMF_SDK. When debug is on, it also goes
 * to Logcat in chunks of at most 2000 characters. Each public overload funnels into log; format
 * variants first fill {} placeholders with SLF4J's MessageFormatter, and Throwable variants pass
 * the exception along.
 */
package com.tencent.tmf.base.api.log.logger.impl;

import android.util.Log;

import color.ColorLog;

import org.slf4j.helpers.MessageFormatter;
import com.tencent.tmf.base.api.log.logger.Logger;

/**
 * @see com.tencent.tmf.base.api.log.logger.Logger
 */
public class IVLogger implements Logger {

    /**
     * 错误级别为 1，警告级别为 2，信息级别为3，调试级别为4，跟踪级别为5，格式化日志级别为6，输出到文件级别为7
     */
    private static final int LOG_LEVEL_ERROR = 1;
    private static final int LOG_LEVEL_WARN = 2;
    private static final int LOG_LEVEL_INFO = 3;
    private static final int LOG_LEVEL_DEBUG = 4;
    private static final int LOG_LEVEL_TRACE = 5;
    /**
     * log and console handle only levels 1 to 5, so levels 6 and 7 match no case in either switch
     * and produce no output.
     */
    private static final int LOG_LEVEL_JSON = 6;
    private static final int LOG_LEVEL_FILE = 7;

    /**
     * Set at construction and by setDebug. It gates only the Logcat output from console; ColorLog
     * output in log always happens.
     */
    private boolean isDebug;

    /**
     * Logcat 中日志的 Tag ，方便筛选
     */
    private final static String TAG = "TMF_SDK";

    /**
     * 设置当前日志的模块名称，目前添加在每行日志信息的正文前面
     */
    private final String moduleName;

    public IVLogger(String moduleName, boolean isDebug) {
        // The brackets are added once here; e.g. module "Net" makes every line start with 【Net】.
        this.moduleName = "【" + moduleName + "】";
        this.isDebug = isDebug;
    }

    /**
     * AndroidLogLoggerFactory.setDebug calls this for each cached logger, and the new value takes
     * effect on the next console call.
     */
    public void setDebug(boolean debug) {
        isDebug = debug;
    }

    /**
     * Writes one chunk to Logcat at the mapped level, and only while isDebug is set. DEBUG and
     * TRACE both go to Log.d, and a non-null Throwable is handed to Log, which adds its stack
     * trace.
     */
    private void console(int level, String msg, Throwable t) {
        if (isDebug) {
            switch (level) {
                case LOG_LEVEL_ERROR:
                    if (t == null) {
                        Log.e(TAG, msg);
                    } else {
                        Log.e(TAG, msg, t);
                    }
                    break;
                case LOG_LEVEL_WARN:
                    if (t == null) {
                        Log.w(TAG, msg);
                    } else {
                        Log.w(TAG, msg, t);
                    }
                    break;
                case LOG_LEVEL_INFO:
                    if (t == null) {
                        Log.i(TAG, msg);
                    } else {
                        Log.i(TAG, msg, t);
                    }
                    break;
                case LOG_LEVEL_DEBUG:
                case LOG_LEVEL_TRACE:
                    if (t == null) {
                        Log.d(TAG, msg);
                    } else {
                        Log.d(TAG, msg, t);
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * 详细日志
     */
    private void log(int level, String msg, Throwable t) {
        // The throwable adds only its getMessage to the text; e.g. "fail" with an exception whose
        // message is "timeout" becomes 【Net】fail,timeout, and a null exception message appends
        // ",null".
        String completeMsg = moduleName + msg;
        if (t != null) {
            completeMsg += ("," + t.getMessage());
        }
        // ColorLog receives the whole text, unsplit and without the Throwable, and this happens
        // whether or not debug is on; TRACE and DEBUG both map to verbose.
        switch (level) {
            case LOG_LEVEL_ERROR:
                ColorLog.error(TAG, completeMsg);
                break;
            case LOG_LEVEL_WARN:
                ColorLog.warn(TAG, completeMsg);
                break;
            case LOG_LEVEL_INFO:
                ColorLog.info(TAG, completeMsg);
                break;
            case LOG_LEVEL_DEBUG:
            case LOG_LEVEL_TRACE:
                ColorLog.verbose(TAG, completeMsg);
                break;
        }
        logSegment(level, completeMsg, t);
    }

    /**
     * 按2000字符分段输出到 Logcat
     */
    private void logSegment(int level, String msg, Throwable t) {
        // A 4500-character message yields console calls of 2000, 2000 and 500 characters, while
        // exactly 2000 or an empty string yields a single call. The same Throwable goes with every
        // chunk, so its stack trace repeats once per chunk.
        while (msg.length() > 2000) {
            console(level, msg.substring(0, 2000), t);
            msg = msg.substring(2000);
        }

        console(level, msg, t);
    }

    @Override
    public void trace(String msg) {
        log(LOG_LEVEL_TRACE, msg, null);
    }

    @Override
    public void debug(String msg) {
        log(LOG_LEVEL_DEBUG, msg, null);
    }

    @Override
    public void info(String msg) {
        log(LOG_LEVEL_INFO, msg, null);
    }

    @Override
    public void warn(String msg) {
        log(LOG_LEVEL_WARN, msg, null);
    }

    @Override
    public void error(String msg) {
        log(LOG_LEVEL_ERROR, msg, null);
    }

    @Override
    public void trace(String format, Object arg) {
        // MessageFormatter fills the first {} with arg; e.g. ("id={}", 7) gives "id=7", and log
        // then adds the module prefix.
        log(LOG_LEVEL_TRACE, MessageFormatter.format(format, arg).getMessage(), null);

    }

    @Override
    public void debug(String format, Object arg) {
        log(LOG_LEVEL_DEBUG, MessageFormatter.format(format, arg).getMessage(), null);
    }

    @Override
    public void info(String format, Object arg) {
        log(LOG_LEVEL_INFO, MessageFormatter.format(format, arg).getMessage(), null);
    }

    @Override
    public void warn(String format, Object arg) {
        log(LOG_LEVEL_WARN, MessageFormatter.format(format, arg).getMessage(), null);
    }

    @Override
    public void error(String format, Object arg) {
        log(LOG_LEVEL_ERROR, MessageFormatter.format(format, arg).getMessage(), null);
    }

    @Override
    public void trace(String format, Object arg1, Object arg2) {
        log(LOG_LEVEL_TRACE, MessageFormatter.format(format, arg1, arg2).getMessage(), null);
    }

    @Override
    public void debug(String format, Object arg1, Object arg2) {
        log(LOG_LEVEL_DEBUG, MessageFormatter.format(format, arg1, arg2).getMessage(), null);
    }

    @Override
    public void info(String format, Object arg1, Object arg2) {
        log(LOG_LEVEL_INFO, MessageFormatter.format(format, arg1, arg2).getMessage(), null);
    }

    @Override
    public void warn(String format, Object arg1, Object arg2) {
        log(LOG_LEVEL_WARN, MessageFormatter.format(format, arg1, arg2).getMessage(), null);
    }

    @Override
    public void error(String format, Object arg1, Object arg2) {
        log(LOG_LEVEL_ERROR, MessageFormatter.format(format, arg1, arg2).getMessage(), null);
    }

    @Override
    public void trace(String format, Object... arguments) {
        // The varargs overloads format with arrayFormat, and the result reaches log with no
        // Throwable attached.
        log(LOG_LEVEL_TRACE, MessageFormatter.arrayFormat(format, arguments).getMessage(), null);
    }

    @Override
    public void debug(String format, Object... arguments) {
        log(LOG_LEVEL_DEBUG, MessageFormatter.arrayFormat(format, arguments).getMessage(), null);
    }

    @Override
    public void info(String format, Object... arguments) {
        log(LOG_LEVEL_INFO, MessageFormatter.arrayFormat(format, arguments).getMessage(), null);
    }

    @Override
    public void warn(String format, Object... arguments) {
        log(LOG_LEVEL_WARN, MessageFormatter.arrayFormat(format, arguments).getMessage(), null);
    }

    @Override
    public void error(String format, Object... arguments) {
        log(LOG_LEVEL_ERROR, MessageFormatter.arrayFormat(format, arguments).getMessage(), null);
    }

    @Override
    public void trace(String msg, Throwable t) {
        // Only these Throwable overloads pass a non-null t, so only they can put stack traces into
        // Logcat.
        log(LOG_LEVEL_TRACE, msg, t);
    }

    @Override
    public void debug(String msg, Throwable t) {
        log(LOG_LEVEL_DEBUG, msg, t);
    }

    @Override
    public void info(String msg, Throwable t) {
        log(LOG_LEVEL_INFO, msg, t);
    }

    @Override
    public void warn(String msg, Throwable t) {
        log(LOG_LEVEL_WARN, msg, t);
    }

    @Override
    public void error(String msg, Throwable t) {
        log(LOG_LEVEL_ERROR, msg, t);
    }

    @Override
    public void write(String fileName, String msg) {
        //No Support
    }

    @Override
    public void writeF(String jsonTag, Object jsonStr) {
        //No Support
    }

    @Override
    public void json(String str) {
        //No Support
    }

    @Override
    public void json(Object obj) {
        //No Support
    }
}
