/*
 * Round-trips data through XXTeaRSACryptor with a new RSA key pair on each run. A 16-byte session
 * key is wrapped with the public key and unwrapped with the private one, then the body is sealed
 * with the unwrapped key. The asserts show that the key survives RSA unchanged, the sealed bytes
 * differ from the body, and decrypting with the original key returns the body.
 */
package com.tencent.tmf.shark.api.wrapper;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;

import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.util.Arrays;

import org.junit.Test;

public class XXTeaRSACryptorTest {

    @Test
    public void sessionKeyWrappedWithRsaAndBodyWithXxteaComeBack() throws Exception {
        KeyPair pair = KeyPairGenerator.getInstance("RSA").generateKeyPair();
        XXTeaRSACryptor cryptor = new XXTeaRSACryptor();
        byte[] sessionKey = "0123456789abcdef".getBytes(StandardCharsets.UTF_8);
        byte[] body = "stock in: barcode 6901234567892 x 3".getBytes(StandardCharsets.UTF_8);

        byte[] wrapped = cryptor.asymmetricEncrypt(sessionKey, pair.getPublic().getEncoded());
        byte[] unwrapped = cryptor.asymmetricDecrypt(wrapped, pair.getPrivate().getEncoded());
        // Sealing with the unwrapped key and opening with the original one round-trips only if the
        // two keys are equal.
        byte[] sealed = cryptor.encrypt(body, unwrapped);

        assertArrayEquals(sessionKey, unwrapped);
        assertFalse(Arrays.equals(body, sealed));
        assertArrayEquals(body, cryptor.decrypt(sealed, sessionKey));
    }
}
