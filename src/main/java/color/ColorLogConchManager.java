/*
 * Receives server-pushed conch commands for color logging and routes them: one command id updates
 * and persists the logging switch, another starts a log upload. init must run first. It stores the
 * ColorLogConfig and IShark, builds the conch service once, and registers one shared listener for
 * ids 6380 and 6383. The listener parses each push's arguments, acts on them, and reports a result
 * back through the same conch service. The manager is a process-wide singleton held by a lazily
 * loaded holder class.
 */
package color;

import Protocol.MConch.NewCommonConchArgs;

import android.content.Context;

import com.tencent.tmf.base.api.log.L;
import com.tencent.tmf.colorlog.api.ColorLogConfig;
import com.tencent.tmf.conch.api.ConchConfig;
import com.tencent.tmf.conch.api.ConchService;
import com.tencent.tmf.conch.api.IConchService;
import com.tencent.tmf.shark.api.IShark;

public class ColorLogConchManager {

    /**
     * Created on the first init call and then reused; init skips listener registration while it is
     * still null.
     */
    private IConchService conchService;
    private IConchService.IConchPushListener conchPushListener;
    private ColorLogConfig config;
    private IShark shark;

    private ColorLogConchManager() {
    }

    public static ColorLogConchManager getInstance() {
        return ColorLogConchManagerHolder.instance;
    }

    /**
     * Builds the one listener shared by both registered ids. Pushes with cmdId 1701 are logged and
     * dropped without any result being reported.
     */
    private void initConchPushListener() {
        conchPushListener = new IConchService.IConchPushListener() {
            @Override
            public void onRecvPush(IConchService.ConchPushInfo conchPushInfo) {
                L.info("onRecvPush");
                if (conchPushInfo == null || conchPushInfo.mConch == null) {
                    L.warn("onRecvPush conchPushInfo == null");
                    return;
                }
                L.info("onRecvPush conchPushInfo.mConch.cmdId=" + conchPushInfo.mConch.cmdId);
                if (conchPushInfo.mConch.cmdId == 1701) {
                    L.warn("receive revoke color log conch, do nothing, taskId=" + conchPushInfo.mTaskId);
                    return;
                }
                try {
                    // Parses the payload before branching, so a malformed payload throws here and
                    // lands in the catch, and no result is reported.
                    NewCommonConchArgs conchArgs = ConchService.getJceStruct(conchPushInfo, new NewCommonConchArgs(), false);
                    if (conchPushInfo.mConch.cmdId == 6380) {
                        if (conchPushInfo.mConch.time != null) {
                            // Here config is the new local, so the stored ColorLogConfig has to be
                            // reached through the outer instance. A push without a time block
                            // changes nothing but is still reported below.
                            ColorLogConchConfig config = ColorLogConchConfig.create(ColorLogConchManager.this.config, conchArgs, conchPushInfo.mConch.time.validEndTime);
                            // Applies the new switch to the live logger at once, then persists it
                            // so a later ColorLogFileManager can restore it while the stored
                            // expiry is still ahead.
                            ColorLog.logConfig.setServerLogEnabled(config.isOpenLog());
                            ColorLogConfigStore.getInstance().saveConfig(config);
                        }
                    } else if (conchPushInfo.mConch.cmdId == 6383) {
                        // The push task id becomes the upload task id, which lets ColorLogUploader
                        // report each uploaded file URL back for this task. The null callback
                        // means nothing hears the per-file results.
                        ColorLogUploader.getInstance().uploadByConfig(shark, ColorLogUploadConfig.fromConchArgs(conchPushInfo.mTaskId, conchArgs), null);
                    }
                    // Reached for both handled ids. The upload is only queued on the uploader's
                    // thread by this point, so this report does not wait for it to finish.
                    conchService.reportConchResult(
                            conchPushInfo.mTaskId,
                            conchPushInfo.mTaskSeqno,
                            conchPushInfo.mConch.cmdId,
                            conchPushInfo.mConch.conchSeqno,
                            3,
                            1);
                } catch (Throwable e) {
                    L.warn("onRecvPush Throwable:" + e.toString());
                    e.printStackTrace();
                }
            }
        };
    }

    /**
     * Can be called again: the service and listener are kept, but config and shark are replaced
     * and both ids are registered again on each call. config must be non-null, because its context
     * is read when the service is first built.
     */
    public void init(ColorLogConfig config, IShark shark) {
        this.config = config;
        this.shark = shark;
        if (conchService == null) {
            createConchService(this.config.getContext(), shark);
        }
        if (conchService != null) {
            if (conchPushListener == null) {
                initConchPushListener();
            }
            L.info("registerConchPush id=6380,6383");
            conchService.registerConchPush(6380, conchPushListener);
            conchService.registerConchPush(6383, conchPushListener);
        }
    }

    private void createConchService(Context context, IShark shark) {
        final ConchConfig conchConfig = ConchConfig.builder(context)
                .setIShark(shark)
                .build();
        conchService = ConchService.with(conchConfig);
    }

    private static class ColorLogConchManagerHolder {

        /**
         * The JVM creates this instance on the first getInstance call, and class initialization
         * ensures it is created only once across threads.
         */
        private static final ColorLogConchManager instance = new ColorLogConchManager();
    }
}
