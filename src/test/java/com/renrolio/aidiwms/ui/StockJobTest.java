/*
 * Drives whole stock-in and stock-out jobs through the app's screens in Robolectric, offline
 * against local data and online against the test server, and checks lines, totals, saved jobs and
 * stock. Each test seeds products, stores, suppliers or customers, starts the app through the
 * shared JobScreens helper, taps a job type on the Home grid, then scans, edits, adds from the
 * product query screen and saves. Offline tests read results back through the local database
 * helpers; online tests wait on the main looper for replies and then read stock back from the
 * server. The JobScreens instance is shared by every step of a test and is closed after it.
 */
package com.renrolio.aidiwms.ui;

import static android.content.DialogInterface.BUTTON_NEUTRAL;
import static android.content.DialogInterface.BUTTON_POSITIVE;
import static com.renrolio.aidiwms.ui.JobScreens.dialog;
import static com.renrolio.aidiwms.ui.Screens.idle;
import static com.renrolio.aidiwms.ui.Screens.settle;
import static com.renrolio.aidiwms.ui.JobScreens.soundPlayed;
import static com.renrolio.aidiwms.ui.Screens.waitFor;
import static com.renrolio.aidiwms.ui.JobScreens.press;
import static com.renrolio.aidiwms.ui.JobScreens.rows;
import static com.renrolio.aidiwms.ui.JobScreens.scan;
import static com.renrolio.aidiwms.ui.JobScreens.tapRow;
import static com.renrolio.aidiwms.ui.JobScreens.text;
import static com.renrolio.aidiwms.ui.JobScreens.toast;
import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.renrolio.aidiwms.R;
import com.renrolio.aidiwms.api.NetworkRequestService;
import com.renrolio.aidiwms.base.ThreadPoolManager;
import com.renrolio.aidiwms.db.greenDao.entity.CustomerInfo;
import com.renrolio.aidiwms.db.greenDao.entity.ProductInfo;
import com.renrolio.aidiwms.db.greenDao.entity.StoreInfo;
import com.renrolio.aidiwms.db.greenDao.entity.SupplierInfo;
import com.renrolio.aidiwms.db.greenDao.entity.WmsInfo;
import com.renrolio.aidiwms.db.greenDao.entity.WmsInfoList;
import com.renrolio.aidiwms.db.greenDao.entity.WmsTypeInfo;
import com.renrolio.aidiwms.db.greenDao.helper.CustomerInfoHelper;
import com.renrolio.aidiwms.db.greenDao.helper.ProductInfoHelper;
import com.renrolio.aidiwms.db.greenDao.helper.StoreInfoHelper;
import com.renrolio.aidiwms.db.greenDao.helper.SupplierInfoHelper;
import com.renrolio.aidiwms.db.greenDao.helper.WmsInfoHelper;
import com.renrolio.aidiwms.db.greenDao.helper.WmsInfoListHelper;
import com.renrolio.aidiwms.db.greenDao.helper.WmsTypeInfoHelper;
import com.renrolio.aidiwms.ui.activity.LoginActivity;
import com.renrolio.aidiwms.ui.activity.MainActivity;
import com.renrolio.aidiwms.ui.activity.QueryProductActivity;
import com.renrolio.aidiwms.ui.activity.WmsActivity;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Stock-in and stock-out jobs from the Home tab's grid, online against the WMS stand-in and offline.
 */
@RunWith(RobolectricTestRunner.class)
public class StockJobTest {
    /**
     * One helper per test instance; it records the screens it opens so they can be closed after
     * the test.
     */
    private final JobScreens screens = new JobScreens();
    /**
     * Used to read the job type names from string resources, so assertions follow the app's own
     * titles.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Runs even when a test fails, so no screen from one test stays open into the next.
     */
    @After
    public void close() {
        screens.close();
    }

