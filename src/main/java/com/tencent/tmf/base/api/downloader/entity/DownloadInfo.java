package com.tencent.tmf.base.api.downloader.entity;

/**
 * A finished download: its url, id and the path of the downloaded file.
 */
public class DownloadInfo {

    private final String url;
    private final int downloadId;
    private final String filePath;

    public DownloadInfo(String url, int downloadId, String filePath) {
        this.url = url;
        this.downloadId = downloadId;
        this.filePath = filePath;
    }

    public String getUrl() {
        return this.url;
    }

    public int getDownloadId() {
        return this.downloadId;
    }

    public String getFilePath() {
        return this.filePath;
    }
}
