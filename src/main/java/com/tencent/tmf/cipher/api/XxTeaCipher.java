/*
 * Exposes TeaCipher's XXTEA encrypt and decrypt under the V2 names, passing data and key straight
 * through.
 */
package com.tencent.tmf.cipher.api;

import app.prefs.TeaCipher;

/**
 * XXTEA as app.prefs.TeaCipher does it.
 */
public class XxTeaCipher {

    public static byte[] encryptV2(byte[] data, byte[] key) {
        return TeaCipher.encrypt(data, key);
    }

    public static byte[] decryptV2(byte[] data, byte[] key) {
        return TeaCipher.decrypt(data, key);
    }
}
