/*
 * Stores keys in private SharedPreferences under their alias. saveKey pads the bytes to a 16-byte
 * multiple, encrypts them with the chosen IKeyManagerImpl and writes the result as Base64 text;
 * getKey reverses those steps. createKey builds a random string of letters and digits and stores
 * it through saveKey. All instance methods are synchronized on the one shared instance, and the
 * implementation is picked once, when that instance is built.
 */
package com.tencent.tmf.keymanager.api;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import java.io.UnsupportedEncodingException;

import keyimpl.RandomStringGenerator;
import keyimpl.KeyStoreKeyManagerImpl;
import keyimpl.WhiteBoxKeyManagerImpl;
import keyimpl.IKeyManagerImpl;

public class KeyManager implements IKeyManager {

    private static final String TAG = "KeyManager";

    /**
     * Volatile so that the double-checked locking in getInstance publishes a fully built instance.
     */
    private static volatile KeyManager INSTANCE;
    /**
     * Stays null if the implementation lookup throws; getKey then returns null and saveKey returns
     * false.
     */
    private IKeyManagerImpl mIKeyManagerImpl;

    private Context mContext;
    private SharedPreferences mSP;
    private SharedPreferences.Editor mEditor;

    /**
     * Only the constructor reads this flag, so it matters on the first getInstance call alone.
     */
    private static boolean sAllWhiteBox = false;

    private KeyManager(Context context) {
        // Holds the application context rather than the one passed in, since the singleton
        // outlives the caller.
        this.mContext = context.getApplicationContext();

        try {
            // Use the system-backed implementation where available, otherwise the white-box one
            if (!sAllWhiteBox && android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                mIKeyManagerImpl = KeyStoreKeyManagerImpl.getInstance(mContext);
            } else {
                mIKeyManagerImpl = WhiteBoxKeyManagerImpl.getInstance(mContext);
            }
        } catch (Throwable e) {
            // Any Throwable, including errors, is swallowed here. mIKeyManagerImpl is left null,
            // while the preferences below are still set up.
            Log.e(TAG, "KeyManager exception: ", e);
            e.printStackTrace();

        }

        mSP = mContext.getSharedPreferences("TMFKMSP", Context.MODE_PRIVATE);
        mEditor = mSP.edit();

    }

    public static KeyManager getInstance(Context context) {
        return getInstance(context, false);
    }

    public static KeyManager getInstance(Context context, boolean allWhiteBox) {
        // The flag is overwritten on every call but read only when the instance is first built.
        // Later calls with a different value get the existing instance unchanged.
        KeyManager.sAllWhiteBox = allWhiteBox;

        if (INSTANCE == null) {
            synchronized (KeyManager.class) {
                if (INSTANCE == null) {
                    INSTANCE = new KeyManager(context);
                }
            }
        }

        return INSTANCE;
    }

    @Override
    public synchronized boolean createKey(String keyAlias, IKeyManager.KeyType keyType) {
        return createKey(keyAlias, keyType.getValue());
    }

    @Override
    public synchronized boolean createKey(String keyAlias, int algTypeIndex) {

        int alg = algTypeIndex;

        try {
            // The int index is passed to generate as it is, and the UTF-8 bytes of the generated
            // string become the key. Because saveKey refuses to overwrite, this fails if the alias
            // already holds a key.
            byte[] envlp = new RandomStringGenerator.Builder().useLower(true)
                    .useUpper(true)
                    .useDigits(true)
                    .build()
                    .generate(alg)
                    .getBytes("UTF-8");

            return saveKey(keyAlias, envlp);

        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        return false;
    }


    @Override
    public synchronized byte[] getKey(String keyAlias) {
        if (mIKeyManagerImpl == null) {
            return null;
        }

        // A missing alias gives null, so key stays null below and pKCS5PaddingDecrypt(null)
        // returns null.
        String envp = mSP.getString(keyAlias, null);

        byte[] key = null;
        key = !TextUtils.isEmpty(envp) ? mIKeyManagerImpl.decrypt(Base64.decode(envp, Base64.DEFAULT)) : key;

        return pKCS5PaddingDecrypt(key);
    }


    @Override
    public synchronized boolean saveKey(String keyAlias, byte[] envp) {
        // Padding comes first, so a null or empty envp is refused here, because
        // pKCS5PaddingEncrypt returns null for it.
        byte[] newEnvp = pKCS5PaddingEncrypt(envp, 16);

        if (newEnvp == null) {
            return false;
        }
        if (mIKeyManagerImpl == null) {
            return false;
        }

        byte[] nKey = mIKeyManagerImpl.encrypt(newEnvp);

        if (nKey != null) {
            String value = Base64.encodeToString(nKey, Base64.DEFAULT);
            if (!TextUtils.isEmpty(value)) {
                String _value = mSP.getString(keyAlias, "");

                // An existing key under the same alias is never overwritten
                if (TextUtils.isEmpty(_value)) {
                    mEditor.putString(keyAlias, value);
                    // commit writes synchronously, so the new value is stored before true is
                    // returned.
                    mEditor.commit();

                    return true;
                }
            }
        }

        return false;
    }


    @Override
    public synchronized boolean deleteKey(String keyAlias) {
        // Removing an absent alias is not an error. The re-read afterwards returns true whenever
        // no value remains.
        mEditor.remove(keyAlias);
        mEditor.commit();

        String _value = mSP.getString(keyAlias, "");

        return TextUtils.isEmpty(_value);
    }

    // Pads the data up to a multiple of n, each pad byte holding the pad length
    public synchronized static byte[] pKCS5PaddingEncrypt(byte[] srcData, int n) {
        if (srcData == null || srcData.length == 0) {
            return null;
        }

        // For 20 bytes and n = 16, nb = 16 - 4 = 12, which gives 32 bytes whose last 12 each hold
        // 12. A length that is already a multiple of n gets a whole extra block of n bytes valued
        // n, so nb is never 0.
        int nb = n - srcData.length % n;
        byte[] b = new byte[srcData.length + nb];

        for (int i = 0; i < b.length; i++) {
            if (i < srcData.length) {
                b[i] = srcData[i];
            } else {
                b[i] = (byte) nb;
            }
        }
        return b;
    }

    // Strips the padding added by pKCS5PaddingEncrypt; returns null if it does not look padded
    public synchronized static byte[] pKCS5PaddingDecrypt(byte[] srcData) {
        if (srcData == null || srcData.length == 0) {
            return null;
        }

        byte[] b = null;
        int nb = srcData.length;
        // Only the last two bytes are checked: they must be equal, or the last must be 1. The
        // example above ends in 12, 12, so 12 bytes are stripped and 20 remain; otherwise b stays
        // null.
        if (srcData[nb - 1] == srcData[nb - 2] || srcData[nb - 1] == 1) {
            b = new byte[srcData.length - srcData[nb - 1]];
            for (int i = 0; i < srcData.length - srcData[nb - 1]; i++) {
                b[i] = srcData[i];
            }
        }
        return b;
    }

}
