/*
 * Tracks each request by sequence number from start to end, logging timed steps and producing a
 * final result for the outlet. The beginTask methods store a TaskState per seqNo and can also mark
 * the seqNo as a pending TCP send. reportStep and reportResult calls record step bits and return
 * codes on that state, and log the time since the previous step. endTaskLog removes the state,
 * adjusts the final code, logs a summary and reports to ISharkOutlet. A network listener flags
 * every tracked task when connectivity changes, and a separate table holds a value per cmdId; the
 * task map and each SparseIntArray are guarded by locking on themselves.
 */
package shark.tcp;

import android.content.Context;
import android.os.PowerManager;
import android.text.TextUtils;
import android.util.SparseIntArray;

import com.tencent.tmf.shark.api.ESharkCode;
import com.tencent.tmf.shark.api.ISharkOutlet;
import com.tencent.tmf.shark.api.Shark;
import com.tencent.tmf.shark.utils.Log;

import app.prefs.NetworkMonitor;

import java.util.BitSet;
import java.util.Map;

public class TaskTracker
{
    /**
     * Keyed by seqNo and constructed with 200; steps and results for seqNos not in it are ignored.
     */
    private LruMap<Integer, TaskState> tasks = new LruMap<Integer, TaskState>(200);
    
    /**
     * Maps seqNo to cmdId for tasks begun with tcpPending; entries are removed in endTaskLog.
     */
    private SparseIntArray pendingTcpSeqs = new SparseIntArray();
    
    private ISharkOutlet outlet = null;
    
    private SharkImpl config = null;
    
    private PowerManager powerManager = null;
    
    /**
     * Maps a byte cmdId to the timeout in ms given to putCmdState.
     */
    private SparseIntArray cmdStates = new SparseIntArray();
    
    public TaskTracker(ISharkOutlet outlet, SharkImpl config)
    {
        this.outlet = outlet;
        this.config = config;
        
        try
        {
            // Can stay null, in which case tasks keep screenOn=false.
            powerManager = (PowerManager) Shark.getAppContext().getSystemService(Context.POWER_SERVICE);
        }
        catch (Throwable tr)
        {
            tr.printStackTrace();
        }
        
        // Added once per tracker and not removed here. On any change, connected or not, it sets
        // networkChanged on every task tracked at that moment; endTaskLog uses that flag to
        // rewrite network error codes.
        NetworkMonitor.getInstance().addListener(new NetworkMonitor.NetworkListener()
        {
            @Override
            public void onNetworkChanged(boolean isConnected, android.net.NetworkInfo nwInfo)
            {
                synchronized (tasks)
                {
                    if (tasks.size() <= 0)
                    {
                        return;
                    }
                    
                    Log.d("SharkTracker", "[shark_tcp]mark network changed for every running task, seqNos: "
                            + tasks.getMap().keySet());
                    
                    for (Map.Entry<Integer, TaskState> entry : tasks.getMap().entrySet())
                    {
                        TaskState task = entry.getValue();
                        
                        task.networkChanged = true;
                    }
                }
            }
        });
    }
    
    public int getCmdState(byte cmdId)
    {
        synchronized (cmdStates)
        {
            // Returns -1 when no value has been stored for cmdId.
            return cmdStates.get(cmdId, -1);
        }
    }
    
    public void beginTask(int seqNo, int cmdId, long timeoutMs, String reason)
    {
        beginTaskWithOptions(seqNo, cmdId, timeoutMs, reason, false, false);
    }
    
    public void beginTaskWithOptions(int seqNo, int cmdId, long timeoutMs, String reason, boolean skipCallback,
            boolean tcpPending)
    {
        beginTaskFull(seqNo, cmdId, timeoutMs, reason, skipCallback, tcpPending, null);
    }
    
