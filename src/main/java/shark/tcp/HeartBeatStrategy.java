/*
 * Drives a periodic heartbeat from a system alarm and a broadcast receiver. start registers a
 * receiver for an action string unique to the Shark instance and schedules an alarm. When the
 * matching broadcast arrives from the app's own package, a message is posted 3 s later on the
 * Shark looper; that message calls the callback (at most once per 30 s) and schedules the next
 * alarm. start, stop and reset all run their work on that looper's handler, so receiverRegistered
 * and the alarm are only touched there. When heartbeats are disabled in the config at
 * construction, all three return without doing anything.
 */
package shark.tcp;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Message;

import com.tencent.tmf.shark.api.Shark;
import com.tencent.tmf.shark.utils.AlarmScheduler;
import com.tencent.tmf.shark.utils.Log;

public class HeartBeatStrategy
{
    /**
     * Read once from the config in the constructor, so later config changes do not turn heartbeats
     * on or off.
     */
    private boolean heartBeatEnable = true;
    
    private Context context = null;
    
    private boolean receiverRegistered = false;
    
    private HeartBeatPlotReceiver receiver = null;
    
    /**
     * Starts at 0, so the first heartbeat always passes the 30 s check in notifyHeartBeat.
     */
    private long lastHeartBeatTime = 0;
    
    private HeartBeatCallback callback = null;
    
    private HeartBeatConfig config = null;
    
    /**
     * Prefixed with the instance id, so each Shark instance's alarm and receiver use their own
     * action.
     */
    private String heartBeatAction = null;
    
    private AlarmScheduler alarm = null;
    
    private Handler handler = null;
    
    public HeartBeatStrategy(Context context, HeartBeatCallback callback, HeartBeatConfig config)
    {
        this.context = context;
        this.callback = callback;
        this.config = config;
        
        SharkImpl sharkImpl = config.getConfig();
        this.heartBeatEnable = sharkImpl.config.heartBeatEnable;
        
        this.receiver = new HeartBeatPlotReceiver();
        this.heartBeatAction = sharkImpl.getInstanceId() + "_action.hb.a.c";
        this.alarm = new AlarmScheduler(sharkImpl.config.alarmType);
        // Bound to the Shark looper; message 1 is the only message it acts on.
        this.handler = new Handler(sharkImpl.getSharkLooper())
        {
            @Override
            public void handleMessage(Message msg)
            {
                switch (msg.what)
                {
                    case 1:
                        Log.i("HeartBeatStrategy", "[shark_hb]handleMessage(), nodifyOnHeartBeat()");
                        
                        notifyHeartBeat();
                        // The next alarm is scheduled after every beat message, even one that
                        // notifyHeartBeat dropped as too close to the last. The seconds are
                        // converted with a long multiply, e.g. 300 s gives 300000 ms, so large
                        // intervals cannot overflow int.
                        HeartBeatStrategy.this.alarm.scheduleAlarm(HeartBeatStrategy.this.context, HeartBeatStrategy.this.heartBeatAction,
                                HeartBeatStrategy.this.config.getHeartBeatIntervalSeconds() * 1000L);
                        break;
                    default:
                        break;
                }
            }
        };
    }
    
    /**
     * Restarts the countdown by cancelling the pending alarm and scheduling a full interval from
     * now. It does not register the receiver, so the alarm only leads to a beat once start has
     * done that.
     */
    public void reset()
    {
        if (!heartBeatEnable)
        {
            Log.w("HeartBeatStrategy", "[shark_w][shark_hb_limit]reset(), heart beat is not enable!");
            return;
        }
        handler.post(new Runnable()
        {
            @Override
            public void run()
            {
                Log.i("HeartBeatStrategy", "[shark_hb]reset()");
                
                alarm.cancelAlarm(context, heartBeatAction);
                alarm.scheduleAlarm(context, heartBeatAction, config.getHeartBeatIntervalSeconds() * 1000L);
            }
        });
    }
    
