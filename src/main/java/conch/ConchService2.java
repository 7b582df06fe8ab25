/*
 * Receives conch tasks pushed over an IShark channel, hands each conch to the listener registered
 * for its cmdId on a private handler thread, and reports delivery and processing results back to
 * the server. Conches that arrive while no listener is registered are stored in ConchCache under
 * "id_<cmdId>_<conchSeqno>" keys. Registering a listener schedules a cache check that delivers,
 * expires or fails those entries and writes hex-encoded "rst_" result entries. The stored results
 * are grouped by the trace id kept in TraceIdCache, reported in batches, and deleted only after a
 * successful reply; after a failed reply, a connectivity receiver retries on the next network
 * change. The lock guards the listener table and the pending result list, which callers and the
 * handler thread share.
 */
package conch;

import Protocol.MConch.CSConchPushResult;
import Protocol.MConch.CSConchResults;
import Protocol.MConch.CSPullConchs;
import Protocol.MConch.Conch;
import Protocol.MConch.ConchPushResult;
import Protocol.MConch.ConchResult;
import Protocol.MConch.ConchTask;
import Protocol.MConch.NewCommonConchArgs;
import Protocol.MConch.SCConchPushResult;
import Protocol.MConch.SCConchResults;
import Protocol.MConch.SCPullConchs;
import Protocol.MConch.SCPushConchs;

import android.content.Context;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.SparseArray;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.tencent.tmf.conch.api.ConchConfig;
import com.tencent.tmf.base.api.utils.ConvertUtil;
import com.tencent.tmf.conch.api.IConchService;
import com.tencent.tmf.shark.api.JceStructUtil;
import com.tencent.tmf.conch.impl.log.L;
import com.tencent.tmf.shark.api.IShark;
import com.tencent.tmf.shark.api.ISharkCallBack;
import com.tencent.tmf.shark.api.ISharkCallbackEx;
import com.tencent.tmf.shark.api.ISharkPushListenerEx;
import com.tencent.tmf.shark.api.SharkExtra;
import com.tencent.tmf.shark.api.Triple;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Singleton built by getInstance; the constructor starts the handler thread and queues push
 * registration, and a later getInstance call ignores the config it is given once an instance
 * exists.
 */
public class ConchService2 implements IConchService {
    /**
     * Volatile so the double-checked read in getInstance sees a fully constructed instance.
     */
    private static volatile ConchService2 instance;

    /**
     * Zero-length array used purely as a monitor; it guards listeners and pendingResults, which
     * both caller threads and the handler thread touch.
     */
    private byte[] lock = new byte[0];

    /**
     * One listener per cmdId: the register methods skip a cmdId that already has a listener
     * instead of replacing it.
     */
    private SparseArray<IConchPushListener> listeners = new SparseArray<IConchPushListener>();
    /**
     * Filled by the untraced reportConchResult and drained as one batch by
     * MSG_REPORT_CONCH_RESULTS; always accessed under lock.
     */
    private List<ConchResult> pendingResults = new ArrayList<ConchResult>();
    /**
     * True while cached-result batches are awaiting replies, so another
     * MSG_REPORT_CACHE_PUSH_RESULTS does not start a second round; it is cleared when
     * cachePendingCount drops to zero.
     */
    private AtomicBoolean cachePushing = new AtomicBoolean(false);
    /**
     * Number of batches sent in the current cached-result round whose replies are still
     * outstanding: one for untraced results plus one per distinct trace id.
     */
    private AtomicInteger cachePendingCount = new AtomicInteger();
    private ConchConfig config;
    /**
     * Created lazily by startNetworkReceiver after a failed cached report, and unregistered at the
     * start of each cached report round.
     */
    private NetworkChangeReceiver networkReceiver;

