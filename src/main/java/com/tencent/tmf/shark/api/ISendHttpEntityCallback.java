/*
 * Callback for sendHttpEntity: the reply SharkHttpEntity with its SharkRetCode and extra.
 */
package com.tencent.tmf.shark.api;

public interface ISendHttpEntityCallback {
    void onFinish(int seqNo, int cmdId, SharkRetCode retCode, SharkHttpEntity resp, SharkExtra extra);
}
