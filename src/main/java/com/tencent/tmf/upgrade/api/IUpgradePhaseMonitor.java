/*
 * Marker interface with no methods; UpgradePhaseReporter implements it.
 */
package com.tencent.tmf.upgrade.api;

public interface IUpgradePhaseMonitor {
}
