/*
 * Creates IReport instances through three static factories, each passing a Context and an IShark
 * to the private constructor. getInstance takes both from TMFBaseCompact, and the two with
 * overloads take them from a TMFBaseConfig or straight from the caller. The constructor keeps
 * neither argument, and every report overload has an empty body, so a call returns at once.
 */
package com.tencent.tmf.base.api.report;

import android.content.Context;

import com.tencent.tmf.base.api.TMFBase;
import com.tencent.tmf.base.api.TMFBaseConfig;
import com.tencent.tmf.base.api.compact.TMFBaseCompact;
import com.tencent.tmf.base.protocol.PhaseResult;
import com.tencent.tmf.shark.api.IShark;
import com.tencent.tmf.shark.api.SharkExtra;

import java.util.List;

public class ReportService implements IReport {
	public static ReportService getInstance() {
		Context ctx = TMFBaseCompact.getApplication();
		IShark shark = TMFBaseCompact.getShark();
		return new ReportService(ctx, shark);
	}
	
    /**
     * Throws only for a null config; the context always comes from TMFBase.getContext(), and the
     * shark from the config even when that shark is null.
     */
    public static ReportService with(TMFBaseConfig config) {
        if (config == null) {
            throw new RuntimeException("ReportConfig can not be null");
        }
        return new ReportService(TMFBase.getContext(), config.getShark());
	}
	
	/**
	 * Only a null shark is rejected; a null ctx is passed on unchecked.
	 */
	public static ReportService with(Context ctx, IShark shark) {
		if (shark == null) {
			throw new RuntimeException("ReportConfig can not be null");
		}
		return new ReportService(ctx, shark);
	}

	private ReportService(Context ctx, IShark shark) {
	}

	@Override
	public void report(List<PhaseResult> phaseResultList) {
	}
	
	@Override
	public void report(List<PhaseResult> phaseResultList, SharkExtra sharkExtra) {
	}

	@Override
	public void report(long serial, int reqID, int retryCount, int machineCount, byte[] stack) {
	}

	@Override
	public void report(long serial, int reqID, int retryCount, int machineCount, byte[] stack, long timestamp,
			SharkExtra extra) {
	}
}
