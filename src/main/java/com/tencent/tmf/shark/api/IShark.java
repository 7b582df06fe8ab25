/*
 * Declares the channel's whole surface: start, push registration and push replies, and requests in
 * several body and callback forms. It also covers identity lookups (guid, vid, ticket), transport
 * switches and size limits. Calls that arrive through IPCBridge are fed to handleIPCCall, and
 * their results to handleIPCCallback. Every send returns a WeakReference to a SharkHandler, so
 * holding it does not keep the handler alive, and get() may return null.
 */
package com.tencent.tmf.shark.api;

import android.os.Bundle;

import com.qq.taf.jce.JceStruct;

import java.lang.ref.WeakReference;

/**
 * The shark channel as the SDK's modules see it; Shark implements it.
 */
public interface IShark {
    void start(boolean applicationReboot);

    String getPermissionName();

    /**
     * netOptions selects the transport options for this push; the listener's non-null Triple is
     * sent back as the reply.
     */
    void registerSharkPush(int protoId, JceStruct bodyRequest, int netOptions, ISharkPushListener listener);

    void sendSharkPushResult(int protoId, long pushMsgSequence, int options, byte[] bodyBuffer);

    void sendSharkPushResult(int protoId, long pushMsgSequence, int netOptions, JceStruct bodyRequest, int sharkOptions);

    void sendSharkPushResult(int protoId, long pushMsgSequence, int netOptions, JceStruct bodyRequest, int sharkOptions, SharkExtra extra);

    void onGuidInfoChange();

    void handleIPCCall(Bundle bundle);

    ISharkPushListener unregisterSharkPush(int protoId);

    ISharkPushListener unregisterSharkPush(int protoId, int netOptions);

    void handleIPCCallback(Bundle bundle);

    /**
     * These tuning setters take the units their names state, seconds or bytes.
     */
    void setKeepAfterSendSeconds(int seconds);

    void setHeartbeatIntervalSeconds(int seconds);

    void setMaxReqBytes(int bytes);

    void setMaxRespBytes(int bytes);

    void resetVidTicket();

    void resetGuid();

    String getGuid();

    String getVidTicket();

    String getCustomId();

    int getProductId();

    String getEnvId();

    /**
     * The three Asyn lookups deliver a return code and the value through the callback instead of
     * returning it.
     */
    void getGuidAsyn(IGuidCallback callback);

    void getVidAsyn(IVidCallback callback);

    void getVidTicketAsyn(IVidTicketCallback callback);

    boolean isFastBootMode();

    void setFastBootMode(boolean isFastBootMode, long lifeTimeMills);

    void setHttpEnable(boolean enable);

    void setTcpEnable(boolean enable);

    void startTcpChannel();

    void stopTcpChannel();

    void setIpPassThroughEnable(boolean enable);

    void sendSharkPushResult(int protoId, long pushMsgSequence, int netOptions, JceStruct bodyRequest);

    void registerSharkPushEx(int protoId, JceStruct bodyRequest, ISharkPushListenerEx listener);

    void registerSharkPush(int protoId, int netOptions, ISharkPushListener3 listener);

    /**
     * Raw-bytes request. The reply arrives through ISharkCallBack3's byte[] onFinish, because its
     * struct form does nothing.
     */
    WeakReference<SharkHandler> sendShark(int protoId, byte[] bodyBuffer, int netOptions, ISharkCallBack3 sharkCallBack, long timeOutMills);

    /**
     * HTTP entity request; the overload below also names a protoId.
     */
    WeakReference<SharkHandler> sendShark(SharkHttpEntity httpEntity, int netOptions, ISharkCallBack2 callback, long timeOutMills);

    WeakReference<SharkHandler> sendShark(int protoId, JceStruct bodyRequest, JceStruct bodyResponse, int netOptions, ISharkCallBack sharkCallBack);

    WeakReference<SharkHandler> sendShark(int protoId, JceStruct bodyRequest, JceStruct bodyResponse, int netOptions, ISharkCallBack sharkCallBack, long timeOutMills);

    WeakReference<SharkHandler> sendShark(int protoId, SharkHttpEntity httpEntity, int netOptions, ISharkCallBack2 callback, long timeOutMills);

    /**
     * The most general form. It takes the body both as a JceStruct and as bytes, and takes both an
     * ISharkCallBack and an ISharkCallBackPro. The Pro callback's onFinish adds the pid and IPC
     * sequence number needed to relay the result to another process.
     */
    WeakReference<SharkHandler> sendShark(int protoId, int appid, int scene, long uniId, long sendMsgType, int netOptions, JceStruct sendJceObj, byte[] sendBodyBuffer, JceStruct recvJceObj, int sharkOptions, ISharkCallBack callBack, ISharkCallBackPro sharkCallBackPro, long timeOutMills, long to4, int res);

    /**
     * These three report through callbacks that carry a SharkRetCode and SharkExtra instead of int
     * codes.
     */
    WeakReference<SharkHandler> sendJceStruct(int protoId, JceStruct bodyRequest, JceStruct bodyResponse, int netOptions, ISendJceCallback jceStructCallBack, long timeOutMills);

    WeakReference<SharkHandler> sendBytes(int protoId, byte[] bodyBuffer, int netOptions, ISendBytesCallback bytesCallback, long timeOutMills);

    WeakReference<SharkHandler> sendHttpEntity(SharkHttpEntity httpEntity, int netOptions, ISendHttpEntityCallback httpEntityCallback, long timeOutMills);

    /**
     * Like the JCE sendShark, but it passes a SharkExtra in and gets one back through
     * ISharkCallbackEx.
     */
    WeakReference<SharkHandler> sendSharkEx(int protoId, JceStruct bodyRequest, JceStruct bodyResponse, int netOptions, ISharkCallbackEx sharkCallbackEx, long timeOutMills, SharkExtra extra);
}
