/*
 * Checks the start-up of ClientApplication as Robolectric creates it: the static instance, its
 * EventBus registration and the job types seeded into the database. It also checks that a second
 * initDb and initData pair adds no types.
 */
package com.renrolio.aidiwms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.renrolio.aidiwms.db.greenDao.entity.WmsTypeInfo;
import com.renrolio.aidiwms.db.greenDao.helper.WmsTypeInfoHelper;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The real ClientApplication, created by Robolectric from the manifest.
 */
@RunWith(RobolectricTestRunner.class)
public class ClientApplicationTest {

    @Test
    public void startOpensDbSeedsJobTypesOnceAndListensForLogin() {
        ClientApplication app = (ClientApplication) RuntimeEnvironment.getApplication();
        assertSame(app, ClientApplication.getAppInstance());
        assertTrue(EventBus.getDefault().isRegistered(app));

        assertEquals(7, WmsTypeInfoHelper.getInstance().getWmsAllCount());
        // 4 types with argument 1 and 3 with argument 0 make up the 7 counted above.
        assertEquals(4, WmsTypeInfoHelper.getInstance().getWmsInfo(1).size());
        assertEquals(3, WmsTypeInfoHelper.getInstance().getWmsInfo(0).size());
        // The type is looked up by the name in the string resource, so the test follows whatever
        // text that resource holds.
        WmsTypeInfo sale = WmsTypeInfoHelper.getInstance().getWmsTypeInfo(app.getString(R.string.nav_str_xsck));
        assertTrue(sale.getCheckProduct() && sale.getAlowScanRepeat() && sale.getWmsType() == 0);

        // the next start finds the types in the database and adds none
        app.initDb();
        app.initData();
        assertEquals(7, WmsTypeInfoHelper.getInstance().getWmsAllCount());
    }
}
