/*
 * Public entry object that implements IShark by forwarding almost every call to one SharkImpl
 * built from a SharkFactory.Builder. Apart from that core, its only state is a process-wide
 * application Context. The send, push and IPC methods pass their arguments to the core, and
 * overloads with fewer parameters fill in fixed defaults before chaining; the config setters write
 * straight into the core's config. The static helpers read the shared Context, so setAppContext
 * should run before getPermissionString or anything that calls getAppContext.
 */
package com.tencent.tmf.shark.api;

import android.content.Context;
import android.os.Bundle;

import com.qq.taf.jce.JceStruct;

import java.lang.ref.WeakReference;

import shark.tcp.SharkImpl;

public class Shark implements IShark {

    /**
     * Shared by every instance and by ISharkOutlet's constructor; it holds the application context
     * of the first context passed to setAppContext.
     */
    private static Context appContext;

    private final SharkImpl sharkCore;

    /**
     * Package-private, so only code in this package can create instances.
     */
    Shark(SharkFactory.Builder builder) {
        sharkCore = new SharkImpl(builder);
    }

    public static Context getAppContext() {
        return appContext;
    }

    public static void setAppContext(Context appContext) {
        // Only the first call takes effect and later calls are ignored, even with a different
        // context; a null argument on that first call throws NullPointerException.
        if (Shark.appContext == null) {
            Shark.appContext = appContext.getApplicationContext();
        }
    }

    public static String getPermissionString() {
        // Example: the package com.example.app gives com.example.app.permission.TMF_SHARK. This
        // throws NullPointerException if setAppContext has never run.
        return String.format("%s.permission.TMF_SHARK", appContext.getPackageName());
    }

    @Override
    public void start(boolean applicationReboot) {
        sharkCore.start(applicationReboot);
    }

    @Override
    public String getPermissionName() {
        return getPermissionString();
    }

    /**
     * 注册推送监听
     */
    @Override
    public void registerSharkPush(int protoId, JceStruct bodyRequest, int netOptions, ISharkPushListener listener) {
        sharkCore.registerPush(1, protoId, bodyRequest, listener, false);
    }

    @Override
    public void sendSharkPushResult(int protoId, long pushMsgSequence, int options, byte[] bodyBuffer) {
        // Raw-bytes reply: sharkFlag is PUSH_RESPONSE alone, and the caller's options travel as
        // the net option.
        sharkCore.dispatchShark(android.os.Process.myPid(), //==sourceProcessID,
                0,//==IPCOption
                protoId, //==serviceID
                pushMsgSequence, //==msgID,
                1, //==msgType
                options, //==netOption
                null,  //==bodyJce
                bodyBuffer,  //==bodyBuffer
                null,    //==destJce
                SharkCommonConst.PUSH_RESPONSE,  //==sharkFlag
                null,  //==sharkCallBack
                null,  //==callback3
                0,
                0,
                0,
                null);  //==SharkExtra
    }

    @Override
    public void sendSharkPushResult(int protoId, long pushMsgSequence, int netOptions, JceStruct bodyRequest, int sharkOptions) {
        // Chains to the six-argument overload with no SharkExtra.
        sendSharkPushResult(protoId, pushMsgSequence, netOptions, bodyRequest, sharkOptions, null);
    }

    @Override
    public void sendSharkPushResult(int protoId, long pushMsgSequence, int netOptions,
            JceStruct bodyRequest, int sharkOptions, SharkExtra extra) {
        // ORs the caller's shark options with PUSH_RESPONSE, which marks the reply without losing
        // other bits; for example, CHANNEL_ONLY_TCP (1024) becomes 1073742848.
        sharkCore.dispatchShark(
                android.os.Process.myPid(), //==sourceProcessID,
                0,//==IPCOption
                protoId, //==serviceID
                pushMsgSequence, //==msgID,
                1, //==msgType
                netOptions,  //==netOption
                bodyRequest,  //==bodyJce
                null,  //==bodyBuffer
                null,  //==destJce
                sharkOptions | SharkCommonConst.PUSH_RESPONSE,  //==sharkFlag
                null,  //==sharkCallBack
                null,  //==callback3
                0,
                0,
                0,
                extra); //==SharkExtra
    }

