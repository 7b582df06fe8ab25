/*
 * Decrypts a whole file with AES in ECB mode with PKCS5 padding. It streams the source through a
 * CipherOutputStream into the destination in 4096-byte chunks and reports success as a boolean
 * instead of throwing.
 */
package color;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

import javax.crypto.Cipher;
import javax.crypto.CipherOutputStream;
import javax.crypto.spec.SecretKeySpec;

public class AesFileDecryptor {

    @Deprecated
    public static boolean decryptFile(File src, File dst, byte[] key) {

        // Set true only after the copy loop ends, so any exception before that leaves it false.
        // Closing the cipher stream completes the cipher and writes its last bytes, so a failing
        // output close also resets it to false.
        boolean encryptResult = false;
        FileInputStream inputStream = null;
        CipherOutputStream outputStream = null;
        try {
            inputStream = new FileInputStream(src);
            SecretKeySpec skeySpec = new SecretKeySpec(key, "AES");
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");

            cipher.init(Cipher.DECRYPT_MODE, skeySpec);

            outputStream = new CipherOutputStream(new FileOutputStream(dst), cipher);
            byte[] bytes = new byte[4096];
            int len;
            // read returns -1 at end of file, and only the first len bytes of the buffer are valid
            // on each pass.
            while ((len = inputStream.read(bytes)) != -1) {
                outputStream.write(bytes, 0, len);
            }
            encryptResult = true;
        } catch(Exception e) {
            e.printStackTrace();
        } finally {
            if(inputStream != null) {
                try {
                    inputStream.close();
                } catch(IOException e) {
                    e.printStackTrace();
                }
            }
            // The input is closed first, and a failure there does not change the result, unlike a
            // failure closing the output.
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch(IOException e) {
                    encryptResult = false;
                    e.printStackTrace();
                }
            }
        }
        return encryptResult;

    }
}
