/*
 * Keeps at most one connection attempt and one live connection, each on its own thread. connect
 * cancels both, starts a ConnectThread and reports STATE_CONNECTING; a successful socket connect
 * hands the socket to connected, which starts a ConnectedThread, records the address, and reports
 * the device name and then STATE_CONNECTED. The ConnectedThread reads until the stream fails and
 * passes each chunk either to the handler or to a waiting WriteGetData. The thread fields and the
 * state are changed only under the service's monitor, and each thread checks that it is still the
 * current one before reporting a failure.
 */
package com.ixrorex.btprinter;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Arrays;
import java.util.UUID;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * The Bluetooth SPP (serial port) connection to a printer. Its state changes, the data read and
 * written, the device name and failures go to the handler as PrintService's MESSAGE_* messages.
 */
public class BluetoothService {
    private static final String TAG = "BluetoothService";

    /**
     * The well-known Serial Port Profile UUID, used for both secure and insecure RFCOMM sockets.
     */
    private static final UUID SPP_UUID = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");

    // connection states, sent as arg1 of MESSAGE_STATE_CHANGE
    public static final int STATE_NONE = 0;
    /**
     * Set by start() and after every failure, so it means idle and ready for the next connect.
     */
    public static final int STATE_LISTEN = 1;
    public static final int STATE_CONNECTING = 2;
    public static final int STATE_CONNECTED = 3;

    /**
     * Address of the device last connected.
     */
    public static String deviceStr = "";

    private final BluetoothAdapter mAdapter;
    private final Handler mHandler;
    /**
     * The current threads; each is replaced or nulled only under the monitor, and a thread
     * compares itself with these to learn whether it has been superseded.
     */
    private ConnectThread mConnectThread;
    private ConnectedThread mConnectedThread;
    private int mState;

    public BluetoothService(Context context, Handler handler) {
        mAdapter = BluetoothAdapter.getDefaultAdapter();
        mState = STATE_NONE;
        mHandler = handler;
    }

    private synchronized void setState(int state) {
        // Posts MESSAGE_STATE_CHANGE with the new state as arg1 and -1 as arg2 on every call, even
        // when the state has not changed.
        mState = state;
        mHandler.obtainMessage(PrintService.MESSAGE_STATE_CHANGE, state, -1).sendToTarget();
    }

    public synchronized int getState() {
        return mState;
    }

    /**
     * Drops any connection and waits for the next connect. Printers never call in, so nothing
     * listens for incoming connections.
     */
    public synchronized void start() {
        cancelThreads();
        setState(STATE_LISTEN);
    }

    public synchronized void ConnectToDevice(String address) {
        // Looks the device up by address and always uses a secure socket; getRemoteDevice throws
        // IllegalArgumentException for a malformed address.
        connect(mAdapter.getRemoteDevice(address), true);
    }

    public synchronized void connect(BluetoothDevice device, boolean secure) {
        // Cancelling first closes any pending or open socket, so a thread blocked in connect or
        // read fails and then finds it is no longer current.
        cancelThreads();
        mConnectThread = new ConnectThread(device, secure);
        mConnectThread.start();
        // Set after the thread starts, yet always reported before STATE_CONNECTED, because
        // connected needs this same lock.
        setState(STATE_CONNECTING);
    }

    private synchronized void connected(BluetoothSocket socket, BluetoothDevice device) throws IOException {
        // Runs under the lock that ConnectThread holds after checking it is current; if opening
        // the streams throws, the exception reaches ConnectThread's catch and is reported as a
        // failed connect.
        mConnectedThread = new ConnectedThread(socket);
        // Cleared without calling cancel, which would close the socket now owned by the
        // ConnectedThread.
        mConnectThread = null;
        mConnectedThread.start();
        deviceStr = device.getAddress();

        // The name message is posted before STATE_CONNECTED, so the handler already has the name
        // when it sees the connected state.
        Message msg = mHandler.obtainMessage(PrintService.MESSAGE_DEVICE_NAME);
        Bundle bundle = new Bundle();
        bundle.putString(PrintService.DEVICE_NAME, device.getName());
        msg.setData(bundle);
        mHandler.sendMessage(msg);

        setState(STATE_CONNECTED);
    }

    public synchronized void stop() {
        cancelThreads();
        setState(STATE_NONE);
    }

    private void cancelThreads() {
        // Callers hold the lock; closing the sockets is what ends the threads, because a blocked
        // connect or read then throws.
        if (mConnectThread != null) {
            mConnectThread.cancel();
            mConnectThread = null;
        }
        if (mConnectedThread != null) {
            mConnectedThread.cancel();
            mConnectedThread = null;
        }
    }

    /**
     * Sends the bytes to the printer; nothing is sent while not connected.
     */
    public void write(byte[] out) {
        ConnectedThread r;
        // Only the thread reference is taken under the lock; the write runs outside it, so a slow
        // write does not hold up state changes or the reader's failure handling.
        synchronized (this) {
            if (mState != STATE_CONNECTED) return;
            r = mConnectedThread;
        }
        r.write(out);
    }

    /**
     * Sends the bytes and returns the printer's reply, or null when none comes within timeout
     * milliseconds or the printer is not connected.
     */
    public byte[] WriteGetData(byte[] out, int timeout) throws IOException {
        ConnectedThread r;
        synchronized (this) {
            if (mState != STATE_CONNECTED) return null;
            r = mConnectedThread;
        }
        // The wait for the reply also runs outside the lock, so the reader thread can take the
        // lock if the link drops during the wait.
        return r.writeGetData(out, timeout);
    }

