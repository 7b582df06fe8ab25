/*
 * Computes a keyed SM3 HMAC through a native context. The key is given once at construction,
 * update appends data, digest returns the MAC, and finalize releases the handle when the object is
 * collected. A failed init leaves the handle at 0, and a failed update sets updateFailed; either
 * way digest returns null.
 */
package com.tencent.tmf.gm;

import java.util.concurrent.atomic.AtomicReference;

public class Sm3Hmac extends SmBase
{

  private long nativeHandle;

  private boolean updateFailed;

  public Sm3Hmac(byte[] key)
  {
    try
    {
      nativeHandle = doSm3HmacInit(key);
    }
    catch (Throwable e)
    {
      e.printStackTrace();
    }
  }

  /**
   * 添加数据
   */
  public void update(byte[] update) {
    try {
      if (nativeHandle != 0) {
        doSm3HmacUpdate(nativeHandle, update);
      }
    } catch (Throwable e) {
      updateFailed = true;
      e.printStackTrace();
    }
  }

  /**
   * 输出
   */
  public byte[] digest() {
    try {
      if (nativeHandle != 0 && !updateFailed)
      {
        AtomicReference<byte[]> output = new AtomicReference<byte[]>();
        doSm3HmacFinal(nativeHandle, output);
        return output.get();
      }
    } catch (Throwable e) {
      e.printStackTrace();
    }
    return null;
  }

  @Override
  protected void finalize() throws Throwable
  {
    super.finalize();
    if (nativeHandle != 0) {
      doSm3HmacFree(nativeHandle);
      // Zeroing the handle stops a repeated free from passing a stale value to native code.
      nativeHandle = 0;
    }
  }


  private static native long doSm3HmacInit(byte[] key);

  private static native int doSm3HmacUpdate(long handle, byte[] input);

  private static native int doSm3HmacFinal(long handle, AtomicReference<byte[]> output);

  private static native void doSm3HmacFree(long handle);
}
