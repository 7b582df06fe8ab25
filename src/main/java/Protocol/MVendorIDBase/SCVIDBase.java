/*
 * Carries one opaque byte array as tag 0, omitted on write when null; this class does not decode
 * the inner struct.
 */
package Protocol.MVendorIDBase;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * buffer holds an encoded SCVIDBaseAndroid.
 */
public final class SCVIDBase extends JceStruct {
    public byte[] buffer = null;

    /**
     * One-byte template marking tag 0 as a byte array for the reader.
     */
    static byte[] defaultBuffer = new byte[1];

    @Override
    public void readFrom(JceInputStream _is) {
        this.buffer = _is.read(defaultBuffer, 0, false);
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        if (this.buffer != null) {
            _os.write(this.buffer, 0);
        }
    }

    @Override
    public JceStruct newInit() {
        return new SCVIDBase();
    }
}
