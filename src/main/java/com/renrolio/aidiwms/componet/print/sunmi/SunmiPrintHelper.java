/*
 * Holds one shared printer-service handle behind a singleton. initSunmiPrinterService must run
 * before sendRawData or printText, because both use the handle that it sets.
 */
package com.renrolio.aidiwms.componet.print.sunmi;

import android.content.Context;

import com.renrolio.aidiwms.componet.print.PrintCommand;
import com.sunmi.peripheral.printer.SunmiPrinterService;

/**
 * Drives the built-in printer of Sunmi devices through its printer service.
 */
public class SunmiPrintHelper {

    private static final SunmiPrintHelper INSTANCE = new SunmiPrintHelper();

    private SunmiPrinterService sunmiPrinterService;

    public static SunmiPrintHelper getInstance() {
        return INSTANCE;
    }

    public void initSunmiPrinterService(Context context) {
        sunmiPrinterService = SunmiPrinterService.get();
    }

    public void sendRawData(byte[] data) {
        sunmiPrinterService.sendRAWData(data);
    }

    public void printText(String content, float size, boolean isBold, boolean isUnderLine) {
        // The style bytes go before the text so that bold and underline apply to it. Font, double
        // height and double width are switched off.
        sunmiPrinterService.sendRAWData(PrintCommand.set_FontStyle(0, isBold ? 1 : 0, 0, 0, isUnderLine ? 1 : 0));
        sunmiPrinterService.printTextWithFont(content, size);
    }
}
