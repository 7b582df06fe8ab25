package com.tencent.tmf.upgrade.impl;

import com.tencent.tmf.upgrade.api.IUpgradeReporter;
import com.tencent.tmf.upgrade.api.UpgradeCenter;

import upgrade.UpgradeReportInfo;

/**
 * Hands each stage on to the reporter that UpgradeCenter was configured with.
 */
public class UpgradeReporter implements IUpgradeReporter {
    private static final UpgradeReporter instance = new UpgradeReporter();

    public static UpgradeReporter getInstance() {
        return instance;
    }

    @Override
    public void reportUpgradeStage(UpgradeReportInfo info, int stage) {
        UpgradeCenter.getUpgradeReporter().reportUpgradeStage(info, stage);
    }
}