    /**
     * Handles command 10010 pushes once MSG_REGISTER_SHARK_PUSH has registered it. For each conch
     * it records a ConchPushResult and returns them all in a Triple with the socket id and cmd id.
     * It returns null for other commands, a null payload or an empty task list.
     */
    private ISharkPushListenerEx pushListener = new ISharkPushListenerEx() {
        @Override
        public Triple<Long, Integer, JceStruct> onRecvPush(int seqNo,
                long socketId, int cmdId, JceStruct jceStruct, SharkExtra extra) {
            L.info("ConchServiceImpl onRecvPush seqNo:" + seqNo + " pushId:" + socketId + " cmdId:" + cmdId + " traceID:" +
                    extra.getTraceId());
            L.info("1|" + seqNo + "|" + socketId + "|" + cmdId);
            if (10010 != cmdId) {
                L.info("onRecvPush|cmdId != ECmd.Cmd_SCPushConch : " + cmdId);
                return null;
            } else {
                L.info("onRecvPush|recv conch push");
                SCPushConchs scPushConchs = (SCPushConchs) jceStruct;
                if (scPushConchs == null) {
                    L.info("onRecvPush|scPushConchs == null");
                    L.info("1|e1");
                    return null;
                }
                List<ConchTask> conchTasks = scPushConchs.conchTaskList;
                // An empty or missing task list produces no result object at all, unlike an empty
                // conch list inside a task.
                if (conchTasks != null && conchTasks.size() != 0) {
                    CSConchPushResult csConchPushResult = new CSConchPushResult();
                    csConchPushResult.conchResultList = new ArrayList<ConchPushResult>();
                    for (ConchTask conchTask : conchTasks) {
                        // A task with no conches gets a single result with code 3; passing a null
                        // conch leaves its cmdId and conchSeqno at their defaults.
                        if ((conchTask.conchList == null) || (conchTask.conchList.size() == 0)) {
                            L
                                    .info("onRecvPush|(conchTask.conchList == null) || (conchTask.conchList.size() == 0)|conchTask.taskId:"
                                            + conchTask.taskId);
                            csConchPushResult.conchResultList.add(buildPushResult(conchTask.taskId,
                                    conchTask.taskSeqno, null, 3));
                            L.info("1|e3|" + conchTask.taskId + "|" + conchTask.taskSeqno);
                            continue;
                        }
                        for (Conch conch : conchTask.conchList) {
                            // validEndTime is in seconds and is scaled to milliseconds with a long
                            // literal so the product is computed as a long; zero disables the
                            // check. An expired conch gets code 4 and is neither delivered nor
                            // cached.
                            if (conch.time != null && conch.time.validEndTime != 0 &&
                                    conch.time.validEndTime * 1000l < System.currentTimeMillis()) {
                                L.info("onRecvPush|expired conch!" + " taskId:" +
                                        conchTask.taskId + ",cmdId:" + conch.cmdId + ", validEndTime:"
                                        + conch.time.validEndTime * 1000l + ", currentTime:" + System.currentTimeMillis());

                                csConchPushResult.conchResultList.add(buildPushResult(conchTask.taskId, conchTask.taskSeqno, conch, 4));
                                continue;
                            }
                            L.info("onRecvPush|conch cmdId:" + conch.cmdId);

                            ConchPushInfo pushInfo = new ConchPushInfo(conchTask.taskId,
                                    conchTask.taskSeqno, conch, extra.getTraceId());

                            // Revoke conches go to handleRevokeTask first. A non-null result means
                            // the revoke was settled there: the params were missing, or the
                            // revoked conch was still cached. A null result falls through to
                            // normal delivery, with pushInfo.mRevokeInfo now set.
                            if (conch.cmdId == 1701) { // for revoke task
                                ConchPushResult result = handleRevokeTask(pushInfo);
                                if (result != null) {
                                    csConchPushResult.conchResultList.add(result);
                                    continue;
                                }
                            }

                            // For a revoke, the listener is looked up by the revoked cmdId, so the
                            // revoke reaches whoever handles the original conch.
                            if (registeredListener(pushInfo.mRevokeInfo == null ? conch.cmdId : pushInfo.mRevokeInfo.mRevokeCmdId) != null) {
                                L.info("onRecvPush|conch cmdId:" + conch.cmdId + "mLocalConchPushListener is not null");
                                L.info("1|c1|" + conchTask.taskId + "|" + conch.cmdId);
                                // Delivery is posted to the handler thread rather than called
                                // inline, so code 1 is recorded before the listener has actually
                                // run.
                                handler.sendMessage(handler.obtainMessage(ConchHandler.MSG_ON_RECEIVE_PUSH, pushInfo));
                                csConchPushResult.conchResultList.add(buildPushResult(conchTask.taskId, conchTask.taskSeqno,
                                        conch, 1));
                            } else { // not registered, cache it.
                                L.info("onRecvPush|conch cmdId:" + conch.cmdId + "no registered!");
                                L.info("1|c2|" + conchTask.taskId + "|" + conch.cmdId);
                                L.info("onRecvPush|conch cmdId:" + conch.cmdId + "no registered ER_Publish_Delayed");
                                csConchPushResult.conchResultList.add(buildPushResult(conchTask.taskId, conchTask.taskSeqno,
                                        conch, 6));

                                // Unregistered conches are persisted for checkConchCache. For
                                // example, cmdId 500 with conchSeqno 7 is stored as "id_500_7",
                                // and a later conch with the same pair overwrites it.
                                String str = ConchPushInfo.conchPushInfo2String(pushInfo);
                                // A conch whose serialization comes back empty is acknowledged
                                // with code 6 but not cached.
                                if (!TextUtils.isEmpty(str)) {
                                    ConchCache.put("id_" + conch.cmdId + "_" + conch.conchSeqno, str);
                                }
                            }
                        }
                    }
                    return new Triple<Long, Integer, JceStruct>(socketId, cmdId, csConchPushResult);
                } else {
                    L.info("onRecvPush|scPushConchs is not null but conchTasks is null!");
                    L.info("1|e2");
                    return null;
                }
            }
        }
    };

    /**
     * Returns -1 for null, blank or unparsable text; any exception from Integer.valueOf is
     * swallowed. For example, "42" gives 42, "abc" gives -1, and " 42" also gives -1, because trim
     * is used only for the blank test and valueOf rejects the space. An input of "-1" is
     * indistinguishable from a failure.
     */
    public static int parseInt(String value) {
        int num = -1;
        try {
            if (null != value && value.trim().length() > 0) {
                num = Integer.valueOf(value);
            }
        } catch (Exception e) {
        }
        return num;
    }

    /**
     * Settles a revoke conch. Missing params give code 3. Otherwise NewCommonConchArgs entries 2
     * and 3 are parsed as the revoked cmdId and conchSeqno, and stored on pushInfo as
     * RevokeTaskInfo. If that conch is still cached, it is finished with code 11, and the revoke
     * itself is acknowledged with code 1 and reported as phase 3, result 1. If it is not cached,
     * null is returned so the caller delivers the revoke to a listener.
     */
    private ConchPushResult handleRevokeTask(final ConchPushInfo pushInfo) {
        ConchPushResult result;
        Conch conch = pushInfo.mConch;
        if (conch.params == null) {
            result = buildPushResult(pushInfo.mTaskId, pushInfo.mTaskSeqno, conch, 3);
        } else {
            NewCommonConchArgs args = (NewCommonConchArgs) JceStructUtil.getJceStruct(conch.params,
                    new NewCommonConchArgs(), false);

            int revokeCmdId = parseInt(args.newParam.get(2));
            int revokeConchSeqno = parseInt(args.newParam.get(3));
            pushInfo.mRevokeInfo = new RevokeTaskInfo(revokeCmdId, revokeConchSeqno);

            String key = "id_" + revokeCmdId + "_" + revokeConchSeqno;
            // The empty-string default doubles as the "not cached" signal.
            String strPushInfo = ConchCache.get(key, "");
            if (!TextUtils.isEmpty(strPushInfo)) {
                ConchPushInfo info = ConchPushInfo.string2ConchPushInfo(strPushInfo);
                // The code 1 acknowledgement and the report below happen whenever the key held a
                // non-empty string, even if it fails to decode; in that case the entry stays in
                // the cache.
                if (info != null && info.mConch != null) {
                    L.info("handleRevokeTask|ER_Revoke|" + info.mTaskId + "|" + info.mConch.cmdId);
                    finishCachedPush(key, info, 11);
                    // While a cached round is in flight, no new one is queued; the rst_ entry just
                    // written waits for a later MSG_REPORT_CACHE_PUSH_RESULTS.
                    if (!cachePushing.get()) {
                        // Removing before sending collapses any already queued report request into
                        // a single one.
                        handler.removeMessages(ConchHandler.MSG_REPORT_CACHE_PUSH_RESULTS);
                        handler.sendEmptyMessage(ConchHandler.MSG_REPORT_CACHE_PUSH_RESULTS);
                    }
                }
                result = buildPushResult(pushInfo.mTaskId, pushInfo.mTaskSeqno, pushInfo.mConch, 1);
                // Phase 3 makes reportConchResult store the value in the result field, then queues
                // it for the batched MSG_REPORT_CONCH_RESULTS send.
                reportConchResult(pushInfo.mTaskId,
                        pushInfo.mTaskSeqno, pushInfo.mConch.cmdId, pushInfo.mConch.conchSeqno, 3, 1);
            } else {
                result = null;
            }
        }
        return result;
    }

