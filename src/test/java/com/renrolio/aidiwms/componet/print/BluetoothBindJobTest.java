/*
 * Tests binding a Bluetooth printer from the selector screen and printing a product label through
 * Robolectric's shadow RFCOMM socket. playPrinter starts a thread that copies everything the app
 * writes to the socket into received and answers each ESC v with a zero byte. The test checks the
 * paired and found lists, the connection status mark, and the device stored as bound. It then
 * searches the captured bytes for the label's text, its leading command bytes and the raster band
 * headers. tearDown closes the opened screens, drops the printer and interrupts the reader thread.
 */
package com.renrolio.aidiwms.componet.print;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.renrolio.aidiwms.R;
import com.renrolio.aidiwms.ui.activity.BluetoothSelectorActivity;
import com.renrolio.aidiwms.ui.activity.MainActivity;
import com.renrolio.aidiwms.util.PreferenceUtil;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Collections;
import java.util.UUID;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBluetoothDevice;
import org.robolectric.shadows.ShadowBluetoothSocket;

/**
 * Binding a Bluetooth printer (More → printer icon) and printing through it. The adapter, devices
 * and SPP socket are the host's; a thread plays the printer on the socket.
 */
@RunWith(RobolectricTestRunner.class)
public class BluetoothBindJobTest {
    /**
     * Guarded by its own monitor: the printer thread writes to it and received() copies it.
     */
    private final ByteArrayOutputStream received = new ByteArrayOutputStream();
    /**
     * Set by playPrinter; tearDown interrupts it, so every test must call playPrinter first.
     */
    private Thread printer;

    @After
    public void tearDown() {
        PrintScreens.closeAll();
        printer.interrupt();
    }

    @Test
    public void bindAFoundPrinterAndPrintThroughIt() throws Exception {
        // Granted up front so the selector's scan and connect calls are permitted.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN);
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        shadowOf(adapter).setEnabled(true);
        // Already bonded, so it appears in the paired list without a search.
        BluetoothDevice paired = ShadowBluetoothDevice.newInstance("00:11:22:33:44:55");
        shadowOf(paired).setName("BT-58");
        shadowOf(adapter).setBondedDevices(Collections.singleton(paired));
        BluetoothDevice found = ShadowBluetoothDevice.newInstance("66:77:88:99:AA:BB");
        shadowOf(found).setName("BT-80");
        // The reader thread is attached to the found device's socket before any screen opens.
        playPrinter(shadowOf(found.createRfcommSocketToServiceRecord(UUID.randomUUID())));
        // Gives the product screen a first row to print.
        PrintScreens.addProduct();

        MainActivity main = PrintScreens.start(true);
        PrintScreens.more(main, 0);
        main.findViewById(R.id.imageView_btprintsetting).performClick();
        BluetoothSelectorActivity selector = PrintScreens.open(BluetoothSelectorActivity.class, shadowOf(main).getNextStartedActivity());
        ListView pairedList = selector.findViewById(R.id.activity_bluetooth_paired_list);
        ListView foundList = selector.findViewById(R.id.activity_bluetooth_search_list);
        // row() builds row 0 from the adapter without a recycled view, so it shows the adapter's
        // current state.
        assertEquals("BT-58", ((TextView) row(pairedList).findViewById(R.id.item_bluetooth_device_info)).getText().toString());

        selector.findViewById(R.id.buton_search).performClick();
        // The search result is delivered as the platform's ACTION_FOUND broadcast with the device
        // as its extra.
        selector.sendBroadcast(new Intent(BluetoothDevice.ACTION_FOUND).putExtra(BluetoothDevice.EXTRA_DEVICE, found));
        PrintScreens.idle();
        assertEquals("BT-80", ((TextView) row(foundList).findViewById(R.id.item_bluetooth_device_info)).getText().toString());

        // connecting is not shown as connected; once connected the printer is bound and the screen closes
        shadowOf(foundList).performItemClick(0);
        // Just after the click the connection is still pending, so the status mark is hidden; it
        // shows only once the selector finishes.
        assertEquals(View.GONE, row(foundList).findViewById(R.id.item_bluetooth_device_conn_status).getVisibility());
        PrintScreens.waitFor(selector::isFinishing);
        assertEquals(View.VISIBLE, row(foundList).findViewById(R.id.item_bluetooth_device_conn_status).getVisibility());
        // The stored BOUND_DEVICE holds the found device's address, not the paired one's.
        assertEquals(found.getAddress(), ((DeviceItem) PreferenceUtil.retrieveObject(PrintManager.BOUND_DEVICE)).getDeviceAddr());

        // the product label goes to the socket as ESC/POS: aligned, styled GBK text and the barcode as 3 raster bands
        PrintScreens.printProductLabel(main);
        // The final four line feeds mark the end of the label, so waiting for them means
        // everything has been written.
        PrintScreens.waitFor(() -> contains(received(), "\n\n\n\n".getBytes()));
        byte[] bytes = received();
        // The title "Tea" follows its leading command bytes.
        assertTrue(contains(bytes, new byte[]{0x1B, 0x61, 1, 0x1B, 0x21, 8, 'T', 'e', 'a'}));
        // The text is sent as GBK, so the check encodes it the same way.
        assertTrue(contains(bytes, "  500g".getBytes("GBK")));
        assertTrue(contains(bytes, new byte[]{0x1B, 0x61, 1, 0x1B, 0x21, 0, '6', '9', '0', '1', '2', '3', '4', '5', '6', '7', '8', '9', '2'}));
        // Every occurrence of this band header is counted, and exactly three are expected.
        byte[] band = {0x1D, 0x76, 0x30, 0, 48, 0, 24, 0};
        int bands = 0;
        for (int i = indexOf(bytes, band, 0); i >= 0; i = indexOf(bytes, band, i + 1)) {
            bands++;
        }
        assertEquals(3, bands);
    }

