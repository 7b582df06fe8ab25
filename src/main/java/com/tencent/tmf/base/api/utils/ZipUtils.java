/*
 * Extracts every entry of a zip archive into a directory and checks each file entry's CRC-32
 * against the value recorded in the archive. The outcome comes back as one of three int codes
 * rather than as an exception. Extraction stops at the first failing entry, and files already
 * written stay in place.
 */
package com.tencent.tmf.base.api.utils;

import com.tencent.tmf.base.api.log.L;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Enumeration;
import java.util.zip.CRC32;
import java.util.zip.CheckedInputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class ZipUtils
{
  /**
   * Return codes of unZip2Dir: ERR_NONE on success, ERR_CRC_NOT_MATCH when a written file's
   * checksum differs, and ERR_ELSE for any other failure, including an entry name containing
   * "../".
   */
  public static final int ERR_CRC_NOT_MATCH = -1;
  public static final int ERR_ELSE = -2;
  public static final int ERR_NONE = 0;
  
  public static int unZip2Dir(String zipPath, String destDir)
  {
    File destFile = new File(destDir);
    if (!destFile.exists()) {
      destFile.mkdirs();
    }
    ZipFile zipFile = null;
    try
    {
      zipFile = new ZipFile(new File(zipPath));
      Enumeration enumeration = zipFile.entries();
      while (enumeration.hasMoreElements())
      {
        ZipEntry entry = (ZipEntry)enumeration.nextElement();
        String name = entry.getName();
        // This throw is outside the inner try, so the outer catch logs it and returns ERR_ELSE.
        if (name.contains("../")) {
          throw new RuntimeException("not safe entry name: " + name);
        }
        // Entry names are joined under destDir as they are, so an entry "a/b.txt" lands at
        // destDir/a/b.txt.
        String entryPath = destDir + File.separator + name;
        if (entry.isDirectory())
        {
          File dir = new File(entryPath);
          if (!dir.exists()) {
            dir.mkdirs();
          }
          continue;
        }
        InputStream inputStream = null;
        OutputStream outputStream = null;
        try
        {
          inputStream = zipFile.getInputStream(entry);
          CheckedInputStream checkedStream = new CheckedInputStream(inputStream, new CRC32());
          File outFile = new File(entryPath);
          if (!outFile.exists())
          {
            // Parent directories are created here because a file entry can come without a separate
            // directory entry before it.
            outFile.getAbsoluteFile().getParentFile().mkdirs();
            outFile.createNewFile();
          }
          outputStream = new FileOutputStream(outFile);
          byte[] buffer = new byte[4096];
          int read;
          // Copies exactly the uncompressed size recorded in the entry, counting down by each
          // read's length. CheckedInputStream updates the CRC32 with every byte that passes
          // through.
          for (long size = entry.getSize(); size > 0L; size -= read)
          {
            read = checkedStream.read(buffer, 0, 4096);
            outputStream.write(buffer, 0, read);
          }
          if (entry.getCrc() != checkedStream.getChecksum().getValue())
          {
            L.error("unZip2Dir, crc not match for entry: " + name + "\ncrc: " + entry.getCrc() + "|" + checkedStream.getChecksum().getValue() + "\nzip file: " + zipPath);
            // Returning from inside the try still runs both finally blocks, closing the entry
            // streams and then the ZipFile.
            return ERR_CRC_NOT_MATCH;
          }
        }
        catch (Exception e)
        {
          L.error("unZip2Dir, unzip failed for entry: " + name + "\nzip file: " + zipPath, e);
          return ERR_ELSE;
        }
        finally
        {
          if (inputStream != null) {
            try
            {
              inputStream.close();
            }
            catch (Exception e) {}
          }
          if (outputStream != null) {
            try
            {
              outputStream.close();
            }
            catch (Exception e) {}
          }
        }
      }
      return ERR_NONE;
    }
    catch (Exception e)
    {
      L.error("unZip2Dir, exception: " + e + "\nzip file: " + zipPath, e);
      return ERR_ELSE;
    }
    finally
    {
      if (zipFile != null) {
        try
        {
          zipFile.close();
        }
        catch (Exception e) {}
      }
    }
  }
}
