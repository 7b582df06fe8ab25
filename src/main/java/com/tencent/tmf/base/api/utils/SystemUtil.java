/*
 * Static helpers for device facts: the platform API level, whether the OS reports the HarmonyOS
 * brand, and whether NetworkUtil sees a connection or Wi-Fi.
 */
package com.tencent.tmf.base.api.utils;

import android.app.Application;
import android.content.Context;
import android.os.Build;

import com.tencent.tmf.shark.utils.net.NetworkUtil;

public class SystemUtil {

    public static int getSystemVersion() {
        return Build.VERSION.SDK_INT;
    }

    /**
     * True on HarmonyOS, whose build class reports the OS brand "harmony".
     */
    public static boolean isHarmony(Context context) {
        try {
            Class<?> buildEx = Class.forName("com.huawei.system.BuildEx");
            return "harmony".equalsIgnoreCase(String.valueOf(buildEx.getMethod("getOsBrand").invoke(null)));
        } catch (Throwable t) {
            return false;
        }
    }

    public static boolean isNetworkConnected(Application application) {
        // Connected means any APN type other than NONE, so a mobile network counts as well as
        // Wi-Fi.
        return NetworkUtil.getApnType(application) != NetworkUtil.NONE;
    }

    public static boolean isWifiConnect(Context context) {
        return NetworkUtil.getApnType(context) == NetworkUtil.WIFI;
    }
}
