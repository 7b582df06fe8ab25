/*
 * Sends requests as single-packet tasks through a lazily built MessageSender and routes whatever
 * comes back. Each request waits as a PendingRequest in pendingRequests, keyed by its packet
 * seqNo, until finish removes it on a reply, a send error or a timeout; finish then posts the
 * callback to the thread chosen by the flag bits. Pushes are looked up by cmdId in pushListeners,
 * given to the listener on the outer callback queue, and any non-null listener result goes back
 * through sendShark as a push reply. Guid, vid and ticket callbacks that MessageSender parks in
 * the registry wait in three lists until start's broadcast receiver drains them.
 */
package shark.tcp;

import Protocol.MTMFShark.PacketHeader;
import Protocol.MTMFShark.ServiceRequest;
import Protocol.MTMFShark.TimeStamp;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Message;

import com.qq.taf.jce.JceStruct;
import com.tencent.tmf.shark.api.IGuidCallback;
import com.tencent.tmf.shark.api.ISharkCallBack;
import com.tencent.tmf.shark.api.ISharkCallBack3;
import com.tencent.tmf.shark.api.ISharkCallBackPro;
import com.tencent.tmf.shark.api.ISharkOutlet;
import com.tencent.tmf.shark.api.ISharkPushListener;
import com.tencent.tmf.shark.api.ISharkPushListener3;
import com.tencent.tmf.shark.api.ISharkPushListenerPro;
import com.tencent.tmf.shark.api.IVidCallback;
import com.tencent.tmf.shark.api.IVidTicketCallback;
import com.tencent.tmf.shark.api.JceStructUtil;
import com.tencent.tmf.shark.api.Shark;
import com.tencent.tmf.shark.api.SharkCommonConst;
import com.tencent.tmf.shark.api.SharkExtra;
import com.tencent.tmf.shark.api.SharkHandler;
import com.tencent.tmf.shark.api.SharkHttpEntity;
import com.tencent.tmf.shark.api.Triple;
import com.tencent.tmf.shark.utils.Log;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The channel of one shark instance: it owns the MessageSender, turns each request into one packet
 * and answers its callback, hands pushes to the listener registered for their cmdId, and is the
 * MessageSender's registry of guid, vid and ticket callbacks, kept until the matching broadcast
 * arrives.
 */
public class TcpChannel implements MessageSender.ResponseListener {
    private static final String TAG = "TcpChannel";

    /**
     * Only the channel-selection bits of a request flag are passed on to asyncSendShark.
     */
    private static final int CHANNEL_MASK = SharkCommonConst.CHANNEL_ONLY_HTTP | SharkCommonConst.CHANNEL_ONLY_TCP
            | SharkCommonConst.CHANNEL_LARGE_DATA;

    /**
     * Callback timeout; the process proxy reports ESharkCode.getSharkRet of the same code.
     */
    private static final int RET_CALLBACK_TIMEOUT = -2050000;

    private final Context context;
    private final ISharkOutlet outlet;
    private final SharkImpl settings;
    private MessageSender sender;

    /**
     * Guarded by its own lock. An entry still present means its callback has not been delivered
     * yet.
     */
    private final Map<Integer, PendingRequest> pendingRequests = new HashMap<>();
    /**
     * Holds one registration per cmdId and is guarded by its own lock.
     */
    private final Map<Integer, PushRegistration> pushListeners = new HashMap<>();
    /**
     * These three lists are filled through registry and emptied by BroadcastHandler through
     * takeAll.
     */
    private final List<IGuidCallback> guidCallbacks = new ArrayList<>();
    private final List<IVidCallback> vidCallbacks = new ArrayList<>();
    private final List<IVidTicketCallback> ticketCallbacks = new ArrayList<>();
    /**
     * Created together with the sender in sender(). sendShark calls sender() first, so finish
     * always finds it set.
     */
    private Handler timeoutHandler;
    /**
     * Set once by registerReceiver so that repeated start calls do not register a second receiver.
     */
    private BroadcastHandler receiver;

