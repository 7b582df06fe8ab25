/*
 * Wraps a BluetoothService link to a receipt printer: the constructor gets the default adapter,
 * asks for Bluetooth to be enabled when it is off, and starts the service, whose events come back
 * through mHandler. Print methods turn text, barcodes, QR data and bitmaps into byte commands and
 * pass them through write and writeSleep, which split payloads over 3840 bytes into packets. Image
 * printing polls the printer's status byte until it reports free. Status replies are decoded by
 * the handler into the shared PrinterInfo object and forwarded to the registered ICoallBack, and
 * each connect event triggers a fresh status query.
 */
package com.ixrorex.btprinter;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.util.Log;

import com.valbedex.helper.ImageOperation;

import java.io.IOException;
import java.io.UnsupportedEncodingException;

public class PrintService {
    private static final String TAG = "PrintService";
    private static final boolean D = true;

    public static final int MESSAGE_STATE_CHANGE = 1;
    public static final int MESSAGE_READ = 2;
    public static final int MESSAGE_WRITE = 3;
    public static final int MESSAGE_DEVICE_NAME = 4;
    public static final int MESSAGE_TOAST = 5;

    public static final String DEVICE_NAME = "device_name";
    public static final String TOAST = "toast";

    public static int imageWidth = 48;
    private static final int REQUEST_CONNECT_DEVICE_SECURE = 1;
    private static final int REQUEST_CONNECT_DEVICE_INSECURE = 2;
    private static final int REQUEST_ENABLE_BT = 3;
    private static String EXTRA_DEVICE_ADDRESS = "device_address";

    private String mConnectedDeviceName = null;
    private BluetoothAdapter mBluetoothAdapter = null;
    private BluetoothService mChatService = null;
    /**
     * Charset name used by getText to encode text; setPrint_Language changes it together with the
     * printer's code page.
     */
    private String print_Language = "GBK";
    /**
     * Set by getPrinterInfo so that the next MESSAGE_READ is decoded as a status byte; the handler
     * clears it after one use.
     */
    private boolean checkPaper = false;

    private Context context;

    /**
     * Shared status snapshot: written by the handler on each MESSAGE_READ and handed out by
     * getPrinterInfo.
     */
    PrinterInfo piInfo = new PrinterInfo();
    ICoallBack icallBack = null;

    public PrintService(Context context) {
        this.context = context;
        mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        // Without an adapter the constructor returns before creating mChatService, so isConnected
        // then reports false.
        if (mBluetoothAdapter == null) {
            if (D) {
                Log.d(TAG, "Bluetooth is not available");

            }
            return;

        }
        // When Bluetooth is off, the context must be an Activity for the enable request. The
        // service is created either way, so it is there once the user has enabled Bluetooth.
        if (!mBluetoothAdapter.isEnabled()) {
            Intent enableIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
            ((Activity) this.context).startActivityForResult(enableIntent,
                    REQUEST_ENABLE_BT);


        }
        if (mChatService == null)
            mChatService = new BluetoothService(this.context, mHandler);


        // start runs only when the new service reports STATE_NONE.
        if ((mChatService != null)
                && (mChatService.getState() == BluetoothService.STATE_NONE)) {

            mChatService.start();

        }
    }

    public synchronized void setOnPrinterStatus(ICoallBack cb) {
        icallBack = cb;

    }

    public synchronized PrinterInfo getPrinterInfo() {
        // Sends the status request and arms checkPaper; the reply is decoded later by the handler
        // into this same object, so the returned values may still be from the previous reply.
        write(new byte[]{0x1B, 0x76});
        checkPaper = true;
        return piInfo;
    }


    private synchronized boolean getPrintFree() {
        byte[] data;
        try {
            // Sends the same two-byte status request and waits for a reply, passing a timeout
            // argument of 300 to WriteGetData.
            data = mChatService.WriteGetData(
                    new byte[]{0x1B, 0x76}, 300);
            if (data != null && data.length > 0) {
                // A clear bit 0 in the first reply byte means the printer is free: a reply of 0x08
                // gives 0 and returns true, while 0x01 returns false. An empty reply or an
                // IOException counts as busy.
                byte _status = (byte) ((data[0] >> 0) & 0x1);
                if (_status == 0)
                {
                    return true;
                }
            }
        } catch (IOException e1) {

            e1.printStackTrace();
        }

        return false;
    }

