/*
 * Encodes one int, validEndTime, as tag 0; it is always written, and a missing tag on read leaves
 * the current value, 0 on a fresh instance.
 */
package Protocol.MConch;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * validEndTime is in seconds; 0 means no end.
 */
public final class TimeCtrl extends JceStruct {
    public int validEndTime = 0;

    @Override
    public void readFrom(JceInputStream _is) {
        this.validEndTime = _is.read(this.validEndTime, 0, false);
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.write(this.validEndTime, 0);
    }

    @Override
    public JceStruct newInit() {
        return new TimeCtrl();
    }
}
