/*
 * Eagerly created singleton of the phase monitor marker, with no behaviour of its own.
 */
package com.tencent.tmf.upgrade.impl;

import com.tencent.tmf.upgrade.api.IUpgradePhaseMonitor;

public class UpgradePhaseReporter implements IUpgradePhaseMonitor {
    private static final UpgradePhaseReporter instance = new UpgradePhaseReporter();

    public static UpgradePhaseReporter getInstance() {
        return instance;
    }
}
