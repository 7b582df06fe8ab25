/*
 * Groups a code, status, a common header, a list of PacketHeader items, a name, a message and a
 * long timestamp under JCE tags 0 to 6. writeTo skips zero numbers and null references. readFrom
 * reads the same tags back with the current numbers as fallbacks. Nested values are decoded by
 * their own readFrom through the samples at the bottom.
 */
package Protocol.MTMFShark;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class RequestBundle
        extends JceStruct {
    public int code = 0;
    public int status = 0;
    public Protocol.MCommon.CommonHeader header = null;
    public ArrayList<Protocol.MTMFShark.PacketHeader> items = null;
    public String name = "";
    public String message = "";
    public long timestamp = 0L;

    public RequestBundle() {
    }

    @Override
    public void readFrom(JceInputStream paramJceInputStream) {
        this.code = paramJceInputStream.read(this.code, 0, false);
        this.status = paramJceInputStream.read(this.status, 1, false);
        this.header = ((Protocol.MCommon.CommonHeader) paramJceInputStream.read(defaultHeader, 2, false));
        // The list sample holds one PacketHeader, from which the reader learns the element type.
        // Each element goes through PacketHeader.readFrom, so one item lacking its required type
        // tag makes the whole read fail.
        this.items = ((ArrayList) paramJceInputStream.read(defaultItems, 3, false));
        this.name = paramJceInputStream.readString(4, false);
        this.message = paramJceInputStream.readString(5, false);
        this.timestamp = paramJceInputStream.read(this.timestamp, 6, false);
    }

    @Override
    public void writeTo(JceOutputStream paramJceOutputStream) {
        if (this.code != 0) {
            paramJceOutputStream.write(this.code, 0);
        }
        if (this.status != 0) {
            paramJceOutputStream.write(this.status, 1);
        }
        if (this.header != null) {
            paramJceOutputStream.write(this.header, 2);
        }
        if (this.items != null) {
            paramJceOutputStream.write(this.items, 3);
        }
        if (this.name != null) {
            paramJceOutputStream.write(this.name, 4);
        }
        if (this.message != null) {
            paramJceOutputStream.write(this.message, 5);
        }
        // A long compared against 0L. A zero timestamp writes nothing for tag 6, and a fresh
        // reader keeps 0.
        if (this.timestamp != 0L) {
            paramJceOutputStream.write(this.timestamp, 6);
        }
    }

    @Override
    public JceStruct newInit() {
        return new RequestBundle();
    }

    static Protocol.MCommon.CommonHeader defaultHeader = new Protocol.MCommon.CommonHeader();
    /**
     * Needs its one element: without it the reader has no element type for tag 3.
     */
    static ArrayList<Protocol.MTMFShark.PacketHeader> defaultItems = new ArrayList<Protocol.MTMFShark.PacketHeader>();

    static {
        defaultItems.add(new Protocol.MTMFShark.PacketHeader());
    }
}
