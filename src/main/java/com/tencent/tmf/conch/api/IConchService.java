package com.tencent.tmf.conch.api;

import Protocol.MConch.Conch;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.tencent.tmf.base.api.utils.ConvertUtil;

import java.util.List;

import conch.RevokeTaskInfo;

public interface IConchService {

    void pullConch();

    /**
     * The listener registered for conchCmdId receives the pulled conch, or null when none came.
     */
    void pullConch(int conchCmdId);

    void registerConchPush(int conchCmdId, IConchPushListener listener);

    void registerConchPush(List<Integer> conchCmdIds, IConchPushListener listener);

    void unRegisterConchPush(int conchCmdId);

    void unRegisterConchPush(List<Integer> conchCmdIds);

    List<Integer> registeredCmdIds();

    void reportConchResult(long taskId, long taskSeqno, int cmdId, int conchSeqno, int phase, int result);

    void reportConchResult(long taskId, long taskSeqno, int cmdId, int conchSeqno, int phase, int result, String traceId);

    class ConchPushInfo {
        public long mTaskId;
        public long mTaskSeqno;
        public Conch mConch;
        public String mTraceId;
        /**
         * Set only for a revoke conch (cmdId 1701): the conch it revokes.
         */
        public RevokeTaskInfo mRevokeInfo;

        public ConchPushInfo(long taskId, long taskSeqno, Conch conch, String traceId) {
            this.mTaskId = taskId;
            this.mTaskSeqno = taskSeqno;
            this.mConch = conch;
            this.mTraceId = traceId;
        }

        /**
         * JCE-encodes the push as a hex string for the conch cache. Returns null when it cannot
         * be encoded.
         */
        public static String conchPushInfo2String(ConchPushInfo info) {
            try {
                JceOutputStream os = new JceOutputStream();
                os.setServerEncoding("UTF-8");
                os.write(info.mTaskId, 0);
                os.write(info.mTaskSeqno, 1);
                os.write(info.mConch, 2);
                if (info.mTraceId != null) {
                    os.write(info.mTraceId, 3);
                }
                os.write(info.mRevokeInfo != null, 4);
                if (info.mRevokeInfo != null) {
                    os.write(info.mRevokeInfo.mRevokeCmdId, 5);
                    os.write(info.mRevokeInfo.mRevokeConchSeqno, 6);
                }
                return ConvertUtil.bytesToHexString(os.toByteArray());
            } catch (Throwable e) {
                return null;
            }
        }

        /**
         * The inverse of conchPushInfo2String. Returns null for a string that does not decode.
         */
        public static ConchPushInfo string2ConchPushInfo(String str) {
            try {
                JceInputStream is = new JceInputStream(ConvertUtil.hexStringToByte(str));
                is.setServerEncoding("UTF-8");
                long taskId = is.read(0L, 0, true);
                long taskSeqno = is.read(0L, 1, true);
                Conch conch = (Conch) is.read(new Conch(), 2, true);
                ConchPushInfo info = new ConchPushInfo(taskId, taskSeqno, conch, is.readString(3, false));
                if (is.read(false, 4, false)) {
                    info.mRevokeInfo = new RevokeTaskInfo(is.read(0, 5, false), is.read(0, 6, false));
                }
                return info;
            } catch (Throwable e) {
                return null;
            }
        }
    }

    abstract class IConchPushListener {
        /**
         * 0, or the error of the last pull for this listener's cmdId.
         */
        public int mErrorCode;

        public abstract void onRecvPush(ConchPushInfo pushInfo);
    }
}
