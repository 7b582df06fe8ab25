package com.tencent.tmf.base.api.utils;

public class HashUtil {

    /**
     * Lower-case hex SHA-1 of the file, "" when it cannot be read.
     */
    public static String getFileSha1(String filePath) {
        return Md5Util.getHash(filePath, null, "SHA-1");
    }
}
