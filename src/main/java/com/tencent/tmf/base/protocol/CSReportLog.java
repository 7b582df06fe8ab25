/*
 * JCE-serialised message with a task id, a file URL and a sequence number under tags 0, 1 and 2.
 * readFrom and writeTo must keep the same tag for each field.
 */
package com.tencent.tmf.base.protocol;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class CSReportLog
  extends JceStruct
{
  public String fileUrl = "";
  public int seqNum = 0;
  public String taskId = "";
  
  public CSReportLog() {}
  
  public JceStruct newInit()
  {
    return new CSReportLog();
  }
  
  public void readFrom(JceInputStream inputStream)
  {
    this.taskId = inputStream.readString(0, false);
    this.fileUrl = inputStream.readString(1, false);
    this.seqNum = inputStream.read(this.seqNum, 2, false);
  }
  
  /**
   * Null strings and a zero seqNum are left out of the output, so a reader sees no tag 2 when
   * seqNum is 0.
   */
  public void writeTo(JceOutputStream outputStream)
  {
    if (this.taskId != null) {
      outputStream.write(this.taskId, 0);
    }
    if (this.fileUrl != null) {
      outputStream.write(this.fileUrl, 1);
    }
    if (this.seqNum != 0) {
      outputStream.write(this.seqNum, 2);
    }
  }
}
