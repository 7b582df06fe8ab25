/*
 * Callback for sendSharkEx: ISharkCallBack's result plus the SharkExtra.
 */
package com.tencent.tmf.shark.api;

import com.qq.taf.jce.JceStruct;

public interface ISharkCallbackEx {
    void onFinish(int seqNo, int cmdId, int retCode, int dataRetCode, JceStruct resp, SharkExtra extra);
}
