/*
 * Collects phase results, batches them per trace id and sends them to the server over shark,
 * keeping failed batches in a local database until a later send succeeds. The report methods only
 * wrap results in a PhaseBatch and post it to a handler running on a dedicated thread, so every
 * database query, insert and delete runs sequentially there. Before sending, the handler appends
 * all cached results stored under the same trace id; the shark callback then posts either a delete
 * of that trace id's cache on success or an insert of the batch's own results on failure.
 */
package com.tencent.tmf.report.core;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import com.qq.taf.jce.JceStruct;
import com.tencent.tmf.base.api.utils.ConvertUtil;
import com.tencent.tmf.base.api.utils.EmptyUtils;
import com.tencent.tmf.shark.api.JceStructUtil;
import com.tencent.tmf.report.api.IPhaseReport;
import com.tencent.tmf.report.core.db.dao.PhaseRecordDao;
import com.tencent.tmf.report.protocol.CSReportPhaseResult;
import com.tencent.tmf.report.protocol.PhaseResult;
import com.tencent.tmf.report.protocol.SCReportPhaseResult;
import com.tencent.tmf.shark.api.IShark;
import com.tencent.tmf.shark.api.ISharkCallbackEx;
import com.tencent.tmf.shark.api.SharkExtra;

import java.util.ArrayList;
import java.util.List;

public class PhaseReportImpl implements IPhaseReport {
    private IShark       shark;
    private Context      context;
    /**
     * Bound to the looper of the ReportHandler thread started in the constructor; both the report
     * methods and the shark callback route their work through it.
     */
    private Handler      handler;
    /**
     * Stores failed batches as rows keyed by trace id; it is only used from the handler thread.
     */
    private PhaseRecordDao reportRecord;

    /**
     * Runs on the handler thread and dispatches on msg.what: report sends a batch, add-cache
     * persists it after a failed send, and delete-cache drops a trace id's rows after a successful
     * one.
     */
    class MessageHandler extends Handler {
        public MessageHandler(Looper looper) {
            super(looper);
        }

