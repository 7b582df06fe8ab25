/*
 * Limits how many HTTP sends run at once and dispatches them to worker pools. send queues a
 * request under lock and posts message 1 to a handler on the shark looper, and each such message
 * starts at most one queued request when runningTasks is below maxConcurrent. doSendAsync runs the
 * request on an urgent or a normal pool, either through HttpNetwork directly or, for forced-mobile
 * requests, over a network obtained from ConnectivityManager.requestNetwork. Results pass through
 * notifyOnReceiveData, which remaps the return code, calls the listener on a pool thread and posts
 * message 1 again so a waiting request can take the freed slot. lock guards pendingQueue,
 * runningTasks and firstSuccReported.
 */
package shark.tcp;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.LinkProperties;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkRequest;
import android.os.Handler;
import android.os.Message;

import com.tencent.tmf.shark.api.ISharkOutlet;
import com.tencent.tmf.shark.api.SDKUtil;
import com.tencent.tmf.shark.utils.Log;
import com.tencent.tmf.shark.utils.net.NetworkUtil;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

public class HttpNetworkManager {
    private static String TAG = "HttpNetworkManager";
    private Context context;
    private ISharkOutlet outlet;
    /**
     * Both the per-channel host list for a send and the one-time first-success call go through its
     * lookup method.
     */
    private NetworkTypes statHelper;
    private MessageSender sessionManager;
    private Handler handler;
    /**
     * Set under lock by the first result with code 0, so the first-success lookup runs once per
     * manager.
     */
    private boolean firstSuccReported = false;
    private final Object lock = new Object();
    /**
     * Incremented only by the handler when it starts a request. Decremented when a regular send
     * finishes, or on the forced-mobile path before the network is requested. Read and written
     * only under lock.
     */
    private int runningTasks = 0;//正在运行的http请求数
    /**
     * Defaults to 4. The constructor replaces it only with a positive configured value, so a
     * configured 0 or a negative count keeps 4.
     */
    private int maxConcurrent = 4;

    /**
     * FIFO of requests waiting for a slot. send adds to it and the handler polls it one at a time,
     * always under lock.
     */
    private LinkedList<PendingRequest> pendingQueue = new LinkedList<>();


    public HttpNetworkManager(Context c, ISharkOutlet o, NetworkTypes s, MessageSender m) {
        this.context = c;
        this.outlet = o;
        this.statHelper = s;
        this.sessionManager = m;
        if (o.onGetSharkConfig().getMaxHttpConcurrentCount() > 0) {
            this.maxConcurrent = o.onGetSharkConfig().getMaxHttpConcurrentCount();
        }

        // The handler runs on the shark looper, so slot checks happen one message at a time. A
        // message that finds every slot busy is dropped, and its request stays queued until a
        // later message arrives.
        this.handler = new Handler(this.sessionManager.settings.getSharkLooper()) {
            @Override
            public void handleMessage(Message msg) {
                if(msg.what == 1){

                    synchronized(lock) {
                        if(runningTasks < maxConcurrent ) {

                            // Only one request starts per message, so n queued sends need n
                            // messages. send posts one for each request, and each completion posts
                            // another while the queue is non-empty.
                            PendingRequest wait = pendingQueue.poll();

                            if(wait != null) {
                                runningTasks++;
                                Log.i(TAG, "[shark_http]handleMessage(), allow start, running tasks: " + runningTasks);
                                // doSendAsync only schedules the work on a pool and returns, so
                                // calling it while holding lock keeps the network I/O outside the
                                // lock.
                                doSendAsync(wait.request, wait.data, wait.listener);
                            } else {
                                Log.i(TAG, "[shark_http]handleMessage(), allow start but no data to send, running tasks: " + runningTasks);
                            }

                        } else {
                            Log.w(TAG, "[shark_w][shark_http]handleMessage(), not allow start, running tasks(>=4): " + runningTasks);
                        }
                    }
                }
            }
        };

    }
    //没有放到 "shark-http-send" 线程池取现实
    public void send(MessageSender.SendTask task, byte[] data, HttpNetwork.ResponseListener listener) {

        // Queueing and starting are split. The request is only added here, and the handler decides
        // on its own thread whether a slot is free.
        synchronized(lock) {

            // PendingRequest takes data before task, the reverse of this method's parameter order.
            pendingQueue.add(new PendingRequest(data,task,listener));
        }

        handler.sendEmptyMessage(1);
    }

