package com.tencent.tmf.base.api.sdk;

import org.json.JSONObject;

/**
 * 提供SDK信息的监听接口.
 *
 */
public interface ISdkInfoListener {
    /**
     * SDK名称
     */
    public String sdkName();

    /**
     * SDK版本
     */
    public String sdkVersion();

    /**
     * SDK模块名称
     */
    public String moduleName();

    /**
     * SDK的附加信息
     */
    public JSONObject sdkExtra();


}
