/*
 * Queues outgoing request batches as SendTask objects and sends them once a guid exists and, in
 * vid block mode, a vid ticket exists. Tasks wait in waitingQueue until message 1 on workHandler
 * moves them to runPool. There each one is put in sendingMap by seqNo, gets a timeout on
 * mainHandler and is passed to ChannelRouter. Results come back through sendListener into
 * onSharkSendFinish. That method parses and decrypts the reply, dispatches pushes to
 * responseListener and ends the task in finishSend, which removes it, cancels its timeout and
 * calls its SendCallback. Request encoding shares lastFin, needFin, the antiReplay token and
 * clientIpInfo with response parsing.
 */
package shark.tcp;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Pair;

import com.tencent.tmf.shark.api.ESharkCode;
import com.tencent.tmf.shark.api.IGuidCallback;
import com.tencent.tmf.shark.api.ISharkOutlet;
import com.tencent.tmf.shark.api.IVidCallback;
import com.tencent.tmf.shark.api.IVidTicketCallback;
import com.tencent.tmf.shark.api.JceStructUtil;
import com.tencent.tmf.shark.api.SecretKey;
import com.tencent.tmf.shark.api.Shark;
import com.tencent.tmf.shark.utils.KeyCodec;
import com.tencent.tmf.shark.utils.Log;
import com.tencent.tmf.shark.utils.RandomStrings;
import com.tencent.tmf.shark.utils.TimeUtil;
import com.tencent.tmf.shark.utils.net.NetInfo;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ExecutorService;

public class MessageSender {
    /**
     * Shared configuration and services: config flags such as isMainShark and sharkPkg, the looper
     * both handlers run on, the push channel used for step reports, and the cryptor and algorithm
     * ids used in encodeRequest and parseResponse.
     */
    public SharkImpl settings;
    private ISharkOutlet outlet = null;
    private Context context = null;
    private ChannelRouter transport;
    private ResponseListener responseListener = null;
    /**
     * Tasks accepted but not yet submitted, guarded by its own monitor. Message 1 drains it in one
     * pass. A guid or vid-ticket shortage leaves it untouched, and failAll with includeWaiting
     * empties it.
     */
    private final ArrayList<SendTask> waitingQueue = new ArrayList<SendTask>();
    /**
     * In-flight tasks keyed by seqNo, guarded by its own monitor. submitSend adds entries.
     * finishSend, removeSending and failAll remove them. findSend and handleLocalPush look tasks
     * up here when a reply names only a seqNo.
     */
    private final LinkedHashMap<Integer, SendTask> sendingMap = new LinkedHashMap<>();
    private SecretKeyManager secretKeyManager = null;
    private RegistInfoUtil guidManager = null;
    private VidManager ticketManager = null;
    /**
     * Holds the newest anti-replay token from a reply's batch.message. buildRequest copies it into
     * every request's message field.
     */
    private ValueHolder antiReplay = null;
    /**
     * Pool that runs sends, guid and ticket registration, and update checks, so none of that
     * blocks workHandler's looper.
     */
    private ExecutorService runPool = null;
    private WorkHandler workHandler;
    /**
     * Handles only timeout messages (what 1, obj = SendTask). It shares the looper with
     * workHandler.
     */
    private Handler mainHandler;

    /**
     * Set while a registration callback is still pending. Together with the matching start time,
     * it lets case 3 and case 2 ignore repeat requests.
     */
    private boolean guidRegistering = false;
    private boolean ticketRegistering = false;
    private long guidRegStartMillis = 0L;
    private long ticketRegStartMillis = 0L;
    /**
     * One-shot flag. It makes onSharkSendFinish start the background vid-ticket fetch at most once
     * for this instance.
     */
    private boolean ticketRequested = false;
    /**
     * Latest guid registration task from scheduleGuidSend. findSend checks it, and then
     * ticketSend, before it looks in sendingMap.
     */
    private SendTask guidSend = null;
    private SendTask ticketSend = null;
    /**
     * Header the server is known to have received over tcp. It is set only after a successful tcp
     * reply whose task carried finSent. buildRequest compares each new header against it to decide
     * whether to attach one.
     */
    private Protocol.MCommon.CommonHeader lastFin;

    /**
     * Client IP reported by the server, with ipTime set to the sendTime of the request whose reply
     * carried it. Every read and write synchronizes on the holder instance.
     */
    private static class ClientIpHolder {
        String ip;
        long ipTime;
    }

    private final ClientIpHolder clientIpInfo = new ClientIpHolder();

    /**
     * Built lazily by buildFin from the main-or-not flag and the process id, then reused for every
     * header this instance builds.
     */
    private String deviceTag;
    /**
     * Set by markFinNeeded when a reply item has offset 3. Cleared whenever buildRequest attaches
     * a header on the tcp channel.
     */
    private boolean needFin = false;
    private CallbackRegistry callbacks;

    /**
     * sendListener is an instance field initializer, so Java has already assigned it when the
     * constructor body passes it to ChannelRouter. Both handlers are built on
     * settings.getSharkLooper(), so workHandler messages and timeout checks run on the same
     * thread.
     */
    MessageSender(Context context, ISharkOutlet outlet, CallbackRegistry callbacks, ResponseListener responseListener, SharkImpl settings) {
        Log.i("SharkNetwork", "[shark_init]SharkNetwork()");
        this.context = context;
        this.outlet = outlet;
        this.callbacks = callbacks;
        this.responseListener = responseListener;
        this.settings = settings;
        int serverType = settings.config.serverType;
        this.secretKeyManager = new SecretKeyManager(context, this);
        this.guidManager = new RegistInfoUtil(context, this, serverType);
        this.ticketManager = new VidManager(context, this, serverType);
        this.antiReplay = new ValueHolder();
        this.runPool = HandlerThreadFactory.newExecutor("SharkNetwork-SharkRunPool");
        this.transport = new ChannelRouter(context, outlet, serverType, this.sendListener, this);
        this.workHandler = new WorkHandler(settings.getSharkLooper());
        this.mainHandler = new Handler(settings.getSharkLooper()) {
            @Override
            public void handleMessage(Message message) {
                super.handleMessage(message);
                // Only what 1 is used. It carries the SendTask whose timeout, armed in submitSend,
                // has elapsed.
                switch(message.what) {
                    case 1:
                        MessageSender.this.checkTimeout((SendTask)message.obj);
                    default:
                }
            }
        };
    }

    /**
     * The task is sent through message 20 with arg1 2 instead of waitingQueue. Case 1 returns
     * early while the guid is missing, so a guid registration request queued there would not go
     * out. timeoutMillis 0 makes submitSend use the 600000 ms default.
     */
    public void scheduleGuidSend(ArrayList<Protocol.MTMFShark.PacketHeader> headers, MessageSender.SendCallback callback) {
        MessageSender.SendTask task = new MessageSender.SendTask(0, true, false, false, 0L, headers, callback, 0L);
        // guidTask forces a header in buildRequest, blocks the secret-expiry retry in
        // handleSecretExpired, and routes token resends back through message 20 with arg1 2.
        task.guidTask = true;
        this.guidSend = task;
        this.workHandler.obtainMessage(20, 2, 0, task).sendToTarget();
    }

    /**
     * Same route as scheduleGuidSend, but tagged with arg1 3 and ticketTask, so it also skips case
     * 1's guid and ticket checks.
     */
    public void scheduleTicketSend(ArrayList<Protocol.MTMFShark.PacketHeader> headers, MessageSender.SendCallback callback) {
        MessageSender.SendTask task = new MessageSender.SendTask(0, true, false, false, 0L, headers, callback, 0L);
        task.ticketTask = true;
        this.ticketSend = task;
        this.workHandler.obtainMessage(20, 3, 0, task).sendToTarget();
    }

    /**
     * Serializes all queue, registration and update work on the shark looper. Registration and
     * update work is pushed on to runPool.
     */
    private class WorkHandler extends BaseHandler {
        public WorkHandler(Looper looper) {
            super(looper, "SharkNetwork-WorkHandler");
        }

