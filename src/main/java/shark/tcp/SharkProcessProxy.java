/*
 * Relays Shark calls between processes over an IPCBridge, acting as both sender and receiver. On
 * the sending side, enqueueSend queues a PendingRequest, and the work handler moves the queue into
 * inFlightRequests keyed by ipcSeqNo. A ProxyTaskRunnable on the executor then sends each request
 * with ipcCall and arms a timeout message; the reply or that timeout reaches handleCallback, which
 * removes the entry and runs the caller's callback. On the receiving side, dispatchIpcRequest runs
 * sends and push registrations on SharkImpl and returns results and pushes through ipcCallback,
 * which the other side feeds to dispatchIpcResponse. Bundles use short string keys, and "s.rt"
 * selects the request or response kind.
 */
package shark.tcp;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Pair;

import com.qq.taf.jce.JceStruct;
import com.tencent.tmf.shark.api.ESharkCode;
import com.tencent.tmf.shark.api.IPCBridge;
import com.tencent.tmf.shark.api.ISharkCallBack;
import com.tencent.tmf.shark.api.ISharkCallBack3;
import com.tencent.tmf.shark.api.ISharkCallBackPro;
import com.tencent.tmf.shark.api.ISharkOutlet;
import com.tencent.tmf.shark.api.ISharkPushListener;
import com.tencent.tmf.shark.api.ISharkPushListener3;
import com.tencent.tmf.shark.api.ISharkPushListenerPro;
import com.tencent.tmf.shark.api.JceStructUtil;
import com.tencent.tmf.shark.api.SharkCommonConst;
import com.tencent.tmf.shark.api.SharkExtra;
import com.tencent.tmf.shark.api.Triple;
import com.tencent.tmf.shark.utils.Log;
import com.tencent.tmf.shark.utils.SeqGenerator;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;

/**
 * 负责把Shark调用通过IPCBridge转发出去执行，调用结果和push数据通过IPCBridge传回来后回调原始调用者；
 * 同时处理其他进程经IPCBridge转来的请求
 */
public class SharkProcessProxy {

    /**
     * Guards pendingRequests, inFlightRequests and pushListeners, which caller threads, the work
     * handler, the executor and the outer callback queue all touch.
     */
    private final Object lock = new Object();
    private ISharkOutlet outlet;
    private SharkImpl core;
    private Handler handler;
    private ExecutorService executor;
    private IPCBridge ipcBridge;

    /**
     * Supplies the ipcSeqNo of every PendingRequest, the key under which its reply is matched in
     * inFlightRequests.
     */
    private SeqGenerator seqGenerator;
    /**
     * This process's id; it is sent as "s.pid" with each request and checked against replies in
     * handleSendSharkCallback.
     */
    private int pid;

    // 请求队列（未发送）
    private ArrayList<PendingRequest> pendingRequests = new ArrayList<PendingRequest>();

    // 已发送，但还没回复的请求，以ipcSeqNo做key
    private Map<Integer, PendingRequest> inFlightRequests = new HashMap<Integer, PendingRequest>();

    /*
     * 仅在本进程中有效的push监听器
     */
    private Map<Integer, Pair<JceStruct, ISharkPushListener>> pushListeners = new HashMap<Integer, Pair<JceStruct, ISharkPushListener>>();

    /**
     * The handler runs on the core's Shark looper and only drains queues and handles timeouts; IPC
     * calls go through the executor.
     */
    public SharkProcessProxy(ISharkOutlet outlet, SharkImpl core) {
        this.outlet = outlet;
        this.core = core;
        this.pid = android.os.Process.myPid();
        this.handler = new ProxyWorkHandler(core.getSharkLooper());
        this.executor = HandlerThreadFactory.createExecutor("SharkProcessProxy-WorkQueue");
        this.seqGenerator = new SeqGenerator();
        this.ipcBridge = core.config.ipcBridge;
    }

