/*
 * Runs a stock-in job whose type has scanToShelve set, once on device data and once on server
 * data, feeding barcodes through JobScreens.scan. Each product scan opens a shelf dialog and
 * speaks a prompt. The next scan is read as the shelf: it binds a product that has no shelf, or is
 * checked against the product's own shelf. The tests check the dialog, the last spoken text, the
 * job's line rows and where the product's shelf ends up stored.
 */
package com.renrolio.aidiwms.ui;

import static com.renrolio.aidiwms.ui.JobScreens.dialog;
import static com.renrolio.aidiwms.ui.JobScreens.rows;
import static com.renrolio.aidiwms.ui.JobScreens.scan;
import static com.renrolio.aidiwms.ui.Screens.settle;
import static com.renrolio.aidiwms.ui.Screens.waitFor;
import static com.renrolio.aidiwms.ui.JobScreens.spoken;
import static com.renrolio.aidiwms.ui.JobScreens.tapRow;
import static com.renrolio.aidiwms.ui.JobScreens.text;
import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.app.Application;
import android.widget.ListView;

import com.renrolio.aidiwms.R;
import com.renrolio.aidiwms.api.NetworkRequestService;
import com.renrolio.aidiwms.db.greenDao.entity.ProductInfo;
import com.renrolio.aidiwms.db.greenDao.entity.ShelvesInfo;
import com.renrolio.aidiwms.db.greenDao.entity.StoreInfo;
import com.renrolio.aidiwms.db.greenDao.entity.SupplierInfo;
import com.renrolio.aidiwms.db.greenDao.entity.WmsTypeInfo;
import com.renrolio.aidiwms.db.greenDao.helper.ProductInfoHelper;
import com.renrolio.aidiwms.db.greenDao.helper.ShelveInfoHelper;
import com.renrolio.aidiwms.db.greenDao.helper.StoreInfoHelper;
import com.renrolio.aidiwms.db.greenDao.helper.SupplierInfoHelper;
import com.renrolio.aidiwms.db.greenDao.helper.WmsTypeInfoHelper;
import com.renrolio.aidiwms.ui.activity.LoginActivity;
import com.renrolio.aidiwms.ui.activity.MainActivity;
import com.renrolio.aidiwms.ui.activity.WmsActivity;

import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * A stock-in job of a type that scans to shelf: each product's scan is followed by a shelf's, which
 * must be the product's own shelf or becomes it; the prompts are spoken.
 */
@RunWith(RobolectricTestRunner.class)
public class ScanToShelfJobTest {
    private final JobScreens screens = new JobScreens();
    private final Application app = RuntimeEnvironment.getApplication();

    @After
    public void close() {
        screens.close();
    }

    @Test
    public void offlineShelfIsCheckedAndBound() {
        ProductInfoHelper.getInstance().add(StockJobTest.product("p-1", "6901", "Milk", 2.0, 3.0, 10));
        ProductInfoHelper.getInstance().add(StockJobTest.product("p-2", "6902", "Tea", 5.0, 8.0, 4));
        // Milk (6901) has no shelf and Tea (6902) lies on A-01, one of the three shelves of store
        // st-1.
        ProductInfoHelper.getInstance().updateShelveNo("6902", "A-01");
        for (String shelf : new String[]{"A-01", "A-02", "A-03"}) {
            ShelveInfoHelper.getInstance().add(new ShelvesInfo(null, "sh-" + shelf, shelf, "st-1", "Main"));
        }
        StoreInfoHelper.getInstance().add(new StoreInfo(null, "st-1", "Main", "", 1));
        SupplierInfoHelper.getInstance().add(new SupplierInfo(null, "s-1", "Farm", "", "", "", "", 1L));
        // The flag is set before the job screen opens.
        shelfTypeForBuying();

        MainActivity main = screens.startOffline();
        tapRow(main.findViewById(R.id.gridview_storein), 0);
        WmsActivity job = screens.open(main);
        ListView lines = job.findViewById(R.id.listview_product);

        scan("6901");
        AlertDialog shelfDialog = dialog();
        assertTrue(shelfDialog.isShowing());
        // For a product with no shelf the dialog shows the barcode and the wbdkwbm text where a
        // shelf number would be.
        assertEquals("6901", text(shelfDialog.getWindow().getDecorView(), R.id.textView_barcode));
        assertEquals(app.getString(R.string.activity_textview_wbdkwbm), text(shelfDialog.getWindow().getDecorView(), R.id.textView_shelveno));
        assertEquals(app.getString(R.string.activity_showtip_scanshelveno), last(spoken()));
        scan("A-02");
        // A-02 binds the shelf: the dialog closes, the bind message with ":A-02" is spoken, and
        // the device row of 6901 now names A-02.
        assertFalse(shelfDialog.isShowing());
        assertEquals(app.getString(R.string.activity_showtip_shelvenobind) + ":A-02", last(spoken()));
        assertEquals("A-02", ProductInfoHelper.getInstance().getProductInfo("6901").getShelveNo());

        // 6902 lies on A-01: another shelf is refused and the product waits for its own
        scan("6902");
        assertEquals("A-01", text(dialog().getWindow().getDecorView(), R.id.textView_shelveno));
        scan("A-03");
        assertEquals(app.getString(R.string.activity_showtip_errorshelveno), last(spoken()));
        assertTrue(dialog().isShowing());
        // The refused shelf adds no line, so the count stays 1 until A-01 is scanned.
        assertEquals(1, lines.getAdapter().getCount());
        scan("A-01");
        assertEquals(app.getString(R.string.activity_showtip_shelveno) + ":A-01", last(spoken()));
        // Each scan adds a count of 1 at the product's first price, with the shelf last.
        assertEquals(asList("6901 1 2.0 A-02", "6902 1 5.0 A-01"), rows(lines));
    }

