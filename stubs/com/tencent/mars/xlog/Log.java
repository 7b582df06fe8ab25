package com.tencent.mars.xlog;

/**
 * Stand-in for the Mars xlog front end: hands each line to the Xlog set by setLogImp, nothing when
 * none is set. Lines are written as they come, so flushing and closing have nothing left to do.
 */
public class Log {

    private static volatile Xlog logImp;

    public static void setLogImp(Xlog imp) {
        logImp = imp;
    }

    public static void appenderFlushSync(boolean isSync) {
    }

    public static void appenderClose() {
    }

    public static void d(String tag, String msg) {
        write('D', tag, msg);
    }

    public static void i(String tag, String msg) {
        write('I', tag, msg);
    }

    public static void w(String tag, String msg) {
        write('W', tag, msg);
    }

    public static void e(String tag, String msg) {
        write('E', tag, msg);
    }

    private static void write(char level, String tag, String msg) {
        Xlog imp = logImp;
        if (imp != null) {
            imp.write(level, tag, msg);
        }
    }
}