    /**
     * Holds the state of one in-flight request. The handler goes from pending to sending after
     * dispatch, and to finish when finish runs.
     */
    private static class PendingRequest {
        int seqNo;
        int cmdId;
        int flag;
        int callerPid;
        int ipcSeqNo;
        JceStruct resp;
        ISharkCallBack callback;
        ISharkCallBackPro callbackPro;
        SharkHandler handler = new SharkHandler(SharkHandler.STATE_PENDING);
    }

    private static class PushRegistration {
        /**
         * Serves as the decode target for push bodies of listeners that take a struct.
         */
        JceStruct template;
        ISharkPushListener listener;
    }

    public TcpChannel(Context context, ISharkOutlet outlet, SharkImpl settings) {
        this.context = context;
        this.outlet = outlet;
        this.settings = settings;
    }

    /**
     * Built on first use rather than in the constructor: building it registers pushes through
     * SharkImpl, which must already hold this channel.
     */
    private synchronized MessageSender sender() {
        if (sender == null) {
            sender = new MessageSender(context, outlet, registry, this, settings);
            // A timeout is message what=1 whose obj is the PendingRequest, posted on the shark
            // looper.
            timeoutHandler = new Handler(settings.getSharkLooper()) {
                @Override
                public void handleMessage(Message msg) {
                    PendingRequest pending = (PendingRequest) msg.obj;
                    // If a reply already finished this request, finish finds no entry and returns,
                    // so the callback still runs only once.
                    finish(pending, RET_CALLBACK_TIMEOUT, 0, pending.cmdId, null, null);
                }
            };
        }
        return sender;
    }

    public void start() {
        sender().onInitFinish();
        registerReceiver();
    }

    public void startAsMainShark() {
        sender().onGuidInfoChange();
        sender().onVidInfoChange();
    }

    public void startTcpChannel() {
        sender().getChannel().start();
    }

    public void stopTcpChannel() {
        sender().getChannel().stop();
    }

    public boolean isTcpConnected() {
        // When TCP is disabled the short circuit skips sender(), so checking does not build a
        // sender.
        return settings.isTcpChannelEnabled() && sender().getChannel().isConnected();
    }

    public void refreshChannel(boolean fastBoot, long lifeTimeMillis) {
        if (settings.isTcpChannelEnabled()) {
            sender().getChannel().refresh(fastBoot, lifeTimeMillis);
        }
    }

    public void resetChannel() {
        sender().runGuidCheck();
    }

    public void stopDataChannel() {
        sender().runTicketCheck();
    }

