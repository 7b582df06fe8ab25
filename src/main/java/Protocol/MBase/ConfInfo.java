/*
 * Encodes two longs, taskNo as tag 0 and seqNo as tag 1, in the Jce format; SCSharkConf nests it
 * as tag 1.
 */
package Protocol.MBase;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * Task that delivered a shark config.
 */
public final class ConfInfo extends JceStruct {
    public long taskNo = 0L;
    public long seqNo = 0L;

    @Override
    public void readFrom(JceInputStream _is) {
        // Each read passes the current value as its default, so an absent optional tag leaves the
        // field as it was, 0 on a fresh instance.
        this.taskNo = _is.read(this.taskNo, 0, false);
        this.seqNo = _is.read(this.seqNo, 1, false);
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.write(this.taskNo, 0);
        _os.write(this.seqNo, 1);
    }

    @Override
    public JceStruct newInit() {
        return new ConfInfo();
    }
}
