/*
 * Response to the pull upgrade call: a return code under Jce tag 0 and an optional UpgradeInfo2
 * under tag 1.
 */
package upgrade;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class PullUpgradeResponse extends JceStruct {

    /**
     * 0-成功, 其他-错误码
     */
    public int retCode = 0;

    /**
     * 升级信息
     */
    public UpgradeInfo2 upgradeInfo = null;

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        this.retCode =(int) jceInputStream.read(this.retCode, 0, false);
        // The shared static infoTemplate tells the stream which struct type to decode for tag 1.
        this.upgradeInfo =(UpgradeInfo2) jceInputStream.read(PullUpgradeResponse.infoTemplate, 1, false);
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.retCode, 0);
        if (null != this.upgradeInfo) {
            jceOutputStream.write(this.upgradeInfo, 1);
        }
    }
    /**
     * Created once in the static block and not modified here.
     */
    static UpgradeInfo2 infoTemplate;

    static {
        PullUpgradeResponse.infoTemplate = new UpgradeInfo2();
    }
}
