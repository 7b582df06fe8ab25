/*
 * Static wrappers around the Sm4 and Sm2 routines. Each one picks the key material, calls the
 * routine, logs the outcome and turns its SmResult into a plain return value. Every method returns
 * a null or empty input unchanged before touching any key (sm2Verify returns false instead), so a
 * bad key length is only reported for non-empty data. A nonzero ret from a routine is logged and
 * becomes null, so a caller cannot tell that failure from a null input without checking the input
 * first. The SM4 methods fall back to the shared static default key and IV when no key material is
 * given.
 */
package com.tencent.tmf.gm;

import android.util.Log;

public class SmCryptor {

    // Default SM4 key and IV, used when no key material is passed in
    private static byte[] defaultKey = {0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
    private static byte[] defaultIV = {0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};

    /**
     * Stores the caller's array itself, not a copy, with no length check. Later changes to that
     * array change the key used by every SM4 call that passes no key of its own, across the whole
     * process.
     */
    public static void setDefaultKey(byte[] bytes) {
        defaultKey = bytes;
    }

    /**
     * Works like setDefaultKey: the array reference becomes the IV for CBC calls that pass a null
     * keyAndIvBuffer.
     */
    public static void setDefaultIV(byte[] iv) {
        defaultIV = iv;
    }

    public static byte[] getDefaultKey() {
        return defaultKey;
    }

    public static byte[] getDefaultIV() {
        return defaultIV;
    }

    /**
     * Encrypts with SM4 in ECB mode using keyBuffer, or the default key when it is null. keyBuffer
     * is passed through without a length check.
     */
    public static byte[] sm4EncryptECB(byte[] raw, byte[] keyBuffer) {
        if (raw == null || raw.length == 0) {
            return raw;
        } else {
            SmBase.SmResult result = Sm4.sm4EncryptECB(keyBuffer == null ? getDefaultKey() : keyBuffer, raw);
            // ret 0 means success and data holds the ciphertext; any other code is logged and
            // becomes null.
            if (result.ret == 0) {
                byte[] encrypted = result.data;
                Log.i("SmCryptor", 
                        "sm4EncryptECB(), succ, encrypted: len = " + encrypted.length);
                return encrypted;
            } else {
                Log.e("SmCryptor", "sm4EncryptECB(), failed, result.ret: " + result.ret);
                return null;
            }
        }
    }

    /**
     * Reverses sm4EncryptECB, so the plaintext comes back only with the same key, or with null on
     * both sides so that both use the default.
     */
    public static byte[] sm4DecryptECB(byte[] encrypted, byte[] keyBuffer) {
        if (encrypted == null || encrypted.length == 0) {
            return encrypted;
        } else {
            SmBase.SmResult result = Sm4.sm4DecryptECB(keyBuffer == null ? getDefaultKey() : keyBuffer, encrypted);
            if (result.ret == 0) {
                byte[] decrypted = result.data;
                Log.i("SmCryptor", 
                        "sm4DecryptECB(), succ, decrypted: len = " + decrypted.length);
                return decrypted;
            } else {
                Log.e("SmCryptor", "sm4DecryptECB(), failed, result.ret: " + result.ret);
                return null;
            }
        }
    }

    /**
     * keyAndIvBuffer packs the key and then the IV: in a 32-byte buffer, bytes 0-15 become the key
     * and bytes 16-31 the IV.
     */
    public static byte[] sm4EncryptCBC(byte[] raw, byte[] keyAndIvBuffer) {
        if (raw == null || raw.length == 0) {
            return raw;
        } else {
            byte[] keyBuffer = new byte[16];
            byte[] ivBuffer = new byte[16];
            // With no buffer, the default arrays themselves replace the fresh 16-byte buffers, so
            // the default key and IV are always used together. Any length other than 32 throws
            // instead of falling back.
            if (keyAndIvBuffer == null) {
                keyBuffer = getDefaultKey();
                ivBuffer = getDefaultIV();
            } else if (keyAndIvBuffer.length == 32) {
                System.arraycopy(keyAndIvBuffer, 0, keyBuffer, 0, 16);
                System.arraycopy(keyAndIvBuffer, 16, ivBuffer, 0, 16);
            } else {
                throw new RuntimeException("sm4EncryptCBC: keyAndIV must be a byte[] with length of 32!");
            }

            SmBase.SmResult result = Sm4.sm4EncryptCBC(keyBuffer, ivBuffer, raw);
            if (result.ret == 0) {
                byte[] encrypted = result.data;
                Log.i("SmCryptor", 
                        "sm4EncryptCBC(), succ, encrypted: len = " + encrypted.length);
                return encrypted;
            } else {
                Log.e("SmCryptor", "sm4EncryptCBC(), failed, result.ret: " + result.ret);
                return null;
            }
        }
    }

    /**
     * Splits keyAndIvBuffer exactly as sm4EncryptCBC does, so decryption needs the same 32 bytes,
     * or null on both sides.
     */
    public static byte[] sm4DecryptCBC(byte[] encrypted, byte[] keyAndIvBuffer) {
        if (encrypted == null || encrypted.length == 0) {
            return encrypted;
        } else {
            byte[] keyBuffer = new byte[16];
            byte[] ivBuffer = new byte[16];
            if (keyAndIvBuffer == null) {
                keyBuffer = getDefaultKey();
                ivBuffer = getDefaultIV();
            } else if (keyAndIvBuffer.length == 32) {
                System.arraycopy(keyAndIvBuffer, 0, keyBuffer, 0, 16);
                System.arraycopy(keyAndIvBuffer, 16, ivBuffer, 0, 16);
            } else {
                throw new RuntimeException("sm4EncryptCBC: keyAndIV must be a byte[] with length of 32!");
            }

            SmBase.SmResult result = Sm4.sm4DecryptCBC(keyBuffer, ivBuffer, encrypted);
            if (result.ret == 0) {
                byte[] decrypted = result.data;
                Log.i("SmCryptor", 
                        "sm4DecryptCBC(), succ, decrypted: len = " + decrypted.length);
                return decrypted;
            } else {
                Log.e("SmCryptor", "sm4DecryptCBC(), failed, result.ret: " + result.ret);
                return null;
            }
        }
    }

    /**
     * publicBuffer holds the public point as 64 bytes, with X in bytes 0-31 and Y in bytes 32-63.
     * A null or wrong-length key throws, but only after the empty-input check has passed.
     */
    public static byte[] sm2Encrypt(byte[] raw, byte[] publicBuffer) {
        if (raw == null || raw.length == 0) {
            return raw;
        } else if (publicBuffer != null && publicBuffer.length == 64) {
            byte[] publicX = new byte[32];
            byte[] publicY = new byte[32];
            System.arraycopy(publicBuffer, 0, publicX, 0, 32);
            System.arraycopy(publicBuffer, 32, publicY, 0, 32);
            Log.i("SmCryptor", "sm2Encrypt(), raw: len = " + raw.length);

            SmBase.SmResult result = Sm2.sm2Encrypt2(publicX, publicY, raw);
            if (result.ret == 0) {
                byte[] encrypted = result.data;
                Log.i("SmCryptor", 
                        "sm2Encrypt(), succ, encrypted: len = " + encrypted.length);
                return encrypted;
            } else {
                Log.e("SmCryptor", "sm2Encrypt(), failed, result.ret: " + result.ret);
                return null;
            }
        } else {
            throw new RuntimeException("sm2Encrypt: public key must be a byte[] with length of 64!");
        }
    }

    /**
     * Unlike the other methods, the private key goes to Sm2.sm2Decrypt2 without any check, so a
     * null or any length reaches that routine.
     */
    public static byte[] sm2Decrypt(byte[] encrypted, byte[] privateBuffer) {
        if (encrypted == null || encrypted.length == 0) {
            return encrypted;
        } else {
            SmBase.SmResult result = Sm2.sm2Decrypt2(encrypted, privateBuffer);
            if (result.ret == 0) {
                byte[] decrypted = result.data;
                Log.i("SmCryptor", 
                        "sm2Decrypt(), succ, decrypted: len = " + decrypted.length);
                return decrypted;
            } else {
                Log.e("SmCryptor", "sm2Decrypt(), failed, result.ret: " + result.ret);
                return null;
            }
        }
    }

    /**
     * Needs the 64-byte public key, split into X and Y as in sm2Encrypt, as well as the private
     * key; the private key is not checked here.
     */
    public static byte[] sm2Sign(byte[] raw, byte[] userIdBuffer, byte[] publicBuffer, byte[] privateBuffer) {
        if (raw == null || raw.length == 0) {
            return raw;
        } else if (publicBuffer != null && publicBuffer.length == 64) {
            byte[] publicX = new byte[32];
            byte[] publicY = new byte[32];
            System.arraycopy(publicBuffer, 0, publicX, 0, 32);
            System.arraycopy(publicBuffer, 32, publicY, 0, 32);
            Log.i("SmCryptor", "sm2Sign(), message: len = " + raw.length);

            // A null or empty userIdBuffer is replaced by the bytes of "1234567890". A signature
            // made without an ID therefore only verifies when sm2Verify also gets no ID, or that
            // same one.
            SmBase.SmResult result = Sm2.sm2Sign(raw, userIdBuffer != null && userIdBuffer.length != 0 ? userIdBuffer : "1234567890".getBytes(), publicX, publicY, privateBuffer);
            if (result.ret == 0) {
                byte[] signature = result.data;
                Log.i("SmCryptor", 
                        "sm2Sign(), succ, sign =" + EncodeUtil.bytesToHexString(signature));
                return signature;
            } else {
                Log.e("SmCryptor", "sm2Sign(), failed, result.ret: " + result.ret);
                return null;
            }
        } else {
            throw new RuntimeException("sm2Sign: public key must be a byte[] with length of 64!");
        }
    }

    /**
     * Returns false, without throwing, for a null or empty raw and for a signature that is not
     * exactly 64 bytes. Only a bad public key throws, and only once the signature length has
     * passed.
     */
    public static boolean sm2Verify(byte[] raw, byte[] userIdBuffer, byte[] publicBuffer, byte[] signature) {
        if (raw == null || raw.length == 0) {
            return false;
        } else if (signature != null && signature.length == 64) {
            if (publicBuffer != null && publicBuffer.length == 64) {
                byte[] publicX = new byte[32];
                byte[] publicY = new byte[32];
                System.arraycopy(publicBuffer, 0, publicX, 0, 32);
                System.arraycopy(publicBuffer, 32, publicY, 0, 32);
                Log.i("SmCryptor", "sm2Verify(), message: len = " + raw.length);

                // Uses the same user ID fallback as sm2Sign. Sm2.sm2Verify returns an int, where 0
                // means the signature matches.
                int result = Sm2.sm2Verify(raw, userIdBuffer != null && userIdBuffer.length != 0 ? userIdBuffer : "1234567890".getBytes(), publicX, publicY, signature);
                if (result == 0) {
                    Log.i("SmCryptor", 
                            "sm2Verify(), succ, sign =" + EncodeUtil.bytesToHexString(signature));
                    return true;
                } else {
                    Log.e("SmCryptor", "sm2Verify(), failed, result.ret: " + result);
                    return false;
                }
            } else {
                throw new RuntimeException("sm2Verify: public key must be a byte[] with length of 64!");
            }
        } else {
            return false;
        }
    }
}
