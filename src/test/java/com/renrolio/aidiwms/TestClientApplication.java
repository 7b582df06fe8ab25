package com.renrolio.aidiwms;

import com.renrolio.aidiwms.common.Config;
import com.renrolio.aidiwms.db.greenDao.helper.CustomerInfoHelper;
import com.renrolio.aidiwms.db.greenDao.helper.ProductInfoHelper;
import com.renrolio.aidiwms.db.greenDao.helper.ShelveInfoHelper;
import com.renrolio.aidiwms.db.greenDao.helper.StoreInfoHelper;
import com.renrolio.aidiwms.db.greenDao.helper.SupplierInfoHelper;
import com.renrolio.aidiwms.db.greenDao.helper.WmsInfoHelper;
import com.renrolio.aidiwms.db.greenDao.helper.WmsInfoListHelper;
import com.renrolio.aidiwms.db.greenDao.helper.WmsStateInfoHelper;
import com.renrolio.aidiwms.db.greenDao.helper.WmsTypeInfoHelper;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Method;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.TestLifecycleApplication;

import wmsserver.WmsServer;

/**
 * Robolectric creates this in place of the manifest's ClientApplication ("Test" + its name) and
 * runs the real start in it, with the host's settings first: a WMS stand-in started for the test
 * that Config.BASE_URL points at, and the helpers' singletons dropped so they open this test's
 * fresh database instead of the last test's.
 */
public class TestClientApplication extends ClientApplication implements TestLifecycleApplication {
    public static WmsServer server;

    @Override
    public void onCreate() {
        try {
            server = new WmsServer(new File("stubs/wmsserver/accounts.json"), "localhost", 1883);
            server.start(0);
            Config.BASE_URL = server.url();
            for (Class<?> helper : new Class<?>[]{CustomerInfoHelper.class, ProductInfoHelper.class, ShelveInfoHelper.class,
                    StoreInfoHelper.class, SupplierInfoHelper.class, WmsInfoHelper.class, WmsInfoListHelper.class,
                    WmsStateInfoHelper.class, WmsTypeInfoHelper.class}) {
                Field instance = helper.getDeclaredField("INSTANCE");
                instance.setAccessible(true);
                instance.set(null, null);
            }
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
