package com.tencent.tmf.shark.utils;

public class KeyCodec {

    /**
     * The UTF-8 bytes of a session key string.
     */
    public static byte[] toBytes(String key) {
        return ByteTextUtil.stringToBytes(key);
    }
}