        @Override public void handleMessage(Message msg) {
            ReportLogger.info("handleMessage: msg.what = " + msg.what);
            switch (msg.what) {
                case MSG_REPORT_PHASE_RESULTS: {
                    PhaseBatch dw = (PhaseBatch) msg.obj;
                    // A batch missing its object, result list or trace id is dropped with a log
                    // line and is neither sent nor cached.
                    if (dw == null) {
                        ReportLogger.info("handleMessage: msg.obj = null");
                        return;
                    }
                    if (dw.phaseResults == null) {
                        ReportLogger.info("handleMessage: dataWrapper.phaseResults = null");
                        return;
                    }
                    if (dw.traceId == null) {
                        ReportLogger.info("handleMessage: dataWrapper.traceId = null");
                        return;
                    }
                    ReportLogger.info("handleMessage: MSG_REPORT_PHASE_RESULTS ------------");
                    CSReportPhaseResult reportResults = null;
                    // An empty result list leaves reportResults null, so the case falls through to
                    // the return below without querying the cache or sending anything.
                    if (dw.phaseResults.size() > 0) {
                        reportResults = new CSReportPhaseResult();
                        // Copies the batch list so that appending cached results later does not
                        // alter dw.phaseResults, which the failure path caches on its own.
                        reportResults.resultList = new ArrayList<>(dw.phaseResults);
                    }
                    if (reportResults != null && reportResults.resultList != null) {
                        StringBuilder builder = new StringBuilder(reportResults.resultList.size());
                        for (PhaseResult result : reportResults.resultList) {
                            builder.append("taskId = " + result.taskId + "| cmd = " + result.cmd + "| phase = " + result.phase + "| result = " + result.result + "| pushId = " + result.pushId + "| traceId = " + dw.traceId + "\n");
                        }
                        ReportLogger.info("handleMessage: reportResults = " + builder.toString());
                        IShark sharkNetService = getShark();
                        if (sharkNetService == null) {
                            ReportLogger.info("handleMessage: sharkNetService = null");
                            return;
                        }
                        List<CSReportPhaseResult> cacheRecords = null;
                        try {
                            // A failed query is logged and treated as having no cache, so the
                            // current results are still sent.
                            cacheRecords = reportRecord.queryByTraceId(dw.traceId);
                        } catch (Exception e) {
                            ReportLogger.error("handleMessage: db query cache err", e);
                        }
                        // Example: a batch of 2 results plus cached rows holding 3 and 1 results
                        // for the same trace id gives currentSize 2, cacheSize 4 and a request
                        // carrying 6 results.
                        int currentSize = reportResults.resultList.size();
                        int cacheSize = 0;
                        if (cacheRecords != null) {
                            for (CSReportPhaseResult record : cacheRecords) {
                                reportResults.resultList.addAll(record.resultList);
                                cacheSize += record.resultList.size();
                            }
                        }
                        ReportLogger.info("handleMessage: currentSize = " + currentSize + "| cacheSize = " + cacheSize);
                        ReportLogger.info("handleMessage: reportResults.resultList.size = " + reportResults.resultList.size());
                        ReportLogger.info("handleMessage: send shark start");
                        // The callback only posts messages back to the handler, so whichever
                        // thread it runs on, the database changes happen on the handler thread in
                        // order with later cache queries.
                        sharkNetService.sendSharkEx(3411, reportResults, new SCReportPhaseResult(), 0, new ISharkCallbackEx() {
                            @Override
                            public void onFinish(int seqNo, int extraCode, int retCode, int dataRetCode, JceStruct jceStruct, SharkExtra extra) {
                                // An empty response caches only the batch's own results, so they
                                // are merged into the next report with the same trace id.
                                if (EmptyUtils.isEmpty(jceStruct)) {
                                    ReportLogger.info("sharkResponse: resp == null");
                                    handler.sendMessage(handler.obtainMessage(MSG_ADD_CACHE, dw));
                                    return;
                                }
                                SCReportPhaseResult resp = (SCReportPhaseResult) jceStruct;
                                ReportLogger.info("sharkResponse: seqNo = " + seqNo + "| retCode = " + retCode + "| dataRetCode = " + dataRetCode + "| resp = " + resp.result);
                                // Success needs both the shark return code and the response's own
                                // result to be zero; deleting by trace id then drops every cached
                                // row that was merged into this request.
                                if (retCode == 0 && resp.result == 0) {
                                    ReportLogger.info("sharkResponse: send shark success");
                                    handler.sendMessage(handler.obtainMessage(MSG_DELETE_CACHE, dw.traceId));
                                } else {
                                    // Caching only the new results keeps earlier cached rows for
                                    // this trace id from being stored twice, since those rows were
                                    // not deleted.
                                    ReportLogger.info("sharkResponse: send shark failure");
                                    handler.sendMessage(handler.obtainMessage(MSG_ADD_CACHE, dw));
                                }
                            }
                        }, 30000L, (new SharkExtra()).putTraceId(dw.traceId));
                        ReportLogger.info("handleMessage: send shark end");
                        return;
                    }
                }
                return;
                // Encodes the batch's results as a CSReportPhaseResult in JCE UTF-8 bytes and
                // stores them as a hex string with the current time in milliseconds and the trace
                // id; any error, including a missing batch, is only logged.
                case MSG_ADD_CACHE: {
                    try {
                        PhaseBatch dw = (PhaseBatch) msg.obj;
                        CSReportPhaseResult reportResults = new CSReportPhaseResult();
                        reportResults.resultList = new ArrayList<>(dw.phaseResults);
                        String time = String.valueOf(System.currentTimeMillis());
                        byte[] phaseResultsByte = JceStructUtil.jceStructToUTF8ByteArray(reportResults);
                        String phaseResults = ConvertUtil.bytesToHexString(phaseResultsByte);
                        boolean flag = reportRecord.insert(null, phaseResults, time, dw.traceId);
                        if (!flag) {
                            ReportLogger.error("ReportRecordTable inset record err");
                        } else {
                            ReportLogger.info("ReportRecordTable inset record success , add traceId = " + dw.traceId);
                        }
                    } catch (Exception e) {
                        ReportLogger.error("sharkResponse: db add record err", e);
                    }
                }
                return;
                // msg.obj is the trace id string posted after a successful send; a false return or
                // an exception is only logged.
                case MSG_DELETE_CACHE:
                    try {
                        String traceIds = (String) msg.obj;
                        boolean flag1 = reportRecord.deleteByTraceId(traceIds);
                        if (!flag1) {
                            ReportLogger.error("ReportRecordTable delete record err");
                        } else {
                            ReportLogger.info("ReportRecordTable delete record success ,delete traceId = " + traceIds);
                        }
                    } catch (Exception e) {
                        ReportLogger.error("sharkResponse: db delete cache err", e);
                    }
                    return;
            }
        }
    }

