/*
 * Decodes a JCE byte stream field by field: a head gives the type in the low four bits and the tag
 * in the high four, and tag 15 means the real tag is in the next byte. Each typed read first seeks
 * its tag with skipToTag, which can skip whole nested structs, maps and lists. A seek stops
 * without consuming anything at a higher tag or at a struct end. Integers stored in any width up
 * to the requested one are accepted. Map and list reads recurse through read(Object...), with an
 * int count at tag 0, map keys at tag 0 and values at tag 1, and list elements at tag 0.
 */
package com.qq.taf.jce;

import java.io.UnsupportedEncodingException;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

/**
 * JCE decoder (see JceOutputStream for the layout). Fields are read in tag order: fields with lower
 * tags that nobody asks for are skipped; a field that is absent leaves the caller's value, unless it
 * is required, then reading throws. Map and list reads take a prototype holding one sample entry.
 */
public class JceInputStream {

    /**
     * One position is shared by all reads; asking for a tag that has already been passed meets a
     * higher tag at once and reports the field as absent.
     */
    private final ByteBuffer bs;
    /**
     * Used only by readString; setServerEncoding changes it for all later strings.
     */
    private String encoding = "UTF-8";
    private int headType;
    private int headTag;

    public JceInputStream(byte[] bs) {
        this.bs = ByteBuffer.wrap(bs);
    }

    public void setServerEncoding(String encoding) {
        this.encoding = encoding;
    }

    /**
     * Reads the next head into headType/headTag and returns its length in bytes.
     */
    private int readHead() {
        // Example: 0x23 gives type 3 and tag 2, while 0xF3 followed by 0x14 gives type 3 and tag
        // 20.
        int b = bs.get() & 0xFF;
        headType = b & 0x0F;
        headTag = b >> 4;
        if (headTag == 15) {
            headTag = bs.get() & 0xFF;
            return 2;
        }
        return 1;
    }

    /**
     * Moves to the field with this tag and leaves its head read; false (position unchanged past the
     * skipped fields) when the struct or the data ends first or a higher tag comes.
     */
    private boolean skipToTag(int tag) {
        while (bs.hasRemaining()) {
            int len = readHead();
            if (headType == JceOutputStream.STRUCT_END || headTag > tag) {
                // Steps back over the head just read, so the next read sees this field again.
                bs.position(bs.position() - len);
                return false;
            }
            if (headTag == tag) {
                return true;
            }
            // The body of a lower tag is skipped whatever its type, so skipping can recurse into
            // nested data.
            skipField(headType);
        }
        return false;
    }

    private boolean find(int tag, boolean required) {
        if (skipToTag(tag)) {
            return true;
        }
        // An absent optional field returns false, so the caller keeps its default.
        if (required) {
            throw new IllegalStateException("jce: required field " + tag + " missing");
        }
        return false;
    }

    private void skipField(int type) {
        switch (type) {
            case JceOutputStream.INT1:
                skip(1);
                break;
            case JceOutputStream.INT2:
                skip(2);
                break;
            case JceOutputStream.INT4:
            case JceOutputStream.FLOAT:
                skip(4);
                break;
            case JceOutputStream.INT8:
            case JceOutputStream.DOUBLE:
                skip(8);
                break;
            case JceOutputStream.STRING1:
                // STRING1 has a one-byte unsigned length and STRING4 a four-byte signed length
                // before the bytes.
                skip(bs.get() & 0xFF);
                break;
            case JceOutputStream.STRING4:
                skip(bs.getInt());
                break;
            case JceOutputStream.MAP:
                // A map stores its entry count at tag 0 and then keys and values alternately, so a
                // count of 3 means 6 fields to skip.
                skipFields(readInt(0, 0, true) * 2);
                break;
            case JceOutputStream.LIST:
                skipFields(readInt(0, 0, true));
                break;
            case JceOutputStream.SIMPLE_LIST:
                // A simple list has an element head after its own head, then a length int at tag 0
                // and that many raw bytes.
                readHead();
                skip(readInt(0, 0, true));
                break;
            case JceOutputStream.STRUCT_BEGIN:
                // A nested struct is skipped up to and including its STRUCT_END.
                skipToStructEnd();
                break;
            case JceOutputStream.STRUCT_END:
            case JceOutputStream.ZERO:
                break;
            default:
                throw new IllegalStateException("jce: bad type " + type);
        }
    }

    private void skipFields(int n) {
        for (int i = 0; i < n; i++) {
            readHead();
            skipField(headType);
        }
    }

    private void skipToStructEnd() {
        // Reads heads and skips bodies until a STRUCT_END head has been consumed, leaving the
        // position just past it; nested structs are consumed whole by skipField.
        int type;
        do {
            readHead();
            type = headType;
            skipField(type);
        } while (type != JceOutputStream.STRUCT_END);
    }

    private void skip(int n) {
        // ByteBuffer.position throws IllegalArgumentException when the new position is past the
        // limit.
        bs.position(bs.position() + n);
    }

    private long readNumber(long n, int tag, boolean required, int widest) {
        if (!find(tag, required)) {
            return n;
        }
        // A type numbered above widest, other than ZERO, throws; a narrower integer is
        // sign-extended by the get below, so an INT2 field holding 0xFF9C read as an int gives
        // -100.
        if (headType > widest && headType != JceOutputStream.ZERO) {
            throw new IllegalStateException("jce: field " + tag + " has type " + headType);
        }
        switch (headType) {
            case JceOutputStream.INT1:
                return bs.get();
            case JceOutputStream.INT2:
                return bs.getShort();
            case JceOutputStream.INT4:
                return bs.getInt();
            case JceOutputStream.INT8:
                return bs.getLong();
            default:
                // ZERO lands here: the field is present, has no body and means 0.
                return 0;
        }
    }

