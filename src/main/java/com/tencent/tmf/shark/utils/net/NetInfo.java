package com.tencent.tmf.shark.utils.net;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetInfo {

    /**
     * The network type code of NetworkUtil.
     */
    public static int getApn(Context context) {
        return NetworkUtil.getApnType(context);
    }

    /**
     * The radio type (TelephonyManager.NETWORK_TYPE_*) of a mobile network, 0 otherwise.
     */
    public static int getNetType(Context context) {
        NetworkInfo info = NetworkUtil.getActiveNetworkInfo(context);
        return info != null && info.getType() == ConnectivityManager.TYPE_MOBILE ? info.getSubtype() : 0;
    }
}
