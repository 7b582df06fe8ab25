/*
 * Mutable holder for one JCE struct reference, null until a caller assigns it.
 */
package app.prefs;

import com.qq.taf.jce.JceStruct;

public class StructHolder {
    public JceStruct value = null;
}
