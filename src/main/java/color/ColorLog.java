/*
 * Static logging front end that routes tagged messages at four levels into the xlog appender once
 * it is open, and holds them in a bounded in-memory queue until then. init copies paths, prefix,
 * key and write flags from a ColorLogConfig, builds a ColorLogFileManager and tries to open xlog.
 * openXLogManually and closeXLog switch the manual override and then open or close the appender.
 * Each writeLog call uses the level, its check flag, the manual switch, server state and config
 * flags to decide whether to write, and drains queued entries before the new one. All state is
 * static and shared across threads.
 */
package color;

import android.content.Context;

import com.tencent.mars.xlog.Log;
import com.tencent.mars.xlog.Xlog;
import com.tencent.tmf.base.api.log.L;
import com.tencent.tmf.base.api.thread.ThreadManager;
import com.tencent.tmf.colorlog.api.ColorLogConfig;
import com.tencent.tmf.core.api.storage.ITMFStorageContext2;

import java.util.LinkedList;
import java.util.Map;

public class ColorLog {

    /**
     * Levels are plain ints compared in writeLog and mapped to Log.d, i, w and e in writeToXlog;
     * verbose, debug and traceRoute all use level 0.
     */
    private static final int LEVEL_DEBUG = 0;
    private static final int LEVEL_INFO = 1;
    private static final int LEVEL_WARNING = 2;
    private static final int LEVEL_ERROR = 3;

    public static Context context;

    static String logDir;
    static ColorLogFileManager logConfig;
    private static String logCacheDir;
    private static String logNamePrefix;
    private static String logKey;
    public static ITMFStorageContext2 storageContext;
    private static boolean initialized = false;

    /**
     * Holds messages logged before xlog is initialized, capped by writeLog at 501 entries with the
     * oldest dropped first. Access is guarded by synchronizing on the list itself.
     */
    private static final LinkedList<CachedLog> pendingLogs = new LinkedList<>();

    // 手工开启日志，手工日志优先级最高
    private static boolean manualOpen;
    /**
     * Counts every call to writeToXlog, including replays of queued entries and levels that write
     * nothing.
     */
    private static int writeCount;
    /**
     * Both are copied from the config in init. Each lets warn/error or info/debug messages through
     * when neither the manual switch nor the server state allows them.
     */
    private static boolean writeWarnErrorLog;
    private static boolean writeInfoDebugLog;


    /**
     * Methods that pass true get the per-level server and config checks; the Unchecked variants,
     * debug and traceRoute only need logConfig.isLogEnabled(manualOpen).
     */
    public static void verbose(String tag, String msg) {
        writeLog(LEVEL_DEBUG, tag, msg, true);
    }

    public static void errorUnchecked(String tag, String msg) {
        writeLog(LEVEL_ERROR, tag, msg, false);
    }

    public static void error(String tag, String msg) {
        writeLog(LEVEL_ERROR, tag, msg, true);
    }

    public static void infoUnchecked(String tag, String msg) {
        writeLog(LEVEL_INFO, tag, msg, false);
    }

    public static void info(String tag, String msg) {
        writeLog(LEVEL_INFO, tag, msg, true);
    }

    public static void warnUnchecked(String tag, String msg) {
        writeLog(LEVEL_WARNING, tag, msg, false);
    }

    public static void warn(String tag, String msg) {
        writeLog(LEVEL_WARNING, tag, msg, true);
    }

    public static void debug(String tag, String msg) {
        writeLog(LEVEL_DEBUG, tag, msg, false);
    }

    /**
     * Runs the file manager's deleteExpiredLogs and deleteOversizedTodayLog on the single worker
     * thread, so initXLog returns without waiting for file deletion.
     */
    private static void configureAppender() {
        ThreadManager.getInstance().runOnSingleThread(new Runnable() {
            @Override
            public void run() {
                ColorLog.logConfig.deleteExpiredLogs(logDir);
                ColorLog.logConfig.deleteOversizedTodayLog(logDir, logNamePrefix);
            }
        });
    }


