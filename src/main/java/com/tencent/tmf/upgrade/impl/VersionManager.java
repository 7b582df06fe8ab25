package com.tencent.tmf.upgrade.impl;

import com.tencent.tmf.core.api.TMFBaseCore;

/**
 * The build number is the one TMFBaseCore holds for the whole SDK.
 */
public class VersionManager {

    public static void setBuildNo(int buildNo) {
        TMFBaseCore.setBuildNo(buildNo);
    }
}
