/*
 * Pairs a long user id with a user name as JCE tags 0 and 1, and is nested by ServiceRequest at
 * tag 6. writeTo skips a zero id and a null name. readFrom reads both back in tag order, using the
 * current id as the fallback.
 */
package Protocol.MTMFShark;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class UserIdentity
        extends JceStruct {
    public long userId = 0L;
    public String userName = "";

    public UserIdentity() {
    }

    @Override
    public void readFrom(JceInputStream paramJceInputStream) {
        this.userId = paramJceInputStream.read(this.userId, 0, false);
        this.userName = paramJceInputStream.readString(1, false);
    }

    @Override
    public void writeTo(JceOutputStream paramJceOutputStream) {
        if (this.userId != 0L) {
            paramJceOutputStream.write(this.userId, 0);
        }
        if (this.userName != null) {
            paramJceOutputStream.write(this.userName, 1);
        }
    }

    @Override
    public JceStruct newInit() {
        return new UserIdentity();
    }
}
