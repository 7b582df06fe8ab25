/*
 * Callback for getGuidAsyn, given a return code and the guid.
 */
package com.tencent.tmf.shark.api;

public interface IGuidCallback {
    void onCallback(int retCode, String guid);
}
