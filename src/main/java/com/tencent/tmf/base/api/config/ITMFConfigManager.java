package com.tencent.tmf.base.api.config;

import org.json.JSONObject;

/**
 * description: defined some apis for ConfigManager
 */
public interface ITMFConfigManager {

    /**
     * @return appkey
     */
    String getAppKey();

    /**
     * get all data
     */
    JSONObject getAllConfig();

    /**
     * get special comp config data
     */
    JSONObject getComponentConfig(String alias);

    /**
     *
     * @return customId
     */
    String getCustomId();

    /**
     * @return envId
     */
    String getEnvId();

    /**
     * @return productId
     */
    int getProductId();

    /**
     *
     * @return isvalid
     */
    boolean isValid();

}
