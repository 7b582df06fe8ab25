package com.xuexiang.xutil.net;

import com.blankj.utilcode.util.Utils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.URL;

/**
 * Stand-in for XUtil's NetworkUtils (the library is not served by any registry): the members the
 * app calls. The ping target is the system property "xutil.ping.host", this machine by default.
 */
public final class NetworkUtils {

    private NetworkUtils() {
    }

    public static boolean isAvailableByPing() {
        try {
            return InetAddress.getByName(System.getProperty("xutil.ping.host", "localhost")).isReachable(1000);
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * Downloads urlStr into savePath/fileName; a relative savePath ("" too) lies in the app's files
     * folder.
     */
    public static void downLoadFileByUrl(String urlStr, String fileName, String savePath) throws IOException {
        File saveDir = new File(savePath);
        if (!saveDir.isAbsolute()) {
            saveDir = new File(Utils.getApp().getFilesDir(), savePath);
        }
        saveDir.mkdirs();
        try (InputStream in = new URL(urlStr).openStream();
             OutputStream out = new FileOutputStream(new File(saveDir, fileName))) {
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
        }
    }
}