        @Override
        public void processMessage(Message message) {
            switch(message.what) {
                case 1:
                    Log.i("SharkNetwork", "MSG_SHARK_SEND");
                    // One pass drains the whole queue, so any other pending send triggers would
                    // find it empty and are dropped.
                    MessageSender.this.workHandler.removeMessages(1);
                    // The queue is left intact. onGuidRegistered(0) posts message 1 again, and a
                    // failure empties the queue through failAll.
                    if(MessageSender.this.guidManager.isGuidMissing()) {
                        Log.w("SharkNetwork", "[shark_guid] MSG_SHARK_SEND, without guid, handleOnNeedGuid()");
                        this.requestGuid();
                        return;
                    }

                    // The ticket is required only in block mode. Outside block mode, sending goes
                    // ahead even when the ticket still needs registration.
                    if(MessageSender.this.ticketManager.isVidInBlockMode() && MessageSender.this.ticketManager.needsRegistration()) {
                        Log.w("SharkNetwork", "[shark_vid] MSG_SHARK_SEND, without vid ticket, handleOnNeedVidTicket()");
                        this.requestTicket();
                        return;
                    }

                    ArrayList pending;
                    // Cloning and clearing under the lock lets submission run without holding it.
                    // Tasks added meanwhile wait for the next message 1.
                    synchronized(MessageSender.this.waitingQueue) {
                        if(MessageSender.this.waitingQueue.size() <= 0) {
                            return;
                        }

                        pending = (ArrayList)MessageSender.this.waitingQueue.clone();
                        MessageSender.this.waitingQueue.clear();
                    }

                    Iterator pendingIterator = pending.iterator();

                    while(pendingIterator.hasNext()) {
                        SendTask task = (SendTask)pendingIterator.next();
                        if(task == null) {
                            continue;
                        }

                        // Hello tasks are passed with false and all others with true.
                        if(task.hello) {
                            MessageSender.this.submitSend(false, task);
                        } else {
                            MessageSender.this.submitSend(true, task);
                        }
                    }
                    break;
                case 2:
                    Log.d("SharkNetwork", "[shark_vid]handle MSG_SHARK_REG_TICKET");
                    MessageSender.this.runPool.submit(new BaseRunnable() {
                        @Override
                        public void doWork() {
                            // a registration already running is skipped unless it started long enough ago
                            if(MessageSender.this.ticketRegistering && !TimeUtil.isTimeout(System.currentTimeMillis(), MessageSender.this.ticketRegStartMillis, 3)) {
                                Log.w("SharkNetwork", "[shark_vid]registering ticket, ignore, millis since start reg: " + (System.currentTimeMillis() - MessageSender.this.ticketRegStartMillis));
                            } else {
                                // The flag and start time are set before the call, so a case 2
                                // arriving while registration runs is ignored until the time check
                                // passes.
                                MessageSender.this.ticketRegistering = true;
                                MessageSender.this.ticketRegStartMillis = System.currentTimeMillis();
                                MessageSender.this.ticketManager.registerTicket(Objects.requireNonNull(MessageSender.this.ticketManager).new TicketCallback() {
                                    @Override
                                    public void onTicketResult(int retCode, String ticket) {
                                        // The flag is cleared before the result is handled, so a
                                        // registration triggered by that handling is not ignored.
                                        MessageSender.this.ticketRegistering = false;
                                        MessageSender.this.onTicketRegistered(retCode);
                                    }
                                });
                            }
                        }
                    });
                    break;
                // Main-instance guid registration. Its callback converts the code, publishes the
                // guid, resumes or fails queued tasks, and reports and ends the push-channel task
                // for seqNo.
                case 3:
                    Log.i("SharkNetwork", "[shark_guid_d]handle MSG_SHARK_REG_GUID");
                    MessageSender.this.runPool.submit(new BaseRunnable() {
                        @Override
                        public void doWork() {
                            if(MessageSender.this.guidRegistering && !TimeUtil.isTimeout(System.currentTimeMillis(), MessageSender.this.guidRegStartMillis, 3)) {
                                Log.w("SharkNetwork", "[shark_guid_d]registering guid, ignore, millis since start reg: " + (System.currentTimeMillis() - MessageSender.this.guidRegStartMillis));
                            } else {
                                MessageSender.this.guidRegistering = true;
                                MessageSender.this.guidRegStartMillis = System.currentTimeMillis();
                                MessageSender.this.guidManager.registerGuid(new RegistInfoUtil.GuidCallback() {
                                    @Override
                                    public void onFinish(int seqNo, int cmdId, int retCode, String guid) {
                                        // The raw registration code is converted once. The same
                                        // converted value is broadcast, passed to onGuidRegistered
                                        // and reported.
                                        int sharkRet = ESharkCode.getSharkRet(retCode);
                                        Log.i("SharkNetwork", "[shark_guid_d]onGuidFinish(), send broadcast, retCode: " + sharkRet);
                                        MessageSender.this.guidRegistering = false;
                                        // The result is broadcast under the configured sharkPkg
                                        // along with the guid. getGuidAsync can register callbacks
                                        // that wait for this result.
                                        RegistInfoUtil.broadcastGuidGot(MessageSender.this.context, MessageSender.this.settings.config.sharkPkg, sharkRet, guid);
                                        MessageSender.this.onGuidRegistered(sharkRet);
                                        MessageSender.this.settings.getPushChannel().reportResult("SharkNetwork", cmdId, seqNo, 62, sharkRet);
                                        MessageSender.this.settings.getPushChannel().endTask(seqNo);
                                    }
                                });
                            }
                        }
                    });
                    break;
                // Cases 4 and 5 are debounced by onGuidInfoChange and onVidInfoChange. They run a
                // forced update check on runPool.
                case 4:
                    MessageSender.this.runPool.submit(new BaseRunnable() {
                        @Override
                        public void doWork() {
                            Log.i("SharkNetwork", "[shark_guid]deal msg: MSG_CHECK_UPDATE_GUID");
                            MessageSender.this.guidManager.checkUpdate(true, null);
                        }
                    });
                    break;
                case 5:
                    MessageSender.this.runPool.submit(new BaseRunnable() {
                        @Override
                        public void doWork() {
                            Log.i("SharkNetwork", "[shark_vid]deal msg: MSG_CHECK_UPDATE_TICKET");
                            MessageSender.this.ticketManager.checkUpdateTicket(true, false, 0);
                        }
                    });
                    break;
                // Cases 6 to 8 are used when this instance is not the main one. They ask the main
                // channel for a guid, a vid ticket or a vid instead of registering locally.
                case 6:
                    RegistInfoUtil.requestMainChannelRegisterGuid(MessageSender.this.context, MessageSender.this.settings.config.sharkPkg);
                    break;
                case 7:
                    VidManager.requestMainChannelRegisterTicket(MessageSender.this.context, MessageSender.this.settings.config.sharkPkg);
                    break;
                case 8:
                    VidManager.requestMainChannelVid(MessageSender.this.context, MessageSender.this.settings.config.sharkPkg);
                    break;
                // Posted 3 s after init by triggerCheckUpdate, only on the main instance.
                // checkUpdate runs directly on this looper.
                case 10:
                    Log.d("SharkNetwork", "[shark_guid][shark_vid]deal msg: MSG_CHECK_UPDATE");
                    MessageSender.this.checkUpdate();
                    break;
                // Retry path for an expired secret key, posted 100 ms after handleSecretExpired.
                // The task keeps its seqNo and incremented retryCount. It is taken out of
                // sendingMap before re-queueing, and submitSend puts it back.
                case 11:
                    MessageSender.SendTask task = (MessageSender.SendTask)message.obj;
                    if(task != null) {
                        synchronized(MessageSender.this.sendingMap) {
                            MessageSender.this.sendingMap.remove(Integer.valueOf(task.seqNo));
                        }

                        synchronized(MessageSender.this.waitingQueue) {
                            MessageSender.this.waitingQueue.add(task);
                        }

                        Log.w("SharkNetwork", "[shark_w][secret_key]密钥过期，将任务放回等待队列重发一次！sharkSeq: " + task.seqNo);
                        MessageSender.this.workHandler.sendEmptyMessage(1);
                    }
                    break;
                // Posted by onSharkSendFinish when a reply's code is 1055. It clears the stored
                // guid, so the next message 1 starts guid registration.
                case 12:
                    MessageSender.this.guidManager.clearGuid();
                    break;
                // Only the task named by arg1 is sent. Other pending 20 messages for the same task
                // are discarded.
                case 20:
                    // A message whose arg1 does not match its task's tag, or whose task is no
                    // longer the current guidSend or ticketSend, is consumed without sending.
                    MessageSender.this.workHandler.removeMessages(20, message.obj);
                    if(MessageSender.this.guidSend != null && message.arg1 == 2 && message.obj == MessageSender.this.guidSend) {
                        MessageSender.this.submitSend(true, MessageSender.this.guidSend);
                    } else if(MessageSender.this.ticketSend != null && message.arg1 == 3 && message.obj == MessageSender.this.ticketSend) {
                        MessageSender.this.submitSend(true, MessageSender.this.ticketSend);
                    }
            }

        }

        /**
         * Reports step 23 for every waiting task, then asks for a guid without reading the phone
         * copy first. On the main instance, case 3's callback already calls onGuidRegistered, so
         * this callback does so only on other instances.
         */
        private void requestGuid() {
            MessageSender.this.callbackWaiting(23);
            MessageSender.this.getGuidAsync(new IGuidCallback() {
                @Override
                public void onCallback(int retCode, String guid) {
                    Log.i("SharkNetwork", "[shark_guid]handleOnNeedGuid()-onCallback, invoke onGuidRegisterResult? " + !MessageSender.this.settings.config.isMainShark);
                    if(!MessageSender.this.settings.config.isMainShark) {
                        MessageSender.this.onGuidRegistered(retCode);
                    }

                }
            }, false);
        }

        /**
         * Mirror of requestGuid for the vid ticket, with step 25. On the main instance, case 2's
         * callback calls onTicketRegistered.
         */
        private void requestTicket() {
            MessageSender.this.callbackWaiting(25);
            MessageSender.this.getVidTicketAsync(new IVidTicketCallback() {
                @Override
                public void onCallback(int retCode, String ticket) {
                    Log.i("SharkNetwork", "[shark_vid]handleOnNeedVidTicket()-onCallback, invoke onTicketRegisterResult? " + !MessageSender.this.settings.config.isMainShark);
                    if(!MessageSender.this.settings.config.isMainShark) {
                        MessageSender.this.onTicketRegistered(retCode);
                    }

                }
            }, false);
        }
    }

    /**
     * One outgoing batch of packet headers plus its routing flags, key, timing and retry state.
     * The same object is reused across retries and token resends.
     */
    public static class SendTask {
        /**
         * Stores the constructor's cmd argument.
         */
        public int channel = 0;
        public boolean guid = false;
        public boolean guidTask = false;
        public boolean ticketTask = false;
        public boolean tcpFirst = false;
        public boolean hello = false;
        public boolean tcpChannel = false;
        public long createdAt = System.currentTimeMillis();
        /**
         * A new number from SequenceProvider for each constructed task. It keys sendingMap,
         * becomes request.code, and is matched against a reply's refSeqNo.
         */
        public int seqNo;
        /**
         * Compared with clientIpInfo.ipTime in saveClientIp, so a reply to an older request cannot
         * replace a newer IP.
         */
        public long sendTime;
        /**
         * checkTimeout reads this flag. When it is set, a timeout reports -21050000 instead of
         * -21000020.
         */
        public boolean sent = false;
        public ArrayList<Protocol.MTMFShark.PacketHeader> headers;
        public long reqTime;
        public SecretKey secretKey;
        /**
         * The whole payload of a hello task. createSendBytesWithTag sends this one byte with no
         * encryption or header.
         */
        public byte helloCode = 0;
        public MessageSender.SendCallback callback;
        /**
         * A value of 0 or less means submitSend arms the default 600000 ms timeout.
         */
        public long timeoutMillis = -1L;
        public long readTimeout = -1L;
        public boolean forceMobile = false;
        /**
         * Shared by two retry rules. Secret expiry retries only when it is 0, and a token resend
         * is allowed while it is at most 1.
         */
        public int retryCount = 0;
        /**
         * Header attached the last time this task was encoded. It is null when none was attached.
         * onSharkSendFinish copies it to lastFin after a successful tcp reply.
         */
        public Protocol.MCommon.CommonHeader finSent;