    public synchronized String getMacAddress() {
        if (mBluetoothAdapter == null)
            return "";
        // deviceStr is a static on BluetoothService, so every PrintService instance sees the same
        // value.
        return BluetoothService.deviceStr;
    }

    public synchronized boolean isConnected() {
        if (mBluetoothAdapter == null || mChatService == null)
            return false;
        // state 3: connected
        return mChatService.getState() == BluetoothService.STATE_CONNECTED;
    }

    public synchronized String getPrint_Language() {
        return print_Language;
    }

    public synchronized void setPrint_Language(String print_Language, int areacode) {
        this.print_Language = print_Language;
        // areacode is cast to a byte and sent as the third command byte, so the printer's code
        // page switches along with the charset that getText uses.
        write(new byte[]{0x1B, 0x74, (byte) areacode});

    }

    public synchronized void connectDevice(String deviceStr) {
        mChatService.ConnectToDevice(deviceStr);
    }


    public synchronized boolean disconnect() {
        if (null != mChatService) {
            mChatService.stop();
            Log.e(TAG, "--- ON DESTROY ---");
            return true;
        }
        return false;
    }

    public synchronized void ensureDiscoverable() {
        if (D)
            Log.d(TAG, "ensure discoverable");
        // Asks only when the adapter is not already both connectable and discoverable; the extra
        // requests 300 seconds.
        if (mBluetoothAdapter.getScanMode() != BluetoothAdapter.SCAN_MODE_CONNECTABLE_DISCOVERABLE) {
            Intent discoverableIntent = new Intent(
                    BluetoothAdapter.ACTION_REQUEST_DISCOVERABLE);
            discoverableIntent.putExtra(
                    BluetoothAdapter.EXTRA_DISCOVERABLE_DURATION, 300);
            context.startActivity(discoverableIntent);
        }
    }

    public synchronized boolean write(byte[] out) {
        return writeSleep(out);
    }

    public synchronized boolean writeSleep(byte[] out) {

        if (out == null || out.length <= 0)
            return false;
        // Payloads of up to 3840 bytes go to the service in a single call, without the connection
        // check done below.
        if (out.length <= 3840) {

            mChatService.write(out);
        } else {
            int state = mChatService.getState();

            if (state != BluetoothService.STATE_CONNECTED) {
                Log.d(TAG, "not_connected");
                return false;
            }


            if (out != null && out.length > 0) {

                // large data is sent in packages of 3840 bytes
                if (out.length >= 3840) {

                    // Worked example: 8000 bytes go out as packets starting at 0, 3840 and 7680,
                    // the last one 320 bytes long, each preceded by a 1 ms sleep.
                    for (int i = 0; i < out.length; i += 3840) {

                        SystemClock.sleep(1);


                        Log.d(TAG, "writeSleep,send package no." + i);

                        byte[] bytest = new byte[3840];
                        // The final packet is cut to the remaining bytes so that arraycopy never
                        // reads past the end of out.
                        if (out.length - i < 3840) {
                            bytest = new byte[out.length - i];
                        }

                        System.arraycopy(out, i, bytest, 0, bytest.length);
                        mChatService.write(bytest);
                    }


                } else {
                    mChatService.write(out);
                }


            }

            return true;
        }
        return true;
    }

    public synchronized void connectDevice(Intent data, boolean secure) {

        // The address comes from the device_address extra of the result intent; secure is passed
        // straight to BluetoothService.connect.
        String address = data.getExtras()
                .getString(EXTRA_DEVICE_ADDRESS);

        BluetoothDevice device = mBluetoothAdapter.getRemoteDevice(address);

        mChatService.connect(device, secure);
    }


    public synchronized boolean printText(String text) {

        return write(getText(text));


    }