    /**
     * All begin overloads end here. Beginning a seqNo that is already tracked replaces its state,
     * including its steps and start time. startTime and lastStepTime are set when the TaskState is
     * created, so step and total times count from this call.
     */
    public void beginTaskFull(int seqNo, int cmdId, long timeoutMs, String reason, boolean skipCallback,
            boolean tcpPending, String apiName)
    {
        TaskState task = new TaskState();
        
        task.apiName = apiName;
        task.reason = reason;
        task.timeoutMs = timeoutMs;
        task.skipCallback = skipCallback;
        if (powerManager != null)
        {
            try
            {
                task.screenOn = powerManager.isScreenOn();
            }
            catch (Throwable tr)
            {
                tr.printStackTrace();
            }
        }
        
        synchronized (tasks)
        {
            tasks.put(seqNo, task);
        }
        
        if (tcpPending)
        {
            synchronized (pendingTcpSeqs)
            {
                // append adds the key even when seqNo is not larger than the keys already present,
                // as SparseIntArray falls back to an ordinary insert.
                pendingTcpSeqs.append(seqNo, cmdId);
            }
        }
    }
    
    public void setApiName(int cmdId, int seqNo, String apiName)
    {
        // Has no effect when seqNo is not tracked.
        TaskState task = null;
        synchronized (tasks)
        {
            task = tasks.get(seqNo);
        }
        if (task != null)
        {
            task.apiName = apiName;
        }
    }
    
    /**
     * Logs the same step and retCode once for each non-null header, passing the header's type as
     * cmdId and its flags as seqNo. With index > 0 the send flow is "index/size", e.g. index 2
     * with 3 headers gives "2/3". An index of 0 or less passes null, which keeps any earlier flow.
     */
    public void reportSendSteps(String tag, int step, MessageSender.SendTask task, int retCode, int index)
    {
        if (task != null && task.headers != null && task.headers.size() > 0)
        {
            int size = task.headers.size();
            
            for (Protocol.MTMFShark.PacketHeader ph : task.headers)
            {
                if (ph == null)
                {
                    continue;
                }
                this.reportStepDetail(tag, ph.type, ph.flags, ph, step, retCode, index > 0 ? String.format(
                        "%d/%d", index, size) : null);
            }
        }
    }
    
    public void reportStep(String tag, int cmdId, int seqNo, Protocol.MTMFShark.PacketHeader header, int step)
    {
        reportStepDetail(tag, cmdId, seqNo, header, step, 0, null);
    }
    
    public void reportStepDetail(String tag, int cmdId, int seqNo, Protocol.MTMFShark.PacketHeader header, int step,
            int retCode, String sendFlow)
    {
        TaskState task = null;
        synchronized (tasks)
        {
            task = tasks.get(seqNo);
        }
        
        // Steps for seqNos never begun or already ended are dropped without a log.
        if (task == null)
        {
            return;
        }
        
        task.cmdId = cmdId;
        // Each step number is a bit index in the BitSet; endTaskLog reads bits 50, 51 and 36.
        task.steps.set(step, true);
        
        if (sendFlow != null)
        {
            task.sendFlow = sendFlow;
        }
        
        // Steps 41 and 33 store the TCP code and notify the outlet, and step 52 stores the HTTP
        // code. Any other step overwrites retCode, the value endTaskLog uses to decide the final
        // result. So a task whose latest general step has retCode 0 counts as succeeded, even if
        // an earlier step failed.
        switch (step)
        {
            case 41:
            case 33:
            {
                task.tcpRetCode = retCode;
                ISharkOutlet outlet = this.outlet;
                if (outlet != null)
                {
                    outlet.onTcpResult(cmdId, retCode);
                }
                break;
            }
            case 52:
            {
                task.httpRetCode = retCode;
                ISharkOutlet outlet = this.outlet;
                if (outlet != null)
                {
                    outlet.onHttpResult(cmdId, retCode);
                }
                break;
            }
            default:
                task.retCode = retCode;
                break;
        }
        
        // stepTime is the ms since this task's previous step or result, or since begin for the
        // first one; csData is the header body length, or empty when there is no body.
        String log = "[shark_tracker]" + "|cmdId|cmd_" + cmdId + "|apiName|apiName_" + task.apiName
                + "|st|" + (config.config.serverType == 1 ? "test" : "release")
                + "|isMain|" + config.config.isMainShark + "|in|" + config.config.instanceName + "|seqNo|seq_"
                + seqNo + "|step_v2|" + step + "|stepTime|" + (System.currentTimeMillis() - task.lastStepTime)
                + "|retCode|" + retCode + "|sendFlow|" + sendFlow + "|csData|"
                + (header != null && header.body != null ? header.body.length : "");
        Log.i("" + tag, log);
        
        task.lastStepTime = System.currentTimeMillis();
    }
    
