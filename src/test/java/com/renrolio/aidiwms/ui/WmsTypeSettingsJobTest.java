/*
 * Checks that a job type's switches, set in its settings screen under More, are stored with the
 * type and then govern the next outbound job of that type. Offline they go to the local
 * WmsTypeInfo table; online they go to the server's type list. Both tests seed one product with
 * barcode 6901, a store and a customer, then flip the same switches with
 * setRepeatCheckAndStockForUse. Each then opens the job from the storeout grid, scans 6901 twice
 * and saves, expecting one merged line and stock lowered to 8. The shared JobScreens is closed
 * after each test.
 */
package com.renrolio.aidiwms.ui;

import static android.content.DialogInterface.BUTTON_POSITIVE;
import static com.renrolio.aidiwms.ui.Screens.idle;
import static com.renrolio.aidiwms.ui.JobScreens.press;
import static com.renrolio.aidiwms.ui.JobScreens.rows;
import static com.renrolio.aidiwms.ui.JobScreens.scan;
import static com.renrolio.aidiwms.ui.Screens.settle;
import static com.renrolio.aidiwms.ui.JobScreens.tapRow;
import static com.renrolio.aidiwms.ui.JobScreens.toast;
import static com.renrolio.aidiwms.ui.Screens.waitFor;
import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.widget.ListView;

import androidx.preference.SwitchPreferenceCompat;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.renrolio.aidiwms.R;
import com.renrolio.aidiwms.api.NetworkRequestService;
import com.renrolio.aidiwms.common.Config;
import com.renrolio.aidiwms.db.greenDao.entity.CustomerInfo;
import com.renrolio.aidiwms.db.greenDao.entity.StoreInfo;
import com.renrolio.aidiwms.db.greenDao.entity.WmsTypeInfo;
import com.renrolio.aidiwms.db.greenDao.helper.CustomerInfoHelper;
import com.renrolio.aidiwms.db.greenDao.helper.ProductInfoHelper;
import com.renrolio.aidiwms.db.greenDao.helper.StoreInfoHelper;
import com.renrolio.aidiwms.db.greenDao.helper.WmsTypeInfoHelper;
import com.renrolio.aidiwms.ui.activity.LoginActivity;
import com.renrolio.aidiwms.ui.activity.MainActivity;
import com.renrolio.aidiwms.ui.activity.WmsActivity;
import com.renrolio.aidiwms.ui.fragment.WmsTypeSettingsFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * More → store config → a job type's settings: what is switched on there is kept with the type and
 * rules the next job of that type.
 */
@RunWith(RobolectricTestRunner.class)
public class WmsTypeSettingsJobTest {
    private final JobScreens screens = new JobScreens();
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * The type's name comes from the app's string resource, so the title and the lookups in both
     * tests match whatever that resource holds.
     */
    private final String useName = app.getString(R.string.nav_str_lyck);

    @After
    public void close() {
        screens.close();
    }

    @Test
    public void offlineSettingsAreKeptAndRuleTheNextJob() {
        // Offline, the product, store and customer go straight into the local tables. The final
        // stock of 8 after two out shows the product starts with 10.
        ProductInfoHelper.getInstance().add(StockJobTest.product("p-1", "6901", "Milk", 2.0, 3.0, 10));
        StoreInfoHelper.getInstance().add(new StoreInfo(null, "st-1", "Main", "", 1));
        CustomerInfoHelper.getInstance().add(new CustomerInfo(null, "c-1", "Shop", "", "", "", 1L));
        MainActivity main = screens.startOffline();

        setRepeatCheckAndStockForUse(main);
        // Recreating the activity shows that the switches were stored, not merely held by the open
        // settings screen.
        main = screens.recreate(main);
        WmsTypeInfo use = WmsTypeInfoHelper.getInstance().getWmsTypeInfo(useName);
        // scanToShelve is off because setRepeatCheckAndStockForUse switched it on and back off.
        assertTrue(use.getAlowScanRepeat() && use.getCheckProduct() && use.getChangeStock() && !use.getScanToShelve());

        // Row 1 of the storeout grid opens the job of this type, as the title check below
        // confirms.
        tapRow(main.findViewById(R.id.gridview_storeout), 1);
        WmsActivity job = screens.open(main);
        assertEquals(useName, JobScreens.text(job, R.id.titleBar_title));
        scan("6901");
        // Repeat scans are allowed, so the second 6901 adds to the first line rather than being
        // refused.
        scan("6901");
        scan("6999");
        // Product check is on, so the unknown barcode 6999 is refused with the errorbarcode toast
        // and adds no line.
        assertEquals(app.getString(R.string.activity_showtip_errorbarcode), toast());
        assertEquals(asList("6901 2 3.0 "), rows(job.findViewById(R.id.listview_product)));
        job.findViewById(R.id.button_edit).performClick();
        press(BUTTON_POSITIVE);
        // Stock change is on, so saving takes the 2 scanned out of 10, leaving 8.
        assertEquals(8, ProductInfoHelper.getInstance().getProductInfo("6901").getProTotal());
    }

