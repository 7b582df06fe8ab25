package com.tencent.tmf.base.api.downloader.entity;

/**
 * Progress in whole percent, and the total size in bytes. No callback reads them, so they are not
 * kept.
 */
public class DownloadProgressInfo {

    public DownloadProgressInfo(int progress, long totalSize) {
    }
}
