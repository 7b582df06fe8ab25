package com.tencent.tmf.shark.utils;

import app.prefs.TeaCipher;

/**
 * Default cipher of the shark storage: TEA, with TeaCipher's default key when the key is null.
 */
public class CipherUtil {

    public static byte[] encrypt(byte[] data, byte[] key) {
        return TeaCipher.encryptWithDefaultKey(data, key);
    }

    public static byte[] decrypt(byte[] data, byte[] key) {
        return TeaCipher.decryptWithDefaultKey(data, key);
    }
}
