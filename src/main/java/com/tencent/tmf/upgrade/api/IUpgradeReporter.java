package com.tencent.tmf.upgrade.api;

import upgrade.UpgradeReportInfo;

/**
 * Reports the stages of an upgrade task to the server. UpgradeService installs
 * ConchUpgradeReporter or ReportStageReporter depending on the protocol type.
 */
public interface IUpgradeReporter {

    void reportUpgradeStage(UpgradeReportInfo info, int stage);
}
