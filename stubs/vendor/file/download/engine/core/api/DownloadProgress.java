package vendor.file.download.engine.core.api;

/**
 * Stand-in download engine: progress of one task. totalBytes is -1 when the server sent no length.
 */
public class DownloadProgress {
    public final int downloadId;
    public final long currentBytes;
    public final long totalBytes;

    public DownloadProgress(int downloadId, long currentBytes, long totalBytes) {
        this.downloadId = downloadId;
        this.currentBytes = currentBytes;
        this.totalBytes = totalBytes;
    }
}
