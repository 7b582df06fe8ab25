/*
 * Sets up the upgrade module once per process. init picks Conch or Shark requester and reporter
 * classes from the chosen protocol, registers the shark instance, builds an UpgradeConfig for
 * UpgradeCenter and registers SDK info. The static helpers then forward to the checker from
 * UpgradeCenter. protocolType must be set before the three-argument init runs, which is why the
 * public init overloads store it first and then delegate.
 */
package com.tencent.tmf.upgrade.api;

import android.content.Context;

import com.tencent.tmf.base.api.compact.TMFBaseCompact;
import com.tencent.tmf.base.api.sdk.ISdkInfoListener;
import com.tencent.tmf.base.api.sdk.SdkInfoListenerMgr;
import com.tencent.tmf.profile.api.ProfileManager;
import com.tencent.tmf.shark.api.IShark;
import com.tencent.tmf.upgrade.impl.UpgradeReporter;
import com.tencent.tmf.conch.impl.log.L;
import com.tencent.tmf.upgrade.utils.SharkRegistry;

import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONObject;

import upgrade.ConchUpgradeReporter;
import upgrade.ConchUpgradeRequester;
import upgrade.ReportStageReporter;
import upgrade.SharkUpgradeRequester;

public class UpgradeService {
    /**
     * Guards setup so that only the first successful init call does the work. It is reset when
     * setup throws, which lets a later call retry.
     */
    private static AtomicBoolean initialized = new AtomicBoolean(false);

    /**
     * 采用何种协议来进行升级
     */
    private static int protocolType;

    /**
     * Any failure while registering is swallowed, so SDK info registration does not make init
     * fail.
     */
    private static void registerSdkInfo() {
        try {
            SdkInfoListenerMgr.register(new ISdkInfoListener() {
                public String moduleName() {
                    return "TMF_UPGRADE";
                }

                public JSONObject sdkExtra() {
                    return null;
                }

                public String sdkName() {
                    return "TMF_UPGRADE";
                }

                public String sdkVersion() {
                    return "3.0.2.0";
                }
            });
        } catch (Throwable ignored) {
        }

    }

    public static void autoUpgradeCheck() {
        UpgradeCenter.getUpgradeChecker().autoCheckUpdate();
    }

    @Deprecated
    public static IUpgradeChecker getUpgradeChecker() {
        return UpgradeCenter.getUpgradeChecker();
    }

    public static IUpgradePhaseMonitor getUpgradePhaseMonitor() {
        return UpgradeCenter.getUpgradePhaseMonitor();
    }

    @Deprecated
    public static UpgradeReporter getUpgradeReporter() {
        return UpgradeReporter.getInstance();
    }

    @Deprecated
    public static void init(Context context) {
        init(context, (IAutoCheckCallback) null);
    }

    public static void manualCheckUpgrade(IUpgradeChecker.UpgradeCheckCallback callback) {
        UpgradeCenter.getUpgradeChecker().manualCheckUpgrade(callback);
    }

    public static void setAutoCheckCallback(IAutoCheckCallback autoCheckCallback) {
        UpgradeCenter.getUpgradeChecker().registerUpgradeCheck(autoCheckCallback);
    }


    /**
     * 初始化
     */
    public static void init(Context context, IAutoCheckCallback callback) {
        // Protocol 0 is PROTOCOL_TYPE_CONCH, so this overload uses Conch.
        init(context, callback, 0);
    }


    /**
     * 初始化，对入逻辑
     *
     * @param protocolType , PROTOCOL_TYPE_CONCH, PROTOCOL_TYPE_SHARK
     */
    public static void init(Context context, IAutoCheckCallback callback, int protocolType) {
        // Stored before delegating because the three-argument init reads it. On a repeat call the
        // field changes, but the guarded setup does not run again.
        UpgradeService.protocolType = protocolType;
        init(context, TMFBaseCompact.getShark(), TMFBaseCompact.getBuildNo());
        // Runs on every call, even when setup has already been done, so each call passes its
        // callback to registerUpgradeCheck.
        UpgradeCenter.getUpgradeChecker().registerUpgradeCheck(callback);
    }


    @Deprecated
    public static void init(Context context, IShark shark, int buidlNo) {
        if (initialized.compareAndSet(false, true)) {
            boolean done = false;
            try {
                SharkRegistry.register(shark);
                IUpgradeRequester requester = null;
                IUpgradeReporter reporter = null;

                // A protocolType that matches neither constant leaves both values null, so build
                // throws and the finally block clears the flag.
                if (protocolType == ProtocolType.PROTOCOL_TYPE_CONCH) {
                    requester = new ConchUpgradeRequester();
                    reporter = new ConchUpgradeReporter();
                    // Records the chosen protocol as 0 or 1 under profile key 2043, matching the
                    // constant values.
                    ProfileManager.getKeyValueProfileService().setKVProfileInt(2043, 0);

                    L.info("Upgrade,Init Conch Protocal!!!");
                } else if (protocolType == ProtocolType.PROTOCOL_TYPE_SHARK) {
                    requester = new SharkUpgradeRequester(buidlNo);
                    reporter = new ReportStageReporter();
                    ProfileManager.getKeyValueProfileService().setKVProfileInt(2043, 1);

                    L.info("Upgrade,Init Shark Protocal!!!");
                }

                UpgradeCenter.init(UpgradeConfig.builder(context)
                        .setBuildNo(buidlNo)
                        .setUpgradeRequester(requester)
                        .setUpgradeReporter(reporter)
                        .build());
                registerSdkInfo();
                done = true;
            } finally {
                // done is true only after every step above has finished, so any exception resets
                // the flag before it propagates.
                if (!done) {
                    initialized.set(false);
                }
            }
        }
    }
}
