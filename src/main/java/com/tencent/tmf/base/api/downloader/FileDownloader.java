/*
 * Singleton downloader that checks a request, treats an already present target file as finished,
 * and otherwise starts a download engine task. Progress, completion and error events fan out to
 * every callback registered for the same download id. Callbacks are kept per id in a map guarded
 * by a ReentrantLock. A repeat request for an id still running only adds its callback, and the
 * entry is removed when the task completes or fails. Events are posted to the UI thread, and
 * finish and error events then also run on a single background thread. Early failures (no network,
 * bad parameters, directory creation) go straight to the caller's callback and return -1.
 */
package com.tencent.tmf.base.api.downloader;

import vendor.file.download.engine.core.api.DownloadFailure;
import vendor.file.download.engine.core.api.NetworkMonitor;
import vendor.file.download.engine.core.api.DownloadProgress;
import vendor.file.download.engine.core.api.DownloadListener;
import vendor.file.download.engine.core.api.ProgressObserver;
import vendor.file.download.engine.core.api.StartOrResumeListener;
import vendor.file.download.engine.core.api.DownloadEngine;
import vendor.file.download.engine.core.api.DownloadLog;
import vendor.file.download.engine.core.api.request.DownloadTask;
import vendor.file.download.engine.core.api.utils.DownloadUtils;

import android.text.TextUtils;

import com.tencent.tmf.base.api.downloader.entity.DownloadConfig;
import com.tencent.tmf.base.api.downloader.entity.DownloadError;
import com.tencent.tmf.base.api.downloader.entity.DownloadInfo;
import com.tencent.tmf.base.api.downloader.entity.DownloadProgressInfo;
import com.tencent.tmf.base.api.thread.ThreadManager;
import com.tencent.tmf.base.api.utils.SystemUtil;
import com.tencent.tmf.core.api.TMFBaseCore;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.locks.ReentrantLock;

public class FileDownloader implements IFileDownloader {

    /**
     * Guards runningList across download calls and the engine's listener callbacks.
     */
    private final ReentrantLock lock;
    /**
     * Maps an engine download id to each callback waiting on it; an entry lives from the first
     * download call for that id until completion or error.
     */
    private final Map<Integer, List<DownloadCallback>> runningList;

    private FileDownloader() {

        // The engine's own network monitoring is turned off; connectivity is instead checked at
        // the start of each download call.
        NetworkMonitor networkMonitor = new NetworkMonitor.Builder().setEnabled(false).build();
        DownloadEngine.initialize(TMFBaseCore.getApplication(), networkMonitor);

        lock = new ReentrantLock();
        runningList = new HashMap<>();
    }

    /**
     * Holder idiom: the engine is initialized on the first get() call, and class initialization
     * makes that happen once.
     */
    private static final class SingleHolder {
        private static final FileDownloader INSTANCE = new FileDownloader();
    }

    public static IFileDownloader get() {
        return SingleHolder.INSTANCE;
    }

    @Override
    public void cancel(int downloadId) {
        DownloadEngine.cancel(downloadId);
    }

    @Override
    public int download(final DownloadConfig downloadConfig, final DownloadCallback callback) {
        final String url = downloadConfig.getUrl();
        String dirPath = downloadConfig.getDownloadPath();
        String extName = downloadConfig.getFileName();

        // Connectivity is checked before the parameters, so a call with an empty URL and no
        // network reports the no-network error.
        if(!SystemUtil.isNetworkConnected(TMFBaseCore.getApplication())){//无网络,中断下载
            DownloadLog.log("no network, url={}", url);
            callbackError(DownloadCode.createNoNetworkError(), callback);
            return -1;
        }

        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(dirPath)) {
            DownloadLog.log("download param error url={} dirPath={}", url, dirPath);
            callbackError(DownloadCode.createParamError(), callback);
            return -1;
        }

        final File downloadDir = new File(dirPath);
        if (!downloadDir.exists()) {
            // mkdirs also creates missing parent directories; a false result aborts with the
            // directory error.
            boolean ret = downloadDir.mkdirs();
            if (!ret) {
                DownloadLog.log("create dir={} fail", dirPath);
                callbackError(DownloadCode.createDownloadDirCreateFail(), callback);
                return -1;
            }
        }

        if (TextUtils.isEmpty(extName)) {
            // With no file name configured, the name is derived from the URL.
            extName = DownloadUtils.getFileNameFromUrl(url);
        }

