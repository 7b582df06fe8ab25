package com.tencent.tmf.shark.api;

import com.qq.taf.jce.JceStruct;

/**
 * Receives the reply as raw bytes; the struct form is never called for it.
 */
public abstract class ISharkCallBack3 implements ISharkCallBack {

    public abstract void onFinish(int seqNo, int cmdId, int retCode, int dataRetCode, byte[] resp);

    @Override
    public void onFinish(int seqNo, int cmdId, int retCode, int dataRetCode, JceStruct resp) {
    }
}