    // 注册push的消息
    private void handleRegisterPush(Bundle bundle) {
        // Receiving side of a push registration ("s.rt" 2). "s.cia" falls back to "not set" and is
        // echoed in every forwarded push.
        String callerIdentity = bundle.getString("s.cia", "not set");
        long callIdentity = bundle.getLong("s.ci");
        final int cmdId = bundle.getInt("s.cm");
        Log.d("SharkProcessProxy", "[shark_ipc] doHandleRegisterPush, cmdId: " + cmdId);

        // Forwards each raw push to the registering process as an "s.rt" 101 response, submitted
        // to the executor rather than run on the thread that delivers the push.
        ISharkPushListenerPro ipcCallback = new ISharkPushListenerPro() {
            @Override
            public Triple<Long, Integer, JceStruct> onRecvPush(final int seqNo, final long pushId, final int cmdId, final byte[] pushData, final SharkExtra extra) {
                Log.d("SharkProcessProxy", "[shark_ipc] onRecvPush-ipcCallback, seqNo: " + seqNo + " pushId: " + pushId + " cmdId: " + cmdId);
                executor.submit(new BaseRunnable() {
                    @Override
                    public void doWork() {

                        Bundle bundle = new Bundle();
                        bundle.putString("s.cia", callerIdentity);
                        bundle.putInt("s.rt", 101);

                        bundle.putInt("s.sn", seqNo);
                        bundle.putInt("s.cm", cmdId);
                        bundle.putLong("s.phid", pushId);
                        bundle.putByteArray("s.phd", pushData);
                        bundle.putParcelable("s.extra", extra);

                        ipcBridge.ipcCallback(bundle);
                    }
                });
                // Returns null at once; any reply to the push is made by the registering process,
                // which queues it as a new request in handlePushCallback.
                return null;
            }

            @Override
            public Triple<Long, Integer, JceStruct> onRecvPush(int seqNo, long pushId, int cmdId, JceStruct pushData) {
                return null;
            }
        };
        // No stub is passed because the push data is forwarded as undecoded bytes.
        core.registerPush(callIdentity, cmdId, null, ipcCallback, true);
    }

    // 执行sendShark的调用请求
    private void handleSendShark(Bundle bundle) {
        String callerIdentity = bundle.getString("s.cia", "not set");
        // Receiving side of a send ("s.rt" 1). The keys mirror what ProxyTaskRunnable writes:
        // "s.isn" carries the sender's ipcSeqNo and "s.psn" its protocol sequence number. Missing
        // ints and longs read as 0.
        final int pid = bundle.getInt("s.pid");
        int cmdId = bundle.getInt("s.cm");
        final int _cmdId = cmdId;
        long callIdentity = bundle.getLong("s.ci");
        int ipcSeqNo = bundle.getInt("s.isn");
        int isn = bundle.getInt("s.psn");
        long pushId = bundle.getLong("s.phid");
        byte[] requestData = bundle.getByteArray("s.rqd");
        int flags = bundle.getInt("s.f");
        long timeout = bundle.getLong("s.t");
        long pushTimeout = bundle.getLong("s.pht");
        int dataType = bundle.getInt("s.dt");
        SharkExtra extra = bundle.getParcelable("s.extra");

        Log.d("SharkProcessProxy", "[shark_ipc] doHandleSendShark, cmdId: " + _cmdId + " fromPid: " + pid);

        ISharkCallBackPro finishCallback = new ISharkCallBackPro() {
            // Relays the result as an "s.rt" 100 response carrying the pid and isn reported by the
            // core, which the sender reads back for its pid check and in-flight key. The JceStruct
            // overload below stays empty because only raw bytes travel over IPC.
            @Override
            public void onFinish(final int pid, final int isn, final int seqNo, final int cmdId, final int retCode, final int dataRetCode, final byte[] responseData, final SharkExtra extra) {
                Log.d("SharkProcessProxy", "[shark_ipc] onFinish-ipcCallback, seqNo: " + seqNo + " cmdId: " + cmdId);

                executor.submit(new BaseRunnable() {
                    @Override
                    public void doWork() {

                        Bundle bundle = new Bundle();
                        bundle.putString("s.cia", callerIdentity);
                        bundle.putInt("s.rt", 100);

                        bundle.putInt("s.pid", pid);
                        bundle.putInt("s.isn", isn);
                        bundle.putInt("s.sn", seqNo);
                        bundle.putInt("s.cm", cmdId);
                        bundle.putInt("s.rc", retCode);
                        bundle.putInt("s.drc", dataRetCode);
                        bundle.putByteArray("s.rpd", responseData);
                        bundle.putParcelable("s.extra", extra);

                        ipcBridge.ipcCallback(bundle);
                    }
                });
            }

            @Override
            public void onFinish(int pid, int isn, int seqNo, int cmdId, JceStruct rsp) {

            }
        };

        // Request bytes go in undecoded with null request and response structs; the same object
        // serves as both callback arguments.
        core.dispatchShark(pid, ipcSeqNo, isn, pushId, callIdentity, cmdId, null, requestData, null, flags, finishCallback, finishCallback, timeout, pushTimeout, dataType, extra);
    }

