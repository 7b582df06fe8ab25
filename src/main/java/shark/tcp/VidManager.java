/*
 * Obtains, caches and refreshes the vid ticket that identifies this user, and exchanges it for an
 * openid. Two tickets live in memory: myTicket from the phone store and commonTicket from the
 * sdcard store, loaded by refreshTickets and changed by a listener and by saveTicket.
 * registerTicket, checkUpdateTicket and fetchOpenId build a CSVIDBaseAndroidStruct and pass it to
 * fetchTicket, which sends it as a hand-built packet in blocking mode or through sendShark
 * otherwise. Each handled outcome reaches TicketCallback.finish, after parseSCVIDBase saves the
 * ticket on success. Pushes on two command ids re-run checkUpdateTicket, and static helpers send
 * package-scoped broadcasts.
 */
package shark.tcp;

import Protocol.MShark.CSRegist;
import Protocol.MShark.SCPushUpdatedTicket;
import Protocol.MTMFShark.PacketHeader;
import Protocol.MTMFShark.ServiceRequest;
import Protocol.MVendorIDBase.CSVIDA;
import Protocol.MVendorIDBase.CSVIDBase;
import Protocol.MVendorIDBase.CSVIDBaseAndroidStruct;
import Protocol.MVendorIDBase.SCVIDA;
import Protocol.MVendorIDBase.SCVIDBase;
import Protocol.MVendorIDBase.SCVIDBaseAndroid;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.qq.taf.jce.JceStruct;
import com.tencent.tmf.shark.api.ESharkCode;
import com.tencent.tmf.shark.api.ISharkCallBack;
import com.tencent.tmf.shark.api.ISharkOutlet;
import com.tencent.tmf.shark.api.ISharkPushListener;
import com.tencent.tmf.shark.api.IVidCallback;
import com.tencent.tmf.shark.api.JceStructUtil;
import com.tencent.tmf.shark.api.Shark;
import com.tencent.tmf.shark.api.Triple;
import com.tencent.tmf.shark.utils.ByteTextUtil;
import com.tencent.tmf.shark.utils.Log;
import com.tencent.tmf.shark.utils.TimeUtil;

import java.util.ArrayList;

/**
 * VID获取与管理
 */
public class VidManager {

    private static final String TAG = "VidManagerV2";
	
    /**
     * 当前 shark 客户端
     */
    private MessageSender sharkClient = null;
    /**
     * vid ticket，用于表明用户身份
     */
    private volatile String myTicket = "";
    /**
     * 通用的 vid ticket，从 sdcard 读取。
     */
    private volatile String commonTicket = "";
    /**
     * 上次检查更新的时间，用于频率控制
     */
    private volatile long lastCheckTime = 0;
    /**
     * 检查更新的最小间隔
     */
    private static final int MAX_VALID_TIME_S = 60;

    /**
     * Command id of the ticket request. It is the packet type in blocking mode and the command
     * passed to sendShark otherwise.
     */
    private static final int Cmd_AppSend = 5010;
    /**
     * Command id of the openid request that fetchOpenIdWithTicket builds from a ticket.
     */
    private static final int Cmd_CSVIDA = 5011;

    /**
     * Order matters: both tickets are read from the stores first, then the listener keeps
     * commonTicket current, then the ticket-update pushes are registered on the TCP channel.
     */
    public VidManager(Context context, MessageSender client, int myProcessId) {
        sharkClient = client;
         //获取 ticket 后，保存到内存中。
         refreshTickets();
         //添加监听器，获取到通用 ticket 时更新内存
         sharkClient.getOutlet().regVidTicketListener(new ISharkOutlet.IVidTicketListener() {
            @Override
            public void onGetCommonTicket(String commonTicket) {
                // Only commonTicket changes here; myTicket is left as it is. Both fields are
                // volatile, so callbacks on other threads see the new value.
                VidManager.this.commonTicket = commonTicket;
                Log.d(TAG, "[shark_vid_m]onGetCommonTicket(), \nmyTicket    : " +
                        myTicket + "\ncommonTicket: " + VidManager.this.commonTicket);
            }
        });
        registerPushListeners();
    }
    
    /**
     * 刷新 Ticket
     */
    public void refreshTickets() {
        // Overwrites both in-memory tickets with whatever the outlet's stores now return.
        myTicket = sharkClient.getOutlet().onGetVidTicketFromPhone();
        commonTicket = sharkClient.getOutlet().onGetVidTicketFromSdCard();
        Log.d(TAG, "[shark_vid]refresh(), \nmyTicket    : " + myTicket + "\ncommonTicket: " + commonTicket);
	}
	