    public synchronized boolean printUnicode_1F30(String text) {


        // Frames the little-endian UTF-16 text with a four-byte header whose last two bytes hold
        // the payload length, high byte first; for example 150 characters give 300 bytes, so bytes
        // 2 and 3 are 0x01 and 0x2C.
        byte[] data = getTextUnicode(text);
        int len = data.length;
        byte[] output = new byte[len + 4];
        output[0] = (byte) 0x1F;
        output[1] = (byte) 0x30;
        output[2] = (byte) (len >>> 8);
        output[3] = (byte) (len & 0xFF);
        System.arraycopy(data, 0, output, 4, len);


        return write(output);

    }

    public synchronized boolean printBarCode(String text) {
        // first is sent as its own write before the barcode command.
        byte[] first = new byte[]{0x1d, 0x77, 0x02};
        byte[] output = null;
        try {
            output = text.getBytes("GBK");
        } catch (UnsupportedEncodingException e) {

            e.printStackTrace();
        }
        int len = output.length;
        byte[] second = new byte[len + 4];
        // The barcode length is stored as (byte) len in one byte after the three command bytes.
        if (len > 0) {
            second[0] = 0x1d;
            second[1] = 0x6b;
            second[2] = 0x49;
            second[3] = (byte) len;
        }


        write(first);
        System.arraycopy(output, 0, second, 4, len);

        return write(second);
    }


    public synchronized boolean printQrCode(String text) {

        // QR data is encoded with the current print language and framed like printUnicode_1F30:
        // two command bytes, then a 16-bit length with the high byte first.
        byte[] output = getText(text);
        int len = output.length;
        byte[] QrCodeCommand = new byte[len + 4];
        if (len > 0) {
            QrCodeCommand[0] = (byte) 0x1F;
            QrCodeCommand[1] = (byte) 0x11;
            QrCodeCommand[2] = (byte) (len >>> 8);
            QrCodeCommand[3] = (byte) (len & 0xFF);
        }
        System.arraycopy(output, 0, QrCodeCommand, 4, len);


        return write(QrCodeCommand);
    }


    public synchronized boolean printRasterImage(Bitmap bmp) {

        byte[] data = ImageOperation.getBitmapData(bmp);

        if (data != null && data.length > 0) {

            // Polls up to 100 times at 100 ms intervals, roughly ten seconds plus the read
            // timeouts, then writes the raster data even if the printer never reported free.
            for (int i = 0; i < 100; i++) {
                SystemClock.sleep((long) 100);
                if (getPrintFree()) {

                    break;
                }
            }


            return write(data);
        }

        return false;
    }


    public synchronized boolean printImage(Bitmap bmp) {

        // The output of ImageOperation.StartBmpToPrintCode is sent through writeSleep, so a large
        // image is split into 3840-byte packets.
        byte[] data = ImageOperation.StartBmpToPrintCode(bmp);


        if (data != null && data.length > 0) {

            for (int i = 0; i < 100; i++) {
                SystemClock.sleep((long) 100);
                if (getPrintFree()) {

                    break;
                }
            }

            writeSleep(data);

            // A second wait after sending holds the caller, and the instance lock, until the
            // printer reports free again; the method returns true whether or not writeSleep
            // succeeded.
            for (int i = 0; i < 100; i++) {
                SystemClock.sleep((long) 100);
                if (getPrintFree()) {

                    break;
                }
            }

            return true;
        }
        return false;
    }

    public synchronized boolean printGrayImage(Bitmap bmp) {
        // The converted bitmap goes through printRasterImage, including its wait for the printer.
        Bitmap imgBmp = ImageOperation.convertGreyImgByFloyd(bmp);
        return printRasterImage(imgBmp);
    }

    private synchronized byte[] getText(String text) {
        byte[] data;
        try {
            // An unsupported charset name falls back to the platform default encoding instead of
            // failing.
            data = text.getBytes(getPrint_Language());
        } catch (UnsupportedEncodingException e) {
            data = text.getBytes();
        }
        return data;
    }

    private synchronized byte[] getTextUnicode(String text) {

        return string2Unicode(text);

    }

