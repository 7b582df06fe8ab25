package com.tencent.tmf.shark.utils;

import com.tencent.tmf.gm.EncodeUtil;

import java.util.Locale;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import keyimpl.RandomStringGenerator;

public class RandomStrings {

    /**
     * Random letters and digits.
     */
    public static String randomString(int length) {
        return new RandomStringGenerator.Builder().useLower(true).useUpper(true).useDigits(true).build().generate(length);
    }

    /**
     * Hex of the MAC of data under key with the given algorithm (e.g. "HmacSHA256"); null when the
     * MAC cannot be made.
     */
    public static String hmac(byte[] key, byte[] data, String algorithm, boolean upperCase) {
        try {
            Mac mac = Mac.getInstance(algorithm);
            mac.init(new SecretKeySpec(key, algorithm));
            String hex = EncodeUtil.bytesToHexString(mac.doFinal(data));
            return upperCase ? hex : hex.toLowerCase(Locale.ROOT);
        } catch (Exception e) {
            Log.e("RandomStrings", "[shark_e]hmac(), exception: " + e, e);
            return null;
        }
    }
}
