/*
 * Holds a string-to-string map and an integer flag word as JCE tags 0 and 1. readFrom and writeTo
 * visit the tags in the same ascending order, so an instance can be written and read back, and
 * newInit lets an enclosing reader create fresh instances.
 */
package Protocol.MTMFShark;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.HashMap;
import java.util.Map;

public final class Attributes
        extends JceStruct {
    public Map<String, String> attributes = null;
    public int flags = 0;

    public Attributes() {
    }

    /**
     * Type sample for tag 0. Its one entry tells the reader that the keys and values are strings.
     */
    static Map<String, String> defaultMap = new HashMap<>();

    static {
        defaultMap.put("", "");
    }

    @Override
    public void readFrom(JceInputStream paramJceInputStream) {
        this.attributes = ((Map<String, String>) paramJceInputStream.read(defaultMap, 0, false));
        this.flags = paramJceInputStream.read(this.flags, 1, false);
    }

    @Override
    public void writeTo(JceOutputStream paramJceOutputStream) {
        if (this.attributes != null) {
            paramJceOutputStream.write(this.attributes, 0);
        }
        if (this.flags != 0) {
            paramJceOutputStream.write(this.flags, 1);
        }
    }

    @Override
    public JceStruct newInit() {
        return new Attributes();
    }
}
