package com.tencent.tmf.shark.utils.net;

/**
 * Network checks of the http channel.
 */
public class c {

    /**
     * Whether the response code is a redirect.
     */
    public static boolean a(int responseCode) {
        return responseCode == 301 || responseCode == 302 || responseCode == 303 || responseCode == 307
                || responseCode == 308;
    }

    /**
     * The network type code of NetworkUtil.
     */
    public static int b() {
        return NetworkUtil.getNetworkType();
    }

    public static boolean b(String reason) {
        return NetworkUtil.isNetworkException(reason);
    }

    /**
     * Host of the HTTP proxy.
     */
    public static String c() {
        return System.getProperty("http.proxyHost");
    }

    /**
     * Port of the HTTP proxy, 80 if none is given.
     */
    public static int d() {
        return Integer.getInteger("http.proxyPort", 80);
    }
}
