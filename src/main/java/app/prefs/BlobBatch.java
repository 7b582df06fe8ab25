/*
 * JCE struct holding a type, a list of byte blobs, a sequence number and flags at tags 0 to 3.
 * Tags 0 and 1 are required when reading. seqNo and flags are optional and written only when
 * non-zero.
 */
package app.prefs;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class BlobBatch extends JceStruct {

    public int type = 0;

    public ArrayList<byte[]> blobs = null;

    public int seqNo = 0;

    public int flags = 0;

    @Override
    public JceStruct newInit() {
        return new BlobBatch();
    }

    @Override
    public void readFrom(JceInputStream _is) {
        this.type = _is.read(this.type, 0, true);
        // defaultBlobs is passed only as the type template, telling the decoder that tag 1 is a
        // list of byte arrays.
        this.blobs = (ArrayList<byte[]>) _is.read(BlobBatch.defaultBlobs, 1, true);
        this.seqNo = _is.read(this.seqNo, 2, false);
        this.flags = _is.read(this.flags, 3, false);
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.write(this.type, 0);
        // blobs is written unconditionally because tag 1 is required on read.
        _os.write(this.blobs, 1);
        // A zero seqNo or flags is omitted, and an optional read falls back to the current field
        // value, 0 on a fresh instance.
        if (this.seqNo != 0) {
            _os.write(this.seqNo, 2);
        }
        if (this.flags != 0) {
            _os.write(this.flags, 3);
        }
    }

    static ArrayList<byte[]> defaultBlobs;

    static {

        // A single one-byte element is enough for the template to carry the element type.
        BlobBatch.defaultBlobs = new ArrayList<byte[]>();
        byte[] blob = new byte[1];
        blob[0] = 0;
        BlobBatch.defaultBlobs.add(blob);
    }
}
