/*
 * Jce response message carrying one int result at tag 0.
 */
package com.tencent.tmf.report.protocol;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class SCReportPhaseResult extends JceStruct {

    /**
     * Starts at -1, and readFrom passes this value as the default, so a response without tag 0
     * leaves result at -1.
     */
    public int result = -1;

    public SCReportPhaseResult() {
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        this.result = jceInputStream.read(this.result, 0, false);
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.result, 0);
    }

    public SCReportPhaseResult(int result) {
        this.result = result;
    }
}