    @Override
    public void onGuidInfoChange() {
        sharkCore.startIfMainShark();
    }

    @Override
    public void handleIPCCall(Bundle bundle) {
        sharkCore.notifyIpcBundle(bundle);
    }

    @Override
    public ISharkPushListener unregisterSharkPush(int protoId) {
        // netOptions defaults to 0.
        return unregisterSharkPush(protoId, 0);
    }

    @Override
    public ISharkPushListener unregisterSharkPush(int protoId, int netOptions) {
        return sharkCore.unregisterPush(protoId, netOptions);
    }

    @Override
    public void handleIPCCallback(Bundle bundle) {
        sharkCore.forwardIpcBundle(bundle);
    }

    @Override
    public void setKeepAfterSendSeconds(int seconds) {
        // This setter and the three below write directly into the core's config; nothing is
        // validated here.
        sharkCore.config.keepAfterSendSeconds(seconds);
    }

    @Override
    public void setHeartbeatIntervalSeconds(int seconds) {
        sharkCore.config.heartbeatIntervalSeconds(seconds);
    }

    @Override
    public void setMaxReqBytes(int bytes) {
        sharkCore.config.maxReqBytes(bytes);
    }

    @Override
    public void setMaxRespBytes(int bytes) {
        sharkCore.config.maxRespBytes(bytes);
    }

    @Override
    public void resetVidTicket() {
        sharkCore.stopDataChannel();
    }

    @Override
    public void resetGuid() {
        sharkCore.resetChannel();
    }

    @Override
    public String getGuid() {
        return sharkCore.getGuid();
    }

    @Override
    public String getVidTicket() {
        return sharkCore.getVidTicket();
    }

    @Override
    public String getCustomId() {
        return sharkCore.getCustomId();
    }

    @Override
    public int getProductId() {
        return sharkCore.getProductId2();
    }

    @Override
    public String getEnvId() {
        return sharkCore.getEnvId2();
    }

    @Override
    public void getGuidAsyn(IGuidCallback callback) {
        sharkCore.addGuidCallback(callback);
    }

    @Override
    public void getVidAsyn(IVidCallback callback) {
        sharkCore.addVidCallback(callback);
    }

    @Override
    public void getVidTicketAsyn(IVidTicketCallback callback) {
        sharkCore.addVidTicketCallback(callback);
    }

    @Override
    public boolean isFastBootMode() {
        // Answers from sharkCore.isTcpConnected(), not from any value kept by setFastBootMode.
        return sharkCore.isTcpConnected();
    }

    @Override
    public void setFastBootMode(boolean isFastBootMode, long lifeTimeMills) {
        sharkCore.refreshChannel(isFastBootMode, lifeTimeMills);
    }

    @Override
    public void setHttpEnable(boolean enable) {
        sharkCore.setHttpEnabled(enable);
    }

    @Override
    public void setTcpEnable(boolean enable) {
        sharkCore.setTcpEnabled(enable);
    }

    @Override
    public void startTcpChannel() {
        sharkCore.startTcpChannel();
    }

    @Override
    public void stopTcpChannel() {
        sharkCore.stopTcpChannel();
    }

    @Override
    public void setIpPassThroughEnable(boolean enable) {
        sharkCore.setIpPassThroughEnabled(enable);
    }

    @Override
    public void sendSharkPushResult(int protoId, long pushMsgSequence, int netOptions, JceStruct bodyRequest) {
        // Chains with sharkOptions 0, so the final sharkFlag is PUSH_RESPONSE alone.
        sendSharkPushResult(protoId, pushMsgSequence, netOptions, bodyRequest, 0);
    }

    @Override
    public void registerSharkPushEx(int protoId, JceStruct bodyRequest, ISharkPushListenerEx listener) {
        sharkCore.registerPushEx(1, protoId, bodyRequest, listener, false);
    }

    @Override
    public void registerSharkPush(int protoId, int netOptions, ISharkPushListener3 listener) {
        // bodyRequest is passed as null for this listener type.
        sharkCore.registerPush(1, protoId, null, listener, false);
    }