    private void doSendAsync(final MessageSender.SendTask request, final byte[] data, final HttpNetwork.ResponseListener listener) {
        // Both flags are read when the send is scheduled. If TCP is connected or the push channel
        // has pending TCP work, the send goes to the urgent pool instead of the normal one.
        boolean isFastBootMode = this.sessionManager.settings.isTcpConnected();
        boolean withUrgentTask = this.sessionManager.settings.getPushChannel().hasPendingTcp();
        BaseRunnable sendTask = new BaseRunnable() {
            @Override
            public void doWork() {
                int ret;
                AtomicReference<byte[]> rspData = new AtomicReference();
                // Hosts are looked up by the request's channel before the branch, and both send
                // paths receive them.
                List<String> netTestHosts = HttpNetworkManager.this.statHelper.lookup(request.channel);
                // Forced-mobile sending needs the request to ask for it and isForceMobileSupported
                // to pass. Otherwise the request goes out on the regular path even when
                // forceMobile is set.
                if(request != null && request.forceMobile && HttpNetworkManager.this.isForceMobileSupported()) {
                    /*
                     * 如果是强制在移动网络上运行，则直接发送，让onAvailable()来回调
                     */
                    synchronized(lock){
                        // The slot is freed before the network is requested, so a forced-mobile
                        // request stops counting against maxConcurrent while it waits for
                        // onAvailable. Its result later goes through notifyOnReceiveData without
                        // another decrement.
                        runningTasks--;
                        Log.i(TAG, "[shark_http][force_mobile] fake done one task, running tasks: " + runningTasks);
                        if(pendingQueue.size() > 0) {
                            // A queued request can start now instead of waiting for this forced
                            // send to complete.
                            handler.sendEmptyMessage(1);
                        }
                    }

                    HttpNetworkManager.this.forceSendOnMobileNetwork(request, data, rspData, listener, netTestHosts);
                } else {
                    try {
                        // A new HttpNetwork is built for each send. null is passed where the
                        // forced-mobile path passes the Network from onAvailable.
                        ret = (new HttpNetwork(HttpNetworkManager.this.context, HttpNetworkManager.this.outlet, HttpNetworkManager.this.sessionManager.settings)).sendData(request, data, rspData, null, netTestHosts);
                    } catch (Throwable th) {
                        Log.e(TAG, "[shark_e]sendDataAsyn(), exception:", th);
                        // Any throw from the send is reported as -1200, which notifyOnReceiveData
                        // turns into -42001200.
                        ret = -1200;
                    }

                    synchronized(lock){
                        // Decrement before notifying, so the pending-queue check in
                        // notifyOnReceiveData sees the freed slot.
                        runningTasks--;
                        Log.i(TAG, "[shark_http] done one task, running tasks: "+ runningTasks);
                    }
                    HttpNetworkManager.this.notifyOnReceiveData(ret, rspData, listener);
                }
            }
        };
        if(isFastBootMode || withUrgentTask) {
            Log.w(TAG, "[shark_fbm] doSendDataAsyn(), isFastBootMode or withUrgentTask, use thread pool urgent task, " + isFastBootMode + " " + withUrgentTask);
            HandlerThreadFactory.runUrgentTask(sendTask, "shark-http-urgent-send");
        } else {
            Log.i(TAG, "[shark_fbm] doSendDataAsyn(), use thread pool normal task");
            HandlerThreadFactory.runTask(sendTask, "shark-http-send");
        }

    }

