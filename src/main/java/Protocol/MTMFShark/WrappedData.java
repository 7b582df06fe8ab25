/*
 * Wraps a nested ClientConfig and two byte arrays as JCE tags 0 to 2, each written only when
 * non-null. readFrom reads the same tags in order, using the static samples declared at the
 * bottom. The nested config is decoded by ClientConfig.readFrom, so its own defaults apply inside.
 */
package Protocol.MTMFShark;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class WrappedData
        extends JceStruct {
    public Protocol.MTMFShark.ClientConfig info = null;
    public byte[] payload = null;
    public byte[] extra = null;

    public WrappedData() {
    }

    @Override
    public void readFrom(JceInputStream paramJceInputStream) {
        // The sample's newInit gives a fresh ClientConfig whose pageSize starts at 20. A nested
        // config written with 20 omits tag 0 and still decodes to 20.
        this.info = ((Protocol.MTMFShark.ClientConfig) paramJceInputStream.read(defaultInfo, 0, false));
        this.payload = paramJceInputStream.read(defaultPayload, 1, false);
        this.extra = paramJceInputStream.read(defaultExtra, 2, false);
    }

    @Override
    public void writeTo(JceOutputStream paramJceOutputStream) {
        if (this.info != null) {
            paramJceOutputStream.write(this.info, 0);
        }
        if (this.payload != null) {
            paramJceOutputStream.write(this.payload, 1);
        }
        if (this.extra != null) {
            paramJceOutputStream.write(this.extra, 2);
        }
    }

    @Override
    public JceStruct newInit() {
        return new WrappedData();
    }

    /**
     * Shared samples set up at class load, before any readFrom. The one-byte arrays mark tags 1
     * and 2 as byte data.
     */
    static Protocol.MTMFShark.ClientConfig defaultInfo = new ClientConfig();
    static byte[] defaultPayload = new byte[1];
    static byte[] defaultExtra = new byte[1];

    static {
        defaultPayload[0] = 0;
        defaultExtra[0] = 0;
    }
}
