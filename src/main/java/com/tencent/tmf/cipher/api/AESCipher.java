/*
 * Encrypts and decrypts with AES through the standard JCE provider, either as byte arrays in CBC
 * or ECB mode or as whole files streamed in ECB mode, always with PKCS5 padding. The four public
 * array methods return null or empty input unchanged and otherwise pass an ENCRYPT_MODE or
 * DECRYPT_MODE constant to one of two private helpers. Each call builds a fresh Cipher, so no
 * state is shared between calls. The file methods report success as a boolean and print exceptions
 * instead of throwing them.
 */
package com.tencent.tmf.cipher.api;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import javax.crypto.Cipher;
import javax.crypto.CipherInputStream;
import javax.crypto.CipherOutputStream;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class AESCipher {
    /**
     * The key must be 16, 24 or 32 bytes and the IV 16 bytes, or init throws and the exception
     * reaches the caller.
     */
    private static byte[] cryptCbc(byte[] keyData, byte[] iv, byte[] srcData, int cryptType) throws Exception {
        SecretKeySpec keySpec = new SecretKeySpec(keyData, "AES");
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        IvParameterSpec cbcIV = new IvParameterSpec(iv);
        cipher.init(cryptType, keySpec, cbcIV);
        // With PKCS5 padding a 20-byte plaintext becomes 32 bytes of ciphertext, and decrypting
        // with the wrong key usually fails the padding check and throws.
        return cipher.doFinal(srcData);
    }

    /**
     * ECB takes no IV, so equal 16-byte plaintext blocks under the same key give equal ciphertext
     * blocks.
     */
    private static byte[] cryptEcb(byte[] keyData, byte[] srcData, int cryptType) throws Exception {
        SecretKeySpec keySpec = new SecretKeySpec(keyData, "AES");
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(cryptType, keySpec);
        return cipher.doFinal(srcData);
    }

    public static byte[] encryptCBC(byte[] keyData, byte[] iv, byte[] srcData) throws Exception {
        // The length check keeps an empty array empty; the cipher itself would turn 0 bytes into
        // one 16-byte padding block.
        return (srcData == null || srcData.length == 0) ? srcData : cryptCbc(keyData, iv, srcData, Cipher.ENCRYPT_MODE);
    }

    public static byte[] decryptCBC(byte[] keyData, byte[] iv, byte[] srcData) throws Exception {
        return (srcData == null || srcData.length == 0) ? srcData : cryptCbc(keyData, iv, srcData, Cipher.DECRYPT_MODE);
    }

    public static byte[] encryptECB(byte[] keyData, byte[] srcData) throws Exception {
        return (srcData == null || srcData.length == 0) ? srcData : cryptEcb(keyData, srcData, Cipher.ENCRYPT_MODE);
    }

    public static byte[] decryptECB(byte[] keyData, byte[] destData) throws Exception {
        return (destData == null || destData.length == 0) ? destData : cryptEcb(keyData, destData, Cipher.DECRYPT_MODE);
    }

    @Deprecated
    public static boolean encryptFile(File sourceFile, File destFile, byte[] keyBuffer) {
        boolean isSuccess = false;
        CipherInputStream cipherInputStream = null;
        OutputStream out = null;

        try {
            SecretKeySpec keySpec = new SecretKeySpec(keyBuffer, "AES");
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, keySpec);
            // Encryption happens as the file is read, and the padded final block is only produced
            // when the input reaches end of stream.
            cipherInputStream = new CipherInputStream(new FileInputStream(sourceFile), cipher);
            out = new FileOutputStream(destFile);
            byte[] buffer = new byte[4096];

            int len;
            while ((len = cipherInputStream.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }

            out.flush();
            // Success is set only after the whole copy and flush; errors while closing afterwards
            // do not change the result.
            isSuccess = true;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cipherInputStream != null) {
                try {
                    cipherInputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

        }

        return isSuccess;
    }

    @Deprecated
    public static boolean decryptFile(File sourceFile, File distFile, byte[] keyBuffer) {
        boolean isSuccess = false;
        FileInputStream inputStream = null;
        CipherOutputStream cipherOutputStream = null;

        try {
            inputStream = new FileInputStream(sourceFile);
            SecretKeySpec keySpec = new SecretKeySpec(keyBuffer, "AES");
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, keySpec);
            // Decryption happens as bytes are written, so the last block and its padding are
            // handled when this stream is closed.
            cipherOutputStream = new CipherOutputStream(new FileOutputStream(distFile), cipher);
            byte[] buffer = new byte[4096];

            int bytesRead;
            while ((bytesRead = inputStream.read(buffer)) != -1) {
                cipherOutputStream.write(buffer, 0, bytesRead);
            }

            // Set before closing because the final block is still pending inside the cipher
            // stream.
            isSuccess = true;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            if (cipherOutputStream != null) {
                try {
                    cipherOutputStream.close();
                } catch (IOException e) {
                    // Closing the cipher stream writes the last decrypted block, so a failure here
                    // turns the result back to false.
                    isSuccess = false;
                    e.printStackTrace();
                }
            }

        }

        return isSuccess;
    }
}