    /**
     * One request becomes one packet: cmdId as its type, a fresh packet seqNo, the body as given or
     * encoded from req, and for a push reply the push's seqNo and pushId. The callback runs once,
     * with the server's reply, a send error or, after callBackTimeout when positive,
     * RET_CALLBACK_TIMEOUT; never after the handler was cancelled.
     */
    public WeakReference<SharkHandler> sendShark(int callerPid, int ipcSeqNo, int pushSeqNo, long pushId, long callerIdent,
            int cmdId, JceStruct req, byte[] data, JceStruct resp, int flag, ISharkCallBack callback,
            ISharkCallBackPro callbackPro, long callBackTimeout, long sendTimeout, int sendMode, SharkExtra extra) {
        // This is obtained first, which also guarantees timeoutHandler exists before the timeout
        // is scheduled.
        MessageSender sender = sender();
        PacketHeader header = new PacketHeader();
        header.type = cmdId;
        // The packet seqNo lives in header.flags; it comes from SequenceProvider, is never 0, and
        // becomes the pendingRequests key.
        header.flags = SequenceProvider.getInstance().nextSeqNo();
        // pushSeqNo is whatever the caller passes; sendPushReply passes the push's page value
        // here.
        header.seq = pushSeqNo;
        // Raw data, when given, takes precedence over encoding req.
        header.body = data != null ? data : JceStructUtil.jceStructToUTF8ByteArray(req);
        // A zero pushId means the header gets no timestamp.
        if (pushId != 0) {
            header.timestamp = new TimeStamp();
            header.timestamp.time = pushId;
        }
        header.code = flag;
        if (extra != null) {
            // The extras are copied into a new map, so later changes to extra do not reach the
            // header.
            header.extras = new HashMap<>(extra.getExtra());
        }
        ArrayList<PacketHeader> headers = new ArrayList<>();
        headers.add(header);

        final PendingRequest pending = new PendingRequest();
        pending.seqNo = header.flags;
        pending.cmdId = cmdId;
        pending.flag = flag;
        pending.callerPid = callerPid;
        pending.ipcSeqNo = ipcSeqNo;
        pending.resp = resp;
        pending.callback = callback;
        pending.callbackPro = callbackPro;
        // The request is registered before sending, so a reply that arrives immediately still
        // finds its PendingRequest.
        synchronized (pendingRequests) {
            pendingRequests.put(pending.seqNo, pending);
        }
        String apiName = req instanceof SharkHttpEntity && ((SharkHttpEntity) req).params != null ? ((SharkHttpEntity) req).params.apiName : null;
        // The task is marked urgent when the flag's priority is at least TASK_PRIORITY_URGENT_UI;
        // finish pairs this with endTask.
        settings.getPushChannel().beginTaskFull(pending.seqNo, cmdId, callBackTimeout, null, false,
                SharkCommonConst.getPriority(flag) >= SharkCommonConst.TASK_PRIORITY_URGENT_UI, apiName);
        // With no positive timeout, only a reply or a send error can finish the request.
        if (callBackTimeout > 0) {
            timeoutHandler.sendMessageDelayed(Message.obtain(timeoutHandler, 1, pending), callBackTimeout);
        }
        // The FORCE_RUN_ON_MOBILE_NETWORK bit becomes a boolean, and the channel bits are masked
        // out of the same flag.
        sender.asyncSendShark((flag & SharkCommonConst.FORCE_RUN_ON_MOBILE_NETWORK) != 0, flag & CHANNEL_MASK,
                System.currentTimeMillis(), sendTimeout, headers, new MessageSender.SendCallback() {
                    @Override
                    public void onResult(boolean tcpChannel, int retCode, int seqNo, ArrayList<ServiceRequest> responses) {
                        // Only the first response is used, since exactly one packet was sent.
                        ServiceRequest response = responses == null || responses.isEmpty() ? null : responses.get(0);
                        if (retCode != 0 || response == null) {
                            // A nonzero retCode passes through; a zero retCode with no response is
                            // reported as -21002600.
                            finish(pending, retCode != 0 ? retCode : -21002600, 0, pending.cmdId, null, null);
                        } else {
                            // The response's offset becomes retCode, count becomes dataRetCode and
                            // version becomes cmdId.
                            finish(pending, response.offset, response.count, response.version, response.data,
                                    response.extras == null ? null : new SharkExtra(response.extras));
                        }
                    }
                });
        pending.handler.setState(SharkHandler.STATE_SENDING);
        return new WeakReference<>(pending.handler);
    }

