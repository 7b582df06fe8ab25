package com.tencent.tmf.shark.utils;

public class TimeUtil {

    /**
     * Whether more than the given seconds lie between start and now (both in milliseconds).
     */
    public static boolean isOverInterval(long now, long start, int seconds) {
        return now - start > seconds * 1000L;
    }

    public static boolean isTimeout(long now, long start, int seconds) {
        return isOverInterval(now, start, seconds);
    }
}
