package com.tencent.tmf.gm;

/**
 * Result types, error codes and argument checks shared by the SM2, SM3 and SM4 classes.
 */
public abstract class SmBase {

    public static final int ERR_INVALID_ARG = -1;
    public static final int ERR_INVALID_KEY = -2;
    public static final int ERR_NATIVE_EXCEPTION = -3;

    public static class SmResult {
        public int ret;
        public byte[] data;
    }

    public static class Sm2Result {
        public int ret;
        public byte[] c1;
        public byte[] c2;
        public byte[] c3;
    }

    protected static boolean isValid(byte[] buf, int length) {
        return buf != null && buf.length == length;
    }
}