        /**
         * Every constructor call draws a fresh seqNo, even when the task later fails without being
         * sent.
         */
        public SendTask(int cmd, boolean guid, boolean hello, boolean tcpFirst, long reqTime, ArrayList<Protocol.MTMFShark.PacketHeader> headers, MessageSender.SendCallback callback, long timeoutMillis) {
            this.channel = cmd;
            this.guid = guid;
            this.hello = hello;
            this.tcpFirst = tcpFirst;
            this.reqTime = reqTime;
            this.headers = headers;
            this.callback = callback;
            this.seqNo = SequenceProvider.getInstance().nextSeq();
            this.timeoutMillis = timeoutMillis;
        }

        public SendTask(int cmd, boolean guid, boolean hello, boolean tcpFirst, long reqTime, ArrayList<Protocol.MTMFShark.PacketHeader> headers, MessageSender.SendCallback callback, long timeoutMillis, long readTimeout) {
            this(cmd, guid, hello, tcpFirst, reqTime, headers, callback, timeoutMillis);
            this.readTimeout = readTimeout;
        }

        /**
         * The flag is stored in forceMobile.
         */
        public void setRetry(boolean retry) {
            this.forceMobile = retry;
        }

        public boolean isRealtime() {
            return this.hello || this.tcpFirst;
        }

        /**
         * Uses the absolute difference, so a clock set backwards by 10 minutes or more also counts
         * as expired. A task created 11 minutes ago gives 660000 ≥ 600000, which is true.
         */
        public boolean isExpired() {
            return Math.abs(System.currentTimeMillis() - this.createdAt) >= 600000L;
        }

        public boolean isGuid() {
            return this.guid;
        }
    }

    /**
     * Lets getGuidAsync, getVidAsync and getVidTicketAsync leave a caller's callback to be
     * completed when the result arrives.
     */
    public interface CallbackRegistry {
        void addGuidCallback(IGuidCallback callback);

        void addVidCallback(IVidCallback callback);

        void addVidTicketCallback(IVidTicketCallback callback);
    }

    /**
     * Result of parseResponse. retCode stays -1 until parsing sets it. refSeqNo stays -1 unless a
     * header was decoded. expired is set only when the header's code is 2.
     */
    private static class ParseResult {
        Protocol.MTMFShark.ServiceBatch batch;
        SendTask sendTask;
        int retCode = -1;
        int refSeqNo = -1;
        boolean expired = false;
    }

    public ISharkOutlet getOutlet() {
        return this.outlet;
    }

    public String getGuid() {
        return this.guidManager.getGuid();
    }

    /**
     * Delegates to the guid manager's checkGuid.
     */
    public void runGuidCheck() {
        this.guidManager.checkGuid();
    }

    /**
     * Delegates to the ticket manager's resetVid.
     */
    public void runTicketCheck() {
        this.ticketManager.resetVid();
    }

    void refreshGuid() {
        Log.i("SharkNetwork", "[shark_guid]refreshGuid()");
        this.guidManager.refreshGuid();
    }

    void refreshTicket() {
        Log.i("SharkNetwork", "[secret_key]refreshTicket()");
        this.ticketManager.refreshTickets();
    }

    /**
     * The result is dropped here. On the main instance getVidAsync still broadcasts it. On other
     * instances it reaches only registered callbacks.
     */
    void requestVidAsync() {
        this.getVidAsync(new IVidCallback() {
            @Override
            public void onCallback(int retCode, String vid) {
            }
        });
    }

    /**
     * Only the main instance schedules anything, through triggerCheckUpdate.
     */
    public void onInitFinish() {
        Log.i("SharkNetwork", "[shark_init][shark_guid][shark_vid]onInitFinish()");
        this.triggerCheckUpdate();
    }

    /**
     * Removing before sending debounces the call. Calls 0.3 s and 0.8 s apart lead to one check, 1
     * s after the second call.
     */
    void onGuidInfoChange() {
        Log.i("SharkNetwork", "[shark_guid] onGuidInfoChange(), send msg: MSG_CHECK_UPDATE_GUID in 1s");
        this.workHandler.removeMessages(4);
        this.workHandler.sendEmptyMessageDelayed(4, 1000L);
    }

    void onVidInfoChange() {
        Log.i("SharkNetwork", "[shark_vid] onVidInfoChange(), send msg: MSG_CHECK_UPDATE_TICKET in 1s");
        this.workHandler.removeMessages(5);
        this.workHandler.sendEmptyMessageDelayed(5, 1000L);
    }

    /**
     * Same debounce as onGuidInfoChange, with a 3 s delay. Non-main instances do nothing.
     */
    private void triggerCheckUpdate() {
        if(this.settings.config.isMainShark) {
            this.workHandler.removeMessages(10);
            this.workHandler.sendEmptyMessageDelayed(10, 3000L);
            Log.d("SharkNetwork", "[shark_vid][shark_guid]triggerCheckUpdate(), send msg: MSG_CHECK_UPDATE in 3s");
        }

    }

    /**
     * Removing first collapses repeated requests into a single pending case 3. The time check in
     * case 3 also guards against a registration already running.
     */
    void requestGuidRegistration() {
        this.workHandler.removeMessages(3);
        this.workHandler.sendEmptyMessage(3);
    }

    void requestTicketRegistration() {
        this.workHandler.removeMessages(2);
        this.workHandler.sendEmptyMessage(2);
    }

    /**
     * Success resumes sending. A failure code is shifted into a separate range, and all in-flight
     * and waiting tasks fail. Positive codes add 800000000, so 5 becomes 800000005. Zero or
     * negative codes add -800000000, so -7 becomes -800000007.
     */
    private void onGuidRegistered(int code) {
        if(code == 0) {
            Log.i("SharkNetwork", "[shark_guid][shark_ipc] onGuidRegisterResult(), succ, send MSG_SHARK_SEND");
            this.workHandler.sendEmptyMessage(1);
        } else {
            // failures are moved into the guid registration error range
            int retCode;
            if(code > 0) {
                retCode = Math.abs(-800000000) + code;
            } else {
                retCode = -800000000 + code;
            }

            Log.w("SharkNetwork", "[shark_guid][shark_ipc] onGuidRegisterResult(), retCode: " + retCode);
            this.failAll(false, retCode, true);
        }

    }

    /**
     * Same shift with 600000000: 3 becomes 600000003 and -2 becomes -600000002. Tasks fail only in
     * block mode, because only then does case 1 wait for the ticket. Otherwise they stay queued
     * until the next message 1.
     */
    private void onTicketRegistered(int code) {
        if(code == 0) {
            Log.i("SharkNetwork", "[shark_vid][shark_ipc] onTicketRegisterResult(), succ, send MSG_SHARK_SEND");
            this.workHandler.sendEmptyMessage(1);
        } else {
            // failures are moved into the ticket registration error range
            int retCode;
            if(code > 0) {
                retCode = Math.abs(-600000000) + code;
            } else {
                retCode = -600000000 + code;
            }

            Log.w("SharkNetwork", "[shark_vid][shark_ipc] onTicketRegisterResult(), retCode: " + retCode);
            if(this.ticketManager.isVidInBlockMode()) {
                this.failAll(false, retCode, true);
            }
        }

    }

    /**
     * Reports a step for each waiting task from a snapshot. The queue is not changed.
     */
    private void callbackWaiting(int step) {
        ArrayList waiting;
        synchronized(this.waitingQueue) {
            waiting = (ArrayList)this.waitingQueue.clone();
        }

        if(waiting.size() > 0) {
            Iterator waitingIterator = waiting.iterator();

            while(waitingIterator.hasNext()) {
                MessageSender.SendTask task = (MessageSender.SendTask)waitingIterator.next();
                this.reportQueued(task, step);
            }
        }

    }

    /**
     * With fromPhoneFirst and a non-empty stored guid, the callback runs at once and no
     * registration starts. Otherwise the callback is registered, and either the main channel is
     * asked (message 6) or local registration runs (message 3).
     */
    public void getGuidAsync(final IGuidCallback callback, boolean fromPhoneFirst) {
        if(fromPhoneFirst) {
            String guid = this.outlet.onGetGuidFromPhone();
            if(!TextUtils.isEmpty(guid)) {
                callback.onCallback(0, guid);
                return;
            }
        }

        if(this.callbacks != null) {
            this.callbacks.addGuidCallback(callback);
        }

        if(!this.settings.config.isMainShark) {
            Log.i("SharkNetwork", "[shark_guid][shark_ipc] getGuidAsyn(), send MSG_REQUEST_MAINCHANNEL_REG_GUID");
            this.workHandler.removeMessages(6);
            this.workHandler.sendEmptyMessage(6);
        } else {
            this.requestGuidRegistration();
        }

    }

    /**
     * Non-main instances register the callback and ask the main channel through message 8. The
     * main instance fetches the vid directly, then both calls the callback and broadcasts the
     * result.
     */
    public void getVidAsync(final IVidCallback callback) {
        if(!this.settings.config.isMainShark) {
            Log.i("SharkNetwork", "[shark_vid][shark_ipc] getVidAsyn(), !isMainShark, regVidCallback() & requestMainChannelGetVid()");
            if(this.callbacks != null) {
                this.callbacks.addVidCallback(callback);
            }

            this.workHandler.removeMessages(8);
            this.workHandler.sendEmptyMessage(8);
            Log.i("SharkNetwork", "[shark_vid][shark_ipc] getVidAsyn(), !isMainShark, send MSG_REQUEST_MAINCHANNEL_GET_VID");
        } else {
            this.ticketManager.fetchOpenId(new IVidCallback() {
                @Override
                public void onCallback(int retCode, String vid) {
                    callback.onCallback(retCode, vid);
                    VidManager.broadcastVidGot(MessageSender.this.context, MessageSender.this.settings.config.sharkPkg, retCode, vid);
                }
            }, this.outlet, this.settings);
        }

    }

