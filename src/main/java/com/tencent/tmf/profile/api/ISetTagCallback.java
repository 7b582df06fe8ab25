package com.tencent.tmf.profile.api;

/**
 * Result of setTagWithCallback: 0 when the server took the tag, otherwise an error code.
 */
public interface ISetTagCallback {
    void onResult(int code);
}
