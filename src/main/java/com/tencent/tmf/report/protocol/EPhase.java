/*
 * Named int codes, held as static constants with no instance state, so the class never needs to be
 * constructed. Codes 0 to 15 run without gaps. A second group runs from 101 to 104 and declares
 * 102 ahead of 101, which changes nothing because each value is written out.
 */
package com.tencent.tmf.report.protocol;

import java.io.Serializable;

public final class EPhase implements Serializable {
    public static final int _EP_None = 0;

    public static final int _EP_Sent = 1;

    public static final int _EP_Recv = 2;


    public static final int _EP_Download = 3;

    public static final int _EP_Apply = 4;

    public static final int _EP_PushRecv = 5;

    public static final int _EP_Show = 6;

    public static final int _EP_Click = 7;

    public static final int _EP_Clear = 8;

    public static final int _EP_Disabled = 9;

    public static final int _EP_Install = 10;

    public static final int _EP_MergeStarted = 11;

    public static final int _EP_MergeFinished = 12;

    public static final int _EP_Merge = 13;

    public static final int _EP_Execute = 14;

    public static final int _EP_Confirm = 15;

    public static final int _EP_Confirm_Install = 102;

    public static final int _EP_Show_Install = 101;

    public static final int _EP_Combine = 103;

    public static final int _EP_Business_Receive = 104;


}
