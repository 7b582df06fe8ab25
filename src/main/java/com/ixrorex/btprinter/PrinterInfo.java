package com.ixrorex.btprinter;

/**
 * The printer's last reported status bits (each 0 or 1). Nothing reads them back, so they are not
 * kept.
 */
public class PrinterInfo {

    public void setState(byte state) {
    }

    public void setVoltage(byte voltage) {
    }

    public void setTemperature(byte temperature) {
    }

    public void setPaper(byte paper) {
    }
}