    private static View row(ListView list) {
        return list.getAdapter().getView(0, null, list);
    }

    /** Keeps what the app writes and answers its status query (ESC v) with "free". */
    private void playPrinter(ShadowBluetoothSocket socket) {
        // The sink holds the bytes the app wrote; the feeder supplies the bytes the app reads
        // back.
        InputStream written = socket.getOutputStreamSink();
        OutputStream replies = socket.getInputStreamFeeder();
        printer = new Thread(() -> {
            byte[] buffer = new byte[1024];
            // Kept across reads, so an ESC at the end of one chunk followed by v at the start of
            // the next still gets its reply.
            byte last = 0;
            while (!Thread.currentThread().isInterrupted()) {
                try {
                    // Blocks until the app writes.
                    int n = written.read(buffer);
                    synchronized (received) {
                        received.write(buffer, 0, n);
                    }
                    for (int i = 0; i < n; i++) {
                        if (last == 0x1B && buffer[i] == 0x76) {
                            // The zero byte is the "free" answer the app expects to its status
                            // query.
                            replies.write(0);
                            replies.flush();
                        }
                        last = buffer[i];
                    }
                } catch (IOException e) {
                    // no writer yet, or the pool thread that wrote last has gone: read again
                }
            }
        });
        printer.start();
    }

    private byte[] received() {
        synchronized (received) {
            // Copied under the lock, so callers search a consistent snapshot while the thread
            // keeps writing.
            return received.toByteArray();
        }
    }

    private static boolean contains(byte[] bytes, byte[] part) {
        return indexOf(bytes, part, 0) >= 0;
    }

    private static int indexOf(byte[] bytes, byte[] part, int from) {
        // A plain scan that stops where part would run past the end; an empty part matches at
        // from.
        for (int i = from; i <= bytes.length - part.length; i++) {
            int j = 0;
            while (j < part.length && bytes[i + j] == part[j]) {
                j++;
            }
            if (j == part.length) {
                return i;
            }
        }
        // Not found.
        return -1;
    }
}
