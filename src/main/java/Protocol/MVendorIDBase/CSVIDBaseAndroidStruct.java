/*
 * Encodes a nested CSRegist under tag 0, three ticket strings under tags 1 to 3 and an int
 * updatereason under tag 4. Every object field is written only when non-null, while updatereason
 * is always written; readFrom reads the same tags in the same order.
 */
package Protocol.MVendorIDBase;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class CSVIDBaseAndroidStruct extends JceStruct {
    public Protocol.MShark.CSRegist csRegist = null;
    public String myTicket = "";
    public String commonTicket = "";
    public String tdid_ticket = "";
    public int updatereason = 0;

    /**
     * Fully qualified because CSRegist lives in Protocol.MShark; this shared instance only tells
     * the reader how to decode tag 0.
     */
    static Protocol.MShark.CSRegist defaultCsRegist = new Protocol.MShark.CSRegist();

    @Override
    public void readFrom(JceInputStream _is) {
        this.csRegist = (Protocol.MShark.CSRegist) _is.read(defaultCsRegist, 0, false);
        this.myTicket = _is.readString(1, false);
        this.commonTicket = _is.readString(2, false);
        this.tdid_ticket = _is.readString(3, false);
        this.updatereason = _is.read(this.updatereason, 4, false);
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        if (this.csRegist != null) {
            _os.write(this.csRegist, 0);
        }
        if (this.myTicket != null) {
            _os.write(this.myTicket, 1);
        }
        if (this.commonTicket != null) {
            _os.write(this.commonTicket, 2);
        }
        if (this.tdid_ticket != null) {
            _os.write(this.tdid_ticket, 3);
        }
        _os.write(this.updatereason, 4);
    }

    @Override
    public JceStruct newInit() {
        return new CSVIDBaseAndroidStruct();
    }
}
