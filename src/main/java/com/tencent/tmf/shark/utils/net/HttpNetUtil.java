package com.tencent.tmf.shark.utils.net;

/**
 * Network checks of the http channel.
 */
public class HttpNetUtil {

    /**
     * Whether the response code is a redirect.
     */
    public static boolean isRedirect(int responseCode) {
        return responseCode == 301 || responseCode == 302 || responseCode == 303 || responseCode == 307
                || responseCode == 308;
    }

    /**
     * The network type code of NetworkUtil.
     */
    public static int getNetworkType() {
        return NetworkUtil.getNetworkType();
    }

    public static boolean isNetworkException(String reason) {
        return NetworkUtil.isNetworkException(reason);
    }

    /**
     * Host of the HTTP proxy.
     */
    public static String getProxyHost() {
        return System.getProperty("http.proxyHost");
    }

    /**
     * Port of the HTTP proxy, 80 if none is given.
     */
    public static int getProxyPort() {
        return Integer.getInteger("http.proxyPort", 80);
    }
}
