/*
 * Reads the identifier of slot 0 from TelephonyManager, choosing the API by SDK level.
 */
package com.renrolio.aidiwms.util;

import android.content.Context;
import android.os.Build;
import android.telephony.TelephonyManager;

public class IMEIUtil {

    /**
     * 卡槽1的 IMEI；无权读取时（Android 10 起只有系统应用可读）返回空串
     */
    public static String getIMEI1(Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        try {
            // getImei(0) needs API 26 (O); older levels only offer getDeviceId.
            return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? tm.getImei(0) : tm.getDeviceId();
        } catch (SecurityException e) {
            return "";
        }
    }
}
