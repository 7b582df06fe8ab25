package android.device;

import android.util.Log;

/**
 * Plain stand-in for the Urovo scanner service (a device): it only notes the output mode. Scans
 * reach the app as broadcasts, whatever the mode.
 */
public class ScanDevice {

    private static final String TAG = "ScanDevice";

    public void setOutScanMode(int mode) {
        Log.i(TAG, "out scan mode " + mode);
    }
}
