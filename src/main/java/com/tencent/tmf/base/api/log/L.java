package com.tencent.tmf.base.api.log;

import com.tencent.tmf.base.api.log.logger.Logger;

/**
 * Log of the base module, written through the logger of TMFBaseLoggerFactory; the format forms take
 * {} placeholders. infoLogcat goes to Logcat only, for use where the logger itself is writing.
 */
public class L {

    private static final String TAG = "TMF_BASE";

    private static Logger logger() {
        return TMFBaseLoggerFactory.getLogger(TAG);
    }

    public static void info(String msg) {
        logger().info(msg);
    }

    public static void info(String format, Object... args) {
        logger().info(format, args);
    }

    public static void infoLogcat(String msg) {
        android.util.Log.i(TAG, msg);
    }

    public static void warn(String msg) {
        logger().warn(msg);
    }

    public static void error(String msg) {
        logger().error(msg);
    }

    public static void error(String msg, Throwable t) {
        logger().error(msg, t);
    }
}
