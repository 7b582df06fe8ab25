/*
 * Reads the QAPM component section of the framework config and returns its app key or URL, giving
 * an empty string when the section is missing.
 */
package com.tencent.tmf.base.api.config;

import com.tencent.tmf.base.api.TMFBase;

import org.json.JSONObject;

/**
 * qapm config
 */
public class TMFQAPMDefaultConfig {
    /**
     * Component alias passed to the config manager to get the QAPM section.
     */
    public static final String CFG_COMP_QAPM = "qapm";
    public static final String CFG_KEY_URL = "url";
    public static final String CFG_KEY_APP_KEY = "appKey";

    /**
     * @return get appkey
     */
    public static String getAppKey() {
        final JSONObject componentConfig = TMFBase.getConfigManager().getComponentConfig(CFG_COMP_QAPM);
        if (componentConfig != null) {
            // optString yields an empty string when the key is absent, so callers get "" for a
            // missing key as well as a missing section.
            return componentConfig.optString(CFG_KEY_APP_KEY);
        }
        return "";
    }

    /**
     * @return get url
     */
    public static String getUrl() {
        final JSONObject componentConfig = TMFBase.getConfigManager().getComponentConfig(CFG_COMP_QAPM);
        if (componentConfig != null) {
            return componentConfig.optString(CFG_KEY_URL);
        }
        return "";
    }
}
