/*
 * Starts a shark instance. It builds the default config from the config manager, lets an optional
 * callback change that object in place, then passes it with the app key and log to
 * SharkInitializer.createShark and returns the result.
 */
package com.tencent.tmf.sharkservice.api;

import android.content.Context;

import color.SharkInitializer;

import com.tencent.tmf.base.api.config.ITMFConfigManager;
import com.tencent.tmf.base.api.shark.TMFSharkConfigInfo;
import com.tencent.tmf.shark.api.ILog;
import com.tencent.tmf.shark.api.IShark;

public class SharkService {

    public static IShark startSharkWith(Context context, final ITMFConfigManager mgr, final String appKey,
                                        ISharkConfigAdjustCallback callback, ILog log) {
        TMFSharkConfigInfo config = SharkDefaultConfig.getDefaultConfig(mgr);
        if (callback != null) {
            callback.onAdjust(config);
        }
        return SharkInitializer.createShark(context, config, appKey, log);
    }

}
