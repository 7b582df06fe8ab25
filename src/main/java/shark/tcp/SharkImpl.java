/*
 * Acts as the front end of one shark instance. The constructor builds a TCP channel, an IPC proxy
 * and a push task tracker, and gives each of them this object. Every send variant (bytes, JCE,
 * HTTP entity) wraps the caller's callback in an adapter and ends in dispatchShark. dispatchShark
 * hands the request to the IPC proxy when ipc2Main is set and flag bit 0x1000 is clear; otherwise
 * it sends on the local TCP channel. The URL and port getters ask the outlet's SharkConfig on each
 * call, using the builder's serverType and the current network type. The looper thread and the two
 * callback-queue threads are created lazily under this object's monitor.
 */
package shark.tcp;

import Protocol.MTMFShark.Attributes;
import Protocol.MTMFShark.SashimiHeader;

import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import com.qq.taf.jce.JceStruct;
import com.tencent.tmf.shark.api.IGuidCallback;
import com.tencent.tmf.shark.api.ISendBytesCallback;
import com.tencent.tmf.shark.api.ISendHttpEntityCallback;
import com.tencent.tmf.shark.api.ISendJceCallback;
import com.tencent.tmf.shark.api.ISharkCallBack;
import com.tencent.tmf.shark.api.ISharkCallBack2;
import com.tencent.tmf.shark.api.ISharkCallBack3;
import com.tencent.tmf.shark.api.ISharkCallBackPro;
import com.tencent.tmf.shark.api.ISharkCallbackEx;
import com.tencent.tmf.shark.api.ISharkCryptor;
import com.tencent.tmf.shark.api.ISharkPushListener;
import com.tencent.tmf.shark.api.ISharkPushListenerEx;
import com.tencent.tmf.shark.api.IVidCallback;
import com.tencent.tmf.shark.api.IVidTicketCallback;
import com.tencent.tmf.shark.api.SharkConfig;
import com.tencent.tmf.shark.api.SharkExtra;
import com.tencent.tmf.shark.api.SharkFactory;
import com.tencent.tmf.shark.api.SharkHandler;
import com.tencent.tmf.shark.api.SharkHttpEntity;
import com.tencent.tmf.shark.api.SharkRetCode;
import com.tencent.tmf.shark.api.Triple;
import com.tencent.tmf.shark.utils.Log;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class SharkImpl
{
    /**
     * Static, so it is shared by every instance; each constructor overwrites it with "SharkImpl-"
     * plus its own instanceName.
     */
    private static String logTag = "SharkImpl";
    /**
     * Defaults to HTTP on, TCP on and IP pass-through off. These three flags are only stored and
     * read here; no method in this class changes its behaviour because of them.
     */
    private boolean httpEnabled = true;
    private boolean tcpEnabled = true;
    private boolean ipPassThroughEnabled = false;
    /**
     * Builder captured at construction. Every getter and routing decision reads it, notably
     * ipc2Main, withTcpChannel, serverType, instanceName and sharkOutlet.
     */
    public SharkFactory.Builder config;
    /**
     * Created on first use by postToCallbackQueue; the queue runs on its own HandlerThread named
     * after the instance.
     */
    private Handler callbackQueue = null;
    /**
     * Created on first use by postToOuterCallbackQueue, on a thread separate from callbackQueue,
     * so a slow runnable on one queue does not hold up the other.
     */
    private Handler outerCallbackQueue = null;
    private ISharkCryptor cryptor;
    /**
     * Used for sends and push registrations whenever the builder's ipc2Main is true, and for both
     * directions of IPC bundle traffic.
     */
    private SharkProcessProxy ipcChannel;
    /**
     * Set once by getSharkLooper and then reused for the life of the instance.
     */
    private Looper looper = null;
    /**
     * Exposed only through getPushChannel; no other method here calls it.
     */
    private TaskTracker pushChannel;
    private TcpChannel tcpChannel;

    /**
     * Logs every builder option on one entry, then wires up the collaborators. The service
     * factory, config and storage cryptor are set before the three channels are built, so the
     * outlet already has its cryptor when the channels receive it.
     */
    public SharkImpl(final SharkFactory.Builder builder)
    {
        SharkImpl.logTag = "SharkImpl" + "-" + builder.instanceName;
        final StringBuilder sb = new StringBuilder();
        sb.append("[shark_kp][shark_init]SharkImpl(), \nversion: 3.0.2.1-630--SNAPSHOT");
        sb.append("\nlogEnable: ");
        sb.append(builder.logEnable);
        sb.append("\nlogImpl: ");
        sb.append(builder.logImpl);
        sb.append("\nsharkPkg: ");
        sb.append(builder.sharkPkg);
        sb.append("\ninstanceName: ");
        sb.append(builder.instanceName);
        sb.append("\nserverType: ");
        sb.append(builder.serverType);
        sb.append("\nmergeSendTaskEnable: ");
        sb.append(builder.mergeSendTaskEnable);
        sb.append("\nisMainShark: ");
        sb.append(builder.isMainShark);
        sb.append("\nwithTcpChannel: ");
        sb.append(builder.withTcpChannel);
        sb.append("\nipc2Main: ");
        sb.append(builder.ipc2Main);
        sb.append("\nrunOnQueue: ");
        sb.append(builder.runOnQueue);
        sb.append("\nmaxRespBytes: ");
        sb.append(builder.maxRespBytes);
        sb.append("\nmaxReqBytes: ");
        sb.append(builder.maxReqBytes);
        sb.append("\nheartbeatIntervalSeconds: ");
        sb.append(builder.heartbeatIntervalSeconds);
        sb.append("\nkeepAfterSendSenconds: ");
        sb.append(builder.keepAfterSendSeconds);
        sb.append("\ndelayOnConnectedSeconds: ");
        sb.append(builder.delayOnConnectedSeconds);
        sb.append("\ndelayReconnectSeconds: ");
        sb.append(builder.delayReconnectSeconds);
        sb.append("\nfirstPkgMinIntervalMillis: ");
        sb.append(builder.firstPkgMinIntervalMillis);
        sb.append("\nguidSuffix: ");
        sb.append(builder.guidSuffix);
        sb.append("\nvidInBlockMode: ");
        sb.append(builder.vidInBlockMode);
        sb.append("\nstorageCryptor: ");
        sb.append(builder.storageCryptor);
        sb.append("\nalarmType: ");
        sb.append(builder.alarmType);

        sb.append("\nheartBeatEnable: ");
        sb.append(builder.heartBeatEnable);
        sb.append("\nautoReconnectEnable: ");
        sb.append(builder.autoReconnectEnable);
        sb.append("\ndetectNetworkEnable: ");
        sb.append(builder.detectNetworkEnable);
        sb.append("\nparallelConnectEnable: ");
        sb.append(builder.parallelConnectEnable);
        sb.append("\nconnectionAttemptDelayMillis: ");
        sb.append(builder.connectionAttemptDelayMillis);

        sb.append("\nipPassThrough: ");
        sb.append(builder.enableIpPassThrough);

        Log.i(SharkImpl.logTag, sb.toString());
        SocketRegistry.setServiceFactory(builder.serviceFactory);
        this.config = builder;
        builder.sharkOutlet.setStorageCryptor(builder.storageCryptor);
        // The cryptor is fetched once here; getSharkCryptor returns this same object afterwards.
        this.cryptor = builder.serviceFactory.getSharkCryptor();
        // Each channel gets a back-reference to this instance, which it uses to reach the getters
        // and callback queues below.
        this.tcpChannel = new TcpChannel(builder.context, builder.sharkOutlet, this);
        this.ipcChannel = new SharkProcessProxy(builder.sharkOutlet, this);
        this.pushChannel = new TaskTracker(builder.sharkOutlet, this);
        Log.i(SharkImpl.logTag, "[shark_kp][shark_init]SharkImpl() end");
    }

    /**
     * Runs without checking withTcpChannel, unlike startTcpChannel and stopTcpChannel.
     */
    public void stopDataChannel()
    {
        this.tcpChannel.stopDataChannel();
    }

    public void startTcpChannel()
    {
        Log.i(SharkImpl.logTag, "[shark_kp][shark_init] startTcpChannel()");

        // Gated by the builder's withTcpChannel option, not by the tcpEnabled flag from
        // setTcpEnabled. When the option is off, the call only logs.
        if (this.isTcpChannelEnabled())
        {
            this.tcpChannel.startTcpChannel();
        }

    }

    public void stopTcpChannel()
    {
        if (this.isTcpChannelEnabled())
        {
            this.tcpChannel.stopTcpChannel();
        }
    }

    /**
     * Fixed at construction by the builder, and separate from isTcpEnabled, which reports the flag
     * changed at runtime.
     */
    public boolean isTcpChannelEnabled()
    {
        return this.config.withTcpChannel;
    }

    /**
     * Incoming bundles go to the proxy's response handler; notifyIpcBundle sends them to its
     * request handler instead.
     */
    public void forwardIpcBundle(Bundle bundle)
    {
        this.ipcChannel.dispatchIpcResponse(bundle);
    }

    /**
     * The config is queried again on each call with the current network type, so two calls can
     * return different lists. The fallback, getHttpUrls2, never returns null, so neither does this
     * method.
     */
    public List<String> getDataChannelUrls2()
    {
        List sharkHostList_Data = this.config.sharkOutlet.onGetSharkConfig().getDataChannelUrls(this.config.serverType, NetworkTypes.getNetworkType());

        // Fall back to the HTTP urls when no data channel urls are configured
        if (sharkHostList_Data == null || sharkHostList_Data.size() == 0)
        {
            sharkHostList_Data = this.getHttpUrls2();
        }

        return (List<String>)sharkHostList_Data;
    }

    /**
     * Falls back to getHttpUrlsIPv6, which in turn may fall back to the IPv4 HTTP list; the result
     * is never null.
     */
    public List<String> getDataChannelUrlsIPv62()
    {
        List sharkHostList_Data = this.config.sharkOutlet.onGetSharkConfig().getDataChannelUrlsIPv6(this.config.serverType, NetworkTypes.getNetworkType());

        if (sharkHostList_Data == null || sharkHostList_Data.size() == 0)
        {
            sharkHostList_Data = this.getHttpUrlsIPv6();
        }

        return (List<String>)sharkHostList_Data;
    }

    public String getEnvId2()
    {
        return this.config.sharkOutlet.onGetSharkConfig().getEnvId();
    }

    public String getGuid()
    {
        return this.config.sharkOutlet.onGetGuidFromPhone();
    }

    /**
     * A null answer from the config becomes a fresh empty list. An empty list from the config is
     * returned as it is.
     */
    public List<String> getHttpUrls2()
    {
        List list = this.config.sharkOutlet.onGetSharkConfig().getHttpUrls(this.config.serverType, NetworkTypes.getNetworkType());

        if (list == null)
        {
            list = new ArrayList();
        }

        return (List<String>)list;
    }

    /**
     * Same null-to-empty handling as getHttpUrls2, applied to the IPv4 report URL list.
     */
    public List<String> getHttpUrlsForIPv4Report2()
    {
        List list = this.config.sharkOutlet.onGetSharkConfig().getHttpUrlsForIPv4Report(this.config.serverType, NetworkTypes.getNetworkType());

        if (list == null)
        {
            list = new ArrayList();
        }

        return (List<String>)list;
    }

    /**
     * Works in three tiers. A non-empty IPv6 list is returned directly. If that list is null or
     * empty and the config supports IPv6, the IPv4 HTTP URLs are reused; otherwise an empty list
     * is returned. Example: IPv6 list empty and isSupportIPv6 true gives getHttpUrls2().
     */
    public java.util.List<java.lang.String> getHttpUrlsIPv6()
    {
        SharkConfig onGetSharkConfig = this.config.sharkOutlet.onGetSharkConfig();
        List httpUrlsIPv6 = onGetSharkConfig.getHttpUrlsIPv6(this.config.serverType, NetworkTypes.getNetworkType());

        if (httpUrlsIPv6 != null && httpUrlsIPv6.size() != 0)
        {
            return (List<String>)httpUrlsIPv6;
        }

        // Without dedicated IPv6 urls, reuse the IPv4 ones only if IPv6 is supported
        if (onGetSharkConfig.isSupportIPv6())
        {
            return this.getHttpUrls2();
        }

        return new ArrayList();
    }

    /**
     * Holding the monitor means concurrent first callers create only one HandlerThread. The thread
     * is started before getLooper, because HandlerThread.getLooper returns a looper only for a
     * thread that has been started.
     */
    public Looper getSharkLooper()
    {
        synchronized (this)
        {
            if (this.looper == null)
            {
                HandlerThread thread = HandlerThreadFactory.create("Shark-Looper-" + this.config.instanceName, -1);
                thread.start();
                this.looper = thread.getLooper();
            }

            return this.looper;
        }
    }

    public int getProductId2()
    {
        return this.config.sharkOutlet.onGetSharkConfig().getProductId();
    }

    public ISharkCryptor getSharkCryptor()
    {
        return this.cryptor;
    }


    /**
     * Joins package and instance name with a dash; for example sharkPkg "app" and instanceName
     * "main" give "app-main".
     */
    public String getInstanceId()
    {
        SharkFactory.Builder oBuilder = this.config;
        return oBuilder.sharkPkg + "-" + oBuilder.instanceName;
    }

    public TaskTracker getPushChannel()
    {
        return this.pushChannel;
    }

    public int getSymmetricAlgorithm2()
    {
        return this.config.sharkOutlet.onGetSharkConfig().getSymmetricAlgorithm();
    }

    /**
     * Returns an empty list instead of null; the domain ports are the IPv4 fallback for
     * getTcpDomainPortsIPv6.
     */
    public List<String> getTcpDomainPorts2()
    {
        List list = this.config.sharkOutlet.onGetSharkConfig().getTcpDomainPorts(this.config.serverType, NetworkTypes.getNetworkType());

        if (list == null)
        {
            list = new ArrayList();
        }

        return (List<String>)list;
    }

    /**
     * Uses the same three tiers as getHttpUrlsIPv6: a non-empty IPv6 list, then the IPv4 domain
     * ports if IPv6 is supported, then an empty list.
     */
    public List<String> getTcpDomainPortsIPv6()
    {
        SharkConfig onGetSharkConfig = this.config.sharkOutlet.onGetSharkConfig();
        List tcpDomainPortsIPv6 = onGetSharkConfig.getTcpDomainPortsIPv6(this.config.serverType, NetworkTypes.getNetworkType());

        if (tcpDomainPortsIPv6 != null && tcpDomainPortsIPv6.size() != 0)
        {
            return (List<String>)tcpDomainPortsIPv6;
        }

        if (onGetSharkConfig.isSupportIPv6())
        {
            return this.getTcpDomainPorts2();
        }

        return new ArrayList();
    }

    /**
     * Only null is replaced by an empty list; no other source is tried.
     */
    public List<String> getTcpIPPorts2()
    {
        List list = this.config.sharkOutlet.onGetSharkConfig().getTcpIPPorts(this.config.serverType, NetworkTypes.getNetworkType());

        if (list == null)
        {
            list = new ArrayList();
        }

        return (List<String>)list;
    }

    /**
     * Unlike the IPv6 domain ports, IPv6 IP ports never fall back to the IPv4 list; only null is
     * replaced by an empty list.
     */
    public List<String> getTcpIPPortsIPv62()
    {
        List list = this.config.sharkOutlet.onGetSharkConfig().getTcpIPPortsIPv6(this.config.serverType, NetworkTypes.getNetworkType());

        if (list == null)
        {
            list = new ArrayList();
        }

        return (List<String>)list;
    }

    public String getVidTicket()
    {
        return this.config.sharkOutlet.onGetVidTicketFromPhone();
    }

    public boolean isTcpConnected()
    {
        return this.tcpChannel.isTcpConnected();
    }

    public boolean isHttpEnabled()
    {
        return this.httpEnabled;
    }

    public boolean isIpPassThroughEnabled()
    {
        return this.ipPassThroughEnabled;
    }

    public boolean isTcpEnabled()
    {
        return this.tcpEnabled;
    }

    /**
     * Only an instance built with isMainShark starts the channel's main-shark mode; on any other
     * instance this does nothing.
     */
    public void startIfMainShark()
    {
        final SharkFactory.Builder config = this.config;

        if (config.isMainShark)
        {
            this.tcpChannel.startAsMainShark();
            return;
        }
    }

    public void resetChannel()
    {
        this.tcpChannel.resetChannel();
    }

    /**
     * Wraps the byte callback so retCode and dataRetCode arrive together as one SharkRetCode, with
     * a null extra. A null callback is allowed and simply gets no notification. The returned
     * reference is null when the send is routed to the main process.
     */
    public WeakReference<SharkHandler> sendBytes(final int cmdId, final byte[] data, final int flag, final ISendBytesCallback sendBytesCallback, final long callBackTimeout)
    {
        return this.sendBytesShark(cmdId, data, flag, new ISharkCallBack3() {
            @Override
            public void onFinish(final int seqNo, final int respCmdId, final int retCode, final int dataRetCode, final byte[] resp) {
                if (sendBytesCallback != null) {
                    sendBytesCallback.onFinish(seqNo, respCmdId, new SharkRetCode(retCode, dataRetCode), resp, null);
                }
            }
        }, callBackTimeout);
    }

    public void postToOuterCallbackQueue(final Runnable runnable, final String str)
    {
        // Only the creation of the handler is locked; the post and the log run after the monitor
        // is released, unlike postToCallbackQueue.
        synchronized (this) {
            if (this.outerCallbackQueue == null) {
                final HandlerThread create = HandlerThreadFactory.create("Shark-Callback-Queue-Outer-" + this.config.instanceName, -1);
                create.start();
                this.outerCallbackQueue = new Handler(create.getLooper());
            }
        }
        this.outerCallbackQueue.post(runnable);
        Log.i(SharkImpl.logTag, "[shark_cb] post2CallbackQueue4Outer: " + str);
    }

    /**
     * Goes through sendSharkEx, so the JCE callback always receives a non-null SharkExtra.
     */
    public WeakReference<SharkHandler> sendJce(final int cmdId, final JceStruct req, final JceStruct resp, final int flag, final ISendJceCallback sendJceCallback, final long callBackTimeout)
    {
        return this.sendSharkEx(cmdId, req, resp, flag, new ISharkCallbackEx() {
            @Override
            public void onFinish(final int seqNo, final int respCmdId, final int retCode, final int dataRetCode, final JceStruct respStruct, final SharkExtra sharkExtra) {
                if (sendJceCallback != null) {
                    sendJceCallback.onFinish(seqNo, respCmdId, new SharkRetCode(retCode, dataRetCode), respStruct, sharkExtra);
                }
            }
        }, callBackTimeout, null);
    }

    /**
     * HTTP entity sends always use cmdId 0. The entity and its params must be non-null, because
     * sendHttpShark reads params.apiName for its log line.
     */
    public WeakReference<SharkHandler> sendHttpEntity(final SharkHttpEntity sharkHttpEntity, final int flag, final ISendHttpEntityCallback sendHttpEntityCallback, final long callBackTimeout) {
        return this.sendHttpShark(0, sharkHttpEntity, flag, new ISharkCallBack2() {
            @Override
            public void onFinish(final int seqNo, final int respCmdId, final int retCode, final int dataRetCode, final SharkHttpEntity respEntity) {
                if (sendHttpEntityCallback != null) {
                    sendHttpEntityCallback.onFinish(seqNo, respCmdId, new SharkRetCode(retCode, dataRetCode), respEntity, null);
                }
            }
        }, callBackTimeout);
    }

    /**
     * Same as sendSharkWithExtra with no extra data.
     */
    public WeakReference<SharkHandler> sendShark(final int cmdId, final JceStruct req, final JceStruct resp, final int flag, final ISharkCallBack sharkCallBack, final long callBackTimeout)
    {
        return this.sendSharkWithExtra(cmdId, req, resp, flag, sharkCallBack, callBackTimeout, null);
    }

    /**
     * Only records the flag and logs it; it does not open or close the TCP channel.
     */
    public void setTcpEnabled(final boolean tcpEnabled)
    {
        this.tcpEnabled = tcpEnabled;
        Log.i(SharkImpl.logTag, "[shark_tcp] setTcpEnable: " + tcpEnabled);
    }

    /**
     * The channel's start() always runs. The TCP connection is started only if withTcp is true and
     * the builder's withTcpChannel is also set; for example, withTcp true with withTcpChannel
     * false leaves TCP unstarted.
     */
    public void start(final boolean withTcp)
    {
        final StringBuilder sb = new StringBuilder();
        sb.append("[shark_kp][shark_init]start(), instanceName: ");
        sb.append(this.config.instanceName);
        Log.i(SharkImpl.logTag, sb.toString());

        this.tcpChannel.start();

        if (withTcp)
        {
            this.startTcpChannel();
        }

        final StringBuilder sb2 = new StringBuilder();
        sb2.append("[shark_kp]start() end, instanceName: ");
        sb2.append(this.config.instanceName);
        Log.i(SharkImpl.logTag, sb2.toString());
    }

    public WeakReference<SharkHandler> sendSharkWithExtra(final int cmdId, final JceStruct req, final JceStruct resp, final int flag, final ISharkCallBack sharkCallBack, final long callBackTimeout, final SharkExtra sharkExtra) {
        // Fills the IPC fields with values for a local call: caller pid is this process, ipcSeqNo,
        // ipcType and ipcTime are 0, callerIdent is 1, and sendTimeout and sendMode are 0.
        return this.dispatchShark(android.os.Process.myPid(), 0, 0, 0L, 1L, cmdId, req, null, resp, flag, sharkCallBack, null, callBackTimeout, 0L, 0, sharkExtra);
    }

    public WeakReference<SharkHandler> sendBytesShark(final int cmdId, final byte[] data, final int flag, final ISharkCallBack3 sharkCallBack3, final long callBackTimeout)
    {
        // A bytes send sets data and leaves the JCE request and response templates null.
        return this.dispatchShark(android.os.Process.myPid(), 0, 0, 0L, 1L, cmdId, null, data, null, flag, sharkCallBack3, null, callBackTimeout, 0L, 0, null);
    }

    public WeakReference<SharkHandler> sendHttpShark(final int cmdId, final SharkHttpEntity sharkHttpEntity, final int flag, final ISharkCallBack2 sharkCallBack2, final long callBackTimeout)
    {
        Log.i(SharkImpl.logTag, "[shark_httpproxy] sendShark(), cmdId: " + cmdId + " apiName: " + sharkHttpEntity.params.apiName);
        // Sends the HTTP entity itself as the JCE request, with a fresh SharkKeyStruct as the
        // response template, in sendMode 1 with no send timeout. The adapter below turns the reply
        // back into an entity.
        return this.sendSharkWithTimeout(cmdId, sharkHttpEntity, new SharkKeyStruct(), flag, new ISharkCallBack() {
            @Override
            public void onFinish(final int seqNo, final int scCmdId, final int retCode, final int dataRetCode, final JceStruct jceStruct) {
                final StringBuilder sb = new StringBuilder();
                sb.append("[shark_httpproxy] onFinish(), seqNo: ");
                sb.append(seqNo);
                sb.append(" scCmdId: ");
                sb.append(scCmdId);
                sb.append(" retCode: ");
                sb.append(retCode);
                sb.append(" dataRetCode: ");
                sb.append(dataRetCode);
                sb.append(" resp: ");
                sb.append(jceStruct);
                final String string = sb.toString();
                // Any nonzero code, a null response or a response that is not a SharkKeyStruct
                // counts as failure. The codes are passed through unchanged with a null entity.
                // This callback is invoked without a null check.
                if (retCode != 0 || dataRetCode != 0 || jceStruct == null || !(jceStruct instanceof SharkKeyStruct)) {
                    Log.w(SharkImpl.logTag, string);
                    sharkCallBack2.onFinish(seqNo, scCmdId, retCode, dataRetCode, null);
                    return;
                }
                Log.i(SharkImpl.logTag, string);
                // Convert the JCE response back into an HTTP entity
                final SharkKeyStruct sharkKeyStruct = (SharkKeyStruct)jceStruct;
                final SharkHttpEntity respEntity = new SharkHttpEntity();
                respEntity.data = sharkKeyStruct.data;
                respEntity.params = new SashimiHeader();
                // When payload is null, the new entity's header and httpCode keep the defaults of
                // a newly created object; otherwise the attribute map becomes the header and the
                // flags value becomes httpCode.
                final Attributes attributes = sharkKeyStruct.payload;
                if (attributes != null) {
                    respEntity.params.header = attributes.attributes;
                    respEntity.httpCode = attributes.flags;
                }
                sharkCallBack2.onFinish(seqNo, scCmdId, retCode, dataRetCode, respEntity);
            }
        }, callBackTimeout, 0L, 1, null);
    }

    /**
     * The adapter logs at verbose level and then forwards the result, replacing a null response
     * extra with a new SharkExtra. Callers therefore never see a null extra, and a null
     * sharkCallback is skipped.
     */
    public WeakReference<SharkHandler> sendSharkEx(final int cmdId, final JceStruct req, final JceStruct resp, final int flag, final ISharkCallbackEx sharkCallback, final long callBackTimeout, final SharkExtra sharkExtra)
    {
        return this.sendSharkWithExtra(cmdId, req, resp, flag, new SharkResultCallback() {
            @Override
            public void onResult(final int seqNo, final int respCmdId, final int retCode, final int dataRetCode, final JceStruct respStruct, final SharkExtra respExtra) {
                final StringBuilder sb = new StringBuilder();
                sb.append("[shark_extra] adapter.onFinish(), seqNo: ");
                sb.append(seqNo);
                sb.append(" cmdId: ");
                sb.append(respCmdId);
                sb.append(" retCode: ");
                sb.append(retCode);
                sb.append(" dataRetCode: ");
                sb.append(dataRetCode);
                sb.append(" resp: ");
                sb.append(respStruct);
                sb.append(" respExtra: ");
                sb.append(respExtra);
                Log.v(SharkImpl.logTag, sb.toString());
                if (sharkCallback != null) {
                    sharkCallback.onFinish(seqNo, respCmdId, retCode, dataRetCode, respStruct, respExtra == null ? new SharkExtra() : respExtra);
                }
            }
        }, callBackTimeout, sharkExtra);
    }

    /**
     * The only public send entry here that lets the caller set sendTimeout and sendMode; the other
     * fields keep the local-call defaults.
     */
    public WeakReference<SharkHandler> sendSharkWithTimeout(final int cmdId, final JceStruct req, final JceStruct resp, final int flag, final ISharkCallBack sharkCallBack, final long callBackTimeout, final long sendTimeout, final int sendMode, final SharkExtra sharkExtra)
    {
        return this.dispatchShark(android.os.Process.myPid(), 0, 0, 0L, 1L, cmdId, req, null, resp, flag, sharkCallBack, null, callBackTimeout, sendTimeout, sendMode, sharkExtra);
    }

    public WeakReference<SharkHandler> dispatchShark(final int callerPid, final int ipcSeqNo, final int ipcType, final long ipcTime, final long callerIdent, final int cmdId, final JceStruct req, final byte[] data, final JceStruct resp, final int flag, final ISharkCallBack sharkCallBack, final ISharkCallBackPro sharkCallBackPro, final long callBackTimeout, final long sendTimeout, final int sendMode, final SharkExtra sharkExtra) {
        String apiName = null;
        // The API name is read only for HTTP entity requests, and only for the log line. Any
        // exception while reading it is printed and ignored, so logging cannot stop the send.
        if (req instanceof SharkHttpEntity) {
            try {
                apiName = ((SharkHttpEntity)req).params.apiName;
            }
            catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        final StringBuilder append = new StringBuilder().append(" cmdId: ").append(cmdId).append(" apiName: ").append(apiName).append(" callerIdent: ").append(callerIdent).append(" myPid: ").append(android.os.Process.myPid()).append(", call from pid: ").append(callerPid).append(" ipcSeqNo: ").append(ipcSeqNo).append(" flag: ").append(flag).append(" callBackTimeout: ");
        final long callBackTimeoutMillis = callBackTimeout;
        final String str = append.append(callBackTimeoutMillis).toString();
        // Flag bit 0x1000 forces sending on this process's own channel
        if (this.config.ipc2Main && (flag & 0x1000) == 0x0) {
            Log.i(SharkImpl.logTag, "[shark_order][shark_ipc]sendShark(), ipc to main process." + str);
            // On this route callerPid, ipcSeqNo and sharkCallBackPro are not passed on. The method
            // returns null, so the caller gets no handler for the request.
            this.ipcChannel.enqueueSend(callerIdent, ipcType, ipcTime, cmdId, req, data, resp, flag, sharkCallBack, callBackTimeout, sendTimeout, sendMode, sharkExtra);
            return null;
        }
        Log.i(SharkImpl.logTag, "[shark_order]sendShark(), run on this channel." + str);
        return this.tcpChannel.sendShark(callerPid, ipcSeqNo, ipcType, ipcTime, callerIdent, cmdId, req, data, resp, flag, sharkCallBack, sharkCallBackPro, callBackTimeout, sendTimeout, sendMode, sharkExtra);
    }

    public void setIpPassThroughEnabled(final boolean ipPassThroughEnabled)
    {
        this.ipPassThroughEnabled = ipPassThroughEnabled;
        Log.i(SharkImpl.logTag, "[shark_tcp][shark_http] setIpPassThroughEnable: " + ipPassThroughEnabled);
    }

    public String getCustomId()
    {
        return this.config.sharkOutlet.onGetSharkConfig().getCustomId();
    }

    /**
     * Routed only by ipc2Main, with no flag override as dispatchShark has. The option argument
     * reaches only the local registration. On the IPC route, exceptions are logged and swallowed,
     * so the caller is not told the registration failed.
     */
    public void registerPush(final long callerIdent, final int cmdId, final JceStruct resp, final ISharkPushListener sharkPushListener, final boolean option)
    {
        if (!this.config.ipc2Main)
        {
            Log.i(SharkImpl.logTag, "[shark_push]sending process registerSharkPush() from cmdId: " + cmdId);
            this.tcpChannel.registerSharkPush(callerIdent, cmdId, resp, sharkPushListener, option);
            return;
        }

        try
        {
            Log.i(SharkImpl.logTag, "[shark_push]other process registerSharkPush() from cmdId: " + cmdId);
            this.ipcChannel.registerPush(callerIdent, cmdId, resp, sharkPushListener);
        }
        catch (Exception ex)
        {
            Log.w(SharkImpl.logTag, "[shark_w]registerSharkPush, exception: " + ex, ex);
        }
    }

    public void registerPushEx(final long callerIdent, final int cmdId, final JceStruct resp, final ISharkPushListenerEx sharkPushListenerEx, final boolean option)
    {
        // The adapter passes the listener's Triple back unchanged and replaces a null extra with a
        // new SharkExtra.
        this.registerPush(callerIdent, cmdId, resp, new PushListenerBase() {
            @Override
            public Triple<Long, Integer, JceStruct> handlePush(final int seqNo, final long pushId, final int pushCmdId, final JceStruct pushStruct, final SharkExtra sharkExtra) {
                return sharkPushListenerEx.onRecvPush(seqNo, pushId, pushCmdId, pushStruct, sharkExtra == null ? new SharkExtra() : sharkExtra);
            }
        }, option);
    }

    /**
     * Returns whatever listener the chosen side reports as removed. Unlike registerPush,
     * exceptions from the IPC route are not caught here.
     */
    public ISharkPushListener unregisterPush(final int cmdId, final int flag)
    {
        if (!this.config.ipc2Main)
        {
            Log.i(SharkImpl.logTag, "[shark_push]sending process unregisterSharkPush() from cmdId: " + cmdId + " flag: " + flag);
            return this.tcpChannel.unregisterSharkPush(cmdId, flag);
        }
        Log.i(SharkImpl.logTag, "[shark_push]other process unregisterSharkPush() from cmdId: " + cmdId + " flag: " + flag);
        return this.ipcChannel.unregisterPush(cmdId, flag);
    }

    /**
     * Ignores ipc2Main and always registers on the local TCP channel with option false, but only
     * when the builder's withTcpChannel is set; otherwise it silently returns.
     */
    public void registerPushOnTcp(final long callerIdent, final int cmdId, final JceStruct resp, final int flag, final ISharkPushListener sharkPushListener)
    {
        if (!this.isTcpChannelEnabled())
        {
            return;
        }

        this.tcpChannel.registerSharkPush(callerIdent, cmdId, resp, sharkPushListener, false);
    }

    public void refreshChannel(final boolean force, final long interval)
    {
        this.tcpChannel.refreshChannel(force, interval);
    }

    /**
     * The GUID, VID and VID ticket callbacks are always added to the local TCP channel, whatever
     * ipc2Main is set to.
     */
    public void addGuidCallback(final IGuidCallback guidCallback)
    {
        this.tcpChannel.addGuidCallback(guidCallback);
    }

    public void addVidCallback(final IVidCallback vidCallback)
    {
        this.tcpChannel.addVidCallback(vidCallback);
    }

    public void addVidTicketCallback(final IVidTicketCallback vidTicketCallback)
    {
        this.tcpChannel.addVidTicketCallback(vidTicketCallback);
    }

    /**
     * Bundles passed here go to the proxy's request handler; forwardIpcBundle is the response-side
     * counterpart.
     */
    public void notifyIpcBundle(Bundle bundle)
    {
        this.ipcChannel.dispatchIpcRequest(bundle);
    }

    public void postToCallbackQueue(final Runnable r, final String str)
    {
        // Creation, post and log all happen under the monitor, so runnables posted from different
        // threads enter the queue in the order those threads acquire the lock.
        synchronized (this)
        {
            if (this.callbackQueue == null)
            {
                final HandlerThread create = HandlerThreadFactory.create("Shark-Callback-Queue-" + this.config.instanceName, -1);
                create.start();
                this.callbackQueue = new Handler(create.getLooper());
            }

            this.callbackQueue.post(r);
            Log.i(SharkImpl.logTag, "[shark_cb] post2CallbackQueue: " + str);
        }
    }

    /**
     * Only records the flag and logs it; no request routing in this class reads it.
     */
    public void setHttpEnabled(final boolean httpEnabled)
    {
        this.httpEnabled = httpEnabled;
        Log.i(SharkImpl.logTag, "[shark_http] setHttpEnable: " + httpEnabled);
    }
}
