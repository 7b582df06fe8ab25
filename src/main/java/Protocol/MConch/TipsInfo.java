/*
 * Encodes type and askType as int tags 0 and 2, with a title string as tag 1 between them; the
 * title is skipped on write when null, the ints never are. Conch nests this struct as its tag 4.
 */
package Protocol.MConch;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class TipsInfo extends JceStruct {
    public int type = 0;
    public String title = "";
    public int askType = 0;

    @Override
    public void readFrom(JceInputStream _is) {
        this.type = _is.read(this.type, 0, false);
        this.title = _is.readString(1, false);
        this.askType = _is.read(this.askType, 2, false);
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.write(this.type, 0);
        if (this.title != null) {
            _os.write(this.title, 1);
        }
        _os.write(this.askType, 2);
    }

    @Override
    public JceStruct newInit() {
        return new TipsInfo();
    }
}
