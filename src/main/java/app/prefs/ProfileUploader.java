/*
 * Queues kv profile data (profile id 3) and custom tag data (profile id 10) in a task database.
 * Tasks are uploaded through shark one at a time per id. Public entry points post messages to a
 * dedicated handler thread. There, enqueueTask serializes and stores a task, and sendTask peeks
 * the head task, marks its id in flight and sends it. Response callbacks clear the flag and either
 * pop the task and schedule the next upload, or retry once with a delay. A network listener
 * reschedules uploads when connectivity returns, because nothing is scheduled while disconnected.
 */
package app.prefs;

import android.net.NetworkInfo;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.util.SparseBooleanArray;
import android.util.SparseIntArray;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceStruct;
import com.tencent.tmf.profile.api.ITagErrorListener;
import com.tencent.tmf.shark.api.ESharkCode;
import com.tencent.tmf.shark.api.IShark;
import com.tencent.tmf.shark.api.ISharkCallBack;

import java.util.ArrayList;
import java.util.Map;

public class ProfileUploader {
    public static String TAG = "TMF_ProfileUpload";

    private IShark shark;
    private KvProfileService profileScheduler;
    private ProfileSyncer taskDb;
    private ProfileKvStore tagDb;
    private ProfileStore taskRecords;

    /**
     * Consecutive failure count per profile id. It is reset to 0 on success and after a second
     * failure. It is static, so each constructor call replaces the map.
     */
    private static SparseIntArray failCounts;
    /**
     * True while a task for that id awaits its shark response. sendTask skips the id while the
     * flag is set, which keeps uploads one at a time per id.
     */
    private SparseBooleanArray inFlight;

    private Handler uploadHandler;

    private ITagErrorListener tagErrorListener;

    /**
     * Set once today's delete-failure count reaches 30. Nothing in this class clears it, so
     * sendTask stops sending for the life of the object.
     */
    private boolean queueFull = false;
    /**
     * Holds the last report code from a tag response. onCustomTagFail compares it to decide
     * whether to drop a task after repeated -1002 results.
     */
    private int lastRetCode = -1;

    private NetworkInfo.State preNetworkState;
    /**
     * preNetworkState holds the state seen on the previous callback, so the listener reacts only
     * to transitions.
     */
    private NetworkInfo.State networkState = preNetworkState = NetworkInfo.State.UNKNOWN;

    private NetworkMonitor.NetworkListener networkListener = new NetworkMonitor.NetworkListener() {
        @Override
        public void onNetworkChanged(boolean available, NetworkInfo info) {
            if (!available) {
                // Losing availability sets both states directly without calling onNetworkLost. The
                // next CONNECTED callback therefore counts as a transition and triggers
                // onNetworkRestored.
                networkState = preNetworkState = NetworkInfo.State.DISCONNECTED;
                AppLog.debug(TAG, "network disConnected");
                return;
            }

            if (info != null && info.getState() != null) {
                networkState = info.getState();
                AppLog.info(TAG, "networkState is " + networkState.name() + ", preNetworkState is " + preNetworkState.name());
                if (networkState == NetworkInfo.State.CONNECTED) {
                    if (preNetworkState != NetworkInfo.State.CONNECTED) {
                        onNetworkRestored();
                    }
                } else if (networkState == NetworkInfo.State.DISCONNECTED) {
                    if (preNetworkState != NetworkInfo.State.DISCONNECTED) {
                        onNetworkLost();
                    }
                }
                // This is updated after the comparison, so a repeated CONNECTED callback does not
                // reschedule uploads again.
                preNetworkState = networkState;
            } else {
                AppLog.warn(TAG, "network connected but networkInfo is null");
            }
        }
    };

