package com.tencent.tmf.upgrade;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.qq.taf.jce.JceStruct;
import com.tencent.tmf.shark.api.IShark;
import com.tencent.tmf.shark.api.ISharkCallbackEx;
import com.tencent.tmf.shark.api.JceStructUtil;
import com.tencent.tmf.shark.api.SharkExtra;
import com.tencent.tmf.upgrade.api.IUpgradeChecker;
import com.tencent.tmf.upgrade.api.UpgradeCenter;
import com.tencent.tmf.upgrade.api.UpgradeConfig;
import com.tencent.tmf.upgrade.api.UpgradeInfo;
import com.tencent.tmf.upgrade.api.UpgradeService;
import com.tencent.tmf.upgrade.utils.SharkRegistry;

import java.lang.reflect.Proxy;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import upgrade.PullUpgradeResponse;
import upgrade.SharkUpgradeRequester;
import upgrade.UpgradeInfo2;

@RunWith(RobolectricTestRunner.class)
public class UpgradeServiceTest {
    private int result;
    private UpgradeInfo upgradeInfo;

    @Test
    public void manualCheckHandsTheServerAnswerToTheCallback() {
        UpgradeInfo2 newVersion = new UpgradeInfo2();
        newVersion.apkUrl = "https://updates.example/IDWMS.apk";
        newVersion.newVersion = "1.2.0";
        newVersion.newBuildNo = 1000002;
        newVersion.title = "New version";
        PullUpgradeResponse hasNew = new PullUpgradeResponse();
        hasNew.upgradeInfo = newVersion;
        IUpgradeChecker.UpgradeCheckCallback callback = (code, info) -> {
            result = code;
            upgradeInfo = info;
        };

        configure(hasNew);
        UpgradeService.manualCheckUpgrade(callback);
        assertEquals(IUpgradeChecker.HAS_NEW_VERSION, result);
        assertEquals("https://updates.example/IDWMS.apk", upgradeInfo.getApkUrl());
        assertEquals("1.2.0", upgradeInfo.getVersionName());
        assertEquals(1000002, upgradeInfo.getBuildNo());

        configure(new PullUpgradeResponse());
        UpgradeService.manualCheckUpgrade(callback);
        assertEquals(IUpgradeChecker.NO_NEW_VERSION, result);
        assertNull(upgradeInfo);
    }

    /**
     * Installs the shark requester (the one protocol 1 uses) over a shark whose server answers the
     * upgrade pull (3440) with the given response, sent as JCE bytes.
     */
    private static void configure(final PullUpgradeResponse answer) {
        SharkRegistry.register((IShark) Proxy.newProxyInstance(IShark.class.getClassLoader(),
                new Class<?>[]{IShark.class}, (proxy, method, args) -> {
                    if (method.getName().equals("sendSharkEx") && (Integer) args[0] == 3440) {
                        byte[] wire = JceStructUtil.jceStructToUTF8ByteArray(answer);
                        JceStruct resp = JceStructUtil.getJceStruct(wire, (JceStruct) args[2], false);
                        ((ISharkCallbackEx) args[4]).onFinish(1, 13440, 0, 0, resp, new SharkExtra());
                    }
                    return null;
                }));
        UpgradeCenter.init(UpgradeConfig.builder(RuntimeEnvironment.getApplication())
                .setUpgradeRequester(new SharkUpgradeRequester(1000001))
                .setUpgradeReporter((info, stage) -> {
                })
                .build());
    }
}
