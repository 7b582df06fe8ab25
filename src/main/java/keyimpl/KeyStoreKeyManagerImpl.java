/*
 * Protects small secrets with an RSA key pair kept under a fixed alias in the Android key store.
 * The first successful getInstance creates the pair if needed and caches one instance holding its
 * private key entry. encrypt uses the certificate's public key and decrypt the private key, both
 * with PKCS#1 v1.5 padding.
 */
package keyimpl;

import android.content.Context;
import android.security.KeyPairGeneratorSpec;

import java.math.BigInteger;
import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.util.Calendar;

import javax.crypto.Cipher;
import javax.security.auth.x500.X500Principal;

/**
 * Key protection by an RSA key pair kept in the Android key store; null on any failure.
 */
public class KeyStoreKeyManagerImpl implements IKeyManagerImpl {

    /**
     * The pair persists across app runs under this alias, so data encrypted earlier stays
     * decryptable.
     */
    private static final String ALIAS = "TMFKeyManager";

    private static volatile KeyStoreKeyManagerImpl instance;

    private final KeyStore.PrivateKeyEntry entry;

    private KeyStoreKeyManagerImpl(KeyStore.PrivateKeyEntry entry) {
        this.entry = entry;
    }

    /**
     * If any step throws, instance stays null and the next call tries again.
     */
    public static synchronized IKeyManagerImpl getInstance(Context context) throws Exception {
        if (instance == null) {
            KeyStore keyStore = KeyStore.getInstance("AndroidKeyStore");
            // The Android key store must be loaded before use; it takes no stream or password.
            keyStore.load(null);
            if (!keyStore.containsAlias(ALIAS)) {
                Calendar start = Calendar.getInstance();
                Calendar end = Calendar.getInstance();
                // The certificate is valid from creation until 30 years later.
                end.add(Calendar.YEAR, 30);
                KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA", "AndroidKeyStore");
                generator.initialize(new KeyPairGeneratorSpec.Builder(context).setAlias(ALIAS)
                        .setSubject(new X500Principal("CN=" + ALIAS)).setSerialNumber(BigInteger.ONE)
                        .setStartDate(start.getTime()).setEndDate(end.getTime()).build());
                generator.generateKeyPair();
            }
            instance = new KeyStoreKeyManagerImpl((KeyStore.PrivateKeyEntry) keyStore.getEntry(ALIAS, null));
        }
        return instance;
    }

    @Override
    public byte[] encrypt(byte[] data) {
        try {
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.ENCRYPT_MODE, entry.getCertificate().getPublicKey());
            // PKCS#1 v1.5 padding limits the input to the modulus size minus 11 bytes; longer data
            // throws here and the method returns null.
            return cipher.doFinal(data);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    public byte[] decrypt(byte[] data) {
        try {
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.DECRYPT_MODE, entry.getPrivateKey());
            return cipher.doFinal(data);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
