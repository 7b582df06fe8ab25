/*
 * Encodes an int ver as tag 0 and an opaque byte array as tag 1; the array is written only when
 * non-null. This class does not encode any inner struct itself, so buffer must already hold the
 * bytes when writeTo runs.
 */
package Protocol.MVendorIDBase;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * buffer holds an encoded CSVIDBaseAndroidStruct.
 */
public final class CSVIDBase extends JceStruct {
    public int ver = 0;
    public byte[] buffer = null;

    /**
     * One-byte template telling the reader that tag 1 is a byte array.
     */
    static byte[] defaultBuffer = new byte[1];

    @Override
    public void readFrom(JceInputStream _is) {
        this.ver = _is.read(this.ver, 0, false);
        this.buffer = _is.read(defaultBuffer, 1, false);
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.write(this.ver, 0);
        if (this.buffer != null) {
            _os.write(this.buffer, 1);
        }
    }

    @Override
    public JceStruct newInit() {
        return new CSVIDBase();
    }
}
