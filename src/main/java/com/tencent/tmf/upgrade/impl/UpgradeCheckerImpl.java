/*
 * Singleton checker that asks the requester configured in UpgradeCenter for upgrade data and
 * converts each RawUpgradeInfo into an UpgradeInfo. Manual checks answer one pending callback,
 * while auto checks and server pushes go to the registered listener. Every HAS_NEW_VERSION result
 * that carries data is kept, so localUpgradeCheck can answer without a request.
 */
package com.tencent.tmf.upgrade.impl;

import com.tencent.tmf.upgrade.api.IUpgradeChecker;
import com.tencent.tmf.upgrade.api.IUpgradeRequester;
import com.tencent.tmf.upgrade.api.IUpgradeRequester.RawUpgradeInfo;
import com.tencent.tmf.upgrade.api.UpgradeCenter;
import com.tencent.tmf.upgrade.api.UpgradeInfo;
import com.tencent.tmf.conch.impl.log.L;

/**
 * Checks run through the requester UpgradeCenter was configured with; its RawUpgradeInfo answers
 * reach the callbacks as UpgradeInfo, with the requester's result code.
 */
public class UpgradeCheckerImpl implements IUpgradeChecker {
    private static final UpgradeCheckerImpl instance = new UpgradeCheckerImpl();

    /**
     * Read once per notification, so a replacement takes effect from the next notification on.
     */
    private UpgradeCheckListener listener;
    private UpgradeCheckCallback manualCallback;
    /**
     * Last new version seen from any source; results without a new version never clear it.
     */
    private RawUpgradeInfo lastUpgradeInfo;
    /**
     * Ensures that only the first registerUpgradeCheck installs the push listener on the
     * requester.
     */
    private boolean pushRegistered;

    public static UpgradeCheckerImpl getInstance() {
        return instance;
    }

    @Override
    public void manualCheckUpgrade(final UpgradeCheckCallback callback) {
        manualCallback = callback;
        UpgradeCenter.getUpgradeRequester().pullUpgrade(new IUpgradeRequester.IUpgradeResultCallback() {
            @Override
            public void onResult(int resultCode, RawUpgradeInfo rawUpgradeInfo) {
                L.info("manualCheckUpgrade result:" + resultCode + ", info:" + rawUpgradeInfo);
                // Runs before the callback check, so a cancelled or replaced check still updates
                // lastUpgradeInfo.
                keepIfNew(resultCode, rawUpgradeInfo);
                // A check cancelled or replaced by a newer one is not answered.
                if (manualCallback == callback) {
                    manualCallback = null;
                    callback.onResult(resultCode, toUpgradeInfo(rawUpgradeInfo));
                }
            }
        });
    }

    /**
     * The listener receives every pushed upgrade and every new version an auto check finds.
     */
    @Override
    public synchronized void registerUpgradeCheck(UpgradeCheckListener listener) {
        this.listener = listener;
        // Later calls only swap the listener; the single push registration delivers to whichever
        // listener is current.
        if (pushRegistered) {
            return;
        }
        pushRegistered = true;
        UpgradeCenter.getUpgradeRequester().registerUpgradePush(new IUpgradeRequester.IUpgradePushListener() {
            @Override
            public void onUpgrade(RawUpgradeInfo rawUpgradeInfo) {
                L.info("upgrade push:" + rawUpgradeInfo);
                // A push counts as a new version, so a non-null push replaces lastUpgradeInfo.
                keepIfNew(HAS_NEW_VERSION, rawUpgradeInfo);
                notifyListener(rawUpgradeInfo);
            }
        });
    }

    @Override
    public void autoCheckUpdate() {
        UpgradeCenter.getUpgradeRequester().pullUpgrade(new IUpgradeRequester.IUpgradeResultCallback() {
            @Override
            public void onResult(int resultCode, RawUpgradeInfo rawUpgradeInfo) {
                L.info("autoCheckUpdate result:" + resultCode + ", info:" + rawUpgradeInfo);
                // Only a HAS_NEW_VERSION result with data reaches the listener; other results are
                // only logged.
                if (keepIfNew(resultCode, rawUpgradeInfo)) {
                    notifyListener(rawUpgradeInfo);
                }
            }
        });
    }

    @Deprecated
    @Override
    public void cancelManualUpgradeChecker() {
        // A pending manual check then drops its answer when it arrives, but the request itself
        // still runs.
        manualCallback = null;
    }

    /**
     * Answers from the last new version received, without asking the server: HAS_NEW_VERSION while
     * it has not expired (expireTime is in seconds, 0 for none).
     */
    @Deprecated
    @Override
    public void localUpgradeCheck(UpgradeCheckCallback callback) {
        RawUpgradeInfo info = lastUpgradeInfo;
        // expireTime is turned from seconds into milliseconds before the comparison, e.g. 100
        // becomes 100000; 0 never expires.
        if (info != null && (info.expireTime == 0 || info.expireTime * 1000 > System.currentTimeMillis())) {
            callback.onResult(HAS_NEW_VERSION, toUpgradeInfo(info));
        } else {
            callback.onResult(NO_NEW_VERSION, null);
        }
    }

    @Deprecated
    @Override
    public void manualCheckUpgrade(boolean firstTry, UpgradeCheckCallback callback) {
        manualCheckUpgrade(callback);
    }

    private boolean keepIfNew(int resultCode, RawUpgradeInfo rawUpgradeInfo) {
        if (resultCode != HAS_NEW_VERSION || rawUpgradeInfo == null) {
            return false;
        }
        lastUpgradeInfo = rawUpgradeInfo;
        return true;
    }

    private void notifyListener(RawUpgradeInfo rawUpgradeInfo) {
        UpgradeCheckListener l = listener;
        if (l != null && rawUpgradeInfo != null) {
            l.onUpgrade(toUpgradeInfo(rawUpgradeInfo));
        }
    }

    /**
     * Copies only the fields callers display; a null input gives null, which manual callbacks
     * receive when no data came back.
     */
    private static UpgradeInfo toUpgradeInfo(RawUpgradeInfo raw) {
        if (raw == null) {
            return null;
        }
        UpgradeInfo info = new UpgradeInfo();
        info.setApkUrl(raw.apkUrl);
        info.setTitle(raw.title);
        info.setContent(raw.newFeature);
        info.setVersionName(raw.newVersion);
        info.setBuildNo(raw.newBuildNo);
        info.setType(raw.type);
        info.setNoticeInterval(raw.noticeInterval);
        info.setOnlyWifi(raw.onlyWifi);
        return info;
    }
}
