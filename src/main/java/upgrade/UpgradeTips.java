/*
 * Title and text of an upgrade prompt as a Jce struct with two optional strings under tags 0 and
 * 1; writeTo leaves a tag out when its string is null.
 */
package upgrade;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class UpgradeTips extends JceStruct {

    /**
     *  标题
     */
    public String title = "";

    /**
     *  文字内容
     */
    public String content = "";

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        this.title = jceInputStream.readString(0, false);
        this.content = jceInputStream.readString(1, false);
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        if (null != this.title) {
            jceOutputStream.write(this.title, 0);
        }
        if (null != this.content) {
            jceOutputStream.write(this.content, 1);
        }
    }

}
