/*
 * Turns each connectivity broadcast into a coarse state for a single listener.
 */
package conch;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.tencent.tmf.shark.utils.net.NetworkUtil;

/**
 * Connectivity receiver: tells its listener the network state on each change (0 none, 1 wifi,
 * 2 other).
 */
public class NetworkChangeReceiver extends BroadcastReceiver {

    private NetworkChangeListener listener;

    public void setNetworkListener(NetworkChangeListener listener) {
        this.listener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Without a listener, the broadcast is ignored.
        if (listener == null) {
            return;
        }
        int type = NetworkUtil.getApnType(context);
        // Maps NetworkUtil codes onto the listener's scale: NONE to 0, WIFI to 1, and MOBILE and
        // PROXY both to 2.
        listener.onNetworkChanged(type == NetworkUtil.NONE ? 0 : type == NetworkUtil.WIFI ? 1 : 2);
    }

    public interface NetworkChangeListener {
        void onNetworkChanged(int networkState);
    }
}
