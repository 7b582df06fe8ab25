/*
 * JCE-serialised record of three ints, lastAliveStamp, lastAliveSource and activeDay, under tags
 * 0, 1 and 2. It is the value type of the map in aliveCache.
 */
package com.tencent.tmf.base.protocol;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class aliveMsg
  extends JceStruct
{
  public int activeDay = 0;
  public int lastAliveSource = 0;
  public int lastAliveStamp = 0;
  
  public aliveMsg() {}
  
  public JceStruct newInit()
  {
    return new aliveMsg();
  }
  
  public void readFrom(JceInputStream inputStream)
  {
    // Each read passes the field's current value as the default argument. The tags here must match
    // those in writeTo.
    this.lastAliveStamp = inputStream.read(this.lastAliveStamp, 0, false);
    this.lastAliveSource = inputStream.read(this.lastAliveSource, 1, false);
    this.activeDay = inputStream.read(this.activeDay, 2, false);
  }
  
  public void writeTo(JceOutputStream outputStream)
  {
    // Fields equal to 0 are skipped, so an all-zero aliveMsg writes nothing.
    if (this.lastAliveStamp != 0) {
      outputStream.write(this.lastAliveStamp, 0);
    }
    if (this.lastAliveSource != 0) {
      outputStream.write(this.lastAliveSource, 1);
    }
    if (this.activeDay != 0) {
      outputStream.write(this.activeDay, 2);
    }
  }
}