    /**
     * Both push ids, marked C and B, are routed to the same handler below.
     */
    private static final int Cmd_SCPushUpdateTicket = 15020;//C
    private static final int Cmd_SCPushUpdateTicket1 = 15021;//B

    /**
     * 注册Vid相关的 Push
     */
    public void registerPushListeners() {
         // The listener always returns null: for a null payload, for unknown command ids, and
         // after handleSCPushUpdatedTicket, which itself returns null.
         ISharkPushListener pushListener = new ISharkPushListener() {
            @Override
            public Triple<Long, Integer, JceStruct> onRecvPush(
                    int scSashimiseqNo, long pushId, int cmdId,
                    JceStruct scAngelFish) {
                if (null == scAngelFish) {
                    Log.w(TAG, "[shark_w]onRecvPush(), null == push, cmdId: "
                            + cmdId + " pushId: " + pushId
                            + " SCShasimi.seqNo: " + scSashimiseqNo);
                    return null;
                }
                switch (cmdId) {
                case Cmd_SCPushUpdateTicket:
                // The cast matches the SCPushUpdatedTicket instance registered for both ids below.
                case Cmd_SCPushUpdateTicket1: {
                    // ticket更新
                	return handleSCPushUpdatedTicket(
                            cmdId, pushId, scSashimiseqNo,
                            (SCPushUpdatedTicket) scAngelFish);
                }
                default:
                    break;
                }
                return null;
            }
        };
        Log.i(TAG, "[shark_vid_push]registerPush, Cmd_SCPushUpdateTicket: " +
                "B=" + Cmd_SCPushUpdateTicket1 + "|C=" + Cmd_SCPushUpdateTicket);
        // One listener instance serves both command ids, each registered with its own
        // SCPushUpdatedTicket.
        sharkClient.settings.registerPushOnTcp(0L, Cmd_SCPushUpdateTicket1, new SCPushUpdatedTicket(), 0, pushListener);
        sharkClient.settings.registerPushOnTcp(0L, Cmd_SCPushUpdateTicket, new SCPushUpdatedTicket(), 0, pushListener);
    }
    
    /**
     * 抽象TicketCallback
     *
     */
    public abstract class TicketCallback {
        /**
         * TicketCallback
         *
         * @param retCode
         * @param ticket
         */
        public abstract void onTicketResult(int retCode, String ticket);

        /**
         * 这是个 helper 方法。
         * <p>
         * 目的：
         * 1. 统一处理发送广播
         * 2. 统一转换 Shark SDK 错误码
         *
         * @param retCode
         * @param ticket
         */
        void finish(int retCode, String ticket) {
            // The code is simplified once, so the callback and the broadcast see the same value;
            // the callback runs first, so an exception thrown from onTicketResult skips the
            // broadcast.
            final int exteriorRetCode = ESharkCode.getSimpleCode(retCode);
            onTicketResult(exteriorRetCode, ticket);
            Log.d(TAG, "[shark_vid]onTicketFinish, send broadcast, retCode: " + exteriorRetCode);
            // Reads sharkClient of the enclosing VidManager, which is why TicketCallback is an
            // inner class.
            broadcastTicketGot(
                    Shark.getAppContext(),
                    sharkClient.settings.config.sharkPkg,
                    exteriorRetCode, ticket);
        }
    }

    /** @hide */
    public void resetVid() {
        // An empty string, not null, passes the null check in saveTicket, so myTicket is cleared
        // and the outlet's save methods receive null info and success=false.
        saveTicket("", null, false);
        // Reloads both tickets from the stores, so commonTicket also takes whatever the stores now
        // hold.
        refreshTickets();
        // Broadcasts code 0 with an empty ticket.
        broadcastTicketGot(
                Shark.getAppContext(),
                sharkClient.settings.config.sharkPkg,
                0, "");
    }

    /** @hide */
    @SuppressWarnings("unused")
    public boolean isVidInBlockMode() {
        return sharkClient.settings.config.vidInBlockMode;
    }
    
    /** @hide */
    public boolean needsRegistration() {
        // 关于ticket，有两个变量：mCommonTicket和mMyTicket，此处只检查 mMyTicket
        final boolean supported = sharkClient.getOutlet().isSupportVid();
        if (!supported) {
            return false;
        }
        // Null and empty both count as missing; commonTicket plays no part.
        return TextUtils.isEmpty(myTicket);
    }

