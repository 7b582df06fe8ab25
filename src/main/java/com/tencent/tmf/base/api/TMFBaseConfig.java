/*
 * Holds the settings handed to TMFBase.init: build number, channel, debug flag, color-log config,
 * config asset or file, storage migration type, Shark instance and callbacks, and GMSSL options.
 * Instances come only from Builder.build, because the constructor is private. The builder starts
 * with defaults, and each setter overwrites its own fields and returns the builder for chaining.
 * build copies every field into a new config. Every field of the config is final except shark,
 * which setShark can replace after building.
 */
package com.tencent.tmf.base.api;

import android.text.TextUtils;

import com.tencent.tmf.base.api.shark.TMFGMSSLConfig;
import com.tencent.tmf.colorlog.api.ColorLogConfig;
import com.tencent.tmf.core.api.storage.MigrateType2;
import com.tencent.tmf.shark.api.IShark;
import com.tencent.tmf.sharkservice.api.IGuidRegisterInfoAdjustCallback;
import com.tencent.tmf.sharkservice.api.ISharkConfigAdjustCallback;

import java.io.File;

public class TMFBaseConfig {
    public static final String DEFAULT_CONFIG_ASSET_NAME = "tmf-android-configurations.json";
    /**
     * Defaults to DEFAULT_CONFIG_ASSET_NAME through the builder, but the builder also accepts null
     * and the getter returns it unchanged.
     */
    private final String configAssetName;
    private final int buildNo;
    private final String channel;
    private final boolean debug;
    private final ColorLogConfig colorLogConfig;
    /**
     * Not final, unlike every other field, so setShark can swap the IShark after build.
     */
    private IShark shark;
    private final File configFile;
    private final MigrateType2 migrateType;
    private final ISharkConfigAdjustCallback sharkConfigAdjustCallback;
    private final IGuidRegisterInfoAdjustCallback guidRegisterInfoAdjustCallback;
    private final boolean httpUseGMSSL;
    private final boolean tcpUseGMSSL;
    private final TMFGMSSLConfig gmsslConfig;


    /**
     * Unset fields keep Java defaults: buildNo 0, debug false, and null for channel, shark,
     * colorLogConfig, configFile, both callbacks and gmsslConfig.
     */
    public static class Builder {
        private String configAssetName = DEFAULT_CONFIG_ASSET_NAME;
        private int buildNo;
        private String channel;
        private boolean debug;
        private IShark shark;
        private ColorLogConfig colorLogConfig;
        private File configFile;
        private MigrateType2 migrateType = MigrateType2.MigrateAll;
        private ISharkConfigAdjustCallback sharkConfigAdjustCallback;
        private IGuidRegisterInfoAdjustCallback guidRegisterInfoAdjustCallback;
        private boolean httpUseGMSSL = false;
        private boolean tcpUseGMSSL = false;
        private TMFGMSSLConfig gmsslConfig;

        /**
         * Each call creates a separate config from the builder's current values, so changing the
         * builder afterwards does not alter configs already built. Object fields such as shark are
         * shared by reference, not duplicated.
         */
        public TMFBaseConfig build() {
            return new TMFBaseConfig(this);
        }

        public Builder buildNo(int buildNo) {
            this.buildNo = buildNo;
            return this;
        }

        public Builder channel(String channel) {
            this.channel = channel;
            return this;
        }
        
        public Builder colorLogConfig(ColorLogConfig config) {
            this.colorLogConfig = config;
            return this;
        }

        public Builder configAssetName(String configAssetName) {
            this.configAssetName = configAssetName;
            return this;
        }

        public Builder configFile(File configFile) {
            this.configFile = configFile;
            return this;
        }

        public Builder debug(boolean debug) {
            this.debug = debug;
            return this;
        }

        /**
         * Sets the config object and both flags in one call, so setting one transport's flag also
         * means restating the other's; both flags default to false.
         */
        public Builder gmSSLConfig(TMFGMSSLConfig gmsslConfig, boolean httpUseGMSSL, boolean tcpUseGMSSL){
            this.httpUseGMSSL = httpUseGMSSL;
            this.tcpUseGMSSL = tcpUseGMSSL;
            this.gmsslConfig = gmsslConfig;
            return this;
        }

        public Builder guidRegisterInfoAdjustCallback(IGuidRegisterInfoAdjustCallback guidRegisterInfoAdjustCallback) {
            this.guidRegisterInfoAdjustCallback = guidRegisterInfoAdjustCallback;
            return this;
        }

        public Builder migrateType(MigrateType2 migrateType) {
            this.migrateType = migrateType;
            return this;
        }

        public Builder shark(IShark shark) {
            this.shark = shark;
            return this;
        }

        public Builder sharkConfigAdjustCallback(ISharkConfigAdjustCallback sharkConfigAdjustCallback) {
            this.sharkConfigAdjustCallback = sharkConfigAdjustCallback;
            return this;
        }
    }

    public int getBuildNo() {
        return this.buildNo;
    }

    /**
     * Falls back to "android" when channel is null or empty. For example, a builder that never
     * called channel() yields "android", and channel("") does too.
     */
    public String getChannel() {
        return TextUtils.isEmpty(this.channel) ? "android" : this.channel;
    }
    
    public ColorLogConfig getColorLogConfig() {
        return this.colorLogConfig;
    }

    public String getConfigAssetName() {
        return this.configAssetName;
    }

    public File getConfigFile() {
        return this.configFile;
    }

    public TMFGMSSLConfig getGmsslConfig() {
        return this.gmsslConfig;
    }

    public IGuidRegisterInfoAdjustCallback getGuidRegisterInfoAdjustCallback() {
        return this.guidRegisterInfoAdjustCallback;
    }

    /**
     * Is MigrateType2.MigrateAll when the builder's migrateType setter was never called; passing
     * null stores null.
     */
    public MigrateType2 getMigrateType() {
        return this.migrateType;
    }

    public IShark getShark() {
        return this.shark;
    }

    public ISharkConfigAdjustCallback getSharkConfigAdjustCallback() {
        return this.sharkConfigAdjustCallback;
    }

    public boolean isDebug() {
        return this.debug;
    }

    public boolean isHttpUseGMSSL() {
        return this.httpUseGMSSL;
    }

    public boolean isTcpUseGMSSL() {
        return this.tcpUseGMSSL;
    }

    /**
     * Changes this instance after construction, so any code holding the same config sees the new
     * IShark on its next getShark call.
     */
    public void setShark(IShark shark) {
        this.shark = shark;
    }

    private TMFBaseConfig(Builder builder) {
        this.debug = builder.debug;
        this.shark = builder.shark;
        this.configAssetName = builder.configAssetName;
        this.channel = builder.channel;
        this.buildNo = builder.buildNo;
        this.migrateType = builder.migrateType;
        this.configFile = builder.configFile;
        this.colorLogConfig = builder.colorLogConfig;
        this.sharkConfigAdjustCallback = builder.sharkConfigAdjustCallback;
        this.guidRegisterInfoAdjustCallback = builder.guidRegisterInfoAdjustCallback;
        this.httpUseGMSSL = builder.httpUseGMSSL;
        this.tcpUseGMSSL = builder.tcpUseGMSSL;
        this.gmsslConfig = builder.gmsslConfig;
    }
}
