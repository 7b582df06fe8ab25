package com.tencent.tmf.gm;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SmCryptorTest {

    private static final byte[] KEY = EncodeUtil.hexStringToBytes("0123456789ABCDEFFEDCBA9876543210");

    @Test
    public void sm4MatchesTheStandardVectorAndRoundTrips() {
        // GB/T 32907 example: the key encrypted under itself; PKCS#7 then adds one block.
        byte[] sealed = SmCryptor.sm4EncryptECB(KEY, KEY);
        assertEquals(32, sealed.length);
        assertEquals("681EDF34D206965E86B3E94F536E4246",
                EncodeUtil.bytesToHexString(Arrays.copyOf(sealed, 16)));
        assertArrayEquals(KEY, SmCryptor.sm4DecryptECB(sealed, KEY));

        byte[] plain = "stock out 3 pcs".getBytes();
        byte[] keyAndIv = new byte[32];
        keyAndIv[31] = 1;
        assertArrayEquals(plain, SmCryptor.sm4DecryptCBC(SmCryptor.sm4EncryptCBC(plain, keyAndIv), keyAndIv));
    }

    @Test
    public void sm4FailsOnABadKeyOrCiphertext() {
        assertNull(SmCryptor.sm4EncryptECB(new byte[]{1, 2, 3}, new byte[8]));
        assertEquals(SmBase.ERR_INVALID_KEY, Sm4.sm4EncryptECB(new byte[8], new byte[]{1}).ret);
        byte[] sealed = SmCryptor.sm4EncryptECB(new byte[]{1, 2, 3}, KEY);
        assertNull(SmCryptor.sm4DecryptECB(Arrays.copyOf(sealed, 15), KEY));
    }
}
