/*
 * Plain mutable holder for a failed download. It carries the download's id, a numeric code and a
 * text message, which are set through the three-argument constructor or the setters and read back
 * through the getters.
 */
package com.tencent.tmf.base.api.downloader.entity;

public class DownloadError {

    private int downloadId;
    private int code;

    private String message;

    public DownloadError() { }

    public DownloadError(int downloadId, int code, String message) {
        this.downloadId = downloadId;
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return this.code;
    }

    public int getDownloadId() {
        return this.downloadId;
    }

    public String getMessage() {
        return this.message;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setDownloadId(int downloadId) {
        this.downloadId = downloadId;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    @Override
    public String toString() {
        // The message is wrapped in single quotes, and a null message prints as 'null', since
        // string concatenation turns null into that text.
        return "DownloadError{downloadId=" + this.downloadId + ", code=" + this.code + ", message='" + this.message + '\'' + '}';
    }
}
