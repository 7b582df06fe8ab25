package shark.tcp;

import Protocol.MTMFShark.PacketHeader;
import Protocol.MTMFShark.ServiceRequest;

import android.os.SystemClock;

import com.tencent.tmf.shark.api.ISharkOutlet;
import com.tencent.tmf.shark.api.Shark;
import com.tencent.tmf.shark.api.SharkCommonConst;
import com.tencent.tmf.shark.utils.AlarmHelper;
import com.tencent.tmf.shark.utils.Log;

import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The TCP channel: one connection, opened while the keep-alive strategy holds it and closed when
 * the strategy lets go, kept alive by heartbeats and reopened after a passive close. Connecting and
 * writing run one at a time on a single worker thread.
 */
public class TcpNetworkManager implements NetworkInfoProvider, TcpConnection.ConnectionListener,
        KeepAliveStrategy.StrategyHost, HeartBeatStrategy.HeartBeatCallback, HeartBeatStrategy.HeartBeatConfig {
    private static final String TAG = "TcpNetworkManager";

    private static final int Cmd_HeartBeat = 999;
    private static final long HEARTBEAT_TIMEOUT_MILLIS = 30000L;

    /**
     * Told when a send cannot go out over TCP, so it may be retried another way.
     */
    public interface FailureListener {
        void onFailed(MessageSender.SendTask task, int errCode);
    }

    private final ISharkOutlet outlet;
    private final ChannelRouter.SendListener listener;
    private final FailureListener failureListener;
    private final MessageSender sender;
    private final TcpConnection connection;
    private final KeepAliveStrategy keepAlive;
    private final HeartBeatStrategy heartBeat;
    private final AlarmTaskManager reconnectAlarm;
    private final String reconnectAction;
    private final ExecutorService worker = Executors.newSingleThreadExecutor();
    /**
     * elapsedRealtime of the last connect, for MessageSender.getValidClientIp.
     */
    private volatile long connectTime;

    public TcpNetworkManager(ISharkOutlet outlet, NetworkTypes networkTypes, ChannelRouter.SendListener listener,
            FailureListener failureListener, MessageSender sender) {
        this.outlet = outlet;
        this.listener = listener;
        this.failureListener = failureListener;
        this.sender = sender;
        this.connection = new TcpConnection(Shark.getAppContext(), this, this, sender);
        this.keepAlive = new KeepAliveStrategy(outlet, this);
        this.heartBeat = new HeartBeatStrategy(Shark.getAppContext(), this, this);
        this.reconnectAlarm = new AlarmTaskManager(new AlarmHelper(sender.settings.config.alarmType));
        this.reconnectAction = sender.settings.getInstanceId() + "_action.tcp.rc";
    }

    public void start() {
        keepAlive.scheduleStart();
    }

    public void stop() {
        keepAlive.scheduleStop();
    }

    public boolean isConnected() {
        return connection.isConnected();
    }

    public boolean shouldPreferTcp() {
        return connection.isConnected();
    }

    /**
     * HTTP got through, so the network is up: reopen the connection if the strategy holds it.
     */
    public void onHttpChannelSucc() {
        if (keepAlive.getRefCount() > 0 && !connection.isConnected()) {
            ensureConnect();
        }
    }

    /**
     * In fast boot mode the connection is opened now and held for at least lifeTimeMillis.
     */
    public void refresh(boolean fastBoot, long lifeTimeMillis) {
        if (fastBoot) {
            keepAlive.extendConnectOnSend((int) lifeTimeMillis);
            ensureConnect();
        }
    }

    /**
     * Connects if needed and writes the task. A failure goes to the FailureListener with its code
     * moved into -40000000; a sent request, not a heartbeat, holds the connection for the
     * keep-after-send time.
     */
    public void send2(final MessageSender.SendTask task) {
        worker.execute(new BaseRunnable("tcp-send") {
            @Override
            protected void doWork() {
                int ret = connectIfNeed();
                if (ret == 0) {
                    String clientIp = sender.settings.isIpPassThroughEnabled() ? sender.getValidClientIp(connectTime) : "";
                    byte[] data = sender.createSendBytesWithTag(task, true, sender.getGuid(), outlet, clientIp);
                    ret = data == null ? -21 : connection.send(task, data);
                }
                if (ret < 0) {
                    ret -= 40000000;
                }
                sender.reportEvent(task, 41, ret, 0);
                if (ret != 0) {
                    Log.w(TAG, "[shark_w][shark_tcp]send2(), failed: " + ret + " seqNo: " + task.seqNo);
                    failureListener.onFailed(task, ret);
                    return;
                }
                task.sent = true;
                if (!task.hello) {
                    keepAlive.extendConnectOnSend(0);
                    heartBeat.reset();
                }
            }
        });
    }

    private int connectIfNeed() {
        if (connection.isConnected()) {
            return 0;
        }
        try {
            return connection.connect(false);
        } catch (IllegalArgumentException e) {
            Log.w(TAG, "[shark_w][shark_tcp]connect(), no address: " + e);
            return -10;
        }
    }

    @Override
    public void fillHostPorts(HostPortList main, HostPortList backup) {
        SharkImpl settings = sender.settings;
        ArrayList<String> ipv4 = new ArrayList<>(settings.getTcpDomainPorts2());
        ipv4.addAll(settings.getTcpIPPorts2());
        ArrayList<String> ipv6 = new ArrayList<>(settings.getTcpDomainPortsIPv6());
        ipv6.addAll(settings.getTcpIPPortsIPv62());
        int rule = getIpStackRule();
        boolean ipv6First = rule == SharkCommonConst.IPSTACK_IPV6_FIRST || rule == SharkCommonConst.IPSTACK_IPV6_ONLY;
        main.addHostPortStrings(ipv6First ? ipv6 : ipv4, ipv6First);
        if (rule == SharkCommonConst.IPSTACK_IPV6_FIRST || rule == SharkCommonConst.IPSTACK_IPV4_FIRST) {
            backup.addHostPortStrings(ipv6First ? ipv4 : ipv6, !ipv6First);
        }
        if (main.hostPorts.isEmpty()) {
            main.addHostPorts(backup.hostPorts);
            backup.hostPorts.clear();
        }
    }

    @Override
    public int getIpStackRule() {
        return NetworkTypes.getIpStackRule(sender.settings);
    }

    @Override
    public void onConnected() {
        connectTime = SystemClock.elapsedRealtime();
        reconnectAlarm.cancelAlarmTask(reconnectAction);
        outlet.onTcpChannelConnected();
        heartBeat.start();
    }

    /**
     * Replies and pushes alike go to MessageSender, which finds the task from the reply itself.
     */
    @Override
    public void onData(byte[] data) {
        listener.onSendResult(true, 0, data, null);
    }

    @Override
    public void onError(int errorCode, Object errorObject) {
        Log.w(TAG, "[shark_w][shark_tcp]onError(), " + errorCode + ": " + errorObject);
    }

    /**
     * Passive closes only; while the strategy holds the connection it is reopened after the
     * configured reconnect interval.
     */
    @Override
    public void onClosed(int errorCode, Object errorObject) {
        outlet.onTcpChannelClosed();
        heartBeat.stop("closed: " + errorCode);
        if (sender.settings.config.autoReconnectEnable && keepAlive.getRefCount() > 0) {
            reconnectAlarm.setAlarmTask(reconnectAction, keepAlive.getSharkConf().reconnectInterval * 1000L, new Runnable() {
                @Override
                public void run() {
                    ensureConnect();
                }
            });
        }
    }

    @Override
    public void closeConnection() {
        worker.execute(new BaseRunnable("tcp-close") {
            @Override
            protected void doWork() {
                reconnectAlarm.cancelAlarmTask(reconnectAction);
                heartBeat.stop("keep alive end");
                if (connection.isConnected()) {
                    connection.close(false, false);
                    outlet.onTcpChannelClosed();
                }
            }
        });
    }

    @Override
    public void ensureConnect() {
        worker.execute(new BaseRunnable("tcp-connect") {
            @Override
            protected void doWork() {
                int ret = connectIfNeed();
                if (ret != 0) {
                    Log.w(TAG, "[shark_w][shark_tcp]ensureConnect(), failed: " + ret);
                }
            }
        });
    }

    @Override
    public void onKeepAliveOpened() {
        ensureConnect();
    }

    @Override
    public SharkImpl getConfig() {
        return sender.settings;
    }

    @Override
    public int getHeartBeatIntervalSeconds() {
        return keepAlive.getSharkConf().interval;
    }

    /**
     * A heartbeat is one hello byte that the server echoes; the echo completes the task through
     * the cmd state. Without an echo before the timeout the connection is taken as broken.
     */
    @Override
    public void onHeartBeat2() {
        if (!connection.isConnected()) {
            return;
        }
        PacketHeader header = new PacketHeader();
        header.type = Cmd_HeartBeat;
        header.flags = SequenceProvider.getInstance().nextSeqNo();
        ArrayList<PacketHeader> headers = new ArrayList<>();
        headers.add(header);
        final MessageSender.SendTask task = new MessageSender.SendTask(0, false, true, false, 0L, headers, new MessageSender.SendCallback() {
            @Override
            public void onResult(boolean tcpChannel, int retCode, int seqNo, ArrayList<ServiceRequest> responses) {
                sender.settings.getPushChannel().removeCmdState((byte) 0);
                if (retCode != 0) {
                    Log.w(TAG, "[shark_w][shark_hb]heartbeat failed: " + retCode + ", close connection");
                    connection.close(true, false);
                }
            }
        }, HEARTBEAT_TIMEOUT_MILLIS);
        sender.settings.getPushChannel().putCmdState(task.helloCode, task.seqNo);
        sender.sendSharkAsync(task);
    }
}
