/*
 * Opens and closes the long-lived connection on a daily timetable of policies, where each policy
 * gives a start second of the day, an open period and a closed period. scheduleStart posts a start
 * message to a handler on the shark looper. startKeepAlive registers a receiver for the cycle and
 * close alarm actions and runs execRule, which picks the policy for the current second and opens
 * the connection through the host. It then sets a close alarm after keepAlive seconds and a
 * next-cycle alarm after keepAlive + connPan seconds, and the receiver turns those alarm
 * broadcasts back into handler messages. Rule opens and sends that extend the connection share one
 * reference count, and the host closes the connection only when that count falls to zero.
 */
package shark.tcp;

import Protocol.MBase.KeepAlivePolicy;
import Protocol.MBase.SCSharkConf;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Message;
import android.os.PowerManager;

import com.tencent.tmf.shark.api.ISharkOutlet;
import com.tencent.tmf.shark.api.Shark;
import com.tencent.tmf.shark.utils.AlarmHelper;
import com.tencent.tmf.shark.utils.Log;
import com.tencent.tmf.shark.utils.net.NetworkUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 长连接保活策略类
 * <br/>
 * 每一条策略包含连接开始(start, 相对当天0点的秒数)、保持连接时长(keepAlive)、关闭连接时长(connPan)三部分，
 * 按当前时段的策略周期性地打开和关闭长连接。<br/>
 * 发包后可按 userKeepAlive 配置延长连接一段时间再关闭。
 */
public class KeepAliveStrategy {

    /**
     * Owner of the real connection: closeConnection is called when refCount reaches zero,
     * ensureConnect when a start arrives while already running, onKeepAliveOpened after each rule
     * open, and getConfig supplies the alarm type, instance id, looper and fallback values.
     */
    public interface StrategyHost {
        void closeConnection();
        void ensureConnect();
        void onKeepAliveOpened();
        SharkImpl getConfig();
    }

    private StrategyHost host;

    /**
     * Created in the constructor on the shark looper; keepOnSend and keepAliveRunning are only
     * read and written inside callbacks run by this handler, so those steps run one at a time.
     */
    private Handler handler;

    private static final int MSG_CLOSE_NOW = 5; // 停止保活
    private static final int MSG_START_KEEP_ALIVE = 4; // 开始保活

    /**
     * These three codes drive one rule cycle; cancelOldAction removes all three so that no
     * leftover open, close or cycle runs after a new cycle or a stop.
     */
    private static final int MSG_EXE_RULE_OPEN = 1;  // 打开长连接部分
    private static final int MSG_EXE_RULE_CLOSE = 2; // 关闭当前的长链
    private static final int MSG_EXE_RULE_CYCLE = 3; // 处理下一个周期

    /**
     * Posted 5 s after the keep-after-send alarm fires; the close it triggers happens only if
     * keepOnSend is still set when it is handled.
     */
    private static final int MSG_EXTEND_CONN_ON_SEND = 10; // 被动续期连接。发完包后一段时间后关闭连接。

    private ISharkOutlet outlet;

    /**
     * Wraps the same AlarmHelper but is used only for the keep-after-send alarm keyed by
     * keepAliveAction, while rule alarms go through alarm with broadcast actions.
     */
    private AlarmTaskManager scheduler;


    /**
     * Each hold adds one through markKeepAlive (a rule open, or the first send in an extension
     * window) and each release takes one through tryCloseConnection. Example: rule open gives 1, a
     * send gives 2, and the rule close gives 1, so the connection stays up; the send timeout then
     * gives 0, and the connection closes.
     */
    private AtomicInteger refCount = new AtomicInteger(0);  // 连接引用计数
    /**
     * True while a send extension holds one count, so many sends inside one window add only a
     * single count.
     */
    private boolean keepOnSend = false; // 被动续期连接

    /**
     * Makes a second start only call ensureConnect, and makes a stop that comes without a start do
     * nothing.
     */
    private boolean keepAliveRunning = false;


