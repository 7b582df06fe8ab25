/*
 * Reports an upgrade stage as one PhaseResult through the default PhaseReportService. The stage
 * number is first mapped to a phase and a result code. The report also carries the task, push and
 * trace identifiers from the UpgradeReportInfo.
 */
package upgrade;

import com.tencent.tmf.report.api.PhaseReportService;
import com.tencent.tmf.report.protocol.PhaseResult;
import com.tencent.tmf.shark.api.SharkExtra;
import com.tencent.tmf.upgrade.api.IUpgradeReporter;
import com.tencent.tmf.conch.impl.log.L;

import java.util.ArrayList;

public class ReportStageReporter implements IUpgradeReporter {
    PhaseReportService reportService = PhaseReportService.getDefaultInstance();

    @Override
    public void reportUpgradeStage(UpgradeReportInfo info, int strategy) {
        int phase = toPhase(strategy);
        int result = toPhaseResult(strategy);
        L.info("reportUpgrade info:" + info.toString() + ", phase:" + phase + " phaseResult:" + result);
        PhaseResult report = new PhaseResult();
        report.cmd = info.getCmdId();
        // The numeric task id is sent as its decimal string.
        report.taskId = String.valueOf(info.getTaskId());
        report.taskSeqno = info.getTaskSeqNo();
        report.pushId = info.getPushId();
        report.phase = phase;
        report.result = result;

        ArrayList<PhaseResult> list = new ArrayList<>();
        list.add(report);
        // The trace id travels in the SharkExtra, not in the PhaseResult.
        SharkExtra extra = new SharkExtra().putTraceId(info.traceId);
        reportService.report(list, extra);
    }

    /* 升级阶段 -> 上报阶段 */
    private int toPhase(int upgradeStrategyEngine) {
        switch (upgradeStrategyEngine) {
            case 1:
            case 2:
                return 6;

            case 3:
            case 4:
            case 5:
            case 6:
                return 7;

            case 7:
            case 8:
            case 9:
                return 3;

            case 10:
                return 10;

            case 11:
            case 12:
                return 12;

            case 13:
                return 2;
            default:
                // Unlisted stages pass through unchanged, so stage 14 reports phase 14, while
                // toPhaseResult gives them -1.
                return upgradeStrategyEngine;
        }
    }

    /* 升级阶段 -> 上报结果 */
    private int toPhaseResult(int upgradeStrategyEngine) {
        // For example, stage 9 reports phase 3 with result 31, and stages 5 and 6 report phase 7
        // with result 62.
        switch (upgradeStrategyEngine) {
            case 1:
            case 2:
            case 3:
            case 4:
            case 7:
            case 8:
            case 10:
            case 12:
            case 13:
                return 0;

            case 5:
            case 6:
                return 62;

            case 9:
                return 31;

            default:
                return -1;
        }
    }
}
