/*
 * Callback for sendJceStruct: the JceStruct reply with SharkRetCode and extra.
 */
package com.tencent.tmf.shark.api;

import com.qq.taf.jce.JceStruct;

public interface ISendJceCallback {
    void onFinish(int seqNo, int cmdId, SharkRetCode retCode, JceStruct resp, SharkExtra extra);
}
