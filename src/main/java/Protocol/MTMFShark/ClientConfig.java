/*
 * Holds paging and client settings as nine JCE tags, 0 to 8, written and read in the same
 * ascending order. writeTo drops numbers equal to their initial values and strings that are null.
 * readFrom passes each current number as the fallback for a missing tag, so a dropped number comes
 * back unchanged on a fresh instance.
 */
package Protocol.MTMFShark;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class ClientConfig
        extends JceStruct {
    /**
     * Starts at 20, not 0, and writeTo compares against 20. A size of 20 writes nothing for tag 0,
     * and a fresh reader keeps 20. A size of 50 is written and read back as 50.
     */
    public int pageSize = 20;
    public String cursor = "";
    public int total = 0;
    public String token = "";
    public int sortType = 0;
    public int level = 0;
    public int mode = 0;
    public String appVersion = "";
    public String platform = "";

    public ClientConfig() {
    }

    @Override
    public void readFrom(JceInputStream paramJceInputStream) {
        this.pageSize = paramJceInputStream.read(this.pageSize, 0, false);
        this.cursor = paramJceInputStream.readString(1, false);
        this.total = paramJceInputStream.read(this.total, 2, false);
        this.token = paramJceInputStream.readString(3, false);
        this.sortType = paramJceInputStream.read(this.sortType, 4, false);
        this.level = paramJceInputStream.read(this.level, 5, false);
        this.mode = paramJceInputStream.read(this.mode, 6, false);
        this.appVersion = paramJceInputStream.readString(7, false);
        this.platform = paramJceInputStream.readString(8, false);
    }

    @Override
    public void writeTo(JceOutputStream paramJceOutputStream) {
        if (20 != this.pageSize) {
            paramJceOutputStream.write(this.pageSize, 0);
        }
        // Strings start non-null, so each one is written unless a caller sets it to null.
        if (this.cursor != null) {
            paramJceOutputStream.write(this.cursor, 1);
        }
        if (this.total != 0) {
            paramJceOutputStream.write(this.total, 2);
        }
        if (this.token != null) {
            paramJceOutputStream.write(this.token, 3);
        }
        // sortType is written even when it is 0, unlike every other number here, so tag 4 is
        // always present in the output.
        paramJceOutputStream.write(this.sortType, 4);
        if (this.level != 0) {
            paramJceOutputStream.write(this.level, 5);
        }
        if (this.mode != 0) {
            paramJceOutputStream.write(this.mode, 6);
        }
        if (this.appVersion != null) {
            paramJceOutputStream.write(this.appVersion, 7);
        }
        if (this.platform != null) {
            paramJceOutputStream.write(this.platform, 8);
        }
    }

    @Override
    public JceStruct newInit() {
        return new ClientConfig();
    }
}
