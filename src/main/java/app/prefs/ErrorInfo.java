/*
 * JCE struct pairing an int code (tag 0) with a message string (tag 1), both optional on read. The
 * code is written only when non-zero and the message whenever it is non-null.
 */
package app.prefs;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class ErrorInfo extends JceStruct {

    public int code = 0;

    public String message = "";

    @Override
    public JceStruct newInit() {
        return new ErrorInfo();
    }

    @Override
    public void readFrom(JceInputStream _is) {
        this.code = _is.read(this.code, 0, false);
        this.message = _is.readString(1, false);

    }

    @Override
    public void writeTo(JceOutputStream _os) {
        // Omitting a zero code loses nothing, since the optional read defaults to the field's 0.
        if (this.code != 0) {
            _os.write(this.code, 0);
        }
        if (null != this.message) {
            _os.write(this.message, 1);
        }
    }
}
