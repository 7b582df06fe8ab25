/*
 * JCE response holding a return code at tag 0 and a list of ResultItem at tag 1, both optional.
 * TagReporter switches on retCode and, for -1003, forwards the code of the first item.
 */
package app.prefs;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class CustomTagResponse extends JceStruct {

    public int retCode = 0;

    public ArrayList<ResultItem> items = null;

    @Override
    public JceStruct newInit() {
        return new CustomTagResponse();
    }

    @Override
    public void readFrom(JceInputStream _is) {
        // If tag 0 is absent, retCode keeps its current value of 0, which TagReporter handles as
        // success.
        this.retCode = _is.read(this.retCode, 0, false);
        this.items = (ArrayList<ResultItem>) _is.read(defaultItems, 1, false);
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        // A zero retCode is not written, and a reader recovers it through that same 0 default.
        if (this.retCode != 0) {
            _os.write(this.retCode, 0);
        }
        if (null != this.items) {
            _os.write(this.items, 1);
        }
    }

    static ArrayList<ResultItem> defaultItems;

    static {

        // A single default ResultItem lets the template tell the decoder the element struct type.
        CustomTagResponse.defaultItems = new ArrayList<ResultItem>();
        ResultItem item = new ResultItem();
        defaultItems.add(item);
    }
}
