/*
 * Default backend that checks the key length against the chosen algorithm and then sends the data
 * to AES in ECB mode, to XxTeaCipher or to SmCryptor. Every key storage call is forwarded to the
 * KeyManager instance obtained from the stored context and mode. A key of the wrong length throws
 * RuntimeException before any crypto work. A failure inside an algorithm is printed and returns
 * null.
 */
package com.tencent.tmf.cipher.api;

import android.content.Context;

import com.tencent.tmf.gm.SmCryptor;
import com.tencent.tmf.keymanager.api.IKeyManager;
import com.tencent.tmf.keymanager.api.KeyManager;

public class InternalCipherImpl extends AbsCipher {
    /**
     * Used only to look up the KeyManager on each key call.
     */
    private final Context   context;
    private final boolean   internalMode;

    public InternalCipherImpl(final Context context, final boolean internalMode) {
        this.context        = context;
        this.internalMode   = internalMode;
    }

    @Override
    public byte[] encrypt(final byte[] sourceBuffer, final TMFCipher.AlgorithmType algorithmType, final byte[] keyBuf) {
        byte[] destBuf = null;
        //check keyBuf
        if (keyBuf == null || keyBuf.length != algorithmType.getValue()) {
            // The enum value is the required key length in bytes, so AES192 needs 24 bytes, and a
            // 16-byte key for it throws here rather than inside the cipher.
            throw new RuntimeException("encrypt key is null or key length error");
        }

        try {
            // The three AES types share one ECB path, and the key length alone selects AES-128,
            // 192 or 256.
            switch (algorithmType) {
                case AES128:
                case AES192:
                case AES256:
                // Null or empty input comes back unchanged from AESCipher instead of being padded.
                destBuf = AESCipher.encryptECB(keyBuf, sourceBuffer);
                break;
                case XXTEA:
                destBuf = XxTeaCipher.encryptV2(sourceBuffer, keyBuf);
                break;
                case SM4:
                destBuf = SmCryptor.sm4EncryptECB(sourceBuffer, keyBuf);
                break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return destBuf;

    }

    @Override
    public byte[] decrypt(byte[] sourceBuffer, TMFCipher.AlgorithmType algorithmType, byte[] keyBuf) {
        byte[] destBuf = null;
        //check keyBuf
        if (keyBuf == null || keyBuf.length != algorithmType.getValue()) {
            throw new RuntimeException("decrypt key is null or key length error");
        }

        try {
            // Must use the same algorithm and key as encrypt; a padding or format error is caught
            // below and gives null.
            switch (algorithmType) {
                case AES128:
                case AES192:
                case AES256:
                destBuf = AESCipher.decryptECB(keyBuf, sourceBuffer);
                break;
                case XXTEA:
                destBuf = XxTeaCipher.decryptV2(sourceBuffer, keyBuf);
                break;
                case SM4:
                destBuf = SmCryptor.sm4DecryptECB(sourceBuffer, keyBuf);
                break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return destBuf;
    }

    /**
     * Looked up again on every key operation, using the context and mode fixed in the constructor.
     */
    private IKeyManager getKeyManager() {
        return KeyManager.getInstance(context, internalMode);
    }

    @Override
    public boolean createKey(final String alias, final int keyLength) {
        return this.getKeyManager().createKey(alias, keyLength);
    }

    @Override
    public byte[] getKey(final String alias) {
        return this.getKeyManager().getKey(alias);
    }

    /**
     * Overload that chooses the key by KeyType instead of a byte length.
     */
    @Override
    public boolean createKey(final String alias, final KeyType keyType) {
        return this.getKeyManager().createKey(alias, keyType);
    }

    @Override
    public boolean saveKey(final String alias, final byte[] content) {
        return this.getKeyManager().saveKey(alias, content);
    }

    @Override
    public boolean deleteKey(final String alias) {
        return this.getKeyManager().deleteKey(alias);
    }
}
