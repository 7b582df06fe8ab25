/*
 * Bundles a nested Metrics with two byte arrays as JCE tags 0, 1 and 2. Each field is written only
 * when non-null. readFrom passes static sample objects that tell the decoder which type to expect
 * at each tag.
 */
package Protocol.MTMFShark;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class MetricsWrapper
        extends JceStruct {
    public Protocol.MTMFShark.Metrics metrics = null;
    public byte[] data = null;
    public byte[] extra = null;

    public MetricsWrapper() {
    }

    /**
     * Shared by all instances and used as the type sample for tag 0. The nested Metrics is built
     * through newInit and filled by Metrics.readFrom.
     */
    static Protocol.MTMFShark.Metrics defaultMetrics = new Metrics();
    /**
     * One-byte arrays that mark tags 1 and 2 as byte data for the reader. The static block sets
     * their single byte to 0.
     */
    static byte[] defaultBytes1 = new byte[1];
    static byte[] defaultBytes2 = new byte[1];

    static {
        defaultBytes1[0] = 0;
        defaultBytes2[0] = 0;
    }

    @Override
    public void readFrom(JceInputStream paramJceInputStream) {
        this.metrics = ((Protocol.MTMFShark.Metrics) paramJceInputStream.read(defaultMetrics, 0, false));
        this.data = paramJceInputStream.read(defaultBytes1, 1, false);
        this.extra = paramJceInputStream.read(defaultBytes2, 2, false);
    }

    @Override
    public void writeTo(JceOutputStream paramJceOutputStream) {
        if (this.metrics != null) {
            paramJceOutputStream.write(this.metrics, 0);
        }
        if (this.data != null) {
            paramJceOutputStream.write(this.data, 1);
        }
        if (this.extra != null) {
            paramJceOutputStream.write(this.extra, 2);
        }
    }

    @Override
    public JceStruct newInit() {
        return new MetricsWrapper();
    }
}