    /**
     * Runs on the handler thread one second after a registration. Each id_ entry is finished in
     * one of three ways: with code 7 if the app version code changed since last_vc, with code 8 if
     * expired, or delivered with code 9 if a listener now exists. Otherwise it is left in place.
     * Any finished entry, or any existing rst_ entry, leads to a single cached report request at
     * the end.
     */
    private void checkConchCache() {
        Map<String, ?> caches = ConchCache.getAll();
        if ((caches == null) || caches.isEmpty()) {
            L.info("checkConchCache|(caches == null) || caches.isEmpty()!");
            return;
        }
        // last_vc is updated here, so a version change fails cached conches in only the first
        // check after the upgrade.
        int lastSdkVersionCode = ConchCache.get("last_vc", 0);
        int currentSdkVersionCode = getVersionCode(config.mContext);
        boolean isSdkVersionChanged = false;
        if (lastSdkVersionCode != currentSdkVersionCode) {
            ConchCache.put("last_vc", currentSdkVersionCode);
            isSdkVersionChanged = true;
        }

        boolean startNetwork = false;
        // startNetwork only records that at least one result is waiting; each continue/assign pair
        // sets it once and changes nothing else.
        for (Map.Entry<String, ?> e : caches.entrySet()) {
            final String key = e.getKey();
            if (key.startsWith("id_")) {
                L.info("checkConchCache|key=" + key);
                ConchPushInfo pushInfo = ConchPushInfo.string2ConchPushInfo((String) e.getValue());
                if (pushInfo == null || pushInfo.mConch == null) {
                    continue;
                }
                if (isSdkVersionChanged) {
                    L.info("checkConchCache|ER_Publish_Delayed_Failed|" + pushInfo.mTaskId + "|" + pushInfo.mConch.cmdId);
                    finishCachedPush(key, pushInfo, 7);
                    if (startNetwork) {
                        continue;
                    }
                    startNetwork = true;
                } else if (pushInfo.mConch.time != null && pushInfo.mConch.time.validEndTime != 0 &&
                        pushInfo.mConch.time.validEndTime * 1000l < System.currentTimeMillis()) {
                    L.info("checkConchCache|ER_Publish_Delayed_Expired|" + pushInfo.mTaskId + "|" + pushInfo.mConch.cmdId);
                    finishCachedPush(key, pushInfo, 8);
                    if (startNetwork) {
                        continue;
                    }
                    startNetwork = true;
                } else {
                    // The cmdId is recovered from the key: "id_500_7" splits into ["id", "500",
                    // "7"], giving 500. A key with fewer than three parts leaves -1, which matches
                    // no listener unless one was registered for -1.
                    String[] strings = key.split("_");
                    int conchCmdId = -1;
                    if (strings != null && strings.length > 2) {
                        conchCmdId = parseInt(strings[1]);
                    }

                    if (listeners == null) {
                        continue;
                    }

                    // A cached revoke is matched by its revoked cmdId, the same rule onRecvPush
                    // uses.
                    int cmd = pushInfo.mRevokeInfo != null ? pushInfo.mRevokeInfo.mRevokeCmdId : conchCmdId;
                    if (registeredListener(cmd) == null) {
                        continue;
                    }

                    L.info("checkConchCache|ER_Publish_Delayed_success|" + pushInfo.mTaskId + "|" +
                            pushInfo.mConch.cmdId + "|" + pushInfo.mTraceId);
                    // The posted delivery runs after this method returns, since both use the same
                    // handler thread; code 9 is recorded without waiting for the listener.
                    handler.sendMessage(handler.obtainMessage(ConchHandler.MSG_ON_RECEIVE_PUSH, pushInfo));
                    finishCachedPush(key, pushInfo, 9);
                    if (startNetwork) {
                        continue;
                    }
                    startNetwork = true;
                }
            } else if (key.startsWith("rst_")) {
                if (startNetwork) {
                    continue;
                }
                startNetwork = true;
            }
        }
        // One report request covers all results; it is skipped while a round is in flight.
        if (startNetwork && !cachePushing.get()) {
            handler.removeMessages(ConchHandler.MSG_REPORT_CACHE_PUSH_RESULTS);
            handler.sendEmptyMessage(ConchHandler.MSG_REPORT_CACHE_PUSH_RESULTS);
        }
    }

    /**
     * Turns a cached conch into a stored outcome. The encoded result is written under
     * "rst_<conchSeqno>", the push's trace id is recorded in TraceIdCache under its task id so the
     * report can be grouped by trace id, and the "id_" entry is removed.
     */
    private void finishCachedPush(String key, ConchPushInfo pushInfo, int result) {
        ConchPushResult pushResult = buildPushResult(pushInfo.mTaskId, pushInfo.mTaskSeqno,
                pushInfo.mConch, result);
        ConchCache.put("rst_" + pushInfo.mConch.conchSeqno, encodeResult(pushResult));

        TraceIdCache.put(String.valueOf(pushInfo.mTaskId), pushInfo.mTraceId);

        ConchCache.remove(key);
    }

    /**
     * Serializes the result as a JCE struct at tag 0 with UTF-8, then hex-encodes it for string
     * storage; decodeResult must use the same tag and encoding.
     */
    private String encodeResult(ConchPushResult r) {
        if (r == null) {
            return null;
        }
        JceOutputStream oos = new JceOutputStream();
        oos.setServerEncoding("UTF-8");
        oos.write(r, 0);
        return ConvertUtil.bytesToHexString(oos.toByteArray());
    }

    /**
     * Reverses encodeResult; an empty or null string yields null, and the caller then skips that
     * entry.
     */
    private ConchPushResult decodeResult(String s) {
        if (TextUtils.isEmpty(s)) {
            return null;
        }
        byte[] data = ConvertUtil.hexStringToByte(s);
        JceInputStream ois = new JceInputStream(data);
        ois.setServerEncoding("UTF-8");
        return (ConchPushResult) ois.read(new ConchPushResult(), 0, false);
    }

