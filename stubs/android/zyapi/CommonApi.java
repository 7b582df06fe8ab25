package android.zyapi;

import android.util.SparseIntArray;

/**
 * Plain stand-in for the vendor's GPIO and serial port API (a device). The pins keep the values
 * set on them; there is no serial port here, so openCom gives -1, as for a port that cannot be
 * opened.
 */
public class CommonApi {

    private final SparseIntArray gpio = new SparseIntArray();

    public void setGpioMode(int pin, int mode) {
    }

    public void setGpioDir(int pin, int dir) {
    }

    public void setGpioOut(int pin, int value) {
        gpio.put(pin, value);
    }

    public int getGpioIn(int pin) {
        return gpio.get(pin);
    }

    public int openCom(String port, int baudrate, int databits, char parity, int stopbits) {
        return -1;
    }

    public int readComEx(int fd, byte[] buf, int len, int sec, int usec) {
        return -1;
    }

    public int writeCom(int fd, byte[] data, int len) {
        return -1;
    }

    public void closeCom(int fd) {
    }
}
