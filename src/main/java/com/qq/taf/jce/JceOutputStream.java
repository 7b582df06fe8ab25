/*
 * Encodes values into the JCE binary format and appends them to one in-memory buffer, which
 * toByteArray copies out. Each public write emits a head through writeHead and then a body.
 * Integers use the narrowest width that holds them, and strings use a one- or four-byte length.
 * Byte arrays, maps, collections and structs nest further writes, and container elements go back
 * through writeObject. The encoding set by setServerEncoding applies only to strings written after
 * that call.
 */
package com.qq.taf.jce;

import java.io.ByteArrayOutputStream;
import java.io.UnsupportedEncodingException;
import java.util.Collection;
import java.util.Map;

/**
 * JCE encoder. Every field starts with a head byte holding the tag in the high nibble and the type
 * in the low one; tags of 15 and above put 15 in the nibble and the tag in a second byte.
 */
public class JceOutputStream {

    /**
     * These codes sit in the low nibble of each head, so they must stay below 16 and match the
     * numbering the reader uses.
     */
    static final int INT1 = 0;
    static final int INT2 = 1;
    static final int INT4 = 2;
    static final int INT8 = 3;
    static final int FLOAT = 4;
    static final int DOUBLE = 5;
    static final int STRING1 = 6;
    static final int STRING4 = 7;
    static final int MAP = 8;
    static final int LIST = 9;
    static final int STRUCT_BEGIN = 10;
    static final int STRUCT_END = 11;
    static final int ZERO = 12;
    static final int SIMPLE_LIST = 13;

    /**
     * The buffer grows as needed, and nothing here ever resets it, so toByteArray returns a copy
     * of everything written so far.
     */
    private final ByteArrayOutputStream out = new ByteArrayOutputStream(128);
    private String encoding = "UTF-8";

    public void setServerEncoding(String encoding) {
        this.encoding = encoding;
    }

    public byte[] toByteArray() {
        return out.toByteArray();
    }

    private void writeHead(int type, int tag) {
        if (tag < 15) {
            out.write((tag << 4) | type);
        } else {
            // Example: tag 20 with type STRING1 gives 0xF6 and then 0x14.
            out.write(0xF0 | type);
            out.write(tag);
        }
    }

    private void writeRaw(long v, int bytes) {
        for (int i = bytes - 1; i >= 0; i--) {
            // Bytes are written big-endian, and ByteArrayOutputStream keeps only the low eight
            // bits of each int, so 300 over two bytes gives 0x01 and then 0x2C.
            out.write((int) (v >> (i * 8)));
        }
    }

    /**
     * Integers take the smallest width that holds them; 0 is a head with no body.
     */
    public void write(long v, int tag) {
        // Zero is tested first because it also falls in the one-byte range. Example: 300 at tag 3
        // misses the byte range and becomes head 0x31 followed by 0x01 0x2C.
        if (v == 0) {
            writeHead(ZERO, tag);
        } else if (v >= Byte.MIN_VALUE && v <= Byte.MAX_VALUE) {
            writeHead(INT1, tag);
            writeRaw(v, 1);
        } else if (v >= Short.MIN_VALUE && v <= Short.MAX_VALUE) {
            writeHead(INT2, tag);
            writeRaw(v, 2);
        } else if (v >= Integer.MIN_VALUE && v <= Integer.MAX_VALUE) {
            writeHead(INT4, tag);
            writeRaw(v, 4);
        } else {
            writeHead(INT8, tag);
            writeRaw(v, 8);
        }
    }

    public void write(int v, int tag) {
        write((long) v, tag);
    }

    public void write(short v, int tag) {
        write((long) v, tag);
    }

    public void write(boolean v, int tag) {
        write(v ? 1L : 0L, tag);
    }

    public void write(String s, int tag) {
        byte[] b;
        try {
            b = s.getBytes(encoding);
        } catch (UnsupportedEncodingException e) {
            // When the named charset is unknown, the platform default charset is used instead.
            b = s.getBytes();
        }
        // A length over 255 does not fit the single unsigned length byte, so the four-byte form is
        // used.
        if (b.length > 255) {
            writeHead(STRING4, tag);
            writeRaw(b.length, 4);
        } else {
            writeHead(STRING1, tag);
            writeRaw(b.length, 1);
        }
        out.write(b, 0, b.length);
    }

    public void write(byte[] b, int tag) {
        // The head comes first, then an INT1 head at tag 0 that names the element type, then the
        // length as a tagged integer, then the raw bytes. Three bytes at tag 1 start 0x1D 0x00
        // 0x00 0x03.
        writeHead(SIMPLE_LIST, tag);
        writeHead(INT1, 0);
        write(b.length, 0);
        out.write(b, 0, b.length);
    }

    public void write(JceStruct s, int tag) {
        writeHead(STRUCT_BEGIN, tag);
        // The struct writes its own fields into this same stream, so any structs nested inside it
        // sit between these begin and end heads.
        s.writeTo(this);
        writeHead(STRUCT_END, 0);
    }

    public <K, V> void write(Map<K, V> m, int tag) {
        writeHead(MAP, tag);
        // The size goes first under tag 0, then each key under tag 0 and its value under tag 1, in
        // the map's iteration order.
        write(m.size(), 0);
        for (Map.Entry<K, V> e : m.entrySet()) {
            writeObject(e.getKey(), 0);
            writeObject(e.getValue(), 1);
        }
    }

    public <T> void write(Collection<T> l, int tag) {
        writeHead(LIST, tag);
        write(l.size(), 0);
        for (T o : l) {
            writeObject(o, 0);
        }
    }

    private void writeObject(Object o, int tag) {
        // Float, Double, null and every type not checked here reach the throw below, so containers
        // that hold such values cannot be written.
        if (o instanceof Long || o instanceof Integer || o instanceof Short || o instanceof Byte) {
            write(((Number) o).longValue(), tag);
        } else if (o instanceof Boolean) {
            write(((Boolean) o).booleanValue(), tag);
        } else if (o instanceof String) {
            write((String) o, tag);
        } else if (o instanceof byte[]) {
            write((byte[]) o, tag);
        } else if (o instanceof JceStruct) {
            write((JceStruct) o, tag);
        } else if (o instanceof Map) {
            write((Map<?, ?>) o, tag);
        } else if (o instanceof Collection) {
            write((Collection<?>) o, tag);
        } else {
            throw new IllegalArgumentException("jce cannot write " + (o == null ? "null" : o.getClass().getName()));
        }
    }
}
