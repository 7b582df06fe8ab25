package conch;

/**
 * The conch that a revoke conch (cmdId 1701) names: its cmdId and conchSeqno.
 */
public class RevokeTaskInfo {
    public int mRevokeCmdId;
    public int mRevokeConchSeqno;

    public RevokeTaskInfo(int revokeCmdId, int revokeConchSeqno) {
        this.mRevokeCmdId = revokeCmdId;
        this.mRevokeConchSeqno = revokeConchSeqno;
    }
}