    /**
     * Reports the failure and drops the connection (start() closes its socket).
     */
    private synchronized void connectionFailed(String text) {
        Message msg = mHandler.obtainMessage(PrintService.MESSAGE_TOAST);
        Bundle bundle = new Bundle();
        bundle.putString(PrintService.TOAST, text);
        msg.setData(bundle);
        mHandler.sendMessage(msg);
        // Resets the state to STATE_LISTEN, and start() is what closes the failed sockets.
        start();
    }

    private class ConnectThread extends Thread {
        private final BluetoothDevice mmDevice;
        private final boolean mmSecure;
        /**
         * Volatile so that cancel, called from other threads, sees the socket as soon as run has
         * created it.
         */
        private volatile BluetoothSocket mmSocket;

        ConnectThread(BluetoothDevice device, boolean secure) {
            mmDevice = device;
            mmSecure = secure;
        }

        public void run() {
            try {
                // mmSecure chooses an authenticated or an unauthenticated RFCOMM socket to the
                // same SPP service.
                mmSocket = mmSecure ? mmDevice.createRfcommSocketToServiceRecord(SPP_UUID)
                        : mmDevice.createInsecureRfcommSocketToServiceRecord(SPP_UUID);
                // discovery slows a connection down
                mAdapter.cancelDiscovery();
                // Blocks until the link is up or fails; a close from cancel makes it throw.
                mmSocket.connect();
                synchronized (BluetoothService.this) {
                    // Another connect or stop replaced this attempt while it was blocked, so the
                    // socket it just opened is closed and nothing is reported.
                    if (mConnectThread != this) {
                        cancel();
                        return;
                    }
                    connected(mmSocket, mmDevice);
                }
            } catch (IOException e) {
                Log.e(TAG, "connect failed", e);
                synchronized (BluetoothService.this) {
                    // A superseded attempt also lands here, because its socket was closed, but
                    // only the current attempt reports a failure.
                    if (mConnectThread == this) connectionFailed("Unable to connect device");
                }
            }
        }

        void cancel() {
            try {
                if (mmSocket != null) mmSocket.close();
            } catch (IOException e) {
                Log.e(TAG, "close socket failed", e);
            }
        }
    }

    private class ConnectedThread extends Thread {
        private final BluetoothSocket mmSocket;
        private final InputStream mmInStream;
        private final OutputStream mmOutStream;
        /**
         * Set while WriteGetData waits; the next data read goes there instead of to the handler.
         */
        private volatile BlockingQueue<byte[]> mReply;

        ConnectedThread(BluetoothSocket socket) throws IOException {
            mmSocket = socket;
            mmInStream = socket.getInputStream();
            mmOutStream = socket.getOutputStream();
        }

        public void run() {
            // Each read returns what has arrived, up to 1024 bytes, so one reply can come in
            // several chunks.
            byte[] buffer = new byte[1024];
            while (true) {
                try {
                    int bytes = mmInStream.read(buffer);
                    // read returns -1 at end of stream; throwing sends that case down the same
                    // lost-connection path.
                    if (bytes < 0) throw new IOException("end of stream");
                    // Copies only the bytes read, because buffer is reused by the next read.
                    byte[] data = Arrays.copyOf(buffer, bytes);
                    BlockingQueue<byte[]> reply = mReply;
                    if (reply != null) {
                        // offer never blocks; once the single slot is full, further chunks offered
                        // during the same wait are not kept.
                        reply.offer(data);
                    } else {
                        // arg1 carries the byte count and obj the copied bytes.
                        mHandler.obtainMessage(PrintService.MESSAGE_READ, bytes, -1, data).sendToTarget();
                    }
                } catch (IOException e) {
                    Log.e(TAG, "read failed", e);
                    synchronized (BluetoothService.this) {
                        // Skipped when stop or a new connect closed this socket on purpose.
                        if (mConnectedThread == this) connectionFailed("Device connection was lost");
                    }
                    return;
                }
            }
        }

        void write(byte[] buffer) {
            try {
                mmOutStream.write(buffer);
                // MESSAGE_WRITE passes the sent array itself along with its length.
                mHandler.obtainMessage(PrintService.MESSAGE_WRITE, buffer.length, -1, buffer).sendToTarget();
            } catch (IOException e) {
                // A failed write is only logged, and the connection state is left unchanged.
                Log.e(TAG, "write failed", e);
            }
        }

        byte[] writeGetData(byte[] out, int timeout) throws IOException {
            // A new single-slot queue for each call, set before writing so that even a fast reply
            // is routed here rather than to the handler.
            mReply = new ArrayBlockingQueue<>(1);
            try {
                mmOutStream.write(out);
                // poll returns null when nothing arrives within timeout milliseconds.
                return mReply.poll(timeout, TimeUnit.MILLISECONDS);
            } catch (InterruptedException e) {
                return null;
            } finally {
                // Cleared in every case, so later reads go back to the handler.
                mReply = null;
            }
        }

        void cancel() {
            try {
                mmSocket.close();
            } catch (IOException e) {
                Log.e(TAG, "close socket failed", e);
            }
        }
    }
}