    public void reportResult(String tag, int cmdId, int seqNo, int step, int retCode)
    {
        reportResultDetail(tag, cmdId, seqNo, step, retCode, null);
    }
    
    public void reportResultDetail(String tag, int cmdId, int seqNo, int step, int retCode, String recFlow)
    {
        TaskState task = null;
        synchronized (tasks)
        {
            task = tasks.get(seqNo);
        }
        
        if (task == null)
        {
            return;
        }
        
        task.cmdId = cmdId;
        
        if (recFlow != null)
        {
            task.recFlow = recFlow;
        }
        
        task.steps.set(step, true);
        
        // Unlike reportStepDetail, step 33 here sets the general retCode, and no outlet callback
        // is made.
        switch (step)
        {
            case 41:
                task.tcpRetCode = retCode;
                break;
            case 52:
                task.httpRetCode = retCode;
                break;
            default:
                task.retCode = retCode;
                break;
        }
        
        String log = "[shark_tracker]" + "|cmdId|cmd_" + cmdId + "|apiName|apiName_" + task.apiName
                + "|st|" + (config.config.serverType == 1 ? "test" : "release")
                + "|isMain|" + config.config.isMainShark + "|in|" + config.config.instanceName + "|seqNo|seq_"
                + seqNo + "|step_v2|" + step + "|stepTime|" + (System.currentTimeMillis() - task.lastStepTime)
                + "|retCode|" + retCode + "|recFlow|" + recFlow;
        Log.i("" + tag, log);
        
        task.lastStepTime = System.currentTimeMillis();
    }
    
    /**
     * Passes error=true, so a nonzero final code reaches the outlet; endTaskLog(seqNo, false) logs
     * such a failure but does not report it.
     */
    public boolean endTask(int seqNo)
    {
        return endTaskLog(seqNo, true);
    }
    