    @Test
    public void onlineShelfIsCheckedAndBoundOnTheServer() {
        LoginActivity login = screens.login("demo", "admin", "123456");
        ProductInfo tea = StockJobTest.product("p-2", "6902", "Tea", 5.0, 8.0, 4);
        tea.setShelveNo("A-01");
        NetworkRequestService.createProduct(StockJobTest.product("p-1", "6901", "Milk", 2.0, 3.0, 10)).blockingFirst();
        NetworkRequestService.createProduct(tea).blockingFirst();
        for (String shelf : new String[]{"A-01", "A-02", "A-03"}) {
            NetworkRequestService.createShelve(new ShelvesInfo(null, "sh-" + shelf, shelf, "st-1", "Main")).blockingFirst();
        }
        NetworkRequestService.createStore(new StoreInfo(null, "st-1", "Main", "", 1)).blockingFirst();
        NetworkRequestService.createSupplier(new SupplierInfo(null, "s-1", "Farm", "", "", "", "", 1L)).blockingFirst();
        shelfTypeForBuying();
        MainActivity main = screens.open(login);
        // Waits until both server products are on the device before the job opens.
        waitFor(() -> ProductInfoHelper.getInstance().getProductAll().size() == 2);
        tapRow(main.findViewById(R.id.gridview_storein), 0);
        WmsActivity job = screens.open(main);
        ListView lines = job.findViewById(R.id.listview_product);

        scan("6901");
        // Online the dialog opens only after a lookup, so the test waits for it.
        waitFor(() -> dialog() != null && dialog().isShowing());
        AlertDialog shelfDialog = dialog();
        assertEquals(app.getString(R.string.activity_textview_wbdkwbm), text(shelfDialog.getWindow().getDecorView(), R.id.textView_shelveno));
        assertEquals(app.getString(R.string.activity_showtip_scanshelveno), last(spoken()));
        scan("A-02");
        waitFor(() -> lines.getAdapter().getCount() == 1);
        // This message is matched as a literal string rather than through a string resource.
        waitFor(() -> last(spoken()).equals("货位绑定成功：A-02"));
        assertFalse(shelfDialog.isShowing());
        // The binding is also stored on the server's copy of 6901.
        assertEquals("A-02", StockJobTest.serverProduct("6901").getShelveNo());

        scan("6902");
        // A new dialog object opens for 6902, so the wait compares against the first dialog, which
        // is already closed.
        waitFor(() -> dialog() != shelfDialog && dialog().isShowing());
        assertEquals("A-01", text(dialog().getWindow().getDecorView(), R.id.textView_shelveno));
        scan("A-03");
        waitFor(() -> last(spoken()).equals(app.getString(R.string.activity_showtip_errorshelveno)));
        // settle() lets the refused scan finish before the line count is checked.
        settle();
        assertEquals(1, lines.getAdapter().getCount());
        scan("A-01");
        waitFor(() -> lines.getAdapter().getCount() == 2);
        assertEquals(app.getString(R.string.activity_showtip_shelveno) + ":A-01", last(spoken()));
        assertEquals(asList("6901 1 2.0 A-02", "6902 1 5.0 A-01"), rows(lines));
    }

    private void shelfTypeForBuying() {
        // Loads the buying type by its name, turns on scanToShelve and saves it back to the device
        // table.
        WmsTypeInfo buy = WmsTypeInfoHelper.getInstance().getWmsTypeInfo(app.getString(R.string.nav_str_cgrk));
        buy.setScanToShelve(true);
        WmsTypeInfoHelper.getInstance().updateWmsTypeInfo(buy);
    }

    private static String last(List<String> texts) {
        // Returns the latest spoken text; an empty list makes get(-1) throw
        // IndexOutOfBoundsException.
        return texts.get(texts.size() - 1);
    }
}
