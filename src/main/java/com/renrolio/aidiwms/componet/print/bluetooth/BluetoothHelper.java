/*
 * Wraps the device's default Bluetooth adapter to report support and enabled state, request
 * enabling, list bonded devices, and run classic discovery. scanDevice registers a receiver and
 * restarts discovery. Each unbonded device found is posted on EventBus as a MessageEvent with code
 * 19, and when discovery finishes the receiver calls stopScan. isScan tracks whether the receiver
 * is registered, so that unregistering happens at most once per scan.
 */
package com.renrolio.aidiwms.componet.print.bluetooth;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.blankj.utilcode.util.LogUtils;
import com.renrolio.aidiwms.base.MessageEvent;

import java.util.HashSet;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;

public class BluetoothHelper {

    private Context mContext;
    private BluetoothAdapter mBluetoothAdapter;
    private static final int scanDuration = 60000;
    private boolean isScan = false;

    public BluetoothHelper(Context context) {
        // Null when the device has no Bluetooth, which every other check relies on.
        mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        LogUtils.i(mBluetoothAdapter);
        mContext = context;
    }

    public boolean supportBluetooth() {
        return mBluetoothAdapter != null;
    }

    public boolean isEnable() {
        return mBluetoothAdapter != null && mBluetoothAdapter.isEnabled();
    }

    public void open() {
        Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
        // NEW_TASK is needed because the stored context may be an Application rather than an
        // Activity.
        enableBtIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mContext.startActivity(enableBtIntent);
    }

    public boolean scanDevice() {
        if (supportBluetooth() && isEnable()) {
            // A scan already running is stopped first, which unregisters its receiver before it is
            // registered again.
            if (isScan) {
                stopScan();
            }
            IntentFilter filter = new IntentFilter(
                    BluetoothDevice.ACTION_FOUND);
            filter.addAction(BluetoothAdapter.ACTION_DISCOVERY_FINISHED);
            mContext.registerReceiver(mReceiver, filter);
            if (mBluetoothAdapter.isDiscovering()) {
                mBluetoothAdapter.cancelDiscovery();
            }
            isScan = true;
            mBluetoothAdapter.startDiscovery();
            return true;
        }
        return false;
    }

    public void stopScan() {
        // Guarding on isScan stops a second unregisterReceiver call, which would throw
        // IllegalArgumentException.
        if (isScan) {
            mContext.unregisterReceiver(mReceiver);
        }
        if (isScan) {
            mBluetoothAdapter.cancelDiscovery();
            isScan = false;
        }
    }

    public Set<BluetoothDevice> getBondedDevice() {
        // Returns an empty set instead of querying when the adapter is missing or off.
        return supportBluetooth() && isEnable() ? mBluetoothAdapter.getBondedDevices() : new HashSet<>();
    }

    private final BroadcastReceiver mReceiver = new BroadcastReceiver() {
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (BluetoothDevice.ACTION_FOUND.equals(action)) {
                BluetoothDevice device = intent
                        .getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);

                // Bonded devices are left out, since getBondedDevice already lists them.
                if (device.getBondState() != BluetoothDevice.BOND_BONDED) {
                    MessageEvent event = new MessageEvent(19);
                    event.setEventObj(device);
                    EventBus.getDefault().post(event);
                }
            } else if (BluetoothAdapter.ACTION_DISCOVERY_FINISHED
                    .equals(action) && !mBluetoothAdapter.isDiscovering()) {
                // Ends the scan only once the adapter confirms discovery has stopped.
                stopScan();
            }
        }
    };

    /**
     * Posts every reported device under the same event code, without filtering out bonded ones.
     */
    final BluetoothAdapter.LeScanCallback callback = (device, rssi, scanRecord) -> {
        MessageEvent event = new MessageEvent(19);
        event.setEventObj(device);
        EventBus.getDefault().post(event);
    };

    public boolean isScanning() {
        return isScan;
    }

}