    public ProfileUploader(IShark iShark,
                           KvProfileService profileScheduler,
                           ProfileSyncer taskDb,
                           ProfileKvStore tagDb,
                           ProfileStore taskRecords) {

        this.taskRecords = taskRecords;

        HandlerThread uploadThread = new HandlerThread("profile_upload_thread");
        uploadThread.start();
        // messageCallback is a field initializer, so it is already set when the constructor body
        // runs here. All message handling runs on this single thread, which serializes enqueueing
        // and sending.
        uploadHandler = new Handler(uploadThread.getLooper(), messageCallback);

        this.shark = iShark;
        this.taskDb = taskDb;
        this.tagDb = tagDb;
        this.profileScheduler = profileScheduler;

        // The initial state decides whether the first-upload scheduling below takes effect. With
        // no active network, sendUploadDelayed drops both requests.
        NetworkInfo networkInfo = NetworkUtil.getActiveNetworkInfo();
        if (networkInfo != null) {
            networkState = networkInfo.getState();
            preNetworkState = networkState;
        } else {
            networkState = NetworkInfo.State.DISCONNECTED;
            preNetworkState = networkState;
        }

        inFlight = new SparseBooleanArray(2);
        failCounts = new SparseIntArray(1);

        // profile id 3: kv profile, profile id 10: custom tags
        failCounts.put(3, 0);
        failCounts.put(10, 0);
        inFlight.put(3, false);
        inFlight.put(10, false);

        AppLog.debug(TAG, "constructor sendUploadMsgToHandler");

        // first time task to upload
        sendUploadDelayed(3, 60 * 1000);
        // The extra 3 ms orders the tag upload after the profile upload on the same handler queue.
        sendUploadDelayed(10, 60 * 1000 + 3);

        NetworkMonitor.getInstance().addListener(networkListener);
    }

    /**
     * Adds one payload-less task per id through the three-argument addTask, then tries to send the
     * head task of each id.
     */
    private void enqueueInitialTasks() {
        AppLog.warn(TAG, "profileImgEnqueue");

        taskDb.addTask(null, 2, 3);
        taskDb.addTask(null, 3, 10);

        sendTask(3);
        sendTask(10);
    }

    public void triggerEnqueue() {
        // Posts what=5, so enqueueInitialTasks runs on the upload thread rather than the caller's
        // thread.
        Message msg = Message.obtain(uploadHandler, 5);
        msg.sendToTarget();
    }

    /**
     * Clears the in-flight flag for the batch type if there is a batch, otherwise for the task's
     * profileId. The task stays in the database, so a later sendTask picks it up again.
     */
    private void onUnknownResult(ProfileSyncer.TaskRecord task) {
        if (task == null) {
            return;
        }
        if (task.getBlobBatch() == null) {
            inFlight.put(task.profileId, false);
        } else {
            inFlight.put(task.getBlobBatch().type, false);
        }
        AppLog.info(TAG, "---onSharkUnknown");
    }

    public boolean uploadProfile(int profileId, int actionId, ArrayList<JceStruct> structs) {
        // Accepts ids 1 to 10, but enqueueTask keeps only 3 and 10. For example, uploadProfile(5,
        // ...) returns true, yet the task is dropped on the handler thread.
        if (profileId > 0 && profileId < 11) {
            AppLog.info(TAG, "MSG_PROFILE_ENQUEUE profileUpload profileID : " + profileId + " profileActionID : " + actionId);
            UploadTask task = new UploadTask(profileId, actionId, structs);
            Message msg = Message.obtain(uploadHandler, 2, task);
            msg.sendToTarget();
            return true;
        }
        return false;
    }

    private void onNetworkLost() {
        AppLog.debug(TAG, "has connection->no connection, time=" + System.currentTimeMillis());
    }

