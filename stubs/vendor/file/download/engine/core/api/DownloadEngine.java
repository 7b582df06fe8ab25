package vendor.file.download.engine.core.api;

import android.content.Context;

import vendor.file.download.engine.core.api.request.DownloadTask;

/**
 * Stand-in download engine (small, over HttpURLConnection): its entry point.
 */
public class DownloadEngine {

    /**
     * Nothing to set up: each download opens its own connection.
     */
    public static void initialize(Context appContext, NetworkMonitor networkMonitor) {
    }

    public static DownloadTask.Builder download(String url, String dirPath, String fileName) {
        return new DownloadTask.Builder(url, dirPath, fileName);
    }

    public static void cancel(int downloadId) {
        DownloadTask.cancel(downloadId);
    }
}
