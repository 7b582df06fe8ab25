/*
 * Lazily creates one instance that reads an asset file and decrypts it in two stages: RSA on the
 * head yields a DES key, and DES decrypts the rest. The resulting text is parsed as Java
 * properties to build a LicenceChecker, to which isLicenceValid and getExpiryTime delegate. A
 * missing or unreadable asset makes construction throw, while a decryption failure only logs and
 * leaves licence unset.
 */
package color;

import android.content.res.AssetManager;
import android.util.Base64;

import com.tencent.tmf.base.api.TMFBase;
import com.tencent.tmf.base.api.log.L;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.interfaces.RSAPublicKey;
import java.util.Properties;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;
import javax.security.cert.X509Certificate;

public final class LicenceChecker2 {

    /**
     * Stays null when decryption fails; getExpiryTime then returns -1.
     */
    private LicenceChecker licence;

    private static volatile LicenceChecker2 instance;

    private LicenceChecker2() {
        loadLicence();
    }

    /**
     * Synchronized on the class, so concurrent first calls still read and decrypt the asset once.
     * A throwing constructor leaves instance null, so the next call tries again.
     */
    public static synchronized LicenceChecker2 getInstance() {
        if (instance == null) {
            instance = new LicenceChecker2();
        }
        return instance;
    }

    private void loadLicence() {
        byte[] cipherText = null;
        try {
            // Any RuntimeException from reading, including a wrapped IOException for a missing
            // asset, is replaced by one with a generic message.
            cipherText = readLicenceFile(0);
        } catch (RuntimeException e1) {
            throw new RuntimeException(
                    "loadLicence Invaild LicenceFile! Please contact TMF(Tencent Mobile Platform) group.");
        }
        if (cipherText == null) {
            throw new RuntimeException("Certification file is missing! Please contact TMF(Tencent Mobile Platform) group.");
        }
        byte[] text = null;
        try {
            // The first 128 bytes are an RSA-encrypted DES key, the rest is the DES-encrypted licence
            RSAPublicKey key = (RSAPublicKey) X509Certificate.getInstance(Base64.decode("".getBytes(), Base64.DEFAULT))
                    .getPublicKey();
            // DES/ECB/NoPadding requires the body length to be a multiple of 8 bytes, or doFinal
            // throws. A file shorter than 128 bytes makes arraycopy throw. Both cases are caught
            // below and leave text null.
            byte[] encrypt = new byte[128];
            System.arraycopy(cipherText, 0, encrypt, 0, 128);
            Cipher rsaCipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            rsaCipher.init(Cipher.DECRYPT_MODE, key);
            byte[] derivedKey = rsaCipher.doFinal(encrypt);
            int encLength = cipherText.length - 128;
            byte[] encryptedBody = new byte[encLength];
            System.arraycopy(cipherText, 128, encryptedBody, 0, encLength);
            // DESKeySpec takes the first 8 bytes of the RSA output and throws if there are fewer.
            DESKeySpec keySpec = new DESKeySpec(derivedKey);
            SecretKey desKey = SecretKeyFactory.getInstance("DES").generateSecret(keySpec);
            Cipher desCipher = Cipher.getInstance("DES/ECB/NoPadding");
            desCipher.init(Cipher.DECRYPT_MODE, desKey);
            text = desCipher.doFinal(encryptedBody);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        // Unlike a missing file, a decryption failure does not throw; it logs, returns and leaves
        // licence null.
        if (text == null) {
            L.error("lic dec fail");
            return;
        }
        ByteArrayInputStream textInput = new ByteArrayInputStream(text);
        Properties licenceProperties = new Properties();
        try {
            // A load failure is printed, and the checker is still built from whatever properties
            // were read.
            licenceProperties.load(textInput);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                textInput.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        licence = new LicenceChecker(TMFBase.getContext(), licenceProperties);
    }

    /**
     * The signature is checked before expiry, and either failure logs its own message and returns
     * false.
     */
    public final boolean isLicenceValid() {

        boolean ret = licence.verifySignature();
        if (!ret) {
            L.error("signature not match");
            return false;
        }

        ret = !licence.isExpired();
        if (!ret) {
            L.error("licence is expiry");
            return false;
        }
        return true;
    }

    public long getExpiryTime() {
        if (licence != null) {
            return licence.getExpiryTime();
        }
        L.error("getExpiryTime, lic is null");
        return -1;
    }

    /**
     * Index 0 maps to the fixed asset name, and any other index n reads "licence" + n + ".conf",
     * so 2 gives licence2.conf. The buffer is sized by available() and filled with one read call.
     * I/O errors are rethrown as RuntimeException.
     */
    private byte[] readLicenceFile(int fileIndex) {
        AssetManager assetManager = TMFBase.getContext().getAssets();
        byte[] key = null;

        String fileName = fileIndex == 0 ? "tmf-licence-x5.conf" : "licence" + fileIndex + ".conf";
        InputStream input = null;
        try {
            L.info("loadLicence: " + fileName);
            input = assetManager.open(fileName);

            key = new byte[input.available()];
            input.read(key);
        } catch (IOException e) {
            throw new RuntimeException(e);
        } finally {
            if (input != null) {
                try {
                    input.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return key;
    }

}