    // 回复sendShark的调用，通过IPC回复给发送方
    private void handleSendSharkCallback(Bundle bundle) {
        final int pid = bundle.getInt("s.pid");
        final int isn = bundle.getInt("s.isn");
        final int seqNo = bundle.getInt("s.sn");
        final int cmdId = bundle.getInt("s.cm");
        final int retCode = bundle.getInt("s.rc");
        final int dataRetCode = bundle.getInt("s.drc");
        final byte[] responseData = bundle.getByteArray("s.rpd");
        final SharkExtra extra = bundle.getParcelable("s.extra");

        // A response carrying another process id is dropped before inFlightRequests is touched.
        if (this.pid != pid) {
            Log.w("SharkProcessProxy", "[shark_w] doHandleSendSharkCallback(), pid not match, my pid: " + this.pid + " pid: " + pid);
            return;
        }

        Log.i("SharkProcessProxy", "[shark_ipc] doHandleSendSharkCallback, cmdId: " + cmdId);

        // The received isn is the in-flight key; seqNo and cmdId fill the next two slots and reach
        // the callback as its first two values.
        handleCallback(isn, seqNo, cmdId, responseData, retCode, dataRetCode, extra);
    }

    // 取消注册push的消息
    private void handleUnregisterPush(Bundle bundle) {
        final int cmdId = bundle.getInt("s.cm");
        final int flags = bundle.getInt("s.f");

        Log.d("SharkProcessProxy", "[shark_ipc] doHandleUnregisterPush, cmdId: " + cmdId);

        // Removes the core registration for cmdId on behalf of the process that asked ("s.rt" 3).
        core.unregisterPush(cmdId, flags);
    }

    // 处理通过IPCBridge转来的调用请求
    public void dispatchIpcRequest(Bundle bundle) {
        // Unknown "s.rt" values are ignored silently.
        int requestType = bundle.getInt("s.rt");
        switch (requestType) {
            case 1:
                handleSendShark(bundle);
                break;
            case 2:
                handleRegisterPush(bundle);
                break;
            case 3:
                handleUnregisterPush(bundle);
                break;
        }
    }

    // 执行sendShark的回调/push的回调等
    public void dispatchIpcResponse(Bundle bundle) {
        // Responses are 100 for send results and 101 for pushes; other values are ignored.
        int requestType = bundle.getInt("s.rt");
        switch (requestType) {
            case 100:
                handleSendSharkCallback(bundle);
                break;
            case 101:
                handlePushCallback(bundle);
                break;
        }
    }

    // 单任务请求入队
    public void enqueueSend(long callIdentity, int seqNo, long pushId, int bizCmdId, JceStruct request, byte[] requestData, JceStruct response, int flags, ISharkCallBack callback, long timeout, long pushTimeout, int dataType, SharkExtra extra) {

        // The ipcSeqNo is drawn here, at enqueue time, and the request waits in pendingRequests
        // until the work handler drains it.
        PendingRequest pending = new PendingRequest(seqGenerator.next(), seqNo, pushId, callIdentity, bizCmdId, request, requestData, response, flags, callback, timeout, pushTimeout, extra);
        pending.dataType = dataType;
        synchronized (lock) {
            pendingRequests.add(pending);
        }
        // Several enqueues may post several messages; a later drain then finds an empty queue and
        // submits an empty task.
        handler.sendEmptyMessage(1);
    }

