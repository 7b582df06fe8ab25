/*
 * Push body carrying one optional UpgradeInfo2 under Jce tag 0, decoded with the static
 * infoTemplate created when the class loads; writeTo leaves the tag out when upgradeInfo is null.
 */
package upgrade;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * 升级推送
 * cmdId: 13440
 */
public final class UpgradePush extends JceStruct {

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        this.upgradeInfo =(UpgradeInfo2) jceInputStream.read(UpgradePush.infoTemplate, 0, false);
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        if (null != this.upgradeInfo) {
            jceOutputStream.write(this.upgradeInfo, 0);
        }
    }
    static UpgradeInfo2 infoTemplate;
    /**
     * 升级信息
     */
    public UpgradeInfo2 upgradeInfo = null;
    static {
        UpgradePush.infoTemplate = new UpgradeInfo2();
    }
}