    /**
     * Same flow as getGuidAsync for the vid ticket: phone copy first if asked, then callback
     * registration, then message 7 or local registration through message 2.
     */
    public void getVidTicketAsync(final IVidTicketCallback callback, boolean fromPhoneFirst) {
        if(fromPhoneFirst) {
            String ticket = this.outlet.onGetVidTicketFromPhone();
            if(!TextUtils.isEmpty(ticket)) {
                callback.onCallback(0, ticket);
                return;
            }
        }

        if(this.callbacks != null) {
            this.callbacks.addVidTicketCallback(callback);
        }

        if(!this.settings.config.isMainShark) {
            Log.i("SharkNetwork", "[shark_vid][shark_ipc] getVidTicketAsyn(), send MSG_REQUEST_MAINCHANNEL_REG_TICKET");
            this.workHandler.removeMessages(7);
            this.workHandler.sendEmptyMessage(7);
        } else {
            this.requestTicketRegistration();
        }

    }

    /**
     * Builds a task with no guid, hello or tcpFirst flags and the default timeout, then queues it.
     * On the main instance a guid update check follows, unless a header of type 2 is in the batch.
     */
    public void asyncSendShark(boolean retry, int cmd, long reqTime, long readTimeout, ArrayList<Protocol.MTMFShark.PacketHeader> headers, SendCallback callback) {
        MessageSender.SendTask task = new MessageSender.SendTask(cmd, false, false, false, reqTime, headers, callback, 0L, readTimeout);
        task.setRetry(retry);
        this.sendSharkAsync(task);
        boolean checkGuid = this.settings.config.isMainShark;
        Iterator<Protocol.MTMFShark.PacketHeader> headerIterator = headers.iterator();

        while(headerIterator.hasNext()) {
            Protocol.MTMFShark.PacketHeader header = headerIterator.next();
            if(header.type == 2) {
                Log.w("SharkNetwork", "[shark_guid_k] asyncSendShark(), donot trigger update guid for already exist in csSashimis!");
                checkGuid = false;
            }
        }

        if(checkGuid) {
            this.guidManager.checkUpdate(false, null);
        }

    }

    /**
     * A null task or one with no headers is dropped without a callback. Otherwise each header is
     * reported at step 20 and a send pass is triggered.
     */
    public void sendSharkAsync(MessageSender.SendTask task) {
        if(task != null && task.headers != null && task.headers.size() > 0) {
            synchronized(this.waitingQueue) {
                this.waitingQueue.add(task);
                Log.i("SharkNetwork", "asyncSendShark() mSharkQueueWaiting.size(): " + this.waitingQueue.size());
            }

            Iterator<Protocol.MTMFShark.PacketHeader> headerIterator = task.headers.iterator();

            while(headerIterator.hasNext()) {
                Protocol.MTMFShark.PacketHeader header = headerIterator.next();
                if(header != null) {
                    this.settings.getPushChannel().reportStep("SharkNetwork", header.type, header.flags, header, 20);
                }
            }

            this.workHandler.sendEmptyMessage(1);
        }

    }

    /**
     * Sends no client IP. buildFin puts the empty string into the header's clientIp.
     */
    public byte[] createSendBytes(MessageSender.SendTask task, boolean tcpChannel, String guid, ISharkOutlet outlet) {
        return this.createSendBytesWithTag(task, tcpChannel, guid, outlet, "");
    }

    /**
     * Returns null for a null task or when encoding fails. For a non-hello task, the current
     * secret key and the attached header are stored on the task. parseResponse later decrypts the
     * reply with task.secretKey, and onSharkSendFinish uses finSent.
     */
    public byte[] createSendBytesWithTag(MessageSender.SendTask task, boolean tcpChannel, String guid, ISharkOutlet outlet, String clientIp) {
        if(task == null) {
            return null;
        } else {
            byte[] sendData;
            if(task.hello) {
                sendData = new byte[]{task.helloCode};
            } else {
                task.secretKey = this.secretKeyManager.getSecretKey();
                Protocol.MTMFShark.RequestBundle request = this.buildRequest(Shark.getAppContext(), tcpChannel, task, task.secretKey, task.headers, guid, outlet, this.settings.config.isMainShark, clientIp);
                sendData = this.encodeRequest(request, guid, task);
                task.finSent = request.header;
            }

            Log.i("SharkNetwork", "createSendBytes(), isHello? " + task.hello + " sendData.length: " + (sendData != null?sendData.length:-1));
            return sendData;
        }
    }

    public void reportEvent(MessageSender.SendTask task, int step, int arg1, int arg2) {
        this.settings.getPushChannel().reportSendSteps("SharkNetwork", step, task, arg1, arg2);
    }

    /**
     * request.code carries seqNo so replies can be matched. Each request gets a new 16-character
     * random name and the current timestamp. Hello tasks on tcp get no header.
     */
    private Protocol.MTMFShark.RequestBundle buildRequest(Context context, boolean tcpChannel, MessageSender.SendTask task, SecretKey key, ArrayList<Protocol.MTMFShark.PacketHeader> headers, String guid, ISharkOutlet outlet, boolean mainShark, String clientIp) {
        Protocol.MTMFShark.RequestBundle request = new Protocol.MTMFShark.RequestBundle();
        request.code = task.seqNo;
        request.items = headers;
        request.name = RandomStrings.randomString(16);
        request.message = this.antiReplay.getValue();
        request.timestamp = System.currentTimeMillis();
        // Off tcp, every request carries a header. On tcp, guid, ticket and tcpFirst tasks also
        // carry one. Sending it on tcp satisfies any outstanding server request, so needFin is
        // cleared.
        if(!tcpChannel || task.guidTask || task.ticketTask || task.tcpFirst) {
            Log.i("SharkNetwork", "[shark_v4][shark_fin] must take sharkfin: !isTcpChannel: " + !tcpChannel + " isGuid: " + task.guidTask + " isTicket: " + task.ticketTask + " isTcpFirst: " + task.tcpFirst);
            Protocol.MCommon.CommonHeader fin = this.buildFin(context, false, key, guid, outlet, mainShark, clientIp);
            request.header = fin;
            if(tcpChannel) {
                this.needFin = false;
            }

            logFin(fin, "[shark_fin][must take]");
        } else if(!task.hello) {
            // on tcp the sharkfin is only sent when it changed or the server asked for it
            Protocol.MCommon.CommonHeader fin = this.buildFin(context, false, key, guid, outlet, mainShark, clientIp);
            // lastFin changes only after a successful tcp reply. It starts null, so with a
            // non-null outlet every tcp request carries the header until the first such reply
            // arrives.
            if(!isFinSame(fin, this.lastFin)) {
                Log.i("SharkNetwork", "[shark_v4][shark_fin] sharkfin changed, needed!");
                logFin(this.lastFin, "[shark_fin][last]");
                logFin(fin, "[shark_fin][cur]");
                request.header = fin;
                this.needFin = false;
            } else if(this.needFin) {
                Log.w("SharkNetwork", "[shark_w][shark_v4][shark_fin] mazu said need sharkfin!");
                logFin(fin, "[shark_fin][cur]");
                request.header = fin;
                this.needFin = false;
            } else {
                Log.i("SharkNetwork", "[shark_v4][shark_fin] sharkfin unchanged, no need to take sharkfin");
            }
        }

        return request;
    }

