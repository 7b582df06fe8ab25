package com.tencent.tmf.conch.api;

import com.qq.taf.jce.JceStruct;
import com.tencent.tmf.shark.api.JceStructUtil;

import conch.ConchService2;

/**
 * Static entry to the conch service; the service itself is the process-wide ConchService2.
 */
public class ConchService {

    public static IConchService with(ConchConfig config) {
        return ConchService2.getInstance(config);
    }

    /**
     * Decodes the params of the pushed conch into jceStruct, or returns null when they cannot be
     * read.
     */
    public static <T extends JceStruct> T getJceStruct(IConchService.ConchPushInfo pushInfo, T jceStruct, boolean newJce) {
        return JceStructUtil.getJceStruct(pushInfo.mConch.params, jceStruct, newJce);
    }
}
