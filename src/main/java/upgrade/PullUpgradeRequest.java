/*
 * Request body for the pull upgrade call: it carries the installed app's version name, build
 * number and version code as Jce tags 0, 1 and 2, and readFrom reads all three as optional.
 */
package upgrade;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class PullUpgradeRequest extends JceStruct {

    /**
     * 展示版本号
     */
    public String versionName = "";

    /**
     *  build号
     */
    public int buildNo = 0;

    /**
     *  对应versionName的versionCode
     */
    public int versionCode = 0;

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        this.versionName = jceInputStream.readString(0, false);
        this.buildNo =(int) jceInputStream.read(this.buildNo, 1, false);
        this.versionCode =(int) jceInputStream.read(this.versionCode, 2, false);
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        // A null versionName leaves tag 0 out of the stream; the two ints are always written.
        if (null != this.versionName) {
            jceOutputStream.write(this.versionName, 0);
        }
        jceOutputStream.write(this.buildNo, 1);
        jceOutputStream.write(this.versionCode, 2);
    }
}
