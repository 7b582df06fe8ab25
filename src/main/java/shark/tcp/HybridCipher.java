/*
 * Static helpers for packing and unpacking payloads: optional compression with a flag bit,
 * symmetric and asymmetric encryption through an ISharkCryptor, the reverse decrypt-and-decompress
 * step, checks on ServiceRequest fields, and PEM header stripping for a public key. Bit 0 of the
 * flag marks a payload as not compressed; compressIfNeedAndSetFlag writes it and
 * decryptAndDecompress reads it. When bit 1 is set, decryptAndDecompress skips decryption. No
 * state is kept between calls.
 */
package shark.tcp;

import android.content.Context;

import com.tencent.tmf.shark.api.ISharkCryptor;
import com.tencent.tmf.shark.utils.CompressUtil;
import com.tencent.tmf.shark.utils.Log;

public class HybridCipher {



    /*
   * 压缩并设置标识：
   * 1. 如果小于一定大小，就不压缩
   * 2. 否则如果压缩后没有变小，就不使用压缩后的内容
   */
    public static byte[] compressIfNeedAndSetFlag(byte[] data, Protocol.MTMFShark.ClientConfig p) {
        byte[] compressData = null;
        try {
            // Payloads of 50 bytes or fewer are returned as is with bit 0 set. Above that,
            // compression is tried and kept only if the result is strictly smaller. For example,
            // 120 bytes compressing to 80 clears bit 0 (total 0b11 becomes 0b10) and returns the
            // 80 bytes, while 120 compressing to 130 sets bit 0 and returns the original 120.
            if (data != null && data.length > 50) {
                compressData = CompressUtil.compress(data);
                int oldFlag = p.total;
                if (compressData != null && compressData.length < data.length) {
                    p.total &= ~1;
                    int i = data.length;
                    Log.i("DataHelper", "[shark_compress]compressed, length: " + i + " -> " + compressData.length + " flag: " + Integer.toBinaryString(oldFlag) + " -> " + Integer.toBinaryString(p.total));
                } else {
                    int i = data.length;
                    int compressedDataLen = compressData == null ? -1 : compressData.length;
                    p.total |= 1;
                    Log.i("DataHelper", "[shark_compress]donnot compress, length: " + i + " (if compress)|-> " + compressedDataLen + " flag: " + Integer.toBinaryString(oldFlag) + " -> " + Integer.toBinaryString(p.total));
                    compressData = data;
                }
            } else {
                int oldFlag = p.total;
                p.total |= 1;
                String str;
                if (data != null) {
                    str = "" + data.length;
                } else {
                    str = "null";
                }
                Log.i("DataHelper", "[shark_compress]without compress, length: " + str + " flag: " + Integer.toBinaryString(oldFlag) + " -> " + Integer.toBinaryString(p.total));
                compressData = data;
            }
        } catch (Exception ex) {
            Log.e("DataHelper", "[shark_e]compressIfNeedAndSetFlag(), exception: " + ex, ex);
            // Any exception, including one from a null p, makes the method return null. A null
            // result can therefore mean either null input or a failure.
            compressData = null;
        }

        return compressData;
    }

    /**
     * Null or empty input is returned unchanged without calling the cryptor. A throw from the
     * cryptor becomes null, so null on non-empty input means encryption failed.
     */
    public static byte[] encrypt(byte[] bytes, byte[] key, ISharkCryptor inter) {
        byte[] bytes2 = null;
        if (bytes != null && bytes.length != 0) {
            try {
                bytes2 = inter.encrypt(bytes, key);
            } catch (Throwable th) {
                bytes2 = null;
                Log.e("DataHelper", "[shark_e]encrypt(), exception: " + th, th);
            }
        } else {
            bytes2 = bytes;
        }
        return bytes2;
    }

    /**
     * True only for a non-null request whose size field is not 0.
     */
    public static boolean isFlagged(Protocol.MTMFShark.ServiceRequest sr) {
        boolean z = true;
        if (sr == null) {
            return false;
        }
        if (sr.size == 0) {
            z = false;
        }
        return z;
    }

