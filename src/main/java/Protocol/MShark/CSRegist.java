/*
 * Encodes lc, channel and version strings as tags 0, 1 and 3 around an int buildNo at tag 2;
 * CSVIDBaseAndroidStruct nests it as tag 0. Each string is written only when non-null and buildNo
 * always, so a null string drops its tag from the stream rather than writing an empty value.
 */
package Protocol.MShark;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * Registration info of a client, filled from the shark outlet.
 */
public final class CSRegist extends JceStruct {
    public String lc = "";
    public String channel = "";
    public int buildNo = 0;
    public String version = "";

    @Override
    public void readFrom(JceInputStream _is) {
        this.lc = _is.readString(0, false);
        this.channel = _is.readString(1, false);
        this.buildNo = _is.read(this.buildNo, 2, false);
        this.version = _is.readString(3, false);
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        if (this.lc != null) {
            _os.write(this.lc, 0);
        }
        if (this.channel != null) {
            _os.write(this.channel, 1);
        }
        _os.write(this.buildNo, 2);
        if (this.version != null) {
            _os.write(this.version, 3);
        }
    }

    @Override
    public JceStruct newInit() {
        return new CSRegist();
    }
}
