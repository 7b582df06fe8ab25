/*
 * Encodes the client header as a Jce struct with tags 0 to 11, mixing strings, ints, a long
 * accountId and a nested VidTicket. readFrom and writeTo use the same tag for each field, so a tag
 * change must be made in both and on the peer. Strings and the ticket are written only when
 * non-null, while the numbers are always written, so a null string drops its tag from the stream
 * rather than sending an empty value.
 */
package Protocol.MCommon;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * Client facts sent along with each request bundle.
 */
public final class CommonHeader extends JceStruct {
    public String sessionId = "";
    public int buildNo = 0;
    public int apn = 0;
    public int netType = 0;
    public int authType = 0;
    public String guid = "";
    public long accountId = 0L;
    public int bootType = 0;
    public String wsGuid = "";
    public VidTicket vidTicket = null;
    public String ext1 = "";
    public String clientIp = "";

    /**
     * Template that tells the reader to decode tag 9 as a VidTicket; it is shared by all
     * instances.
     */
    static VidTicket defaultVidTicket = new VidTicket();

    @Override
    public void readFrom(JceInputStream _is) {
        // Strings are read without a default, unlike the numeric fields, which keep their current
        // value when their tag is missing.
        this.sessionId = _is.readString(0, false);
        this.buildNo = _is.read(this.buildNo, 1, false);
        this.apn = _is.read(this.apn, 2, false);
        this.netType = _is.read(this.netType, 3, false);
        this.authType = _is.read(this.authType, 4, false);
        this.guid = _is.readString(5, false);
        this.accountId = _is.read(this.accountId, 6, false);
        this.bootType = _is.read(this.bootType, 7, false);
        this.wsGuid = _is.readString(8, false);
        this.vidTicket = (VidTicket) _is.read(defaultVidTicket, 9, false);
        this.ext1 = _is.readString(10, false);
        this.clientIp = _is.readString(11, false);
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        if (this.sessionId != null) {
            _os.write(this.sessionId, 0);
        }
        _os.write(this.buildNo, 1);
        _os.write(this.apn, 2);
        _os.write(this.netType, 3);
        _os.write(this.authType, 4);
        if (this.guid != null) {
            _os.write(this.guid, 5);
        }
        _os.write(this.accountId, 6);
        _os.write(this.bootType, 7);
        if (this.wsGuid != null) {
            _os.write(this.wsGuid, 8);
        }
        if (this.vidTicket != null) {
            _os.write(this.vidTicket, 9);
        }
        if (this.ext1 != null) {
            _os.write(this.ext1, 10);
        }
        if (this.clientIp != null) {
            _os.write(this.clientIp, 11);
        }
    }

    @Override
    public JceStruct newInit() {
        return new CommonHeader();
    }
}