    @Test
    public void offlineStockInTakesScansEditsAndAddsToStock() {
        // Seeds local products; the two prices are purchase and sale price, and the last number is
        // the starting stock.
        ProductInfoHelper.getInstance().add(product("p-1", "6901", "Milk", 2.0, 3.0, 10));
        ProductInfoHelper.getInstance().add(product("p-2", "6902", "Tea", 5.0, 8.0, 4));
        ProductInfoHelper.getInstance().add(product("p-3", "6903", "Rice", 1.5, 2.0, 0));
        StoreInfoHelper.getInstance().add(new StoreInfo(null, "st-1", "Main", "", 1));
        SupplierInfoHelper.getInstance().add(new SupplierInfo(null, "s-1", "Farm", "", "", "", "", 1L));
        String buyName = app.getString(R.string.nav_str_cgrk);
        // Stock changes only for types whose changeStock flag is set, so the purchase type is
        // switched on here before the app starts.
        WmsTypeInfo buy = WmsTypeInfoHelper.getInstance().getWmsTypeInfo(buyName);
        buy.setChangeStock(true);
        WmsTypeInfoHelper.getInstance().updateWmsTypeInfo(buy);

        MainActivity main = screens.startOffline();
        GridView in = main.findViewById(R.id.gridview_storein);
        // Index 0 of the stock-in grid is the purchase type, as the title check below confirms.
        tapRow(in, 0);
        WmsActivity job = screens.open(main);
        assertEquals(buyName, text(job, R.id.titleBar_title));
        assertEquals(View.VISIBLE, job.findViewById(R.id.linearLayout_supplier).getVisibility());
        ListView lines = job.findViewById(R.id.listview_product);

        scan("6901");
        scan("6901");
        // A second scan of the same code is refused with this toast, so 6901 stays at a count of
        // 1.
        assertEquals(app.getString(R.string.activity_showtip_scanend), toast());
        scan("6902");
        // the type checks no products, so an unknown code is taken as it is
        scan("6999");
        // Each row reads barcode, count and purchase price; the unknown code gets a price of 0.0.
        assertEquals(asList("6901 1 2.0 ", "6902 1 5.0 ", "6999 1 0.0 "), rows(lines));
        assertEquals(":3", text(job, R.id.textView_total));
        // Amount is 2.0 + 5.0 + 0.0 = 7.00.
        assertEquals("金额：¥7.00", text(job, R.id.textView_totalMoney));

        // Tapping a line opens its edit dialog; with the update box ticked, the new price is also
        // written back to the product.
        tapRow(lines, 0);
        ((EditText) dialog().findViewById(R.id.editTextCount)).setText("3");
        ((EditText) dialog().findViewById(R.id.editTextPrice)).setText("2.5");
        ((CheckBox) dialog().findViewById(R.id.checkbox_updateproduct)).setChecked(true);
        press(BUTTON_POSITIVE);
        // The neutral button deletes the line, here the unknown 6999.
        tapRow(lines, 2);
        press(BUTTON_NEUTRAL);
        // an emptied price changes nothing
        tapRow(lines, 1);
        ((EditText) dialog().findViewById(R.id.editTextPrice)).setText("");
        press(BUTTON_POSITIVE);
        // The ticked box moved the product's purchase price from 2.0 to the edited 2.5.
        assertEquals(2.5, ProductInfoHelper.getInstance().getProductInfo("6901").getPruPrice(), 0);

        job.findViewById(R.id.imageButton_addproduct).performClick();
        QueryProductActivity query = screens.open(job);
        // Row 2 of the query list is 6903, which joins the job at its purchase price of 1.5.
        tapRow(query.findViewById(R.id.listView_products), 2);
        screens.back(query, job);
        assertEquals(asList("6901 3 2.5 ", "6902 1 5.0 ", "6903 1 1.5 "), rows(lines));
        assertEquals(":5", text(job, R.id.textView_total));
        // Amount is 3 × 2.5 + 5.0 + 1.5 = 14.00, and the count 3 + 1 + 1 = 5.
        assertEquals("金额：¥14.00", text(job, R.id.textView_totalMoney));

        // The positive answer to the save dialog stores the job and closes the screen.
        job.findViewById(R.id.button_edit).performClick();
        press(BUTTON_POSITIVE);
        assertTrue(job.isFinishing());
        WmsInfo saved = WmsInfoHelper.getInstance().getAll(buyName).get(0);
        assertEquals("s-1", saved.getSupplierId());
        assertEquals("st-1", saved.getStoreId());
        assertEquals(3, WmsInfoListHelper.getInstance().getList(saved.getWmsNo()).size());
        // Stock rose by each line's count: 10 + 3 = 13, 4 + 1 = 5, 0 + 1 = 1.
        assertEquals(13, ProductInfoHelper.getInstance().getProductInfo("6901").getProTotal());
        assertEquals(5, ProductInfoHelper.getInstance().getProductInfo("6902").getProTotal());
        assertEquals(1, ProductInfoHelper.getInstance().getProductInfo("6903").getProTotal());

        // the type lets no product into stock twice in a row
        screens.back(job, main);
        tapRow(in, 0);
        WmsActivity next = screens.open(main);
        scan("6901");
        // The refusal toast names the scanned code on its own line before the message.
        assertEquals("6901\r\n" + app.getString(R.string.activity_showtip_instoreend), toast());
        assertEquals(0, ((ListView) next.findViewById(R.id.listview_product)).getAdapter().getCount());
    }

