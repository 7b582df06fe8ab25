package com.tencent.tmf.shark.utils;

/**
 * zlib, as app.prefs.CompressUtil does it; null on failure.
 */
public class CompressUtil {

    public static byte[] compress(byte[] input) {
        return app.prefs.CompressUtil.compress(input);
    }

    public static byte[] decompress(byte[] input) {
        return app.prefs.CompressUtil.decompress(input);
    }
}