    /**
     * With a null conch, cmdId and conchSeqno keep the struct's defaults; only taskId, taskSeqno
     * and result are set.
     */
    private ConchPushResult buildPushResult(long taskId, long seqno, Conch conch, int result) {
        L.info("createConchPushResult :taskId" + taskId);
        ConchPushResult pushResult = new ConchPushResult();
        pushResult.taskId = taskId;
        pushResult.taskSeqno = seqno;
        if (conch != null) {
            L.info("createConchPushResult :taskId" + taskId + " conch:" + conch.cmdId);
            pushResult.cmdId = conch.cmdId;
            pushResult.conchSeqno = conch.conchSeqno;
        }
        pushResult.result = result;
        return pushResult;
    }

    /**
     * Every ConchHandler message runs on this one thread, which serializes cache checks, cached
     * reporting and listener callbacks.
     */
    private HandlerThread handlerThread = new HandlerThread("ConchHandler");
    private Handler handler;

    /**
     * A stored last_vc of 0 is treated as never set and seeded with the current version. For
     * example, with nothing stored and version code 12, 12 is written, and the first
     * checkConchCache sees no change.
     */
    private ConchService2(ConchConfig config) {
        handlerThread.start();
        handler = new ConchHandler(handlerThread.getLooper());

        this.config = config;
        int lastSdkVersionCode = ConchCache.get("last_vc", 0);
        if (lastSdkVersionCode == 0) {
            ConchCache.put("last_vc", getVersionCode(this.config.mContext));
        }
        // Push registration is posted rather than done inline, so it runs on the handler thread
        // after construction.
        handler.sendEmptyMessage(ConchHandler.MSG_REGISTER_SHARK_PUSH);
    }

    /**
     * Returns the version code of the app, or 0 if it cannot be read.
     */
    public static int getVersionCode(Context context) {
        PackageManager packageManager = context.getPackageManager();
        PackageInfo packageInfo;
        int versionCode = 0;
        try {
            packageInfo = packageManager.getPackageInfo(
                    context.getPackageName(), 0);
            versionCode = packageInfo.versionCode;
        } catch (Throwable t) {
            t.printStackTrace();
        }
        return versionCode;
    }

    /**
     * Synchronized, with the null check, so repeated failures register at most one receiver. Any
     * Throwable during registration is swallowed, leaving no retry trigger.
     */
    private synchronized void startNetworkReceiver() {
        try {
            if (networkReceiver == null) {
                IntentFilter intentFilter = new IntentFilter();
                intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
                networkReceiver = new NetworkChangeReceiver();
                config.mContext.registerReceiver(networkReceiver, intentFilter);

                networkReceiver.setNetworkListener(new NetworkChangeReceiver.NetworkChangeListener() {

                    @Override
                    public void onNetworkChanged(int networkState) {
                        // State 0 is ignored; any other state clears a queued report request and
                        // queues a fresh one, retrying the stored rst_ results.
                        switch (networkState) {
                            case 0:
                                break;
                            default:
                                handler.removeMessages(ConchHandler.MSG_REPORT_CACHE_PUSH_RESULTS);
                                handler.sendEmptyMessage(ConchHandler.MSG_REPORT_CACHE_PUSH_RESULTS);
                                L.info("mNetworkMsgReceiver onReceive network connected!");
                                break;
                        }
                    }
                });
            }
        } catch (Throwable e) {
        }
    }