    /**
     * Reply, error and timeout can all call this; removing the entry under the lock lets only the
     * first caller go on.
     */
    private void finish(final PendingRequest pending, final int retCode, final int dataRetCode, final int cmdId,
            final byte[] data, final SharkExtra extra) {
        synchronized (pendingRequests) {
            if (pendingRequests.remove(pending.seqNo) == null) {
                return;
            }
        }
        // Drops the pending timeout message so it does not fire after a reply.
        timeoutHandler.removeMessages(1, pending);
        settings.getPushChannel().endTask(pending.seqNo);
        // The cancel state is read before the state becomes finish. A cancelled or callback-less
        // request is still removed and its task ended.
        boolean cancelled = pending.handler.isCancel();
        pending.handler.setState(SharkHandler.STATE_FINISH);
        Log.i(TAG, "[shark_cb]finish(), seqNo: " + pending.seqNo + " cmdId: " + cmdId + " retCode: " + retCode
                + " dataRetCode: " + dataRetCode + " cancelled: " + cancelled);
        if (cancelled || (pending.callback == null && pending.callbackPro == null)) {
            return;
        }
        // The callback type is picked in this order: callbackPro gets raw bytes and extra;
        // ISharkCallBack3 gets raw bytes; otherwise data is decoded into the resp template only
        // when retCode is 0 and both data and template exist, and SharkResultCallback also
        // receives extra.
        BaseRunnable runnable = new BaseRunnable("shark-callback") {
            @Override
            protected void doWork() {
                if (pending.callbackPro != null) {
                    pending.callbackPro.onFinish(pending.callerPid, pending.ipcSeqNo, pending.seqNo, cmdId, retCode,
                            dataRetCode, data, extra);
                    return;
                }
                if (pending.callback instanceof ISharkCallBack3) {
                    ((ISharkCallBack3) pending.callback).onFinish(pending.seqNo, cmdId, retCode, dataRetCode, data);
                    return;
                }
                JceStruct resp = retCode == 0 && data != null && pending.resp != null
                        ? JceStructUtil.getJceStruct(data, pending.resp, false) : null;
                if (pending.callback instanceof SharkResultCallback) {
                    ((SharkResultCallback) pending.callback).onResult(pending.seqNo, cmdId, retCode, dataRetCode, resp, extra);
                } else {
                    pending.callback.onFinish(pending.seqNo, cmdId, retCode, dataRetCode, resp);
                }
            }
        };
        // UI callbacks go to HandlerThreadFactory.post and net-thread callbacks to the outer
        // callback queue. Any other flag uses the high-priority post when the priority is at least
        // URGENT_UI.
        switch (SharkCommonConst.getCallbackRunType(pending.flag)) {
            case SharkCommonConst.CALLBACK_RUN_ON_UI:
                HandlerThreadFactory.post(runnable);
                break;
            case SharkCommonConst.CALLBACK_RUN_ON_NET_THREAD:
                settings.postToOuterCallbackQueue(runnable, "shark-callback");
                break;
            default:
                if (SharkCommonConst.getPriority(pending.flag) >= SharkCommonConst.TASK_PRIORITY_URGENT_UI) {
                    HandlerThreadFactory.postHighPriority(runnable, "shark-callback");
                } else {
                    HandlerThreadFactory.post(runnable, "shark-callback");
                }
                break;
        }
    }

    /**
     * Only one listener per cmdId; a later one replaces it only when replace is set.
     */
    public void registerSharkPush(long callerIdent, int cmdId, JceStruct template, ISharkPushListener listener, boolean replace) {
        synchronized (pushListeners) {
            // Without replace, the first listener for a cmdId stays and the new one is dropped
            // with an error log.
            if (pushListeners.containsKey(cmdId) && !replace) {
                Log.e(TAG, "[shark_e][shark_push]registerSharkPush(), only one listener is allowed for every cmdId, cmdId: " + cmdId);
                return;
            }
            PushRegistration registration = new PushRegistration();
            registration.template = template;
            registration.listener = listener;
            pushListeners.put(cmdId, registration);
        }
    }

    public ISharkPushListener unregisterSharkPush(int cmdId, int flag) {
        synchronized (pushListeners) {
            // Returns the removed listener, or null when none was registered for the cmdId.
            PushRegistration registration = pushListeners.remove(cmdId);
            return registration == null ? null : registration.listener;
        }
    }

    @Override
    public long onPush(boolean tcpChannel, int seqNo, ServiceRequest push) {
        // The pushId comes from push.info.userId; it is passed to dispatch and also returned to
        // MessageSender.
        long pushId = push.info.userId;
        dispatchPush(push, pushId);
        return pushId;
    }

    /**
     * Data the server sends unasked and without a push id: given to the listener, no reply sent.
     */
    @Override
    public long onResponse(boolean tcpChannel, int seqNo, ServiceRequest response) {
        dispatchPush(response, 0L);
        return 0L;
    }