    /**
     * Runs on the upload thread. It builds the request, skips it when it matches the last enqueued
     * hash, serializes it, stores it, records its hash, and tries to send.
     */
    private void enqueueTask(UploadTask task) {
        if (task == null) {
            return;
        }

        byte[] data = null;
        int profileId = task.profileId;
        int actionId = task.actionId;

        BlobBatch blobBatch = null;
        CustomTagRequest csCustomizeTag = null;

        boolean isProfile;
        if (profileId == 3) {
            blobBatch = ProfileCodec.buildRequest(profileId, actionId, task.structs);
            isProfile = true;
        } else if (profileId == 10) {
            csCustomizeTag = ProfileCodec.buildDataFromStructs(actionId, task.structs);
            isProfile = false;
        } else {
            return;
        }

        // Deduplication compares against only the most recent enqueued request per kind, not the
        // whole queue.
        if (isProfile && taskRecords.isLastEnqueued(blobBatch)) {
            AppLog.warn(TAG, "ignore this, the same as the last profile upload task");
            return;
        } else if (!isProfile && taskRecords.isLastEnqueued(csCustomizeTag)) {
            AppLog.warn(TAG, "ignore this, the same as the last custom tag upload task");
            return;
        }
        if (isProfile) {
            data = ProfileCodec.toBytes(blobBatch);
        } else {
            data = ProfileCodec.toBytes(csCustomizeTag);
        }

        // An empty serialization is dropped before anything reaches the database.
        if (data == null || data.length == 0) {
            AppLog.error(TAG, "jceToData fail!!! data == null || data.length == 0 " + System.currentTimeMillis());
            return;
        }

        // enqueue the task
        long longId = isProfile ? taskDb.addTask(data, profileId) : taskDb.addTask(data, 1, profileId);
        AppLog.info(TAG, "profileEnqueue taskID : " + longId);
        if (longId < 0) {
            AppLog.error(TAG, "pushLast fail!!! task:" + longId + "insertDB error " + System.currentTimeMillis());
            return;
        }
        // The hash is recorded only after a successful insert, so a failed insert does not
        // suppress an identical retry.
        if (isProfile) {
            taskRecords.setLastEnqueueMd5(blobBatch.type, ProfileStore.hashRequest(blobBatch));
            profileScheduler.commit(wrapStructs(task.actionId, task.structs));
        } else {
            taskRecords.setLastEnqueueMd5(profileId, ProfileStore.hashData(csCustomizeTag));
        }

        AppLog.debug(TAG, "profileEnqueue uploadTask");

        // A direct call is enough because this already runs on the upload thread.
        sendTask(profileId);
    }

    /**
     * Wraps each non-null struct in a StructHolder in input order. Null or empty input yields an
     * empty list.
     */
    protected ArrayList<StructHolder> wrapStructs(int actionId, ArrayList<JceStruct> structs) {
        ArrayList<StructHolder> structHolders = new ArrayList<>();
        if (structs == null || structs.size() == 0) {
            return structHolders;
        }

        for (JceStruct struct : structs) {
            if (struct == null) {
                continue;
            }

            StructHolder holder = new StructHolder();
            holder.value = struct;
            structHolders.add(holder);
        }
        return structHolders;
    }

    private void sendUploadDelayed(int profileId, long delay) {
        // Requests made while not CONNECTED are dropped rather than queued. onNetworkRestored
        // reschedules both ids when the connection returns.
        if (networkState.compareTo(NetworkInfo.State.CONNECTED) == 0) {
            AppLog.debug(TAG, "sendUploadMsgToHandler has network");
            uploadHandler.sendMessageDelayed(uploadHandler.obtainMessage(1, Integer.valueOf(profileId)), delay);
        }
        else
        {
            AppLog.debug(TAG, "sendUploadMsgToHandler no network");

        }
    }

