/*
 * Named int result codes, held as static constants with no instance state. Values fall in bands
 * with gaps between them: 0 to 6, 31 to 40, 61 and 62, and 91 to 96. Because of the gaps, testing
 * a code against a range such as 0 to 40 would also accept unused values like 7 or 30.
 */
package com.tencent.tmf.report.protocol;

import java.io.Serializable;

public final class EPhaseResult implements Serializable {
    public static final int _EPR_Succ = 0;

    public static final int _EPR_Invalid = 1;

    public static final int _EPR_Expired = 2;

    public static final int _EPR_Params_Error = 3;

    public static final int _EPR_Check_Failed = 4;

    public static final int _EPR_Ignore = 5;

    public static final int _EPR_Exsist = 6;

    public static final int _EPR_download_Failed = 31;

    public static final int _EPR_Encrypt_Failed = 32;

    public static final int _EPR_Decrypt_Failed = 33;

    public static final int _EPR_Compress_Failed = 34;

    public static final int _EPR_Decompress_Failed = 35;

    public static final int _EPR_Patch_Merged_Failed = 36;

    public static final int _EPR_Wifi_Only = 37;

    public static final int _EPR_Md5_Check_Failed = 38;

    public static final int _EPR_Decompress_Out_Failed = 39;

    public static final int _EPR_Signature_Check_Failed = 40;
    /**
     * Cancel (62) is declared ahead of Failed (61). Declaration order has no effect, since each
     * value is given explicitly.
     */
    public static final int _EPR_Cancel = 62;

    public static final int _EPR_Failed = 61;

    public static final int _EPR_Publish_Failed = 91;

    public static final int _EPR_Publish_Delayed = 92;

    public static final int _EPR_Publish_Delayed_Failed = 93;

    public static final int _EPR_Publish_Delayed_Expired = 94;

    public static final int _EPR_Publish_Delayed_Success = 95;

    public static final int _EPR_Revoke = 96;

}
