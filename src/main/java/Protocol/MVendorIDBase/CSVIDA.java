/*
 * Has the same layout as VidTicket: an int ver as tag 0 and a ticket string as tag 1, the string
 * written only when non-null.
 */
package Protocol.MVendorIDBase;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class CSVIDA extends JceStruct {
    public int ver = 0;
    public String ticket = "";

    @Override
    public void readFrom(JceInputStream _is) {
        this.ver = _is.read(this.ver, 0, false);
        // The ticket is read without a default, unlike ver.
        this.ticket = _is.readString(1, false);
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.write(this.ver, 0);
        if (this.ticket != null) {
            _os.write(this.ticket, 1);
        }
    }

    @Override
    public JceStruct newInit() {
        return new CSVIDA();
    }
}
