/*
 * Encrypts and decrypts byte arrays with XXTEA over 32-bit little-endian words. encrypt appends a
 * word holding the plaintext length, which decrypt reads back to drop padding and to reject bad
 * input. Both take their key words from md5, which hashes keys longer than 16 bytes and passes
 * shorter ones through unchanged. The WithDefaultKey variants use getDefaultKey when the caller
 * passes a null key.
 */
package app.prefs;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class TeaCipher {
  public static byte[] getDefaultKey() {
    try {
      return "DEFAULT_KEY_PLACEHOLDER".getBytes("UTF-8");
    } catch (UnsupportedEncodingException e) {
      e.printStackTrace();
      return null;
    }
  }

  public static byte[] decryptWithDefaultKey(byte data[], byte key[]) {
    byte[] actualKey;
    if (key == null)
      actualKey = getDefaultKey();
    else {
      actualKey = key;
    }
    return decrypt(data, actualKey);
  }

  /**
   * Null or empty data, or a null key, comes back unchanged. Otherwise the output is 4·n bytes.
   * For example, 5 bytes give n = 1 + 2 = 3 words (12 bytes), and 8 bytes give n = 2 + 1 = 3
   * words.
   */
  @Deprecated
  public static byte[] encrypt(byte data[], byte key[]) {
    if (data == null) {
      return data;
    }
    byte[] result = data;
    byte[] keyBytes = md5(key);
    if ((keyBytes == null) || (data.length == 0)) {
      return result;
    }
    int n;
    if (data.length % 4 == 0)
      n = (data.length >>> 2) + 1;
    else {
      n = (data.length >>> 2) + 2;
    }
    int[] v = new int[n];
    toIntArray(data, v);
    int last = n - 1;
    // the last word carries the plain length
    v[last] = data.length;
    int keyWords;
    if (keyBytes.length % 4 == 0)
      keyWords = keyBytes.length >>> 2;
    else {
      keyWords = (keyBytes.length >>> 2) + 1;
    }
    // A key shorter than 16 bytes is padded with zero words up to four. Words past the fourth are
    // never used, because the index p & 3 ^ e is always 0 to 3.
    if (keyWords < 4) {
      keyWords = 4;
    }

    int[] k = new int[keyWords];
    for (int p = 0; p < k.length; p++) {
      k[p] = 0;
    }
    toIntArray(keyBytes, k);
    int z = v[last];
    // The round count is 6 + 52/n. For example, n = 3 gives 6 + 17 = 23 rounds.
    int rounds = 52 / (last + 1) + 6;
    int sum = 0;

    // XXTEA block rounds
    while (true)
    {
      int remaining = rounds - 1;
      if (rounds <= 0) {
        break;
      }
      // Subtracting 1640531527 equals adding the XXTEA delta 0x9E3779B9 modulo 2^32.
      sum -= 1640531527;
      int e = sum >>> 2 & 0x3;

      int p;
      for (p = 0; p < last; p++) {
        int y = v[p + 1];
        z = ((z >>> 5 ^ y << 2) + (y >>> 3 ^ z << 4) ^ (y ^ sum) + (z ^ k[p & 0x3 ^ e])) + v[p];

        v[p] = z;
      }

      int y = v[0];
      z = ((z >>> 5 ^ y << 2) + (y >>> 3 ^ z << 4) ^ (y ^ sum) + (k[p & 0x3 ^ e] ^ z)) + v[last];

      v[last] = z;
      rounds = remaining;
    }

    // All n words are written out, including the length word.
    result = new byte[v.length << 2];
    toByteArray(v, v.length, result);

    return result;
  }

  public static byte[] encryptWithDefaultKey(byte data[], byte key[]) {
    byte[] actualKey;
    if (key == null)
      actualKey = getDefaultKey();
    else {
      actualKey = key;
    }
    return encrypt(data, actualKey);
  }

  // packs bytes little-endian into ints
  private static void toIntArray(byte bytes[], int ints[]) {
    // The 1 to 3 trailing bytes go into the low bits of the next word. For example, 6 bytes fill
    // ints[0], and bytes 4 and 5 go into bits 0 to 15 of ints[1]. The caller must size ints to
    // hold ceil(len/4) words.
    int count = bytes.length >> 2;
    int i = 0;
    int j = 0;

    for (; i < count; j++) {
      ints[i] = (bytes[j] & 0xFF);
      j++;
      ints[i] |= (bytes[j] & 0xFF) << 8;
      j++;
      ints[i] |= (bytes[j] & 0xFF) << 16;
      j++;
      ints[i] |= (bytes[j] & 0xFF) << 24;
      i++;
    }

    if (j < bytes.length) {
      ints[i] = (bytes[j] & 0xFF);
      int shift = 8;
      int n = j + 1;
      while (n < bytes.length) {
        ints[i] |= (bytes[n] & 0xFF) << shift;
        shift += 8;
        n++;
      }
    }
  }

  // unpacks ints little-endian into bytes
  private static void toByteArray(int[] ints, int length, byte[] bytes)
  {
    // Writes min(length, bytes.length/4) full words, then fills any remaining tail bytes from the
    // next word. For example, length 2 with 5 output bytes copies one word, then bytes[4] from
    // ints[1].
    int i = bytes.length >> 2;
    int count = i > length ? length : i;
    int k = 0;
    int m = 0;

    for (; k < count; m++) {
      bytes[m] = (byte)(ints[k] & 0xFF);
      m++;
      bytes[m] = (byte)(ints[k] >>> 8 & 0xFF);
      m++;
      bytes[m] = (byte)(ints[k] >>> 16 & 0xFF);
      m++;
      bytes[m] = (byte)(ints[k] >>> 24 & 0xFF);
      k++;
    }

    if ((length > count) && (m < bytes.length)) {
      bytes[m] = (byte)(ints[k] & 0xFF);
      int n = m + 1;
      for (int shift = 8; (shift <= 24) && (n < bytes.length); n++) {
        bytes[n] = (byte)(ints[k] >>> shift & 0xFF);
        shift += 8;
      }
    }
  }

  /**
   * Inputs of 16 bytes or fewer are returned as the same array. The result is null if MD5 is
   * unavailable.
   */
  public static byte[] md5(byte[] input) {
    byte[] result = input;
    if ((input != null) && (input.length > 16)) {
      try {
        MessageDigest digest = MessageDigest.getInstance("MD5");
        digest.update(input);
        result = digest.digest();
      } catch (NoSuchAlgorithmException e) {
        result = null;
      }
    }
    return result;
  }

  @Deprecated
  public static byte[] decrypt(byte data[], byte key[])
  {
    // Data shorter than 8 bytes or not a multiple of 4 returns null, since it needs at least one
    // data word plus the length word.
    byte[] keyBytes = md5(key);
    if ((keyBytes == null) || (data == null) || (data.length == 0)) {
      return data;
    }
    if ((data.length % 4 != 0) || (data.length < 8)) {
      return null;
    }

    int n = data.length >>> 2;
    int[] v = new int[n];
    toIntArray(data, v);
    int keyWords;
    if (keyBytes.length % 4 == 0)
      keyWords = keyBytes.length >>> 2;
    else {
      keyWords = (keyBytes.length >>> 2) + 1;
    }
    if (keyWords < 4) {
      keyWords = 4;
    }
    int[] k = new int[keyWords];

    for (int p = 0; p < k.length; p++) {
      k[p] = 0;
    }
    toIntArray(keyBytes, k);
    int last = n - 1;
    int y = v[0];

    // XXTEA block rounds, reversed
    for (int sum = (52 / (last + 1) + 6) * -1640531527; sum != 0; sum -= -1640531527) {
      int e = sum >>> 2 & 0x3;
      int p;
      for (p = last; p > 0; p--) {
        int z = v[p - 1];
        y = v[p] - ((y ^ sum) + (z ^ k[p & 0x3 ^ e]) ^ (z >>> 5 ^ y << 2) + (y >>> 3 ^ z << 4));

        v[p] = y;
      }

      int z = v[last];
      y = v[0] - ((z >>> 5 ^ y << 2) + (y >>> 3 ^ z << 4) ^ (y ^ sum) + (k[p & 0x3 ^ e] ^ z));

      v[0] = y;
    }

    // the last word holds the plain length
    int length = v[last];
    // The length must fit in the last·4 bytes ahead of the length word. Any other value, such as
    // one produced by a wrong key, returns null.
    if ((length < 0) || (length > last << 2)) {
      return null;
    }

    byte[] result = new byte[length];
    toByteArray(v, last, result);

    return result;
  }
}
