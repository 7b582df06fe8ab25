/*
 * Provides RSA encryption, decryption, signing and verification through the JCE. Keys come as
 * Base64 strings or raw bytes, in X.509 form for public keys and PKCS#8 form for private keys.
 * Data is split into chunks sized for a 2048-bit key and processed with PKCS#1 v1.5 padding.
 * Signatures use SHA1withRSA. Every public method catches exceptions, prints them, and returns
 * null or false.
 */
package com.tencent.tmf.cipher.api;

import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.Signature;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

public class RSACipher {

    private static PublicKey parsePublicKey(String key) throws Exception {
        // DEFAULT decoding accepts line breaks in the key text; malformed Base64 throws and is
        // caught by the public callers.
        byte[] keyBytes = Base64.decode(key, android.util.Base64.DEFAULT);
        X509EncodedKeySpec keySpec = new X509EncodedKeySpec(keyBytes);
        return KeyFactory.getInstance("RSA").generatePublic(keySpec);
    }

    private static PublicKey parsePublicKey(byte[] keyBytes) throws Exception {
        X509EncodedKeySpec keySpec = new X509EncodedKeySpec(keyBytes);
        return KeyFactory.getInstance("RSA").generatePublic(keySpec);
    }

    private static PrivateKey parsePrivateKey(String key) throws Exception {
        byte[] keyBytes = Base64.decode(key, Base64.DEFAULT);
        PKCS8EncodedKeySpec keySpec = new PKCS8EncodedKeySpec(keyBytes);
        return KeyFactory.getInstance("RSA").generatePrivate(keySpec);
    }

    private static PrivateKey parsePrivateKey(byte[] key) throws Exception {
        PKCS8EncodedKeySpec keySpec = new PKCS8EncodedKeySpec(key);
        return KeyFactory.getInstance("RSA").generatePrivate(keySpec);
    }

    private static byte[] encryptWithPublicKey(PublicKey key, byte data[]) {
        //单次加密的数据块的大小不能超过 keySize / 8 - 11。因此在使用公钥加密时，待加密的数据需要经过分块处理
        int groupSize = 2048 / 8 - 11;
        // Rounds the chunk count up: 500 bytes gives 500 / 245 = 2 with a remainder, so 3 chunks.
        int dataLength = data.length / groupSize;
        if (data.length % groupSize != 0) {
            dataLength++;
        }
        byte[] result = null;
        // The capacity is only a starting hint: 3 chunks times 256 ciphertext bytes each, 768 for
        // the 500-byte example.
        ByteArrayOutputStream buff = new ByteArrayOutputStream(dataLength * 256);
        try {
            Cipher cp = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cp.init(Cipher.ENCRYPT_MODE, key);
            // doFinal resets the cipher after each chunk, so one instance serves every chunk; 500
            // bytes go in as 245, 245 and 10.
            for (int i = 0; i < data.length; i += groupSize) {
                buff.write(cp.doFinal(data, i, data.length - i > groupSize ? groupSize : data.length - i));
            }
            result = buff.toByteArray();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                buff.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    private static byte[] decryptWithPrivateKey(PrivateKey key, byte data[]) {
        //由于这个地方密钥长度是 2048bit，公钥的计算公式中每次只能最多只能算到 256 - 11 个字节。而对于私钥的解密操作来说，只能一次性处理 256 个字节，因此对于加密后的数据，需要分段解密。
        int groupSize = 2048 / 8;
        // Only sizes the buffer, estimating 245 plaintext bytes per chunk: 768 bytes of input
        // gives 4 chunks and 980 bytes of capacity.
        int dataLength = data.length / (groupSize - 11);
        if (data.length % (groupSize - 11) != 0) {
            dataLength++;
        }
        ByteArrayOutputStream buff = new ByteArrayOutputStream(dataLength * 245);
        byte[] result = null;
        try {
            Cipher cp = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cp.init(Cipher.DECRYPT_MODE, key);
            // Ciphertext is read in 256-byte blocks, one per RSA operation; a length that is not a
            // multiple of 256 leaves a short final block that makes doFinal throw, and the result
            // is then null.
            for (int i = 0; i < data.length; i += groupSize) {
                buff.write(cp.doFinal(data, i, data.length - i > groupSize ? groupSize : data.length - i));
            }
            result = buff.toByteArray();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                buff.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    /**
     * Takes raw PKCS#8 DER bytes; parse or decrypt errors return null.
     */
    public static byte[] decryptByPrivateKey(byte[] key, byte data[]) {
        byte[] result = null;
        try {
            PrivateKey privateKey = parsePrivateKey(key);
            result = decryptWithPrivateKey(privateKey, data);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Takes raw X.509 DER bytes; the result is a series of 256-byte blocks, or null on error.
     */
    public static byte[] encryptByPublicKey(byte[] key, byte data[]) {
        byte[] result = null;
        try {
            PublicKey publicKey = parsePublicKey(key);
            result = encryptWithPublicKey(publicKey, data);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }


    /**
     * Same as the byte overload, but the key is first Base64-decoded.
     */
    public static byte[] decryptByPrivateKey(String key, byte data[]) {
        byte[] result = null;
        try {
            PrivateKey privateKey = parsePrivateKey(key);
            result = decryptWithPrivateKey(privateKey, data);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    public static byte[] encryptByPublicKey(String key, byte data[]) {
        byte[] result = null;
        try {
            PublicKey publicKey = parsePublicKey(key);
            result = encryptWithPublicKey(publicKey, data);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    public static String sign(byte[] data, String priKey) {
        String str = null;
        try {
            // 解码由base64编码的私钥
            byte[] buffer = Base64.decode(priKey, Base64.DEFAULT);
            // 构造PKCS8EncodedKeySpec对象
            PKCS8EncodedKeySpec keySpec = new PKCS8EncodedKeySpec(buffer);
            // RSA 加密算法
            KeyFactory keyFactory = KeyFactory.getInstance("RSA");
            // 取私钥匙对象
            PrivateKey privateKey = keyFactory.generatePrivate(keySpec);
            // 用私钥对信息生成数字签名
            Signature signature = Signature.getInstance("SHA1WithRSA");
            // Signing hashes the data with SHA-1 and signs it with the private key; a 2048-bit key
            // gives a 256-byte signature.
            signature.initSign(privateKey);
            signature.update(data);
            byte[] teamByte = signature.sign();
            // DEFAULT encoding adds line breaks, so the 256 bytes become 344 Base64 characters
            // plus newline characters.
            str = Base64.encodeToString(teamByte, Base64.DEFAULT);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return str;
    }

    /**
     * Takes the signature as raw bytes, not as the Base64 text that sign returns, so callers must
     * decode it first.
     */
    public static boolean verify(byte[] data, byte[] sign, String pubKey) {
        boolean isValid = false;
        try {
            KeyFactory keyFactory = KeyFactory.getInstance("RSA");
            byte[] buffer = Base64.decode(pubKey, Base64.DEFAULT);
            PublicKey publicKey = keyFactory.generatePublic(new X509EncodedKeySpec(buffer));
            Signature signature = Signature.getInstance("SHA1WithRSA");
            signature.initVerify(publicKey);
            signature.update(data);
            // A mismatch and any exception during key parsing or verification both produce false.
            isValid = signature.verify(sign);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isValid;
    }
}