        final File downloadFile = new File(downloadDir, extName);
        // An existing file counts as done: the callback gets 100% progress and a finish with id 0,
        // the call returns 0 and nothing is downloaded; the file's contents are not checked.
        if (downloadFile.exists()) {
            DownloadLog.debug("url={}, file={} exist", url, downloadFile.getAbsolutePath());
            callbackSucc(url, 0, downloadFile.getAbsolutePath(), 100, downloadFile.length(), callback);
            return 0;
        }

        final DownloadTask task = DownloadEngine.download(url, dirPath, extName).build();
        // Requests the engine maps to the same id share one task and one callback list.
        final int downloadId = task.getDownloadId();

        try {
            lock.lock();
            // Another caller already started this id, so this callback only joins the existing
            // list and no second task is started.
            if (runningList.containsKey(downloadId)) {
                DownloadLog.log("download task[url={} dirPath={} fileName={} downloadId={}]exist, add callback to cache",
                        url, downloadDir, extName, downloadId);
                List<DownloadCallback> downloadCallbacks = runningList.get(downloadId);
                if (downloadCallbacks == null) {
                    downloadCallbacks = new ArrayList<>();
                }
                downloadCallbacks.add(callback);
                return downloadId;
            }

            DownloadLog.log("add download task[url={} dirPath={} fileName={} downloadId={}]", url, downloadDir, extName, downloadId);
            List<DownloadCallback> downloadCallbacks = new ArrayList<>();
            downloadCallbacks.add(callback);
            runningList.put(downloadId, downloadCallbacks);
        } finally {
            lock.unlock();
        }

        // Listeners are attached only after the callback is in the map, so completion or error can
        // always find its entry.
        task.setOnStartOrResumeListener(new StartOrResumeListener() {
            @Override
            public void onStartOrResume() {
                DownloadLog.debug("start download url={}", url);
            }
        }).setOnProgressListener(new ProgressListener())
                .start(new DownloadListener() {
                       @Override
                       public void onDownloadComplete(int downloadId) {
                           DownloadLog.debug("onDownloadComplete:{}", url);
                           FileDownloader.this.callbackSucc(url, downloadId, downloadFile.getAbsolutePath());
                       }

                       @Override
                       public void onError(int downloadId, DownloadFailure downloadFailure) {
                           DownloadLog.error("downloadId:{} onError:{}", downloadId, downloadFailure.toString());
                           FileDownloader.this.callbackError(downloadId, downloadFailure);
                       }
                   }
                );

