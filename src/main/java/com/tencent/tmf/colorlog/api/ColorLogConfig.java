/*
 * Holds the colour-logging settings and builds them through a nested Builder, whose build() fills
 * defaults for unset fields and then copies them into a ColorLogConfig via the private
 * constructor. Instances come only from the static builder methods, which reject a null Context.
 * The cache directory has no builder setting: it stays null until fixDirs() runs, and fixDirs()
 * also picks a log directory when none was given. Apart from fixDirs() and setLogKey(), the built
 * object is read through getters only.
 */
package com.tencent.tmf.colorlog.api;

import android.content.Context;
import android.text.TextUtils;

import com.tencent.tmf.base.api.compact.TMFBaseCompact;
import com.tencent.tmf.core.api.storage.ITMFStorageContext2;

import java.io.File;

public class ColorLogConfig {
    /**
     * Subdirectory name appended under the storage paths for both the cache directory and the
     * default log directory.
     */
    private static final String XLOG = "xlog";
    private boolean mColorLogEnabled;
    private int mLogMaxKeepDays;
    private long mLogMaxSize;
    private String mLogDir;
    private String mLogNamePrefix;
    private String mLogKey;
    private String mLogCacheDir;
    private Context mContext;
    /**
     * Null after building with the one-argument builder; fixDirs() then falls back to the storage
     * context from TMFBaseCompact.
     */
    private ITMFStorageContext2 mStorageContext;

    /**
     * 是否写入 WARN 及 ERROR 的日志
     */
    private boolean isWriteWarnErrorLog = true;
    /**
     * 是否写入 INFO 及 DEBUG 的日志
     */
    private boolean isWriteInfoDebugLog = false;

    public static Builder builder(Context context) {
        if (context == null) {
            throw new RuntimeException("context can not be null");
        }
        return new Builder(context, null);
    }

    public static Builder builder(Context context, ITMFStorageContext2 storageContext) {
        if (context == null) {
            throw new RuntimeException("context can not be null");
        }
        return new Builder(context, storageContext);
    }

    public boolean colorLogEnabled() {
        return mColorLogEnabled;
    }

    /**
     * Must run before getLogCacheDir() returns a value. The cache directory is always recomputed
     * under the internal file path. An explicitly set log directory is kept; only a null or empty
     * one is replaced, preferring external storage and using the internal file path when the
     * external path is null.
     */
    public void fixDirs() {
        if (mStorageContext == null) {
            mStorageContext = TMFBaseCompact.getStorageContext();
        }
        mLogCacheDir = new File(mStorageContext.getFilePath(), XLOG).getAbsolutePath();
        if (TextUtils.isEmpty(mLogDir)) {
            File file = mStorageContext.getExternalFilePath();
            if (file == null) {
                file = mStorageContext.getFilePath();
            }
            mLogDir = new File(file, XLOG).getAbsolutePath();
        }
    }

    public Context getContext() {
        return mContext;
    }

    public String getLogCacheDir() {
        return mLogCacheDir;
    }

    public String getLogDir() {
        return mLogDir;
    }

    public String getLogKey() {
        return mLogKey;
    }

    public int getLogMaxKeepDays() {
        return mLogMaxKeepDays;
    }

    public long getLogMaxSize() {
        return mLogMaxSize;
    }

    public String getLogNamePrefix() {
        return mLogNamePrefix;
    }

    public ITMFStorageContext2 getStorageContext() {
        return mStorageContext;
    }

    public boolean isWriteInfoDebugLog() {
        return isWriteInfoDebugLog;
    }

    public boolean isWriteWarnErrorLog() {
        return isWriteWarnErrorLog;
    }

    /**
     * The only setter on a built config, so the key can change after build(), including back to
     * null.
     */
    public void setLogKey(String logKey) {
        mLogKey = logKey;
    }

