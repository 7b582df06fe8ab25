/*
 * Plain mutable holder for an upgrade found by a check, handed to UpgradeCheckCallback and
 * UpgradeCheckListener. Nothing is set at construction, so strings start as null, numbers as 0 and
 * onlyWifi as false until the setters run. The type constants use the same values 1 to 4 that are
 * listed for RawUpgradeInfo.type.
 */
package com.tencent.tmf.upgrade.api;

/**
 * 检查到的升级信息
 */
public class UpgradeInfo {

    /**
     * 一次升级
     */
    public static final int UPGRADE_TYPE_ONCE = 1;
    /**
     * 多次提醒的软件升级
     */
    public static final int UPGRADE_TYPE_MULTI = 2;

    /**
     * 强制升级
     */
    public static final int UPGRADE_TYPE_FORCED = 3;
    /**
     * 间隔提醒升级
     */
    public static final int UPGRADE_TYPE_INTERVAL = 4;
    /**
     * No field is validated: the setters accept null strings and any number.
     */
    private String apkUrl;
    private String title;
    private String content;
    private String versionName;
    private int buildNo;
    /**
     * <pre>
     * 升级类型
     * 1：一次升级
     * 2：多提醒升级
     * 3: 强制升级
     * 4: 间隔提醒升级
     * </pre>
     */
    private int type;
    /**
     * 提醒间隔
     */
    private long noticeInterval;

    /**
     * RawUpgradeInfo carries a field of the same name.
     */
    private boolean onlyWifi;

    public String getApkUrl() {
        return this.apkUrl;
    }

    public int getBuildNo() {
        return this.buildNo;
    }

    public String getContent() {
        return this.content;
    }

    public long getNoticeInterval() {
        return this.noticeInterval;
    }

    public String getTitle() {
        return this.title;
    }

    /**
     * Returns the raw int; values outside 1 to 4 are not rejected anywhere in this class.
     */
    public int getType() {
        return this.type;
    }

    public String getVersionName() {
        return this.versionName;
    }

    public boolean isOnlyWifi() {
        return this.onlyWifi;
    }

    public void setApkUrl(String apkUrl) {
        this.apkUrl = apkUrl;
    }

    public void setBuildNo(int buildNo) {
        this.buildNo = buildNo;
    }

    public void setContent(String content) {
        this.content = content;
    }

    /**
     * Takes a long, while RawUpgradeInfo.noticeInterval is an int, so a copied value widens
     * without loss.
     */
    public void setNoticeInterval(long noticeInterval) {
        this.noticeInterval = noticeInterval;
    }

    public void setOnlyWifi(boolean onlyWifi) {
        this.onlyWifi = onlyWifi;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    /**
     * Prints every field, with strings in single quotes; an unset string prints as 'null'.
     */
    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("UpgradeInfo{");
        sb.append("apkUrl='").append(this.apkUrl).append('\'');
        sb.append(", title='").append(this.title).append('\'');
        sb.append(", content='").append(this.content).append('\'');
        sb.append(", versionName='").append(this.versionName).append('\'');
        sb.append(", buildNo=").append(this.buildNo);
        sb.append(", type=").append(this.type);
        sb.append(", noticeInterval=").append(this.noticeInterval);
        sb.append(", onlyWifi=").append(this.onlyWifi);
        sb.append('}');
        return sb.toString();
    }
}