        return downloadId;
    }

    /**
     * 下载进度回调
     */
    private class ProgressListener implements ProgressObserver {
        /**
         * Last whole percentage reported; starting at 0 means 0% is never sent and each higher
         * percent is sent at most once per task.
         */
        private int lastProgressInt = 0;

        @Override
        public void onProgress(DownloadProgress progress) {
            if (progress == null) return;

            float curProgress = progress.currentBytes  * 1.0f;
            long totalSize = progress.totalBytes;
            // Example: 2,500 of 10,000 bytes gives 0.25 × 100 = 25.0, cast to 25, sent only if
            // above the last value. A totalBytes of 0 gives Infinity or NaN, which cast to
            // Integer.MAX_VALUE or 0.
            float burstProgress = curProgress / totalSize * 100;
            int progressInt = (int) burstProgress;
            if (progressInt > lastProgressInt) {
                lastProgressInt = progressInt;
                callbackProgress(progress.downloadId, lastProgressInt, totalSize);
            }
        }
    }

    /**
     * Progress goes only to the UI thread, with one runnable per callback posted while the lock is
     * held; there is no background-thread progress event.
     */
    private void callbackProgress(int downloadId, int progress, long totalSize) {

        try {
            lock.lock();

            final List<DownloadCallback> downloadCallbacks = runningList.get(downloadId);
            // Ids with no entry, such as ones already finished or failed, are ignored.
            if (downloadCallbacks == null || downloadCallbacks.size() <= 0) {
                DownloadLog.log("callbackProgress, downloadCallbacks is empty");
                return;
            }

            final DownloadProgressInfo downloadProgressInfo = new DownloadProgressInfo(progress, totalSize);
            for (final DownloadCallback callback : downloadCallbacks) {
                ThreadManager.getInstance().runOnUIThread(new Runnable() {
                    @Override
                    public void run() {
                        if (callback != null) {
                            callback.onProgressOnUiThread(downloadProgressInfo);
                        }
                    }
                });
            }

        } catch (Exception e) {
            DownloadLog.log("callbackProgress: {}", e.getMessage());
        } finally {
            lock.unlock();
        }
    }

    /**
     * Reports a failure to one caller callback that is not in the map; onErrorOnThread is queued
     * from inside the UI runnable, so it always follows onErrorOnUiThread.
     */
    private void callbackError(final DownloadError downloadError, final DownloadCallback callback) {

        final DownloadCallback callbacks = callback;

        ThreadManager.getInstance().runOnUIThread(new Runnable() {
            @Override
            public void run() {
                if (callbacks != null) {
                    callbacks.onErrorOnUiThread(downloadError);
                    ThreadManager.getInstance().runOnSingleThread(new Runnable() {
                        @Override
                        public void run() {
                            if (callbacks != null) {
                                callbacks.onErrorOnThread(downloadError);
                            }
                        }
                    });
                }
            }
        });
    }

    /**
     * Engine error path: the entry is removed before notifying, so a later download call for the
     * same id starts a fresh list.
     */
    private void callbackError(int downloadId, DownloadFailure downloadFailure) {

        final DownloadError downloadError;

        try {
            lock.lock();

            final List<DownloadCallback> downloadCallbacks = runningList.get(downloadId);
            runningList.remove(downloadId);

            if (downloadCallbacks == null) {
                return;
            }
            // The engine failure's code and message are tagged with the download id.
            downloadError = new DownloadError(downloadId, downloadFailure.getCode(), downloadFailure.getMessage());

            for (final DownloadCallback callback : downloadCallbacks) {
                if (callback != null) {
                    ThreadManager.getInstance().runOnUIThread(new Runnable() {
                        @Override
                        public void run() {
                            if (callback != null) {
                                callback.onErrorOnUiThread(downloadError);
                                ThreadManager.getInstance().runOnSingleThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (callback != null) {
                                            callback.onErrorOnThread(downloadError);
                                        }
                                    }
                                });
                            }
                        }
                    });
                }
            }

        } catch (Exception e) {
            DownloadLog.log("callbackError: {}", e.toString());
        } finally {
            lock.unlock();
        }
    }


    /**
     * Existing-file path: sends a progress event and a finish on the UI thread, then finish again
     * on the background thread; its one caller passes id 0 and progress 100.
     */
    private void callbackSucc(final String url, int downloadId, final String filePath, final int progress, final long totalSize, final DownloadCallback callback) {
        final DownloadInfo downloadInfo = new DownloadInfo(url, downloadId, filePath);
        ThreadManager.getInstance().runOnUIThread(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    DownloadProgressInfo downloadProgressInfo = new DownloadProgressInfo(progress, totalSize);
                    callback.onProgressOnUiThread(downloadProgressInfo);
                    callback.onFinishOnUiThread(downloadInfo);
                    ThreadManager.getInstance().runOnSingleThread(new Runnable() {
                        @Override
                        public void run() {
                            if (callback != null) {
                                callback.onFinishOnThread(downloadInfo);
                            }
                        }
                    });
                }
            }
        });

    }


    /**
     * Engine completion path: removes the id's entry, then for each callback delivers finish on
     * the UI thread followed by the background thread. No final 100% progress is sent here, unlike
     * the existing-file path.
     */
    private void callbackSucc(String url, int downloadId, String filePath) {
        final DownloadInfo downloadInfo;

        try {
            lock.lock();

            final List<DownloadCallback> downloadCallbacks = runningList.get(downloadId);
            runningList.remove(downloadId);

            // A missing entry means this id was already completed or failed, so nothing is
            // reported twice.
            if (downloadCallbacks == null) {
                return;
            }

            downloadInfo = new DownloadInfo(url, downloadId, filePath);

            for (final DownloadCallback callback : downloadCallbacks) {
                if (callback != null) {
                    ThreadManager.getInstance().runOnUIThread(new Runnable() {
                        @Override
                        public void run() {
                            if (callback != null) {
                                callback.onFinishOnUiThread(downloadInfo);
                                ThreadManager.getInstance().runOnSingleThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (callback != null) {
                                            callback.onFinishOnThread(downloadInfo);
                                        }
                                    }
                                });
                            }
                        }
                    });

                }
            }

        } catch (Exception e) {
            DownloadLog.log("callbackSucc: {}", e.getMessage());
        } finally {
            lock.unlock();
        }
    }
}
