/*
 * Encodes a list of strings as tag 0, written only when non-null.
 */
package Protocol.MConch;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class NewCommonConchArgs extends JceStruct {
    public ArrayList<String> newParam = null;

    /**
     * The empty string added in the static block tells the reader that tag 0 holds String
     * elements; the list is shared by every instance.
     */
    static ArrayList<String> defaultNewParam = new ArrayList<>();

    static {
        defaultNewParam.add("");
    }

    @Override
    public void readFrom(JceInputStream _is) {
        this.newParam = (ArrayList<String>) _is.read(defaultNewParam, 0, false);
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        if (this.newParam != null) {
            _os.write(this.newParam, 0);
        }
    }

    @Override
    public JceStruct newInit() {
        return new NewCommonConchArgs();
    }
}
