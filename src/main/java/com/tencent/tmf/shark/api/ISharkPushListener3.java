package com.tencent.tmf.shark.api;

import com.qq.taf.jce.JceStruct;

/**
 * Receives pushes as raw bytes and replies with raw bytes; the struct form is never called for it.
 */
public abstract class ISharkPushListener3 implements ISharkPushListener {

    public abstract Triple<Long, Integer, byte[]> onRecvPush(int seqNo, long pushId, int cmdId, byte[] push);

    @Override
    public Triple<Long, Integer, JceStruct> onRecvPush(int seqNo, long pushId, int cmdId, JceStruct push) {
        return null;
    }
}