    /**
     * Dispatches on the transport code first and the server code second. The results are: 0/0
     * success; 0/-1001 failure; 0/other unknown; positive transport code failure; negative
     * transport code failure unless filterNormalCode maps it to -2. In that last case only the
     * in-flight flag is cleared, no failure is counted, and the task stays queued.
     */
    private void onProfileResponse(int seqNum, int cmdId, int retCode, int errCode, JceStruct resp, ProfileSyncer.TaskRecord task) {
        if (task == null) {
            return;
        }
        int profileRetCode = 0;
        // When the response is not an ErrorInfo, profileRetCode stays 0, so a zero transport code
        // counts as success.
        if (resp instanceof ErrorInfo) {
            profileRetCode = ((ErrorInfo) resp).code;
        }

        if (task.getBlobBatch() != null) {
            AppLog.info(TAG, "recv profile resp retCode : " + retCode + " profileRetCode : " + profileRetCode + " profileID : " + task.getBlobBatch().type + " actionID : " + task.getBlobBatch().seqNo + " lastVerifyKey " + " taskID " + task.taskId);
        } else {
            AppLog.info(TAG, "recv profile resp retCode : " + retCode + " profileRetCode : " + profileRetCode);
        }
        if (retCode == 0) {
            switch (profileRetCode) {
                case 0:
                    onProfileSuccess(task, false);
                    break;
                case -1001:
                    AppLog.error(TAG, "Server Fail:" + retCode + " profileRetCode:" + profileRetCode);
                    onProfileFail(task);
                    break;
                default:
                    AppLog.error(TAG, "Unknown:" + retCode + " profileRetCode:" + profileRetCode);
                    onUnknownResult(task);
                    break;
            }
        } else if (retCode > 0) {
            AppLog.error(TAG, "Fail:" + retCode + " profileRetCode:" + profileRetCode);
            onProfileFail(task);
        } else {
            if (ESharkCode.filterNormalCode(retCode) != -2) {
                AppLog.error(TAG, "Fail:" + retCode + " profileRetCode:" + profileRetCode);
                onProfileFail(task);
            } else {
                if (task.getBlobBatch() == null) {
                    inFlight.put(task.profileId, false);
                } else {
                    inFlight.put(task.getBlobBatch().type, false);
                }
            }
        }
    }

    /**
     * Null task clears the flag for id 10. A zero transport code without a CustomTagResponse falls
     * through to the filterNormalCode branch.
     */
    private void onTagResponse(int retCode, int errCode, JceStruct resp, ProfileSyncer.TaskRecord task) {
        if (task == null) {
            inFlight.put(10, false);
            AppLog.warn(TAG, "tagTask is null, can do nothing!!!");
            return;
        }
        CustomTagResponse csCustomizeTagRsp = null;
        if (resp instanceof CustomTagResponse) {
            csCustomizeTagRsp = (CustomTagResponse) resp;
        }
        if (retCode == 0 && csCustomizeTagRsp != null) {
            int reportRetCode = csCustomizeTagRsp.retCode;
            // This is set before dispatch, so on the -1002 path lastRetCode equals reportRetCode
            // when onCustomTagFail checks it.
            lastRetCode = reportRetCode;
            switch (reportRetCode) {
                case -1002:
                case -1001:
                    onCustomTagFail(task, reportRetCode);
                    break;
                // -1003 carries per-tag errors, handled on the success path
                case -1003:
                case 0:
                    onCustomTagSuccess(task, csCustomizeTagRsp);
                    break;
                default:
                    inFlight.put(10, false);
                    AppLog.info(TAG, "---onSharkUnknown");
                    AppLog.warn(TAG, "Unknown:" + retCode + " reportRetCode:" + reportRetCode);
                    break;
            }
        } else if (retCode > 0) {
            // Transport failures are passed as -1001, so they share the counted retry path but
            // never trigger the -1002 deletion.
            onCustomTagFail(task, -1001);
        } else {
            if (ESharkCode.filterNormalCode(retCode) != -2) {
                onCustomTagFail(task, -1001);
            } else {
                inFlight.put(10, false);
            }
        }
    }