    /** @hide */
    public void registerTicket(final TicketCallback callback) {
        final boolean supported = sharkClient.getOutlet().isSupportVid();
        // 不支持ticket，不注册
        if (!supported) {
            Log.w(TAG, "[shark_w][shark_vid_p]checkUpdateTicket(), not support vid!");
            // Unlike checkUpdateTicket, an unsupported device still gets a result through finish,
            // which simplifies the code and broadcasts it.
            callback.finish(-22, null);
            return;
        }

        // 不需要注册，直接回调
        if (!needsRegistration()) {
            Log.i(TAG, "[shark_vid]registerTicket(), not necessary, mMyTicket: " + myTicket);
            // No request is sent; the cached ticket is returned with code 0 and still broadcast by
            // finish.
            callback.finish(0, myTicket);
            return;
        }

        Log.i(TAG, "[shark][shark_vid]registerTicket()");

        CSRegist registInfo = RegistrationHelper
                .getRegistInfo(sharkClient.getOutlet());

        // Update reason 0; myTicket inside the struct was empty when needsRegistration was
        // checked.
        final CSVIDBaseAndroidStruct csVidBaseAndroid =
                buildVidBaseStruct(registInfo, 0);

        // 发起请求
        fetchTicket(csVidBaseAndroid, callback);
    }

    /** @hide */
    public void checkUpdateTicket(boolean checkFreq, boolean force, int openIdReason) {
        final boolean supported = sharkClient.getOutlet().isSupportVid();

        // 不支持ticket，什么也不干
        if (!supported) {
            Log.w(TAG, "[shark_w][shark_vid_p]checkUpdateTicket(), not support vid!");
            return;
        }

        // checkFreq lands in the freqControl parameter, which isAllowCheckUpdateWithFreqControl
        // treats as forceCheck: true skips the one-minute limit instead of applying it.
        final CSVIDBaseAndroidStruct csVidBaseAndroid =
                getTicketInfoIfShouldUpdate(checkFreq, force, openIdReason);

        // Null covers all no-request cases: registration still pending, throttled, no registration
        // info, or nothing changed.
        if (null == csVidBaseAndroid) {
            return;
        }

        // The empty callback drops the result, but finish still simplifies and broadcasts it, and
        // on success parseSCVIDBase has already saved the ticket.
        fetchTicket(csVidBaseAndroid, new TicketCallback() {
            @Override
            public void onTicketResult(int retCode, String ticket) {

            }});
    }

    /**
     * 获取通用的 Ticket，优先使用 commonTicket
     *
     */
    public Protocol.MCommon.VidTicket createTicketRequest() {
        Protocol.MCommon.VidTicket ticket = new Protocol.MCommon.VidTicket();
        ticket.ver = 1;
        ticket.ticket = !TextUtils.isEmpty(commonTicket) ? commonTicket : myTicket;
        return ticket;
    }

    /**
     * fetchOpenId
     * 先fetchTicket,然后再根据ticket换取openid
     *
     * @param callback 回调
     */
    public void fetchOpenId(IVidCallback callback, ISharkOutlet outlet, SharkImpl sharkImpl) {
        // With no callback there is nobody to tell, so no request is sent.
        if (null == callback) {
            return;
        }
        // The support check uses the outlet passed in, while registration info below comes from
        // sharkClient's outlet.
        final boolean supported = outlet.isSupportVid();
        if (!supported) {
            Log.w(TAG, "[shark_w][shark_vid_p]fetchOpenId(), not support vid!");
            // Goes straight to IVidCallback, without getSimpleCode or a broadcast.
            callback.onCallback(-22, null);
            return;
        }

        Log.i(TAG, "[shark_vid]fetchOpenId(), 1.fetchTicket...");

        CSRegist registInfo = RegistrationHelper
                .getRegistInfo(sharkClient.getOutlet());

        final CSVIDBaseAndroidStruct csVidBaseAndroid =
                buildVidBaseStruct(registInfo, 0);

        // No needsRegistration or frequency check here, so a ticket request is always sent; on
        // code 0 the callback goes on to the openid step.
        fetchTicket(csVidBaseAndroid, new OpenIdFetchCallback(this, callback, sharkImpl));
    }

    /**
     * Static bridge that lets OpenIdFetchCallback reach the private fetchOpenIdWithTicket.
     */
    static void callFetchOpenIdWithTicket(VidManager vidManager, IVidCallback callback, String ticket, SharkImpl sharkImpl) {
        vidManager.fetchOpenIdWithTicket(callback, ticket, sharkImpl);
    }