    /**
     * Serializes the request, wraps it with routing fields, compresses it if needed, encrypts it
     * and signs it. Any serialization, compression or Throwable failure returns null.
     */
    private byte[] encodeRequest(Protocol.MTMFShark.RequestBundle request, String guid, MessageSender.SendTask task) {
        try {
            byte[] requestBytes = JceStructUtil.jceStructToUTF8ByteArray(request);
            if(requestBytes == null) {
                Log.e("SharkNetwork", "[shark_e][shark_req]getSendBytesFromCSShark(), jce encode CSShark failed");
                return null;
            } else {
                Protocol.MTMFShark.WrappedData skin = new Protocol.MTMFShark.WrappedData();
                skin.info = new Protocol.MTMFShark.ClientConfig();
                skin.info.pageSize = 22;
                skin.info.token = guid;
                skin.info.sortType = this.settings.getSymmetricAlgorithm2();
                // level and mode repeat the request's code and status in the wrapper.
                skin.info.level = request.code;
                skin.info.mode = request.status;
                skin.info.platform = this.settings.getEnvId2();
                // The helper also records in skin.info whether compression was applied.
                byte[] compressed = HybridCipher.compressIfNeedAndSetFlag(requestBytes, skin.info);
                if(compressed == null) {
                    Log.e("SharkNetwork", "[shark_e][shark_req]getSendBytesFromCSShark(), compress failed");
                    return null;
                } else {
                    byte[] keyBytes;
                    // A valid stored key is named by its sessionId in cursor, and no secret
                    // travels with the request.
                    if(SecretKey.isValid(task.secretKey)) {
                        keyBytes = KeyCodec.toBytes(task.secretKey.randomKey);
                        skin.payload = null;
                        skin.info.cursor = task.secretKey.sessionId;
                        skin.extra = HybridCipher.encrypt(compressed, keyBytes, this.settings.getSharkCryptor());
                        // The signature is an HMAC-SHA256 over the encrypted body, keyed with the
                        // same bytes used to encrypt it.
                        skin.info.appVersion = RandomStrings.hmac(keyBytes, skin.extra, "HmacSHA256", true);
                        Log.d("SharkNetwork", "[secret_key_k][shark_0RTT]getSendBytesFromCSShark(), 使用本地已有的合法密钥对: " + task.secretKey);
                    } else {
                        // no valid key pair yet: encrypt with a freshly generated random key and send its secret along
                        Pair secretPair = this.secretKeyManager.getSecretPair(task);
                        String randomKey = (String)secretPair.first;
                        keyBytes = KeyCodec.toBytes(randomKey);
                        // The secret for the new key travels in payload and cursor is null. Step
                        // 21 is reported for this task.
                        skin.payload = (byte[])secretPair.second;
                        skin.info.cursor = null;
                        skin.extra = HybridCipher.encrypt(compressed, keyBytes, this.settings.getSharkCryptor());
                        skin.info.appVersion = RandomStrings.hmac(keyBytes, skin.extra, "HmacSHA256", true);
                        this.reportEvent(task, 21, 0, 0);
                        Log.i("SharkNetwork", "[secret_key_k][shark_0RTT]getSendBytesFromCSShark(), 本地无合法密钥对，本次使用动态生成的randomKey: " + SecretKey.conv(randomKey) + "，sharkSeq: " + skin.info.level);
                    }

                    Log.d("SharkNetwork", "[shark_req_k][secret_key_k][shark_cryptor_type][anti_replay] getSendBytesFromCSShark(), + csSharkSkin: \nhead.sharkVer        : " + skin.info.pageSize + "\nhead.guid            : " + skin.info.token + "\nhead.encrytedType    : " + SecretKeyManager.symmetricAlgoName(skin.info.sortType) + "\nhead.seqNo            : " + skin.info.level + "\nhead.refSeqNo        : " + skin.info.mode + "\nhead.sign            : " + skin.info.appVersion + "\ncsSharkSkin.body    : " + (skin.extra != null?String.valueOf(skin.extra.length):"null") + "\ncsSharkSkin.secret    : " + (skin.payload != null?String.valueOf(skin.payload.length):"null") + "\n----\nnonce              : " + request.name + "\ntoken              : " + request.message + "\ntimeStamp          : " + request.timestamp);
                    return JceStructUtil.jceStructToUTF8ByteArray(skin);
                }
            }
        } catch (Throwable e) {
            Log.e("SharkNetwork", "[shark_e][shark_req]getSendBytesFromCSShark(), exception: " + e, e);
            return null;
        }
    }

    /**
     * Returns null when outlet is null, and buildRequest then attaches no header. noSession blanks
     * the session id, and the only caller passes false.
     */
    private Protocol.MCommon.CommonHeader buildFin(Context context, boolean noSession, SecretKey key, String guid, ISharkOutlet outlet, boolean mainShark, String clientIp) {
        if(outlet == null) {
            return null;
        } else {
            Protocol.MCommon.CommonHeader fin = new Protocol.MCommon.CommonHeader();
            String sessionId = key != null?key.sessionId:"";
            fin.sessionId = noSession?"":sessionId;
            fin.buildNo = outlet.onGetBuildNo();
            fin.apn = NetInfo.getApn(context);
            fin.netType = NetInfo.getNetType(context);
            // The outlet's own status is used only when it opts in. Otherwise authType is -1.
            if(outlet.useCustomRootStatus()) {
                fin.authType = outlet.onGetCustomRootStatus();
            } else {
                fin.authType = -1;
            }

            fin.guid = guid;
            fin.accountId = outlet.onGetAccountId();
            fin.bootType = outlet.onGetBootType();
            fin.wsGuid = outlet.onGetWSGuid();
            // The vid ticket is part of the header, so a ticket change also counts as a header
            // change in isFinSame.
            fin.vidTicket = this.ticketManager.createTicketRequest();
            // Built once per instance from the first call's flag. A main instance in process 1234
            // gets "b1234", and a non-main one gets "f1234".
            if(this.deviceTag == null) {
                this.deviceTag = (mainShark?"b":"f") + android.os.Process.myPid();
            }

            fin.ext1 = this.deviceTag;
            fin.clientIp = clientIp;
            return fin;
        }
    }

    /**
     * Both null counts as equal and one null as different. Otherwise every field that buildFin
     * sets is compared, with strings and the vid ticket compared through the null-safe helpers.
     */
    private static boolean isFinSame(Protocol.MCommon.CommonHeader first, Protocol.MCommon.CommonHeader second) {
        if(first == null && second == null) {
            return true;
        } else if(first != null && second != null) {
            return first.apn == second.apn && first.authType == second.authType && isSameString(first.guid, second.guid) && isSameString(first.ext1, second.ext1) && isSameString(first.sessionId, second.sessionId) && first.buildNo == second.buildNo && first.netType == second.netType && first.accountId == second.accountId && first.bootType == second.bootType && isSameString(first.wsGuid, second.wsGuid) && isSameString(first.clientIp, second.clientIp) && isSameVidInfo(first.vidTicket, second.vidTicket);
        } else {
            return false;
        }
    }

    /**
     * Two nulls are equal, one null is not, and otherwise equals decides.
     */
    private static boolean isSameString(String first, String second) {
        if(first == null && second == null) {
            return true;
        } else {
            return first == null || second == null?false:first.equals(second);
        }
    }

    /**
     * Equal when both are null, or when ver matches and the ticket strings match.
     */
    private static boolean isSameVidInfo(Protocol.MCommon.VidTicket first, Protocol.MCommon.VidTicket second) {
        if(first == null && second == null) {
            return true;
        } else if(first != null && second != null) {
            return first.ver == second.ver && isSameString(first.ticket, second.ticket);
        } else {
            return false;
        }
    }

    /**
     * Only the ticket's length is logged, not its content.
     */
    private static void logFin(Protocol.MCommon.CommonHeader fin, String tag) {
        if(fin == null) {
            Log.i("SharkNetwork", "[shark_v4][shark_fin]" + tag + ": sharkfin is null");
        } else {
            Log.i("SharkNetwork", "[shark_v4][shark_fin]" + tag + "\nsharkfin.buildno    : " + fin.buildNo + "\nsharkfin.apn        : " + fin.apn + "\nsharkfin.netType    : " + fin.netType + "\nsharkfin.authType    : " + fin.authType + "\nsharkfin.guid        : " + fin.guid + "\nsharkfin.ext1        : " + fin.ext1 + "\nsharkfin.accountId    : " + fin.accountId + "\nsharkfin.bootType    : " + fin.bootType + "\nsharkfin.wsGuid    : " + fin.wsGuid + "\nsharkfin.clientIp    : " + fin.clientIp + "\nsharkfin.vidTicket    : " + (fin.vidTicket == null?"null":"{ver=" + fin.vidTicket.ver + ", ticket=" + (fin.vidTicket.ticket == null?"null":"<" + fin.vidTicket.ticket.length() + " chars>") + "}"));
        }
    }

    /**
     * Returns the saved IP only when the connection was made no later than the request whose reply
     * carried it. With ipTime 1000, connTime 900 gives the IP and connTime 1100 gives "". connTime
     * is unboxed, so it must not be null.
     */
    public String getValidClientIp(Long connTime) {
        synchronized(this.clientIpInfo) {
            if(connTime <= this.clientIpInfo.ipTime) {
                Log.i("SharkNetwork", "[shark_i][shark_client_ip]getValidClientIp() connTime=" + connTime + ", reqTime=" + this.clientIpInfo.ipTime + ", clientIp=" + this.clientIpInfo.ip);
                return this.clientIpInfo.ip;
            }

            return "";
        }
    }

    public TcpNetworkManager getChannel() {
        return this.transport.getTcpChannel();
    }

    /**
     * For both the guid and the vid ticket, a value stored on the phone is copied to the sd card
     * only when the sd card copy is empty. When both exist and differ, nothing is copied. Forced
     * update checks for both then run synchronously on this thread.
     */
    private void checkUpdate() {
        String guidFromPhone = this.outlet.onGetGuidFromPhone();
        String guidFromSdCard = this.outlet.onGetGuidFromSdCard();
        Log.i("SharkNetwork", "[shark_guid][check update]  fromPhone: " + guidFromPhone + " fromSDCard: " + guidFromSdCard);
        if(TextUtils.isEmpty(guidFromPhone) || TextUtils.isEmpty(guidFromSdCard) || guidFromPhone.equals(guidFromSdCard)) {
            if(!TextUtils.isEmpty(guidFromPhone) && TextUtils.isEmpty(guidFromSdCard)) {
                Log.i("SharkNetwork", "[shark_guid][check update]  sdcard permission granted, save guid to sdcard");
                this.outlet.onSaveGuidToSdCard(guidFromPhone, false);
            } else {
                Log.i("SharkNetwork", "[shark_guid][check update]  do nothing");
            }
        }

        String ticketFromPhone = this.outlet.onGetVidTicketFromPhone();
        String ticketFromSdCard = this.outlet.onGetVidTicketFromSdCard();
        // The ticket is printed only when it is empty. Any non-empty value is logged as
        // "<hidden>".
        Log.d("SharkNetwork", "[shark_vid][check update] \nfromPhone: " + (TextUtils.isEmpty(ticketFromPhone)?ticketFromPhone:"<hidden>") + "\nfromSDCard: " + (TextUtils.isEmpty(ticketFromSdCard)?ticketFromSdCard:"<hidden>"));
        if(TextUtils.isEmpty(ticketFromPhone) || TextUtils.isEmpty(ticketFromSdCard) || ticketFromPhone.equals(ticketFromSdCard)) {
            if(!TextUtils.isEmpty(ticketFromPhone) && TextUtils.isEmpty(ticketFromSdCard)) {
                Log.i("SharkNetwork", "[shark_vid][check update] save vid to sdcard");
                this.outlet.onSaveVidTicketToSdCard(ticketFromPhone, false);
            } else {
                Log.i("SharkNetwork", "[shark_vid][check update] do nothing");
            }
        }

        Log.i("SharkNetwork", "[shark_guid][shark_vid][check update] force check update guid and ticket");
        this.guidManager.checkUpdate(true, null);
        this.ticketManager.checkUpdateTicket(true, false, 0);
    }

