package vendor.file.download.engine.core.api;

/**
 * Stand-in download engine: told after each block written.
 */
public interface ProgressObserver {
    void onProgress(DownloadProgress progress);
}
