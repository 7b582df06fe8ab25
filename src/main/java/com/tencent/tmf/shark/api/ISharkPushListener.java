package com.tencent.tmf.shark.api;

import com.qq.taf.jce.JceStruct;

/**
 * A non-null result is sent back to the server as the push reply: first the push id, second the
 * reply cmdId, third the reply body.
 */
public interface ISharkPushListener {
    Triple<Long, Integer, JceStruct> onRecvPush(int seqNo, long pushId, int cmdId, JceStruct push);
}
