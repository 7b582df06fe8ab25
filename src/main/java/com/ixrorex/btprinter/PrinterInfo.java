package com.ixrorex.btprinter;

/**
 * The printer's last reported status bits (each 0 or 1).
 */
public class PrinterInfo {

    private byte state;
    private byte voltage;
    private byte temperature;
    private byte paper;

    public void setState(byte state) {
        this.state = state;
    }

    public void setVoltage(byte voltage) {
        this.voltage = voltage;
    }

    public void setTemperature(byte temperature) {
        this.temperature = temperature;
    }

    public void setPaper(byte paper) {
        this.paper = paper;
    }
}
