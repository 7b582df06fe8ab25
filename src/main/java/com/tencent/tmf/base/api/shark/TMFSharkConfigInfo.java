package com.tencent.tmf.base.api.shark;

import com.tencent.tmf.core.api.storage.MigrateType2;
import com.tencent.tmf.shark.api.wrapper.SharkConfigInfo;
import com.tencent.tmf.sharkservice.api.IGuidRegisterInfoAdjustCallback;

/**
 * The shark settings plus what the TMF side adds for building the outlet and the instance. The
 * defaults match SharkFactory.Builder and TMFBaseConfig.
 */
public class TMFSharkConfigInfo extends SharkConfigInfo {
    public int buildNo;
    public String channel;
    public boolean enableTcp = true;
    public boolean isMasterShark = true;
    public boolean ipPassThrough = false;
    public IGuidRegisterInfoAdjustCallback guidRegisterInfoAdjustCallback;
    public MigrateType2 migrateType = MigrateType2.MigrateAll;
}
