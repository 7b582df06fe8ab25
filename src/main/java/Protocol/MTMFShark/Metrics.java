/*
 * Packs four integers under JCE tags 0 to 3. readFrom uses each field's current value as the
 * fallback for a missing tag. newInit supplies fresh instances when a Metrics is nested in another
 * struct, as in MetricsWrapper.
 */
package Protocol.MTMFShark;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class Metrics
        extends JceStruct {
    public int firstValue = 0;
    public int secondValue = 0;
    public int thirdValue = 0;
    public int fourthValue = 0;

    public Metrics() {
    }

    @Override
    public void readFrom(JceInputStream paramJceInputStream) {
        this.firstValue = paramJceInputStream.read(this.firstValue, 0, false);
        this.secondValue = paramJceInputStream.read(this.secondValue, 1, false);
        this.thirdValue = paramJceInputStream.read(this.thirdValue, 2, false);
        this.fourthValue = paramJceInputStream.read(this.fourthValue, 3, false);
    }

    @Override
    public void writeTo(JceOutputStream paramJceOutputStream) {
        if (this.firstValue != 0) {
            paramJceOutputStream.write(this.firstValue, 0);
        }
        // secondValue is written unconditionally, so tag 1 appears even for 0. The other three
        // values are skipped at 0 and come back as 0 on a fresh instance through the read
        // fallback.
        paramJceOutputStream.write(this.secondValue, 1);
        if (this.thirdValue != 0) {
            paramJceOutputStream.write(this.thirdValue, 2);
        }
        if (this.fourthValue != 0) {
            paramJceOutputStream.write(this.fourthValue, 3);
        }
    }

    @Override
    public JceStruct newInit() {
        return new Metrics();
    }
}
