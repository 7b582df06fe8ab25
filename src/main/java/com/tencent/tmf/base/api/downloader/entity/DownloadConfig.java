package com.tencent.tmf.base.api.downloader.entity;

/**
 * What to download and where. An empty file name means the last segment of the url.
 */
public class DownloadConfig {

    private final String url;
    private final String downloadPath;
    private final String fileName;

    public DownloadConfig(String url, String downloadPath, String fileName) {
        this.url = url;
        this.downloadPath = downloadPath;
        this.fileName = fileName;
    }

    public String getUrl() {
        return this.url;
    }

    public String getDownloadPath() {
        return this.downloadPath;
    }

    public String getFileName() {
        return this.fileName;
    }
}