    /**
     * Gates a send in order: daily delete-failure limit, network, shark presence, in-flight flag,
     * then queued task. Only after all of these pass is the id marked in flight and the head task
     * sent.
     */
    private void sendTask(int profileId) {
        // Example: when getTodayDelFailCount returns 30, queueFull becomes true, and every later
        // call returns here.
        if (queueFull || taskRecords.getTodayDelFailCount() >= 30) {
            queueFull = true;
            return;
        }

        AppLog.debug(TAG, "uploadTask");

        if (!NetworkUtil.isNetworkAvailable()) {
            AppLog.warn(TAG, "uploadTask but no network");
            return;
        }

        if (shark == null) {
            // This throws on the upload thread, so shark must be set before any upload is
            // scheduled.
            throw new RuntimeException(
                    "Ready to upload profile but iShark is null! Please init shark first!");
        }

        if (inFlight.get(profileId)) { // 如果有profileID的任务正在上传，则不上传
            AppLog.warn(TAG, "Sending profileID : " + profileId);
            return;
        }

        // peekTask leaves the task stored. It is removed only by the success handlers, so a failed
        // or dropped send resends the same task later.
        ProfileSyncer.TaskRecord task = taskDb.peekTask(profileId);
        if (task == null) {
            return;
        }

        // Set before sending, so triggers arriving before the callback skip this id.
        inFlight.put(profileId, true);

        if (task.getBlobBatch() != null) {
            BlobBatch blobBatch = task.getBlobBatch();
            AppLog.info(TAG, "sendShark : profileID " + blobBatch.type + " actionID " + blobBatch.seqNo + " taskID " + task.taskId + " tryCount " + blobBatch.flags);
            if (blobBatch.type == 3) {
                try {
                    // Each blob is decoded as a ProfileRecord only for event reporting. Decode
                    // errors are swallowed, so the send still goes ahead.
                    for (byte[] s : blobBatch.blobs) {
                        if (s == null || s.length <= 0) {
                            continue;
                        }
                        ProfileRecord profile = new ProfileRecord();
                        JceInputStream jceInputStream = new JceInputStream(s);
                        jceInputStream.setServerEncoding("UTF-8");
                        profile.readFrom(jceInputStream);
                        EventReporter.report(TAG, profile, "|taskID|" + task.taskId);
                    }
                } catch (Throwable e) {
                    AppLog.debug(TAG, "log err " + e);
                }
            }
            // Sends command 30 with an ErrorInfo response template and a 90-second timeout. The
            // callback feeds onProfileResponse with the captured task.
            shark.sendShark(30, blobBatch, new ErrorInfo(), 18, new ISharkCallBack() {
                        @Override
                        public void onFinish(int seqNum, int cmdId, int retCode, int errCode, JceStruct resp) {
                            AppLog.info(TAG, "onFinish seqNo=" + seqNum + " cmdId=" + cmdId + " retCode=" + retCode + " dataRetCode=" + errCode + " taskID=" + task.taskId + " resp=" + resp);
                            onProfileResponse(seqNum, cmdId, retCode, errCode, resp, task);
                        }
                    }, 90000);

        } else if (task.getTagRequest() != null) {
            CustomTagRequest csCustomizeTag = task.getTagRequest();
            AppLog.info(TAG, "sendShark :  actionID " + csCustomizeTag.type + " taskID " + task.taskId);
            try {
                for (Map.Entry<String, String> entry : csCustomizeTag.extras.entrySet()) {
                    AppLog.info(TAG, " tag = " + entry.getKey() + " value = " + entry.getValue());
                }
            } catch (Throwable e) {
                AppLog.debug(TAG, "log err " + e);
            }
            // Sends command 1200 with a CustomTagResponse template and a 90-second timeout.
            shark.sendShark(1200, csCustomizeTag, new CustomTagResponse(), 0, new ISharkCallBack() {
                        @Override
                        public void onFinish(int seqNum, int cmdId, int retCode, int errCode, JceStruct resp) {
                            AppLog.info(TAG, "onFinish seqNo=" + seqNum + " cmdId=" + cmdId + " retCode=" + retCode + " dataRetCode=" + errCode + " taskID=" + task.taskId + " resp=" + resp);
                            onTagResponse(retCode, errCode, resp, task);
                        }
                    }, 90000);

        } else {
            // A task with neither payload is not removed, so the next sendTask for this id peeks
            // it again.
            inFlight.put(profileId, false);
            AppLog.warn(TAG, "ProfileQueueTask neither force push nor upload profile");
        }
    }

