/*
 * Encodes a single long, taskNo, as tag 0; it is always written, and an absent tag on read keeps
 * the current value.
 */
package Protocol.MMGR;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class CSDCheckData extends JceStruct {
    public long taskNo = 0L;

    @Override
    public void readFrom(JceInputStream _is) {
        this.taskNo = _is.read(this.taskNo, 0, false);
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.write(this.taskNo, 0);
    }

    @Override
    public JceStruct newInit() {
        return new CSDCheckData();
    }
}
