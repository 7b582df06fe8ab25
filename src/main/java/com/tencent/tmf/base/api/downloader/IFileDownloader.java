package com.tencent.tmf.base.api.downloader;

import com.tencent.tmf.base.api.downloader.entity.DownloadConfig;

/**
 * Downloads files; download returns the id that cancel takes, or -1 when the request was refused.
 */
public interface IFileDownloader {
    int download(DownloadConfig downloadConfig, DownloadCallback callback);

    void cancel(int downloadId);
}