    private int readInt(int n, int tag, boolean required) {
        // Counts and lengths inside this class use this method as required fields at tag 0.
        return (int) readNumber(n, tag, required, JceOutputStream.INT4);
    }

    public boolean read(boolean b, int tag, boolean required) {
        // A boolean is a one-byte number (or ZERO), and any non-zero value reads as true.
        return readNumber(b ? 1 : 0, tag, required, JceOutputStream.INT1) != 0;
    }

    public short read(short n, int tag, boolean required) {
        return (short) readNumber(n, tag, required, JceOutputStream.INT2);
    }

    public int read(int n, int tag, boolean required) {
        return readInt(n, tag, required);
    }

    public long read(long n, int tag, boolean required) {
        return readNumber(n, tag, required, JceOutputStream.INT8);
    }

    public String readString(int tag, boolean required) {
        // An absent optional string gives null rather than a default.
        if (!find(tag, required)) {
            return null;
        }
        int len;
        if (headType == JceOutputStream.STRING1) {
            len = bs.get() & 0xFF;
        } else if (headType == JceOutputStream.STRING4) {
            len = bs.getInt();
        } else {
            throw new IllegalStateException("jce: field " + tag + " has type " + headType);
        }
        byte[] b = new byte[len];
        bs.get(b);
        try {
            return new String(b, encoding);
        } catch (UnsupportedEncodingException e) {
            // Falls back to the platform's default charset when the encoding name is not
            // supported.
            return new String(b);
        }
    }

    public byte[] read(byte[] b, int tag, boolean required) {
        if (!find(tag, required)) {
            return null;
        }
        checkType(JceOutputStream.SIMPLE_LIST, tag);
        readHead();
        // The byte count sits at tag 0 right after the discarded element head; a negative count
        // makes the array allocation throw.
        byte[] data = new byte[readInt(0, 0, true)];
        bs.get(data);
        return data;
    }

    public JceStruct read(JceStruct proto, int tag, boolean required) {
        if (!find(tag, required)) {
            return null;
        }
        checkType(JceOutputStream.STRUCT_BEGIN, tag);
        JceStruct s;
        try {
            // The prototype supplies only its class, which needs an accessible no-argument
            // constructor; the prototype's own field values are not read.
            s = proto.getClass().newInstance();
        } catch (Exception e) {
            throw new IllegalStateException("jce: cannot create " + proto.getClass().getName(), e);
        }
        s.readFrom(this);
        // readFrom reads the fields it knows, and this then consumes any later fields plus the
        // closing STRUCT_END, so the enclosing reader continues right after the struct.
        skipToStructEnd();
        return s;
    }

    /**
     * Reads a map, a list or any single value in the shape of the prototype; null when absent.
     */
    public Object read(Object proto, int tag, boolean required) {
        if (proto instanceof Map) {
            if (!find(tag, required)) {
                return null;
            }
            checkType(JceOutputStream.MAP, tag);
            int size = readInt(0, 0, true);
            Map<Object, Object> m = new HashMap<>();
            // Only the first entry of the prototype shapes the keys and values, for example a map
            // of "" to 0 reads a String-to-Integer map; with a count of 0 the prototype may be
            // empty.
            Map.Entry<?, ?> sample = size > 0 ? ((Map<?, ?>) proto).entrySet().iterator().next() : null;
            for (int i = 0; i < size; i++) {
                // Both key and value are required inside each entry.
                Object k = read(sample.getKey(), 0, true);
                m.put(k, read(sample.getValue(), 1, true));
            }
            return m;
        }
        if (proto instanceof Collection) {
            if (!find(tag, required)) {
                return null;
            }
            checkType(JceOutputStream.LIST, tag);
            int size = readInt(0, 0, true);
            ArrayList<Object> l = new ArrayList<>(size);
            // The first element of the prototype shapes every element; elements are required and
            // read at tag 0.
            Object sample = size > 0 ? ((Collection<?>) proto).iterator().next() : null;
            for (int i = 0; i < size; i++) {
                l.add(read(sample, 0, true));
            }
            return l;
        }
        // For single values the prototype only picks the type and, for numbers and booleans, the
        // default: an absent optional Integer 5 returns 5, while an absent optional String returns
        // null.
        if (proto instanceof String) {
            return readString(tag, required);
        }
        if (proto instanceof byte[]) {
            return read((byte[]) proto, tag, required);
        }
        if (proto instanceof JceStruct) {
            return read((JceStruct) proto, tag, required);
        }
        if (proto instanceof Boolean) {
            return read(((Boolean) proto).booleanValue(), tag, required);
        }
        if (proto instanceof Short) {
            return read(((Short) proto).shortValue(), tag, required);
        }
        if (proto instanceof Integer) {
            return read(((Integer) proto).intValue(), tag, required);
        }
        if (proto instanceof Long) {
            return read(((Long) proto).longValue(), tag, required);
        }
        // null and any type without a case above, such as Byte, Float or Double, throw.
        throw new IllegalArgumentException("jce cannot read " + (proto == null ? "null" : proto.getClass().getName()));
    }

    private void checkType(int type, int tag) {
        // Used by the composite reads after find has positioned on the head, so headType is the
        // type of the field that was found.
        if (headType != type) {
            throw new IllegalStateException("jce: field " + tag + " has type " + headType);
        }
    }
}
