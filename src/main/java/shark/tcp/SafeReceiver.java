/*
 * BroadcastReceiver base whose onReceive hands each broadcast to the subclass's doReceive and logs
 * any Throwable it throws instead of letting it propagate.
 */
package shark.tcp;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.tencent.tmf.shark.utils.Log;

public abstract class SafeReceiver extends BroadcastReceiver {

	private static final String TAG = "[shark_w]SafeReceiver";

    public SafeReceiver() {
    }
	
	@Override
	public void onReceive(Context context, Intent intent) {
		try {
			doReceive(context, intent);
		} catch(Throwable t) {
			Log.w(TAG, "doOnRecv, exception: ", t);
		}
	}
	
	public abstract void doReceive(Context context, Intent intent);
}
