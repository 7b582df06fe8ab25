/*
 * Encodes two ints, retCode as tag 0 and res as tag 1; both are always written, and each keeps its
 * current value when its tag is absent on read.
 */
package Protocol.MMGR;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class SCDCheckRes extends JceStruct {
    public int retCode = 0;
    public int res = 0;

    @Override
    public void readFrom(JceInputStream _is) {
        this.retCode = _is.read(this.retCode, 0, false);
        this.res = _is.read(this.res, 1, false);
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.write(this.retCode, 0);
        _os.write(this.res, 1);
    }

    @Override
    public JceStruct newInit() {
        return new SCDCheckRes();
    }
}