    // 提供手工关闭日志输出功能
    public static synchronized boolean closeXLog() {
        L.info("closeXLog");
        // manualOpen is cleared even when xlog was never opened, so later writes fall back to the
        // config and server flags.
        manualOpen = false;
        if (!initialized) {
            //已经关闭,直接返回
            return true;
        }
        try {
            // Buffered entries are flushed synchronously before the appender closes so they reach
            // the file. initialized is reset only after every step succeeds, so a throw leaves it
            // true and returns false.
            flushSync(true);
            Log.appenderClose();
            Log.setLogImp(null);
            initialized = false;
        } catch (Throwable t) {
            L.error("crash when closeXLog!!");
            t.printStackTrace();
            return false;
        }
        return true;
    }

    /**
     * 关闭colorLog
     */
    public static void destroy() {
        // closeXLog flushes and closes first, then queued entries are dropped. After destroy, new
        // messages are queued again until initXLog runs.
        L.info("colorLog destroy");
        closeXLog();
        synchronized (pendingLogs) {
            pendingLogs.clear();
        }
    }

    /**
     * Builds a text report of every live thread: a header with name, id, priority, group name when
     * the group is non-null and state, then one stack frame per line.
     */
    public static String dumpThreadStacks() {
        StringBuilder sb = new StringBuilder();
        sb.append("pid=" + android.os.Process.myPid() + "\n\n");
        Map<Thread, StackTraceElement[]> map = Thread.getAllStackTraces();
        for(Thread thread : map.keySet()) {
            sb.append("-----------");
            ThreadGroup group = thread.getThreadGroup();
            if(group != null) {
                sb.append("Thread[name=" + thread.getName() + ""
                        + thread.getId() + ",priority=" + thread.getPriority()
                        + ",groupName=" + group.getName() + "]");
            } else {
                sb.append("Thread[name=" + thread.getName() + "" + thread.getId()
                        + ",priority=" + thread.getPriority() + "]");
            }
            // 输出线程状态
            sb.append(" state=" + thread.getState());
            sb.append("--------\n");

            StackTraceElement[] stes = map.get(thread);
            for(StackTraceElement ste : stes) {
                sb.append(ste.toString());
                sb.append("\n");
            }
            sb.append("");
        }
        return sb.toString();
    }

    /**
     * The manual switch is set before initXLog so that isAnyLogEnabled passes. The return value is
     * the manual switch, true here; initXLog's result is only logged.
     */
    public static boolean openXLogManually() {
        L.info("start manualOpenXLog");
        manualOpen = true;
        boolean isSucc = initXLog();
        L.info("manualOpenXLog isSucc = {}", isSucc);
        return manualOpen;
    }


    /**
     * Must run after init, which creates logConfig. Returns false without opening when no source
     * enables logging, and true at once if already open. Otherwise it schedules cleanup and opens
     * xlog with the dirs, prefix and key from init. A thrown error leaves initialized false, so a
     * later call retries.
     */
    private static synchronized boolean initXLog() {
        long beginTime = System.nanoTime();

        if (!logConfig.isAnyLogEnabled(manualOpen, writeWarnErrorLog, writeInfoDebugLog)) {
            L.info("xlog is not open");
            return false;
        }

        if (initialized) {
            L.info("ColorLog is Inited ");
            return true;
        }
        configureAppender();
        Xlog xlog;
        try {
            xlog = new Xlog();
            Xlog.open(true, 0, 0, logCacheDir, logDir, logNamePrefix, logKey);
            Log.setLogImp(xlog);
            L.info("init xlog success !");
            initialized = true;
        } catch (Throwable t) {
            L.error("crash when open xlog", t);
            t.printStackTrace();
        }

        long endTime = System.nanoTime();
        L.info("ColorLg init succ = {}, TimeUsed nanoTime = {}ns", initialized, (endTime - beginTime));
        return initialized;
    }

    public static void traceRoute(String msg) {
        writeLog(LEVEL_DEBUG, "TRACE_ROUTE", msg, false);
    }

