package com.tencent.tmf.upgrade.api;

/**
 * A callback for receive auto-check result.
 */
public interface IAutoCheckCallback extends IUpgradeChecker.UpgradeCheckListener {

    /**
     * Adds onLimit to the inherited onUpgrade. Both receive UpgradeInfo, not RawUpgradeInfo.
     */
    void onLimit(UpgradeInfo raw_upgradeInfo);

}
