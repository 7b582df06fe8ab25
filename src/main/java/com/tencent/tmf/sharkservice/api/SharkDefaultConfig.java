/*
 * Builds a TMFSharkConfigInfo from the "shark" section that an ITMFConfigManager returns, plus the
 * manager's custom and product ids. Keys missing from the JSON fall back to org.json defaults: an
 * empty string for text, 0 for numbers and false for the IPv6 flag. SharkService calls
 * getDefaultConfig first and then lets a callback overwrite the filled object.
 */
package com.tencent.tmf.sharkservice.api;

import com.tencent.tmf.base.api.config.ITMFConfigManager;
import com.tencent.tmf.base.api.shark.TMFSharkConfigInfo;

import org.json.JSONObject;

public class SharkDefaultConfig {

    public static final String CFG_COMP_SHARK = "shark";
    public static final String CFG_KEY_SHARK_S_ENC = "symEnc";
    public static final String CFG_KEY_SHARK_A_ENC = "asymEnc";
    public static final String CFG_KEY_SHARK_KEY_ID = "appKey";
    public static final String CFG_KEY_SHARK_R_KEY = "rkey";
    public static final String CFG_KEY_SHARK_S_KEY = "skey";
    public static final String CFG_KEY_SHARK_HTTP_URL = "httpUrl";
    public static final String CFG_KEY_SHARK_TCP_HOST = "tcpHost";
    public static final String CFG_KEY_SHARK_TCP_PORT = "tcpPort";
    public static final String CFG_KEY_SHARK_SUPPORT_V6 = "supportV6";
    public static final String CFG_KEY_SHARK_IPV4_REPORT_URL = "ipv4ReportUrl";

    /**
     * fill the shark config info with default values
     *
     * @param mgr ITMFConfigManager
     * @return TMFSharkConfigInfo
     */
    public static TMFSharkConfigInfo getDefaultConfig(ITMFConfigManager mgr) {
        // Every read below goes through this object, so the manager must return a section for
        // "shark". A missing key inside it only yields a default, not an error.
        JSONObject cfgJson = mgr.getComponentConfig(CFG_COMP_SHARK);
        TMFSharkConfigInfo config = new TMFSharkConfigInfo();

        config.keyId = cfgJson.optString(CFG_KEY_SHARK_KEY_ID);
        config.customId = mgr.getCustomId();
        config.productId = mgr.getProductId();
        config.asymmetricAlgorithm = cfgJson.optInt(CFG_KEY_SHARK_A_ENC);
        config.symmetricAlgorithm = cfgJson.optInt(CFG_KEY_SHARK_S_ENC);
        // The public key comes from one of two keys. A setting of 1 reads "skey"; any other value
        // reads "rkey", including a missing setting, which reads as 0.
        if (config.asymmetricAlgorithm == 1) {
            config.pubKey = cfgJson.optString(CFG_KEY_SHARK_S_KEY);
        } else {
            config.pubKey = cfgJson.optString(CFG_KEY_SHARK_R_KEY);
        }
        config.httpUrl = cfgJson.optString(CFG_KEY_SHARK_HTTP_URL);
        config.tcpHost = cfgJson.optString(CFG_KEY_SHARK_TCP_HOST);
        config.tcpPort = cfgJson.optInt(CFG_KEY_SHARK_TCP_PORT);

        config.supportIPv6 = cfgJson.optBoolean(CFG_KEY_SHARK_SUPPORT_V6, false);

        // With IPv6 enabled, the IPv6 host, port and URL copy the values just read; otherwise this
        // method does not set them.
        if (config.supportIPv6) {
            config.tcpHostIPv6 = config.tcpHost;
            config.tcpPortIPv6 = config.tcpPort;
            config.httpUrlIPv6 = config.httpUrl;
        }

        config.httpUrlForIPv4Report = cfgJson.optString(CFG_KEY_SHARK_IPV4_REPORT_URL);

        return config;
    }
}
