package com.tencent.tmf.shark.utils;

import android.util.Base64;

public class EncodeUtil {

    /**
     * Base64 text of the bytes, with android.util.Base64 flags.
     */
    public static String encode(byte[] input, int flags) {
        return Base64.encodeToString(input, flags);
    }
}
