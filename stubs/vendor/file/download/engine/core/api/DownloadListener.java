package vendor.file.download.engine.core.api;

/**
 * Stand-in download engine: the end of a task, exactly one of the two.
 */
public interface DownloadListener {
    void onDownloadComplete(int downloadId);

    void onError(int downloadId, DownloadFailure failure);
}
