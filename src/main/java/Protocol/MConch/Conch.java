/*
 * Encodes one command as a Jce struct: its command id and sequence number, an opaque params byte
 * array, and optional TimeCtrl and TipsInfo structs under tags 2 to 4. The byte array and both
 * structs are written only when non-null, so a decoded command may carry any mix of them. The two
 * ints are always written.
 */
package Protocol.MConch;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * One command of a conch task; params holds the command's own encoded struct.
 */
public final class Conch extends JceStruct {
    public int cmdId = 0;
    public int conchSeqno = 0;
    public byte[] params = null;
    public TimeCtrl time = null;
    public TipsInfo tips = null;

    /**
     * A one-byte array and two fresh structs serve as type templates for tags 2 to 4, shared by
     * every instance.
     */
    static byte[] defaultParams = new byte[1];
    static TimeCtrl defaultTime = new TimeCtrl();
    static TipsInfo defaultTips = new TipsInfo();

    @Override
    public void readFrom(JceInputStream _is) {
        this.cmdId = _is.read(this.cmdId, 0, false);
        this.conchSeqno = _is.read(this.conchSeqno, 1, false);
        this.params = _is.read(defaultParams, 2, false);
        this.time = (TimeCtrl) _is.read(defaultTime, 3, false);
        this.tips = (TipsInfo) _is.read(defaultTips, 4, false);
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.write(this.cmdId, 0);
        _os.write(this.conchSeqno, 1);
        if (this.params != null) {
            _os.write(this.params, 2);
        }
        if (this.time != null) {
            _os.write(this.time, 3);
        }
        if (this.tips != null) {
            _os.write(this.tips, 4);
        }
    }

    @Override
    public JceStruct newInit() {
        return new Conch();
    }
}
