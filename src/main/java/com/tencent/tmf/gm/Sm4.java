/*
 * The four public entry points pick ECB, which is the bare engine with no IV, or CBC, which wraps
 * the engine in CBCBlockCipher and takes an IV. Each hands off to crypt, which checks the
 * arguments, runs the padded cipher and reports the outcome in the SmResult's ret code instead of
 * throwing.
 */
package com.tencent.tmf.gm;

import org.bouncycastle.crypto.BlockCipher;
import org.bouncycastle.crypto.engines.SM4Engine;
import org.bouncycastle.crypto.modes.CBCBlockCipher;
import org.bouncycastle.crypto.paddings.PKCS7Padding;
import org.bouncycastle.crypto.paddings.PaddedBufferedBlockCipher;
import org.bouncycastle.crypto.params.KeyParameter;
import org.bouncycastle.crypto.params.ParametersWithIV;

import java.util.Arrays;

/**
 * SM4 with PKCS#7 padding, in ECB or CBC mode, by BouncyCastle. Keys and IVs are 16 bytes.
 */
public class Sm4 extends SmBase {

    public static SmResult sm4EncryptECB(byte[] key, byte[] data) {
        return crypt(true, new SM4Engine(), key, null, data);
    }

    public static SmResult sm4DecryptECB(byte[] key, byte[] data) {
        return crypt(false, new SM4Engine(), key, null, data);
    }

    public static SmResult sm4EncryptCBC(byte[] key, byte[] iv, byte[] data) {
        return crypt(true, CBCBlockCipher.newInstance(new SM4Engine()), key, iv, data);
    }

    public static SmResult sm4DecryptCBC(byte[] key, byte[] iv, byte[] data) {
        return crypt(false, CBCBlockCipher.newInstance(new SM4Engine()), key, iv, data);
    }

    private static SmResult crypt(boolean encrypt, BlockCipher mode, byte[] key, byte[] iv, byte[] data) {
        SmResult result = new SmResult();
        // The key must be exactly 16 bytes. The IV is checked only when one is given, so the ECB
        // calls pass null and skip that check. A 15-byte key gives ERR_INVALID_KEY with data null.
        if (!isValid(key, 16) || (iv != null && !isValid(iv, 16))) {
            result.ret = ERR_INVALID_KEY;
            return result;
        }
        // Null or empty input gives ERR_INVALID_ARG; a bad key is reported before this.
        if (data == null || data.length == 0) {
            result.ret = ERR_INVALID_ARG;
            return result;
        }
        try {
            PaddedBufferedBlockCipher cipher = new PaddedBufferedBlockCipher(mode, new PKCS7Padding());
            KeyParameter keyParam = new KeyParameter(key);
            cipher.init(encrypt, iv == null ? keyParam : new ParametersWithIV(keyParam, iv));
            // getOutputSize is an upper bound. Encrypting 20 bytes gives 32, which is two padded
            // blocks. On decrypt the padding length is not known yet, so the buffer can be longer
            // than the plain text.
            byte[] out = new byte[cipher.getOutputSize(data.length)];
            int len = cipher.processBytes(data, 0, data.length, out, 0);
            len += cipher.doFinal(out, len);
            // Trims to the bytes actually written. For example, decrypting 32 bytes that end in 12
            // bytes of padding leaves len 20, so a 20-byte copy is returned.
            result.data = len == out.length ? out : Arrays.copyOf(out, len);
        } catch (Exception e) {
            // Any BouncyCastle failure, such as bad padding on decrypt, leaves data null. ret
            // keeps its default 0 only on success.
            result.ret = ERR_NATIVE_EXCEPTION;
        }
        return result;
    }
}
