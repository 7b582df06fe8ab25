/*
 * Both constructors pass straight to ISharkOutlet; the second also takes a MigrateType.
 * onGetRealInfoOfGuid builds a new CSRegist on each call from the onGetLC, onGetChannel,
 * onGetBuildNo and onGetVersionName hooks. Other CSRegist fields keep their defaults.
 */
package com.tencent.tmf.shark.api.wrapper;

import Protocol.MShark.CSRegist;

import com.tencent.tmf.base.api.MigrateType;
import com.tencent.tmf.shark.api.ISharkOutlet;
import com.tencent.tmf.shark.api.SharkConfig;

/**
 * An outlet whose registration info is built from its own lc, channel, build number and version
 * name.
 */
public abstract class AbsSharkOutlet extends ISharkOutlet {

    public AbsSharkOutlet(String channel, SharkConfig sharkConfig, int storageSpace) {
        super(channel, sharkConfig, storageSpace);
    }

    public AbsSharkOutlet(String channel, SharkConfig sharkConfig, MigrateType migrateType, int storageSpace) {
        super(channel, sharkConfig, migrateType, storageSpace);
    }

    @Override
    public CSRegist onGetRealInfoOfGuid() {
        CSRegist info = new CSRegist();
        info.lc = onGetLC();
        info.channel = onGetChannel();
        info.buildNo = onGetBuildNo();
        info.version = onGetVersionName();
        return info;
    }
}
