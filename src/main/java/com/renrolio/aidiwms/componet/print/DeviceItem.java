package com.renrolio.aidiwms.componet.print;

import java.io.Serializable;

/**
 * A Bluetooth device as listed for the user; saved as the bound printer. Status: 1 connected,
 * 2 connecting, 3 not connected.
 */
public class DeviceItem implements Serializable {

    private String deviceName;
    private String deviceAddr;
    private int deviceStatus;

    public DeviceItem(String deviceName, String deviceAddr, int deviceStatus) {
        this.deviceName = deviceName;
        this.deviceAddr = deviceAddr;
        this.deviceStatus = deviceStatus;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public String getDeviceAddr() {
        return deviceAddr;
    }

    public int getDeviceStatus() {
        return deviceStatus;
    }

    public void setDeviceStatus(int deviceStatus) {
        this.deviceStatus = deviceStatus;
    }
}