    /**
     * Message codes for MessageHandler; each case in handleMessage matches one of them.
     */
    private static final int MSG_ADD_CACHE            = 3;
    private static final int MSG_DELETE_CACHE         = 2;
    private static final int MSG_REPORT_PHASE_RESULTS = 0;
    /**
     * Starts a new ReportHandler thread for each instance and creates the DAO from the given
     * context.
     */
    public PhaseReportImpl(Context context, IShark shark) {
        HandlerThread ht = new HandlerThread("ReportHandler");
        ht.start();
        handler = new MessageHandler(ht.getLooper());
        this.context = context;
        this.shark = shark;
        if (reportRecord == null) {
            reportRecord = new PhaseRecordDao(context);
        }
    }

    @Override public void report(String taskId, int cmd, int phase, int seqNo, int result, byte[] extraData) {

    }

    /**
     * extra must be non-null because its trace id is read for logging and for the batch; the
     * single result becomes a one-element batch posted to the handler, so the call returns before
     * anything is sent.
     */
    @Override public void report(String taskId, int cmd, int phase, int taskSeqNo, int result, byte[] extraData, long pushId, SharkExtra extra) {
        ReportLogger.info(new StringBuilder().append("report: taskId = ").append(taskId)
            .append("| cmd = ").append(cmd)
            .append("| phase = ").append(phase)
            .append("| result = ").append(result)
            .append("| extraData = ").append(ConvertUtil.bytesToString(extraData))
            .append("| pushId = ").append(pushId)
            .append("| traceId = ").append(extra.getTraceId()).toString());
        PhaseResult phaseResult = new PhaseResult();
        phaseResult.taskId = taskId;
        phaseResult.cmd = cmd;
        phaseResult.phase = phase;
        phaseResult.result = result;
        phaseResult.taskSeqno = taskSeqNo;
        phaseResult.pushId = pushId;
        ArrayList<PhaseResult> list = new ArrayList<>();
        list.add(phaseResult);
        PhaseBatch dataWrapper = new PhaseBatch(list, extra.getTraceId());
        handler.sendMessage(handler.obtainMessage(MSG_REPORT_PHASE_RESULTS, dataWrapper));
    }

    public IShark getShark() {
        return shark;
    }

    /**
     * Logs each result, then posts a copy of the list as one batch under extra's trace id, so
     * later changes to the caller's list do not affect the queued batch; both arguments must be
     * non-null.
     */
    @Override public void report(List<PhaseResult> phaseResults, SharkExtra extra) {
        for (PhaseResult phaseResult : phaseResults) {
            ReportLogger.info(new StringBuilder().append("report: taskId = ").append(phaseResult.taskId)
                .append("| cmd = ").append(phaseResult.cmd)
                .append("| phase = ").append(phaseResult.phase)
                .append("| result = ").append(phaseResult.result)
                .append("| pushId = ").append(phaseResult.pushId)
                .append("| traceId = ").append(extra.getTraceId()).toString());
        }
        ArrayList<PhaseResult> list = new ArrayList<>(phaseResults);
        PhaseBatch dataWrapper = new PhaseBatch(list, extra.getTraceId());
        handler.sendMessage(handler.obtainMessage(MSG_REPORT_PHASE_RESULTS, dataWrapper));
    }

    @Override public void report(List<PhaseResult> phaseResults) {

    }

    /**
     * Pairs a list of results with the trace id under which they are sent, cached and deleted
     * together.
     */
    private static class PhaseBatch {
        private List<PhaseResult> phaseResults;
        private String traceId;

        public PhaseBatch(List<PhaseResult> phaseResults, String traceId) {
            this.phaseResults = phaseResults;
            this.traceId = traceId;
        }
    }
}
