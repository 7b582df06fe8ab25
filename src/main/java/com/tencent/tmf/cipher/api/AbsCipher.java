/*
 * Base class for cipher backends that are also key managers: subclasses supply encrypt, decrypt
 * and key storage, and getKeyByAlias joins getKey and createKey.
 */
package com.tencent.tmf.cipher.api;

import com.tencent.tmf.keymanager.api.IKeyManager;

public abstract class AbsCipher implements IKeyManager {
    public byte[] getKeyByAlias(final String alias, final int keyLength){
        byte[] keyBuf = getKey(alias);
        if (keyBuf == null) {
            // The key is read a second time only if creation succeeded; otherwise null is
            // returned.
            if (createKey(alias, keyLength)) {
                keyBuf = getKey(alias);
            }
        }
        return keyBuf;
    }

    public abstract byte[] encrypt(byte[] sourceBuffer, TMFCipher.AlgorithmType algorithmType, byte[] keyBuf);

    public abstract byte[] decrypt(byte[] decryptBuffer, TMFCipher.AlgorithmType algorithmType, byte[] keyBuf);
}