    /**
     * Returned handles are WeakReferences that do not keep the handler alive, so callers must
     * check get() for null.
     */
    @Override
    public WeakReference<SharkHandler> sendShark(int protoId, byte[] bodyBuffer, int netOptions,
            ISharkCallBack3 sharkCallBack, long timeOutMills) {
        return sharkCore.sendBytesShark(protoId, bodyBuffer, netOptions, sharkCallBack, timeOutMills);
    }

    @Override
    public WeakReference<SharkHandler> sendShark(SharkHttpEntity httpEntity, int netOptions,
            ISharkCallBack2 callback, long timeOutMills) {
        // protoId defaults to 0 for this HTTP entity overload.
        return sendShark(0, httpEntity, netOptions, callback, timeOutMills);
    }

    @Override
    public WeakReference<SharkHandler> sendShark(int protoId, JceStruct bodyRequest, JceStruct bodyResponse,
            int netOptions,
            ISharkCallBack sharkCallBack) {
        // Chains with timeOutMills set to 0L.
        return sendShark(protoId, bodyRequest, bodyResponse, netOptions, sharkCallBack, 0L);
    }

    @Override
    public WeakReference<SharkHandler> sendShark(int protoId, JceStruct bodyRequest, JceStruct bodyResponse,
            int netOptions,
            ISharkCallBack sharkCallBack, long timeOutMills) {
        return sharkCore.sendShark(protoId, bodyRequest, bodyResponse, netOptions, sharkCallBack, timeOutMills);
    }

    @Override
    public WeakReference<SharkHandler> sendShark(int protoId, SharkHttpEntity httpEntity, int netOptions,
            ISharkCallBack2 callback, long timeOutMills) {
        return sharkCore.sendHttpShark(protoId, httpEntity, netOptions, callback, timeOutMills);
    }

    @Override
    public WeakReference<SharkHandler> sendShark(int protoId, int appid, int scene, long uniId, long sendMsgType,
            int netOptions, JceStruct sendJceObj, byte[] sendBodyBuffer, JceStruct recvJceObj, int sharkOptions,
            ISharkCallBack callBack, ISharkCallBackPro sharkCallBackPro, long timeOutMills, long to4, int res) {
        // Forwards every argument in order to dispatchShark, with a null SharkExtra.
        return sharkCore.dispatchShark(
                protoId,
                appid,
                scene,
                uniId,
                sendMsgType,
                netOptions,
                sendJceObj,
                sendBodyBuffer,
                recvJceObj,
                sharkOptions,
                callBack,
                sharkCallBackPro,
                timeOutMills,
                to4,
                res,
                null);//==SharkExtra
    }

    @Override
    public WeakReference<SharkHandler> sendJceStruct(int protoId,
            JceStruct bodyRequest, JceStruct bodyResponse, int netOptions, ISendJceCallback jceStructCallBack,
            long timeOutMills) {
        return sharkCore.sendJce(protoId, bodyRequest, bodyResponse, netOptions, jceStructCallBack, timeOutMills);
    }

    @Override
    public WeakReference<SharkHandler> sendBytes(int protoId, byte[] bodyBuffer, int netOptions,
            ISendBytesCallback bytesCallback, long timeOutMills) {
        return sharkCore.sendBytes(protoId, bodyBuffer, netOptions, bytesCallback, timeOutMills);
    }

    @Override
    public WeakReference<SharkHandler> sendHttpEntity(SharkHttpEntity httpEntity, int netOptions,
            ISendHttpEntityCallback httpEntityCallback, long timeOutMills) {
        return sharkCore.sendHttpEntity(httpEntity, netOptions, httpEntityCallback, timeOutMills);
    }

    @Override
    public WeakReference<SharkHandler> sendSharkEx(int protoId, JceStruct bodyRequest, JceStruct bodyResponse,
            int netOptions,
            ISharkCallbackEx sharkCallbackEx, long timeOutMills, SharkExtra extra) {
        return sharkCore.sendSharkEx(protoId, bodyRequest, bodyResponse, netOptions, sharkCallbackEx, timeOutMills,
                extra);
    }

}