    /**
     * Returns true only when all three checks hold: SDK version 21 or higher,
     * NetworkUtil.getNetworkType() equal to 2, and outlet.hasSIM reporting a SIM. For example, SDK
     * 23 with network type 1 fails the second check and returns false.
     */
    private boolean isForceMobileSupported() {
        if(SDKUtil.getSDKVersion() < 21) {
            Log.w(TAG, "[force_mobile] isSupportForceRunOnMobileNetwork，false for version < 21: " + SDKUtil.getSDKVersion());
            return false;
        } else {
            int ns = NetworkUtil.getNetworkType();
            if(2 != ns) {
                Log.w(TAG, "[force_mobile] isSupportForceRunOnMobileNetwork, false for not WiFi: " + ns);
                return false;
            } else if(!this.outlet.hasSIM(this.context)) {
                Log.w(TAG, "[force_mobile] isSupportForceRunOnMobileNetwork, false for no sim card");
                return false;
            } else {
                return true;
            }
        }
    }

    /**
     * Registers a network request and sends only from its callback, so the calling pool thread
     * returns right away. The listener hears back when onAvailable runs, or at once with -1200 if
     * setup throws.
     */
    private void forceSendOnMobileNetwork(final MessageSender.SendTask request, final byte[] data, final AtomicReference<byte[]> rspData, final HttpNetwork.ResponseListener listener, final List<String> netTestHosts) {
        try {
            Log.i(TAG, "[force_mobile] forceSendOnMobileNetwork...");
            // The process default network is only logged here and is left unchanged.
            Network defaultNetwork = ConnectivityManager.getProcessDefaultNetwork();
            Log.i(TAG, "[force_mobile] process default network: " + defaultNetwork);
            Log.i(TAG, "[force_mobile] start requestNetwork...");
            final ConnectivityManager cm = (ConnectivityManager)this.context.getSystemService("connectivity");
            NetworkRequest.Builder builder = new NetworkRequest.Builder();
            builder.addCapability(12);
            builder.addTransportType(0);
            cm.requestNetwork(builder.build(), new ConnectivityManager.NetworkCallback() {
                // Ensures one send per registration: any onAvailable after the first is ignored.
                boolean done = false;

                @Override
                public void onUnavailable() {
                    Log.w(TAG, "[force_mobile] onUnavailable");
                }

                @Override
                public void onLosing(Network network, int maxMsToLive) {
                    Log.w(TAG, "[force_mobile] onLosing: " + network + ", maxMsToLive: " + maxMsToLive);
                }

                @Override
                public void onLost(Network network) {
                    Log.w(TAG, "[force_mobile] onLost: " + network);
                }

                @Override
                public void onCapabilitiesChanged(Network network, NetworkCapabilities networkCapabilities) {
                    Log.w(TAG, "[force_mobile] onCapabilitiesChanged");
                }

                @Override
                public void onLinkPropertiesChanged(Network network, LinkProperties linkProperties) {
                    Log.w(TAG, "[force_mobile] onLinkPropertiesChanged");
                }

                @Override
                public void onAvailable(Network network) {
                    super.onAvailable(network);
                    Log.i(TAG, "[force_mobile] onAvailable");
                    if(this.done) {
                        Log.w(TAG, "[force_mobile] onAvailable, already done, ignore");
                    } else {
                        this.done = true;

                        int ret;
                        try {
                            // The send is bound to the Network handed to the callback.
                            ret = (new HttpNetwork(HttpNetworkManager.this.context, HttpNetworkManager.this.outlet, HttpNetworkManager.this.sessionManager.settings)).sendData(request, data, rspData, network, netTestHosts);
                        } catch (Throwable th) {
                            Log.w(TAG, "[shark_w][force_mobile] forceSendOnMobileNetwork-HttpNetwork.sendData, exception: ", th);
                            ret = -1200;
                        }

                        Log.i(TAG, "[force_mobile] forceSendOnMobileNetwork, network: " + network + " ret: " + ret);

                        try {
                            // Unregistering releases the network request, so no further callbacks
                            // arrive for this send.
                            cm.unregisterNetworkCallback(this);
                            HttpNetworkManager.this.notifyOnReceiveData(ret, rspData, listener);
                            // One step-detail report is made for each non-null header, with step
                            // 51 and the send's return code.
                            Iterator headerIterator = request.headers.iterator();

                            while(headerIterator.hasNext()) {
                                Protocol.MTMFShark.PacketHeader header = (Protocol.MTMFShark.PacketHeader)headerIterator.next();
                                if(header != null) {
                                    HttpNetworkManager.this.sessionManager.settings.getPushChannel().reportStepDetail(TAG, header.type, header.flags, header, 51, ret, null);
                                }
                            }
                        } catch (Throwable th) {
                            Log.w(TAG, "[shark_w][force_mobile] forceSendOnMobileNetwork-requestNetwork-onAvailable, network: " + network + ", exception: " + th);
                            // A throw from unregistering, notifying or reporting sends -1200 to
                            // the listener.
                            HttpNetworkManager.this.notifyOnReceiveData(-1200, rspData, listener);
                        }

                    }
                }
            });
        } catch (Throwable th) {
            Log.w(TAG, "[shark_w][force_mobile] forceSendOnMobileNetwork, exception: ", th);
            // Setup failures, such as a throw from getSystemService or requestNetwork, are
            // reported the same way. The caller has already freed the slot.
            this.notifyOnReceiveData(-1200, rspData, listener);
        }

    }

