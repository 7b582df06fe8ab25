/*
 * The symmetric calls pass straight through to TeaCipher. Each asymmetric call builds a fresh RSA
 * cipher with PKCS#1 v1.5 padding and decodes the key bytes through KeyFactory.
 */
package com.tencent.tmf.shark.api.wrapper;

import com.tencent.tmf.shark.api.ISharkCryptor;

import java.security.KeyFactory;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

import app.prefs.TeaCipher;

/**
 * Bodies with XXTEA under the session key; the session key wrapped with RSA. asymmetricEncrypt
 * takes an X.509 public key, asymmetricDecrypt a PKCS#8 private key.
 */
public class XXTeaRSACryptor implements ISharkCryptor {

    /**
     * For RSA, ECB is nominal: each doFinal handles one block. The data must fit within the key
     * size minus 11 bytes of padding, for example at most 117 bytes with a 1024-bit key.
     */
    private static final String RSA = "RSA/ECB/PKCS1Padding";

    @Override
    public byte[] encrypt(byte[] data, byte[] key) {
        return TeaCipher.encrypt(data, key);
    }

    @Override
    public byte[] decrypt(byte[] data, byte[] key) {
        return TeaCipher.decrypt(data, key);
    }

    @Override
    public byte[] asymmetricEncrypt(byte[] data, byte[] key) {
        try {
            Cipher cipher = Cipher.getInstance(RSA);
            cipher.init(Cipher.ENCRYPT_MODE, KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(key)));
            return cipher.doFinal(data);
        } catch (Exception e) {
            // Every failure surfaces as an IllegalArgumentException wrapping its cause. This
            // covers undecodable key bytes, a missing algorithm and data that is too long, so
            // callers face no checked exceptions.
            throw new IllegalArgumentException(e);
        }
    }

    @Override
    public byte[] asymmetricDecrypt(byte[] data, byte[] key) {
        try {
            Cipher cipher = Cipher.getInstance(RSA);
            cipher.init(Cipher.DECRYPT_MODE, KeyFactory.getInstance("RSA").generatePrivate(new PKCS8EncodedKeySpec(key)));
            return cipher.doFinal(data);
        } catch (Exception e) {
            throw new IllegalArgumentException(e);
        }
    }
}