    /**
     * The tcpChannel argument is not read here. A null task, or one with null or empty headers, is
     * ignored and gets no callback.
     */
    private void submitSend(boolean tcpChannel, final MessageSender.SendTask task) {
        if(task == null) {
            return;
        }

        final ArrayList headers = task.headers;
        if(headers != null && headers.size() != 0) {
            Log.i("SharkNetwork", "submitSharkSend(), sharkSend.sharkSeq: " + task.seqNo);
            this.runPool.submit(new BaseRunnable("submitSharkSend") {
                @Override
                public void doWork() {
                    try {
                        Iterator headerIterator = headers.iterator();

                        while(headerIterator.hasNext()) {
                            Protocol.MTMFShark.PacketHeader header = (Protocol.MTMFShark.PacketHeader)headerIterator.next();
                            if(header != null) {
                                // Step 24 is reported for each header before the task is
                                // registered and sent.
                                MessageSender.this.settings.getPushChannel().reportStep("SharkNetwork", header.type, header.flags, header, 24);
                            }
                        }

                        // The task goes into sendingMap before it is sent, so a fast response can
                        // find it by seqNo. The timeout is armed before sendData for the same
                        // reason.
                        synchronized(MessageSender.this.sendingMap) {
                            MessageSender.this.sendingMap.put(task.seqNo, task);
                        }

                        // A task with timeoutMillis 0 waits 600000 ms, and one with 30000 waits
                        // 30000 ms.
                        long timeoutMillis = task.timeoutMillis > 0L?task.timeoutMillis:600000L;
                        Message timeoutMessage = Message.obtain(MessageSender.this.mainHandler, 1, task);
                        MessageSender.this.mainHandler.sendMessageDelayed(timeoutMessage, timeoutMillis);
                        Log.i("SharkNetwork", "submitSharkSend(), sharkSend.sharkSeq: " + task.seqNo + "，timeOutMillis：" + timeoutMillis + ", readTimeout: " + task.readTimeout);
                        MessageSender.this.transport.sendData(task);
                    } catch (Exception e) {
                        // A thrown exception is only logged. The task stays in sendingMap, and its
                        // armed timeout fails it later.
                        Log.e("SharkNetwork", "[shark_e]submitSharkSend(), exception: ", e);
                    }

                }
            });
        }
    }

    /**
     * Runs on the shark looper and hands the check to HandlerThreadFactory. Removing the task from
     * sendingMap decides the outcome: if it is already gone, the task was finished and nothing
     * happens.
     */
    private void checkTimeout(final MessageSender.SendTask task) {
        if(task == null) {
            return;
        }

        Log.w("SharkNetwork", "onTimeout(), will check timeout for sharkSend with seqNoTag: " + task.seqNo);
        HandlerThreadFactory.postTask(new BaseRunnable() {
            @Override
            public void doWork() {
                MessageSender.SendTask removed = MessageSender.this.removeSending(task.seqNo);
                if(removed == null) {
                    return;
                }

                int retCode;
                if(removed.sent) {
                    retCode = -21050000;
                } else {
                    retCode = -21000020;
                }

                Log.w("SharkNetwork", "onTimeout(), sharkSend.seqNoTag: " + task.seqNo + " isSent: " + task.sent + " retCode: " + retCode);
                // The callback reports the task's own tcpChannel field.
                MessageSender.this.finishSend(task.tcpChannel, removed, retCode, 0, null);
            }
        }, "onTimeout");
    }

    /**
     * Reports a step for each non-null header of a task that has headers. Null or empty tasks are
     * skipped.
     */
    private void reportQueued(MessageSender.SendTask task, int step) {
        if(task != null && task.headers != null && task.headers.size() > 0) {
            Iterator<Protocol.MTMFShark.PacketHeader> headerIterator = task.headers.iterator();

            while(headerIterator.hasNext()) {
                Protocol.MTMFShark.PacketHeader header = headerIterator.next();
                if(header != null) {
                    this.settings.getPushChannel().reportStep("SharkNetwork", header.type, header.flags, header, step);
                }
            }
        }

    }

    /**
     * Matches the current guid and ticket tasks before sendingMap. Returns null when no task has
     * that seqNo.
     */
    private SendTask findSend(int seqNo) {
        MessageSender.SendTask task = this.guidSend;
        if(task == null || task.seqNo != seqNo) {
            task = this.ticketSend;
            if(task == null || task.seqNo != seqNo) {
                synchronized(this.sendingMap) {
                    task = this.sendingMap.get(Integer.valueOf(seqNo));
                }
            }
        }

        return task;
    }

    /**
     * Returns the first header whose flags equals the given number. finishSend passes a reply
     * item's size field, so the failing item is mapped back to its request header.
     */
    private Protocol.MTMFShark.PacketHeader findByCmd(ArrayList<Protocol.MTMFShark.PacketHeader> headers, int seqNo) {
        if(headers != null) {
            Iterator<Protocol.MTMFShark.PacketHeader> headerIterator = headers.iterator();

            while(headerIterator.hasNext()) {
                Protocol.MTMFShark.PacketHeader header = headerIterator.next();
                if(header.flags == seqNo) {
                    return header;
                }
            }
        }

        return null;
    }

    /**
     * Cancels the timeout and removes the task first, so a later timeout or failAll finds nothing.
     * On success, items needing a fresh anti-replay token are split off and resent. Only the other
     * items reach the callback.
     */
    private void finishSend(boolean tcpChannel, final MessageSender.SendTask task, int retCode, int respSeqNo, ArrayList<Protocol.MTMFShark.ServiceRequest> responses) {
        if(task == null) {
            return;
        }

        try {
            this.mainHandler.removeMessages(1, task);
            this.removeSending(task.seqNo);
            if(retCode == 0 && responses != null) {
                ArrayList<Protocol.MTMFShark.PacketHeader> resend = new ArrayList<>();
                ArrayList<Protocol.MTMFShark.ServiceRequest> done = new ArrayList<>();
                Iterator<Protocol.MTMFShark.ServiceRequest> responseIterator = responses.iterator();

                while(responseIterator.hasNext()) {
                    Protocol.MTMFShark.ServiceRequest response = responseIterator.next();
                    if(response == null) {
                        continue;
                    }

                    // responses asking for a fresh anti-replay token are sent again once
                    Protocol.MTMFShark.PacketHeader header = null;
                    // A resend needs offset 72 on a flagged response and retryCount ≤ 1. With
                    // retryCount 0 the task is resent and becomes 1, at 1 it is resent and becomes
                    // 2, and at 2 the item goes to the callback. That allows two resends at most.
                    if(response.offset == 72 && HybridCipher.isFlagged(response) && task.retryCount <= 1) {
                        header = this.findByCmd(task.headers, response.size);
                    }

                    if(header != null) {
                        Log.i("SharkNetwork", "[anti_replay] handleSharkSendFinish(), need token and resend, cmdId: " + response.version + " csSashimi.seqNo: " + header.flags);
                        resend.add(header);
                        this.settings.getPushChannel().reportStep("SharkNetwork", header.type, header.flags, header, 60);
                    } else {
                        done.add(response);
                    }
                }

                if(resend.size() > 0) {
                    ++task.retryCount;
                    // The task keeps its seqNo and now carries only the headers to resend.
                    // onSharkSendFinish stores the new token before calling here, so the resent
                    // request carries it.
                    task.headers = resend;
                    if(task.guidTask) {
                        this.workHandler.obtainMessage(20, 2, 0, task).sendToTarget();
                    } else if(task.ticketTask) {
                        this.workHandler.obtainMessage(20, 3, 0, task).sendToTarget();
                    } else {
                        this.sendSharkAsync(task);
                    }
                }

                // When every item is resent, the callback is not called until a later reply.
                if(done.size() > 0 && task.callback != null) {
                    task.callback.onResult(tcpChannel, retCode, respSeqNo, done);
                }
            } else if(task.callback != null) {
                // On failure, or on success with null responses, the callback gets the list as
                // passed, which may be null.
                task.callback.onResult(tcpChannel, retCode, respSeqNo, responses);
            }
        } catch (Exception e) {
            Log.e("SharkNetwork", "[shark_e]handleSharkSendFinish(), exception: ", e);
        }

    }

