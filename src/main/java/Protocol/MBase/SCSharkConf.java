/*
 * Holds the keep-alive settings of the shark connection as a Jce struct with tags 0 to 9: a hash,
 * the delivering ConfInfo, intervals, a port list, a list of KeepAlivePolicy periods and two
 * connect flags. readFrom decodes the tags in order and writeTo emits the same tags, so a tag
 * number changed in one must be changed in the other and on the peer. The three object fields are
 * skipped on write when null, while every primitive is always written.
 */
package Protocol.MBase;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

/**
 * Keep-alive config of the shark connection, pushed by the server or built locally.
 */
public final class SCSharkConf extends JceStruct {
    public int hash = 0;
    public ConfInfo info = null;
    public int interval = 0;
    public int userKeepAlive = 0;
    public ArrayList<Integer> ports = null;
    public ArrayList<KeepAlivePolicy> policy = null;
    /**
     * Both flags start as true, so a stream that lacks tag 6 or 7 leaves them true on a fresh
     * instance.
     */
    public boolean connIfNotWifi = true;
    public boolean connIfScreenOff = true;
    public int reconnectInterval = 0;
    public int delayOnNetworkChanging = 0;

    /**
     * Static templates shared by every instance; the single element added to each list in the
     * static block only tells the reader which element type to decode for tags 4 and 5.
     */
    static ConfInfo defaultInfo = new ConfInfo();
    static ArrayList<Integer> defaultPorts = new ArrayList<>();
    static ArrayList<KeepAlivePolicy> defaultPolicy = new ArrayList<>();

    static {
        defaultPorts.add(0);
        defaultPolicy.add(new KeepAlivePolicy());
    }

    @Override
    public void readFrom(JceInputStream _is) {
        this.hash = _is.read(this.hash, 0, false);
        this.info = (ConfInfo) _is.read(defaultInfo, 1, false);
        this.interval = _is.read(this.interval, 2, false);
        this.userKeepAlive = _is.read(this.userKeepAlive, 3, false);
        this.ports = (ArrayList<Integer>) _is.read(defaultPorts, 4, false);
        this.policy = (ArrayList<KeepAlivePolicy>) _is.read(defaultPolicy, 5, false);
        this.connIfNotWifi = _is.read(this.connIfNotWifi, 6, false);
        this.connIfScreenOff = _is.read(this.connIfScreenOff, 7, false);
        this.reconnectInterval = _is.read(this.reconnectInterval, 8, false);
        this.delayOnNetworkChanging = _is.read(this.delayOnNetworkChanging, 9, false);
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.write(this.hash, 0);
        if (this.info != null) {
            _os.write(this.info, 1);
        }
        _os.write(this.interval, 2);
        _os.write(this.userKeepAlive, 3);
        if (this.ports != null) {
            _os.write(this.ports, 4);
        }
        if (this.policy != null) {
            _os.write(this.policy, 5);
        }
        _os.write(this.connIfNotWifi, 6);
        _os.write(this.connIfScreenOff, 7);
        _os.write(this.reconnectInterval, 8);
        _os.write(this.delayOnNetworkChanging, 9);
    }

    @Override
    public JceStruct newInit() {
        return new SCSharkConf();
    }
}
