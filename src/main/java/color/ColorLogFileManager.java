/*
 * Decides whether log files should be written and prunes old or oversized .xlog files in a log
 * directory. The server switch starts from the stored pushed value only while ColorLogConfigStore
 * reports its stored expiry as still ahead, and starts off otherwise; setServerLogEnabled changes
 * it afterwards. Retention days and the size limit come from the ColorLogConfig given through
 * setConfig, and stored pushed values replace them under the same expiry rule. setConfig must
 * therefore be called before isLogEnabled or either delete method.
 */
package color;

import com.tencent.tmf.base.api.log.L;
import com.tencent.tmf.base.api.utils.FileUtil;
import com.tencent.tmf.colorlog.api.ColorLogConfig;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

public class ColorLogFileManager {
    private boolean serverLogEnabled = false; //是否开启调试，由长链push控制
    private ColorLogConfig config;

    public ColorLogFileManager() {
        if (ColorLogConfigStore.getInstance().isExpired()) {
            serverLogEnabled = ColorLogConfigStore.getInstance().isOpen(false);
        }
        L.infoLogcat("init mServerLogEnabled = " + serverLogEnabled);
    }

    /**
     * 检查log文件是否被请求
     * @return true，已被长链请求
     */
    public boolean isServerLogEnabled() {
        return serverLogEnabled;
    }

    /**
     * 更新日志调试开关
     * @param serverLogEnabled - 长链push或者conch下发的日志调试开关
     */
    public void setServerLogEnabled(boolean serverLogEnabled) {
        this.serverLogEnabled = serverLogEnabled;
        L.info("update mServerLogEnabled = {}", serverLogEnabled);
    }

    public void setConfig(ColorLogConfig config) {
        this.config = config;
    }

    /**
     * 判断是否需要写日志文件
     * @param isUserDebug 本地开启日志
     * @return true，需要开启日志
     */
    public boolean isLogEnabled(boolean isUserDebug) {
        // Any one of the three sources is enough. config must already be set, or this throws
        // NullPointerException.
        return isUserDebug || serverLogEnabled || config.colorLogEnabled();
    }

    /**
     * Unlike isLogEnabled, this ignores the ColorLogConfig and needs no setConfig call.
     */
    public boolean isAnyLogEnabled(boolean colorLogEnabled, boolean beaconEnabled, boolean sharkLogEnabled){
        return colorLogEnabled || serverLogEnabled || beaconEnabled || sharkLogEnabled;
    }
    /**
     * 删除过期的日志文件
     * @param logDir 日志文件夹
     */
    public void deleteExpiredLogs(String logDir) {
        L.info("start delete expired log file");
        int logMaxKeepDays = config.getLogMaxKeepDays();
        if (ColorLogConfigStore.getInstance().isExpired()) {
            logMaxKeepDays = ColorLogConfigStore.getInstance().getMaxKeepDays(logMaxKeepDays);
        }
        try {
            File fileDir = new File(logDir);
            File[] listFiles = fileDir.listFiles();
            // Age runs from local midnight of the file's name date to the current instant, in
            // milliseconds.
            long todayDateStampVaule = System.currentTimeMillis();
            if (listFiles != null) {
                for (File f : listFiles) {
                    if (f.getName().endsWith(".xlog")) {
                        long durationDate = todayDateStampVaule - getLogFileDate(f);
                        // Whole days, truncated; used only in the log line.
                        int durationDay = (int) (durationDate / (1000 * 3600 * 24));
                        L.info("check logs dates :ColorLg[" + f.getName() + "],durationDay["
                                + durationDay + "],logKeepDays[" + logMaxKeepDays + "]");
                        // The comparison is in milliseconds, so partial days count. With 7 keep
                        // days, a file dated seven days ago is 7 days plus today's elapsed hours
                        // old, so it is deleted. A file whose name yields no date gets an age
                        // equal to the current epoch time, which exceeds the limit unless keep
                        // days is larger than the days since the epoch.
                        if (durationDate > logMaxKeepDays * 1000L * 3600 * 24) {
                            L.info("deleteOutOfDateLogs: delete log[" + f + "]");
                            f.delete();
                        }
                    }
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * 删除超过尺寸限制的今天的cache文件。
     * @param logDir 日志文件夹
     */
    public void deleteOversizedTodayLog(String logDir, String cacheFileName) {
        L.info("start check today's cache log size reach limit ");
        // Compared against the file length, so the limit is treated as bytes.
        long logMaxSize = config.getLogMaxSize();
        if (ColorLogConfigStore.getInstance().isExpired()) {
            logMaxSize = ColorLogConfigStore.getInstance().getAlertSize(logMaxSize);
        }
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
        String dateStr = sdf.format(new Date());
        long currentLogSize = 0;
        // Only today's file is checked, named cacheFileName_yyyyMMdd.xlog in the default time
        // zone; older files are left to deleteExpiredLogs.
        String todayLogFileStr = cacheFileName + "_" + dateStr + ".xlog";
        File todayLogFile = new File(logDir, todayLogFileStr);
        if (todayLogFile.exists()) {
            currentLogSize = todayLogFile.length();
        }
        L.info("Logfile = {}, currentLogSize= {}, logMaxSize={}", todayLogFileStr,currentLogSize,logMaxSize);
        // At or above the limit the whole file is removed rather than trimmed. A missing file
        // counts as size 0.
        if (currentLogSize >= logMaxSize) {
            boolean isSucc = FileUtil.deleteFileOrDir(todayLogFile);
            L.info("delete Logfile = {} isSucc = {} ", todayLogFileStr, isSucc);
        }
    }

    private long getLogFileDate(File file) {
        if (file != null) {
            String fileName = file.getName();
            if (fileName.endsWith(".xlog")) {
                // Strips every ".xlog" occurrence and keeps the text after the last underscore, so
                // prefix_yyyyMMdd.xlog yields its yyyyMMdd part. A name with no underscore is
                // parsed whole.
                String[] fileArr = fileName.replaceAll("\\.xlog", "").split("_");
                String strDate = fileArr[fileArr.length - 1];
                try {
                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMdd");
                    Date date = simpleDateFormat.parse(strDate);
                    return date.getTime();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        // Returns 0, the epoch, for a null file, a non-.xlog name or an unparsable date, so the
        // caller treats the file as very old.
        return 0;
    }
}
