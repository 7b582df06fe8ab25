/*
 * Protects stored keys with AES under a per-install key, which is derived once per process from
 * the package name and ANDROID_ID and cached in a singleton; cipher failures return null.
 */
package keyimpl;

import android.content.Context;
import android.provider.Settings;

import com.tencent.tmf.cipher.api.AESCipher;

import java.security.MessageDigest;
import java.util.Arrays;

/**
 * Key protection in software: AES with a key derived from the package name and the device's
 * ANDROID_ID; null on any failure.
 */
public class WhiteBoxKeyManagerImpl implements IKeyManagerImpl {

    private static volatile WhiteBoxKeyManagerImpl instance;

    private final byte[] key;

    private WhiteBoxKeyManagerImpl(byte[] key) {
        this.key = key;
    }

    public static synchronized IKeyManagerImpl getInstance(Context context) throws Exception {
        if (instance == null) {
            // The seed is the package name, a slash, then the ANDROID_ID; a different package or
            // ANDROID_ID gives a different key, so earlier ciphertext no longer decrypts.
            String seed = context.getPackageName() + "/"
                    + Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(seed.getBytes("UTF-8"));
            // The first 16 of the 32 SHA-256 bytes form an AES-128 key.
            instance = new WhiteBoxKeyManagerImpl(Arrays.copyOf(digest, 16));
        }
        return instance;
    }

    @Override
    public byte[] encrypt(byte[] data) {
        try {
            return AESCipher.encryptECB(key, data);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    public byte[] decrypt(byte[] data) {
        try {
            return AESCipher.decryptECB(key, data);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