    @Override
    public String toString() {
        return "ColorLogConfig{" +
                "mColorLogEnabled=" + mColorLogEnabled +
                ", mLogMaxKeepDays=" + mLogMaxKeepDays +
                ", mLogMaxSize=" + mLogMaxSize +
                ", mLogDir='" + mLogDir + '\'' +
                ", mLogNamePrefix='" + mLogNamePrefix + '\'' +
                ", mLogKey='" + mLogKey + '\'' +
                ", mLogCacheDir='" + mLogCacheDir + '\'' +
                ", isWriteWarnErrorLog=" + isWriteWarnErrorLog +
                ", isWriteInfoDebugLog=" + isWriteInfoDebugLog +
                '}';
    }

    /**
     * Copies every builder field except the cache directory, which is filled in later by
     * fixDirs().
     */
    private ColorLogConfig(Builder builder) {
        mColorLogEnabled = builder.colorLogEnabled;
        mLogMaxKeepDays = builder.logMaxKeepDays;
        mLogMaxSize = builder.logMaxSize;
        mLogDir = builder.logDir;
        mLogNamePrefix = builder.logNamePrefix;
        mLogKey = builder.logKey;
        mContext = builder.context;
        isWriteInfoDebugLog = builder.isWriteInfoDebugLog;
        isWriteWarnErrorLog = builder.isWriteWarnErrorLog;
        mStorageContext = builder.storageContext;
    }

    public static class Builder {
        private boolean colorLogEnabled = false;
        /**
         * -1 marks a value as unset so build() can substitute a default; any other value,
         * including other negatives, passes through unchanged.
         */
        private int logMaxKeepDays = -1;
        private long logMaxSize = -1;
        private String logDir;
        private String logNamePrefix;
        private String logKey;
        private Context context;
        private ITMFStorageContext2 storageContext;
        /**
         * 是否写入 WARN 及 ERROR 的日志
         */
        private boolean isWriteWarnErrorLog = true;
        /**
         * 是否写入 INFO 及 DEBUG 的日志
         */
        private boolean isWriteInfoDebugLog = false;

        /**
         * Replaces unset values with defaults: keep days becomes 7 + 3 = 10, max size becomes 20 *
         * 1024 * 1024 = 20971520, and a null or empty prefix becomes ColorLog. The filled values
         * stay in the builder, so a second build() reuses them.
         */
        public ColorLogConfig build() {
            if (logMaxKeepDays == -1) {
                logMaxKeepDays = 7 + 3;
            }
            if (logMaxSize == -1) {
                logMaxSize = 20 * 1024 * 1024;
            }
            if (TextUtils.isEmpty(logNamePrefix)) {
                logNamePrefix = "ColorLog";
            }
            // Turns a null key into a non-null one, so a freshly built config never reports a null
            // key.
            if (TextUtils.isEmpty(logKey)) {
                logKey = "";
            }
            return new ColorLogConfig(this);
        }

        public Builder setColorLogEnabled(boolean colorLogEnabled) {
            this.colorLogEnabled = colorLogEnabled;
            return this;
        }

        public Builder setColorLogKey(String logKey) {
            this.logKey = logKey;
            return this;
        }

        public Builder setLogDir(String logDir) {
            this.logDir = logDir;
            return this;
        }

        public Builder setLogMaxKeepDays(int logMaxKeepDays) {
            this.logMaxKeepDays = logMaxKeepDays;
            return this;
        }

        public Builder setLogMaxSize(long logMaxSize) {
            this.logMaxSize = logMaxSize;
            return this;
        }

        public Builder setLogNamePrefix(String logNamePrefix) {
            this.logNamePrefix = logNamePrefix;
            return this;
        }

        /**
         * This setter and setWriteWarnErrorLog return void, unlike the other setters, so they
         * cannot be chained and must be called as separate statements before build().
         */
        public void setWriteInfoDebugLog(boolean writeInfoDebugLog) {
            isWriteInfoDebugLog = writeInfoDebugLog;
        }

        public void setWriteWarnErrorLog(boolean writeWarnErrorLog) {
            isWriteWarnErrorLog = writeWarnErrorLog;
        }

        private Builder(Context context, ITMFStorageContext2 storageContext) {
            this.context = context;
            this.storageContext = storageContext;
        }
    }
}
