/*
 * Negative error codes for download failures, plus factories that wrap them in DownloadError
 * objects with download id 0, used for failures found before any engine task exists.
 */
package com.tencent.tmf.base.api.downloader;

import com.tencent.tmf.base.api.downloader.entity.DownloadError;

/**
 * desc: download error codes
 */
public class DownloadCode {

    public static final int CODE_DOWNLOAD_IOEXCEPTION = -100001;
    public static final int CODE_DOWNLOAD_EXCEPTION = -100002;
    public static final int CODE_DOWNLOAD_CANCEL = -100003;
    public static final int CODE_PARAM_ERROR = -100004;
    public static final int CODE_DOWNLOAD_DIR_CREATE_FAIL = -100005;
    /**
     * No-network reuses the cancel code, so both report -100003.
     */
    public static final int CODE_NO_NETWORK = CODE_DOWNLOAD_CANCEL;

    public static DownloadError createNoNetworkError() {
        return new DownloadError(0, CODE_NO_NETWORK, "No Network");
    }

    public static DownloadError createDownloadDirCreateFail() {
        return new DownloadError(0, CODE_DOWNLOAD_DIR_CREATE_FAIL, "Error Creat Directory");
    }

    public static DownloadError createParamError() {
        return new DownloadError(0, CODE_PARAM_ERROR, "Illegal Parameters");
    }
}
