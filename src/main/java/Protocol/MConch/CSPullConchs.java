/*
 * Encodes one int, cmdId, as tag 0; it is always written and keeps its current value when the tag
 * is absent on read.
 */
package Protocol.MConch;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class CSPullConchs extends JceStruct {
    public int cmdId = 0;

    @Override
    public void readFrom(JceInputStream _is) {
        this.cmdId = _is.read(this.cmdId, 0, false);
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.write(this.cmdId, 0);
    }

    @Override
    public JceStruct newInit() {
        return new CSPullConchs();
    }
}