    public boolean endTaskLog(int seqNo, boolean error)
    {
        TaskState task = null;
        synchronized (tasks)
        {
            // Looked up and removed under one lock, so only one caller per seqNo gets the state
            // and runs the summary; any other caller returns false.
            task = tasks.get(seqNo);
            if (task != null)
            {
                tasks.remove(seqNo);
            }
        }
        
        if (task == null)
        {
            return false;
        }
        
        synchronized (pendingTcpSeqs)
        {
            pendingTcpSeqs.delete(seqNo);
        }
        
        // Bit 50 decides the channel shown in the log and the return value: true means the task
        // recorded an HTTP step.
        boolean fromHttp = task.steps.get(50);
        boolean fmChecked = task.steps.get(51);
        boolean finalTimeOut = task.steps.get(36);
        
        int finalCode = task.retCode;
        
        // A zero retCode is kept as it is. A nonzero one becomes -2700 if step 36 was recorded.
        // Otherwise, when filterNetworkCode gives -50000 and the network changed during the task,
        // the code is shifted, e.g. -50002 becomes -50002 + 50000 - 550000 = -550002.
        if (finalCode != 0)
        {
            if (finalTimeOut)
            {
                finalCode = -2700;
            }
            else
            {
                int ret = ESharkCode.filterNetworkCode(finalCode);
                if (ret == -50000 && task.networkChanged)
                {
                    finalCode = finalCode - ret - 550000;
                }
            }
        }
        
        long costTime = System.currentTimeMillis() - task.startTime;
        
        StringBuilder sb = new StringBuilder();
        
        sb.append("|st|"
                + (config.config.serverType == 1 ? "test" : "release"));
        sb.append("|isMain|" + config.config.isMainShark);
        sb.append("|in|" + config.config.instanceName);
        sb.append("|cmd|cmd_").append(task.cmdId);
        sb.append("|apiName|apiName_").append(task.apiName);
        sb.append("|seqNo|seq_").append(seqNo);
        sb.append("|isCancel|").append(task.cancelled);
        if (!TextUtils.isEmpty(task.reason))
        {
            sb.append("|reason|").append(task.reason).toString();
        }
        sb.append("|fm|").append(fmChecked);
        sb.append("|channel|").append(fromHttp ? "http" : "tcp");
        sb.append("|step_v2|").append(task.steps.toString());
        sb.append("|isScreenOn|").append(task.screenOn);
        sb.append("|isNetworkChanged|").append(task.networkChanged);
        sb.append("|tcpRetCode|").append(task.tcpRetCode);
        sb.append("|httpRetCode|").append(task.httpRetCode);
        sb.append("|retCode|");
        // An adjusted code is logged as original->final, e.g. -1->-2700.
        if (finalCode == task.retCode)
        {
            sb.append(task.retCode);
        }
        else
        {
            sb.append(task.retCode).append("->").append(finalCode);
        }
        sb.append("|timeOut|").append(task.timeoutMs);
        sb.append("|totalTime|").append(costTime);
        sb.append("|sendFlow|").append(task.sendFlow);
        sb.append("|recFlow|").append(task.recFlow);
        
        // Successes taking over 1500 ms get the [shark_tracker_t] prefix; failure logs differ by
        // whether error was set.
        if (task.retCode == 0)
        {
            if (costTime > 1500)
            {
                Log.i("SharkTracker", "[shark_tracker_t]" + sb.toString());
            }
            else
            {
                Log.i("SharkTracker", "[shark_tracker]" + sb.toString());
            }
        }
        else
        {
            if (error)
            {
                Log.w("SharkTracker", "[shark_e]xxxxxxxxxxxx [shark_tracker]" + sb.toString());
            }
            else
            {
                Log.w("SharkTracker", "[shark_e]tttt [shark_tracker]" + sb.toString());
            }
        }
        
        ISharkOutlet outlet = this.outlet;
        // The outlet receives a final result unless skipCallback was set at begin.
        if (outlet != null && task.skipCallback == false)
        {
            int cmdId = task.cmdId;
            
            // cmd ids in (10000, 20000) are reported without the 10000 offset
            if (cmdId > 10000 && cmdId < 20000)
            {
                cmdId -= 10000;
            }
            
            // These cmdIds are never reported to the outlet; the offset is removed first, so 10794
            // becomes 794 and is skipped too.
            if (cmdId == 999 || cmdId == 794 || cmdId == 797 || cmdId == 782)
            {
            }
            else
            {
                // A success always reaches the outlet, and a failure only when error is true. The
                // apiName overload is used when apiName is non-empty, and TextUtils treats null as
                // empty.
                if (finalCode == 0)
                {
                    if (!TextUtils.isEmpty(task.apiName))
                    {
                        outlet.onConnectResult(cmdId, task.apiName, finalCode);
                    }
                    else
                    {
                        outlet.onConnectResult(cmdId, finalCode);
                    }
                }
                else
                {
                    if (error)
                    {
                        if (!TextUtils.isEmpty(task.apiName))
                        {
                            outlet.onConnectResult(cmdId, task.apiName, finalCode);
                        }
                        else
                        {
                            outlet.onConnectResult(cmdId, finalCode);
                        }
                    }
                }
            }
        }
        
        // Returned whether or not a callback was made.
        return fromHttp;
    }
    
    public void removeCmdState(byte cmdId)
    {
        synchronized (cmdStates)
        {
            cmdStates.delete(cmdId);
        }
    }
    
    public void putCmdState(byte cmdId, int timeoutMs)
    {
        synchronized (cmdStates)
        {
            cmdStates.append(cmdId, timeoutMs);
        }
    }
    
    /**
     * True while any task begun with tcpPending has not yet ended.
     */
    public boolean hasPendingTcp()
    {
        synchronized (pendingTcpSeqs)
        {
            return pendingTcpSeqs.size() > 0;
        }
    }
    
    /**
     * State for one seqNo. Its fields are written without a lock after the map lookup, including
     * networkChanged, which the network listener sets.
     */
    private static class TaskState
    {
        public BitSet steps = new BitSet();
        
        public int cmdId = 0;
        
        public String apiName = "";
        
        public String reason = "";
        
        public boolean screenOn = false;
        
        public boolean networkChanged = false;
        
        public long timeoutMs = 0;
        
        public int tcpRetCode = 0;
        
        public int httpRetCode = 0;
        
        public int retCode = 0;
        
        /**
         * Set when beginTaskFull creates the state; totalTime in endTaskLog counts from here.
         */
        public long startTime = System.currentTimeMillis();
        
        public long lastStepTime = System.currentTimeMillis();
        
        public String sendFlow = "";
        
        public String recFlow = "";
        
        public boolean skipCallback = false;
        
        public boolean cancelled = false;
    }
}
