/*
 * Carries a list of ConchTask entries as tag 0, the same layout as SCPullConchs; the list is
 * written only when non-null.
 */
package Protocol.MConch;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class SCPushConchs extends JceStruct {
    public ArrayList<ConchTask> conchTaskList = null;

    /**
     * The single empty ConchTask added below marks tag 0 as a list of ConchTask for the reader.
     */
    static ArrayList<ConchTask> defaultConchTaskList = new ArrayList<>();

    static {
        defaultConchTaskList.add(new ConchTask());
    }

    @Override
    public void readFrom(JceInputStream _is) {
        this.conchTaskList = (ArrayList<ConchTask>) _is.read(defaultConchTaskList, 0, false);
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        if (this.conchTaskList != null) {
            _os.write(this.conchTaskList, 0);
        }
    }

    @Override
    public JceStruct newInit() {
        return new SCPushConchs();
    }
}