        /**
         * 获取VID请求包
         *
         */
    private CSVIDBaseAndroidStruct buildVidBaseStruct(CSRegist registInfo, int uptReason) {
        CSVIDBaseAndroidStruct csVidBaseAndroid = new CSVIDBaseAndroidStruct();
        csVidBaseAndroid.csRegist = registInfo;
        // myTicket comes from memory, but commonTicket is read fresh from the sdcard store rather
        // than from the commonTicket field.
        csVidBaseAndroid.myTicket = myTicket;
        csVidBaseAndroid.commonTicket = sharkClient.getOutlet().onGetVidTicketFromSdCard();
        csVidBaseAndroid.tdid_ticket = sharkClient.getOutlet().onGetOpenidTicket();
        // 根据参数决定 updateReason
        csVidBaseAndroid.updatereason = uptReason;
        return csVidBaseAndroid;
    }

    /** @hide */
    private boolean isAllowCheckUpdateWithFreqControl(boolean forceCheck) {
         /*
         * 频率控制：大概1分钟检查一次ticket，forceCheck 时不受限制。
         */
        long now = System.currentTimeMillis();
        // Even a forced check stamps lastCheckTime, restarting the window for later unforced
        // calls.
        if (forceCheck) {
            Log.d(TAG, "[shark_vid]isAllowCheckUpdateWithFreqControl(), " +
                    "forceCheck, true");
            lastCheckTime = now;
            return true;
        }
        // Zero means no check has been allowed yet, so the first unforced call always passes.
        if (lastCheckTime > 0) {
            // A rejected call leaves lastCheckTime alone, so the window runs from the last allowed
            // check: attempts at 0 s, 30 s and 61 s give pass, reject, then a comparison of 61 s
            // against 0 s.
            boolean overInterval = TimeUtil.isOverInterval(now,
                    lastCheckTime, MAX_VALID_TIME_S);
            if (!overInterval) {
                return false;
            }
        }
        Log.d(TAG, "[shark_vid]isAllowCheckUpdateWithFreqControl(), " +
                "true, mLastCheckupdateTime: " + lastCheckTime);
        lastCheckTime = now;
        return true;
    }

    /**
     * 如果条件满足, 返回一个 CSVIDBaseAndroidStruct 实例
     *
     */
    private CSVIDBaseAndroidStruct getTicketInfoIfShouldUpdate(
            boolean freqControl, boolean forceUpdate, int updateReason) {
    	
        // 首先判断是否需要注册
        if (needsRegistration()) {
            // Updates are refused while myTicket is missing, so the first ticket has to come from
            // registration.
            Log.i(TAG, "[shark_vid]getTicketInfoIfShouldUpdate(), " +
                    "need register, donnot update, mMyTicket: " + myTicket);
            return null;
        }

        // Checked after needsRegistration, so a call refused for pending registration does not use
        // up the frequency window.
        boolean allowed = isAllowCheckUpdateWithFreqControl(freqControl);
        if (!allowed) {
            return null;
        }
        CSRegist realInfo = RegistrationHelper
                .getRegistInfo(sharkClient.getOutlet());
        // The window was already stamped above, so after a null here the next unforced attempt
        // still waits.
        if (null == realInfo) {
            Log.w(TAG, "[shark_vid]getTicketInfoIfShouldUpdate(), " +
                    "null == realInfo");
            return null;
        }

        // Starts true, so a forced update or missing saved info both lead to a request.
        boolean shouldUpdate = true;
        if (forceUpdate) {
            Log.v(TAG, "[shark_vid]getTicketInfoIfShouldUpdate(), " +
                    "yes, forceUpdate");
        } else {
            final CSVIDBaseAndroidStruct vidBaseAndroid =
                    sharkClient.getOutlet().onGetInfoSavedOfVid();

            CSRegist savedInfo = null;
            if (null != vidBaseAndroid) {
                savedInfo = vidBaseAndroid.csRegist;
            }
            if (null == savedInfo) {
                Log.w(TAG, "[shark_w][shark_vid_d]getTicketInfoIfShouldUpdate(), " +
                        "null == savedInfo, old vid info missed? need update...");
            } else {
                // Compares the device's current registration info with the info saved by the last
                // successful fetch.
                boolean changed = RegistInfoUtil.isRegistInfoChanged(
                        realInfo, savedInfo);
                if (!changed) {
                    // 内存中的ticket和sdcard中存的ticket不一致，也需要获取
                    {
                        String spTicket = sharkClient.getOutlet().onGetVidTicketFromSdCard();
                        String memTicket = myTicket;
                        // Only two non-empty tickets that differ count; if either is empty,
                        // unchanged info means no request.
                        if (!TextUtils.isEmpty(spTicket) && !TextUtils.isEmpty(memTicket)
                                && !spTicket.equals(memTicket)) {
                            changed = true;
                        }
                       Log.v(TAG, "[shark_vid]getTicketInfoIfShouldUpdate(), " +
                               "info not changed, commonTicket not equals myTicket ? " + changed);
                    }
                    shouldUpdate = changed;

                } else {
                    Log.v(TAG, "[shark_vid]getTicketInfoIfShouldUpdate(), " +
                            "yes, |savedInfo|" + RegistInfoUtil.toLogString(savedInfo));
                    Log.v(TAG, "[shark_vid]getTicketInfoIfShouldUpdate(), " +
                            "yes, |realInfo |" + RegistInfoUtil.toLogString(realInfo));
                }
            }
        }

        if (!shouldUpdate) {
            return null;
        }

        // Built from the fresh realInfo, with the caller's update reason.
        return buildVidBaseStruct(realInfo, updateReason);
    }

