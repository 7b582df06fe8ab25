/*
 * Wraps a list of ConchResult entries as tag 0 of a Jce struct; writeTo emits the list only when
 * it is non-null.
 */
package Protocol.MConch;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class CSConchResults extends JceStruct {
    public ArrayList<ConchResult> conchResultList = null;

    /**
     * The one empty ConchResult added below only tells the reader which element type tag 0 holds;
     * it is static and shared.
     */
    static ArrayList<ConchResult> defaultConchResultList = new ArrayList<>();

    static {
        defaultConchResultList.add(new ConchResult());
    }

    @Override
    public void readFrom(JceInputStream _is) {
        this.conchResultList = (ArrayList<ConchResult>) _is.read(defaultConchResultList, 0, false);
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        if (this.conchResultList != null) {
            _os.write(this.conchResultList, 0);
        }
    }

    @Override
    public JceStruct newInit() {
        return new CSConchResults();
    }
}
