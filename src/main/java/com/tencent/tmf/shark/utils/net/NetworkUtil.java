package com.tencent.tmf.shark.utils.net;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.os.Build;
import android.text.TextUtils;

import com.tencent.tmf.shark.api.Shark;
import com.tencent.tmf.shark.utils.Log;

/**
 * Network state. The type codes: NONE, MOBILE, WIFI, and PROXY for a mobile network behind an HTTP
 * proxy (http.proxyHost). The methods without a context use Shark's app context.
 */
public class NetworkUtil {

    public static final int NONE = 0;
    public static final int MOBILE = 1;
    public static final int WIFI = 2;
    public static final int PROXY = 3;

    private static final String TAG = "NetworkUtil";

    static NetworkInfo getActiveNetworkInfo(Context context) {
        try {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            return cm.getActiveNetworkInfo();
        } catch (Exception e) {
            Log.w(TAG, "[shark_w]getActiveNetworkInfo(), exception: " + e);
            return null;
        }
    }

    public static int getApnType(Context context) {
        NetworkInfo info = getActiveNetworkInfo(context);
        if (info == null || !info.isConnected()) {
            return NONE;
        }
        if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            return WIFI;
        }
        return TextUtils.isEmpty(System.getProperty("http.proxyHost")) ? MOBILE : PROXY;
    }

    public static int getNetworkType() {
        return getApnType(Shark.getAppContext());
    }

    public static boolean isNetworkAvailable() {
        return getActiveNetworkInfo(Shark.getAppContext()) != null;
    }

    public static boolean isNetworkConnected() {
        return getNetworkType() != NONE;
    }

    /**
     * True when the active network is connected and, from Android 6 on, validated by the system as
     * reaching the internet (false behind a captive portal).
     */
    public static boolean isDeviceNetworkOk(String reason) {
        boolean ok = isNetworkConnected();
        if (ok && Build.VERSION.SDK_INT >= 23) {
            ConnectivityManager cm = (ConnectivityManager) Shark.getAppContext().getSystemService(Context.CONNECTIVITY_SERVICE);
            Network network = cm.getActiveNetwork();
            NetworkCapabilities caps = network == null ? null : cm.getNetworkCapabilities(network);
            ok = caps != null && caps.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        }
        Log.i(TAG, "[shark_net]isDeviceNetworkOk(), " + reason + ": " + ok);
        return ok;
    }

    public static boolean isNetworkException(String reason) {
        return !isDeviceNetworkOk(reason);
    }
}
