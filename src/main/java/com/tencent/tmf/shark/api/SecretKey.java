package com.tencent.tmf.shark.api;

import android.text.TextUtils;

/**
 * The session key agreed with the server: the random key that encrypts bodies and the session id
 * the server knows it by.
 */
public class SecretKey {
    public int symmetricAlgo;
    public String randomKey;
    public String sessionId;

    /**
     * Valid once the server has given a session id for the random key.
     */
    public static boolean isValid(SecretKey key) {
        return key != null && !TextUtils.isEmpty(key.randomKey) && !TextUtils.isEmpty(key.sessionId);
    }

    public static SecretKey copy(SecretKey key) {
        SecretKey copy = new SecretKey();
        copy.symmetricAlgo = key.symmetricAlgo;
        copy.randomKey = key.randomKey;
        copy.sessionId = key.sessionId;
        return copy;
    }

    /**
     * For logs: the key itself is not shown, only its length.
     */
    public static String conv(String randomKey) {
        return randomKey == null ? "null" : "<" + randomKey.length() + " chars>";
    }

    @Override
    public String toString() {
        return "{symmetricAlgo=" + symmetricAlgo + ", randomKey=" + conv(randomKey) + ", sessionId=" + sessionId + "}";
    }
}
