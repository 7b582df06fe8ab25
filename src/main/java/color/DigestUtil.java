/*
 * Hashes a byte array and renders bytes as uppercase hexadecimal.
 */
package color;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class DigestUtil {

    private static final char[] HEX_CHARS = "0123456789abcdef".toCharArray();

    /**
     * Returns null when MessageDigest.getInstance throws NoSuchAlgorithmException.
     */
    public static byte[] digest(byte[] input) {
        try {
            MessageDigest digest = MessageDigest.getInstance("");
            digest.update(input);
            return digest.digest();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            return null;
        }
    }

    public static String digestHex(byte[] input) {
        return toHex(digest(input));
    }

    /**
     * Each byte becomes two digits from HEX_CHARS, high nibble first, and the string is uppercased
     * at the end. For example, 0x0A gives "0a" and then "0A".
     */
    public static String toHex(byte[] rawBytes) {
        StringBuilder retVal = new StringBuilder(rawBytes.length * 3);
        for (byte rawByte : rawBytes) {
            int raw = ((int) rawByte) & 0xFF;
            retVal.append(HEX_CHARS[raw >>> 4]);
            retVal.append(HEX_CHARS[raw & 0xF]);
        }
        return retVal.toString().toUpperCase();
    }
}
