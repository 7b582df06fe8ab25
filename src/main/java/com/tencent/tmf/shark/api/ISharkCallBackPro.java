package com.tencent.tmf.shark.api;

/**
 * Receives the reply as raw bytes together with the caller's pid and ipc sequence number, so it
 * can be relayed to another process.
 */
public interface ISharkCallBackPro extends ISharkCallBack {
    void onFinish(int pid, int ipcSeqNo, int seqNo, int cmdId, int retCode, int dataRetCode, byte[] resp, SharkExtra extra);
}
