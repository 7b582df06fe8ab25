package com.xuexiang.xutil.app;

/**
 * Stand-in for XUtil's AppUtils (not served by any registry); utilcodex does the work.
 */
public class AppUtils {

    public static String getAppVersionName() {
        return com.blankj.utilcode.util.AppUtils.getAppVersionName();
    }
}
