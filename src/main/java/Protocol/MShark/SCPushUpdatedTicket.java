/*
 * Encodes a single int, updateMode, as tag 0; it is always written, and when the tag is missing on
 * read the field keeps its current value, 0 for a new instance.
 */
package Protocol.MShark;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * updateMode 0: update the ticket unconditionally, 1: only if the registration info changed.
 */
public final class SCPushUpdatedTicket extends JceStruct {
    public int updateMode = 0;

    @Override
    public void readFrom(JceInputStream _is) {
        this.updateMode = _is.read(this.updateMode, 0, false);
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.write(this.updateMode, 0);
    }

    @Override
    public JceStruct newInit() {
        return new SCPushUpdatedTicket();
    }
}
