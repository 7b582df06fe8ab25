package vendor.file.download.engine.core.api;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import vendor.file.download.engine.core.api.request.DownloadTask;

/**
 * Stand-in download engine (small, over HttpURLConnection): its entry point.
 */
public class StorageKeys {

    private static Context context;
    private static NetworkMonitor config;

    public static void initialize(Context appContext, NetworkMonitor networkMonitor) {
        context = appContext;
        config = networkMonitor;
    }

    public static DownloadTask.Builder download(String url, String dirPath, String fileName) {
        return new DownloadTask.Builder(url, dirPath, fileName);
    }

    public static void cancel(int downloadId) {
        DownloadTask.cancel(downloadId);
    }

    /**
     * True only when the monitor is enabled and no network is connected.
     */
    public static boolean isOffline() {
        if (config == null || !config.enabled) {
            return false;
        }
        NetworkInfo info = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        return info == null || !info.isConnected();
    }
}
