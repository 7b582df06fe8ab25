package com.tencent.tmf.shark.utils;

import com.tencent.tmf.base.api.utils.ConvertUtil;
import com.tencent.tmf.gm.EncodeUtil;

import java.io.UnsupportedEncodingException;
import java.nio.charset.StandardCharsets;

/**
 * Conversions between bytes, hex and UTF-8 text for the shark classes and their logs.
 */
public class ByteTextUtil {

    public static String toHex(byte[] bytes) {
        return EncodeUtil.bytesToHexString(bytes);
    }

    public static byte[] fromHex(String hex) {
        return EncodeUtil.hexStringToBytes(hex);
    }

    public static String bytesToString(byte[] bytes) {
        return ConvertUtil.bytesToString(bytes);
    }

    public static byte[] stringToBytes(String str) {
        return str == null ? null : str.getBytes(StandardCharsets.UTF_8);
    }

    public static byte[] toBytes(String str) throws UnsupportedEncodingException {
        return str.getBytes("UTF-8");
    }

    /**
     * A value for a report map: null becomes "".
     */
    public static String sanitize(String value) {
        return value == null ? "" : value;
    }
}
