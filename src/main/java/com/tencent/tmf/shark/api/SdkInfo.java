/*
 * Exposes the SDK version string as a constant and through a static getter.
 */
package com.tencent.tmf.shark.api;

public class SdkInfo {
    static final public String SDK_VERSION = "3.0.2.1-630--SNAPSHOT";

    public static String getSdkVersion() {
        return SDK_VERSION;
    }
}
