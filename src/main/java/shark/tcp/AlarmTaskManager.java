/*
 * Runs a task once after a delay by pairing an alarm from the given AlarmHelper with a broadcast
 * receiver registered for the same action string. setAlarmTask registers the receiver and
 * schedules the alarm. When the matching broadcast arrives, the receiver posts the task to the
 * shared handler thread and calls cancelAlarmTask, which drops the map entry, cancels the alarm
 * and unregisters the receiver. The action string keys the receiver map, so each action has at
 * most one tracked receiver.
 */
package shark.tcp;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;

import com.tencent.tmf.shark.api.Shark;
import com.tencent.tmf.shark.utils.AlarmHelper;
import com.tencent.tmf.shark.utils.Log;

import java.util.concurrent.ConcurrentHashMap;

/**
 * 一次性的定时器
 */
public class AlarmTaskManager {
	private ConcurrentHashMap<String, AlarmTaskReceiver> receivers = new ConcurrentHashMap<String, AlarmTaskReceiver>();
	private Context context = Shark.getAppContext();
	private Handler handler = new Handler(HandlerThreadFactory.getLooper());
	private AlarmHelper scheduler = null;

	public AlarmTaskManager(AlarmHelper scheduler) {
		super();
		this.scheduler = scheduler;
	}

	private class AlarmTaskReceiver extends SafeReceiver {
		private String actionName = null;
		private Runnable task = null;

		private AlarmTaskReceiver(String actionName, Runnable task) {
			super();
			this.actionName = actionName;
			this.task = task;
		}

		@Override
		public void doReceive(Context context, Intent intent) {
			Log.i("AlarmTaskManager", "AlarmTaskReceiver.onReceive()");
			final String action = intent.getAction();
			if (null == action) {
				Log.i("AlarmTaskManager", "AlarmTaskReceiver.onReceive(), null == action");
				return;
			}
			// Broadcasts for other actions are ignored, and the task runs on the handler's looper
			// rather than on the thread delivering the broadcast.
			if (!actionName.equals(action)) {
				return;
			}
			
			if (task != null) {
				handler.post(task);
				// 只做一次
				cancelAlarmTask(action);
			}
		}
	}

	/**
	 * 注册一次性定时任务，delayMillis 毫秒后在 handler 线程中执行 task
	 */
	public void setAlarmTask(String action, long delayMillis, Runnable task) {
		Log.i("AlarmTaskManager", "setAlarmTask, action: " + action + "  in " + delayMillis / 1000L + "s");
		try {
			AlarmTaskReceiver receiver = new AlarmTaskReceiver(action, task);
			context.registerReceiver(receiver, new IntentFilter(action),
					Shark.getPermissionString(), null);
			scheduler.setAlarm(context, action, delayMillis);
			// Setting a task again under the same action replaces the tracked receiver and
			// unregisters the earlier one, so only the newest task can run.
			AlarmTaskReceiver previous = receivers.put(action, receiver);
			if (null != previous) {
				context.unregisterReceiver(previous);
			}
		} catch (Throwable e) {
			// Failures are logged and not rethrown, so callers get no sign that the alarm was not
			// set.
			Log.e("AlarmTaskManager", "[shark_e]setAlarmTask, exception: " + e);
		}
	}

	public void cancelAlarmTask(String action) {
		Log.i("AlarmTaskManager", "cancelAlarmTask, action: " + action);
		// Only a tracked action is cancelled; a repeated call finds nothing in the map and does
		// nothing.
		AlarmTaskReceiver receiver = receivers.remove(action);
		if (null != receiver) {
			scheduler.cancelAlarm(context, action);
			try {
				context.unregisterReceiver(receiver);
			} catch (Throwable e) {
				Log.e("AlarmTaskManager", "[shark_e]cancelAlarmTask, exception: " + e);
			}
		}
	}
}
