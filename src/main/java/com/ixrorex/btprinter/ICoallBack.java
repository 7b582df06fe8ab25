package com.ixrorex.btprinter;

/**
 * Printer status from PrintService: 0 to 3 are the connection states of BluetoothService, 10
 * carries data read from the printer.
 */
public interface ICoallBack {
    void onPrinterStatus(int state, String message);
}
