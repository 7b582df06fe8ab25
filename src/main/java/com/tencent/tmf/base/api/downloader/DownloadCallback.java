package com.tencent.tmf.base.api.downloader;

import com.tencent.tmf.base.api.downloader.entity.DownloadError;
import com.tencent.tmf.base.api.downloader.entity.DownloadInfo;
import com.tencent.tmf.base.api.downloader.entity.DownloadProgressInfo;

/**
 * Events of one download. Each end event comes on the UI thread first, then on a background thread.
 */
public interface DownloadCallback {
    void onProgressOnUiThread(DownloadProgressInfo progressInfo);

    void onFinishOnUiThread(DownloadInfo downloadInfo);

    void onFinishOnThread(DownloadInfo downloadInfo);

    void onErrorOnUiThread(DownloadError downloadError);

    void onErrorOnThread(DownloadError downloadError);
}