    /**
     * Runs on the outer callback queue. A listener's non-null result is sent back as the push
     * reply: the pushId, the reply cmdId and its body.
     */
    private void dispatchPush(final ServiceRequest push, final long pushId) {
        final PushRegistration registration;
        synchronized (pushListeners) {
            // A push's cmdId is its version field.
            registration = pushListeners.get(push.version);
        }
        if (registration == null) {
            Log.w(TAG, "[shark_w][shark_push]push(), nobody listener to it, cmdId: " + push.version + " pushId: " + pushId);
            return;
        }
        // The extra is never null, so listeners and replies need no null check.
        final SharkExtra extra = push.extras == null ? new SharkExtra() : new SharkExtra(push.extras);
        settings.postToOuterCallbackQueue(new BaseRunnable("shark-dispatch-push") {
            @Override
            protected void doWork() {
                ISharkPushListener listener = registration.listener;
                // Listener types are tried in this order: ISharkPushListener3 and
                // ISharkPushListenerPro get raw bytes, and the Pro form also gets extra. The
                // others get the body decoded with the registration template, or null when there
                // is no data or no template; PushListenerBase also gets extra.
                if (listener instanceof ISharkPushListener3) {
                    Triple<Long, Integer, byte[]> reply = ((ISharkPushListener3) listener).onRecvPush(push.page, pushId, push.version, push.data);
                    if (reply != null) {
                        // A byte-array reply is sent as raw data; struct replies at the end are
                        // encoded from the struct instead.
                        sendPushReply(push.page, reply.first, reply.second, null, reply.third, extra);
                    }
                    return;
                }
                Triple<Long, Integer, JceStruct> reply;
                if (listener instanceof ISharkPushListenerPro) {
                    reply = ((ISharkPushListenerPro) listener).onRecvPush(push.page, pushId, push.version, push.data, extra);
                } else {
                    JceStruct struct = push.data == null || registration.template == null ? null
                            : JceStructUtil.getJceStruct(push.data, registration.template, true);
                    if (listener instanceof PushListenerBase) {
                        reply = ((PushListenerBase) listener).handlePush(push.page, pushId, push.version, struct, extra);
                    } else {
                        reply = listener.onRecvPush(push.page, pushId, push.version, struct);
                    }
                }
                if (reply != null) {
                    sendPushReply(push.page, reply.first, reply.second, reply.third, null, extra);
                }
            }
        }, "shark-dispatch-push");
    }

    private void sendPushReply(int pushSeqNo, long pushId, int cmdId, JceStruct body, byte[] data, SharkExtra extra) {
        // The reply has no callback and no callback timeout, so its pending entry lasts only until
        // the server answers or the send fails, and finish then returns without posting anything.
        sendShark(android.os.Process.myPid(), 0, pushSeqNo, pushId, 0L, cmdId, body, data, null,
                SharkCommonConst.PUSH_RESPONSE, null, null, 0L, 0L, 0, extra);
    }

    /**
     * A stored guid answers at once; otherwise the guid is registered, or asked of the main
     * instance, and the callback waits in the registry.
     */
    public void addGuidCallback(IGuidCallback callback) {
        sender().getGuidAsync(callback, true);
    }

    public void addVidCallback(IVidCallback callback) {
        sender().getVidAsync(callback);
    }

    public void addVidTicketCallback(IVidTicketCallback callback) {
        sender().getVidTicketAsync(callback, true);
    }

    /**
     * MessageSender adds a callback here when it cannot answer at once. Each list is locked
     * separately.
     */
    private final MessageSender.CallbackRegistry registry = new MessageSender.CallbackRegistry() {
        @Override
        public void addGuidCallback(IGuidCallback callback) {
            synchronized (guidCallbacks) {
                guidCallbacks.add(callback);
            }
        }

        @Override
        public void addVidCallback(IVidCallback callback) {
            synchronized (vidCallbacks) {
                vidCallbacks.add(callback);
            }
        }

        @Override
        public void addVidTicketCallback(IVidTicketCallback callback) {
            synchronized (ticketCallbacks) {
                ticketCallbacks.add(callback);
            }
        }
    };

    /**
     * Copying and clearing under the lock lets callbacks run outside it; a callback added during a
     * dispatch waits for the next broadcast.
     */
    private static <T> List<T> takeAll(List<T> callbacks) {
        synchronized (callbacks) {
            List<T> taken = new ArrayList<>(callbacks);
            callbacks.clear();
            return taken;
        }
    }