    // 注册push监听
    public void registerPush(final long callIdentity, final int cmdId, final JceStruct stub, final ISharkPushListener listener) {
        boolean needRpc = false;
        synchronized (lock) {
            // One listener per cmdId: a second registration is logged and dropped with no IPC
            // call, and the first listener stays active.
            if (!pushListeners.containsKey(cmdId)) {
                pushListeners.put(cmdId, new Pair<JceStruct, ISharkPushListener>(stub, listener));
                needRpc = true;
            } else {
                Log.e("SharkProcessProxy", "[shark_e][shark_push]registerSharkPush(), only one listener is allowed for every cmdId, cmdId: " + cmdId);
            }
        }

        // 跨进程发送请求
        if (needRpc) {
            // The "s.rt" 2 request goes out on the executor only after the local map already holds
            // the listener, so a push arriving right after registration can find it.
            executor.submit(new BaseRunnable("shark-regpush-fp") {
                @Override
                public void doWork() {
                    Log.i("SharkProcessProxy", "[shark_push]registerSharkPush-ipcCall, cmdId: " + cmdId);
                    Bundle bundle = new Bundle();
                    bundle.putInt("s.rt", 2);
                    bundle.putLong("s.ci", callIdentity);
                    bundle.putInt("s.cm", cmdId);

                    ipcBridge.ipcCall(bundle);
                }
            });
        }
    }

    // 取消注册push监听
    public ISharkPushListener unregisterPush(final int cmdId, final int flag) {
        ISharkPushListener result = null;
        synchronized (lock) {
            // Because removal happens under the lock, only one concurrent unregister sees the
            // listener and sends the IPC call. When nothing was registered, null is returned and
            // nothing is sent.
            Pair<JceStruct, ISharkPushListener> pair = pushListeners.remove(cmdId);
            if (pair != null) {
                result = pair.second;
            }
        }
        // 跨进程发送请求
        if (result != null) {
            Log.i("SharkProcessProxy", "[shark_push]unregisterSharkPush-ipcCall, cmdId: " + cmdId + " flag: " + flag);
            executor.submit(new BaseRunnable("shark-unregpush-fp") {
                @Override
                public void doWork() {
                    Bundle bundle = new Bundle();
                    bundle.putInt("s.rt", 3);
                    bundle.putInt("s.cm", cmdId);
                    bundle.putInt("s.f", flag);

                    ipcBridge.ipcCall(bundle);
                }
            });
        }
        return result;
    }

