/*
 * Reports one integer upload result: ERR_NONE is zero, and each failure code is negative.
 */
package com.tencent.tmf.colorlog.api;

public interface IColorLogUploadCallback {
    int ERR_NONE = 0;
    int ERR_EMPTY_UPLOAD_DATE = -1001;
    int ERR_MATCH_NO_FILE = -1002;
    int ERR_UPLOAD_FAILED = -1003;

    void onUploadResult(int errorCode);
}
