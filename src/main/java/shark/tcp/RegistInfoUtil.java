/*
 * Registers this client with the server to obtain a guid, and keeps that guid in a volatile field
 * mirrored in the outlet's storage. The constructor drops a guid tied to a different server type
 * and then loads the stored one. registerGuid builds a single registration packet and sends it
 * through the MessageSender; on a valid reply it saves the guid together with the info it was
 * registered under. checkUpdate compares that saved info with the current info to decide whether
 * to register again. The static helpers notify the package's other components through
 * permission-restricted broadcasts.
 */
package shark.tcp;

import Protocol.MShark.CSRegist;
import Protocol.MTMFShark.PacketHeader;
import Protocol.MTMFShark.ServiceRequest;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.tencent.tmf.shark.api.ISharkOutlet;
import com.tencent.tmf.shark.api.JceStructUtil;
import com.tencent.tmf.shark.api.Shark;
import com.tencent.tmf.shark.api.SharkCommonConst;
import com.tencent.tmf.shark.utils.Log;
import com.tencent.tmf.shark.utils.TimeUtil;

import java.util.ArrayList;

/**
 * GUID registration: the client sends its registration info and the server answers with the guid
 * in a CodeMessageReplyStruct. The guid is kept in memory and in the outlet's storage.
 */
public class RegistInfoUtil {
    private static final String TAG = "RegistInfoUtil";

    /**
     * Sent as the packet's type and passed back as the cmdId argument of GuidCallback.onFinish.
     */
    private static final int Cmd_Regist = 782;

    /**
     * Unforced update checks run at most once a day.
     */
    private static final int CHECK_INTERVAL_S = 24 * 60 * 60;

    private final Context context;
    private final MessageSender sender;
    private final ISharkOutlet outlet;
    /**
     * Volatile, so a guid written by the send callback is seen by other threads without locking;
     * an empty string means cleared.
     */
    private volatile String guid;

    public interface GuidCallback {
        void onFinish(int seqNo, int cmdId, int retCode, String guid);
    }

    /**
     * A guid registered with another server type is not valid here and is dropped.
     */
    public RegistInfoUtil(Context context, MessageSender sender, int serverType) {
        this.context = context;
        this.sender = sender;
        this.outlet = sender.getOutlet();
        // Runs before refreshGuid, so the guid is loaded only after any clearing, and the new
        // server type is recorded for later checks.
        if (outlet.onGetLastServerType() != serverType) {
            clearGuid();
            outlet.onSaveLastServerType(serverType);
        }
        refreshGuid();
    }

    public String getGuid() {
        return guid;
    }

    public boolean isGuidMissing() {
        // Both null and empty count as missing.
        return TextUtils.isEmpty(guid);
    }

    public void refreshGuid() {
        guid = outlet.onGetGuidFromPhone();
    }

    public void clearGuid() {
        Log.i(TAG, "[shark_guid]clearGuid()");
        guid = "";
        // Persisted as empty with the second argument false, the same call saveGuid makes with its
        // same flag.
        outlet.onSaveGuidToPhone("", false);
    }

    /**
     * Drops the guid and tells listeners, so the next send registers a new one.
     */
    public void checkGuid() {
        clearGuid();
        broadcastGuidGot(context, sender.settings.config.sharkPkg, 0, "");
    }

    /**
     * Registers again when the registration info differs from the one saved with the guid.
     * Without force this is checked at most once per CHECK_INTERVAL_S.
     */
    public void checkUpdate(boolean force, GuidCallback callback) {
        // Without a guid there is nothing to update, so this method never starts a first
        // registration.
        if (isGuidMissing()) {
            return;
        }
        long now = System.currentTimeMillis();
        if (!force && !TimeUtil.isOverInterval(now, outlet.onGetGuidUpdateCheckTimeMillis(), CHECK_INTERVAL_S)) {
            return;
        }
        // Saved before the comparison, so an unchanged info still restarts the daily interval.
        outlet.onSaveGuidUpdateCheckTimeMillis(now);
        CSRegist saved = outlet.onGetInfoSavedOfGuid();
        // A missing saved info counts as changed; for example, buildNo 10 saved and 11 now leads
        // to a new registration.
        if (saved != null && !isRegistInfoChanged(RegistrationHelper.getRegistInfo(outlet), saved)) {
            return;
        }
        Log.i(TAG, "[shark_guid]checkUpdate(), info changed, register again, saved: " + toLogString(saved));
        registerGuid(callback);
    }