    // 处理通过IPCBridge传过来的push数据
    private void handlePushCallback(Bundle bundle) {
        // Push data arrives as bytes ("s.rt" 101), and the listener is looked up by cmdId alone.
        int seqNo = bundle.getInt("s.sn");
        final int cmdId = bundle.getInt("s.cm");
        final long pushId = bundle.getLong("s.phid");
        final byte[] pushData = bundle.getByteArray("s.phd");
        final SharkExtra extra = bundle.getParcelable("s.extra");

        final Pair<JceStruct, ISharkPushListener> listenerPair;
        synchronized (lock) {
            listenerPair = pushListeners.get(cmdId);
        }

        // Pushes for a cmdId with no local listener are logged and dropped.
        if (listenerPair == null || listenerPair.second == null) {
            // 无push监听器，数据直接忽略
            Log.w("SharkProcessProxy", "[shark_w][shark_push]push(), nobody listener to it, cmdId: " + cmdId + " pushId: " + pushId + " listenerPair: " + listenerPair);
            return;
        }

        Log.i("SharkProcessProxy", "[shark_ipc] doHandlePushCallback, cmdId: " + cmdId + " pushId: " + pushId);

        final int _seqNo = seqNo;
        // Listener code runs on the core's outer callback queue rather than on the thread that
        // called dispatchIpcResponse.
        core.postToOuterCallbackQueue(new BaseRunnable() {
            @Override
            public void doWork() {

                // ISharkPushListener3 receives the raw bytes and returns its reply as bytes in the
                // Triple's third slot.
                if (listenerPair.second instanceof ISharkPushListener3) {

                    Triple response = ((ISharkPushListener3) listenerPair.second).onRecvPush(_seqNo, pushId, cmdId, pushData);
                    if (response != null) {
                        // A non-null reply is sent back like any request: cmdId comes from the
                        // Triple's second slot, callIdentity is -1, there is no callback, and
                        // timeout is -1, so isExpired and the timeout delay fall back to 605000
                        // ms. Its eventual result finds no callback in handleCallback and is only
                        // logged.
                        PendingRequest p = new PendingRequest(seqGenerator.next(), _seqNo, pushId, -1, (Integer) response.second, null, (byte[]) response.third, null, 1073741824, null, -1, 0, extra);
                        synchronized (lock) {
                            pendingRequests.add(p);
                        }
                        handler.sendEmptyMessage(1);
                    }
                } else {
                    // Other listeners get the bytes decoded against the stub given at
                    // registration; PushListenerBase also receives the SharkExtra.
                    JceStruct pushData2 = JceStructUtil.getJceStruct(pushData, listenerPair.first, false);
                    Triple<Long, Integer, JceStruct> response;
                    if (listenerPair.second instanceof PushListenerBase) {
                        response = ((PushListenerBase) listenerPair.second).handlePush(_seqNo, pushId, cmdId, pushData2, extra);
                    } else {
                        response = ((ISharkPushListener) listenerPair.second).onRecvPush(_seqNo, pushId, cmdId, pushData2);
                    }

                    if (response != null) {
                        // Same reply path, but the reply is a JceStruct that ProxyTaskRunnable
                        // serialises before sending.
                        PendingRequest p = new PendingRequest(seqGenerator.next(), _seqNo, pushId, -1, response.second, response.third, null, null, 1073741824, null, -1, 0, extra);
                        synchronized (lock) {
                            pendingRequests.add(p);
                        }
                        handler.sendEmptyMessage(1);
                    }

                }

            }
        }, "shark-dispatch-push-fp");
    }

    // 执行回调，回调原始调用者
    private void handleCallback(int ipcSeqNo, final int isn, final int seqNo, final byte[] responseData, final int retCode, final int dataRetCode, final SharkExtra extra) {
        final PendingRequest pending;
        synchronized (lock) {
            // Whichever of a reply, a timeout or a local failure in ProxyTaskRunnable removes the
            // entry first runs the callback; any later one finds nothing and only logs.
            pending = inFlightRequests.remove(ipcSeqNo);
        }
        if (pending == null || pending.callback == null) {
            Log.w("SharkProcessProxy", "[shark_w] callBack(), no callback for ipcSeqNo: " + ipcSeqNo);
            return;
        }

        // 这个sendShark返回了，超时消息移除掉
        handler.removeMessages(2, pending);

        // The preceding removeMessages drops the what-2 timeout keyed by this exact PendingRequest
        // object, so that timeout cannot fire after a reply.
        BaseRunnable runnable = new BaseRunnable() {
            @Override
            public void doWork() {

                // ISharkCallBack3 receives raw bytes. SharkResultCallback and a plain
                // ISharkCallBack get the bytes decoded against responseTemplate, and only
                // SharkResultCallback also sees the extra.
                if (pending.callback instanceof ISharkCallBack3) {
                    ((ISharkCallBack3) pending.callback).onFinish(isn, seqNo, retCode, dataRetCode, responseData);
                } else if (pending.callback instanceof SharkResultCallback) {
                    JceStruct resultStruct = JceStructUtil.getJceStruct(responseData, pending.responseTemplate, false);
                    ((SharkResultCallback) pending.callback).onResult(isn, seqNo, retCode, dataRetCode, resultStruct, extra);
                } else {
                    JceStruct resultStruct = JceStructUtil.getJceStruct(responseData, pending.responseTemplate, false);
                    pending.callback.onFinish(isn, seqNo, retCode, dataRetCode, resultStruct);
                }
            }
        };

        // The run type taken from flags picks where the callback runs: 8 uses
        // HandlerThreadFactory.post without a task name, and 16 uses the core's outer callback
        // queue. Anything else posts with the name "shark-callback-fp", at high priority when the
        // priority from flags is 96 or more.
        switch (SharkCommonConst.getCallbackRunType(pending.flags)) {
            case 8:
                HandlerThreadFactory.post(runnable);
                break;
            case 16:
                core.postToOuterCallbackQueue(runnable, "shark-callback-fp");
                break;
            default:
                if (SharkCommonConst.getPriority(pending.flags) >= 96) {
                    HandlerThreadFactory.postHighPriority(runnable, "shark-callback-fp");
                } else {
                    HandlerThreadFactory.post(runnable, "shark-callback-fp");
                }
                break;
        }
    }

