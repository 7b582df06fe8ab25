package com.tencent.tmf.android.upload.api;

/**
 * Stand-in API of the TMF upload module: the stages of one file upload.
 */
public interface UploadCallback {
    void onStart();

    void onSuccess(byte[] response);

    void onFailure(int errorCode);

    void onProgress(float progress);
}
