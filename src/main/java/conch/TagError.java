package conch;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Connectivity receiver: tells its listener the network state on each change (0 none, 1 wifi,
 * 2 other).
 */
public class TagError extends BroadcastReceiver {

    private NetworkChangeListener listener;

    public void setNetworkListener(NetworkChangeListener listener) {
        this.listener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (listener == null) {
            return;
        }
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();
        int state = 0;
        if (info != null && info.isConnected()) {
            state = info.getType() == ConnectivityManager.TYPE_WIFI ? 1 : 2;
        }
        listener.onNetworkChanged(state);
    }

    public interface NetworkChangeListener {
        void onNetworkChanged(int networkState);
    }
}