    private synchronized static byte[] string2Unicode(String string) {
        try {
            StringBuffer sb = new StringBuffer("");
            byte[] bs = string.getBytes("unicode");

            // skip the byte order mark and swap each pair to little-endian
            byte[] src = new byte[bs.length - 2];
            int j = 0;
            // Worked example: "A" encodes as FE FF 00 41; starting at index 2 the loop writes 41
            // 00 into src.
            for (int i = 2; i < bs.length - 1; i += 2) {

                src[j] = (byte) (bs[i + 1] & 0xff);
                src[j + 1] = (byte) (bs[i] & 0xff);
                j += 2;

            }
            return src;


        } catch (Exception ex) {
            // Any failure during conversion falls back to GBK bytes, and to null only if GBK
            // itself is unsupported.
            try {
                return string.getBytes("GBK");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            return null;
        }

    }


    /**
     * Built with the no-argument Handler constructor, so messages are handled on the looper of the
     * thread that created this PrintService.
     */
    private final Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {

            String ret = "";

            switch (msg.what) {
                case MESSAGE_STATE_CHANGE:
                    if (D)
                        Log.i(TAG, "MESSAGE_STATE_CHANGE: " + msg.arg1);
                    switch (msg.arg1) {
                        case BluetoothService.STATE_CONNECTED:

                            ret = "connected_to " + mConnectedDeviceName;
                            Log.d(TAG, ret);
                            // Each successful connect triggers a status query, whose reply comes
                            // back as MESSAGE_READ.
                            getPrinterInfo();
                            break;
                        case BluetoothService.STATE_CONNECTING:

                            ret = "connecting";
                            Log.d(TAG, ret);
                            break;
                        case BluetoothService.STATE_LISTEN:
                        case BluetoothService.STATE_NONE:

                            ret = "not_connected";
                            Log.d(TAG, ret);
                            break;
                    }

                    // The callback gets the raw state code from arg1 along with the text set
                    // above; a state no case matches passes an empty string.
                    if (null != icallBack) {
                        Log.d(TAG, "icallBack " + ret);
                        icallBack.onPrinterStatus(msg.arg1, ret);
                    }
                    break;

                case MESSAGE_READ:
                    byte[] readBuf = (byte[]) msg.obj;
                    int ln = msg.arg1;


                    String readMessage = new String(readBuf, 0, msg.arg1);


                    // The text check runs on every read, but when checkPaper is set the status
                    // bits below overwrite the paper flag.
                    if (readMessage.contains("No Paper")) {
                        piInfo.setPaper((byte) 1);
                    } else {
                        piInfo.setPaper((byte) 0);
                    }

                    if (checkPaper) {
                        checkPaper = false;
                        // Bits 0 to 3 of the first byte fill state, voltage, temperature and
                        // paper; for example 0x09 gives state 1, voltage 0, temperature 0 and
                        // paper 1.
                        byte bit0 = readBuf[0];

                        piInfo.setState((byte) ((bit0 >> 0) & 0x1));
                        piInfo.setVoltage((byte) ((bit0 >> 1) & 0x1));
                        piInfo.setTemperature((byte) ((bit0 >> 2) & 0x1));
                        piInfo.setPaper((byte) ((bit0 >> 3) & 0x1));

                    }
                    Log.d(TAG, "MESSAGE_READ SIZE:" + ln);
                    if (null != icallBack) {
                        // Every read is forwarded to the callback with code 10 and the decoded
                        // text.
                        icallBack.onPrinterStatus(10, readMessage);
                    }
                    break;
                case MESSAGE_WRITE:
                    byte[] writeBuf = (byte[]) msg.obj;
                    int ltn = msg.arg1;

                    String writeMessage = new String(writeBuf);
                    break;
                case MESSAGE_DEVICE_NAME:
                    // Stores the name used later in the connected_to status text.
                    mConnectedDeviceName = msg.getData().getString(DEVICE_NAME);
                    Log.d(TAG, "Connected to " + mConnectedDeviceName);
                    break;
                case MESSAGE_TOAST:
                    String t = msg.getData().getString(TOAST);
                    Log.d(TAG, t);
                    break;
            }
        }
    };
}