    @Test
    public void homeShowsTheTypesAndHidesTotalsOfflineWhileThePoolIsBusy() throws InterruptedException {
        // every pool thread taken, as while receipts print
        int threads = Runtime.getRuntime().availableProcessors() + 1;
        // Counts down once per task, so the test goes on only after all of them have started.
        CountDownLatch busy = new CountDownLatch(threads);
        // Holds every task until released, keeping the pool occupied while the Home tab loads.
        CountDownLatch printed = new CountDownLatch(1);
        for (int i = 0; i < threads; i++) {
            ThreadPoolManager.getInstance().executeTask(() -> {
                busy.countDown();
                try {
                    printed.await();
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
            });
        }
        // Blocks until every queued task is running.
        busy.await();
        List<Throwable> crashes = new CopyOnWriteArrayList<>();
        Thread.UncaughtExceptionHandler handler = Thread.getDefaultUncaughtExceptionHandler();
        // Collects exceptions thrown on any thread, so a crash off the main thread fails the test
        // instead of passing unseen.
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> crashes.add(e));
        try {
            MainActivity main;
            try {
                main = screens.startOffline();
                // Four stock-in and three stock-out types, the seven the online test later waits
                // for on the server.
                assertEquals(4, ((GridView) main.findViewById(R.id.gridview_storein)).getAdapter().getCount());
                assertEquals(3, ((GridView) main.findViewById(R.id.gridview_storeout)).getAdapter().getCount());
            } finally {
                // Released in a finally block, so the pool threads are freed even if the grid
                // checks fail.
                printed.countDown();
            }
            // Offline, the totals row is hidden once the Home tab finishes its work on the freed
            // pool.
            waitFor(() -> main.findViewById(R.id.linearLayout_total).getVisibility() == View.GONE);
            // Gives late work time to run, so a crash after the totals are hidden is still
            // collected.
            settle();
            assertEquals(Collections.emptyList(), crashes);
        } finally {
            // Restores the previous handler so later tests report crashes as usual.
            Thread.setDefaultUncaughtExceptionHandler(handler);
        }
    }

    @Test
    public void offlineStockOutChecksProductsCountsRepeatsAndKeepsStock() {
        ProductInfoHelper.getInstance().add(product("p-1", "6901", "Milk", 2.0, 3.0, 10));
        ProductInfoHelper.getInstance().add(product("p-2", "6902", "Tea", 5.0, 8.0, 4));
        StoreInfoHelper.getInstance().add(new StoreInfo(null, "st-1", "Main", "", 1));
        CustomerInfoHelper.getInstance().add(new CustomerInfo(null, "c-1", "Shop", "", "", "", 1L));
        // The purchase test switched changeStock on for its own type; this sale type is left as
        // the app sets it.
        String saleName = app.getString(R.string.nav_str_xsck);

        MainActivity main = screens.startOffline();
        GridView out = main.findViewById(R.id.gridview_storeout);
        tapRow(out, 0);
        WmsActivity job = screens.open(main);
        assertEquals(saleName, text(job, R.id.titleBar_title));
        assertEquals(View.VISIBLE, job.findViewById(R.id.linearLayout_customer).getVisibility());
        ListView lines = job.findViewById(R.id.listview_product);

        // the sale type counts a repeated scan and refuses what is no product
        scan("6901");
        scan("6901");
        scan("6902");
        scan("6999");
        // The last scan, 6999, is refused since no product has that code.
        assertEquals(app.getString(R.string.activity_showtip_errorbarcode), toast());
        assertEquals(asList("6901 2 3.0 ", "6902 1 8.0 "), rows(lines));

        // Row 1 is 6902; the update box is left unticked, so only the line's price changes.
        tapRow(lines, 1);
        ((EditText) dialog().findViewById(R.id.editTextPrice)).setText("9");
        press(BUTTON_POSITIVE);
        assertEquals(asList("6901 2 3.0 ", "6902 1 9.0 "), rows(lines));
        assertEquals(":3", text(job, R.id.textView_total));
        // Amount is 2 × 3.0 + 1 × 9.0 = 15.00.
        assertEquals("金额：¥15.00", text(job, R.id.textView_totalMoney));
        // The product keeps its sale price of 8.0, because the box was not ticked.
        assertEquals(8.0, ProductInfoHelper.getInstance().getProductInfo("6902").getUnitPrice(), 0);

        job.findViewById(R.id.button_edit).performClick();
        press(BUTTON_POSITIVE);
        WmsInfo saved = WmsInfoHelper.getInstance().getAll(saleName).get(0);
        assertEquals("c-1", saved.getCustomerId());
        // Lines may be split, so the counts are summed rather than taken per row: 2 + 1 = 3.
        assertEquals(3, WmsInfoListHelper.getInstance().getList(saved.getWmsNo()).stream().mapToInt(WmsInfoList::getProTotal).sum());
        // the sale type does not change stock
        assertEquals(10, ProductInfoHelper.getInstance().getProductInfo("6901").getProTotal());
    }