    /**
     * Handles only task types 0 and 2. The first call passes immediate=false. If the pop fails but
     * the task is still found, the flag stays set, which blocks this id, and a recheck is posted
     * for 5 minutes later. That recheck calls again with immediate=true and clears the flag even
     * if the pop fails again.
     */
    private void onProfileSuccess(ProfileSyncer.TaskRecord task, boolean immediate) {
        if (task == null) {
            return;
        }

        ProfileSyncer store = taskDb;
        int type = task.type;

        if (type == 0 || type == 2) {
            if (task.getBlobBatch() == null) {
                return;
            }
            int profileId = task.getBlobBatch().type;
            AppLog.info(TAG, "+++onSharkSuccess kvProfile");

            failCounts.put(profileId, 0);
            // 再次确认任务删除
            if (store.popTask(task.taskId) == null && store.findTask(task.taskId) != null) {
                if (!immediate) {
                    uploadHandler.sendMessageDelayed(uploadHandler.obtainMessage(3, task),
                            300000); // 5min后recheck一次db
                } else {
                    inFlight.put(profileId, false);
                }
            } else {
                inFlight.put(profileId, false);
                AppLog.info(TAG, "kvProfile popFirst success! taskID : " + task.taskId);
                // A zero delay queues the next head task at once, but only while connected.
                sendUploadDelayed(profileId, 0);
            }
        }
    }

    /**
     * For -1003 with item errors, rejected tags are moved out of extras, their stored error
     * records are deleted, and the listener is notified. If any tags remain, they are treated as
     * result 0. Example: extras {a, b} with an error on a leaves {b}, saved with state 0. If every
     * tag is rejected, extras is empty and the result stays -1003.
     */
    private void onCustomTagSuccess(ProfileSyncer.TaskRecord task, CustomTagResponse rsp) {
        CustomTagRequest csCustomizeTag = task.getTagRequest();
        if (csCustomizeTag == null || csCustomizeTag.extras == null || csCustomizeTag.extras.size() <= 0 || rsp == null) {
            inFlight.put(10, false);
            AppLog.warn(TAG, "onSharkSuccess csCustomizeTag is null, can do nothing!!!");
            return;
        }

        AppLog.info(TAG, "+++onSharkSuccess csCustomizeTag");
        for (Map.Entry<String, String> entry : csCustomizeTag.extras.entrySet()) {
            AppLog.info(TAG, "foreach csCustomizeTag tagKey : " + entry.getKey() + " tagValue : " + entry.getValue() + " actionID : " + csCustomizeTag.type);
        }
        // 有错误返回处理
        int tagReportRes = rsp.retCode;
        if (tagReportRes == -1003 && rsp.items != null && rsp.items.size() > 0) {
            AppLog.info(TAG, "scCustomizeTag.vError.size():" + rsp.items.size());
            ArrayList<ITagErrorListener.TagResult> vError = new ArrayList<>();
            for (ResultItem item : rsp.items) {
                if (item == null) {
                    continue;
                }
                // The value is read before removal, so the listener receives the rejected tag's
                // value.
                vError.add(new ITagErrorListener.TagResult(item.text, csCustomizeTag.extras.get(item.text), item.code));
                csCustomizeTag.extras.remove(item.text);
                AppLog.error(TAG, "scCustomizeTag.vError, tag=" + item.text + ",errCode=" + item.code);
            }
            // 删除错误的标签
            deleteErrorRecords(vError);

            if (csCustomizeTag.extras.size() > 0) {
                tagReportRes = 0;
            }

            // 上报错误
            if (tagErrorListener != null) {
                try {
                    tagErrorListener.onError(vError);
                } catch (Throwable tr) {
                    AppLog.error(TAG, "crash when mTagErrorListener.onError, ignore");
                    tr.printStackTrace();
                }
            }
        }

        // 不管是否上传成功，都写入DB
        if (!saveTagRecords(csCustomizeTag, tagReportRes)) {
            Message msg = uploadHandler.obtainMessage(4);
            msg.arg1 = tagReportRes;
            msg.obj = csCustomizeTag;
            uploadHandler.sendMessageDelayed(msg, 3000); //3秒钟后recheck一次db
        }

        // Both branches clear the flag for id 10. Only a successful removal schedules the next tag
        // upload.
        if (taskDb.popTask(task.taskId) == null && taskDb.findTask(task.taskId) != null) {
            inFlight.put(10, false);
            AppLog.error(TAG, "reportCustomTag popFirst failed! taskID : " + task.taskId);
        } else {
            inFlight.put(10, false);
            AppLog.info(TAG, "reportCustomTag popFirst success! taskID : " + task.taskId);
            sendUploadDelayed(10, 0);
        }
    }

