package vendor.file.download.engine.core.api;

/**
 * Stand-in download engine: told when a task begins to transfer.
 */
public interface StartOrResumeListener {
    void onStartOrResume();
}
