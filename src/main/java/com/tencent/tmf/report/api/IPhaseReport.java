/*
 * Declares the reporting contract: phase results go in either as a list of PhaseResult records or
 * as one file outcome, and each form has an overload that also takes a SharkExtra.
 */
package com.tencent.tmf.report.api;

import com.tencent.tmf.report.protocol.PhaseResult;
import com.tencent.tmf.shark.api.SharkExtra;

import java.util.List;

public interface IPhaseReport {
    void report(List<PhaseResult> reportPhaseResultList);

    void report(List<PhaseResult> reportPhaseResultList, SharkExtra sharkExtra);

    void report(String fileUrl, int businessId, int networkType, int reportType, int reportResult, byte[] downloadKey);

    void report(String fileUrl, int businessId, int networkType, int reportType, int reportResult, byte[] downloadKey, long seqNo, SharkExtra sharkExtra);
}
