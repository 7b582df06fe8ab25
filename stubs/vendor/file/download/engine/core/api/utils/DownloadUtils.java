package vendor.file.download.engine.core.api.utils;

/**
 * Stand-in download engine: helpers.
 */
public class DownloadUtils {

    /**
     * The last path segment, without query or fragment: "http://h/a/b.apk?x=1" gives "b.apk".
     */
    public static String getFileNameFromUrl(String url) {
        String path = url.split("[?#]", 2)[0];
        return path.substring(path.lastIndexOf('/') + 1);
    }
}