    @Test
    public void onlineSettingsGoToTheServerAndRuleTheNextJob() {
        LoginActivity login = screens.login("demo", "admin", "123456");
        // The product, store and customer are created on the server before the main screen opens,
        // and blockingFirst makes each call finish first.
        NetworkRequestService.createProduct(StockJobTest.product("p-1", "6901", "Milk", 2.0, 3.0, 10)).blockingFirst();
        NetworkRequestService.createStore(new StoreInfo(null, "st-1", "Main", "", 1)).blockingFirst();
        NetworkRequestService.createCustomer(new CustomerInfo(null, "c-1", "Shop", "", "", "", 1L)).blockingFirst();
        MainActivity main = screens.open(login);
        // The customer arriving in the local table shows that the main screen has pulled the
        // server's data.
        waitFor(() -> CustomerInfoHelper.getInstance().getCount() == 1);

        setRepeatCheckAndStockForUse(main);
        // The settings reach the server later, so the first type page, ten long, is polled until
        // this type has all three switches at 1.
        waitFor(() -> {
            for (JsonElement type : NetworkRequestService.getWmsTypeList(1, 10).blockingFirst().getResult().getAsJsonArray("data")) {
                JsonObject use = type.getAsJsonObject();
                if (use.get("wmsName").getAsString().equals(useName)) {
                    return use.get("alowScanRepeat").getAsInt() == 1 && use.get("checkProduct").getAsInt() == 1
                            && use.get("changeStock").getAsInt() == 1;
                }
            }
            return false;
        });

        tapRow(main.findViewById(R.id.gridview_storeout), 1);
        WmsActivity job = screens.open(main);
        ListView lines = job.findViewById(R.id.listview_product);
        scan("6901");
        // The second scan waits until the first line is shown and settled, so it meets that line
        // and raises its count to 2.
        waitFor(() -> lines.getAdapter().getCount() == 1);
        settle();
        scan("6901");
        waitFor(() -> rows(lines).equals(asList("6901 2 3.0 ")));
        job.findViewById(R.id.button_edit).performClick();
        press(BUTTON_POSITIVE);
        // Stock is read back from the server, where the saved job must have lowered 10 to 8.
        waitFor(() -> StockJobTest.serverProduct("6901").getProTotal() == 8);
    }

    /** Switches on repeat scans, product check and stock change for the type 领用出库, then leaves its settings. */
    private void setRepeatCheckAndStockForUse(MainActivity main) {
        TabLayout tabs = main.findViewById(R.id.tabs);
        // Tab 2 holds the store config button that lists the job types.
        tabs.getTabAt(2).select();
        idle();
        main.findViewById(R.id.imageView_storeconfig).performClick();
        idle();
        ListView types = main.findViewById(R.id.listview_wmstype);
        // All seven job types must be listed before a row is tapped.
        waitFor(() -> types.getAdapter() != null && types.getAdapter().getCount() == 7);
        // online, the list has handed this device's types to the server, which had none
        waitFor(() -> Config.isOffLineWork() || NetworkRequestService.getWmsTypeList(1, 10).blockingFirst().getResult().get("count").getAsInt() == 7);
        // Row 5 is the type named by useName; the tests' checks on that name rely on this order.
        tapRow(types, 5);
        // The settings fragment is found by the tag it is added under, which is its class's
        // toString.
        WmsTypeSettingsFragment settings = (WmsTypeSettingsFragment) main.getSupportFragmentManager()
                .findFragmentByTag(WmsTypeSettingsFragment.class.toString());
        SwitchPreferenceCompat changeStock = settings.findPreference("changeStock");
        settings.findPreference("alowScanRepeat").performClick();
        settings.findPreference("checkProduct").performClick();
        changeStock.performClick();
        // scanning to shelf excludes changing stock
        settings.findPreference("scanToShelve").performClick();
        // Switching scanToShelve on unchecks and disables changeStock. Switching it off again
        // enables changeStock but leaves it unchecked, so it is clicked once more.
        assertFalse(changeStock.isChecked() || changeStock.isEnabled());
        settings.findPreference("scanToShelve").performClick();
        assertTrue(changeStock.isEnabled());
        changeStock.performClick();
        // Going back to tab 0 leaves the settings screen.
        tabs.getTabAt(0).select();
        idle();
    }
}