    // 1.获取ticket
    /** @hide */
    private void fetchTicket(final CSVIDBaseAndroidStruct csVidBaseAndroid, final TicketCallback callback) {
        final CSVIDBase csVidBase = new CSVIDBase();
        csVidBase.ver = 1;
        // The request struct travels as UTF-8 JCE bytes inside a CSVIDBase of version 1.
        csVidBase.buffer = JceStructUtil.jceStructToUTF8ByteArray(csVidBaseAndroid);

        Log.i(TAG, "[shark_vid]-----------------------------------");
        Log.i(TAG, "[shark_vid]fetchTicket(), csVidBase.ver: " + csVidBase.ver +
                " csVidBase.buffer: " + ByteTextUtil.bytesToString(csVidBase.buffer));
        Log.i(TAG, "[shark_vid]fetchTicket(),   commonTicket: " +
                csVidBaseAndroid.commonTicket);
        Log.i(TAG, "[shark_vid]fetchTicket(),   myTicket    : " +
                csVidBaseAndroid.myTicket);
        Log.i(TAG, "[shark_vid]fetchTicket(),   csRegist    : " +
                RegistInfoUtil.toLogString(csVidBaseAndroid.csRegist));

        // Blocking mode hand-builds a packet and sends it with scheduleTicketSend. The other mode
        // goes through sendShark with a 60000 ms timeout.
        if (isVidInBlockMode()) {
            // 阻塞方式，如果走TCP通道，是997之前
            Log.w(TAG, "[shark_vid_mode]fetchTicket(), 阻塞模式，如果走TCP通道，ticket在997之前");

            // Taken before the null checks, so an early return below leaves this number without a
            // beginTask.
            final int scSashimiSeqNo = SequenceProvider.getInstance().nextSeqNo();
            if (null == csVidBase.buffer) {
                Log.w(TAG, "[shark_vid]getCSVIDBase(), " +
                        "jceStructToUTF8ByteArray(CSVIDBaseAndroidStruct) got null!");
                callback.finish(-20001500, null);
                return;
            }
            // The whole CSVIDBase is serialized again to form the packet body.
            byte[] pbData = JceStructUtil.jceStructToUTF8ByteArray(csVidBase);
            if (null == pbData) {
                Log.w(TAG, "[shark_w][shark_vid]fetchTicket(), " +
                        "jceStructToUTF8ByteArray(CSVIDBase) got null!");
                callback.finish(-20001500, null);
                return;
            }
            PacketHeader packetHead = new PacketHeader();
            packetHead.type = Cmd_AppSend;
            // The sequence number rides in flags and is the key that matches beginTask, reportResult
            // and endTask.
            packetHead.flags = scSashimiSeqNo;
            packetHead.body = pbData;
            // Always a single packet.
            ArrayList<PacketHeader> scSashimis = new ArrayList<PacketHeader>();
            scSashimis.add(packetHead);

            // beginTask pairs with the endTask in the send callback, which runs for every outcome
            // before any error handling.
            sharkClient.settings.getPushChannel().beginTask(scSashimiSeqNo, Cmd_AppSend, -1L, null);

            sharkClient.scheduleTicketSend(scSashimis, new MessageSender.SendCallback() {
                @Override
                public void onResult(boolean success, int error,
                                    int bytes, ArrayList<ServiceRequest> serviceRequests) {

                    {
                        final String sourceName = "VidManagerV2";
                        // The raw error is reported, so failures are recorded as well as
                        // successes.
                        sharkClient.settings.getPushChannel().reportResult(sourceName,
                                Cmd_AppSend, scSashimiSeqNo,
                                62, error);
                        sharkClient.settings.getPushChannel().endTask(scSashimiSeqNo);
                    }

                    // The raw error goes to finish, which simplifies it.
                    if (error != 0) {
                        Log.e(TAG, "[shark_e][shark_vid]fetchTicket(), retCode: " + error);
                        callback.finish(error, null);
                        return;
                    }
                    Log.d(TAG, "[shark][shark_vid]fetchTicket(), retCode: " + error);
                    // A null list and an empty list give the same code.
                    if (null == serviceRequests) {
                        Log.e(TAG, "[shark_e][shark_vid]fetchTicket(), null == scSashimis");
                        callback.finish(-21002600, null);
                        return;
                    } else if (serviceRequests.size() <= 0) {
                        Log.e(TAG, "[shark_e][shark_vid]fetchTicket(), scSashimis.size() <= 0");
                        callback.finish(-21002600, null);
                        return;
                    }

                    // Only the first reply is read; any others are ignored.
                    ServiceRequest serviceRequest = serviceRequests.get(0);

                    if (null == serviceRequest) {
                        Log.e(TAG, "[shark_e][shark_vid]fetchTicket(), " +
                                "scSashimi is null");
                        callback.finish(-21002600, null);
                        return;
                    }

                    // 3.1.和mazu交互错误
                    if (0 != serviceRequest.offset) {
                        // 和mazu错误，这里还要直接返回错误码吗？
                        Log.e(TAG, "[shark_e][shark_vid]fetchTicket(), " +
                                "mazu error: " + serviceRequest.offset);
                        // The non-zero offset itself becomes the result code.
                        callback.finish(serviceRequest.offset, null);
                        return;
                    }

                    // 3.2.解析scSashimi.errCode
                    if (0 != serviceRequest.count) {
                        // Unlike offset, a non-zero count is not forwarded; a fixed code replaces
                        // it.
                        Log.e(TAG, "[shark_e][shark_vid]fetchTicket(), " +
                                "dataRetCode: " + serviceRequest.count);
                        callback.finish(-21300000, null);
                        return;
                    }

                    // 3.3.获取返回包中的数据解析SCVIDBase
                    byte[] outerdata = serviceRequest.data;
                    if (null == outerdata) {
                        Log.e(TAG, "[shark_e][shark_vid]fetchTicket(), null == respData");
                        callback.finish(-21000005, null);
                        return;
                    }
                    Log.d(TAG, "[shark_vid]fetchTicket() rs.data.length: " +
                            serviceRequest.data.length);
                    // A decode failure gives null, handled next.
                    SCVIDBase scVidBase2 = JceStructUtil
                            .getJceStructInner(outerdata, new SCVIDBase(), false);

                    if (null == scVidBase2) {
                        Log.e(TAG, "[shark_e][shark_vid]fetchTicket(), decode jce failed: SCVIDBase");
                        callback.finish(-21000700, null);
                        return;
                    }

                    // Both send modes converge here on success.
                    parseSCVIDBase(scVidBase2, callback, csVidBaseAndroid);
                }
            });
        } else {
            // 非阻塞方式，如果走TCP通道，ticket在997后
            Log.w(TAG, "[shark_vid_mode]fetchTicket(), 非阻塞模式，如果走TCP通道，ticket在997后");
            // Here the CSVIDBase object itself is sent with an SCVIDBase to receive into, and the
            // reply arrives already decoded as scAngelFish.
            sharkClient.settings.sendShark(Cmd_AppSend, csVidBase,
                    new SCVIDBase(), 0, new ISharkCallBack() {
                        @Override
                        public void onFinish(int scSashimiseqNo,
                                             int scAngelseqNo, int retCode, int dataRetCode,
                                             JceStruct scAngelFish) {
                            if (0 != retCode
                                    || 0 != dataRetCode
                                    || null == scAngelFish) {
                                Log.e(TAG, "[shark_e][shark_vid]fetchTicket(), " +
                                        "failed, retCode: " + retCode +
                                        " dataRetCode: " + dataRetCode);
                                // The first non-zero code wins: retCode 0 with dataRetCode 5 gives
                                // 5; both zero with a null reply gives -21000005; finish then
                                // simplifies it.
                                int exteriorCode = retCode != 0 ?
                                        retCode : (dataRetCode != 0 ? dataRetCode : -21000005);
                                callback.finish(exteriorCode, null);
                                return;
                            }
                            parseSCVIDBase((SCVIDBase) scAngelFish, callback, csVidBaseAndroid);
                        }
                    }, 60000L);
        }

    }

