/*
 * Static pass-throughs to android.util.Base64 decoding, for string or byte input, with the
 * caller's flags.
 */
package com.tencent.tmf.base.api.utils;

import android.util.Base64;

public class Base64Util {

    public static byte[] decode(String str, int flags) {
        return Base64.decode(str, flags);
    }

    public static byte[] decode(byte[] input, int flags) {
        return Base64.decode(input, flags);
    }
}
