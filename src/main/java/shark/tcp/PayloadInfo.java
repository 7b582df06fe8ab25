/*
 * Jce struct holding a string content under tag 0 and an int type under tag 1, both optional.
 */
package shark.tcp;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class PayloadInfo extends JceStruct {
    public String content = "";
    public int type = 0;

    @Override
    public JceStruct newInit() {
        return new PayloadInfo();
    }

    @Override
    public void readFrom(JceInputStream stream) {
        this.content = stream.readString(0, false);
        this.type = stream.read(this.type, 1, false);
    }

    @Override
    public void writeTo(JceOutputStream stream) {
        if (this.content != null) {
            stream.write(this.content, 0);
        }

        // A zero type is not written; readFrom passes the current type as default, so it reads
        // back unchanged.
        if (this.type != 0) {
            stream.write(this.type, 1);
        }

    }
}