    /**
     * Any Throwable from unregisterReceiver is caught and printed; in that case networkReceiver
     * keeps its current value.
     */
    private void stopNetworkReceiver() {
        try {
            config.mContext.unregisterReceiver(networkReceiver);
            networkReceiver = null;
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * The message codes are internal to this service; callers use the public methods, which post
     * these messages.
     */
    class ConchHandler extends Handler {
        private static final int MSG_ON_RECEIVE_PUSH = 0;

        private static final int MSG_REPORT_CONCH_RESULTS = 1;

        private static final int MSG_CHECK_CONCH_PUSH_CACHE = 2;

        private static final int MSG_REPORT_CACHE_PUSH_RESULTS = 3;

        private static final int MSG_REGISTER_SHARK_PUSH = 4;

        private static final int MSG_CACHE_PUSH_RESULTS_UPDATE = 5;

        private static final int MSG_REPORT_CONCH_RESULTS_BY_TRACEID = 6;

        public ConchHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            L.info("handleMessage :msg:" + msg.what);
            switch (msg.what) {
                // obj carries a ConchPushInfo for delivered conches. For pull failures or misses,
                // obj is null and arg1 carries the cmdId, and the listener is then called with
                // null, so listeners must accept a null push.
                case MSG_ON_RECEIVE_PUSH: {
                    L.info("handleMessage :MSG_ON_RECEIVE_PUSH:");
                    final ConchPushInfo pushInfo;
                    if (msg.obj != null) {
                        pushInfo = (ConchPushInfo) msg.obj;
                    } else {
                        pushInfo = null;
                    }

                    int cmdId = msg.arg1;

                    if (pushInfo != null) {
                        cmdId = pushInfo.mConch.cmdId;
                    }

                    // The listener is looked up at handling time, so one unregistered after the
                    // message was posted is not called.
                    IConchPushListener listener = registeredListener(pushInfo != null && pushInfo.mRevokeInfo != null ?
                            pushInfo.mRevokeInfo.mRevokeCmdId : cmdId);
                    if (listener != null) {
                        // A throwing listener is caught so the handler thread keeps processing
                        // later messages.
                        try {
                            listener.onRecvPush(pushInfo);
                        } catch (Throwable t) {
                            t.printStackTrace();
                        }
                        L.info("handleMessage :listener.onRecvPush");
                        if (pushInfo != null) {
                            L.info("push 10|cmdId:" + cmdId + "|taskId:" + pushInfo.mTaskId);
                        } else {
                            L.info("pull 10|cmdId:" + cmdId);
                        }
                    } else {
                        L.info("listener is null when handle!");
                        if (pushInfo != null) {
                            L.info("push -10|cmdId:" + cmdId + "|taskId:" + pushInfo.mTaskId);
                        } else {
                            L.info("pull -10|cmdId:" + cmdId);
                        }
                    }

                    break;
                }
                case MSG_REPORT_CONCH_RESULTS: {
                    L.info("handleMessage :MSG_REPORT_CONCH_RESULTS:");
                    final CSConchResults conchResults;
                    // The list is copied and cleared under the lock, so the network send happens
                    // outside it, and results added meanwhile go into the next batch.
                    synchronized (lock) {
                        if (pendingResults.size() > 0) {
                            conchResults = new CSConchResults();
                            conchResults.conchResultList = new ArrayList<ConchResult>(pendingResults);
                            pendingResults.clear();
                        } else {
                            conchResults = null;
                        }
                    }

                    if (conchResults != null && null != conchResults.conchResultList) {
                        // The size is only an initial capacity hint for the log line.
                        StringBuilder sb = new StringBuilder(conchResults.conchResultList.size());
                        for (ConchResult r : conchResults.conchResultList) {
                            sb.append(r.taskId).append("|").append(r.cmdId).append("|").append(r.taskSeqno).append("|");
                        }
                        L.info("2|c2|" + sb.toString());
                        IShark mShark = getShark();
                        if (null == mShark) {
                            return;
                        }
                        // Sends command 21 with flag 2; the callback only logs, so a failed send
                        // is not retried.
                        mShark.sendShark(21, conchResults, new SCConchResults(),
                                2, new ISharkCallBack() {
                                    @Override
                                    public void onFinish(int seqNo, int iCmd, int flowFlag, int iRet, JceStruct jceStruct) {
                                        L.info("2|c2|seqNo:" + seqNo + "retCode:" + flowFlag + "|dataRetCode:" + iRet);
                                    }
                                });
                        L.info("handleMessage :MSG_REPORT_CONCH_RESULTS:sendShark");
                    }
                    break;
                }
                case MSG_CHECK_CONCH_PUSH_CACHE:
                    L.info("handleMessage:MSG_CHECK_CONCH_PUSH_CACHE");
                    checkConchCache();
                    break;
                // Collects every decodable rst_ entry, groups the entries by trace id, and sends
                // one batch per group. Each reply posts MSG_CACHE_PUSH_RESULTS_UPDATE, which
                // deletes the entries on success.
                case MSG_REPORT_CACHE_PUSH_RESULTS: {
                    L.info("handleMessage:MSG_REPORT_CACHE_PUSH_RESULTS");
                    // The receiver is dropped before each attempt; a failure reply registers it
                    // again.
                    stopNetworkReceiver();
                    if (cachePushing.get()) {
                        return;
                    }
                    Map<String, ?> caches = ConchCache.getAll();
                    if ((caches == null) || caches.isEmpty()) {
                        L.info("handleMessage:MSG_REPORT_CACHE_PUSH_RESULTS|(caches == null) || caches.isEmpty()");
                        return;
                    }
                    CSConchPushResult csConchPushResult = new CSConchPushResult();
                    csConchPushResult.conchResultList = new ArrayList<ConchPushResult>(1);
                    List<String> conchPushKeys = new ArrayList<String>(1);
                    for (Map.Entry<String, ?> e : caches.entrySet()) {
                        String key = e.getKey();
                        // Entries that fail to decode are neither sent nor removed.
                        if (key.startsWith("rst_")) {
                            ConchPushResult result = decodeResult((String) e.getValue());
                            if (result != null) {
                                csConchPushResult.conchResultList.add(result);
                                conchPushKeys.add(key);
                            }
                        }
                    }
                    if (csConchPushResult.conchResultList.size() > 0) {
                        // Set before sending so a concurrent trigger sees the round as busy.
                        cachePushing.set(true);

                        L.info("handleMessage:MSG_REPORT_CACHE_PUSH_RESULTS|sendShark");
                        IShark mShark = getShark();
                        if (null == mShark) {
                            return;
                        }

                        L.info("MSG_REPORT_CACHE_PUSH_RESULTS :  csConchPushResult = " + csConchPushResult);

                        // TraceIdCache is keyed by task id as a string, as written by
                        // finishCachedPush.
                        Map<String, ?> cacheTraceIds = TraceIdCache.getAll();
                        CSConchPushResult unTraceResults = new CSConchPushResult();
                        unTraceResults.conchResultList = new ArrayList<ConchPushResult>(1);
                        List<String> unTraceKeys = new ArrayList<String>(1);

                        Map<String, CSConchPushResult> traceResults = new HashMap<String, CSConchPushResult>();
                        Map<String, List<String>> traceKeys = new HashMap<String, List<String>>();

                        // group the cached results by the trace id stored for their task
                        for (int i = 0; i < csConchPushResult.conchResultList.size(); i++) {
                            // Each traced result rebuilds the whole group for its trace id and
                            // overwrites the map entry, leaving one group per distinct trace id.
                            // For example, A (task 1, trace T), B (task 2, none) and C (task 3,
                            // trace T) give untraced [B] and {T: [A, C]}; that group is built
                            // twice.
                            ConchPushResult result = csConchPushResult.conchResultList.get(i);

                            String traceId = (String) cacheTraceIds.get(String.valueOf(result.taskId));

                            if (TextUtils.isEmpty(traceId)) {
                                unTraceResults.conchResultList.add(result);
                                unTraceKeys.add(conchPushKeys.get(i));
                            } else {
                                CSConchPushResult traceResult = new CSConchPushResult();
                                traceResult.conchResultList = new ArrayList<>(1);
                                List<String> list = new ArrayList<>(1);

                                for (int j = 0; j < csConchPushResult.conchResultList.size(); j++) {
                                    ConchPushResult r2 = csConchPushResult.conchResultList.get(j);
                                    String id2 = (String) cacheTraceIds.get(String.valueOf(r2.taskId));
                                    if (!TextUtils.isEmpty(id2)) {
                                        if (traceId.equals(id2)) {
                                            traceResult.conchResultList.add(r2);
                                            list.add(conchPushKeys.get(j));
                                        }
                                    }
                                }

                                traceResults.put(traceId, traceResult);
                                traceKeys.put(traceId, list);
                            }
                        }

                        // With the example above, this is 1 + 1 = 2; each reply decrements it, and
                        // cachePushing is released when it reaches zero.
                        cachePendingCount.set((unTraceResults.conchResultList.size() > 0 ? 1 : 0) + traceResults.size());

                        if (unTraceResults.conchResultList.size() > 0) {
                            // Untraced results go out with an empty trace id.
                            reportCachedResults(mShark, "", unTraceResults, unTraceKeys);
                        }

                        if (traceResults.size() > 0) {
                            for (String traceId : traceResults.keySet()) {
                                reportCachedResults(mShark, traceId, traceResults.get(traceId), traceKeys.get(traceId));
                            }
                        }
                    }
                    break;
                }
                case MSG_REGISTER_SHARK_PUSH: {
                    IShark mShark = getShark();
                    if (null == mShark) {
                        return;
                    }
                    // SCPushConchs is passed as the decode template for command 10010 payloads,
                    // which onRecvPush then casts.
                    mShark.registerSharkPushEx(10010, new SCPushConchs(),
                            pushListener);
                    L.info("conch push register finish");
                    break;
                }
                case MSG_CACHE_PUSH_RESULTS_UPDATE: {
                    L.info("handleMessage:MSG_CACHE_PUSH_RESULTS_UPDATE");
                    // On failure of either code, the entries stay and the receiver retries on the
                    // next network change; on success the rst_ keys and TraceIdCache entries of
                    // this batch are deleted.
                    CacheReportResult cacheReportResult = (CacheReportResult) msg.obj;
                    int retCode = cacheReportResult.getRetCode();
                    int dataRetCode = cacheReportResult.getDataRetCode();
                    List<String> keys = cacheReportResult.getKeys();
                    // Despite the variable name, this list holds task ids, which are the keys
                    // TraceIdCache uses.
                    List<String> traceIds = cacheReportResult.getTaskIds();
                    if (retCode != 0 || dataRetCode != 0) {
                        L.info("handleMessage:MSG_REPORT_CACHE_PUSH_RESULTS|sendShark|failure" + "|retCode:" + retCode
                                + "|dataRetCode:" + dataRetCode);
                        startNetworkReceiver();
                    } else {
                        L.info("handleMessage:MSG_REPORT_CACHE_PUSH_RESULTS|sendShark|success");

                        if (null != keys) {
                            for (String key : keys) {
                                ConchCache.remove(key);
                                L.info("handleMessage:MSG_REPORT_CACHE_PUSH_RESULTS|sendShark|success|remove|" + key);
                            }
                        }

                        if (null != traceIds) {
                            for (String traceId : traceIds) {
                                TraceIdCache.remove(traceId);
                                L.info("handleMessage:MSG_REPORT_CACHE_PUSH_RESULTS|sendShark|success|remove|" + traceId);
                            }
                        }
                    }
                    // Decremented on success and failure alike, so the round ends once every batch
                    // has answered.
                    if (cachePendingCount.decrementAndGet() == 0) {
                        cachePushing.set(false);
                    }
                    break;
                }
                // Reports one traced result immediately, with its trace id in SharkExtra, instead
                // of batching it through pendingResults.
                case MSG_REPORT_CONCH_RESULTS_BY_TRACEID: {
                    L.info("handleMessage :MSG_REPORT_CONCH_RESULTS_BY_TRACEID:");
                    TraceResult traceResult;
                    final ConchResult result;
                    try {
                        traceResult = (TraceResult) msg.obj;
                    } catch (Exception e) {
                        L.error(e.getLocalizedMessage());
                        traceResult = null;
                    }

                    final String traceId = traceResult.getTraceId();
                    result = traceResult.getResult();

                    final CSConchResults conchResults = new CSConchResults();
                    conchResults.conchResultList = new ArrayList<ConchResult>(1);
                    conchResults.conchResultList.add(result);

                    if (null == traceResult || null == conchResults.conchResultList) {
                        return;
                    }

                    StringBuilder sb = new StringBuilder(conchResults.conchResultList.size());
                    for (ConchResult r : conchResults.conchResultList) {
                        sb.append(r.taskId);
                        sb.append("|");
                        sb.append(r.cmdId);
                        sb.append("|");
                        sb.append(r.taskSeqno);
                        sb.append("|");
                    }
                    sb.append(traceId);

                    L.info("2|c2|" + sb.toString());
                    IShark mShark = getShark();
                    if (null == mShark) {
                        return;
                    }

                    // Command 21 again, but with flag 0 and the trace id attached; the callback
                    // only logs.
                    mShark.sendSharkEx(21, conchResults, new SCConchResults(),
                            0, new ISharkCallbackEx() {
                                @Override
                                public void onFinish(int i, int j, int k, int l, JceStruct jceStruct, SharkExtra sharkExtra) {
                                    L.info("2|c2|seqNo:" + i + "retCode:" + k + "|dataRetCode:" + l);
                                }
                            }, 10 * 60 * 1000, new SharkExtra().putTraceId(traceId));
                    L.info("handleMessage :MSG_REPORT_CONCH_RESULTS_BY_TRACEID:sendShark");

                    break;
                }
                default:
                    break;
            }
        }
    }

    /**
     * Sends one cached batch as command 13, tagged with the trace id. The callback may run on
     * another thread, so it only posts the outcome to the handler, where the cache is modified.
     */
    private void reportCachedResults(IShark mShark, final String traceId, final CSConchPushResult conchPushResult,
                                     final List<String> keys) {
        mShark.sendSharkEx(13, conchPushResult, new SCConchPushResult(), 0, new ISharkCallbackEx() {
            @Override
            public void onFinish(int seqNo, int cmdId, int retCode, int dataRetCode, JceStruct jceStruct, SharkExtra extra) {
                L.info("5|c1|seqNo" + seqNo + "retCode:" + retCode + "|dataRetCode:" + dataRetCode);

                // The task ids are rebuilt from the batch itself so MSG_CACHE_PUSH_RESULTS_UPDATE
                // can clear exactly the TraceIdCache entries this batch used.
                List<String> taskIds = new ArrayList<>();
                for (ConchPushResult r : conchPushResult.conchResultList) {
                    taskIds.add(String.valueOf(r.taskId));
                }

                handler.sendMessage(handler.obtainMessage(ConchHandler.MSG_CACHE_PUSH_RESULTS_UPDATE,
                        new CacheReportResult(retCode, dataRetCode, keys, taskIds)));
            }
        }, 10 * 60 * 1000, new SharkExtra().putTraceId(traceId));
    }

    public IShark getShark() {
        return config.mIShark;
    }

    /**
     * Double-checked locking: the synchronized block runs only while no instance exists yet.
     */
    public static ConchService2 getInstance(ConchConfig config) {
        if (instance == null) {
            synchronized (ConchService2.class) {
                if (instance == null) {
                    instance = new ConchService2(config);
                }
            }
        }
        return instance;
    }

    @Override
    public void reportConchResult(long taskId, long taskSeqno, int cmdId, int conchSeqno,
                                  int phase, int result) {
        L.info("reportConchResult result :" + cmdId + ":" + taskId);
        L.info("2|c0|" + taskId + "|" + cmdId);
        ConchResult conchResult = new ConchResult();
        conchResult.taskId = taskId;
        conchResult.taskSeqno = taskSeqno;
        conchResult.cmdId = cmdId;
        conchResult.conchSeqno = conchSeqno;
        conchResult.phase = phase;
        // The phase picks the field that receives result: 1 sets action, 2 sets confirmType, and 3
        // or any other value sets result. For example, phase 2 with result 5 sets confirmType to 5
        // and leaves result at its default.
        switch (phase) {
            case 1:
                conchResult.action = result;
                break;
            case 2:
                conchResult.confirmType = result;
                break;
            case 3:
                conchResult.result = result;
                break;

            default:
                conchResult.result = result;
                break;
        }

        synchronized (lock) {
            pendingResults.add(conchResult);
        }
        // Removing any queued report first coalesces bursts of calls into one send of everything
        // pending.
        handler.removeMessages(ConchHandler.MSG_REPORT_CONCH_RESULTS);
        handler.sendMessage(handler.obtainMessage(ConchHandler.MSG_REPORT_CONCH_RESULTS));
    }

    /**
     * The listener for a cmdId, read under the lock that register and unregister write under.
     */
    private IConchPushListener registeredListener(int cmdId) {
        synchronized (lock) {
            return listeners.get(cmdId);
        }
    }

    @Override
    public List<Integer> registeredCmdIds() {
        // Returns a snapshot built under the lock; later registrations do not change the returned
        // list.
        List<Integer> ids = new ArrayList<>();
        synchronized (lock) {
            int size = listeners.size();
            for (int i = 0; i < size; i++) {
                ids.add(listeners.keyAt(i));
            }
        }
        return ids;
    }

    @Override
    public void reportConchResult(long taskId, long taskSeqno, int cmdId, int conchSeqno,
                                  int phase, int result, String traceId) {
        L.info("reportConchResult : taskId = " + taskId +
                " taskSeqno = " + taskSeqno +
                " cmdId = " + cmdId +
                " phase = " + phase +
                " result = " + result +
                " traceId = " + traceId);

        ConchResult conchResult = new ConchResult();
        conchResult.taskId = taskId;
        conchResult.taskSeqno = taskSeqno;
        conchResult.cmdId = cmdId;
        conchResult.conchSeqno = conchSeqno;
        conchResult.phase = phase;


        switch (phase) {
            case 1:
                conchResult.action = result;
                break;
            case 2:
                conchResult.confirmType = result;
                break;
            case 3:
                conchResult.result = result;
                break;

            default:
                conchResult.result = result;
                break;
        }

        handler.sendMessage(handler.obtainMessage(ConchHandler.MSG_REPORT_CONCH_RESULTS_BY_TRACEID, new TraceResult(traceId, conchResult)));
    }

    @Override
    public void pullConch() {
        L.info("pullConch");
        IShark mShark = getShark();
        if (null == mShark) {
            return;
        }
        CSPullConchs req = new CSPullConchs();
        req.cmdId = 0;
        mShark.sendShark(11, req, new SCPullConchs(),
                2, new ISharkCallBack() {
                    @Override
                    public void onFinish(int seqNo, int iCmd, int flowFlag, int iRet, JceStruct jceStruct) {
                        L.info("seqNo:" + seqNo + "  cmdId:" + iCmd + "  retCode:" + flowFlag + "  dataRetCode:" + iRet);
                    }
                });
    }

    @Override
    public void pullConch(final int conchCmdId) {
        L.info("pullConch : conchCmdId:" + conchCmdId);
        final IConchService.IConchPushListener listener = registeredListener(conchCmdId);
        // No request is made when CheckUtil.isEmpty reports no listener for this cmdId.
        if (CheckUtil.isEmpty(listener)) {
            L.info("pullConch cmdId " + conchCmdId + " listener == null");
            return;
        }
        IShark mShark = getShark();
        if (null == mShark) {
            return;
        }
        CSPullConchs req = new CSPullConchs();
        req.cmdId = conchCmdId;

        mShark.sendSharkEx(11, req, new SCPullConchs(),
                2, new ISharkCallbackEx() {
                    @Override
                    public void onFinish(int seqNo, int iCmd, int flowFlag, int iRet, JceStruct jceStruct, SharkExtra sharkExtra) {
                        // The error code is reset first so a previous failure does not persist. A
                        // nonzero flowFlag maps to flowFlag - 8000 (5 gives -7995), otherwise a
                        // nonzero iRet maps to iRet - 8080, otherwise an unexpected reply command
                        // gives -4000.
                        listener.mErrorCode = 0;
                        if (flowFlag != 0) {
                            listener.mErrorCode = flowFlag - 8000;
                        } else if (iRet != 0) {
                            listener.mErrorCode = iRet - 8080;
                        } else if (iCmd != 10011) {
                            listener.mErrorCode = -4000;
                        }
                        if (listener.mErrorCode != 0) {
                            handler.sendMessage(handler.obtainMessage(ConchHandler.MSG_ON_RECEIVE_PUSH, conchCmdId, 0, null));
                            return;
                        }
                        if (!CheckUtil.isEmpty(jceStruct)) {
                            SCPullConchs pullConchs = (SCPullConchs) jceStruct;
                            if (!CheckUtil.isEmpty(pullConchs.conchTaskList)) {
                                CSConchPushResult csConchPushResult = new CSConchPushResult();
                                csConchPushResult.conchResultList = new ArrayList<ConchPushResult>();
                                boolean isMatched = false;
                                // Conches for other cmdIds get code 5, and matching expired ones
                                // get code 4. Matching valid ones are delivered with code 1; tasks
                                // without conches get code 3.
                                for (ConchTask conchTask : pullConchs.conchTaskList) {
                                    if (CheckUtil.isEmpty(conchTask.conchList)) {
                                        L
                                                .info("pullConch|(conchTask.conchList == null) || (conchTask.conchList.size() == 0)|conchTask.taskId:"
                                                        + conchTask.taskId);
                                        csConchPushResult.conchResultList.add(buildPushResult(conchTask.taskId,
                                                conchTask.taskSeqno, null, 3));
                                        continue;
                                    }
                                    for (Conch conch : conchTask.conchList) {
                                        if (conch.cmdId == conchCmdId) {
                                            L.info("isMatched = true");
                                            isMatched = true;
                                            if (conch.time != null && conch.time.validEndTime != 0 &&
                                                    conch.time.validEndTime * 1000l < System.currentTimeMillis()) {
                                                L.info("pullConch|expired conch!" + " taskId:" +
                                                        conchTask.taskId + ",cmdId:" + conch.cmdId + ", validEndTime:"
                                                        + conch.time.validEndTime * 1000l + ", currentTime:" + System.currentTimeMillis());
                                                csConchPushResult.conchResultList.add(buildPushResult(conchTask.taskId, conchTask.taskSeqno, conch, 4));
                                                continue;
                                            }
                                            final ConchPushInfo pushInfo = new ConchPushInfo(conchTask.taskId,
                                                    conchTask.taskSeqno, conch, sharkExtra.getTraceId());
                                            handler.sendMessage(handler.obtainMessage(ConchHandler.MSG_ON_RECEIVE_PUSH, pushInfo));
                                            csConchPushResult.conchResultList.add(buildPushResult(conchTask.taskId, conchTask.taskSeqno,
                                                    conch, 1));
                                        } else {
                                            csConchPushResult.conchResultList.add(buildPushResult(conchTask.taskId, conchTask.taskSeqno,
                                                    conch, 5));
                                        }
                                    }
                                }
                                // If no conch matched, the listener still hears back, with a null
                                // push.
                                if (!isMatched) {
                                    handler.sendMessage(handler.obtainMessage(ConchHandler.MSG_ON_RECEIVE_PUSH, conchCmdId, 0, null));
                                }
                                if (csConchPushResult.conchResultList.size() > 0) {
                                    IShark mShark = getShark();
                                    if (null == mShark) {
                                        return;
                                    }
                                    L.info("pullConch : conchCmd = " + conchCmdId + " csConchPushResult = " + csConchPushResult + " traceID = " + sharkExtra.getTraceId());
                                    // The reply's own SharkExtra is reused so the acknowledgement
                                    // carries the same trace id; no callback is attached.
                                    mShark.sendSharkEx(13, csConchPushResult, new SCConchPushResult(), 2, null, 10 * 60 * 1000, sharkExtra);

                                }
                                return;
                            }
                        }
                        // Reached when the reply struct or its task list is empty; the listener is
                        // notified with a null push.
                        handler.sendMessage(handler.obtainMessage(ConchHandler.MSG_ON_RECEIVE_PUSH, conchCmdId, 0, null));
                        L.info("resp == null");
                    }
                }, 10 * 60 * 1000, null);
    }

    @Override
    public void registerConchPush(int conchCmdId, IConchPushListener listener) {
        L.info("registerConchPush cmdId:" + conchCmdId);
        if (listener == null) {
            L.info("registerConchPush listener is null!");
            return;
        }

        synchronized (lock) {
            if (CheckUtil.isEmpty(listeners.get(conchCmdId))) {
                listeners.put(conchCmdId, listener);
                handler.removeMessages(ConchHandler.MSG_CHECK_CONCH_PUSH_CACHE);
                handler.sendEmptyMessageDelayed(ConchHandler.MSG_CHECK_CONCH_PUSH_CACHE, 1 * 1000);
            } else {
                L.info("registerConchPush cmdId " + conchCmdId + " duplicate");
            }
        }
    }

    @Override
    public void registerConchPush(List<Integer> conchCmdIds, IConchPushListener listener) {
        if (CheckUtil.isEmpty(conchCmdIds) || CheckUtil.isEmpty(listener)) {
            L.info("registerConchPush cmdIds or listener is null!");
            return;
        }
        L.info("registerConchPush cmdIds:" + conchCmdIds.size());
        synchronized (lock) {
            for (int cmdId : conchCmdIds) {
                if (!CheckUtil.isEmpty(listeners.get(cmdId))) {
                    L.info("registerConchPush cmdId " + cmdId + " duplicate");
                    continue;
                }
                L.info("registerConchPush cmdId:" + cmdId);
                listeners.put(cmdId, listener);
                handler.removeMessages(ConchHandler.MSG_CHECK_CONCH_PUSH_CACHE);
                handler.sendEmptyMessageDelayed(ConchHandler.MSG_CHECK_CONCH_PUSH_CACHE, 1 * 1000);
            }
        }
    }

    @Override
    public void unRegisterConchPush(int conchCmdId) {
        L.info("unRegisterConchPush cmdId:" + conchCmdId);
        synchronized (lock) {
            if (!CheckUtil.isEmpty(listeners.get(conchCmdId))) {
                listeners.remove(conchCmdId);
                L.info("unRegisterConchPush remove cmdId:" + conchCmdId);
            }
        }
    }

    @Override
    public void unRegisterConchPush(List<Integer> conchCmdIds) {
        if (CheckUtil.isEmpty(conchCmdIds)) {
            L.info("unRegisterConchPush cmdIds is empty!");
            return;
        }
        L.info("unRegisterConchPush cmdIds:");
        synchronized (lock) {
            for (int cmdId : conchCmdIds) {
                if (CheckUtil.isEmpty(listeners.get(cmdId))) {
                    continue;
                }
                L.info("unRegisterConchPush cmdId:" + cmdId);
                listeners.remove(cmdId);
            }
        }
    }

    /**
     * Carries a traced result and its trace id from reportConchResult to the handler thread.
     */
    static class TraceResult {
        private String traceId;
        private ConchResult result;

        public TraceResult(String traceId, ConchResult result) {
            this.traceId = traceId;
            this.result = result;
        }

        public ConchResult getResult() {
            return result;
        }

        public String getTraceId() {
            return traceId;
        }
    }

    /**
     * Reply codes plus the rst_ keys and task ids of one cached batch, so the handler can delete
     * exactly that batch on success.
     */
    static class CacheReportResult {
        private int retCode;

        private int dataRetCode;

        private List<String> keys;

        private List<String> taskIds;

        public CacheReportResult(int retCode, int dataRetCode, List<String> keys, List<String> taskIds) {
            this.retCode = retCode;
            this.dataRetCode = dataRetCode;
            this.keys = keys;
            this.taskIds = taskIds;
        }

        public List<String> getTaskIds() {
            return taskIds;
        }

        public List<String> getKeys() {
            return keys;
        }

        public int getRetCode() {
            return retCode;
        }

        public int getDataRetCode() {
            return dataRetCode;
        }
    }
}
