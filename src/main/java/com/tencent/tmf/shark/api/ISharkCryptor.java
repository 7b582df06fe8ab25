package com.tencent.tmf.shark.api;

/**
 * encrypt/decrypt handle packet bodies with the session key; the asymmetric pair wraps the session
 * key with the server's public key.
 */
public interface ISharkCryptor {
    byte[] encrypt(byte[] data, byte[] key);

    byte[] decrypt(byte[] data, byte[] key);

    byte[] asymmetricEncrypt(byte[] data, byte[] key);

    byte[] asymmetricDecrypt(byte[] data, byte[] key);
}