    /** @hide */
    public static void broadcastVidGot(
            Context context, String sharkPkg, int retCode, String vid) {
        try {
            // The action is suffixed with this app's package and the intent is limited to that
            // package and to receivers holding the shark permission; any exception is logged and
            // swallowed.
            String myProcessAction = String.format("action.vid.got:%s", context.getPackageName());
            Intent myProcessIntent = new Intent(myProcessAction);
            myProcessIntent.setPackage(context.getPackageName());
            myProcessIntent.putExtra("k.s.p", sharkPkg);
            myProcessIntent.putExtra("k.rc", retCode);
            myProcessIntent.putExtra("k.v", vid);
            context.sendBroadcast(myProcessIntent, Shark.getPermissionString());
        } catch (Throwable e) {
            Log.e(TAG, "[shark_w][shark_vid][shark_ipc]broadcastVidGot(): " + e, e);
        }
    }

    private void parseSCVIDBase(SCVIDBase scVidBase, TicketCallback callback, CSVIDBaseAndroidStruct info) {
        byte[] vidRespData2 = scVidBase.buffer;
        if (null == vidRespData2) {
            Log.w(TAG, "[shark_w][shark_vid]parseSCVIDBase(), scVidBase.buffer == null!");
            callback.finish(-21000700, null);
            return;
        }
        SCVIDBaseAndroid scVidBaseAndroidStruct = JceStructUtil
                .getJceStructInner(vidRespData2, new SCVIDBaseAndroid(), false);
        // An empty ticket is treated like a decode failure: same code, and nothing is saved.
        if (null == scVidBaseAndroidStruct
                || TextUtils.isEmpty(scVidBaseAndroidStruct.ticket)) {

            Log.w(TAG, "[shark_w][shark_vid]parseSCVIDBase(), " +
                    "parse ticket from scVidBase.buffer failed, " +
                    (null != scVidBaseAndroidStruct?
                            ("scVidBaseStruct.ticket is empty: " + scVidBaseAndroidStruct.ticket) :
                                    "scVidBaseStruct == null"));
            callback.finish(-21000700, null);
            return;
        }
        //ticket
        String ticket = scVidBaseAndroidStruct.ticket;
        Log.i(TAG, "[shark_vid]parseSCVIDBase(), succ, ticket: " + ticket);
        // 保存Ticket
        saveTicket(ticket, info, true);
        callback.finish(0, ticket);
    }