    public void registerGuid(final GuidCallback callback) {
        final CSRegist info = RegistrationHelper.getRegistInfo(outlet);
        // One sequence number ties together the header flags, the push-channel task and the
        // callback.
        final int seqNo = SequenceProvider.getInstance().nextSeqNo();
        PacketHeader header = new PacketHeader();
        header.type = Cmd_Regist;
        header.flags = seqNo;
        header.body = JceStructUtil.jceStructToUTF8ByteArray(info);
        ArrayList<PacketHeader> headers = new ArrayList<>();
        headers.add(header);
        Log.i(TAG, "[shark_guid]registerGuid(), info: " + toLogString(info));
        sender.settings.getPushChannel().beginTask(seqNo, Cmd_Regist, -1L, null);
        sender.scheduleGuidSend(headers, new MessageSender.SendCallback() {
            @Override
            public void onResult(boolean tcpChannel, int retCode, int respSeqNo, ArrayList<ServiceRequest> responses) {
                String newGuid = null;
                if (retCode == 0) {
                    // A null or empty response list is treated as no response.
                    ServiceRequest response = responses == null || responses.isEmpty() ? null : responses.get(0);
                    CodeMessageReplyStruct reply = response == null || response.data == null ? null
                            : JceStructUtil.getJceStructInner(response.data, new CodeMessageReplyStruct(), false);
                    // The checks run in order and the first failing one sets retCode; only a reply
                    // with code 0 and a non-empty message yields a guid.
                    if (response == null) {
                        retCode = -21002600;
                    } else if (response.offset != 0) {
                        // A non-zero offset is passed on as the result code itself.
                        retCode = response.offset;
                    } else if (response.count != 0) {
                        retCode = -21300000;
                    } else if (reply == null || reply.code != 0 || TextUtils.isEmpty(reply.message)) {
                        retCode = -21000700;
                    } else {
                        newGuid = reply.message;
                        // Saved only on full success; on any failure the current guid stays as it
                        // is.
                        saveGuid(newGuid, info);
                    }
                }
                Log.i(TAG, "[shark_guid]registerGuid(), retCode: " + retCode + " guid: " + newGuid);
                // With a callback, ending the push-channel task is not done here; without one, the
                // task is ended right away.
                if (callback != null) {
                    callback.onFinish(seqNo, Cmd_Regist, retCode, newGuid);
                } else {
                    sender.settings.getPushChannel().endTask(seqNo);
                }
            }
        });
    }

    private void saveGuid(String newGuid, CSRegist info) {
        // Compared before the field is overwritten, so same tells whether the server returned the
        // guid already held.
        boolean same = newGuid.equals(guid);
        guid = newGuid;
        outlet.onSaveGuidToPhone(newGuid, same);
        outlet.onSaveGuidToSdCard(newGuid, same);
        // The info is stored with the guid, so checkUpdate can later detect a change.
        outlet.onSaveInfoOfGuid(info);
    }

    public static boolean isRegistInfoChanged(CSRegist real, CSRegist saved) {
        // Only these four fields decide the result, and TextUtils.equals treats two nulls as
        // equal.
        return !TextUtils.equals(real.lc, saved.lc) || !TextUtils.equals(real.channel, saved.channel)
                || real.buildNo != saved.buildNo || !TextUtils.equals(real.version, saved.version);
    }

    public static String toLogString(CSRegist info) {
        if (info == null) {
            return "null";
        }
        return "{lc=" + info.lc + ", channel=" + info.channel + ", buildNo=" + info.buildNo + ", version=" + info.version + "}";
    }

    /**
     * Tells every shark instance of this package, in any process, the result of a registration.
     */
    public static void broadcastGuidGot(Context context, String sharkPkg, int retCode, String guid) {
        try {
            // The action carries the app's package name, and the intent is limited to that package
            // and to receivers holding the permission.
            Intent intent = new Intent(String.format(SharkCommonConst.ACTION_GUID_GOT_FORMAT, context.getPackageName()));
            intent.setPackage(context.getPackageName());
            intent.putExtra(SharkCommonConst.KEY_SHARK_PKG, sharkPkg);
            intent.putExtra(SharkCommonConst.KEY_RETCODE, retCode);
            intent.putExtra(SharkCommonConst.KEY_GUID, guid);
            context.sendBroadcast(intent, Shark.getPermissionString());
        } catch (Throwable e) {
            // Any failure is logged and swallowed, so a broadcast problem never reaches the
            // caller.
            Log.e(TAG, "[shark_w][shark_guid][shark_ipc]broadcastGuidGot(): " + e, e);
        }
    }

    /**
     * Asks the main instance of this shark package to register the guid.
     */
    public static void requestMainChannelRegisterGuid(Context context, String sharkPkg) {
        try {
            Intent intent = new Intent(String.format(SharkCommonConst.ACTION_REQUEST_REG_GUID_FORMAT, context.getPackageName()));
            intent.setPackage(context.getPackageName());
            intent.putExtra(SharkCommonConst.KEY_SHARK_PKG, sharkPkg);
            context.sendBroadcast(intent, Shark.getPermissionString());
        } catch (Throwable e) {
            Log.e(TAG, "[shark_e][shark_guid][shark_ipc]requestMainChannelRegisterGuid(): " + e, e);
        }
    }
}
