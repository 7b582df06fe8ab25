package com.tencent.tmf.shark.api;

/**
 * Shark error codes are negative and built as -(domain * 1000000 + network * 10000 + normal):
 * two digits for the layer that failed, two for the network error, four for the rest. For example
 * -21050000 is domain 21 with network error -50000. Positive codes come from the server.
 */
public class ESharkCode {

    private static final int NETWORK_UNREACHABLE = -220000;
    private static final int SECURITY = -440000;

    /**
     * The network part: -21050012 gives -50000.
     */
    public static int filterNetworkCode(int code) {
        return code % 1000000 - code % 10000;
    }

    /**
     * The normal part: -1000002 gives -2.
     */
    public static int filterNormalCode(int code) {
        return code % 10000;
    }

    /**
     * The code without its domain: -21050012 gives -50012.
     */
    public static int getSharkRet(int code) {
        return code % 1000000;
    }

    /**
     * The most specific part of a code: the normal part if set, else the network part, else the
     * whole code. 0 and server codes stay as they are.
     */
    public static int getSimpleCode(int code) {
        if (code >= 0) {
            return code;
        }
        if (filterNormalCode(code) != 0) {
            return filterNormalCode(code);
        }
        if (filterNetworkCode(code) != 0) {
            return filterNetworkCode(code);
        }
        return code;
    }

    public static String getDomainBySimpleCode(int simpleCode) {
        if (simpleCode > 0) {
            return "TMFSharkServerErrorDomain";
        }
        if (simpleCode > -10000) {
            return "TMFSharkAccessLayerErrorDomain";
        }
        return "TMFSharkNetworkErrorDomain";
    }

    /**
     * An exception that says the network is unreachable gives -220000, any other gives
     * defaultCode.
     */
    public static int getNetworkErrCode(String message, int defaultCode) {
        if (message != null && (message.contains("ENETUNREACH") || message.contains("Network is unreachable"))) {
            return NETWORK_UNREACHABLE;
        }
        return defaultCode;
    }

    /**
     * Trying another address cannot help without a network or without permission.
     */
    public static boolean isRetryMaySucc(int code) {
        int network = filterNetworkCode(code);
        return network != NETWORK_UNREACHABLE && network != SECURITY;
    }
}
