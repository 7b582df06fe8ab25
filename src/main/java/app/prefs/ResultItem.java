/*
 * JCE struct of a text at tag 0 and an int code at tag 1, both optional. TagReporter reads the
 * code of the first item in a -1003 response.
 */
package app.prefs;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class ResultItem extends JceStruct {

    public String text = "";

    public int code = 0;

    @Override
    public JceStruct newInit() {
        return new ResultItem();
    }

    @Override
    public void readFrom(JceInputStream _is) {
        this.text = _is.readString(0, false);
        this.code = _is.read(this.code, 1, false);

    }

    @Override
    public void writeTo(JceOutputStream _os) {
        if (null != this.text) {
            _os.write(this.text, 0);
        }
        // A zero code is omitted, and the optional read's default of 0 restores it.
        if (this.code != 0) {
            _os.write(this.code, 1);
        }
    }
}
