/*
 * Wraps a native SM3 hash context held as a handle. The constructor creates the context, update
 * feeds it data, digest finalizes it into a byte array, and finalize frees it. A failure in init
 * or in any update makes digest return null instead of a hash.
 */
package com.tencent.tmf.gm;

import java.util.concurrent.atomic.AtomicReference;

public class Sm3 extends SmBase
{

  private long nativeHandle;

  private boolean updateFailed;

  public Sm3()
  {
    try
    {
      // If the native call throws, the handle stays 0 and every later update and digest call is
      // skipped.
      nativeHandle = doSm3Init();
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
        doSm3Update(nativeHandle, update);
      }
    } catch (Throwable e) {
      // Once set, the flag is never cleared, so every later digest returns null.
      updateFailed = true;
      e.printStackTrace();
    }
  }

  /**
   * 摘要
   */
  public byte[] digest() {
    try {
      if (nativeHandle != 0 && !updateFailed)
      {
        AtomicReference<byte[]> output = new AtomicReference<byte[]>();
        doSm3Final(nativeHandle, output);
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
      doSm3Free(nativeHandle);
      nativeHandle = 0;
    }
  }

  /**
   * SM3 Init
   */
  private static native long doSm3Init();

  /**
   * SM3 Update
   */
  private static native int doSm3Update(long handle, byte[] input);

  /**
   * SM3 Final
   */
  private static native int doSm3Final(long handle, AtomicReference<byte[]> output);

  /**
   * SM3 Free
   */
  private static native void doSm3Free(long handle);
}
