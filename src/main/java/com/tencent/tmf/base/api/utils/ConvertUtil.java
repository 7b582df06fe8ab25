package com.tencent.tmf.base.api.utils;

import com.tencent.tmf.gm.EncodeUtil;

import java.nio.charset.StandardCharsets;

public class ConvertUtil {

    /**
     * Upper-case hex, two characters per byte.
     */
    public static String bytesToHexString(byte[] bytes) {
        return EncodeUtil.bytesToHexString(bytes);
    }

    /**
     * Reads hex of either case.
     */
    public static byte[] hexStringToByte(String hex) {
        return EncodeUtil.hexStringToBytes(hex);
    }

    /**
     * The bytes read as UTF-8 text; null for null.
     */
    public static String bytesToString(byte[] bytes) {
        return bytes == null ? null : new String(bytes, StandardCharsets.UTF_8);
    }
}
