/*
 * Describes one packet as eight JCE tags: a required type, optional numbers, byte body and
 * signature, a nested TimeStamp and a string map. readFrom scans tags 0 to 7 in the order writeTo
 * emits them. It uses the static samples at the bottom to tell the decoder each field's type.
 * RequestBundle decodes lists of these.
 */
package Protocol.MTMFShark;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.HashMap;
import java.util.Map;

public final class PacketHeader
        extends JceStruct {
    public int type = 0;
    public int flags = 0;
    public int seq = 0;
    public byte[] body = null;
    public Protocol.MTMFShark.TimeStamp timestamp = null;
    public byte[] signature = null;
    public int code = 0;
    /**
     * Left null by the constructor, so writeTo skips tag 7 until a map is assigned.
     */
    public Map<java.lang.String, java.lang.String> extras;

    public PacketHeader() {
        this.extras = null;
    }

    @Override
    public void readFrom(JceInputStream paramJceInputStream) {
        // Tag 0 is read with the required flag, so decoding throws when the type is absent. Every
        // later tag falls back instead.
        this.type = paramJceInputStream.read(this.type, 0, true);
        this.flags = paramJceInputStream.read(this.flags, 1, false);
        this.seq = paramJceInputStream.read(this.seq, 2, false);
        this.body = paramJceInputStream.read(defaultData, 3, false);
        this.timestamp = ((Protocol.MTMFShark.TimeStamp) paramJceInputStream.read(defaultTime, 4, false));
        this.signature = paramJceInputStream.read(defaultSign, 5, false);
        this.code = paramJceInputStream.read(this.code, 6, false);
        this.extras = ((Map) paramJceInputStream.read(defaultMap, 7, false));
    }

    @Override
    public void writeTo(JceOutputStream paramJceOutputStream) {
        // Written with no check, to match the required read. Even a type of 0 goes out, so tag 0
        // is always present for readers.
        paramJceOutputStream.write(this.type, 0);
        if (this.flags != 0) {
            paramJceOutputStream.write(this.flags, 1);
        }
        if (this.seq != 0) {
            paramJceOutputStream.write(this.seq, 2);
        }
        if (this.body != null) {
            paramJceOutputStream.write(this.body, 3);
        }
        if (this.timestamp != null) {
            paramJceOutputStream.write(this.timestamp, 4);
        }
        if (this.signature != null) {
            paramJceOutputStream.write(this.signature, 5);
        }
        if (this.code != 0) {
            paramJceOutputStream.write(this.code, 6);
        }
        if (this.extras != null) {
            paramJceOutputStream.write(this.extras, 7);
        }
    }

    @Override
    public JceStruct newInit() {
        return new PacketHeader();
    }

    /**
     * These samples are declared after the methods but are set up when the class loads, before any
     * readFrom call can use them.
     */
    static byte[] defaultData = new byte[1];
    static Protocol.MTMFShark.TimeStamp defaultTime;
    static byte[] defaultSign = new byte[1];
    /**
     * Its one entry tells the reader that tag 7 holds string keys and values.
     */
    static Map<String, String> defaultMap = new HashMap<>();

    static {
        defaultData[0] = 0;
        defaultTime = new Protocol.MTMFShark.TimeStamp();
        defaultSign[0] = 0;
        defaultMap.put("", "");
    }
}
