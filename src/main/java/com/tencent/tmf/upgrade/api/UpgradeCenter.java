/*
 * Static holder that UpgradeService fills through init. It stores the requester and reporter from
 * an UpgradeConfig and passes the build number to VersionManager, while the checker and phase
 * monitor come from their own singletons.
 */
package com.tencent.tmf.upgrade.api;

import com.tencent.tmf.upgrade.impl.UpgradeCheckerImpl;
import com.tencent.tmf.upgrade.impl.UpgradePhaseReporter;
import com.tencent.tmf.upgrade.impl.VersionManager;

public class UpgradeCenter {
    private static IUpgradeReporter upgradeReporter;
    private static IUpgradeRequester upgradeRequester;

    public static IUpgradeChecker getUpgradeChecker() {
        return UpgradeCheckerImpl.getInstance();
    }

    public static IUpgradePhaseMonitor getUpgradePhaseMonitor() {
        return UpgradePhaseReporter.getInstance();
    }

    /**
     * Returns null until init has run, as getUpgradeRequester does.
     */
    public static IUpgradeReporter getUpgradeReporter() {
        return upgradeReporter;
    }

    public static IUpgradeRequester getUpgradeRequester() {
        return upgradeRequester;
    }

    public static void init(UpgradeConfig config) {
        upgradeRequester = config.getUpgradeRequester();
        upgradeReporter = config.getUpgradeReporter();
        VersionManager.setBuildNo(config.getBuildNo());
    }
}
