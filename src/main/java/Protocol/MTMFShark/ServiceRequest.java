/*
 * Describes one service call under JCE tags 0 to 10: a required version, paging counters, byte
 * payload and checksum, a nested UserIdentity, flags, a name and a string map. writeTo always
 * emits version and offset, and skips other zero numbers and null references. readFrom walks the
 * same tags in order, with the static samples as type guides. ServiceBatch decodes lists of these.
 */
package Protocol.MTMFShark;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.HashMap;
import java.util.Map;

public final class ServiceRequest
        extends JceStruct {
    public int version = 0;
    public int page = 0;
    public int size = 0;
    public int offset = 0;
    public int count = 0;
    public byte[] data = null;
    public Protocol.MTMFShark.UserIdentity info = null;
    public byte[] checksum = null;
    public int flags = 0;
    public String name = "";
    public Map<String, String> extras = null;

    public ServiceRequest() {
    }

    static byte[] defaultBytes = new byte[1];
    /**
     * Type sample for tag 6. The reader builds the nested UserIdentity through newInit and fills
     * it with UserIdentity.readFrom.
     */
    static Protocol.MTMFShark.UserIdentity defaultInfo = new UserIdentity();
    static byte[] defaultSign = new byte[1];
    /**
     * One entry marks tag 10 as a string-to-string map for the reader.
     */
    static Map<String, String> defaultMap = new HashMap<>();

    static {
        defaultBytes[0] = 0;
        defaultSign[0] = 0;
        defaultMap.put("", "");
    }

    @Override
    public void readFrom(JceInputStream paramJceInputStream) {
        // Required: a stream without tag 0 makes readFrom throw rather than keep the current
        // version.
        this.version = paramJceInputStream.read(this.version, 0, true);
        this.page = paramJceInputStream.read(this.page, 1, false);
        this.size = paramJceInputStream.read(this.size, 2, false);
        this.offset = paramJceInputStream.read(this.offset, 3, false);
        this.count = paramJceInputStream.read(this.count, 4, false);
        this.data = paramJceInputStream.read(defaultBytes, 5, false);
        this.info = ((Protocol.MTMFShark.UserIdentity) paramJceInputStream.read(defaultInfo, 6, false));
        this.checksum = paramJceInputStream.read(defaultSign, 7, false);
        this.flags = paramJceInputStream.read(this.flags, 8, false);
        this.name = paramJceInputStream.readString(9, false);
        this.extras = ((Map) paramJceInputStream.read(defaultMap, 10, false));
    }

    @Override
    public void writeTo(JceOutputStream paramJceOutputStream) {
        // Unconditional, to match the required read. A version of 0 still produces tag 0.
        paramJceOutputStream.write(this.version, 0);
        if (this.page != 0) {
            paramJceOutputStream.write(this.page, 1);
        }
        if (this.size != 0) {
            paramJceOutputStream.write(this.size, 2);
        }
        // offset is written even at 0, so tag 3 is always present. By contrast, page, size and
        // count at 0 are left out and read back as 0 on a fresh instance.
        paramJceOutputStream.write(this.offset, 3);
        if (this.count != 0) {
            paramJceOutputStream.write(this.count, 4);
        }
        if (this.data != null) {
            paramJceOutputStream.write(this.data, 5);
        }
        if (this.info != null) {
            paramJceOutputStream.write(this.info, 6);
        }
        if (this.checksum != null) {
            paramJceOutputStream.write(this.checksum, 7);
        }
        if (this.flags != 0) {
            paramJceOutputStream.write(this.flags, 8);
        }
        if (this.name != null) {
            paramJceOutputStream.write(this.name, 9);
        }
        if (this.extras != null) {
            paramJceOutputStream.write(this.extras, 10);
        }
    }

    @Override
    public JceStruct newInit() {
        return new ServiceRequest();
    }
}
