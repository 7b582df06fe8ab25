package upgrade;

import com.tencent.tmf.upgrade.api.IUpgradeRequester;

/**
 * The upgrade task a reported stage belongs to: the identifiers of the RawUpgradeInfo it came
 * with.
 */
public class UpgradeReportInfo extends IUpgradeRequester.RawUpgradeInfo {

    public long getPushId() {
        return this.pushId;
    }

    public String getTraceId() {
        return this.traceId;
    }
}