    /**
     * Entry point for every transport result. A non-zero transport code fails one task, or every
     * in-flight task when none is given. Empty data does the same with -21001805. Any other data
     * is parsed, and its items are routed to the task's callback or responseListener.
     */
    private void onSharkSendFinish(boolean tcpChannel, int retCode, byte[] data, MessageSender.SendTask task) {
        MessageSender.SendTask sendTask = task;
        Log.i("SharkNetwork", "handleOnFinish(), isTcpChannel: " + tcpChannel + ", retCode: " + retCode);
        if(retCode != 0) {
            Log.w("SharkNetwork", "[shark_w]handleOnFinish(), retCode: " + retCode + ", callback for sharkSeq: " + (task != null?task.seqNo + "":"all") + " isTcpChannel: " + tcpChannel);
            if(task != null) {
                this.finishSend(tcpChannel, task, retCode, 0, null);
            } else {
                // includeWaiting is false, so queued tasks are not failed by a transport error.
                this.failAll(tcpChannel, retCode, false);
            }

        } else if(data != null && data.length != 0) {
            Log.i("SharkNetwork", "[shark_resp]handleOnFinish(), respData.length(bytes of SCSharkSkin): " + data.length);
            // A single-byte reply is consumed by handleLocalPush and never parsed.
            if(this.handleLocalPush(data)) {
                return;
            }

            ParseResult result = this.parseResponse(data);
            // sharkSeq is used only in logs. It prefers the transport's task and falls back to the
            // reply's refSeqNo.
            int sharkSeq = task != null?task.seqNo:-1;
            if(sharkSeq == -1 && result.refSeqNo >= 0) {
                sharkSeq = result.refSeqNo;
            }

            // Without a task from the transport, the task found by refSeqNo is used. It may be
            // null.
            if(task == null) {
                sendTask = result.sendTask;
            }

            if(result.retCode != 0) {
                this.handleSecretExpired(tcpChannel, sendTask, result);
                if(result.retCode == 1055) {
                    this.workHandler.removeMessages(12);
                    this.workHandler.sendEmptyMessage(12);
                }

                return;
            }

            Protocol.MTMFShark.ServiceBatch batch = result.batch;
            // Only tcp replies update lastFin, and only with the header this task actually sent,
            // so buildRequest skips unchanged headers only after the server has received them.
            if(result.sendTask != null && result.sendTask.finSent != null && tcpChannel) {
                this.lastFin = result.sendTask.finSent;
            }

            final ArrayList<Protocol.MTMFShark.ServiceRequest> items = batch.items;
            // The token is stored before finishSend, so token resends started there carry the new
            // value.
            if(!TextUtils.isEmpty(batch.message)) {
                this.antiReplay.setValue(batch.message);
                Log.i("SharkNetwork", "[shark_resp][anti_replay] handleOnFinish()， sharkSeq: " + sharkSeq + " newestToken: " + batch.message + " sharkSend: " + sendTask + " scSashimis: " + (items == null?"null":items.size()));
            }

            // Done before the empty-items check, although saveClientIp itself ignores replies with
            // no items.
            if(this.settings.isIpPassThroughEnabled()) {
                this.saveClientIp(result);
            }

            if(items == null || items.size() == 0) {
                Log.w("SharkNetwork", "[shark_w][shark_resp]handleOnFinish(), scSashimis is empty: " + items + " sharkSeq: " + sharkSeq);
                // An empty item list fails the task with -21002600. If sendTask is null,
                // finishSend does nothing.
                this.finishSend(tcpChannel, sendTask, -21002600, batch.code, null);
                return;
            }

            // Any item with offset 3 makes the next tcp request carry a header.
            this.markFinNeeded(items);
            ArrayList<Protocol.MTMFShark.ServiceRequest> responses = this.dispatchRemaining(tcpChannel, batch, items);
            if(responses != null && responses.size() > 0) {
                Iterator<Protocol.MTMFShark.ServiceRequest> responseIterator = responses.iterator();

                while(responseIterator.hasNext()) {
                    Protocol.MTMFShark.ServiceRequest response = responseIterator.next();
                    if(response != null) {
                        // The detail string is "bytes+4/items". A 96-byte reply with 3 items gives
                        // "100/3".
                        this.settings.getPushChannel().reportResultDetail("SharkNetwork", response.version, response.size, 61, retCode, data != null?String.format("%d/%d", new Object[]{Integer.valueOf(data.length + 4), Integer.valueOf(items.size())}):null);
                    }
                }

                if(sendTask == null) {
                    Log.e("SharkNetwork", "[shark_e][shark_resp]handleOnFinish(), cannot find SharkSend for sharkSeq: " + sharkSeq + " scShark.refSeqNo: " + batch.pageNo);
                } else {
                    this.finishSend(tcpChannel, sendTask, 0, batch.code, responses);
                }
            }

            // On the main instance outside block mode, the first successful reply starts a
            // background vid-ticket fetch, with the phone copy read first.
            if(!this.ticketRequested && !this.ticketManager.isVidInBlockMode() && this.settings.config.isMainShark) {
                this.ticketRequested = true;
                this.getVidTicketAsync(new IVidTicketCallback() {
                    @Override
                    public void onCallback(int code, String ticket) {
                    }
                }, true);
            }
        } else {
            Log.w("SharkNetwork", "[shark_w][shark_resp]handleOnFinish(), respData is empty: " + data + " retCode: " + -21001805);
            if(task != null) {
                this.finishSend(tcpChannel, task, -21001805, 0, null);
            } else {
                this.failAll(tcpChannel, -21001805, false);
            }

        }
    }

    /**
     * Flagged items are returned as responses to the request. Items with extra info go to onPush
     * and all others to onResponse, in reply order. Returns null only when items is null.
     */
    private ArrayList<Protocol.MTMFShark.ServiceRequest> dispatchRemaining(boolean tcpChannel, Protocol.MTMFShark.ServiceBatch batch, ArrayList<Protocol.MTMFShark.ServiceRequest> items) {
        ArrayList<Protocol.MTMFShark.ServiceRequest> responses = null;
        if(items != null) {
            responses = new ArrayList<>();
            int size = items.size();

            for(int index = 0; index < size; ++index) {
                Protocol.MTMFShark.ServiceRequest item = items.get(index);
                if(item != null) {
                    boolean isResponse = HybridCipher.isFlagged(item);
                    boolean isPush = HybridCipher.hasExtraInfo(item);
                    Log.i("SharkNetwork", "[shark_extra] dispatchPushRemainResp(), [" + (index + 1) + "/" + size + "]" + (isResponse?"[resp]":(isPush?"[push]":"[gift]")) + " SCShark.seqNo: " + batch.code + " SCSashimi.refSeqNo: " + item.size + " SCSashimi.seqNo: " + item.page + " cmd: " + item.version + " retCode: " + item.offset + " dataRetCode: " + item.count + " data.length: " + (item.data != null?item.data.length:0) + " scSashimi.extra: " + item.extras);
                    if(isResponse) {
                        responses.add(item);
                    } else if(isPush) {
                        this.responseListener.onPush(tcpChannel, batch.code, item);
                    } else {
                        this.responseListener.onResponse(tcpChannel, batch.code, item);
                    }
                }
            }
        }

        return responses;
    }

    /**
     * One matching item is enough, so the scan stops at the first one.
     */
    private void markFinNeeded(ArrayList<Protocol.MTMFShark.ServiceRequest> items) {
        if(items != null && items.size() > 0) {
            Iterator<Protocol.MTMFShark.ServiceRequest> itemIterator = items.iterator();

            while(itemIterator.hasNext()) {
                Protocol.MTMFShark.ServiceRequest item = itemIterator.next();
                if(item != null && item.offset == 3) {
                    Log.w("SharkNetwork", "[shark_v4][shark_fin]mazu said need sharkfin, cmdId: " + item.version + " CSSashimi.seqNo: " + item.size + " SCSashimi.seqNo: " + item.page);
                    this.needFin = true;
                    return;
                }
            }

        }
    }

    /**
     * The parse code is passed on unchanged. Only a skin code of 2 counts as expiry and triggers
     * key clearing and the retry rule.
     */
    private void handleSecretExpired(boolean tcpChannel, MessageSender.SendTask task, MessageSender.ParseResult result) {
        int retCode = result.retCode;
        Log.w("SharkNetwork", "[shark_e]onFinish(), parseRespData retCode: " + result.retCode + " 是否为密钥过期：" + result.expired + " new retCode：" + retCode);
        if(result.expired) {
            if(task != null) {
                SecretKey key = task.secretKey;
                // The stored key is cleared only if it matches what this task used. The task's
                // seqNo is passed as well.
                this.secretKeyManager.clearSecretKeyIfNeeded(key, task.seqNo);
                // Only the first expiry is retried, and never for a guid or ticket task. The 100 ms delayed
                // message 11 returns the task to the waiting queue with its seqNo unchanged.
                if(task.retryCount == 0) {
                    this.reportQueued(task, 22);
                    if(!task.guidTask && !task.ticketTask) {
                        Log.w("SharkNetwork", "[shark_w][secret_key_k][shark_0RTT]密钥过期，0.1s后将任务放回等待队列重发一次！sharkSeq: " + task.seqNo);
                        ++task.retryCount;
                        Message retryMessage = this.workHandler.obtainMessage(11, task);
                        this.workHandler.sendMessageDelayed(retryMessage, 100L);
                    } else {
                        Log.w("SharkNetwork", "[shark_w][secret_key_k]密钥过期，本次为注册GUID的任务，不重发！sharkSeq: " + task.seqNo);
                        this.finishSend(tcpChannel, task, retCode, 0, null);
                    }
                } else {
                    Log.w("SharkNetwork", "[shark_w][secret_key_k]密钥过期，此任务已经重发过一次了，不再重发！");
                    this.finishSend(tcpChannel, task, retCode, 0, null);
                }
            } else {
                Log.w("SharkNetwork", "[shark_w]onFinish(), 密钥过期，未找到具体对应哪个请求，只好让进行中的任务都失败了");
                // With no task to blame, every in-flight task fails. Queued tasks are kept.
                this.failAll(tcpChannel, retCode, false);
            }
        } else if(task != null) {
            this.finishSend(tcpChannel, task, retCode, 0, null);
        } else {
            this.failAll(tcpChannel, retCode, false);
        }

    }

    /**
     * Any one-byte reply is consumed here, and the method returns true even when no task matches.
     * getCmdState maps the byte to a seqNo. A non-negative seqNo completes its in-flight task as a
     * tcp success with null responses.
     */
    private boolean handleLocalPush(byte[] data) {
        if(HybridCipher.isSingleByte(data)) {
            byte cmd = data[0];
            MessageSender.SendTask task;
            int seqNo;
            if((seqNo = this.settings.getPushChannel().getCmdState(cmd)) >= 0) {
                synchronized(this.sendingMap) {
                    task = this.sendingMap.get(Integer.valueOf(seqNo));
                }

                if(task != null) {
                    this.finishSend(true, task, 0, 0, null);
                }
            }

            return true;
        } else {
            return false;
        }
    }

