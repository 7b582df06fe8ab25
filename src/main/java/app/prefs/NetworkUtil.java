/*
 * Decides whether the device has an active network by asking ConnectivityManager through the app
 * context. Any exception on the way is logged as a warning and treated as no network.
 */
package app.prefs;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkUtil {

    public static boolean isNetworkAvailable() {
        // Only checks that the system reports an active network, not whether a server can be
        // reached.
        return getActiveNetworkInfo() != null;
    }

    public static NetworkInfo getActiveNetworkInfo() {
        NetworkInfo info;
        try {
            ConnectivityManager cm = (ConnectivityManager) AppContext.get()
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            info = cm.getActiveNetworkInfo();
        } catch (Exception nexception) {
            info = null;
            AppLog.warn("TMF_Profile_Network", " getActiveNetworkInfo NullPointerException--- \n"
                    + nexception.getMessage());
        }
        return info;
    }
}