    /**
     * Delivers a result to the listener on a pool thread, then nudges the handler. Negative codes
     * are shifted by subtracting 42000000, so -5 becomes -42000005. A code of 0 passes unchanged
     * and triggers the first-success lookup once per manager. Positive codes pass unchanged.
     */
    private void notifyOnReceiveData(final int code, final AtomicReference<byte[]> reference, final HttpNetwork.ResponseListener listener) {
        BaseRunnable recvTask = new BaseRunnable() {
            @Override
            public void doWork() {
                if(listener != null) {
                    // A null reference and an unset reference both give the listener null data.
                    byte[] data = reference != null?(byte[])reference.get():null;
                    int returnCode = code;
                    if(code <= 0) {
                        if(code < 0) {
                            returnCode = code - 42000000;
                        } else {
                            boolean report;
                            synchronized(lock) {
                                // Reading and setting the flag in one locked step means only one
                                // of several concurrent 0-code results runs the lookup.
                                report = !HttpNetworkManager.this.firstSuccReported;
                                HttpNetworkManager.this.firstSuccReported = true;
                            }
                            if(report) {
                                HttpNetworkManager.this.statHelper.lookup("http_1st_succ");
                            }
                        }
                    }

                    listener.onData(returnCode, data);
                }

            }
        };
        // The pool is chosen from the state at notification time, so it can differ from the pool
        // that ran the send.
        boolean isFastBootMode = this.sessionManager.settings.isTcpConnected();
        boolean withUrgentTask = this.sessionManager.settings.getPushChannel().hasPendingTcp();
        if(!isFastBootMode && !withUrgentTask) {
            Log.i(TAG, "[shark_fbm] notifyOnReceiveData(), use thread pool normal task");
            HandlerThreadFactory.runTask(recvTask, "shark-http-handleReqResult");
        } else {
            Log.i(TAG, "[shark_fbm] notifyOnReceiveData(), isFastBootMode or withUrgentTask, use thread pool urgent task, " + isFastBootMode + " " + withUrgentTask);
            HandlerThreadFactory.runUrgentTask(recvTask, "shark-http-urgent-handleReqResult");
        }


        synchronized(lock) {

            // Besides send and a forced-mobile slot release, a completion is the only trigger. A request left queued while slots
            // were full waits until some task finishes.
            if(pendingQueue.size() > 0) {

                handler.sendEmptyMessage(1);
            }

            Log.i(TAG, "[shark_http] handleReqResult(), running tasks: "+ runningTasks +", waiting tasks: " + pendingQueue.size());
        }
    }

    /**
     * Holds one queued send's arguments until the handler polls it and passes them to doSendAsync.
     */
    private class PendingRequest {
        public byte[] data;
        public MessageSender.SendTask request;
        public HttpNetwork.ResponseListener listener;


        public PendingRequest(byte[] data, MessageSender.SendTask request, HttpNetwork.ResponseListener listener) {

            this.data = null;
            this.request = null;
            this.listener = null;

            this.data = data;
            this.request = request;
            this.listener = listener;
        }
    }
}
