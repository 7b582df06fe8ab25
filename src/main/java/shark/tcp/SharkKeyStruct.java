/*
 * A JCE struct that carries an optional byte array at tag 0 and an optional Attributes payload at
 * tag 1. readFrom passes the static defaults to the stream reader as type templates, and neither
 * field is required. writeTo writes only the fields that are non-null, so a null field is simply
 * absent from the encoded bytes.
 */
package shark.tcp;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import Protocol.MTMFShark.Attributes;

public final class SharkKeyStruct extends JceStruct {

    static byte[] defaultBytes;
    static Attributes defaultPayload;

    static {
        defaultBytes = new byte[1];
        defaultBytes[0] = 0;
        defaultPayload = new Attributes();
    }

    public byte[] data = null;
    public Attributes payload = null;

    @Override
    public JceStruct newInit() {
        return new SharkKeyStruct();
    }

    @Override
    public void readFrom(JceInputStream _bis) {
        data = _bis.read(defaultBytes, 0, false);
        payload = (Attributes) _bis.read(defaultPayload, 1, false);
    }

    @Override
    public void writeTo(JceOutputStream _bos) {
        if (data != null) {
            _bos.write(data, 0);
        }
        if (payload != null) {
            _bos.write(payload, 1);
        }
    }
}