    public void start()
    {
        if (!heartBeatEnable)
        {
            Log.w("HeartBeatStrategy", "[shark_w][shark_hb_limit]start(), heart beat is not enable!");
            return;
        }
        
        handler.post(new Runnable()
        {
            @Override
            public void run()
            {
                int heartBeatIntervalInSeconds = config.getHeartBeatIntervalSeconds();
                
                Log.i("HeartBeatStrategy", "[shark_hb]start(), heartBeatIntervalInSeconds: " + heartBeatIntervalInSeconds);
                
                // The flag is set only after registration succeeds, so a failed attempt is retried
                // on the next start.
                if (!receiverRegistered)
                {
                    try
                    {
                        context.registerReceiver(receiver, new IntentFilter(heartBeatAction), Shark.getPermissionString(), null);
                        receiverRegistered = true;
                    }
                    catch (Throwable tr)
                    {
                        Log.e("HeartBeatStrategy", "start", tr);
                    }
                }
                
                // Scheduled even when registration failed; in that case the broadcast finds no
                // receiver here until a later start registers one.
                alarm.scheduleAlarm(context, heartBeatAction, heartBeatIntervalInSeconds * 1000L);
            }
        });
    }
    
    public void stop(final String reason)
    {
        if (!heartBeatEnable)
        {
            Log.w("HeartBeatStrategy", "[shark_w][shark_hb_limit]stop(), heart beat is not enable!");
            return;
        }
        
        handler.post(new Runnable()
        {
            @Override
            public void run()
            {
                Log.i("HeartBeatStrategy", "[shark_hb]stop(), " + reason);
                
                // Removes a beat the receiver has already queued within its 3 s delay, so no beat
                // fires after stop.
                handler.removeMessages(1);
                alarm.cancelAlarm(context, heartBeatAction);
                
                if (receiverRegistered)
                {
                    try
                    {
                        context.unregisterReceiver(receiver);
                        // Cleared only on success; a failed unregister leaves the flag set, so a
                        // later stop tries again and start does not register a second time.
                        receiverRegistered = false;
                    }
                    catch (Throwable tr)
                    {
                        Log.w("HeartBeatStrategy", "[shark_w][shark_hb]stop(), " + tr, tr);
                    }
                }
            }
        });
    }
    
    /**
     * Throttles beats. For example, a beat at t=100 s followed by one at 120 s gives 20000 ms,
     * which is under 30000, so the second is dropped. The time is updated only when the callback
     * actually runs, so a dropped beat does not push the window forward.
     */
    private void notifyHeartBeat()
    {
        if (callback == null)
        {
            return;
        }
        long now = System.currentTimeMillis();
        if (now - lastHeartBeatTime < (30 * 1000))
        {
            Log.w("HeartBeatStrategy", "[shark_w][shark_hb]heartbeat frequency is too dense! lastHeartBeatTime: "
                    + lastHeartBeatTime);
            return;
        }
        callback.onHeartBeat2();
        lastHeartBeatTime = now;
    }
    
    /**
     * The interval is read again at every start, reset and beat, so a changed interval takes
     * effect at the next scheduling.
     */
    public interface HeartBeatConfig
    {
        /** 得到Shark配置对象 */
        public SharkImpl getConfig();
        
        /** 得到当前心跳包间隔 */
        public int getHeartBeatIntervalSeconds();
    }
    
    public interface HeartBeatCallback
    {
        public void onHeartBeat2();
    }
    
    private class HeartBeatPlotReceiver extends SafeReceiver
    {
        @Override
        public void doReceive(Context context, Intent intent)
        {
            Log.i("HeartBeatStrategy", "[shark_hb]HeartBeatPlotReceiver.onReceive()");
            
            String action = intent.getAction();
            String pkg = intent.getPackage();
            
            // Broadcasts with no action or package, or naming another package, are ignored;
            // registration already requires the sender to hold Shark's permission string.
            if (action == null || pkg == null || !pkg.equals(Shark.getAppContext().getPackageName()))
            {
                Log.i("HeartBeatStrategy", "HeartBeatPlotReceiver.onReceive(), null action or from other pkg, ignore");
                return;
            }
            
            if (action.equals(heartBeatAction))
            {
                // The beat is not run inside the receiver; it is delayed 3 s on the Shark looper.
                handler.sendEmptyMessageDelayed(1, 3000L);
            }
        }
    }
}
