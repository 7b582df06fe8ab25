/*
 * Gets upgrade information through an IConchService, plus one direct shark request.
 * checkUpgradeInfoValid asks the server whether a task number is still current. pullUpgrade stores
 * the caller's callback, sets awaitingPull and asks the service to pull conch 200. The answer
 * arrives through conchPushListener, which also receives unsolicited pushes. That listener uses
 * awaitingPull to send a conch either to the pending pull's resultCallback or to pushListener.
 * Whichever of pullUpgrade or registerUpgradePush runs first builds the service.
 */
package upgrade;

import Protocol.MConch.Conch;
import Protocol.MConch.SoftUpdateInfo;
import Protocol.MConch.TipsInfo;
import Protocol.MMGR.CSDCheckData;
import Protocol.MMGR.SCDCheckRes;

import com.qq.taf.jce.JceStruct;
import com.tencent.tmf.conch.api.ConchConfig;
import com.tencent.tmf.conch.api.ConchService;
import com.tencent.tmf.conch.api.IConchService;
import com.tencent.tmf.shark.api.JceStructUtil;
import com.tencent.tmf.shark.api.IShark;
import com.tencent.tmf.shark.api.ISharkCallBack;
import com.tencent.tmf.upgrade.api.IUpgradeRequester;
import com.tencent.tmf.conch.impl.log.L;
import com.tencent.tmf.upgrade.utils.ContextHelper;
import com.tencent.tmf.upgrade.utils.SharkRegistry;

public class ConchUpgradeRequester implements IUpgradeRequester {
    /**
     * Callback of the latest pullUpgrade; it stays set after being answered and is replaced by the
     * next pull.
     */
    private IUpgradeResultCallback resultCallback;
    /**
     * Set only by the first registerUpgradePush call; listeners passed later are ignored.
     */
    private IUpgradePushListener pushListener;
    /**
     * True from pullUpgrade until the next push reaches conchPushListener, which clears it
     * whatever the push holds.
     */
    private boolean awaitingPull;
    private IConchService conchService;

    @Override
    public void checkUpgradeInfoValid(long taskId, IUpgradeDCheckCallback callback) {
        L.info("DoubleCheck TaskNo : " + taskId);
        // A task number of 0 is answered with result 0 at once, without any request; with no shark
        // registered the answer is 2.
        if (taskId == 0) {
            callback.onResult(0);
            return;
        }
        IShark shark = SharkRegistry.getShark();
        if (shark == null) {
            callback.onResult(2);
            return;
        }
        L.info("checkUpdateTipIsRunning sendShark to Check");
        final CSDCheckData req = new CSDCheckData();
        req.taskNo = taskId;
        // Sends command 3150 for the task number and decodes the answer into the SCDCheckRes
        // passed here.
        shark.sendShark(3150, req, new SCDCheckRes(), 0, new ISharkCallBack() {
            @Override
            public void onFinish(int seqNo, int cmdId, int retCode, int dataRetCode, JceStruct jceReq) {
                L.info("DoubleCheck : " + seqNo + "|" + cmdId + "|" + retCode + "|" + dataRetCode);
                // Only a zero transport code with cmdId 13150 counts as an answer; despite its
                // name, jceReq holds the decoded response, and a failing cast ends in the catch
                // with result 2.
                if (retCode == 0 && cmdId == 13150) {
                    try {
                        SCDCheckRes doubleCheckRes = (SCDCheckRes) jceReq;
                        L.info("DoubleCheck : " + doubleCheckRes.retCode + "|" + doubleCheckRes.res);
                        // A zero retCode passes res through, 0 as result 0 and 1 as result 1; a
                        // non-zero retCode gives 2.
                        if (doubleCheckRes.retCode == 0) {
                            if (doubleCheckRes.res == 0) {
                                callback.onResult(0);
                            } else if (doubleCheckRes.res == 1) {
                                callback.onResult(1);
                            }
                        } else {
                            callback.onResult(2);
                        }
                    } catch (Exception ex) {
                        callback.onResult(2);
                        ex.printStackTrace();
                    }
                } else {
                    callback.onResult(2);
                }

            }
        });

    }

    @Override
    public void pullUpgrade(IUpgradeResultCallback callback) {
        L.info("upgrade manualCheck no local UpgradeInfo, need pullConch");
        // Without a shark the pull fails at once with result 2 and null info, and the callback is
        // never stored.
        if (SharkRegistry.getShark() == null) {
            callback.onResult(2, null);
            return;
        }
        this.resultCallback = callback;
        // The push listener is registered here only when this call creates the service; if
        // registerUpgradePush created it, that registration already carries the pull answer.
        if (conchService == null) {
            conchService = ConchService.with(ConchConfig.builder(ContextHelper.getAppContext())
                    .setIShark(SharkRegistry.getShark()).build());
            conchService.registerConchPush(200, conchPushListener);
        }
        L.info("upgrade pullConch");
        // Set before pullConch, so an answer delivered during or after that call is routed to
        // resultCallback.
        awaitingPull = true;
        conchService.pullConch(200);
    }

    @Override
    public void registerUpgradePush(IUpgradePushListener listener) {
        L.info("upgrade registerUpgradeCheck");
        if (this.pushListener == null) {
            this.pushListener = listener;
        }
        if (conchService == null) {
            conchService = ConchService.with(ConchConfig.builder(ContextHelper.getAppContext())
                    .setIShark(SharkRegistry.getShark()).build());
        }
        L.info("upgrade registerConchPush");
        conchService.registerConchPush(200, conchPushListener);
    }

