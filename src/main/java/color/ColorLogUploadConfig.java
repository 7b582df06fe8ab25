/*
 * Builds an upload request from pushed conch arguments: whether to wait for Wi-Fi, and which log
 * dates to send.
 */
package color;

import Protocol.MConch.NewCommonConchArgs;

import android.text.TextUtils;

import com.tencent.tmf.base.api.log.L;

import java.util.ArrayList;

public class ColorLogUploadConfig {
    private String taskId;
    private boolean onlyWifi = true;
    private ArrayList<String> dates = new ArrayList<>();

    public static ColorLogUploadConfig fromConchArgs(long taskId, NewCommonConchArgs conchArgs) {
        ColorLogUploadConfig config = null;
        // At least two params are needed; otherwise null is returned and
        // ColorLogUploader.uploadByConfig drops the request.
        if (conchArgs != null && conchArgs.newParam != null && conchArgs.newParam.size() >= 2) {
            try {
                config = new ColorLogUploadConfig();
                config.taskId = String.valueOf(taskId);
                // Only exactly 1 means Wi-Fi only; "0" or "2" allow any network. A non-numeric
                // value throws NumberFormatException, which is caught below. That leaves a config
                // with the task id set, onlyWifi true and no dates, which uploads nothing.
                config.onlyWifi = Integer.valueOf(conchArgs.newParam.get(0)) == 1;
                //上传日志里面的日期格式必须是：yyyyMMdd
                String notString = conchArgs.newParam.get(1);
                if (!TextUtils.isEmpty(notString)) {
                    // Empty pieces are skipped, so "a,,b" gives two dates. Values are not checked
                    // against yyyyMMdd here.
                    String[] detailArray = notString.split(",");
                    for (String date : detailArray) {
                        if (!TextUtils.isEmpty(date)) {
                            config.dates.add(date);
                        }
                    }
                }
            } catch (Exception e) {
                L.error("ColorLogUploadConfig create exception when parsing args!");
                e.printStackTrace();
            }
        }
        L.info("ColorLogUploadConfig create() returned: " + config);
        return config;
    }

    public String getTaskId() {
        return taskId;
    }

    public boolean isOnlyWifi() {
        return onlyWifi;
    }

    @Override
    public String toString() {
        return "ColorLogUploadConfig{" +
                "mTaskId=" + taskId +
                ", mOnlyWifi=" + onlyWifi +
                ", mDatesList=" + dates +
                '}';
    }

    public ArrayList<String> getDates() {
        return dates;
    }
}
