/*
 * Describes an update as a Jce struct: url and newFeature strings, a nested ProductVersion, then
 * version code, build number, package size and notice interval as ints under tags 3 to 6. The
 * strings and the nested version are written only when non-null; the four ints are always written.
 */
package Protocol.MConch;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class SoftUpdateInfo extends JceStruct {
    public String url = "";
    public String newFeature = "";
    public ProductVersion newVersion = null;
    public int newVersionCode = 0;
    public int newBuildno = 0;
    public int newPkgSize = 0;
    public int noticeInterval = 0;

    /**
     * Type template for tag 2, shared by all instances.
     */
    static ProductVersion defaultNewVersion = new ProductVersion();

    @Override
    public void readFrom(JceInputStream _is) {
        // Strings are read with no default, while the int fields pass their current value as the
        // default for an absent tag.
        this.url = _is.readString(0, false);
        this.newFeature = _is.readString(1, false);
        this.newVersion = (ProductVersion) _is.read(defaultNewVersion, 2, false);
        this.newVersionCode = _is.read(this.newVersionCode, 3, false);
        this.newBuildno = _is.read(this.newBuildno, 4, false);
        this.newPkgSize = _is.read(this.newPkgSize, 5, false);
        this.noticeInterval = _is.read(this.noticeInterval, 6, false);
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        if (this.url != null) {
            _os.write(this.url, 0);
        }
        if (this.newFeature != null) {
            _os.write(this.newFeature, 1);
        }
        if (this.newVersion != null) {
            _os.write(this.newVersion, 2);
        }
        _os.write(this.newVersionCode, 3);
        _os.write(this.newBuildno, 4);
        _os.write(this.newPkgSize, 5);
        _os.write(this.noticeInterval, 6);
    }

    @Override
    public JceStruct newInit() {
        return new SoftUpdateInfo();
    }
}
