/*
 * Both codec methods are empty, so an instance encodes to nothing and decoding fills nothing;
 * newInit still returns a fresh instance.
 */
package Protocol.MConch;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * Reply to CSConchPushResult; it carries no fields.
 */
public final class SCConchPushResult extends JceStruct {
    @Override
    public void readFrom(JceInputStream _is) {
    }

    @Override
    public void writeTo(JceOutputStream _os) {
    }

    @Override
    public JceStruct newInit() {
        return new SCConchPushResult();
    }
}