    @Test
    public void onlineStockInGoesToTheServerLineByLineAndAddsToItsStock() {
        MainActivity main = onlineWithStandInData();
        tapRow(main.findViewById(R.id.gridview_storein), 0);
        WmsActivity job = screens.open(main);
        ListView lines = job.findViewById(R.id.listview_product);

        scan("6901");
        // Online, each scan adds its line only when the server answers, so the test waits on the
        // looper.
        waitFor(() -> lines.getAdapter().getCount() == 1);
        // the product lookup each scan sends answers too
        settle();
        scan("6902");
        waitFor(() -> lines.getAdapter().getCount() == 2);
        settle();
        // A repeated scan here is refused with a toast naming the code and an error sound.
        scan("6901");
        waitFor(() -> "重复扫描：6901".equals(toast()));
        assertTrue(soundPlayed(R.raw.error));
        assertEquals(asList("6901 1 2.0 ", "6902 1 5.0 "), rows(lines));

        // 3 of 6901 at 2.5, the product's price left alone; 6902 deleted
        tapRow(lines, 0);
        ((EditText) dialog().findViewById(R.id.editTextCount)).setText("3");
        ((EditText) dialog().findViewById(R.id.editTextPrice)).setText("2.5");
        // Without the update box the line keeps showing the product's price of 2.0 after the edit.
        press(BUTTON_POSITIVE);
        settle();
        assertEquals(asList("6901 3 2.0 ", "6902 1 5.0 "), rows(lines));
        tapRow(lines, 1);
        // Deletes 6902, so its server stock stays at 4.
        press(BUTTON_NEUTRAL);
        settle();

        job.findViewById(R.id.imageButton_addproduct).performClick();
        QueryProductActivity query = screens.open(job);
        ListView products = query.findViewById(R.id.listView_products);
        // The query list fills from the server, so it may still have no adapter at first.
        waitFor(() -> products.getAdapter() != null && products.getAdapter().getCount() == 3);
        tapRow(products, 2);
        screens.back(query, job);
        waitFor(() -> lines.getAdapter().getCount() == 2);
        assertEquals(asList("6901 3 2.0 ", "6903 1 1.5 "), rows(lines));
        // Amount is 3 × 2.0 + 1 × 1.5 = 7.50.
        assertEquals("金额：¥7.50", text(job, R.id.textView_totalMoney));

        job.findViewById(R.id.button_edit).performClick();
        press(BUTTON_POSITIVE);
        // Saving sends the lines to the server; 6901 goes from 10 to 13 and 6903 from 0 to 1.
        waitFor(() -> stock("6901") == 13);
        assertEquals(1, stock("6903"));
        assertEquals(4, stock("6902"));
        assertEquals(2.0, serverProduct("6901").getPruPrice(), 0);
    }