    /**
     * 保存ticket
     *
     */
    private void saveTicket(String ticket, CSVIDBaseAndroidStruct info, boolean success) {
        // Only null is skipped; an empty string is saved like any ticket.
        if (null == ticket) {
            return;
        }
        // Memory is updated before the outlet stores are written.
        myTicket = ticket;
        sharkClient.getOutlet().onSaveInfoOfVid(info);
        sharkClient.getOutlet().onSaveVidTicketToPhone(ticket, success);
        // Both stores receive the same ticket, yet the commonTicket field changes only through the
        // listener or refreshTickets.
        sharkClient.getOutlet().onSaveVidTicketToSdCard(ticket, success);
    }


    private Triple<Long, Integer, JceStruct> handleSCPushUpdatedTicket(
            int cmdId, long pushId, int scSashimiSeqNo, SCPushUpdatedTicket scVidPush) {

        Log.i(TAG, "[shark_push_handle][shark_vid_push]handleSCPushUpdatedTicket(), cmdId: " + cmdId +
                " pushId: " + pushId + " scSashimiSeqNo: " + scSashimiSeqNo +
                " 更新模式: " + (scVidPush.updateMode == 0 ? "无条件更新" : "字段变化才更新"));

        // 本地检查一下，如果不对的话再去请求服务器要
        int updateMode  = scVidPush.updateMode;
        // Mode 0 requests even when registration info is unchanged, mode 1 only when the checks
        // find a change, and any other mode does nothing; both pass checkFreq true, which skips
        // the frequency limit, and reason 1.
        if (updateMode == 0) {
            checkUpdateTicket(true, true, 1);
        } else if (updateMode == 1) {
            checkUpdateTicket(true, false, 1);
        }
        // Null means no reply is sent for the push.
        return null;
    }


