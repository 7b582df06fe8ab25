/*
 * Groups a task id and sequence number with the list of Conch commands it carries under tag 2;
 * SCPullConchs and SCPushConchs both carry lists of this struct. The command list is written only
 * when non-null.
 */
package Protocol.MConch;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class ConchTask extends JceStruct {
    public long taskId = 0L;
    public long taskSeqno = 0L;
    public ArrayList<Conch> conchList = null;

    /**
     * Holds one empty Conch so the reader knows tag 2 is a list of Conch.
     */
    static ArrayList<Conch> defaultConchList = new ArrayList<>();

    static {
        defaultConchList.add(new Conch());
    }

    @Override
    public void readFrom(JceInputStream _is) {
        this.taskId = _is.read(this.taskId, 0, false);
        this.taskSeqno = _is.read(this.taskSeqno, 1, false);
        this.conchList = (ArrayList<Conch>) _is.read(defaultConchList, 2, false);
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.write(this.taskId, 0);
        _os.write(this.taskSeqno, 1);
        if (this.conchList != null) {
            _os.write(this.conchList, 2);
        }
    }

    @Override
    public JceStruct newInit() {
        return new ConchTask();
    }
}