    // 一个经IPC代发的请求
    private class PendingRequest {

        /**
         * Key in inFlightRequests and "s.isn" on the wire; it is distinct from protocolSeqNo, the
         * caller's own sequence number, sent as "s.psn".
         */
        int ipcSeqNo;
        int protocolSeqNo;
        long pushId;
        int cmdId;
        JceStruct requestStruct;
        byte[] requestBytes;
        /**
         * Template for decoding the response bytes; it is null for push replies.
         */
        JceStruct responseTemplate;
        int flags;
        ISharkCallBack callback;
        long timeout;
        long pushTimeout;
        /**
         * Set at construction, which happens at enqueue time, so time spent queued counts toward
         * expiry.
         */
        long startTime = System.currentTimeMillis();
        SharkExtra extra;
        int dataType = 0;
        long callIdentity;

        PendingRequest(int ipcSeqNo, int protocolSeqNo, long pushId, long callIdentity, int cmdId, JceStruct requestStruct, byte[] requestBytes,
                       JceStruct responseTemplate, int flags, ISharkCallBack callback, long timeout, long pushTimeout, SharkExtra extra) {

            this.ipcSeqNo = ipcSeqNo;
            this.protocolSeqNo = protocolSeqNo;
            this.pushId = pushId;
            this.cmdId = cmdId;
            this.callIdentity = callIdentity;
            this.requestStruct = requestStruct;
            this.requestBytes = requestBytes;
            this.responseTemplate = responseTemplate;
            this.flags = flags;
            this.callback = callback;
            this.timeout = timeout;
            this.pushTimeout = pushTimeout;
            this.extra = extra;
        }

        /**
         * Expired once elapsed time reaches timeout, or 605000 ms when timeout is 0 or less.
         * Math.abs keeps a clock set backwards counting as elapsed time. Example: timeout 10000
         * with 12000 ms since enqueue gives expired.
         */
        boolean isExpired() {
            long expired = Math.abs(System.currentTimeMillis() - startTime);
            return expired >= (timeout > 0 ? timeout : 605000L);
        }
    }

    private class ProxyWorkHandler extends BaseHandler {

        public ProxyWorkHandler(Looper looper) {
            super(looper, "SharkProcessProxy-WorkHandler");
        }