    /**
     * Decodes the reply skin, finds the task by refSeqNo, picks the key, then decrypts and decodes
     * the batch. Local failure codes are -1800 empty, -2300 skin undecodable, -2200 no head, -2000
     * bad returned secret, -1900 no key for a non-push, -600 decrypt failure, -2400 batch
     * undecodable, -2100 no body and -2500 any exception. A non-zero head code is passed through
     * as is.
     */
    private ParseResult parseResponse(byte[] data) {
        SecretKey key = null;
        ParseResult result = new ParseResult();

        try {
            if(data != null && data.length != 0) {
                Protocol.MTMFShark.MetricsWrapper skin = JceStructUtil.getJceStructInner(data, new Protocol.MTMFShark.MetricsWrapper(), false);
                if(skin == null) {
                    Log.e("SharkNetwork", "[shark_e]parseRespData(), decode SCSharkSkin failed");
                    result.retCode = -2300;
                } else {
                    Protocol.MTMFShark.Metrics head = skin.metrics;
                    if(head == null) {
                        Log.e("SharkNetwork", "[shark_e]parseRespData(), scSharkSkin.head == null");
                        result.retCode = -2200;
                    } else {
                        Log.i("SharkNetwork", "[shark_resp][secret_key_k]parseRespData(), \nhead.refSeqNo      : " + head.fourthValue + "\nhead.seqNo         : " + head.thirdValue + "\nhead.skinCode      : " + head.secondValue + "\nhead.flag in binary: " + Integer.toBinaryString(head.firstValue) + "\nsecret             : " + (skin.data != null?String.valueOf(skin.data.length):"null") + "\nbody               : " + (skin.extra != null?String.valueOf(skin.extra.length):"null"));
                        int refSeqNo = head.fourthValue;
                        // a response that refers to no request is a push
                        boolean isPush = refSeqNo == 0;
                        result.refSeqNo = refSeqNo;
                        // The task is found before the head code is checked, so
                        // handleSecretExpired can retry or fail the right task even when the
                        // server reports an error.
                        MessageSender.SendTask task = this.findSend(refSeqNo);
                        result.sendTask = task;
                        if(head.secondValue != 0) {
                            Log.e("SharkNetwork", "[shark_e]parseRespData(), scSharkSkin.head.skinCode: " + head.secondValue + ", SCSharkHead.refSeqNo: " + head.fourthValue);
                            result.retCode = head.secondValue;
                            if(result.retCode == 2) {
                                result.expired = true;
                            } else {
                                result.expired = false;
                            }
                        } else {
                            if(task != null) {
                                key = task.secretKey;
                            }

                            if(skin.data != null && skin.data.length > 0) {
                                // A returned secret is parsed into a new key, with the task's key
                                // passed in as well. Its result must be valid before the body is
                                // decrypted.
                                key = this.secretKeyManager.parseSecretKey(skin.data, key);
                                if(!SecretKey.isValid(key)) {
                                    Log.w("SharkNetwork", "[shark_e][secret_key_k][shark_0RTT]parseRespData(), 从返回的非空secret解析出非法密钥对: " + key + ", SCSharkHead.refSeqNo: " + head.fourthValue);
                                    result.retCode = -2000;
                                    return result;
                                }

                                Log.i("SharkNetwork", "[secret_key_k][shark_0RTT]parseRespData(), 从返回的非空secret解析出合法密钥对: " + key + ", SCSharkHead.refSeqNo: " + head.fourthValue + " on thread: " + Thread.currentThread().getId());
                            } else {
                                // Without a returned secret, the key the task was sent with is
                                // preferred over the current stored key.
                                if(key == null) {
                                    key = this.secretKeyManager.getSecretKey();
                                }

                                if(!SecretKey.isValid(key)) {
                                    if(!isPush) {
                                        Log.e("SharkNetwork", "[shark_e][secret_key_k][shark_0RTT]parseRespData(), 非push且本地无合法密钥对， 回包的secret字段不应为空。本地密钥对: " + key + ", SCSharkHead.refSeqNo: " + head.fourthValue);
                                        result.retCode = -1900;
                                        return result;
                                    }

                                    Log.w("SharkNetwork", "[shark_w][secret_key_k][shark_0RTT]parseRespData(), 回包为空的secret且本地无合法密钥对，但这是个push，放过。本地密钥对: " + key + ", SCSharkHead.refSeqNo: " + head.fourthValue);
                                } else {
                                    Log.i("SharkNetwork", "[secret_key_k][shark_0RTT]parseRespData(), 使用本地已有的合法密钥对: " + key + ", SCSharkHead.refSeqNo: " + head.fourthValue);
                                }
                            }

                            if(skin.extra != null && skin.extra.length != 0) {
                                // head.firstValue is passed through as the flag word the helper
                                // uses to undo the transforms.
                                byte[] plain = HybridCipher.decryptAndDecompress(Shark.getAppContext(), this.settings.getSharkCryptor(), KeyCodec.toBytes(key.randomKey), skin.extra, head.firstValue);
                                if(plain != null && plain.length > 0) {
                                    Protocol.MTMFShark.ServiceBatch batch = (Protocol.MTMFShark.ServiceBatch)JceStructUtil.getJceStructInner(plain, new Protocol.MTMFShark.ServiceBatch(), false);
                                    if(batch == null) {
                                        result.retCode = -2400;
                                    } else {
                                        result.retCode = 0;
                                        result.batch = batch;
                                    }
                                } else {
                                    result.retCode = -600;
                                }
                            } else {
                                if(skin.data != null && skin.data.length > 0) {
                                    Log.w("SharkNetwork", "[shark_w]parseRespData(), SCSharkSkin.body为空，secret非空, body: " + skin.extra);
                                } else {
                                    Log.e("SharkNetwork", "[shark_e]parseRespData(), SCSharkSkin.body和SCSharkSkin.secret都是空的，非法数据！");
                                }

                                result.retCode = -2100;
                            }
                        }
                    }
                }
            } else {
                Log.e("SharkNetwork", "[shark_e]parseRespData(), respData is empty: " + data);
                result.retCode = -1800;
            }
        } catch (Exception e) {
            Log.w("SharkNetwork", "[shark_e]parseRespData(), exception: " + e, e);
            result.retCode = -2500;
        }

        return result;
    }

    /**
     * Only the first item's "clientIp" extra is read. It replaces the saved IP only for a reply
     * whose request was sent no earlier than the one that set it. With ipTime 500, a reply to a
     * request sent at 400 is ignored, and one sent at 600 sets ipTime to 600.
     */
    private void saveClientIp(MessageSender.ParseResult result) {
        synchronized(this.clientIpInfo) {
            SendTask task = result.sendTask;
            if(task == null || task.sendTime < this.clientIpInfo.ipTime) {
                return;
            }

            if(result.batch == null || result.batch.items == null || result.batch.items.size() <= 0) {
                return;
            }

            Map<String, String> extras = result.batch.items.get(0).extras;
            if(extras == null) {
                return;
            }

            String clientIp;
            if(!TextUtils.isEmpty(clientIp = extras.get("clientIp"))) {
                this.clientIpInfo.ip = clientIp;
                this.clientIpInfo.ipTime = result.sendTask.sendTime;
                Log.i("SharkNetwork", "[shark_i][shark_client_ip][parseClientIp]save client ip = " + clientIp + " sendTime = " + result.sendTask.sendTime + ", seqNo=" + result.sendTask.seqNo);
            }
        }
    }

    /**
     * Tasks are collected and the containers cleared under their locks. finishSend then runs
     * outside both locks, which also cancels each task's timeout. Only registration failures pass
     * includeWaiting as true.
     */
    private void failAll(boolean tcpChannel, int retCode, boolean includeWaiting) {
        Log.w("SharkNetwork", "[shark_w]handleBatchError(), retCode: " + retCode);
        ArrayList<SendTask> failed = new ArrayList<>();
        synchronized(this.sendingMap) {
            Log.i("SharkNetwork", "onSharkVipError(), callback failed for all sending: " + this.sendingMap.keySet());
            failed.addAll(this.sendingMap.values());
            this.sendingMap.clear();
        }

        if(includeWaiting) {
            synchronized(this.waitingQueue) {
                Log.i("SharkNetwork", "onSharkVipError(), callback failed for mSharkQueueWaiting: " + this.waitingQueue.size());
                failed.addAll(this.waitingQueue);
                this.waitingQueue.clear();
            }
        }

        Iterator<SendTask> failedIterator = failed.iterator();

        while(failedIterator.hasNext()) {
            SendTask task = failedIterator.next();
            this.finishSend(tcpChannel, task, retCode, 0, null);
        }
    }

    /**
     * Returns null when the seqNo is not in flight. checkTimeout relies on this to skip tasks that
     * are already finished.
     */
    private MessageSender.SendTask removeSending(int seqNo) {
        Log.i("SharkNetwork", "removeSendingBySeqNo()， sharkSeq: " + seqNo);
        synchronized(this.sendingMap) {
            return this.sendingMap.remove(Integer.valueOf(seqNo));
        }
    }

    /**
     * Bridge from ChannelRouter. A send failure ends the given task. finishSend ignores a null
     * task, so such a failure only logs.
     */
    private ChannelRouter.SendListener sendListener = new ChannelRouter.SendListener() {
        @Override
        public void onSendFailed(boolean tcpChannel, int retCode, MessageSender.SendTask task) {
            Log.e("SharkNetwork", "[shark_e]onSendFailed(), isTcpChannel: " + tcpChannel + " retCode: " + retCode + (task != null?" sharkSeq: " + task.seqNo:"sharkSend == null"));
            MessageSender.this.finishSend(tcpChannel, task, retCode, 0, null);
        }

        @Override
        public void onSendResult(boolean tcpChannel, int retCode, byte[] data, MessageSender.SendTask task) {
            MessageSender.this.onSharkSendFinish(tcpChannel, retCode, data, task);
        }
    };

    /**
     * Receives the final result of a task. responses may be null on failure, and on success it
     * holds only the items not resent for a token.
     */
    public interface SendCallback {
        void onResult(boolean tcpChannel, int retCode, int seqNo, ArrayList<Protocol.MTMFShark.ServiceRequest> responses);
    }

    /**
     * Receives reply items that are not responses to a request. Their return values are not read
     * here.
     */
    public interface ResponseListener {
        long onResponse(boolean tcpChannel, int seqNo, Protocol.MTMFShark.ServiceRequest response);

        long onPush(boolean tcpChannel, int seqNo, Protocol.MTMFShark.ServiceRequest response);
    }
}
