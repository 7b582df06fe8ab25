/*
 * Callback for getVidAsyn, given a return code and the vid.
 */
package com.tencent.tmf.shark.api;

public interface IVidCallback {
    void onCallback(int retCode, String vid);
}
