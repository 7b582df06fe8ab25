/*
 * Wraps one long under JCE tag 0, written only when non-zero. A missing tag leaves the current
 * value, so 0 is sent as absent and decodes back to 0. PacketHeader nests it at tag 4.
 */
package Protocol.MTMFShark;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class TimeStamp
        extends JceStruct {
    public long time = 0L;

    public TimeStamp() {
    }

    @Override
    public void readFrom(JceInputStream paramJceInputStream) {
        this.time = paramJceInputStream.read(this.time, 0, false);
    }

    @Override
    public void writeTo(JceOutputStream paramJceOutputStream) {
        if (this.time != 0L) {
            paramJceOutputStream.write(this.time, 0);
        }
    }

    @Override
    public JceStruct newInit() {
        return new TimeStamp();
    }
}
