/*
 * Jce request message carrying a list of PhaseResult records at tag 0.
 */
package com.tencent.tmf.report.protocol;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class CSReportPhaseResult extends JceStruct {
    /**
     * Template that tells the Jce reader the element type of resultList. The static block fills it
     * with one default PhaseResult.
     */
    static ArrayList<PhaseResult> cache_resultList;

    public CSReportPhaseResult() {
    }

    static {
        cache_resultList = new ArrayList<>();
        PhaseResult phaseResult = new PhaseResult();
        cache_resultList.add(phaseResult);
    }

    public ArrayList<PhaseResult> resultList = null;

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        this.resultList = (ArrayList<PhaseResult>) jceInputStream.read(cache_resultList, 0, false);
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        // A null list writes nothing for tag 0, which the optional read in readFrom accepts.
        if (this.resultList != null) {
            jceOutputStream.write(this.resultList, 0);
        }
    }

    public CSReportPhaseResult(ArrayList<PhaseResult> resultList) {
        this.resultList = resultList;
    }
}
