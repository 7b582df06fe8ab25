/*
 * Gets upgrade information straight over a shark connection. pullUpgrade sends a request
 * describing the installed app and turns a successful answer into a RawUpgradeInfo for the
 * callback. registerUpgradePush subscribes to server pushes and hands each decoded push to the
 * listener. Both paths go through buildRawInfo and differ only in the cmdId and push id they pass.
 * checkUpgradeInfoValid makes no request at all.
 */
package upgrade;

import android.content.pm.PackageInfo;
import android.content.res.Resources;

import com.qq.taf.jce.JceStruct;
import com.tencent.tmf.shark.api.IShark;
import com.tencent.tmf.shark.api.ISharkCallbackEx;
import com.tencent.tmf.shark.api.ISharkPushListenerEx;
import com.tencent.tmf.shark.api.SharkExtra;
import com.tencent.tmf.shark.api.Triple;
import com.tencent.tmf.upgrade.R;
import com.tencent.tmf.upgrade.api.IUpgradeRequester;
import com.tencent.tmf.conch.impl.log.L;
import com.tencent.tmf.upgrade.utils.ContextHelper;
import com.tencent.tmf.upgrade.utils.SharkRegistry;

import java.util.concurrent.TimeUnit;

/**
 * Shark升级实现
 */
public class SharkUpgradeRequester implements IUpgradeRequester {
    /**
     * Build number sent in every pull request; fixed at construction.
     */
    private final int buildNo;

    public SharkUpgradeRequester(int buildNo) {
        this.buildNo = buildNo;
    }

    @Override
    public void checkUpgradeInfoValid(long taskId, IUpgradeDCheckCallback callback) {
        L.info("DoubleCheck TaskId : " + taskId);
        // Only a task id of 0 is reported as 0; every other id gets result 2 without asking the
        // server.
        if (taskId == 0) {
            callback.onResult(0);
        } else {
            callback.onResult(2);
        }
    }

    @Override
    public void pullUpgrade(IUpgradeResultCallback callback) {
        L.info("upgrade pullUpgradeInfo");
        IShark shark = SharkRegistry.getShark();
        if (shark == null) {
            callback.onResult(2, null);
            return;
        }
        final PullUpgradeRequest req = new PullUpgradeRequest();
        req.buildNo = buildNo;
        // If the package lookup throws, the request still goes out with the empty name and zero
        // code it was created with.
        try {
            PackageInfo packageInfo = ContextHelper.getAppContext().getPackageManager().getPackageInfo(ContextHelper.getAppContext().getPackageName(), 0);
            req.versionName = packageInfo.versionName;
            req.versionCode = packageInfo.versionCode;
            L.info("pullUpgrade srcVersion=" + req.versionName + ", srcBuildNo=" + req.buildNo);
        } catch (Throwable ex) {
            ex.printStackTrace();
        }
        shark.sendSharkEx(3440, req, new PullUpgradeResponse(), 0, new ISharkCallbackEx() {
            @Override
            public void onFinish(int i, int cmdId, int retCode, int dataRetCode, JceStruct jceRsp, SharkExtra sharkExtra) {
                L.info("pullUpgrade seqNo=" + i + ",cmdId=" + cmdId + ",retCode=" + retCode + ",dataRetCode=" + dataRetCode + ",resp=" + jceRsp);
                // Result 1 needs zero transport and data codes, cmdId 13440, a PullUpgradeResponse
                // and a zero retCode inside it; anything else gives 2 with null info.
                if (retCode == 0 && dataRetCode == 0 && cmdId == 13440 && jceRsp instanceof PullUpgradeResponse) {
                    PullUpgradeResponse resp = (PullUpgradeResponse) jceRsp;
                    if (resp.retCode == 0) {
                        // Result 1 can still carry null info when the response has no upgradeInfo;
                        // pulled info always gets pushId 0.
                        callback.onResult(1, buildRawInfo(resp.upgradeInfo, 3440, 0L, sharkExtra.getTraceId()));
                        return;
                    }
                }
                callback.onResult(2, null);
            }
        }, 30000L, null);
    }

    @Override
    public void registerUpgradePush(final IUpgradePushListener listener) {
        L.info("upgrade registerUpgradeListener");
        IShark shark = SharkRegistry.getShark();
        // With no shark registered, the listener is not subscribed and no error is reported.
        if (shark == null) {
            return;
        }
        UpgradePush pushTemplate = new UpgradePush();
        shark.registerSharkPushEx(13440, pushTemplate, new ISharkPushListenerEx() {
            @Override
            public Triple<Long, Integer, JceStruct> onRecvPush(int i, long id, int cmdId, JceStruct jcePush, SharkExtra sharkExtra) {
                L.info("recv upgrade push, seqNo=" + i + ",pushId=" + id + ",cmdId=" + cmdId + ",push=" + jcePush + ",traceId=" + sharkExtra.getTraceId());
                if (cmdId == 13440 && jcePush instanceof UpgradePush) {
                    UpgradePush push = (UpgradePush) jcePush;
                    listener.onUpgrade(buildRawInfo(push.upgradeInfo, 13440, id, sharkExtra.getTraceId()));
                }
                return null;
            }
        });
    }

    private RawUpgradeInfo buildRawInfo(UpgradeInfo2 upgradeInfo, int cmdId, long pushId, String traceId) {
        if (upgradeInfo == null) {
            return null;
        }
        try {
            RawUpgradeInfo rawInfo = new RawUpgradeInfo();
            rawInfo.taskId = upgradeInfo.taskId;
            rawInfo.taskSeqNo = upgradeInfo.taskSeqNo;
            rawInfo.cmdId = cmdId;
            // Expiry is one day from now in epoch seconds; for example, at 1,700,000,000 s it is
            // 1,700,086,400.
            rawInfo.expireTime = System.currentTimeMillis() / 1000 + TimeUnit.DAYS.toSeconds(1);
            // A null title is replaced by defaultTitle, but an empty one is kept.
            rawInfo.title = upgradeInfo.title == null ? defaultTitle() : upgradeInfo.title;
            rawInfo.type = upgradeInfo.upgradeType;

            rawInfo.apkUrl = upgradeInfo.apkUrl;
            rawInfo.newFeature = upgradeInfo.newFeature;
            rawInfo.newVersion = upgradeInfo.newVersion;
            rawInfo.newVersionCode = upgradeInfo.newVersionCode;
            rawInfo.newBuildNo = upgradeInfo.newBuildNo;
            rawInfo.newPkgSize = upgradeInfo.newPkgSize;
            rawInfo.noticeInterval = upgradeInfo.noticeInterval;
            rawInfo.pushId = pushId;
            rawInfo.traceId = traceId;
            // Only askType 2 sets onlyWifi.
            rawInfo.onlyWifi = upgradeInfo.askType == 2;
            return rawInfo;
        } catch (Throwable ex) {
            L.error("convert2RawUpgradeInfo exception, rawUpgradeInfo is null");
            return null;
        }
    }

    /**
     * Uses the tips_new_version_release string resource, and falls back to a single space when
     * there is no app context or the resource is missing.
     */
    private String defaultTitle() {
        if (ContextHelper.getAppContext() != null) {
            try {
                return ContextHelper.getAppContext().getResources().getString(R.string.tips_new_version_release);
            } catch (Resources.NotFoundException exception) {
                L.error("get default upgrade tips failed");
            }
        }
        return " ";
    }
}
