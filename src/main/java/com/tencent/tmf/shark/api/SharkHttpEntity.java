/*
 * Jce-serializable record that carries a body, a SashimiHeader and an HTTP status code as tags 0,
 * 1 and 2. readFrom and writeTo must keep the same tag numbers.
 */
package com.tencent.tmf.shark.api;

import Protocol.MTMFShark.SashimiHeader;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class SharkHttpEntity extends JceStruct {
    static byte[] defaultData;

    static {
        defaultData = new byte[1];
        defaultData[0] = 0;
    }

    public byte[] data = null;
    static SashimiHeader defaultParams = new SashimiHeader();

    public SashimiHeader params = null;
    public int httpCode = 0;

    @Override
    public JceStruct newInit() {
        return new SharkHttpEntity();
    }

    public SharkHttpEntity() {}

    @Override
    public void readFrom(JceInputStream _os) {
        data = _os.read(defaultData, 0, false);

        params = (SashimiHeader) _os.read(defaultParams, 1, false);

        httpCode = _os.read(httpCode, 2, false);
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        if (this.data != null) {
            _os.write(this.data, 0);
        }
        if (this.params != null) {
            _os.write(this.params, 1);
        }
        // Null fields and a zero httpCode are not written, and readFrom then falls back to the
        // current value, which is 0 on a fresh instance.
        if (this.httpCode != 0) {
            _os.write(this.httpCode, 2);
        }
    }
}