    /**
     * Unlike the offline sale, the server adds a repeated scan to the count and refuses unknown
     * codes itself.
     */
    @Test
    public void onlineStockOutIsCheckedByTheServerAndTakesFromItsStock() {
        MainActivity main = onlineWithStandInData();
        tapRow(main.findViewById(R.id.gridview_storeout), 0);
        WmsActivity job = screens.open(main);
        ListView lines = job.findViewById(R.id.listview_product);

        // The server refuses a code with no product, with a toast naming the code and the error
        // sound.
        scan("6999");
        waitFor(() -> "条码错误，商品不存在：6999".equals(toast()));
        assertTrue(soundPlayed(R.raw.error));
        scan("6901");
        waitFor(() -> lines.getAdapter().getCount() == 1);
        settle();
        scan("6901");
        // The second scan of 6901 raises the first line's count to 2.
        waitFor(() -> rows(lines).get(0).equals("6901 2 3.0 "));
        settle();
        scan("6902");
        waitFor(() -> lines.getAdapter().getCount() == 2);
        assertEquals(":3", text(job, R.id.textView_total));
        // Amount is 2 × 3.0 + 8.0 = 14.00.
        assertEquals("金额：¥14.00", text(job, R.id.textView_totalMoney));

        job.findViewById(R.id.button_edit).performClick();
        press(BUTTON_POSITIVE);
        // Stock falls by each count: 10 − 2 = 8 and 4 − 1 = 3.
        waitFor(() -> stock("6901") == 8);
        assertEquals(3, stock("6902"));
        // back on the Home tab, today's totals come from the server
        screens.back(job, main);
        // Three items went out and none came in today.
        waitFor(() -> text(main, R.id.textView_todaytotal_out).equals("3"));
        assertEquals("0", text(main, R.id.textView_todaytotal_in));
    }

    /**
     * Logs in as demo/admin, puts the master data on the server, and returns the main screen on
     * its Home tab once the data has reached the device.
     */
    private MainActivity onlineWithStandInData() {
        LoginActivity login = screens.login("demo", "admin", "123456");
        // master data kept on the server, as the back office or another device left it
        NetworkRequestService.createProduct(product("p-1", "6901", "Milk", 2.0, 3.0, 10)).blockingFirst();
        NetworkRequestService.createProduct(product("p-2", "6902", "Tea", 5.0, 8.0, 4)).blockingFirst();
        NetworkRequestService.createProduct(product("p-3", "6903", "Rice", 1.5, 2.0, 0)).blockingFirst();
        NetworkRequestService.createStore(new StoreInfo(null, "st-1", "Main", "", 1)).blockingFirst();
        NetworkRequestService.createSupplier(new SupplierInfo(null, "s-1", "Farm", "", "", "", "", 1L)).blockingFirst();
        NetworkRequestService.createCustomer(new CustomerInfo(null, "c-1", "Shop", "", "", "", 1L)).blockingFirst();
        // Both the purchase and the sale type are set to change stock, so the online tests can
        // check the server's stock.
        for (String name : new String[]{app.getString(R.string.nav_str_cgrk), app.getString(R.string.nav_str_xsck)}) {
            WmsTypeInfo type = WmsTypeInfoHelper.getInstance().getWmsTypeInfo(name);
            type.setChangeStock(true);
            WmsTypeInfoHelper.getInstance().updateWmsTypeInfo(type);
        }
        MainActivity main = screens.open(login);
        // Waits until the main screen has pulled the server's products and customer into the local
        // database.
        waitFor(() -> ProductInfoHelper.getInstance().getProductAll().size() == 3 && CustomerInfoHelper.getInstance().getCount() == 1);
        // the first look at the job types hands this device's types to the server, which has none yet
        TabLayout tabs = main.findViewById(R.id.tabs);
        tabs.getTabAt(1).select();
        // Polls the server until it lists all seven job types.
        waitFor(() -> NetworkRequestService.getWmsTypeList(1, 10).blockingFirst().getResult().get("count").getAsInt() == 7);
        tabs.getTabAt(0).select();
        idle();
        return main;
    }

    /** The product as the stand-in holds it. */
    static ProductInfo serverProduct(String barCode) {
        // Reads the server's product by barcode and maps its data object onto the local entity
        // with Gson.
        return new Gson().fromJson(NetworkRequestService.getProductInfo(barCode).blockingFirst().getResult().get("data"), ProductInfo.class);
    }

    private static int stock(String barCode) {
        return serverProduct(barCode).getProTotal();
    }

    /**
     * Builds a product with no local id; pruPrice is the price stock-in lines show and unitPrice
     * the one stock-out lines show, as the asserts above trace.
     */
    static ProductInfo product(String uuid, String barCode, String name, double pruPrice, double unitPrice, int stock) {
        return new ProductInfo(null, uuid, barCode, name, pruPrice, unitPrice, "", 0, stock, 0, "", "");
    }
}