    /**
     * The in-flight flag is keyed by batch type, but the failure count and resend use
     * task.profileId. Trace: first failure gives count 1, the try count is persisted, and a resend
     * follows after 1*20000 = 20 s. A second consecutive failure gives count 2, the count is reset
     * to 0, and there is no resend, so the task waits for the next trigger.
     */
    private void onProfileFail(ProfileSyncer.TaskRecord task) {
        if (task == null) {
            return;
        }
        if (task.getBlobBatch() == null) {
            inFlight.put(task.profileId, false);
        } else {
            inFlight.put(task.getBlobBatch().type, false);
        }
        AppLog.info(TAG, "---onSharkFail kvProfile");

        int failCount = failCounts.get(task.profileId) + 1;
        failCounts.put(task.profileId, failCount);
        if (failCount > 1) {
            failCounts.put(task.profileId, 0);
            AppLog.warn(TAG, "kvProfile err more than 1,wait next upload task");
            return;
        }

        int tryCount = ++task.tryCount;
        taskDb.updateTryCount(task.taskId, tryCount);

        AppLog.info(TAG, "resend kvProfile");
        sendUploadDelayed(task.profileId, failCounts.get(task.profileId) * 20000);
    }

    private void onCustomTagFail(ProfileSyncer.TaskRecord task, int reportRetCode) {
        inFlight.put(10, false);
        if (task == null) {
            AppLog.warn(TAG, "onSharkFail tagTask is null, can do nothing!!!");
            return;
        }
        CustomTagRequest csCustomizeTag = task.getTagRequest();
        if (csCustomizeTag == null || csCustomizeTag.extras == null) {
            AppLog.warn(TAG, "onSharkFail csCustomizeTag is null, can do nothing!!!");
            return;
        }

        AppLog.info(TAG, "---onSharkFail, reportResult:" + reportRetCode);

        switch (reportRetCode) {
            case -1001:
            case -1002:
                // Same counted retry as onProfileFail. On the second consecutive failure a -1002
                // task is deleted instead of waiting, because lastRetCode was set to the same code
                // just before this call.
                int failCount = failCounts.get(task.profileId) + 1;
                failCounts.put(task.profileId, failCount);
                if (failCount > 1) {
                    failCounts.put(task.profileId, 0);
                    AppLog.warn(TAG, "reportCustomTag err more than 1,wait next upload tagTask");
                    if (lastRetCode == -1002 && reportRetCode == -1002) {
                        taskDb.popTask(task.taskId);
                        AppLog.warn(TAG, "reportCustomTag err more than 1,errCode=-1002, delete task");
                    }
                    return;
                }

                int tryCount = ++task.tryCount;
                taskDb.updateTryCount(task.taskId, tryCount);

                AppLog.info(TAG, "resend customTag");
                sendUploadDelayed(task.profileId, failCounts.get(task.profileId) * 20000);
                break;
            default:
                if (!saveTagRecords(csCustomizeTag, reportRetCode)) {
                    Message msg = uploadHandler.obtainMessage(4);
                    msg.arg1 = reportRetCode;
                    msg.obj = csCustomizeTag;
                    uploadHandler.sendMessageDelayed(msg, 3000); //3秒钟后recheck一次db
                }
                break;
        }
    }

