/*
 * Encodes one string, openId, as tag 0; writeTo omits the tag when it is null, and readFrom reads
 * it without a default.
 */
package Protocol.MVendorIDBase;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class SCVIDA extends JceStruct {
    public String openId = "";

    @Override
    public void readFrom(JceInputStream _is) {
        this.openId = _is.readString(0, false);
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        if (this.openId != null) {
            _os.write(this.openId, 0);
        }
    }

    @Override
    public JceStruct newInit() {
        return new SCVIDA();
    }
}
