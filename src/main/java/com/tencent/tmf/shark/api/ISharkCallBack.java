package com.tencent.tmf.shark.api;

import com.qq.taf.jce.JceStruct;

/**
 * Result of a request: retCode is the transport code, dataRetCode the service's own code, and resp
 * the decoded reply or null.
 */
public interface ISharkCallBack {
    void onFinish(int seqNo, int cmdId, int retCode, int dataRetCode, JceStruct resp);
}