        @Override
        public void processMessage(Message msg) {
            try {
                // What 1 drains the queue; what 2 is a per-request timeout.
                switch (msg.what) {
                    case 1:
                        // 执行单任务请求
                        ProxyTaskRunnable task = new ProxyTaskRunnable();
                        synchronized (lock) {
                            // addTasks copies the elements, so clearing pendingRequests afterwards
                            // does not empty the task's list. All three steps share one lock hold,
                            // so no enqueue slips in between the copy and the clear.
                            task.addTasks(pendingRequests);

                            for (PendingRequest pending : pendingRequests) {
                                // Entries enter inFlightRequests before any IPC call, so a fast
                                // reply or a local failure in the task still finds them.
                                inFlightRequests.put(pending.ipcSeqNo, pending);
                            }
                            pendingRequests.clear();
                        }
                        executor.submit(task);
                        break;
                    case 2:
                        // 单任务超时
                        PendingRequest p = (PendingRequest) msg.obj;
                        int errCode = ESharkCode.getSharkRet(-2050000);
                        handleCallback(p.ipcSeqNo, 0, p.cmdId, null, errCode, 0, null);
                        break;
                }
            } catch (Exception e) {
                Log.e("SharkProcessProxy", "[shark_e]exception: " + e, e);
            }
        }
    }

    // 此Runnable用于在工作线程中执行
    private class ProxyTaskRunnable extends BaseRunnable {

        /**
         * The task's own copy of the batch, filled under the lock by addTasks and then read
         * without the lock in doWork.
         */
        private List<PendingRequest> tasks = new ArrayList<PendingRequest>();

        void addTasks(List<PendingRequest> tasks) {
            synchronized (lock) {
                this.tasks.addAll(tasks);
            }
        }

        @Override
        public void doWork() {
            // Network availability is read once for the whole batch; without it, every request
            // fails with -1000002 and no timeout is armed.
            boolean available = com.tencent.tmf.shark.utils.net.NetworkUtil.isNetworkAvailable();
            for (PendingRequest pending : tasks) {
                if (!available) {
                    Log.w("SharkProcessProxy", "[shark_w] SharkProxyTaskRunnable.run(), 无网络");
                    handleCallback(pending.ipcSeqNo, 0, pending.cmdId, null, -1000002, 0, null);
                    continue;
                }

                // A request that sat queued past its deadline fails locally with -1000017, and the
                // outlet is told the same code.
                if (pending.isExpired()) {
                    handleCallback(pending.ipcSeqNo, 0, pending.cmdId, null, -1000017, 0, null);
                    outlet.onConnectResult(pending.cmdId, -1000017);
                    continue;
                }

                // The timeout message waits 5000 ms beyond the request's own timeout; for example,
                // a timeout of 15000 gives 20000 ms. Without a positive timeout it waits 605000
                // ms.
                long delay = (pending.timeout > 0 ? pending.timeout + 5000 : 605000L);
                Message timeoutMsg = Message.obtain(handler, 2, pending);
                // 发送一个单任务超时延时消息
                handler.sendMessageDelayed(timeoutMsg, delay);

                byte[] requestData = null;
                // Prebuilt bytes win; otherwise the struct is serialised here, on the executor.
                if (pending.requestBytes != null) {
                    requestData = pending.requestBytes;
                } else {
                    requestData = JceStructUtil.jceStructToUTF8ByteArray(pending.requestStruct);
                }

                // These keys are the ones handleSendShark reads on the other side, plus the start
                // time under "s.bt".
                Bundle bundle = new Bundle();
                bundle.putInt("s.rt", 1);
                bundle.putInt("s.pid", pid);
                bundle.putInt("s.cm", pending.cmdId);
                bundle.putLong("s.ci", pending.callIdentity);
                bundle.putInt("s.isn", pending.ipcSeqNo);
                bundle.putInt("s.psn", pending.protocolSeqNo);
                bundle.putLong("s.phid", pending.pushId);
                bundle.putByteArray("s.rqd", requestData);
                bundle.putInt("s.f", pending.flags);
                bundle.putLong("s.t", pending.timeout);
                bundle.putLong("s.pht", pending.pushTimeout);
                bundle.putLong("s.bt", pending.startTime);
                bundle.putInt("s.dt", pending.dataType);
                bundle.putParcelable("s.extra", pending.extra);

                Log.i("SharkProcessProxy", "[shark_ipc] run sendShark proxy task, ipcCall with bundle: " + bundle);

                // 通过IPC发送单任务请求
                ipcBridge.ipcCall(bundle);
            }
        }
    }
}
