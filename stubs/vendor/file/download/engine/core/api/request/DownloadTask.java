package vendor.file.download.engine.core.api.request;

import com.tencent.tmf.base.api.downloader.DownloadCode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import vendor.file.download.engine.core.api.DownloadFailure;
import vendor.file.download.engine.core.api.DownloadProgress;
import vendor.file.download.engine.core.api.DownloadListener;
import vendor.file.download.engine.core.api.ProgressObserver;
import vendor.file.download.engine.core.api.StartOrResumeListener;

/**
 * Stand-in download engine: one download over HttpURLConnection on a pooled thread. The id comes
 * from url, directory and file name, so the same request gets the same id. Data goes to
 * name + ".tmp" and is renamed when complete.
 * Events come on the download thread; a cancelled task ends with a CODE_DOWNLOAD_CANCEL error and
 * its partial file is deleted.
 */
public class DownloadTask {

    private static final ExecutorService executor = Executors.newCachedThreadPool();
    private static final Map<Integer, DownloadTask> running = new ConcurrentHashMap<Integer, DownloadTask>();

    private final String url;
    private final File file;
    private final int downloadId;
    private StartOrResumeListener startOrResumeListener;
    private ProgressObserver progressObserver;
    private volatile boolean cancelled;

    public static class Builder {
        private final String url;
        private final String dirPath;
        private final String fileName;

        public Builder(String url, String dirPath, String fileName) {
            this.url = url;
            this.dirPath = dirPath;
            this.fileName = fileName;
        }

        public DownloadTask build() {
            return new DownloadTask(url, new File(dirPath, fileName),
                    (url + File.separator + dirPath + File.separator + fileName).hashCode());
        }
    }

    private DownloadTask(String url, File file, int downloadId) {
        this.url = url;
        this.file = file;
        this.downloadId = downloadId;
    }

    public int getDownloadId() {
        return downloadId;
    }

    public DownloadTask setOnStartOrResumeListener(StartOrResumeListener listener) {
        this.startOrResumeListener = listener;
        return this;
    }

    public DownloadTask setOnProgressListener(ProgressObserver observer) {
        this.progressObserver = observer;
        return this;
    }

    public static void cancel(int downloadId) {
        DownloadTask task = running.get(downloadId);
        if (task != null) {
            task.cancelled = true;
        }
    }

    public void start(final DownloadListener listener) {
        running.put(downloadId, this);
        executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    DownloadFailure failure = transfer();
                    if (failure == null) {
                        listener.onDownloadComplete(downloadId);
                    } else {
                        listener.onError(downloadId, failure);
                    }
                } finally {
                    running.remove(downloadId);
                }
            }
        });
    }

    private DownloadFailure transfer() {
        File tmp = new File(file.getPath() + ".tmp");
        HttpURLConnection conn = null;
        InputStream in = null;
        OutputStream out = null;
        try {
            conn = (HttpURLConnection) new URL(url).openConnection();
            int status = conn.getResponseCode();
            if (status / 100 != 2) {
                return new DownloadFailure(DownloadCode.CODE_DOWNLOAD_EXCEPTION, "HTTP " + status);
            }
            long done = 0;
            long total = conn.getContentLength();
            if (startOrResumeListener != null) {
                startOrResumeListener.onStartOrResume();
            }
            in = conn.getInputStream();
            out = new FileOutputStream(tmp);
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) != -1; ) {
                if (cancelled) {
                    break;
                }
                out.write(buf, 0, n);
                done += n;
                if (progressObserver != null) {
                    progressObserver.onProgress(new DownloadProgress(downloadId, done, total));
                }
            }
            out.close();
            out = null;
            if (cancelled) {
                tmp.delete();
                return new DownloadFailure(DownloadCode.CODE_DOWNLOAD_CANCEL, "Cancelled");
            }
            if (!tmp.renameTo(file)) {
                return new DownloadFailure(DownloadCode.CODE_DOWNLOAD_IOEXCEPTION, "rename failed: " + file);
            }
            return null;
        } catch (IOException e) {
            return new DownloadFailure(DownloadCode.CODE_DOWNLOAD_IOEXCEPTION, e.toString());
        } finally {
            close(in);
            close(out);
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    private static void close(java.io.Closeable c) {
        if (c != null) {
            try {
                c.close();
            } catch (IOException ignored) {
            }
        }
    }
}