    /**
     * Null until the first getSharkConf call; onSharkConfPush replaces it under the same lock.
     */
    private SCSharkConf conf; // 策略配置，可为云上下发的策略也可为本地策略
    /**
     * Runs when the scheduler alarm fires. It does not close the connection itself: it posts a
     * handler message 5000 ms later, so the release and the keepOnSend reset run on the handler
     * thread, and a send within those 5 s removes the message.
     */
    private Runnable keepAliveAlarm = new BaseRunnable() { // 发包续期超时后，延时关闭连接
        @Override
        public void doWork() {
            handler.sendEmptyMessageDelayed(MSG_EXTEND_CONN_ON_SEND, 5000);
            Log.i(TAG, "[shark_tcp][shark_conf][shark_alarm] keep after send timeout(by alarm), delay "
                    + (5000/1000) + "s by handler");
        }
    };

    // 保存alarm检查时的action
    private String cycleAction;
    /**
     * Each action is prefixed with the instance id, so two instances in one process keep separate
     * alarms. Only cycleAction and closeAction are registered with the receiver; keepAliveAction
     * is just the scheduler key.
     */
    private String closeAction;
    private String keepAliveAction;

    private AlarmHelper alarm; // 利用系统闹钟功能实现定时切换长连
    private Context context; // 外部context
    private PowerManager powerManager; // 电源管理器
    private static final String TAG = "KeepAliveStrategy";

