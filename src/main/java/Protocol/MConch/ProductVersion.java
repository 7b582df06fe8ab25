/*
 * Encodes a three-part version, pversion, cversion and hotfix, as int tags 0 to 2; SoftUpdateInfo
 * nests it as tag 2. All three are always written, and absent tags on read keep the current
 * values.
 */
package Protocol.MConch;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class ProductVersion extends JceStruct {
    public int pversion = 0;
    public int cversion = 0;
    public int hotfix = 0;

    @Override
    public void readFrom(JceInputStream _is) {
        this.pversion = _is.read(this.pversion, 0, false);
        this.cversion = _is.read(this.cversion, 1, false);
        this.hotfix = _is.read(this.hotfix, 2, false);
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.write(this.pversion, 0);
        _os.write(this.cversion, 1);
        _os.write(this.hotfix, 2);
    }

    @Override
    public JceStruct newInit() {
        return new ProductVersion();
    }
}
