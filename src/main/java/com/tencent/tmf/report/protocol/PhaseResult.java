/*
 * One phase-report entry encoded with Jce as seven optional fields at tags 0 to 6, read and
 * written in tag order. For the numeric fields and extraList, readFrom passes the field's current
 * value as the default. A field missing from the stream therefore keeps what the object already
 * held, which for a new instance is its initializer, such as 0.
 */
package com.tencent.tmf.report.protocol;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class PhaseResult extends JceStruct {
    /**
     * Template that tells the Jce reader extraList holds strings. The static block fills it with
     * one empty string.
     */
    static ArrayList<String> cache_extraList;
    public String taskId = "";

    public int cmd = 0;

    public int phase = 0;

    public int result = 0;

    public long pushId = 0;

    public ArrayList<String> extraList = null;

    public long taskSeqno = 0;

    public PhaseResult() {
    }

    static {
        cache_extraList = new ArrayList<>();
        cache_extraList.add("");
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {

        this.taskId = jceInputStream.readString(0, false);

        this.cmd = jceInputStream.read(this.cmd, 1, false);

        this.phase = jceInputStream.read(this.phase, 2, false);

        this.result = jceInputStream.read(this.result, 3, false);

        this.pushId = jceInputStream.read(this.pushId, 4, false);

        this.extraList = (ArrayList<String>) jceInputStream.read(cache_extraList, 5, false);

        this.taskSeqno = jceInputStream.read(this.taskSeqno, 6, false);

    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {

        // A null taskId or extraList is left out of the output instead of being written, which the
        // optional tags allow. The numeric fields are written every time.
        if (this.taskId != null) {
            jceOutputStream.write(this.taskId, 0);
        }

        jceOutputStream.write(this.cmd, 1);

        jceOutputStream.write(this.phase, 2);

        jceOutputStream.write(this.result, 3);

        jceOutputStream.write(this.pushId, 4);

        if (this.extraList != null) {
            jceOutputStream.write(this.extraList, 5);
        }

        jceOutputStream.write(this.taskSeqno, 6);

    }

    /**
     * Keeps the caller's list itself, not a copy, so later changes to it show up in what writeTo
     * encodes.
     */
    public PhaseResult(String taskId, int cmd, int phase, int result, long pushId, ArrayList<String> extraList, long taskSeqno) {
        this.taskId = taskId;
        this.cmd = cmd;
        this.phase = phase;
        this.result = result;
        this.pushId = pushId;
        this.extraList = extraList;
        this.taskSeqno = taskSeqno;
    }
}
