/*
 * Turns strings and bytes into Base64 ciphertext and back. getEncodeString and getDecodeBytes use
 * the IStorageCryptor given to setCryptor when one is set, and otherwise the default CipherUtil
 * routines with a null key. getDecodeString and getDecodeStringFromBase64 build on getDecodeBytes
 * and turn the plaintext into text with ByteTextUtil. The Compat pair always uses the default
 * routines and encodes text as GBK, so it round-trips only with itself. Every public method
 * catches its exceptions and returns null instead of throwing.
 */
package shark.tcp;

import android.content.Context;
import android.text.TextUtils;
import android.util.Base64;

import com.tencent.tmf.shark.api.IStorageCryptor;
import com.tencent.tmf.shark.utils.ByteTextUtil;
import com.tencent.tmf.shark.utils.Log;

/**
 * 加解密工具类
 */
public class CryptorUtil {

    /**
     * Null until setCryptor is called; null selects the default cipher.
     */
    private IStorageCryptor cryptor = null;

    /**
     * Package-private; passing null switches later encode and decode calls back to the default
     * cipher.
     */
    void setCryptor(IStorageCryptor cryptor) {
        this.cryptor = cryptor;
    }

    /**
     * Empty or null content yields null here, because getDecodeBytes returns null for it, unlike
     * getDecodeStringFromBase64, which hands it back unchanged.
     */
    public String getDecodeString(Context ctx, String content) {
        String ret = null;
        try {
            byte[] decodeBytes = getDecodeBytes(ctx, content);
            if (decodeBytes != null) {
                ret = ByteTextUtil.bytesToString(decodeBytes);
            }
        } catch (Exception e) {
            Log.w("CryptorUtil", "[shark_w][storage_crypt]getDecodeString, Exception: " + e);
        }
        Log.i("CryptorUtil", "[storage_crypt]getDecodeString, ret is null: " + (ret == null));
        return ret;
    }

    public String getDecodeStringCompat(Context ctx, String content) {
        if (TextUtils.isEmpty(content)) {
            return content;
        }
        String ret = null;
        try {
            // Base64 first, then default decryption, then GBK text: the reverse of
            // getEncodeStringCompat's steps, and independent of any custom cryptor.
            byte[] base64bytes = Base64.decode(content, Base64.DEFAULT);
            byte[] decodeBytes = decryptDefault(base64bytes, null);
            if (decodeBytes != null) {
                ret = new String(decodeBytes, "gbk");
            }
        } catch (Exception e) {
            Log.w("CryptorUtil", "[shark_w]getDecodeStringCompat, Exception: " + e);
        }
        Log.i("CryptorUtil", "getDecodeStringCompat, ret is null: " + (ret == null));
        return ret;
    }

    /**
     * Same path as getDecodeString, but empty input is echoed back and failures are printed rather
     * than logged.
     */
    public String getDecodeStringFromBase64(Context ctx, String base64Str) {
        if (TextUtils.isEmpty(base64Str))
            return base64Str;

        String decoded = null;
        try {
            byte[] bytes = getDecodeBytes(ctx, base64Str);
            if (bytes != null) {
                decoded = ByteTextUtil.bytesToString(bytes);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return decoded;
    }

    public String getEncodeStringCompat(Context ctx, String content) {
        if (TextUtils.isEmpty(content)) {
            return content;
        }
        String ret = null;
        try {
            // GBK bytes, then default encryption, then Base64 DEFAULT, which inserts line breaks;
            // getDecodeStringCompat undoes these steps in reverse order.
            byte[] dataByte = content.getBytes("gbk");
            byte[] decodeBytes = encryptDefault(dataByte, null);
            if (decodeBytes != null) {
                ret = Base64.encodeToString(decodeBytes, Base64.DEFAULT);
            }
        } catch (Exception e) {
            Log.w("CryptorUtil", "[shark_w]getEncodeStringCompat, Exception: ", e);
        }
        Log.i("CryptorUtil", "getEncodeStringCompat, ret: " + ret);
        return ret;
    }

    /**
     * Null input returns null, and a null cipher result also leaves null rather than an empty
     * string.
     */
    public String getEncodeString(Context ctx, byte[] content) {
        if (content == null) return null;
        String ret = null;
        try {
            byte[] encrypt;
            if (cryptor == null) {
                encrypt = encryptDefault(content, null);
            } else {
                encrypt = cryptor.encrypt(content);
            }
            if (encrypt != null)
                ret = Base64.encodeToString(encrypt, Base64.DEFAULT);
        } catch (Exception e) {
            Log.w("CryptorUtil", "[shark_w][storage_crypt]getEncodeString, Exception: ", e);
        }
        return ret;
    }

    private static byte[] encryptDefault(byte[] data, byte[] key) {
        return com.tencent.tmf.shark.utils.CipherUtil.encrypt(data, key);
    }

    /**
     * Returns null on empty input, bad Base64 or any cipher exception; when a custom cryptor is
     * set it fully replaces the default.
     */
    public byte[] getDecodeBytes(Context ctx, String content) {
        if (TextUtils.isEmpty(content)) return null;
        byte[] ret = null;
        try {
            byte[] base64bytes = Base64.decode(content, Base64.DEFAULT);
            if (cryptor == null) {
                ret = decryptDefault(base64bytes, null);
                Log.i("CryptorUtil", "[storage_crypt]getDecodeBytes, use default impl");
            } else {
                ret = cryptor.decrypt(base64bytes);
                Log.i("CryptorUtil", "[storage_crypt]getDecodeBytes, use custom impl");
            }
        } catch (Exception e) {
            Log.w("CryptorUtil", "[shark_w][storage_crypt]getDecodeBytes, Exception: " + e);
        }
        return ret;
    }

    private static byte[] decryptDefault(byte[] data, byte[] key) {
        return com.tencent.tmf.shark.utils.CipherUtil.decrypt(data, key);
    }

}
