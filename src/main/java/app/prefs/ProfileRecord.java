/*
 * JCE struct with nine fields at tags 0 to 8, all optional on read. Numeric fields are written
 * only when non-zero and value and payload only when non-null. The boolean enabled is always
 * written.
 */
package app.prefs;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class ProfileRecord extends JceStruct {

    public int category = 0;

    public int subCategory = 0;

    public int level = 0;

    public long timestamp = 0;

    public String value = "";

    public byte payload[] = null;

    public boolean enabled = false;

    public short priority = 0;

    public long expireTime = 0;

    @Override
    public JceStruct newInit() {
        return new ProfileRecord();
    }

    @Override
    public void readFrom(JceInputStream _is) {
        // Each optional read keeps the field's current value when its tag is absent, so a fresh
        // instance falls back to 0 or false.
        this.category = _is.read(this.category, 0, false);
        this.subCategory = _is.read(this.subCategory, 1, false);
        this.level = _is.read(this.level, 2, false);
        this.timestamp = _is.read(this.timestamp, 3, false);
        this.value = _is.readString(4, false);
        // defaultPayload is only the template telling the decoder that tag 5 is a byte array.
        this.payload = (byte[]) _is.read(defaultPayload, 5, false);
        this.enabled = _is.read(this.enabled, 6, false);
        this.priority = _is.read(this.priority, 7, false);
        this.expireTime = _is.read(this.expireTime, 8, false);
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        // Zero numeric fields are omitted because a reader defaulting to 0 rebuilds the same
        // value.
        if (this.category != 0) {
            _os.write(this.category, 0);
        }
        if (this.subCategory != 0) {
            _os.write(this.subCategory, 1);
        }
        if (this.level != 0) {
            _os.write(this.level, 2);
        }
        if (this.timestamp != 0) {
            _os.write(this.timestamp, 3);
        }
        if (null != this.value) {
            _os.write(this.value, 4);
        }
        if (null != this.payload) {
            _os.write(this.payload, 5);
        }
        // enabled is written even when false, unlike the zero-valued numbers.
        _os.write(this.enabled, 6);
        if (this.priority != 0) {
            _os.write(this.priority, 7);
        }
        if (this.expireTime != 0) {
            _os.write(this.expireTime, 8);
        }
    }

    static byte[] defaultPayload;
    static {

        // A single zero byte is enough to give the template its array type.
        ProfileRecord.defaultPayload = new byte[1];

        defaultPayload[0] = 0;
    }
}
