/*
 * Reads the public key from the colorlog component section returned by the config manager. The
 * section is fetched once in the constructor. getPubKey() returns an empty string when no section
 * exists, and optString returns an empty string when the pubKey entry is missing.
 */
package com.tencent.tmf.colorlog.api;

import com.tencent.tmf.base.api.config.ITMFConfigManager;

import org.json.JSONObject;

public class ColorLogDefaultConfig {
    public static final String CFG_COMP_COLOR_LOG = "colorlog";
    public static final String CFG_KEY_PUB_KEY = "pubKey";

    private static final String TAG = "ColorLog";
    private final JSONObject mCfgJson;

    public ColorLogDefaultConfig(ITMFConfigManager configManager) {
        mCfgJson = configManager.getComponentConfig(CFG_COMP_COLOR_LOG);
    }

    public static ColorLogDefaultConfig with(ITMFConfigManager configManager) {
        return new ColorLogDefaultConfig(configManager);
    }

    public String getPubKey() {
        return mCfgJson != null ? mCfgJson.optString(CFG_KEY_PUB_KEY) : "";
    }
}
