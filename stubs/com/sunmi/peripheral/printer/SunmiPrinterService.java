package com.sunmi.peripheral.printer;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

/**
 * Plain stand-in for the Sunmi built-in printer service (a device): what it is given goes to
 * printed, in order, and to the log.
 */
public class SunmiPrinterService {

    private static final String TAG = "SunmiPrinterService";
    private static final SunmiPrinterService INSTANCE = new SunmiPrinterService();

    /**
     * Everything received so far: a byte[] per raw command, a String per text.
     */
    public final List<Object> printed = new ArrayList<>();

    public static SunmiPrinterService get() {
        return INSTANCE;
    }

    public synchronized void sendRAWData(byte[] data) {
        printed.add(data);
        Log.i(TAG, "raw data, " + data.length + " bytes");
    }

    public synchronized void printTextWithFont(String text, float fontSize) {
        printed.add(text);
        Log.i(TAG, "text size=" + fontSize + ": " + text);
    }
}
