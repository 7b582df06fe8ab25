/*
 * Encodes one command's record as eight numbers under tags 0 to 7: the task id and sequence number
 * as longs, then the command id, its sequence number, phase, action, confirmType and result as
 * ints. Every field is primitive, so writeTo emits all eight tags on each call, and readFrom keeps
 * a field's current value when its tag is absent, 0 on a fresh instance.
 */
package Protocol.MConch;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class ConchResult extends JceStruct {
    public long taskId = 0L;
    public long taskSeqno = 0L;
    public int cmdId = 0;
    public int conchSeqno = 0;
    public int phase = 0;
    public int action = 0;
    public int confirmType = 0;
    public int result = 0;

    @Override
    public void readFrom(JceInputStream _is) {
        this.taskId = _is.read(this.taskId, 0, false);
        this.taskSeqno = _is.read(this.taskSeqno, 1, false);
        this.cmdId = _is.read(this.cmdId, 2, false);
        this.conchSeqno = _is.read(this.conchSeqno, 3, false);
        this.phase = _is.read(this.phase, 4, false);
        this.action = _is.read(this.action, 5, false);
        this.confirmType = _is.read(this.confirmType, 6, false);
        this.result = _is.read(this.result, 7, false);
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.write(this.taskId, 0);
        _os.write(this.taskSeqno, 1);
        _os.write(this.cmdId, 2);
        _os.write(this.conchSeqno, 3);
        _os.write(this.phase, 4);
        _os.write(this.action, 5);
        _os.write(this.confirmType, 6);
        _os.write(this.result, 7);
    }

    @Override
    public JceStruct newInit() {
        return new ConchResult();
    }
}
