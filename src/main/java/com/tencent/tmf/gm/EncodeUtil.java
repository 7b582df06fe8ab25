/*
 * Converts between byte arrays and uppercase hex strings and computes MD5 digests, returning null
 * instead of throwing on null input or a failed digest.
 */
package com.tencent.tmf.gm;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class EncodeUtil {

  private static byte charToNibble(char c) {
    // Returns the character's position in the table, so a non-hex character gives -1, which
    // becomes 0xFF after the cast.
    String targetString = "0123456789ABCDEF";
    return (byte) targetString.indexOf(c);
  }

  public static byte[] hexStringToBytes(String hexString)
  {
    if (hexString == null)
    {
      return null;
    }

    hexString = hexString.toUpperCase();
    int nibbleSize = hexString.length();
    // An odd trailing character is dropped: "ABC" decodes to the single byte 0xAB.
    if (nibbleSize % 2 != 0)
    {
      nibbleSize -= 1;
    }

    byte[] dataBytes = new byte[nibbleSize / 2];
    char[] hexData = hexString.toCharArray();
    int dataLength = dataBytes.length;
    for (int i = 0; i < dataLength; i++)
    {
      dataBytes[i] = (byte) ((charToNibble(hexData[i * 2]) << 4) | charToNibble(hexData[i * 2 + 1]));
    }
    return dataBytes;
  }

  public final static String bytesToHexString(byte[] bArray) {
    if (bArray == null)
    {
      return null;
    }
    
    StringBuffer sb = new StringBuffer(bArray.length);
    String sTemp;
    for (int i = 0; i < bArray.length; i++) {
      sTemp = Integer.toHexString(0xFF & bArray[i]);
      // Pads single-digit values, so 0x0A becomes "0A" and each byte always takes two characters.
      if (sTemp.length() < 2)
        sb.append(0);
      sb.append(sTemp.toUpperCase());
    }
    return sb.toString();
  }

  public static byte[] md5(byte[] input)
  {
    MessageDigest md5;
    byte[] output;
    try {
      md5 = MessageDigest.getInstance("MD5");
      md5.update(input);
      output = md5.digest();
      return output;
    } catch (NoSuchAlgorithmException e) {
      e.printStackTrace();
    } catch (Exception e) {
      e.printStackTrace();
    }
    return null;
  }
}
