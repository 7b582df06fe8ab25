/*
 * Reports an uploaded log file's URL and sequence number for a task to the server through IShark
 * command 5012. A failed report is queued on this reporter's own handler thread and sent again
 * once after three seconds. The resend passes noRetry, so it is never retried a second time. The
 * first non-null IShark passed in is kept and used for resends.
 */
package color;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import com.qq.taf.jce.JceStruct;
import com.tencent.tmf.base.api.log.L;
import com.tencent.tmf.base.protocol.CSReportLog;
import com.tencent.tmf.base.protocol.SCReportLog;
import com.tencent.tmf.shark.api.IShark;
import com.tencent.tmf.shark.api.ISharkCallBack;

public class ColorLogReporter {

    private IShark shark;
    private Handler handler;

    /**
     * Each reporter starts its own looper thread. Message what 1 carries the CSReportLog to
     * resend.
     */
    public ColorLogReporter() {
        HandlerThread thread = new HandlerThread("report_log_pull_result");
        thread.start();
        handler = new Handler(thread.getLooper(), new Handler.Callback() {
            @Override
            public boolean handleMessage(Message message) {
                if (message.what == 1) {
                    CSReportLog msg = (CSReportLog) message.obj;
                    if (msg != null) {
                        resendResult(msg.taskId, msg.fileUrl, msg.seqNum);
                    }
                }
                return true;
            }
        });
    }

    private void resendResult(final String taskId, final String url, final int seqNum) {
        // Uses the stored shark from the first reportUploadResult call, since the delayed message
        // carries no IShark.
        reportUploadResult(shark, taskId, url, seqNum, true);
    }

    public void reportUploadResult(IShark iShark, final String taskId, final String url, final int seqNum, boolean noRetry) {
        if (iShark == null) {
            L.error("shark service is null");
            return;
        }
        if (shark == null) {
            // Only the first non-null IShark is kept. Later calls send with their own argument but
            // do not replace the stored one.
            shark = iShark;
        }
        L.info("reportUploadLogResult, taskId:" + taskId + " fileUrl:" + url + " seqNum:" + seqNum);
        final CSReportLog csReportLog = new CSReportLog();
        csReportLog.taskId = taskId;
        csReportLog.fileUrl = url;
        csReportLog.seqNum = seqNum;

        iShark.sendShark(5012, csReportLog, new SCReportLog(), 0, new ISharkCallBack() {

            @Override
            public void onFinish(int seqno, int cmd, int returnCode, int dataRetCode, JceStruct response) {
                L.info("reportUploadLogResult onFinish, seqNo:" + seqno + "  cmdId:" + cmd + "  retCode:" + returnCode + "  dataRetCode:" + dataRetCode);
                // A transport error, a data error or a missing response counts as failure. A
                // success with an SCReportLog only logs its ret value.
                if (returnCode != 0 || dataRetCode != 0 || response == null) {
                    if (!noRetry) {
                        Message msg = handler.obtainMessage();
                        msg.what = 1;
                        msg.obj = csReportLog;
                        // The same request object is resent, so the taskId, URL and seqNum match
                        // the original.
                        handler.sendMessageDelayed(msg, 3000);
                    }
                } else if (response instanceof SCReportLog) {
                    SCReportLog scReportLog = (SCReportLog) response;
                    L.info("scReportLog.ret = " + scReportLog.ret);
                }
            }
        });
    }
}
