package com.tencent.mars.xlog;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Stand-in for the Mars xlog appender (a native library): makes logDir on open and writes plain
 * text lines to logDir/namePrefix_yyyyMMdd.xlog, the files color.ColorLog manages. Level, mode,
 * cache dir and public key are not used.
 */
public class Xlog {

    private static String logDir;
    private static String namePrefix;

    public static void open(boolean isLoadLib, int level, int mode, String cacheDir, String logDir,
                            String namePrefix, String pubKey) {
        Xlog.logDir = logDir;
        Xlog.namePrefix = namePrefix;
        new File(logDir).mkdirs();
    }

    synchronized void write(char level, String tag, String msg) {
        Date now = new Date();
        String day = new SimpleDateFormat("yyyyMMdd", Locale.US).format(now);
        String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US).format(now);
        try (Writer w = new FileWriter(logDir + "/" + namePrefix + "_" + day + ".xlog", true)) {
            w.write("[" + level + "][" + time + "][" + tag + "] " + msg + "\n");
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