    private void registerReceiver() {
        if (receiver != null) {
            return;
        }
        receiver = new BroadcastHandler();
        String pkg = context.getPackageName();
        IntentFilter filter = new IntentFilter();
        // Each action is formatted with this app's package name, so only broadcasts meant for this
        // package match.
        filter.addAction(String.format(SharkCommonConst.ACTION_GUID_GOT_FORMAT, pkg));
        filter.addAction(String.format(SharkCommonConst.ACTION_VID_GOT_FORMAT, pkg));
        filter.addAction(String.format(SharkCommonConst.ACTION_TICKET_GOT_FORMAT, pkg));
        // Only the main shark listens for requests from other processes.
        if (settings.config.isMainShark) {
            filter.addAction(String.format(SharkCommonConst.ACTION_REQUEST_REG_GUID_FORMAT, pkg));
            filter.addAction(String.format(SharkCommonConst.ACTION_REQUEST_REG_TICKET_FORMAT, pkg));
            filter.addAction(String.format(SharkCommonConst.ACTION_REQUEST_GET_VID_FORMAT, pkg));
        }
        try {
            // Senders must hold the shark permission. If registration throws, the failure is only
            // logged and no broadcasts are received.
            context.registerReceiver(receiver, filter, Shark.getPermissionString(), null);
        } catch (Throwable t) {
            Log.w(TAG, "[shark_w][shark_ipc]registerReceiver exception: " + t);
        }
    }

    /**
     * Results of guid, vid and ticket requests, from this or another process, answer every waiting
     * callback; the main instance also serves the other processes' requests. Broadcasts of another
     * shark package are ignored.
     */
    private class BroadcastHandler extends SafeReceiver {
        @Override
        public void doReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // A broadcast without an action, or one whose shark package differs from this
            // configuration's, is dropped.
            if (action == null || !settings.config.sharkPkg.equals(intent.getStringExtra(SharkCommonConst.KEY_SHARK_PKG))) {
                return;
            }
            String pkg = context.getPackageName();
            // A broadcast without a retCode extra counts as 0.
            int retCode = intent.getIntExtra(SharkCommonConst.KEY_RETCODE, 0);
            Log.i(TAG, "[shark_ipc]onReceive(), action: " + action + " retCode: " + retCode);
            if (action.equals(String.format(SharkCommonConst.ACTION_GUID_GOT_FORMAT, pkg))) {
                // The sender reloads its guid before the waiting callbacks are answered.
                sender().refreshGuid();
                for (IGuidCallback callback : takeAll(guidCallbacks)) {
                    callback.onCallback(retCode, intent.getStringExtra(SharkCommonConst.KEY_GUID));
                }
            } else if (action.equals(String.format(SharkCommonConst.ACTION_VID_GOT_FORMAT, pkg))) {
                for (IVidCallback callback : takeAll(vidCallbacks)) {
                    callback.onCallback(retCode, intent.getStringExtra(SharkCommonConst.KEY_VID));
                }
            } else if (action.equals(String.format(SharkCommonConst.ACTION_TICKET_GOT_FORMAT, pkg))) {
                sender().refreshTicket();
                for (IVidTicketCallback callback : takeAll(ticketCallbacks)) {
                    callback.onCallback(retCode, intent.getStringExtra(SharkCommonConst.KEY_TICKET));
                }
            } else if (action.equals(String.format(SharkCommonConst.ACTION_REQUEST_REG_GUID_FORMAT, pkg))) {
                // The main instance performs registrations asked for by other processes; their
                // results come back as the got broadcasts above.
                sender().requestGuidRegistration();
            } else if (action.equals(String.format(SharkCommonConst.ACTION_REQUEST_REG_TICKET_FORMAT, pkg))) {
                sender().requestTicketRegistration();
            } else if (action.equals(String.format(SharkCommonConst.ACTION_REQUEST_GET_VID_FORMAT, pkg))) {
                sender().requestVidAsync();
            }
        }
    }
}
