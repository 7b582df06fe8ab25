/*
 * A plain mutable holder for two scan-broadcast strings. Both start as null and are only stored
 * and returned, with no checking.
 */
package com.renrolio.aidiwms.bean;

/**
 * @description 终端数据实体累
 */
public class DeviceConfig {

    private String scanBroadcastName;
    private String scanBroadcastKey;

    public String getScanBroadcastName() {
        return scanBroadcastName;
    }

    public void setScanBroadcastName(String scanBroadcastName) {
        this.scanBroadcastName = scanBroadcastName;
    }

    public String getScanBroadcastKey() {
        return scanBroadcastKey;
    }

    public void setScanBroadcastKey(String scanBroadcastKey) {
        this.scanBroadcastKey = scanBroadcastKey;
    }
}