    // 2.根据ticket请求openid
    /** @hide */
    private void fetchOpenIdWithTicket(final IVidCallback callback, final String ticket, SharkImpl sharkImpl) {
        Log.d(TAG, "[shark_w][shark_vid]fetchOpenIdWithTicket(), ticket: " + ticket);

        // The request carries only the ticket, with version 1.
        final CSVIDA req = new CSVIDA();
        req.ver = 1;
        req.ticket = ticket;

        // Sent through sharkImpl instead of sharkClient.settings, with the same 60000 ms timeout
        // as the ticket request.
        sharkImpl.sendShark(Cmd_CSVIDA, req, new SCVIDA(), 0,
                new ISharkCallBack() {

                    @Override
                    public void onFinish(int seqNo, int angelseqNo, int retCode,
                            int dataRetCode, JceStruct rsp) {
                        if (0 != retCode
                                || 0 != dataRetCode
                                || null == rsp) {
                            Log.w(TAG, "[shark_w][shark_vid_p]fetchOpenIdWithTicket(), failed: " +
                                    "\nticket            : " + ticket +
                                    "\nretCode        : " + retCode +
                                    "\ndataRetCode    : " + dataRetCode);
                            // There is no finish here and no broadcast. retCode is simplified in
                            // place, while dataRetCode is passed through unchanged; a missing reply
                            // with both codes 0 gives -21000005.
                            int exteriorCode = retCode != 0 ?
                                    ESharkCode.getSimpleCode(retCode) : (dataRetCode != 0 ? dataRetCode : -21000005);
                            callback.onCallback(exteriorCode, null);
                            return;
                        }
                        SCVIDA vidRsp = (SCVIDA)rsp;
                        Log.i(TAG, "[shark_w][shark_vid_p]fetchOpenIdWithTicket(), succ, " +
                                "parsed vid(openid): " + vidRsp.openId);
                        // The openid is handed over without being saved or broadcast.
                        callback.onCallback(0, vidRsp.openId);
                    }
                }, 60000L);
    }

    /** @hide */
    public static void broadcastTicketGot(
            Context context, String sharkPkg, int retCode, String ticket) {
        try {
            // Same shape as broadcastVidGot but with the ticket action and ticket extra; finish
            // and resetVid call it.
            String myProcessAction = String.format("action.tk.got:%s", context.getPackageName());
            Intent myProcessIntent = new Intent(myProcessAction);
            myProcessIntent.setPackage(context.getPackageName());
            myProcessIntent.putExtra("k.s.p", sharkPkg);
            myProcessIntent.putExtra("k.rc", retCode);
            myProcessIntent.putExtra("k.tk", ticket);
            context.sendBroadcast(myProcessIntent, Shark.getPermissionString());
        } catch (Throwable e) {
            Log.e(TAG, "[shark_w][shark_vid][shark_ipc]broadcastTicketGot(): " + e, e);
        }
    }

    /** @hide */
    public static void requestMainChannelRegisterTicket(Context context, String sharkPkg2) {
        try {
            Log.i(TAG, "[shark_vid][shark_ipc]requestMainChannelRegisterTicket()");
            String intentWord;
            // Carries only the shark package, with no code or value.
            intentWord = String.format("action.reg.tk:%s", context.getPackageName());
            Intent intent  = new Intent(intentWord);
            intent.setPackage(context.getPackageName());
            intent.putExtra("k.s.p", sharkPkg2);
            context.sendBroadcast(intent, Shark.getPermissionString());
        } catch (Throwable e) {
            Log.e(TAG,
                    "[shark_e][shark_vid][shark_ipc]requestMainChannelRegisterTicket(): " + e, e);
        }
    }
    
    /** @hide */
    public static void requestMainChannelVid(Context context, String sharkPkg2) {
        try {
            Log.i(TAG, "[shark_vid][shark_ipc]requestMainChannelRegisterTicket()");
            String intentWord;
            // Same shape as the register-ticket request but with the get-vid action.
            intentWord = String.format("action.get.vid:%s", context.getPackageName());
            Intent intent  = new Intent(intentWord);
            intent.setPackage(context.getPackageName());
            intent.putExtra("k.s.p", sharkPkg2);
            context.sendBroadcast(intent, Shark.getPermissionString());
        } catch (Throwable e) {
            Log.e(TAG,
                    "[shark_e][shark_vid][shark_ipc]requestMainChannelRegisterTicket(): " + e, e);
        }
    }
}
