/*
 * Wraps a PhaseReportImpl built from a Context and an IShark and hands reports on to it. Instances
 * come from createService, which makes a new one on every call, or from getDefaultInstance, which
 * lazily builds one process-wide instance from the application and shark held by TMFBaseCompact.
 * The SharkExtra overloads pass all their arguments to the delegate.
 */
package com.tencent.tmf.report.api;

import android.content.Context;

import com.tencent.tmf.base.api.compact.TMFBaseCompact;
import com.tencent.tmf.report.core.PhaseReportImpl;
import com.tencent.tmf.report.protocol.PhaseResult;
import com.tencent.tmf.shark.api.IShark;
import com.tencent.tmf.shark.api.SharkExtra;

import java.util.List;

public class PhaseReportService implements IPhaseReport {
    /**
     * Cached by getDefaultInstance and null until that method is first called.
     */
    private static PhaseReportService defaultInstance;

    private IPhaseReport mReportServiceImpl;

    public static PhaseReportService createService(Context context, IShark shark) {
        return new PhaseReportService(context, shark);
    }

    /**
     * Synchronized on the class so two threads making the first call cannot each build an
     * instance; every later call returns the cached one.
     */
    public static synchronized PhaseReportService getDefaultInstance() {
        if (defaultInstance == null) {
            defaultInstance = new PhaseReportService(TMFBaseCompact.getApplication(), TMFBaseCompact.getShark());
        }
        return defaultInstance;
    }

    public PhaseReportService(Context context, IShark shark) {
        // Each service builds its own delegate, so two services from createService never share a
        // PhaseReportImpl.
        this.mReportServiceImpl = new PhaseReportImpl(context, shark);
    }

    @Override
    public void report(List<PhaseResult> reportPhaseResultList) {

    }

    @Override
    public void report(List<PhaseResult> reportPhaseResultList, SharkExtra sharkExtra) {
        if (mReportServiceImpl != null) {
            mReportServiceImpl.report(reportPhaseResultList, sharkExtra);
        }
    }

    @Override
    public void report(String fileUrl, int businessId, int networkType, int reportType, int reportResult, byte[] downloadKey) {

    }

    @Override
    public void report(String fileUrl, int businessId, int networkType, int reportType, int reportResult, byte[] downloadKey, long seqNo, SharkExtra sharkExtra) {
        if (mReportServiceImpl != null) {
            mReportServiceImpl.report(fileUrl, businessId, networkType, reportType, reportResult, downloadKey, seqNo, sharkExtra);
        }
    }
}
