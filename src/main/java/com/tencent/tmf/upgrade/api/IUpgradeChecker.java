/*
 * Declares the upgrade-check contract that UpgradeCenter serves through UpgradeCheckerImpl. Manual
 * checks report a result code and an UpgradeInfo through UpgradeCheckCallback, while
 * registerUpgradeCheck sets up the listener for upgrades found by auto checks.
 */
package com.tencent.tmf.upgrade.api;

public interface IUpgradeChecker {
  /**
   * 有新版本更新的错误码
   */
  int HAS_NEW_VERSION = 1;
  /**
   * 没有新版本更新的错误码
   */
  int NO_NEW_VERSION = 2;
  /**
   * 网络错误：检查更新错误码
   */
  int NETWORK_ERROR = 3;


  /**
   * manual upgrade check<br/>
   *
   * @param callback     UpgradeCheckCallback
   */
  void manualCheckUpgrade(UpgradeCheckCallback callback);

  /**
   * 注册监听器（如果检查结果有升级信息，则回调中onUpgrade不为空，此时可以根据UpgradeInfo上的信息执行弹窗提示等操作）
   *
   * @param listener UpgradeCheckListener
   */
  void registerUpgradeCheck(UpgradeCheckListener listener);

  /**
   * auto upgrade check<br/>
   */
  void autoCheckUpdate();

  @Deprecated
  void cancelManualUpgradeChecker();

  /**
   * 本地因素升级检查（如果检查结果有升级信息，则回调中onResult的code为HAS_NEW_VERSION，此时可以根据UpgradeInfo上的信息执行弹窗提示等操作）
   */
  @Deprecated
  void localUpgradeCheck(UpgradeCheckCallback callback);

  @Deprecated
  void manualCheckUpgrade(boolean firstTry, UpgradeCheckCallback callback);

  interface UpgradeCheckCallback {

    void onResult(int code, UpgradeInfo upgradeInfo);
  }

  /**
   * IAutoCheckCallback extends this listener, so UpgradeService can pass its auto-check callback
   * straight to registerUpgradeCheck.
   */
  interface UpgradeCheckListener {
    void onUpgrade(UpgradeInfo upgradeInfo);
  }
}
