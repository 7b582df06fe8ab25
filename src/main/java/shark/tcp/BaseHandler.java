/*
 * Base Handler that runs processMessage for each message and logs the message's what code and the
 * task name when handling took longer than 20 ms.
 */
package shark.tcp;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.tencent.tmf.shark.utils.Log;

public abstract class BaseHandler extends Handler {
	private String taskName;

	public BaseHandler(Looper looper, String taskName) {
		super(looper);
		this.taskName = taskName;
	}

	@Override
	public void handleMessage(Message msg) {

		long t0 = System.currentTimeMillis();
		processMessage(msg);
		long t1 = System.currentTimeMillis();
		long cost = t1 - t0;
		if (cost > 20) {
			Log.i("BaseHandler", "[shark_cost] handleMessage cost: " + cost + " taskName: "
					+ taskName + " msg.what: " + msg.what);
		}
	}

	protected abstract void processMessage(Message msg);
}
