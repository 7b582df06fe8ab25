package com.tencent.tmf.shark.api;

import com.qq.taf.jce.JceStruct;

/**
 * Receives pushes as raw bytes with their extra, so they can be relayed to another process.
 */
public interface ISharkPushListenerPro extends ISharkPushListener {
    Triple<Long, Integer, JceStruct> onRecvPush(int seqNo, long pushId, int cmdId, byte[] push, SharkExtra extra);
}
