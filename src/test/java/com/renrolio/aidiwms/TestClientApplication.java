package com.renrolio.aidiwms;

import android.content.Intent;
import android.provider.Settings;

import com.renrolio.aidiwms.common.Config;
import com.renrolio.aidiwms.componet.MQTT.MQTTImpl;
import com.renrolio.aidiwms.db.greenDao.helper.CustomerInfoHelper;
import com.renrolio.aidiwms.db.greenDao.helper.ProductInfoHelper;
import com.renrolio.aidiwms.db.greenDao.helper.ShelveInfoHelper;
import com.renrolio.aidiwms.db.greenDao.helper.StoreInfoHelper;
import com.renrolio.aidiwms.db.greenDao.helper.SupplierInfoHelper;
import com.renrolio.aidiwms.db.greenDao.helper.WmsInfoHelper;
import com.renrolio.aidiwms.db.greenDao.helper.WmsInfoListHelper;
import com.renrolio.aidiwms.db.greenDao.helper.WmsStateInfoHelper;
import com.renrolio.aidiwms.db.greenDao.helper.WmsTypeInfoHelper;
import com.blankj.utilcode.util.Utils;
import com.tencent.bugly.crashreport.CrashReport;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Method;

import org.eclipse.paho.android.service.MqttService;
import org.greenrobot.eventbus.EventBus;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.TestLifecycleApplication;

import wmsserver.WmsServer;

/**
 * Robolectric creates this in place of the manifest's ClientApplication ("Test" + its name) and
 * runs the real start in it, with the host's settings first: a WMS stand-in started for the test
 * that Config.BASE_URL points at, and the helpers' singletons dropped so they open this test's
 * fresh database instead of the last test's. The stand-in names the MQTT broker at localhost:mqttPort;
 * the MQTT client is dropped too and its MqttService is bound, which Robolectric does not do itself,
 * and the device gets the Android ID that a real one has (the MQTT client ID).
 */
public class TestClientApplication extends ClientApplication implements TestLifecycleApplication {
    public static WmsServer server;
    public static int mqttPort = 1883;

    @Override
    public void onCreate() {
        try {
            // Bugly's crash server cannot be had here: the host turns the crash reporter off
            CrashReport.enableBugly(false);
            // utilcode keeps the first application it saw; each test's process has a new one
            Utils.init(this);
            server = new WmsServer(new File("stubs/wmsserver/accounts.json"), "localhost", mqttPort);
            server.start(0);
            Config.BASE_URL = server.url();
            for (Class<?> helper : new Class<?>[]{CustomerInfoHelper.class, ProductInfoHelper.class, ShelveInfoHelper.class,
                    StoreInfoHelper.class, SupplierInfoHelper.class, WmsInfoHelper.class, WmsInfoListHelper.class,
                    WmsStateInfoHelper.class, WmsTypeInfoHelper.class}) {
                Field instance = helper.getDeclaredField("INSTANCE");
                instance.setAccessible(true);
                instance.set(null, null);
            }
            Field client = MQTTImpl.class.getDeclaredField("CLIENT");
            client.setAccessible(true);
            client.set(null, null);
            Settings.Secure.putString(getContentResolver(), Settings.Secure.ANDROID_ID, "robolectric");
            Intent mqttService = new Intent().setClassName(this, MqttService.class.getName());
            Shadows.shadowOf(this).setComponentNameAndServiceForBindServiceForIntent(mqttService,
                    mqttService.getComponent(), Robolectric.setupService(MqttService.class).onBind(mqttService));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        super.onCreate();
    }

    @Override
    public void beforeTest(Method method) {
    }

    @Override
    public void prepareTest(Object test) {
    }

    @Override
    public void afterTest(Method method) {
        server.stop();
        EventBus.getDefault().unregister(this);
    }
}
