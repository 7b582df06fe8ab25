package com.tencent.tmf.upgrade.api;

/**
 * Transport abstraction for upgrade data. UpgradeService installs ConchUpgradeRequester or
 * SharkUpgradeRequester depending on the protocol type.
 */
public interface IUpgradeRequester {

  /**
   * pull upgrade information from Upgrade-Svr.
   *
   * @param callback IUpgradeResultCallback
   */
  void pullUpgrade(IUpgradeResultCallback callback);

  /**
   * register a upgrade push listener to receive push from Upgrade-Svr.
   *
   * @param listener IUpgradePushListener
   */
  void registerUpgradePush(IUpgradePushListener listener);

  /**
   * check upgrade info is valid or not.
   *
   * @param task_id  id of the upgrade task
   * @param callback IUpgradeDCheckCallback
   */
  void checkUpgradeInfoValid(long task_id, IUpgradeDCheckCallback callback);

  /**
   * a data structure describe the upgrade information.<br/>
   */
  class RawUpgradeInfo {
    /**
     * reserved task-id, identifier of upgrade-task.
     */
    public long taskId = 0;
    /**
     * reserved task-seq-no, seq-no of upgrade-task.
     */
    public long taskSeqNo = 0;
    /**
     * command id.
     */
    public int cmdId = 0;
    /**
     * command seq no, sequence of command.
     */
    public int conchSeqNo = 0;
    /**
     * the expire time of upgrade task, to indicating if the task is timeout.
     */
    public long expireTime = 0;
    /**
     * title of upgrade, eg. 升级版本
     */
    public String title = "";
    /**
     * real upgrade type<br/>
     * 1 - upgrade once<br/>
     * 2 - upgrade for multi-time<br/>
     * 3 - forced upgrade<br/>
     * 4 - alarm upgrade in interval<br/>
     */
    public int type = 0;
    /**
     * the type of ASK_INFO
     */
    public int askType = 0;
    /**
     * the url of apk to download.
     */
    public String apkUrl = "";
    /**
     * a simple description to the new feature of the new version.
     */
    public String newFeature = "";
    /**
     * the new version, eg. 5.0.1.0
     */
    public String newVersion = null;
    /**
     * the version code, related to the new version.
     */
    public int newVersionCode = 0;
    /**
     * the build number.
     */
    public int newBuildNo = 0;
    /**
     * the size of net bin package needs to be updated.
     */
    public int newPkgSize = 0;
    /**
     * 提醒间隔
     */
    public int noticeInterval = 0;

    /**
     * onlyWifi, traceId and pushId have no getters or setters and are accessed directly. toString
     * still prints them.
     */
    public boolean onlyWifi = false;
    public String traceId = "";
    public long pushId = 0;

    /**
     * Fields keep their declared defaults: zeros, false, and empty strings, except newVersion,
     * which starts null.
     */
    public RawUpgradeInfo() {
    }

    public String getApkUrl() {
      return this.apkUrl;
    }

    public int getAskType() {
      return this.askType;
    }

    public int getCmdId() {
      return this.cmdId;
    }

    public int getConchSeqNo() {
      return this.conchSeqNo;
    }

    public long getExpireTime() {
      return this.expireTime;
    }

    public int getNewBuildNo() {
      return this.newBuildNo;
    }

    public String getNewFeature() {
      return this.newFeature;
    }

    public int getNewPkgSize() {
      return this.newPkgSize;
    }

    /**
     * Unlike the other string fields, this can return null when never set.
     */
    public String getNewVersion() {
      return this.newVersion;
    }

    public int getNewVersionCode() {
      return this.newVersionCode;
    }

    public int getNoticeInterval() {
      return this.noticeInterval;
    }

    public long getTaskId() {
      return this.taskId;
    }

    public long getTaskSeqNo() {
      return this.taskSeqNo;
    }

    public String getTitle() {
      return this.title;
    }

    public int getType() {
      return this.type;
    }

    public void setApkUrl(String apkUrl) {
      this.apkUrl = apkUrl;
    }

    public void setAskType(int askType) {
      this.askType = askType;
    }

    public void setCmdId(int cmdId) {
      this.cmdId = cmdId;
    }

