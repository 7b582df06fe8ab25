/*
 * Receives connectivity-change broadcasts and tells registered listeners whether any network is
 * connected, passing the info of the chosen network or null. A single instance is created through
 * a holder class. Listeners are added under the instance lock and notified from a copy of the
 * list.
 */
package app.prefs;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkInfo;
import android.os.Build;

import java.util.ArrayList;
import java.util.List;

public class NetworkMonitor extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        AppLog.debug("TMF_ProfileNetWork", "onReceive network state changed");
        // From API 23 on, all networks are scanned and the first connected one is reported. The
        // loop stops there, so the log lists only the networks up to that one. With no connected
        // network, or no networks at all, listeners get false and null.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            Network[] networks = connectivityManager.getAllNetworks();
            StringBuilder sb = new StringBuilder();
            boolean isConnected = false;
            for (Network network : networks) {
                NetworkInfo nwInfo = connectivityManager.getNetworkInfo(network);
                if (null == nwInfo) {
                    // A network without info is skipped.
                    continue;
                }
                sb.append(nwInfo.getTypeName());
                sb.append(" connect is ");
                sb.append(nwInfo.isConnected());

                if (nwInfo.isConnected()) {
                    isConnected = true;
                    notifyListeners(true, nwInfo);
                    break;
                }
            }
            if (!isConnected) {
                notifyListeners(false, null);
            }
            AppLog.debug("TMF_ProfileNetWork", "network\uff1a" + sb.toString());
        } else {
            // Older releases check only the wifi and mobile types, and prefer wifi when both are
            // connected.
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo wifiNetworkInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            NetworkInfo mobileNetworkInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
            // A null info is treated as a disconnected network.
            boolean wifiConnected = wifiNetworkInfo != null && wifiNetworkInfo.isConnected();
            boolean mobileConnected = mobileNetworkInfo != null && mobileNetworkInfo.isConnected();

            if (wifiConnected && mobileConnected) {
                notifyListeners(true, wifiNetworkInfo);
                AppLog.debug("TMF_ProfileNetWork", "WiFi is connected, mobile net is connected");
            } else if (wifiConnected && !mobileConnected) {
                notifyListeners(true, wifiNetworkInfo);
                AppLog.debug("TMF_ProfileNetWork", "WiFi is connected, mobile net is disConnected");
            } else if (!wifiConnected && mobileConnected) {
                notifyListeners(true, mobileNetworkInfo);
                AppLog.debug("TMF_ProfileNetWork", "WiFi is disConnected, mobile net is connected");
            } else {
                notifyListeners(false, null);
                AppLog.debug("TMF_ProfileNetWork", "all network disConnected");
            }
        }
    }

    private NetworkMonitor() {
    }

    public static NetworkMonitor getInstance() {
        return InstanceHolder.INSTANCE;
    }

    /**
     * Null listeners are ignored; a listener added twice is notified twice.
     */
    public synchronized void addListener(NetworkListener listener) {
        if (listener != null) {
            listeners.add(listener);
        }
    }

    public void notifyListeners(boolean isConnected, NetworkInfo nwInfo) {
        List<NetworkListener> arr;
        synchronized (this) {
            // Copying under the lock lets callbacks run without holding it, so a listener can add
            // listeners during notification without disturbing this loop.
            arr = new ArrayList<>(listeners);
        }
        for (NetworkListener listener : arr) {
            if (listener != null) {
                listener.onNetworkChanged(isConnected, nwInfo);
            }
        }
    }

    private final List<NetworkListener> listeners = new ArrayList<>();

    public interface NetworkListener {
        void onNetworkChanged(boolean isConnected, NetworkInfo nwInfo);
    }

    private static class InstanceHolder {
        /**
         * The holder class is initialized on the first getInstance call, so the instance is
         * created lazily and once.
         */
        private static NetworkMonitor INSTANCE = new NetworkMonitor();
    }
}
