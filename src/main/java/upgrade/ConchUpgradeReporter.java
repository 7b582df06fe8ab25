/*
 * Reports upgrade progress through an IConchService. reportUpgradeStage turns one upgrade stage
 * number into a phase and a phase result using two switch tables. reportConchResult then sends
 * those values with the task identifiers taken from the UpgradeReportInfo. The service is built on
 * the first report and kept for later ones.
 */
package upgrade;

import com.tencent.tmf.conch.api.ConchConfig;
import com.tencent.tmf.conch.api.ConchService;
import com.tencent.tmf.conch.api.IConchService;
import com.tencent.tmf.upgrade.api.IUpgradeReporter;
import com.tencent.tmf.conch.impl.log.L;
import com.tencent.tmf.upgrade.utils.ContextHelper;
import com.tencent.tmf.upgrade.utils.SharkRegistry;

public class ConchUpgradeReporter implements IUpgradeReporter {

    /**
     * Built on first use from the app context and the shark held in SharkRegistry; later reports
     * reuse it even if the registry then holds a different shark.
     */
    private IConchService conchService;

    @Override
    public void reportUpgradeStage(UpgradeReportInfo info, int stage) {
        L.info("reportUpgrade info:" + info.toString() + ", Stage:" + stage);
        // For example, stage 3 maps to phase 6 with result 1, stage 5 maps to phase 6 with result
        // 2, and an unknown stage sends -1 for both.
        reportConchResult(info, toConchStage(stage), toConchResult(stage));
    }

    public void reportConchResult(UpgradeReportInfo info, int phase, int phaseResult) {
        long taskId = info.getTaskId();
        long taskSeqNo = info.getTaskSeqNo();
        int cmdId = info.getCmdId();
        int conchSeqno = info.getConchSeqNo();
        String traceId = info.getTraceId();
        if (conchService == null) {
            conchService = ConchService.with(ConchConfig.builder(ContextHelper.getAppContext())
                    .setIShark(SharkRegistry.getShark()).build());
        }
        conchService.reportConchResult(taskId, taskSeqNo, cmdId, conchSeqno, phase, phaseResult, traceId);
        L.info(taskId + "|" + taskSeqNo + "|" + cmdId + "|" + conchSeqno + "|" + phase + "|" + phaseResult);
    }

    /* 升级阶段 -> 海螺上报阶段 */
    private int toConchStage(int upgradeStrategyEngine) {
        // Stages 8 and 9 share phase 3 and differ only in the result that toConchResult gives
        // them.
        switch (upgradeStrategyEngine) {
            case 1:
                return 4;
            case 2:
                return 5;
            case 3:
            case 5:
                return 6;
            case 4:
            case 6:
                return 7;
            case 7:
                return 8;
            case 8:
            case 9:
                return 3;
            case 10:
                return 2;
            default:
                return -1;
        }
    }

    /* 升级阶段 -> 海螺上报结果 */
    private int toConchResult(int upgradeStrategyEngine) {
        switch (upgradeStrategyEngine) {
            case 1:
            case 2:
            case 3:
            case 4:
            case 7:
            case 8:
            case 10:
                return 1;
            case 5:
            case 6:
            case 9:
                return 2;
            default:
                return -1;
        }
    }
}