    public IConchService.IConchPushListener conchPushListener = new IConchService.IConchPushListener() {

        @Override
        public void onRecvPush(IConchService.ConchPushInfo conchPushInfo) {
            L.info("upgrade onRecvPush");
            // The flag is taken before any callback runs, so a pull that the callback starts at
            // once keeps its own flag.
            boolean pulled = awaitingPull;
            awaitingPull = false;
            // mErrorCode is read through this, so it is a member of the listener type, not of the
            // requester.
            if (conchPushInfo == null || conchPushInfo.mConch == null) {
                L.error("upgrade fail for conch null: " + this.mErrorCode);
                if (pulled && resultCallback != null) {
                    resultCallback.onResult(2, null);
                }
            } else {
                // 200: ECID_SoftUpdate
                if (conchPushInfo.mConch.cmdId == 200) {
                    L.info("mConchListener onRecvPush ECID_SoftUpdate, mErrorCode:" + this.mErrorCode);
                    // Error code -2 and any other non-zero code fail a pending pull with result 2
                    // and are dropped for plain pushes; only code 0 builds upgrade info.
                    if (mErrorCode == -2) {
                        if (pulled && resultCallback != null) {
                            resultCallback.onResult(2, null);
                        }
                    } else if (mErrorCode == 0) {
                        RawUpgradeInfo rawUpgradeInfo = convertToRawInfo(conchPushInfo);
                        // The same info goes to the pull callback when a pull was waiting and to
                        // the push listener otherwise; it is null if conversion failed.
                        if (pulled) {
                            if (resultCallback != null) {
                                resultCallback.onResult(1, rawUpgradeInfo);
                            }
                        } else {
                            if (pushListener != null) {
                                pushListener.onUpgrade(rawUpgradeInfo);
                            }
                        }
                    } else {
                        L.info("upgrade fail for conch errorCode: " + mErrorCode);
                        if (pulled && resultCallback != null) {
                            resultCallback.onResult(2, null);
                        }
                    }
                }
            }
        }
    };

    /**
     * Copies the push envelope fields, the conch header and tips, and the SoftUpdateInfo decoded
     * from the conch params into a RawUpgradeInfo; returns null when the conch is missing, when
     * decoding yields null, or when any field access throws.
     */
    private RawUpgradeInfo convertToRawInfo(IConchService.ConchPushInfo conchPushInfo) {
        L.info("convert2RawUpgradeInfo");
        if (conchPushInfo == null || conchPushInfo.mConch == null) {
            L.info("conchPushInfo == null || conchPushInfo.mConch == null");
            return null;
        }
        L.info(
                "mTaskId:" + conchPushInfo.mTaskId + "mTaskSeqno:" + conchPushInfo.mTaskSeqno + "cmdId:" + conchPushInfo.mConch.cmdId);
        final SoftUpdateInfo softUpdateInfo = JceStructUtil
                .getJceStruct(conchPushInfo.mConch.params, new SoftUpdateInfo(), false);
        if (softUpdateInfo == null) {
            L.info("softUpdateInfo == null");
            return null;
        }
        try {
            RawUpgradeInfo rawUpgradeInfo = new RawUpgradeInfo();
            rawUpgradeInfo.taskId = conchPushInfo.mTaskId;
            rawUpgradeInfo.traceId = conchPushInfo.mTraceId;
            rawUpgradeInfo.taskSeqNo = conchPushInfo.mTaskSeqno;
            Conch conch = conchPushInfo.mConch;
            rawUpgradeInfo.cmdId = conch.cmdId;
            rawUpgradeInfo.conchSeqNo = conch.conchSeqno;
            // A null time or tips struct throws here or below and ends in the catch, which gives
            // null.
            rawUpgradeInfo.expireTime = conch.time.validEndTime;

            TipsInfo tips = conch.tips;
            rawUpgradeInfo.title = tips.title;
            // A tips type of 1 becomes type 4; every other value becomes 3.
            rawUpgradeInfo.type = tips.type == 1 ? 4 : 3;
            rawUpgradeInfo.askType = tips.askType;

            rawUpgradeInfo.apkUrl = softUpdateInfo.url;
            rawUpgradeInfo.newFeature = softUpdateInfo.newFeature;
            // Joins the three version parts with dots; for example, pversion 3, cversion 2 and
            // hotfix 1 give "3.2.1".
            rawUpgradeInfo.newVersion =
                    softUpdateInfo.newVersion.pversion + "." + softUpdateInfo.newVersion.cversion + "."
                            + softUpdateInfo.newVersion.hotfix;
            rawUpgradeInfo.newVersionCode = softUpdateInfo.newVersionCode;
            rawUpgradeInfo.newBuildNo = softUpdateInfo.newBuildno;
            rawUpgradeInfo.newPkgSize = softUpdateInfo.newPkgSize;
            rawUpgradeInfo.noticeInterval = softUpdateInfo.noticeInterval;

            return rawUpgradeInfo;
        } catch (Throwable ex) {
            L.error("convert2RawUpgradeInfo exception, rawUpgradeInfo is null");
            return null;
        }

    }
}
