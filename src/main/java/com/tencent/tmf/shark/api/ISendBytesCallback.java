/*
 * Callback for sendBytes: the raw reply bytes with a SharkRetCode and SharkExtra.
 */
package com.tencent.tmf.shark.api;

public interface ISendBytesCallback {
    void onFinish(int seqNo, int cmdId, SharkRetCode retCode, byte[] resp, SharkExtra extra);
}
