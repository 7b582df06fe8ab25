/*
 * Immutable bundle of build number, upgrade requester and upgrade reporter, made only through
 * Builder and read by UpgradeCenter.init. Creating the builder also stores the application context
 * in ContextHelper, so that happens even if build later throws.
 */
package com.tencent.tmf.upgrade.api;

import android.content.Context;

import com.tencent.tmf.upgrade.utils.ContextHelper;

public class UpgradeConfig {
    private int buildNo;
    private IUpgradeRequester upgradeRequester;
    private IUpgradeReporter upgradeReporter;

    /**
     * A null context is rejected here, before ContextHelper is touched.
     */
    public static Builder builder(Context context) {
        if (context == null) {
            throw new RuntimeException("Context can not be null!");
        } else {
            return new Builder(context);
        }
    }

    public int getBuildNo() {
        return this.buildNo;
    }

    public IUpgradeReporter getUpgradeReporter() {
        return this.upgradeReporter;
    }

    public IUpgradeRequester getUpgradeRequester() {
        return this.upgradeRequester;
    }

    private UpgradeConfig(UpgradeConfig.Builder builder) {
        this.buildNo = builder.buildNo;
        this.upgradeRequester = builder.upgradeRequester;
        this.upgradeReporter = builder.upgradeReporter;
    }

    public static class Builder {
        private int buildNo;
        private IUpgradeRequester upgradeRequester;
        private IUpgradeReporter upgradeReporter;

        /**
         * Both collaborators are required, and the requester is checked first, so a builder
         * missing both reports the requester. The build number is not checked and stays 0 if never
         * set.
         */
        public UpgradeConfig build() {
            if (this.upgradeRequester == null) {
                throw new RuntimeException("Please ensure to set UpgradeRequester before you use it!");
            } else if (this.upgradeReporter == null) {
                throw new RuntimeException("Please ensure to set UpgradeReporter before you use it!");
            } else {
                return new UpgradeConfig(this);
            }
        }

        public UpgradeConfig.Builder setBuildNo(int buildNo) {
            this.buildNo = buildNo;
            return this;
        }

        public UpgradeConfig.Builder setUpgradeReporter(IUpgradeReporter upgradeReporter) {
            this.upgradeReporter = upgradeReporter;
            return this;
        }

        public UpgradeConfig.Builder setUpgradeRequester(IUpgradeRequester upgradeRequester) {
            this.upgradeRequester = upgradeRequester;
            return this;
        }

        /**
         * Private so that builders only come from UpgradeConfig.builder, which has already ruled
         * out a null context.
         */
        private Builder(Context context) {
            ContextHelper.setAppContext(context);
        }
    }
}