    public void setConchSeqNo(int conchSeqNo) {
      this.conchSeqNo = conchSeqNo;
    }

    public void setExpireTime(long expireTime) {
      this.expireTime = expireTime;
    }

    public void setNewBuildNo(int newBuildNo) {
      this.newBuildNo = newBuildNo;
    }

    public void setNewFeature(String newFeature) {
      this.newFeature = newFeature;
    }

    public void setNewPkgSize(int newPkgSize) {
      this.newPkgSize = newPkgSize;
    }

    public void setNewVersion(String newVersion) {
      this.newVersion = newVersion;
    }

    public void setNewVersionCode(int newVersionCode) {
      this.newVersionCode = newVersionCode;
    }

    /**
     * This field is an int while UpgradeInfo's noticeInterval is a long, so copying it across
     * widens without loss.
     */
    public void setNoticeInterval(int noticeInterval) {
      this.noticeInterval = noticeInterval;
    }

    public void setTaskId(long taskId) {
      this.taskId = taskId;
    }

    public void setTaskSeqNo(long taskSeqNo) {
      this.taskSeqNo = taskSeqNo;
    }

    public void setTitle(String title) {
      this.title = title;
    }

    /**
     * Uses the same numbering as UpgradeInfo.UPGRADE_TYPE_ONCE through UPGRADE_TYPE_INTERVAL (1 to
     * 4). 0 is the unset default.
     */
    public void setType(int type) {
      this.type = type;
    }

    @Override
    public String toString() {
      // Every field is printed, strings in single quotes. A null newVersion appears as 'null'.
      StringBuilder sb = new StringBuilder();
      sb.append("RawUpgradeInfo{");
      sb.append("taskId=").append(this.taskId);
      sb.append(", taskSeqNo=").append(this.taskSeqNo);
      sb.append(", cmdId=").append(this.cmdId);
      sb.append(", conchSeqNo=").append(this.conchSeqNo);
      sb.append(", expireTime=").append(this.expireTime);
      sb.append(", title='").append(this.title).append('\'');
      sb.append(", type=").append(this.type);
      sb.append(", askType=").append(this.askType);
      sb.append(", apkUrl='").append(this.apkUrl).append('\'');
      sb.append(", newFeature='").append(this.newFeature).append('\'');
      sb.append(", newVersion='").append(this.newVersion).append('\'');
      sb.append(", newVersionCode=").append(this.newVersionCode);
      sb.append(", newBuildNo=").append(this.newBuildNo);
      sb.append(", newPkgSize=").append(this.newPkgSize);
      sb.append(", noticeInterval=").append(this.noticeInterval);
      sb.append(", onlyWifi=").append(this.onlyWifi);
      sb.append(", traceId='").append(this.traceId).append('\'');
      sb.append(", pushId=").append(this.pushId);
      sb.append('}');
      return sb.toString();
    }
  }

  /**
   * Result of checkUpgradeInfoValid. DCHECK_ERROR (2) is separate from DCHECK_FALSE (0), so a
   * failed check is not reported as invalid.
   */
  interface IUpgradeDCheckCallback {

    int DCHECK_FALSE = 0;
    int DCHECK_TRUE = 1;
    int DCHECK_ERROR = 2;

    void onResult(int result);
  }

  /**
   * Pushed upgrades arrive as RawUpgradeInfo, not the UpgradeInfo used by IUpgradeChecker
   * listeners.
   */
  interface IUpgradePushListener {

    void onUpgrade(RawUpgradeInfo raw_upgradeInfo);
  }

  interface IUpgradeResultCallback {

    /**
     * result of get upgrade information
     */
    int HAS_UPGRADE_VERSION = 1;
    /**
     * Codes 1 to 3 share values with IUpgradeChecker's HAS_NEW_VERSION, NO_NEW_VERSION and
     * NETWORK_ERROR.
     */
    int NO_UPGRADE_VERSION = 2;
    int HAS_NETWORK_ERROR = 3;
    int UPGRADE_CHECK_FAIL = 4;

    void onResult(int resultCode, RawUpgradeInfo raw_upgradeInfo);
  }
}
