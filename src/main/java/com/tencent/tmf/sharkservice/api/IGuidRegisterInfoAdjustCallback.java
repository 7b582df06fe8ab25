package com.tencent.tmf.sharkservice.api;

import Protocol.MShark.CSRegist;

/**
 * register GUID info adjust callback
 */

public interface IGuidRegisterInfoAdjustCallback {

    /**
     * adjust guid register info param.
     *
     * @param reg CSRegist -- the reg info to be filled
     */
    void onAdjust(CSRegist reg);
}
