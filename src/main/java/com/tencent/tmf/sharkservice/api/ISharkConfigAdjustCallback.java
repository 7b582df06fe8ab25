package com.tencent.tmf.sharkservice.api;

import com.tencent.tmf.base.api.shark.TMFSharkConfigInfo;

/**
 * set the SharkConfig callback
 */

public interface ISharkConfigAdjustCallback {
    /**
     * adjust the shark config param.
     *
     * @param config TMFSharkConfigInfo -- the config to be filled
     */
    void onAdjust(TMFSharkConfigInfo config);
}
