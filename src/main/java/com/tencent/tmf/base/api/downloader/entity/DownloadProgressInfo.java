package com.tencent.tmf.base.api.downloader.entity;

/**
 * Progress in whole percent, and the total size in bytes.
 */
public class DownloadProgressInfo {

    private final int progress;
    private final long totalSize;

    public DownloadProgressInfo(int progress, long totalSize) {
        this.progress = progress;
        this.totalSize = totalSize;
    }

    public int getProgress() {
        return this.progress;
    }

    public long getTotalSize() {
        return this.totalSize;
    }
}