    /**
     * True only when the request is non-null, is not flagged by isFlagged, and carries info with a
     * non-zero userId.
     */
    public static boolean hasExtraInfo(Protocol.MTMFShark.ServiceRequest r) {
        boolean ret = false;
        if (r == null) {
            return ret;
        }
        if (isFlagged(r)) {
            return ret;
        }
        Protocol.MTMFShark.UserIdentity userId = r.info;
        if (userId != null && userId.userId != 0) {
            ret = true;
        }
        return ret;
    }

    /**
     * Follows the same contract as encrypt: null or empty input passes through, and a cryptor
     * throw gives null.
     */
    public static byte[] asymmetricEncrypt(byte[] rawData, byte[] aesKey, ISharkCryptor sharkCryptor) {
        byte[] bytes2 = null;
        if (rawData == null || rawData.length == 0) {
            return rawData;
        }
        try {
            return sharkCryptor.asymmetricEncrypt(rawData, aesKey);
        } catch (Throwable th) {
            Log.e("DataHelper", "[shark_e]asymmetricEncrypt(), exception: " + th, th);
        }
        return bytes2;
    }

    /**
     * Undoes encryption and compressIfNeedAndSetFlag in reverse order. Returns null for empty
     * input, for a null or empty decrypt result, and for a null or empty decompress result. For
     * example, flag 3 returns the input bytes untouched, flag 1 only decrypts, and flag 0 decrypts
     * and then decompresses.
     */
    public static byte[] decryptAndDecompress(Context context, ISharkCryptor sharkCryptor, byte[] aesKey, byte[] encryptedData, int flag) {
        byte[] bytes2 = null;
        if (encryptedData == null || encryptedData.length == 0) {
            Log.w("DataHelper", "[shark_w]decryptAndDecompress(), null or empty data: " + encryptedData);
            return null;
        }
        if ((flag & 2) == 0) {
            // Exceptions from decrypt or decompress are not caught in this method and reach the
            // caller.
            encryptedData = sharkCryptor.decrypt(encryptedData, aesKey);
        }
        if (encryptedData == null || encryptedData.length == 0) {
            Log.w("DataHelper", "[shark_w]decryptAndDecompress(), decrypt failed!");
            return null;
        } else if ((flag & 1) != 0) {
            return encryptedData;
        } else {
            bytes2 = CompressUtil.decompress(encryptedData);
            if (bytes2 != null && bytes2.length != 0) {
                return bytes2;
            }
            Log.w("DataHelper", "[shark_w]decryptAndDecompress(), decompress failed!");
            return null;
        }
    }

    /**
     * True only for a non-null array of exactly one byte.
     */
    public static boolean isSingleByte(byte[] data) {
        boolean ret = false;
        if (data == null) {
            return ret;
        }
        if (data.length == 1) {
            ret = true;
        }
        return ret;
    }

    /**
     * True for a non-null request that is neither flagged nor carrying extra info as judged by
     * hasExtraInfo.
     */
    public static boolean isPlainPacket(Protocol.MTMFShark.ServiceRequest sr) {
        boolean ret = false;
        if (sr == null) {
            return ret;
        }
        if (isFlagged(sr)) {
            return ret;
        }
        if (!hasExtraInfo(sr)) {
            ret = true;
        }
        return ret;
    }

    public static String stripPemHeaders(String publicKey) {
        if (publicKey == null || publicKey.length() == 0) {
            throw new IllegalArgumentException("public key must not be empty: " + publicKey);
        }
        String str = "-----BEGIN PUBLIC KEY-----";
        if (!publicKey.startsWith(str)) {
            return publicKey;
        }
        StringBuilder sb = new StringBuilder();
        String str2 = "\\n";
        if (publicKey.endsWith("\n")) {
            int i = 0;
            int l = publicKey.length();
            publicKey = publicKey.substring(i, l - 1);
        }
        String[] str3 = publicKey.split(str2);
        // Exactly six lines are required: header, four body lines, footer. A key whose body spans
        // three or five lines throws. The four body lines are joined with no separator.
        if (str3 == null || str3.length != 6) {
            throw new IllegalArgumentException("bad format public key: " + publicKey);
        }
        for (int x = 1; x <= 4; x++) {
            sb.append(str3[x]);
        }
        return sb.toString();
    }
}
