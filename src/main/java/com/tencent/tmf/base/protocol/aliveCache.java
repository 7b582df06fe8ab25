/*
 * JCE-serialised wrapper for a map from int keys to aliveMsg records, stored under tag 0.
 */
package com.tencent.tmf.base.protocol;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.HashMap;
import java.util.Map;

public final class aliveCache
  extends JceStruct
{
  /**
   * Prototype map with one entry, key 0 with a blank aliveMsg, passed to read to set the key and
   * value types. readFrom stores the map that read returns.
   */
  static Map<Integer, aliveMsg> cache_detail = new HashMap();
  public Map<Integer, aliveMsg> detail = null;
  
  static
  {
    aliveMsg msg = new aliveMsg();
    cache_detail.put(Integer.valueOf(0), msg);
  }
  
  public aliveCache() {}
  
  public JceStruct newInit()
  {
    return new aliveCache();
  }
  
  public void readFrom(JceInputStream inputStream)
  {
    this.detail = (Map)inputStream.read(cache_detail, 0, false);
  }
  
  public void writeTo(JceOutputStream outputStream)
  {
    // A null map is left out, but an empty one is still written.
    if (this.detail != null) {
      outputStream.write(this.detail, 0);
    }
  }
}
