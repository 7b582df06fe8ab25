package com.xuexiang.xutil.data;

import java.text.DateFormat;
import java.util.Date;

/**
 * Stand-in for XUtil's DateUtils (not served by any registry).
 */
public class DateUtils {

    public static long getNowMills() {
        return System.currentTimeMillis();
    }

    public static String millis2String(long millis, DateFormat format) {
        return format.format(new Date(millis));
    }
}
