/*
 * Describes one available upgrade as a Jce struct of 16 fields under tags 0 to 15, carried inside
 * pull responses and pushes. readFrom and writeTo must use the same tag for each field, so a new
 * field needs a new tag in both.
 */
package upgrade;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class UpgradeInfo2 extends JceStruct {

    /**
     *  最新(待更新)的展示版本号
     */
    public String newVersion = "";

    /**
     *   最新(待更新)的build号
     */
    public int newBuildNo = 0;

    /**
     * 新版本code
     */
    public int newVersionCode = 0;

    /**
     * 新版本下载链接
     */
    public String apkUrl = "";

    /**
     *  新版安装包MD5
     */
    public String apkMd5 = "";

    /**
     * 安装包大小
     */
    public int newPkgSize = 0;

    /**
     * 升级包签名
     */
    public String apkSignature = "";

    /**
     * 是否强制升级
     */
    public boolean forceUpgrade = true;

    /**
     *  升级提示语（可不存在）
     */
    public UpgradeTips tips = null;

    /**
     *  通知时间间隔
     */
    public int noticeInterval = 0;

    /**
     *  升级类型
     */
    public int upgradeType = 0;

    /**
     *  提醒用户更新的方式: 2-只有wifi才可以升级
     */
    public int askType = 0;

    /**
     * 标题
     */
    public String title = "";

    /**
     * 新特性
     */
    public String newFeature = "";

    /**
     * 任务ID
     */
    public long taskId = 0L;

    /**
     * 升级序号
     */
    public long taskSeqNo = 0L;

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        // Every read is optional. The numeric and boolean reads pass the current field value as
        // the default, so forceUpgrade, for example, stays true when tag 7 is absent. Strings come
        // from readString, which takes no default.
        this.newVersion = jceInputStream.readString(0, false);
        this.newBuildNo =(int) jceInputStream.read(this.newBuildNo, 1, false);
        this.newVersionCode =(int) jceInputStream.read(this.newVersionCode, 2, false);
        this.apkUrl = jceInputStream.readString(3, false);
        this.apkMd5 = jceInputStream.readString(4, false);
        this.newPkgSize =(int) jceInputStream.read(this.newPkgSize, 5, false);
        this.apkSignature = jceInputStream.readString(6, false);
        this.forceUpgrade = jceInputStream.read(this.forceUpgrade, 7, false);
        // Tag 8 is decoded with the shared static tipsTemplate.
        this.tips =(UpgradeTips) jceInputStream.read(UpgradeInfo2.tipsTemplate, 8, false);
        this.noticeInterval =(int) jceInputStream.read(this.noticeInterval, 9, false);
        this.upgradeType =(int) jceInputStream.read(this.upgradeType, 10, false);
        this.askType =(int) jceInputStream.read(this.askType, 11, false);
        this.title = jceInputStream.readString(12, false);
        this.newFeature = jceInputStream.readString(13, false);
        this.taskId = jceInputStream.read(this.taskId, 14, false);
        this.taskSeqNo = jceInputStream.read(this.taskSeqNo, 15, false);
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        // Null strings and a null tips are left out of the stream; primitives are always written,
        // so zero values still appear.
        if (null != this.newVersion) {
            jceOutputStream.write(this.newVersion, 0);
        }
        jceOutputStream.write(this.newBuildNo, 1);
        jceOutputStream.write(this.newVersionCode, 2);
        if (null != this.apkUrl) {
            jceOutputStream.write(this.apkUrl, 3);
        }
        if (null != this.apkMd5) {
            jceOutputStream.write(this.apkMd5, 4);
        }
        jceOutputStream.write(this.newPkgSize, 5);
        if (null != this.apkSignature) {
            jceOutputStream.write(this.apkSignature, 6);
        }
        jceOutputStream.write(this.forceUpgrade, 7);
        if (null != this.tips) {
            jceOutputStream.write(this.tips, 8);
        }
        jceOutputStream.write(this.noticeInterval, 9);
        jceOutputStream.write(this.upgradeType, 10);
        jceOutputStream.write(this.askType, 11);
        if (null != this.title) {
            jceOutputStream.write(this.title, 12);
        }
        if (null != this.newFeature) {
            jceOutputStream.write(this.newFeature, 13);
        }
        jceOutputStream.write(this.taskId, 14);
        jceOutputStream.write(this.taskSeqNo, 15);
    }
    /**
     * Type prototype for tag 8, created once when the class loads.
     */
    static UpgradeTips tipsTemplate;
    static {
        UpgradeInfo2.tipsTemplate = new UpgradeTips();
    }
}
