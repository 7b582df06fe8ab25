/*
 * Uploads log files whose names contain requested dates, then hands each returned file URL to
 * ColorLogReporter when a task id is present. The public entry points only validate input and pass
 * the work to a private single-thread handler. On that thread, device and SDK info is logged, logs
 * are flushed and the log directory is scanned. Each matching file is uploaded separately with a
 * 1-based sequence number and reports its own result to the optional callback, so one request can
 * produce several callbacks. Codes: 0 success, -1001 empty date, -1002 no matching file, -1003
 * failed upload or rejected response.
 */
package color;

import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;

import com.tencent.tmf.android.upload.api.TMFUploader;
import com.tencent.tmf.android.upload.api.UploadCallback;
import com.tencent.tmf.base.api.TMFBase;
import com.tencent.tmf.base.api.log.L;
import com.tencent.tmf.base.api.sdk.ISdkInfoListener;
import com.tencent.tmf.base.api.sdk.SdkInfoListenerMgr;
import com.tencent.tmf.base.api.utils.DeviceUtil;
import com.tencent.tmf.base.api.utils.SystemUtil;
import com.tencent.tmf.colorlog.api.IColorLogUploadCallback;
import com.tencent.tmf.shark.api.IShark;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ColorLogUploader {

    /**
     * Copied once when this class is initialized, so later changes to ColorLog.logDir are not seen
     * here.
     */
    private static final String logDir = ColorLog.logDir;
    /**
     * Replaced by every uploadDates call and read by upload callbacks when they fire, so
     * overlapping requests share the latest value.
     */
    private IShark shark;
    private Handler handler;
    private ColorLogReporter reporter;

    private ColorLogUploader() {
        HandlerThread thread = new HandlerThread("upload_color_log");
        thread.start();
        handler = new Handler(thread.getLooper());
        reporter = new ColorLogReporter();
    }

    /**
     * Writes device and SDK details into the log itself rather than sending them. The flush at the
     * end runs on the upload thread, before uploadInner lists the files.
     */
    private void reportDeviceInfo() {
        List<ISdkInfoListener> sdkInfoListeners = SdkInfoListenerMgr.getAllListeners();
        JSONObject js = new JSONObject();
        try {
            js.put("android.sdk", SystemUtil.getSystemVersion());
            js.put("android.os.Build.BRAND", DeviceUtil.getDeviceBrand(ColorLog.context));
            js.put("android.os.Build.MODEL", DeviceUtil.getSystemModel(ColorLog.context));
            js.put("isHarmony", SystemUtil.isHarmony(TMFBase.getContext()));
            JSONArray sdkInfoJs = new JSONArray();
            if (sdkInfoListeners != null) {
                for (ISdkInfoListener listener : sdkInfoListeners) {
                    JSONObject sdkInfo = new JSONObject();
                    sdkInfo.put("moduleName", listener.moduleName());
                    sdkInfo.put("sdkName", listener.sdkName());
                    sdkInfo.put("sdkVersion", listener.sdkVersion());
                    if (listener.sdkExtra() != null) {
                        sdkInfo.put("extra", listener.sdkExtra());
                    }
                    sdkInfoJs.put(sdkInfo);
                }
            } else {
                L.warn("not find sdk info");
            }
            js.put("tmf.sdk", sdkInfoJs);
            L.info("tmf.sdk.info = {}", js.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        ColorLog.flushSync(true);
    }

    public static ColorLogUploader getInstance() {
        return ColorLogUploaderHolder.instance;
    }

    /**
     * 日志上传到服务器
     */
    public void uploadByDate(final IShark shark, final String uploadDate, final IColorLogUploadCallback colorLogUploadCallback) {
        // A null or empty date is answered at once with -1001. Otherwise the single date is
        // uploaded with no Wi-Fi limit and an empty task id, so no URL report follows.
        if (TextUtils.isEmpty(uploadDate)) {
            L.info("uploadColorLog: empty upload log date, need not upload!");
            if (colorLogUploadCallback != null) {
                colorLogUploadCallback.onUploadResult(-1001);
            }
            return;
        }
        ArrayList<String> objects = new ArrayList<>();
        objects.add(uploadDate);
        uploadDates(shark, objects, false, "", colorLogUploadCallback);
    }

    public void uploadByConfig(IShark shark, final ColorLogUploadConfig config, final IColorLogUploadCallback colorLogUploadCallback) {
        // A null config returns without invoking the callback.
        if (config == null) {
            L.error("uploadColorLog with null colorLogUploadConfig");
            return;
        }
        uploadDates(shark, config.getDates(), config.isOnlyWifi(), config.getTaskId(), colorLogUploadCallback);
    }

    public void uploadDates(IShark shark, final ArrayList<String> uploadDates, final boolean onlyWifi, final String taskId, final IColorLogUploadCallback callback) {
        // Without an IShark nothing is queued and the callback is never called.
        if (shark == null) {
            L.error("uploadColorLog with null IShark");
            return;
        }
        this.shark = shark;
        // All work runs on the upload thread, so requests are handled one at a time in the order
        // they were posted.
        handler.post(new Runnable() {
            @Override
            public void run() {
                reportDeviceInfo();
                uploadInner(uploadDates, onlyWifi, taskId, callback);
            }
        });
    }

    private void uploadInner(final ArrayList<String> uploadDates, final boolean onlyWifi, final String taskId, final IColorLogUploadCallback colorLogUploadCallback) {
        L.info("uploadColorLogInner() called with: uploadDates = [" + uploadDates + "], taskId = [" + taskId + "], onlyWifi = [" + onlyWifi + "]");
        // Empty dates, or a required Wi-Fi connection that is absent, end the request without any
        // callback.
        if (uploadDates.isEmpty()) {
            L.info("uploadColorLogInner: empty upload log dates, need not upload!");
            return;
        }
        if (onlyWifi && !SystemUtil.isWifiConnect(ColorLog.context)) {
            L.info("uploadColorLogInner: need to upload file under wifi");
            return;
        }
        int count = 0;
        File logFileDir = new File(logDir);
        // A missing or unreadable directory gives null, which also ends the request without a
        // callback.
        File[] files = logFileDir.listFiles();
        if (files != null) {
            for (String uploadDate : uploadDates) {
                if (!TextUtils.isEmpty(uploadDate)) {
                    for (File file : files) {
                        // Matching is by substring, so a file name containing two requested dates
                        // is uploaded twice, each time with its own sequence number.
                        if (file != null && file.getName() != null && file.getName().contains(uploadDate)) {
                            count++;
                            // count doubles as seqNum: the first matched file gets 1, the next 2,
                            // and so on across all dates.
                            uploadFile(file, taskId, count, colorLogUploadCallback);
                        }
                    }
                }
            }
            if (count == 0 && colorLogUploadCallback != null) {
                colorLogUploadCallback.onUploadResult(-1002);
            }
        }
    }

    private void uploadFile(File uploadFile, final String taskId, final int seqNum, final IColorLogUploadCallback colorLogUploadCallback) {
        UploadCallback callback = new UploadCallback() {
            @Override
            public void onStart() {
                L.info("start upload，guid：" + shark.getGuid());
            }

            @Override
            public void onSuccess(byte[] response) {
                L.info("upload success.\n");
                L.info(response != null ? new String(response) : "null");
                boolean uploadSuccess = false;
                if (response != null) {
                    try {
                        JSONObject object = new JSONObject(new String(response));
                        // Only a JSON body with ret 0 counts as success. A body that is not JSON
                        // or lacks ret throws JSONException, which leaves the result at -1003.
                        if (object.getInt("ret") == 0) {
                            uploadSuccess = true;
                            String fileUrl = object.getString("url");
                            // Uploads started through uploadByDate carry an empty task id, so only
                            // pushed tasks are reported to the server.
                            if (!TextUtils.isEmpty(fileUrl) && !TextUtils.isEmpty(taskId)) {
                                reporter.reportUploadResult(shark, taskId, fileUrl, seqNum, false);
                            }
                        } else {
                            uploadSuccess = false;
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                IColorLogUploadCallback callback = colorLogUploadCallback;
                if (callback != null) {
                    callback.onUploadResult(uploadSuccess ? 0 : -1003);
                }
            }

            @Override
            public void onFailure(int errorCode) {
                L.error("upload failed，error code：" + errorCode);
                IColorLogUploadCallback callback = colorLogUploadCallback;
                if (callback != null) {
                    callback.onUploadResult(-1003);
                }
            }

            @Override
            public void onProgress(float progress) {
                L.info("upload progress：" + progress);
            }
        };

        // Each file is sent as a separate upload through the current shark, with its name as the
        // file parameter.
        TMFUploader.with(ColorLog.context).builder()
                .setBusinessId("logPull")
                .setSharkNet(shark)
                .targetFile(uploadFile)
                .addParam("file", uploadFile.getName())
                .upload(callback);
    }

    private static final class ColorLogUploaderHolder {

        /**
         * Created on the first getInstance call; that also starts the upload thread and its
         * reporter.
         */
        private static final ColorLogUploader instance = new ColorLogUploader();
    }
}
