/*
 * Callback for the SharkHttpEntity sendShark forms: the transport code, the service code and the
 * reply entity.
 */
package com.tencent.tmf.shark.api;

public interface ISharkCallBack2 {
    void onFinish(int seqNo, int cmdId, int retCode, int dataRetCode, SharkHttpEntity resp);
}
