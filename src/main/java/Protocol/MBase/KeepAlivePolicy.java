package Protocol.MBase;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * One keep-alive period: from start (seconds of the day) connect for keepAlive seconds, then stay closed connPan seconds.
 */
public final class KeepAlivePolicy extends JceStruct {
    public int start = 0;
    public int keepAlive = 0;
    public int connPan = 0;

    @Override
    public void readFrom(JceInputStream _is) {
        this.start = _is.read(this.start, 0, false);
        this.keepAlive = _is.read(this.keepAlive, 1, false);
        this.connPan = _is.read(this.connPan, 2, false);
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.write(this.start, 0);
        _os.write(this.keepAlive, 1);
        _os.write(this.connPan, 2);
    }

    @Override
    public JceStruct newInit() {
        return new KeepAlivePolicy();
    }
}
