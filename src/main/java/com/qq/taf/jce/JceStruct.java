package com.qq.taf.jce;

/**
 * Base of every JCE struct: a struct writes its fields under their tags and reads them back by tag.
 */
public abstract class JceStruct {

    public abstract void writeTo(JceOutputStream os);

    public abstract void readFrom(JceInputStream is);

    /**
     * A fresh instance of the same struct, or null where the struct does not provide one.
     */
    public JceStruct newInit() {
        return null;
    }

    /**
     * Called before a struct is filled again; fields absent from the data keep their values.
     */
    public void recyle() {
    }
}