    /**
     * 构造函数
     */
    public KeepAliveStrategy(ISharkOutlet outlet, StrategyHost host) {

        this.context = Shark.getAppContext();
        this.outlet = outlet;
        this.host = host;

        // The host config has to be available at construction; its alarmType chooses how
        // AlarmHelper sets alarms.
        SharkImpl setting = host.getConfig();
        int type = setting.config.alarmType;
        this.alarm = new AlarmHelper(type);
        this.scheduler = new AlarmTaskManager(alarm); // 利用系统闹钟功能实现定时切换长连


        // 电源管理器
        try {
            // If this fails, powerManager stays null and shouldKeepAlive treats the screen as on.
            this.powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        } catch (Throwable th) {
        }

        String instId = setting.getInstanceId();
        this.cycleAction = instId + "_action.ka.cy";
        this.closeAction = instId + "_action.ka.cl";
        this.keepAliveAction = instId + "_action.ka.ase";


        // Every case below runs serially on the shark looper, so a rule cycle, a rule close and a
        // send timeout never interleave.
        handler = new Handler(setting.getSharkLooper()) {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case MSG_EXTEND_CONN_ON_SEND:
                        // The flag check keeps a stray message from releasing a count that the
                        // send extension no longer holds.
                        if(keepOnSend) { // 发包续期超时
                            Log.i(TAG, "[shark_tcp][shark_conf] keep after send timeout, tryCloseConnectionAsyn()");
                            tryCloseConnection();// 关闭连接
                            keepOnSend = false;
                        }
                        break;

                    case MSG_EXE_RULE_OPEN:
                        Log.i(TAG, "[shark_tcp_status][shark_conf] MSG_EXE_RULE_OPEN");
                        // The count goes up before the host is told, so a close that arrives after
                        // the open finds the hold in place.
                        markKeepAlive();
                        host.onKeepAliveOpened();
                        break;
                    case MSG_EXE_RULE_CLOSE:
                        Log.i(TAG, "[shark_tcp_status][shark_conf] MSG_EXE_RULE_CLOSE");
                        tryCloseConnection(); // 关闭连接
                        break;
                    case MSG_EXE_RULE_CYCLE:
                        Log.i(TAG, "[shark_tcp_status][shark_conf] MSG_EXE_RULE_CYCLE");
                        execRule();  // 处理下一个周期
                        break;
                    case MSG_START_KEEP_ALIVE:
                        startKeepAlive();
                        break;
                    case MSG_CLOSE_NOW:
                        stopKeepAlive();
                        break;

                }
            }
        };
    }

    /**
     * 准备停止长链接
     */
    public void scheduleStop(){
        // Removing first makes repeated calls within 100 ms collapse into one stop; a pending
        // start posted by scheduleStart is not removed, so both run in order of their due times.
        handler.removeMessages(MSG_CLOSE_NOW);
        handler.sendEmptyMessageDelayed(MSG_CLOSE_NOW, 100);
    }

    /**
     * 减少连接引用计数，计数降到0及以下时重置为0并关闭连接
     */
    void tryCloseConnection() {
        // Decrement first, then clamp. Example: a count of 0 becomes -1, is reset to 0, and
        // closeConnection is called, so extra releases never leave a negative count and may close
        // an already closed connection again.
        int result = refCount.decrementAndGet();
        Log.i(TAG, "[shark_tcp][shark_conf]tryCloseConnectionAsyn, refCount: " + result);

        if (result <= 0) {
            refCount.set(0);
            host.closeConnection();
        }
    }


    /**
     * 开始保活
     */
    private void startKeepAlive() {
        // A running cycle is not restarted; the host only checks that it is connected.
        if(keepAliveRunning) {
            Log.i(TAG, "[shark_tcp_status][shark_fp]startKeepAlive(), already running, ensureConnect...");
            host.ensureConnect();
        } else {
            Log.i(TAG, "[shark_tcp][shark_conf]startKeepAlive()");
            // Registered only once; the field goes back to null only after a successful
            // unregister.
            if(receiver == null) { // 开启长链接前，注册receiver
                receiver = new KeepAliveReceiver();
                IntentFilter keepAliveIntent = new IntentFilter();
                keepAliveIntent.addAction(closeAction);
                keepAliveIntent.addAction(cycleAction);

                // 这里的action要和接收的Receiver里面的onReceive方法进行比较判断。
                try {
                    // Registered with the permission string from Shark.getPermissionString(). A
                    // failure is only logged, and the cycle below still starts and
                    // keepAliveRunning is still set.
                    this.context.registerReceiver(receiver, keepAliveIntent, Shark.getPermissionString(),
                            null);
                } catch (Throwable t) {
                    Log.w(TAG, "[shark_w][shark_tcp][shark_conf]registerReceiver exception: " + t);
                }
            }

            // The first cycle runs at once on the handler; later cycles come from the cycleAction
            // alarm through the receiver.
            handler.sendEmptyMessage(MSG_EXE_RULE_CYCLE);
            keepAliveRunning = true;

            //没开启心跳时，只提示
            if(!host.getConfig().config.heartBeatEnable) {
                Log.w(TAG, "[shark_w][shark_tcp][shark_hb_limit]doStartKeepAlive(), heart beat is not enable!");
            }
        }
    }

    /**
     * 停止保活
     */
    private void stopKeepAlive() {
        if(!keepAliveRunning)
            return;

        Log.i(TAG, "[shark_tcp][shark_conf]stopKeepAlive()");

        // Removes pending rule alarms and messages first, so no later cycle reopens the connection
        // after the stop.
        cancelOldAction();

        if(receiver != null) {
            try {
                this.context.unregisterReceiver(receiver);
                // Cleared only on success; after a failure the reference stays, so the next start
                // does not register a second receiver.
                receiver = null;
            } catch (Throwable t) {
                Log.w(TAG, "[shark_w][shark_tcp][shark_conf]unregisterReceiver exception: " + t);
            }
        }

        //因为已经关闭保持连接，长连接的引用计数清理
        tryCloseConnection();

        keepAliveRunning = false;
    }

    /**
     * 执行当前时段的策略
     */
    private void execRule() {
        KeepAlivePolicy rule = getRuleAtNow(); // 根据时间从策略里面取出对应时间段的控制逻辑

        // With no rule, no cycle alarm is set either, so the timetable stays idle until keep-alive
        // is started again.
        if (rule == null) {
            Log.w(TAG, "[shark_w][shark_tcp][shark_conf]no KeepAlivePolicy for current time!");
            return;
        }

        // Clears whatever the previous cycle left, so each cycle owns at most one close alarm and
        // one cycle alarm.
        cancelOldAction();
        if (shouldKeepAlive("execRule")) {
            // now open a connection
            handler.sendEmptyMessage(MSG_EXE_RULE_OPEN);
            // Times are in seconds and are converted to ms. Example: the default 08:00 rule sets
            // the close alarm at 900000 ms and the cycle alarm below at 1800000 ms.
            this.alarm.setAlarm(this.context, closeAction, rule.keepAlive * 1000);
            Log.i(TAG, "[shark_tcp][shark_conf]now open connection, after " + rule.keepAlive + "s close connection");
        } else {
            Log.w(TAG, "[shark_w][shark_tcp][shark_fp][shark_hb][shark_conf]execRule(), scSharkConf: donnot keepAlive!");
        }

        // Set even when shouldKeepAlive refused, so the network and screen checks are repeated
        // every period. The next cycle takes the rule for the time when it fires, so a change such
        // as 08:00 takes effect at the first cycle after that time.
        this.alarm.setAlarm(this.context, cycleAction, (rule.keepAlive + rule.connPan) * 1000);
        Log.i(TAG, "[shark_tcp][shark_conf]execRule(), next cycle in " + (rule.keepAlive + rule.connPan) + "s");
    }

    /**
     * 小时转换为秒
     */
    private static final int hoursToSeconds(int hours) {
        // Example: 8 hours gives 480 minutes, which gives 28800 seconds.
        return minutesToSeconds(hours * 60);
    }

    private static final int minutesToSeconds(int minutes) {
        return minutes * 60;
    }

    /**
     * 制定默认策略，该默认策略提供离线常量
     */
    private static ArrayList<KeepAlivePolicy> buildDefaultPolicy() {
        // Starts are ascending and the first is 0, which is what getRuleAtNow needs. From 00:00
        // the pattern is 10 min open per 70 min, from 08:00 15/15, and from 15:00 10/20.
        ArrayList<KeepAlivePolicy> list = new ArrayList<KeepAlivePolicy>();

        KeepAlivePolicy policy = new KeepAlivePolicy();
        policy.start = hoursToSeconds(0);
        policy.keepAlive = minutesToSeconds(10);
        policy.connPan = minutesToSeconds(60);

        list.add(policy);

        policy = new KeepAlivePolicy();
        policy.start = hoursToSeconds(8);
        policy.keepAlive = minutesToSeconds(15);
        policy.connPan = minutesToSeconds(15);
        list.add(policy);

        policy = new KeepAlivePolicy();
        policy.start = hoursToSeconds(15);
        policy.keepAlive = minutesToSeconds(10);
        policy.connPan = minutesToSeconds(20);
        list.add(policy);

        return list;
    }

    /**
     * 根据时间从策略列表里面取出符合时间条件的控制逻辑
     */
    private KeepAlivePolicy getRuleAtNow() {
        // Scans from the end and returns the last rule whose start is at or before now, which
        // needs starts in ascending order. Example: at 10:00 (36000 s) with the default list,
        // 54000 is skipped and the 28800 rule is returned. Returns null only if no start is at or
        // before now.
        SCSharkConf scs = getSharkConf();
        if (scs != null && scs.policy != null && scs.policy.size() > 0) {
            int nowSecond = currentSecondOfDay();
            for (int i = scs.policy.size() - 1; i >= 0; --i) {
                KeepAlivePolicy rule = scs.policy.get(i);
                if (rule.start <= nowSecond) {
                    Log.i(TAG, "[shark_tcp][shark_conf]getRuleAtNow(), fixed policy: start hour: " + rule.start / 3600 + " start: "
                            + rule.start + " keep: " + rule.keepAlive + " close: " + rule.connPan);

                    return rule;
                }
            }
        }

        return null;
    }

    /**
     * 当前时间距当天0点的秒数
     */
    private int currentSecondOfDay() {
        Calendar cal = Calendar.getInstance();
        if (cal == null) {
            return 0;
        }

        // Example: 15:30:10 gives 54000 + 1800 + 10 = 55810.
        return cal.get(Calendar.HOUR_OF_DAY) * 3600 + cal.get(Calendar.MINUTE) * 60 + cal.get(Calendar.SECOND);
    }

    /**
     * 标记长链接
     */
    private void markKeepAlive() {
        // A negative count is lifted to 0 before the increment, so a new hold always leaves at
        // least 1.
        if (this.refCount.get() < 0) {
            this.refCount.set(0);
        }

        Log.i(TAG, "[shark_tcp][shark_conf]markKeepAlive(), refCount: " + this.refCount.incrementAndGet());
    }


    /**
     * 返回策略配置
     * <br/>
     * 首次从外部获取并缓存，外部未提供时使用SDK默认配置
     */
    public synchronized SCSharkConf getSharkConf() {

        // Read from the outlet once and then cached; only onSharkConfPush replaces it. The lock
        // is shared with that push.
        if (conf == null) {
            // A config from the outlet goes through ensureValid, which sorts and fills that same
            // object in place.
            conf = outlet.onGetSharkConf(); // 从外部获取策略
            if (conf != null) {
                ensureValid(conf);
            } else { // 做一次保底，当业务方未提供策略时，用SDK默认配置
                // This fallback is not passed through ensureValid, so the 30 s interval floor
                // does not apply to it.
                conf = new SCSharkConf();
                conf.interval = host.getConfig().config.heartbeatIntervalSeconds;
                conf.userKeepAlive = host.getConfig().config.keepAfterSendSeconds;
                conf.ports = new ArrayList<>();
                conf.policy = buildDefaultPolicy();
                conf.connIfNotWifi = true;
                conf.connIfScreenOff = true;
                conf.reconnectInterval = host.getConfig().config.delayReconnectSeconds;
                conf.delayOnNetworkChanging = host.getConfig().config.delayOnConnectedSeconds;
            }
        }

        return conf;
    }

    public int getRefCount() {
        return refCount.get();
    }

    /**
     * Only zeroes the count: it neither closes the connection nor clears keepOnSend.
     */
    public void resetRefCount() {
        refCount.set(0);
    }


    /**
     * 准备开启长链接
     */
    public void scheduleStart() {
        // Removing first makes repeated calls within 100 ms collapse into one start.
        handler.removeMessages(MSG_START_KEEP_ALIVE);
        handler.sendEmptyMessageDelayed(MSG_START_KEEP_ALIVE, 100);
    }


    /**
     * 根据策略确定是否需要长连接
     * @return true: 需要长连接, false: 不需要长连接
     */
    boolean shouldKeepAlive(String timing) {
        SCSharkConf scs = getSharkConf();
        if (scs == null) {
            return true;
        }

        boolean shouldKeepAlive = true;

        // 根据网络类型检查
        if (!scs.connIfNotWifi && NetworkUtil.getNetworkType() != NetworkUtil.WIFI) { // 不允许非wifi时打开长连
            Log.w(TAG, "[shark_w][shark_tcp][shark_conf] shouldKeepAlive(), not allow in none wifi! timing: " + timing);
            shouldKeepAlive = false;
        }
        // 根据是否在息屏时检查
        if(shouldKeepAlive && !scs.connIfScreenOff) { // 不允许息屏时开启长链
            boolean isScreenOff = false;
            if(powerManager != null) {
                try {
                    isScreenOff = !powerManager.isScreenOn();
                } catch(Throwable th) { // 出现了异常，按照亮屏处理
                }

            }
            if(isScreenOff) {
                Log.w(TAG, "[shark_w][shark_tcp][shark_conf] shouldKeepAlive(), not allow on screen off! timing: " + timing);
                shouldKeepAlive = false;
            }
        }

        return shouldKeepAlive;

    }


    /**
     * 发包后延长连接，保持时长取 userKeepAlive 秒与 minMillis 毫秒中的较大值
     *
     * @param minMillis 最少保持连接的毫秒数
     */
    void extendConnectOnSend(final int minMillis) { // 续期通过alarm续期
        // Posted to the handler so that keepOnSend and the count change on the same thread as the
        // timeout handling.
        handler.post(new Runnable() {
            @Override
            public void run() {
                //采用下发的配置 userKeepAlive 配置连接保持的时间。
                long timeMs = getSharkConf().userKeepAlive * 1000L;
                // Example: userKeepAlive 30 gives 30000 ms, but a minMillis of 60000 raises it to
                // 60000 ms.
                if (timeMs < minMillis) {
                    timeMs = minMillis;
                }

                // accumulate for the first time
                if (!keepOnSend) {
                    // Only the first send in a window takes a count; later sends only restart the
                    // timer.
                    Log.i(TAG, "[shark_tcp][shark_conf] extendConnectOnSend(), markKeepConnection()");
                    markKeepAlive(); // 开启
                    keepOnSend = true;
                }

                // reset alarm
                Log.i(TAG, "[shark_tcp][shark_conf] extendConnectOnSend(), reset alarm to keep alive for at least x senconds: " + timeMs / 1000);

                // 重新计时。
                handler.removeMessages(MSG_EXTEND_CONN_ON_SEND);

                // Cancel, then set, restarts the alarm with the full new duration.
                scheduler.cancelAlarmTask(keepAliveAction);
                scheduler.setAlarmTask(keepAliveAction, timeMs, keepAliveAlarm);
            }
        });
    }

    /**
     * 检查配置有效性，补全缺省值并打印配置
     */
    private void ensureValid(SCSharkConf scs) {
        if (scs == null) {
            return ;
        }

        // A non-empty list is sorted and may get a 00:00 entry; an empty or missing list gets the
        // defaults.
        if (scs.policy != null && scs.policy.size() > 0) {
            sortPolicy(scs.policy);
        } else {
            scs.policy = buildDefaultPolicy();
        }

        // Floor of 30 s: for example, 10 becomes 30.
        if (scs.interval <= 30) {
            scs.interval = 30;
        }

        // Values that are zero or negative here and below fall back to the host config.
        if (scs.userKeepAlive <= 0) {
            scs.userKeepAlive = host.getConfig().config.keepAfterSendSeconds;
        }

        if (scs.reconnectInterval <= 0) {
            scs.reconnectInterval = host.getConfig().config.delayReconnectSeconds;
        }

        if (scs.delayOnNetworkChanging <= 0) {
            scs.delayOnNetworkChanging = host.getConfig().config.delayOnConnectedSeconds;
        }

        Log.i(TAG, "[shark_push][shark_conf]------------- ensureValid() ---------------------");
        Log.i(TAG, "[shark_push][shark_conf] hash : " + scs.hash);

        if (scs.info != null) {
            Log.i(TAG, "[shark_push][shark_conf] info.taskNo: " + scs.info.taskNo + " info.seqNo: " + scs.info.seqNo);
        }

        Log.i(TAG, "[shark_push][shark_conf] hb interval: " + scs.interval);
        Log.i(TAG, "[shark_push][shark_conf] KeepAliveAfterSendInSeconds: " + scs.userKeepAlive);

        if (scs.policy != null) {
            Log.i(TAG, "[shark_push][shark_conf]scSharkConf.policy.size(): " + scs.policy.size());
            for (KeepAlivePolicy p : scs.policy) {
                Log.i(TAG, "[shark_push][shark_conf]start: " + p.start + " keepAlive: " + p.keepAlive + " connPan: " + p.connPan);
            }
        }

        Log.i(TAG, "[shark_push][shark_conf] scSharkConf.connIfNotWifi: " + scs.connIfNotWifi);
        Log.i(TAG, "[shark_push][shark_conf] scSharkConf.connIfScreenOff: " + scs.connIfScreenOff);

        Log.i(TAG, "[shark_push][shark_conf] scSharkConf.reconnectInterval: " + scs.reconnectInterval);
        Log.i(TAG, "[shark_push][shark_conf] scSharkConf.delayOnNetworkChanging: " + scs.delayOnNetworkChanging);
        Log.i(TAG, "[shark_push][shark_conf]-----------------------------------------------------------");
    }

    /**
     * 策略推送下来，保存并刷新策略数据
     */
    public void onSharkConfPush(SCSharkConf sharkConf) {
        // A null push keeps the current config. Alarms already set are not rescheduled; the new
        // rules take effect at the next execRule.
        if (sharkConf == null) {
            Log.w(TAG, "[shark_w][shark_tcp][shark_conf]onSharkConfPush(), scSharkConf == null");
            return;
        }
        // Uses the same monitor as the synchronized getSharkConf, so a reader never sees the
        // pushed config before ensureValid has run. The outlet receives the pushed object before
        // validation fills it.
        synchronized (this){
            this.conf = sharkConf;
            this.outlet.onSaveSharkConf(sharkConf);
            this.ensureValid(this.conf);
        }

    }


    /**
     * 将策略按照start排序<br/>
     * 如果第一个策略的start不是0点，则把最后一个策略复制一份，作为0点的策略，这样可以避免日期变更的判断
     */
    private static void sortPolicy(List<KeepAlivePolicy> sc) {
        // 边界判断
        if (sc == null || sc.size() == 0) {
            return;
        }

        // 如果策略列表第一个不是0点，则需要将最后一个策略赋值，并插入到第一个位置，这样可以避免日期边界的判断
        if (sc.get(0).start > 0) {
            // Example: rules at 08:00 (15/15) and 22:00 (5/60) get a 00:00 copy of the 22:00
            // values, so the hours before 08:00 follow the previous evening's pattern and
            // getRuleAtNow always finds a rule.
            KeepAlivePolicy lsc = sc.get(sc.size() - 1);

            KeepAlivePolicy fsc = new KeepAlivePolicy();
            fsc.start = hoursToSeconds(0);
            fsc.keepAlive = lsc.keepAlive;
            fsc.connPan = lsc.connPan;
            sc.add(0, fsc);
        }

        // 排序
        try {
            Collections.sort(sc, new Comparator<KeepAlivePolicy>() {
                @Override
                public int compare(KeepAlivePolicy o1, KeepAlivePolicy o2) {
                    // Sorts ascending by start second.
                    return o1.start - o2.start;
                }
            });
        } catch (Exception e) {
            // If sorting fails, this is only logged and the list is left in its current order.
            Log.w(TAG, "[shark_w][shark_tcp][shark_conf]checkAndSort() exception: " + e, e);
        }
    }


    /**
     * 取消OldAction
     */
    private void cancelOldAction() {
        Log.i(TAG, "[shark_tcp][shark_conf]cancelOldAction()");

        // The keep-after-send alarm is not touched here, so a send extension survives a new cycle
        // or a stop.
        this.alarm.cancelAlarm(this.context, closeAction);
        this.alarm.cancelAlarm(this.context, cycleAction);

        this.handler.removeMessages(MSG_EXE_RULE_CLOSE);
        this.handler.removeMessages(MSG_EXE_RULE_CYCLE);
        this.handler.removeMessages(MSG_EXE_RULE_OPEN);
    }

    private KeepAliveReceiver receiver;
    private class KeepAliveReceiver extends SafeReceiver {

        @Override
        public void doReceive(Context context, Intent intent) {
            Log.i(TAG, "[shark_tcp][shark_conf]doOnRecv()");

            String action = intent.getAction();
            String pkg = intent.getPackage();

            // Only intents whose package equals this app's package are acted on; intents with no
            // package are ignored. Work is handed to the handler instead of being done on the
            // receiver thread.
            if (action != null && pkg != null && pkg.equals(Shark.getAppContext().getPackageName())) {

                if (action.equals(cycleAction)) {
                    handler.sendEmptyMessage(MSG_EXE_RULE_CYCLE);
                } else if (action.equals(closeAction)) {
                    handler.sendEmptyMessage(MSG_EXE_RULE_CLOSE);
                }

            } else {
                Log.i(TAG, "[shark_tcp][shark_conf]KeepAliveReceiver.onReceive(), null action or from other pkg, ignore");
            }
        }
    }
}
