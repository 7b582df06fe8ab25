/*
 * Tests job sync over MQTT from end to end with a real mosquitto process on a free loopback port.
 * The port goes into TestClientApplication.mqttPort before any test, so the application's
 * WmsServer names it in the login reply. The test logs in through LoginActivity, scans a barcode
 * on the sale job, and checks that the new line is published. It then adds a second line on the
 * server and publishes its barcode from a separate client, which must make WmsActivity reload its
 * list. The broker process and port are static, set up once for the class and stopped after it.
 */
package com.renrolio.aidiwms.componet.MQTT;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.renrolio.aidiwms.R;
import com.renrolio.aidiwms.TestClientApplication;
import com.renrolio.aidiwms.api.NetworkRequestService;
import com.renrolio.aidiwms.base.MessageEvent;
import com.renrolio.aidiwms.common.Config;
import com.renrolio.aidiwms.db.greenDao.entity.WmsInfoList;
import com.renrolio.aidiwms.ui.activity.LoginActivity;
import com.renrolio.aidiwms.ui.activity.WmsActivity;

import java.io.File;
import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import org.eclipse.paho.client.mqttv3.MqttClient;
import org.eclipse.paho.client.mqttv3.MqttMessage;
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Job sync over MQTT, through a mosquitto broker started for the test on a free loopback port
 * that the stand-in's login reply names.
 */
@RunWith(RobolectricTestRunner.class)
public class MqttSyncJobTest {
    private static Process broker;
    private static int port;
    /**
     * Copy-on-write because the EventBus subscriber may add to it off the test thread.
     */
    private final List<Object> reloads = new CopyOnWriteArrayList<>();

    @BeforeClass
    public static void startBroker() throws Exception {
        // Binding port 0 and closing the socket at once yields a free port for mosquitto to take.
        try (ServerSocket free = new ServerSocket(0, 0, InetAddress.getLoopbackAddress())) {
            port = free.getLocalPort();
        }
        File conf = File.createTempFile("mosquitto", ".conf");
        conf.deleteOnExit();
        // One listener on IPv4 loopback at that port, with clients allowed without credentials.
        Files.write(conf.toPath(), ("listener " + port + " 127.0.0.1\nallow_anonymous true\n").getBytes(StandardCharsets.UTF_8));
        // Output is discarded so the broker's log never fills a pipe and stalls the process.
        broker = new ProcessBuilder("/usr/sbin/mosquitto", "-c", conf.getPath())
                .redirectErrorStream(true).redirectOutput(ProcessBuilder.Redirect.DISCARD).start();
        // Polls until a TCP connect succeeds; if the process has exited, the assertion ends the
        // wait instead of looping forever.
        while (true) {
            try (Socket ready = new Socket(InetAddress.getLoopbackAddress(), port)) {
                break;
            } catch (IOException e) {
                assertTrue("mosquitto stopped", broker.isAlive());
                Thread.sleep(50);
            }
        }
        // Must be set before the application is created for a test, since TestClientApplication's
        // onCreate passes it to its WmsServer.
        TestClientApplication.mqttPort = port;
    }

    @AfterClass
    public static void stopBroker() throws Exception {
        // Waiting for the exit after destroy makes sure the process is gone before the class
        // finishes.
        broker.destroy();
        broker.waitFor();
    }

    @Test
    public void lineAddedOnlineIsPublishedAndAMessageReloadsTheJob() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // A second client with its own ID on the same broker plays another device;
        // MemoryPersistence keeps its session off disk.
        MqttClient outside = new MqttClient("tcp://127.0.0.1:" + port, "outside", new MemoryPersistence());
        outside.connect();
        List<String> heard = new CopyOnWriteArrayList<>();
        // Each payload is kept as UTF-8 text for the checks below.
        outside.subscribe("wmsinfo_1", (topic, message) -> heard.add(new String(message.getPayload(), StandardCharsets.UTF_8)));
        EventBus.getDefault().register(this);

        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((TextView) login.findViewById(R.id.companycode)).setText("demo");
        ((TextView) login.findViewById(R.id.username)).setText("admin");
        ((TextView) login.findViewById(R.id.password)).setText("123456");
        // The login reply names the broker, and the wait passes once the app's MQTT client reports
        // it is connected.
        login.findViewById(R.id.login).performClick();
        waitFor(() -> MQTTImpl.get().isConnected());

        // Opens WmsActivity with wmsType 0 and the sale title as its extras.
        Intent job = new Intent(app, WmsActivity.class).putExtra("wmsType", 0).putExtra("titleStr", app.getString(R.string.nav_str_xsck));
        WmsActivity wms = Robolectric.buildActivity(WmsActivity.class, job).setup().get();
        // The scan arrives as a broadcast on the configured action, with the code under the
        // configured key; adding the line publishes it once.
        app.sendBroadcast(new Intent(Config.getScanBroadcastName()).putExtra(Config.getScanBroadcaseKey(), "690001"));
        waitFor(() -> heard.size() == 1);
        // The payload is the line as JSON, so Gson can rebuild it as a WmsInfoList.
        WmsInfoList line = new Gson().fromJson(heard.get(0), WmsInfoList.class);
        assertEquals("690001", line.getBarCode());

        // another device adds a line to the same job; a message on the topic makes this one reload
        line.setUuid(UUID.randomUUID().toString());
        // A new uuid and barcode make the server store this as a second line of the same job.
        line.setBarCode("690002");
        assertTrue(NetworkRequestService.createWmsInfo(line).blockingFirst().getSuccess());
        // The message carries only the barcode; the rows must come from the server, which now
        // holds both lines.
        outside.publish("wmsinfo_1", new MqttMessage("690002".getBytes(StandardCharsets.UTF_8)));
        ListView lines = wms.findViewById(R.id.listview_product);
        // Requires the code-38 event with this payload and two list rows, so the reload must have
        // finished, not only been triggered.
        waitFor(() -> reloads.contains("690002") && lines.getCount() == 2);
        assertEquals("690002", ((WmsInfoList) lines.getItemAtPosition(1)).getBarCode());

        EventBus.getDefault().unregister(this);
        outside.disconnect();
        // disconnect returns a token; the wait lasts until that token reports completion.
        waitFor(MQTTImpl.get().getClient().disconnect()::isComplete);
    }

    @Subscribe
    public void onMessageEvent(MessageEvent event) {
        // Only events with code 38 are recorded; their object is compared with the published
        // barcode.
        if (event.getMsgCode() == 38) {
            reloads.add(event.getEventObj());
        }
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // A 10-second limit; the main looper is idled before each check so work posted there can
        // make the condition true.
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(20);
        }
    }
}
