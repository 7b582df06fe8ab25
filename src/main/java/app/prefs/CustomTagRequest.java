/*
 * JCE request with a required int type at tag 0 and an optional string-to-string map at tag 1.
 * TagReporter sends one key/value pair, with type 1 for a set and 2 for a delete.
 */
package app.prefs;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.HashMap;
import java.util.Map;

public final class CustomTagRequest extends JceStruct {

    public int type = 0;

    public Map<String, String> extras = null;

    @Override
    public JceStruct newInit() {
        return new CustomTagRequest();
    }

    @Override
    public void readFrom(JceInputStream _is) {
        this.type = _is.read(this.type, 0, true);
        // defaultExtras is only the type template telling the decoder that tag 1 maps strings to
        // strings.
        this.extras = (Map<String, String>) _is.read(defaultExtras, 1, false);

    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.write(this.type, 0);
        // A null map is omitted, which the optional read at tag 1 allows.
        if (null != this.extras) {
            _os.write(this.extras, 1);
        }
    }

    static Map<String, String> defaultExtras;
    static {

        // One empty-string pair is enough for the template to carry both key and value types.
        defaultExtras = new HashMap<String, String>();

        defaultExtras.put("", "");
    }
}
