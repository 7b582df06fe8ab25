/*
 * JCE-serialised reply holding a single int result under tag 0.
 */
package com.tencent.tmf.base.protocol;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class SCReportLog
  extends JceStruct
{
  public int ret = 0;
  
  public SCReportLog() {}
  
  public JceStruct newInit()
  {
    return new SCReportLog();
  }
  
  public void readFrom(JceInputStream inputStream)
  {
    this.ret = inputStream.read(this.ret, 0, false);
  }
  
  public void writeTo(JceOutputStream outputStream)
  {
    // A zero ret is not written, so a reply with ret 0 carries no fields at all.
    if (this.ret != 0) {
      outputStream.write(this.ret, 0);
    }
  }
}
