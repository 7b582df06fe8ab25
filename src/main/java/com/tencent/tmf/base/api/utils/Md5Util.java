/*
 * Computes MD5 digests of strings, streams or files and renders them through toHexString as two
 * characters per digest byte. Every public method catches its own failures, prints the stack trace
 * and returns "" or null instead of throwing.
 */
package com.tencent.tmf.base.api.utils;

import android.text.TextUtils;

import java.io.FileInputStream;
import java.io.InputStream;
import java.security.MessageDigest;

public class Md5Util
{
  /**
   * Sixteen-entry lookup table indexed by a 4-bit value from 0 to 15. toHexString picks one entry
   * for each nibble.
   */
  private static final char[] hexChar = { 48, 49, 50, 51, 52, 53, 54, 55, 56, 57, 97, 98, 99, 100, 101, 102 };
  
  public static String getContentMd5(String content)
  {
    if (TextUtils.isEmpty(content)) {
      return "";
    }
    try
    {
      // A new MessageDigest is made on each call, so concurrent callers share no digest state.
      MessageDigest messageDigest = MessageDigest.getInstance("MD5");
      // getBytes() with no argument encodes with the platform default charset, so the same text
      // can hash differently where that default differs.
      messageDigest.update(content.getBytes());
      return toHexString(messageDigest.digest());
    }
    catch (Exception e)
    {
      e.printStackTrace();
      return "";
    }
  }
  
  public static byte[] getContentMd5Bytes(String content)
  {
    if (TextUtils.isEmpty(content)) {
      // Null or empty input gives null here, unlike the "" from getContentMd5.
      return null;
    }
    try
    {
      MessageDigest messageDigest = MessageDigest.getInstance("MD5");
      messageDigest.update(content.getBytes());
      return messageDigest.digest();
    }
    catch (Exception e)
    {
      e.printStackTrace();
      return null;
    }
  }
  
  public static String getFileMd5(InputStream inputStream)
  {
    // Passing "" as the path makes getHash read the caller's stream, and getHash then closes it.
    return getHash("", inputStream, "MD5");
  }
  
  public static String getFileMd5(String filePath)
  {
    return getHash(filePath, null, "MD5");
  }
  
  // Reads from the file at filePath if given, otherwise from inputStream; the stream is always closed.
  static String getHash(String filePath, InputStream inputStream, String algorithm)
  {
    try
    {
      if (!TextUtils.isEmpty(filePath)) {
        inputStream = new FileInputStream(filePath);
      }
      byte[] buffer = new byte[4096];
      MessageDigest messageDigest = MessageDigest.getInstance(algorithm);
      while (true)
      {
        int read = inputStream.read(buffer);
        // Stops at the first non-positive count. At end of stream read returns -1, and the digest
        // of all bytes fed so far is returned.
        if (read <= 0) {
          return toHexString(messageDigest.digest());
        }
        messageDigest.update(buffer, 0, read);
      }
    }
    catch (Exception e)
    {
      // An empty path with a null stream ends up here through the NullPointerException from read,
      // giving "".
      e.printStackTrace();
      return "";
    }
    finally
    {
      if (inputStream != null) {
        try
        {
          inputStream.close();
        }
        catch (Exception e)
        {
          e.printStackTrace();
        }
      }
    }
  }
  
  private static String toHexString(byte[] bytes)
  {
    // Two output characters per byte, so a 16-byte MD5 digest yields 32 characters.
    StringBuilder builder = new StringBuilder(bytes.length * 2);
    int i = 0;
    while (i < bytes.length)
    {
      // Masking with 0xF0 before the unsigned shift turns a negative byte into an index from 0 to
      // 15. For byte -1 (0xFF) both lines use index 15, and for 0x3C they use 3 and then 12.
      builder.append(hexChar[((bytes[i] & 0xF0) >>> 4)]);
      builder.append(hexChar[(bytes[i] & 0xF)]);
      i += 1;
    }
    return builder.toString();
  }
}
