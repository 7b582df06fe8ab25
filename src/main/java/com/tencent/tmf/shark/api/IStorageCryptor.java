package com.tencent.tmf.shark.api;

/**
 * Encrypts what shark keeps in storage; without one the default cipher is used.
 */
public interface IStorageCryptor {
    byte[] encrypt(byte[] data);

    byte[] decrypt(byte[] data);
}