    /**
     * Writes one record per remaining tag with the given result as its state and the current time
     * in seconds, replacing existing entries. It returns the store's result. Null input returns
     * false, and an empty map passes an empty list.
     */
    private boolean saveTagRecords(CustomTagRequest csCustomizeTag, int result) {
        if (csCustomizeTag == null || csCustomizeTag.extras == null) {
            return false;
        }
        ArrayList<TagRecord> vRecords = new ArrayList<>();
        for (Map.Entry<String, String> entry : csCustomizeTag.extras.entrySet()) {
            TagRecord rec = new TagRecord();
            rec.tagName = entry.getKey();
            rec.op = 3;
            rec.tagValue = entry.getValue();
            rec.kind = 3;
            rec.time = System.currentTimeMillis() / 1000;
            rec.state = result;
            vRecords.add(rec);
        }
        boolean succ = tagDb.replaceRecords(vRecords);
        EventReporter.report("updateImageStr", tagDb);

        return succ;
    }

    /**
     * Deletes a stored record only if it exists and its state is not 0, so a previously accepted
     * value for the same tag is kept.
     */
    private void deleteErrorRecords(ArrayList<ITagErrorListener.TagResult> vTag) {
        if (vTag == null || vTag.size() <= 0) {
            return;
        }

        for (ITagErrorListener.TagResult item : vTag) {
            if (item == null) {
                continue;
            }

            TagRecord record = tagDb.getRecord(item.mTagKey);
            if (record == null || record.state == 0) {
                continue;
            }

            int ret = tagDb.deleteRecord(item.mTagKey);
            AppLog.debug(TAG, "delErrRecordsFromDB err=" + item.mTagKey + ",ret=" + ret);
        }
    }

    public void setTagErrorListener(ITagErrorListener listener) {
        tagErrorListener = listener;
    }

    /**
     * The 12-second delay and 3 ms offset mirror the constructor's scheduling order: profile
     * first, then tags.
     */
    private void onNetworkRestored() {
        AppLog.debug(TAG, "no connection->has connection, time=" + System.currentTimeMillis());
        sendUploadDelayed(3, 12000);
        sendUploadDelayed(10, 12000 + 3);
    }

    private Handler.Callback messageCallback = new Handler.Callback() {
        @Override
        public boolean handleMessage(Message message) {
            // What codes: 1 send the head task for an id, 2 enqueue an UploadTask, 3 recheck a
            // profile task removal, 4 retry saving tag records, 5 enqueue the initial tasks.
            switch (message.what) {
                case 1:
                    AppLog.debug(TAG, "MSG_UPLOAD_TASK");
                    // The object is the boxed profile id set by sendUploadDelayed.
                    int profileId = (Integer) message.obj;
                    sendTask(profileId);
                    break;
                case 2:
                    AppLog.debug(TAG, "MSG_PROFILE_ENQUEUE");
                    UploadTask task = (UploadTask) message.obj;
                    enqueueTask(task);
                    break;
                case 3: // recheck a kv profile task that could not be removed
                    ProfileSyncer.TaskRecord taskId = (ProfileSyncer.TaskRecord) message.obj;
                    onProfileSuccess(taskId, true);
                    break;
                case 4: // retry saving tag records
                    saveTagRecords((CustomTagRequest) message.obj, message.arg1);
                    break;
                case 5:
                    enqueueInitialTasks();
                    break;
                default:
                    break;
            }
            return true;
        }
    };
}
