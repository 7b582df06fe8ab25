package com.tencent.tmf.base.api.downloader.entity;

/**
 * A finished download: its url, id and the path of the downloaded file. No callback reads them,
 * so they are not kept.
 */
public class DownloadInfo {

    public DownloadInfo(String url, int downloadId, String filePath) {
    }
}