    private static void writeLog(int level, String tag, String msg, boolean checkServerState) {
        // While xlog is closed, every message is queued whatever its level or flags. Queued
        // entries are later written without passing through the filters below.
        if (!initialized) {
            synchronized (pendingLogs) {
                while (pendingLogs.size() > 500) {
                    pendingLogs.removeFirst();
                }
                pendingLogs.addLast(new CachedLog(level, tag, msg));
            }
            return;
        }

        // 不写 且不立即参与服务器端上报的，均不做日志写入
        if (checkServerState) {
            // With the check on, debug and info need the manual switch, server logging or
            // writeInfoDebugLog. Warning and error need one of the first two or writeWarnErrorLog.
            // A level outside 0 to 3 passes through.
            if (LEVEL_DEBUG == level || LEVEL_INFO == level) {
                if (!manualOpen && !logConfig.isServerLogEnabled() && !writeInfoDebugLog) {
                    return;
                }
            } else if (LEVEL_WARNING == level || LEVEL_ERROR == level) {
                if (!manualOpen && !logConfig.isServerLogEnabled() && !writeWarnErrorLog) {
                    return;
                }
            }
        } else if (!logConfig.isLogEnabled(manualOpen)) { // 不需要参与服务器立刻上报的日志，只需要按照不上传日志就不写即可
            return;
        }

        // The size check outside the lock is a cheap first test. The drain runs under the lock and
        // writes queued entries in arrival order before the current message, which keeps the
        // overall order.
        if (pendingLogs.size() > 0) {
            synchronized (pendingLogs) {
                L.infoLogcat("write cached log，count = " + pendingLogs.size());
                while (pendingLogs.size() > 0) {
                    CachedLog log = pendingLogs.removeFirst();
                    writeToXlog(log.level, log.tag, log.message);
                }
                L.infoLogcat("finish write cached log，left count = " + pendingLogs.size());
            }
        }

        writeToXlog(level, tag, msg);
    }

    /**
     * Holds one queued message's level, tag and text until writeLog can replay it.
     */
    static class CachedLog {
        int level;
        String tag;
        String message;

        public CachedLog(int level, String tag, String message) {
            this.level = level;
            this.tag = tag;
            this.message = message;
        }

        @Override
        public String toString() {
            return "LogCacheInfo{" +
                    "mLevel=" + level +
                    ", mTag='" + tag + '\'' +
                    ", mMessage='" + message + '\'' +
                    '}';
        }
    }

    /**
     * Maps the level to the matching xlog Log call, and an unknown level writes nothing.
     * Throwables from the logger are printed and not passed on, so a logging failure does not
     * reach the caller.
     */
    private static void writeToXlog(int level, String tag, String msg) {
        ++writeCount;
        try {
            switch (level) {
                case LEVEL_DEBUG:
                    Log.d(tag, msg);
                    break;
                case LEVEL_INFO:
                    Log.i(tag, msg);
                    break;
                case LEVEL_WARNING:
                    Log.w(tag, msg);
                    break;
                case LEVEL_ERROR:
                    Log.e(tag, msg);
                    break;
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    /**
     * Does nothing before initialization; isSync is passed straight to xlog's flush.
     */
    public static void flushSync(boolean isSync) {
        if (initialized) {
            try {
                Log.appenderFlushSync(isSync);
            } catch (Throwable t) {
                t.printStackTrace();
            }
        }
    }

    /**
     * Order matters here. fixDirs runs before the directory getters are read, and logConfig must
     * exist before initXLog consults it. A null config throws RuntimeException, and context stores
     * the application context, not the one passed in.
     */
    public static void init(ColorLogConfig config) {
        if (config == null) {
            throw new RuntimeException("config can not be null");
        }
        L.info("init: {}", config.toString());
        config.fixDirs();
        context = config.getContext().getApplicationContext();
        logDir = config.getLogDir();
        logCacheDir = config.getLogCacheDir();
        logNamePrefix = config.getLogNamePrefix();
        logKey = config.getLogKey();
        writeWarnErrorLog = config.isWriteWarnErrorLog();
        writeInfoDebugLog = config.isWriteInfoDebugLog();
        logConfig = new ColorLogFileManager();
        logConfig.setConfig(config);
        storageContext = config.getStorageContext();
        initXLog();
    }
}
