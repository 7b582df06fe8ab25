/*
 * JCE-serialised record with a task id, command, phase, result code, optional raw bytes and a push
 * id under tags 0 to 5. readFrom and writeTo pair the same tag with each field.
 */
package com.tencent.tmf.base.protocol;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class PhaseResult
  extends JceStruct
{
  /**
   * Shared one-byte prototype passed to read for tag 4, which sets byte[] as the expected type. It
   * is built once in the static block, and readFrom stores the array that read returns.
   */
  static byte[] cache_extraData;
  public int cmd = 0;
  public byte[] extraData = null;
  public int phase = 0;
  public long pushId = 0L;
  public int result = 0;
  public long taskId = 0L;
  
  static
  {
    cache_extraData = (byte[])new byte[1];
    cache_extraData[0] = 0;
  }
  
  public PhaseResult() {}
  
  public JceStruct newInit()
  {
    return new PhaseResult();
  }
  
  public void readFrom(JceInputStream inputStream)
  {
    // Each numeric read passes the field's current value as the default argument.
    this.taskId = inputStream.read(this.taskId, 0, false);
    this.cmd = inputStream.read(this.cmd, 1, false);
    this.phase = inputStream.read(this.phase, 2, false);
    this.result = inputStream.read(this.result, 3, false);
    this.extraData = ((byte[])inputStream.read(cache_extraData, 4, false));
    this.pushId = inputStream.read(this.pushId, 5, false);
  }
  
  /**
   * Zero numbers and a null extraData are skipped, so only non-default fields reach the output.
   */
  public void writeTo(JceOutputStream outputStream)
  {
    if (this.taskId != 0L) {
      outputStream.write(this.taskId, 0);
    }
    if (this.cmd != 0) {
      outputStream.write(this.cmd, 1);
    }
    if (this.phase != 0) {
      outputStream.write(this.phase, 2);
    }
    if (this.result != 0) {
      outputStream.write(this.result, 3);
    }
    if (this.extraData != null) {
      outputStream.write(this.extraData, 4);
    }
    if (this.pushId != 0L) {
      outputStream.write(this.pushId, 5);
    }
  }
}
