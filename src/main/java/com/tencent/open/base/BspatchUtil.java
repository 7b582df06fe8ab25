/*
 * Wraps the two entry points of the native "bspatch" library: diff produces a patch file from an
 * old and a new file, and patch applies a patch file to an old file to write a new one. The
 * library is loaded once in the static initializer, and the outcome is kept in sInited. Both
 * public methods return false without calling native code when loading failed or when their input
 * files are missing or are not regular files. A native return code of 0 means success; any other
 * code, or any Throwable, gives false.
 */
package com.tencent.open.base;

import android.util.Log;

import java.io.File;

public class BspatchUtil
{
  private static final String TAG = "BspatchUtil";
  /**
   * Stays false when System.loadLibrary throws. Catching Throwable rather than Exception lets
   * UnsatisfiedLinkError reach the catch instead of failing class loading.
   */
  private static boolean sInited = false;

  static
  {
    try
    {
      System.loadLibrary("bspatch");
      sInited = true;
    }
    catch (Throwable localThrowable)
    {
      Log.e("BspatchUtil", localThrowable.toString());
      sInited = false;
    }
  }

  public static boolean diff(String oldFilePath, String newFilePath, String patchFilePath)
  {
    if (!sInited)
    {
      Log.w("BspatchUtil", "invoke diff but so load fail");
      return false;
    }
    try
    {
      File old = new File(oldFilePath);
      File newF = new File(newFilePath);
      if ((old.exists()) && (newF.exists()))
      {
        if ((old.isFile()) && (newF.isFile()))
        {
          // Only the two inputs are checked; the patch path is handed to native code as given.
          int ret = nDiff(oldFilePath, newFilePath, patchFilePath);
          if (ret == 0)
            return true;
        }
        else
        {
          Log.w("BspatchUtil", "oldFile or newFile not file");
        }
      }
      else
      {
        Log.w("BspatchUtil", "oldFile or newFile is not exist");
      }
    }
    catch (Throwable t)
    {
      Log.w("BspatchUtil", t);
    }
    return false;
  }// end diff

  /**
   * patch文件生成
   */
  private static native int nDiff(String oldFilePath, String newFilePath, String patchFilePath);

  public static boolean patch(String oldFilePath, String patchFilePath, String newFilePath)
  {
    if (!sInited)
    {
      Log.w("BspatchUtil", "invoke patch but so load fail");
      return false;
    }

    try
    {
      File old = new File(oldFilePath);
      File patch = new File(patchFilePath);

      if ((old.exists() == true) && (patch.exists() == true))
      {
        if ((old.isFile() == true) && (patch.isFile() == true))
        {
          // The native method takes the new path before the patch path, the reverse of this
          // method's parameter order, so the arguments are swapped here.
          int ret = nPatch(oldFilePath, newFilePath, patchFilePath);
          if (ret == 0)
            return true;
        }
        else
        {
          Log.w("BspatchUtil", "oldFile or patchFile not file");
        }
      }
      else
      {
        Log.w("BspatchUtil", "oldFile or patchFile is not exist");
      }
    }
    catch (Throwable e)
    {
      Log.e("BspatchUtil", e.toString());
    }
    return false;
  }// end patch

  private static native int nPatch(String oldFilePath, String newFilePath, String patchFilePath);
}
