/*
 * Encodes a single ticket string as tag 0, written only when non-null and read without a default;
 * it has no other fields.
 */
package Protocol.MVendorIDBase;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class SCVIDBaseAndroid extends JceStruct {
    public String ticket = "";

    @Override
    public void readFrom(JceInputStream _is) {
        this.ticket = _is.readString(0, false);
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        if (this.ticket != null) {
            _os.write(this.ticket, 0);
        }
    }

    @Override
    public JceStruct newInit() {
        return new SCVIDBaseAndroid();
    }
}
