/*
 * Drives the product screens of MainActivity under Robolectric in two modes. Online, products are
 * seeded on the server with standIn and read back with standInRows; offline, they are written
 * straight into the device tables through ProductInfoHelper. Each test logs in with Screens.logIn,
 * opens the list with openProducts, works the screens through the Screens helpers, and checks both
 * the rows shown and what the device table or server holds. The product and local builders give
 * every seeded product the same prices, which later assertions such as "3.5" rely on.
 */
package com.renrolio.aidiwms.ui;

import static com.renrolio.aidiwms.ui.Screens.click;
import static com.renrolio.aidiwms.ui.Screens.confirm;
import static com.renrolio.aidiwms.ui.Screens.openRow;
import static com.renrolio.aidiwms.ui.Screens.scan;
import static com.renrolio.aidiwms.ui.Screens.shown;
import static com.renrolio.aidiwms.ui.Screens.standIn;
import static com.renrolio.aidiwms.ui.Screens.standInRows;
import static com.renrolio.aidiwms.ui.Screens.text;
import static com.renrolio.aidiwms.ui.Screens.tip;
import static com.renrolio.aidiwms.ui.Screens.type;
import static com.renrolio.aidiwms.ui.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.leon.lfilepickerlibrary.ui.LFilePickerActivity;
import com.renrolio.aidiwms.R;
import com.renrolio.aidiwms.common.Config;
import com.renrolio.aidiwms.db.greenDao.entity.CustomerInfo;
import com.renrolio.aidiwms.db.greenDao.entity.ProductInfo;
import com.renrolio.aidiwms.db.greenDao.entity.ShelvesInfo;
import com.renrolio.aidiwms.db.greenDao.helper.CustomerInfoHelper;
import com.renrolio.aidiwms.db.greenDao.helper.ProductInfoHelper;
import com.renrolio.aidiwms.db.greenDao.helper.ShelveInfoHelper;
import com.renrolio.aidiwms.ui.activity.MainActivity;
import com.renrolio.aidiwms.ui.fragment.AddProductFragment;
import com.renrolio.aidiwms.ui.fragment.ProductDetailFragment;
import com.renrolio.aidiwms.ui.fragment.ProductFragment;

import java.io.File;
import java.util.List;

import jxl.Workbook;
import jxl.write.Label;
import jxl.write.WritableSheet;
import jxl.write.WritableWorkbook;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/**
 * The product jobs, from the main screen's More tab: the list, add and edit, the detail, delete
 * and the import of a sheet; online against the WMS stand-in and offline.
 */
@RunWith(RobolectricTestRunner.class)
public class ProductJobTest {

    @After
    public void close() {
        Screens.closeAll();
    }

    /**
     * Twelve server products against a page size of ten: the list first shows 10, scrolling to the
     * last row loads a second page of 2, giving 12 rows with "Tea 12" at index 11.
     */
    @Test
    public void listPagesOnline() {
        MainActivity main = Screens.logIn(true);
        for (int i = 1; i <= 12; i++) {
            standIn(Config.getToken(), "product/create", product("p-" + i, "69000" + i, "Tea " + i, 0, null));
        }
        openProducts(main);
        waitFor(() -> list(main).getCount() == 10);

        Screens.toLastRow(list(main));
        waitFor(() -> list(main).getCount() == 12);
        assertEquals("Tea 12", text(list(main), 11, R.id.textView_pName));
        // Both pages are stored on the device as they load, so the table holds all 12 here.
        assertEquals(12, ProductInfoHelper.getInstance().getProductAll().size());

        // back from a product, the list starts again at page 1
        openRow(list(main), 0);
        main.getSupportFragmentManager().popBackStack();
        waitFor(() -> list(main).getCount() == 10);
        // The device table drops back to 10 as well, so reloading page 1 replaces what was stored
        // rather than adding to it.
        assertEquals(10, ProductInfoHelper.getInstance().getProductAll().size());
    }

    /**
     * Ten names start with "Tea" and two with "Coffee", so the search at the end can match exactly
     * the last two; the device table is paged in tens like the server.
     */
    @Test
    public void listPagesAndSearchesOffline() {
        MainActivity main = Screens.logIn(false);
        for (int i = 1; i <= 12; i++) {
            ProductInfoHelper.getInstance().add(local(i <= 10 ? "Tea " + i : "Coffee " + i, "69000" + i, 0, null));
        }
        openProducts(main);
        assertEquals(10, list(main).getCount());
        // The total label counts every stored product, 12, not just the 10 rows of the first page.
        assertEquals(main.getString(R.string.activity_textview_total) + ":12", text(main, R.id.textView_proTotal));

        Screens.toLastRow(list(main));
        assertEquals(12, list(main).getCount());
        assertEquals("Coffee 12", text(list(main), 11, R.id.textView_pName));

        type(main, R.id.edit_search, "Coffee");
        // The search is read only after Screens.idle(); "Coffee" matches products 11 and 12, so
        // both the rows and the total drop to 2.
        Screens.idle();
        assertEquals(2, list(main).getCount());
        assertEquals("Coffee 11", text(list(main), 0, R.id.textView_pName));
        assertEquals(main.getString(R.string.activity_textview_total) + ":2", text(main, R.id.textView_proTotal));
    }

    /**
     * Saving checks the name before the barcode, so an empty form reports the missing name and a
     * form with only a name reports the missing barcode.
     */
    @Test
    public void addAndEditOnline() {
        MainActivity main = Screens.logIn(true);
        // a barcode another company keeps: the stand-in's goods library knows its name and price
        standIn(Screens.token("north", "admin", "888888"), "product/create", product("n-1", "690009", "Green Tea", 0, null));
        openProducts(main);

        click(main, R.id.button_addproduct);
        click(main, R.id.button_save);
        assertEquals(main.getString(R.string.activity_showtip_namemust), tip());
        type(main, R.id.editText_pName, "Tea");
        click(main, R.id.button_save);
        assertEquals(main.getString(R.string.activity_showtip_barcodemust), tip());
        type(main, R.id.editText_pBarCode, "690001");
        click(main, R.id.button_save);
        waitFor(() -> shown(main) instanceof ProductFragment && list(main).getCount() == 1);

        click(main, R.id.button_addproduct);
        // A scan of 690009 fills the form from the other company's product: name "Green Tea" and
        // the unit price 3.5 that every product() body carries.
        scan(main, "690009");
        waitFor(() -> text(main, R.id.editText_pName).equals("Green Tea"));
        assertEquals("690009", text(main, R.id.editText_pBarCode));
        assertEquals("3.5", text(main, R.id.editText_unitPrice));
        click(main, R.id.button_save);
        waitFor(() -> shown(main) instanceof ProductFragment && list(main).getCount() == 2);
        assertEquals("Green Tea", text(list(main), 1, R.id.textView_pName));

        // a barcode already used is refused, scanned or typed
        click(main, R.id.button_addproduct);
        scan(main, "690001");
        // A scan of a barcode this company already has shows the existed tip followed by the
        // barcode, here that text plus "690001"; typing it and saving is refused the same way.
        assertEquals(main.getString(R.string.activity_showtip_existed) + "690001", tip());
        type(main, R.id.editText_pName, "Other");
        type(main, R.id.editText_pBarCode, "690001");
        click(main, R.id.button_save);
        assertEquals(main.getString(R.string.activity_showtip_existed) + "690001", tip());
        // Popping the unsaved form returns to the list, still at 2 rows.
        main.getSupportFragmentManager().popBackStack();
        waitFor(() -> list(main).getCount() == 2);

        openRow(list(main), 0);
        click(main, R.id.button_edit);
        assertTrue(shown(main) instanceof AddProductFragment);
        type(main, R.id.editText_pName, "Black Tea");
        click(main, R.id.button_save);
        waitFor(() -> shown(main) instanceof ProductFragment && list(main).getCount() == 2);
        assertEquals("Black Tea", text(list(main), 0, R.id.textView_pName));

        // The server rows stay in creation order and the edit changed the existing row instead of
        // adding one; the device copy under 690001 carries the new name too.
        JsonArray rows = standInRows("product");
        assertEquals(2, rows.size());
        assertEquals("Black Tea", rows.get(0).getAsJsonObject().get("proName").getAsString());
        assertEquals("Green Tea", rows.get(1).getAsJsonObject().get("proName").getAsString());
        assertEquals("Black Tea", ProductInfoHelper.getInstance().getProductInfo("690001").getProName());

        // a bare percent sign in a name goes to the server as typed
        openRow(list(main), 1);
        click(main, R.id.button_edit);
        type(main, R.id.editText_pName, "Tea 50%off");
        click(main, R.id.button_save);
        // The wait reads the second server row again on each poll, because the online save only
        // lands after the click returns.
        waitFor(() -> "Tea 50%off".equals(standInRows("product").get(1).getAsJsonObject().get("proName").getAsString()));
    }

    @Test
    public void addAndEditOffline() {
        MainActivity main = Screens.logIn(false);
        openProducts(main);

        click(main, R.id.button_addproduct);
        click(main, R.id.button_save);
        assertEquals(main.getString(R.string.activity_showtip_namemust), tip());
        scan(main, "690001");
        assertEquals("690001", text(main, R.id.editText_pBarCode));
        type(main, R.id.editText_pName, "Tea");
        type(main, R.id.editText_unitPrice, "2.5");
        click(main, R.id.button_save);
        // No wait is needed offline: the list is shown again as soon as save is clicked.
        assertTrue(shown(main) instanceof ProductFragment);

        click(main, R.id.button_addproduct);
        scan(main, "690001");
        assertEquals(main.getString(R.string.activity_showtip_existed) + "690001", tip());
        type(main, R.id.editText_pName, "Milk");
        type(main, R.id.editText_pBarCode, "690001");
        click(main, R.id.button_save);
        assertEquals(main.getString(R.string.activity_showtip_existed) + "690001", tip());
        // Changing only the barcode after the refusal lets the same form save as a second product.
        type(main, R.id.editText_pBarCode, "690002");
        click(main, R.id.button_save);
        assertEquals(2, list(main).getCount());

        openRow(list(main), 0);
        click(main, R.id.button_edit);
        type(main, R.id.editText_pName, "Black Tea");
        click(main, R.id.button_save);
        assertEquals(2, list(main).getCount());
        assertEquals("Black Tea", text(list(main), 0, R.id.textView_pName));
        // Editing the name keeps the unit price "2.5" typed when the product was added.
        assertEquals("2.5", text(list(main), 0, R.id.textView_unitPrice));
        assertEquals(2, ProductInfoHelper.getInstance().getProductAll().size());
        assertEquals("Black Tea", ProductInfoHelper.getInstance().getProductInfo("690001").getProName());
    }

    /**
     * Seeds a store, shelf A-01 in it, two own products (Tea with total 5 on A-01, and Milk), a
     * third under another company, and a customer kept only on the device, to show delete leaves
     * customers alone.
     */
    @Test
    public void detailAndDeleteOnline() {
        MainActivity main = Screens.logIn(true);
        JsonObject store = new JsonObject();
        store.addProperty("uuid", "st-1");
        store.addProperty("storeName", "Main");
        store.addProperty("canUse", 1);
        standIn(Config.getToken(), "store/create", store);
        JsonObject shelf = new JsonObject();
        shelf.addProperty("uuid", "sh-1");
        shelf.addProperty("shelvesNo", "A-01");
        shelf.addProperty("storeId", "st-1");
        shelf.addProperty("storeName", "Main");
        standIn(Config.getToken(), "shelve/create", shelf);
        standIn(Config.getToken(), "product/create", product("p-1", "690001", "Tea", 5, "A-01"));
        standIn(Config.getToken(), "product/create", product("p-2", "690002", "Milk", 0, null));
        standIn(Screens.token("north", "admin", "888888"), "product/create", product("n-1", "690009", "Green Tea", 0, null));
        CustomerInfoHelper.getInstance().add(new CustomerInfo(null, "c-1", "Acme", "", "", "", 1L));

        // the shelves come to this device with their list
        Screens.more(main, R.string.menu_shelve);
        // The wait makes sure the one shelf is in the device table before products open, so the
        // detail below can show its store "Main".
        waitFor(() -> ShelveInfoHelper.getInstance().getAll().size() == 1);
        openProducts(main);
        waitFor(() -> list(main).getCount() == 2);

        openRow(list(main), 0);
        assertTrue(shown(main) instanceof ProductDetailFragment);
        assertEquals("Tea", text(main, R.id.editText_pName));
        assertEquals("5", text(main, R.id.textView_proTotal));
        assertEquals("A-01", text(main, R.id.textView_shelveno));
        assertEquals("Main", text(main, R.id.textView_storename));

        click(main, R.id.button_delete);
        // confirm() accepts the delete dialog; the detail then returns to the list with only Milk,
        // and the server drops to one product row.
        confirm();
        waitFor(() -> shown(main) instanceof ProductFragment && list(main).getCount() == 1);
        assertEquals("Milk", text(list(main), 0, R.id.textView_pName));
        assertEquals(1, standInRows("product").size());
        assertEquals(1, CustomerInfoHelper.getInstance().getCount());

        // on the detail a scan shows the scanned product: the company's own (added meanwhile by
        // another device), else the goods library's
        standIn(Config.getToken(), "product/create", product("p-3", "690003", "Juice", 7, null));
        openRow(list(main), 0);
        scan(main, "690003");
        waitFor(() -> text(main, R.id.editText_pName).equals("Juice"));
        // Screens.settle() lets the lookup finish before the total 7 of "Juice" is read, since the
        // wait only covered the name.
        Screens.settle();
        assertEquals("7", text(main, R.id.textView_proTotal));
        scan(main, "690009");
        waitFor(() -> text(main, R.id.editText_pName).equals("Green Tea"));
        assertEquals("690009", text(main, R.id.editText_pBarCode));
        assertEquals("3.5", text(main, R.id.editText_unitPrice));
        // From the goods library the form keeps the name and unit price 3.5 but shows purchase
        // price 0.0 although product() set 1.0, and delete is hidden for it.
        assertEquals("0.0", text(main, R.id.editText_pruPrice));
        assertEquals(View.GONE, main.findViewById(R.id.button_delete).getVisibility());
    }

    /**
     * The same detail checks as online, drawn from device tables only: the stored shelf record
     * gives A-01 its store "Main".
     */
    @Test
    public void detailAndDeleteOffline() {
        MainActivity main = Screens.logIn(false);
        CustomerInfoHelper.getInstance().add(new CustomerInfo(null, "c-1", "Acme", "", "", "", 1L));
        ShelveInfoHelper.getInstance().add(new ShelvesInfo(null, "sh-1", "A-01", "st-1", "Main"));
        ProductInfoHelper.getInstance().add(local("Tea", "690001", 5, "A-01"));
        ProductInfoHelper.getInstance().add(local("Milk", "690002", 0, null));

        // a scan on the main screen opens the detail of a product kept on this device
        scan(main, "690001");
        assertTrue(shown(main) instanceof ProductDetailFragment);
        assertEquals("Tea", text(main, R.id.editText_pName));
        assertEquals("5", text(main, R.id.textView_proTotal));
        assertEquals("A-01", text(main, R.id.textView_shelveno));
        assertEquals("Main", text(main, R.id.textView_storename));

        // after a scan that found nothing, delete does nothing
        scan(main, "699999");
        click(main, R.id.button_delete);
        // Both products remain after the click, with no confirm step in between.
        assertEquals(2, ProductInfoHelper.getInstance().getProductAll().size());

        scan(main, "690001");
        click(main, R.id.button_delete);
        confirm();
        // After the confirm, the dialog is closed and the list is shown again with Milk alone.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(1, list(main).getCount());
        assertEquals("Milk", text(list(main), 0, R.id.textView_pName));
        List<ProductInfo> left = ProductInfoHelper.getInstance().getProductAll();
        assertEquals(1, left.size());
        assertEquals("Milk", left.get(0).getProName());
        // The customer added at the start is still there, so deleting a product touches only
        // products.
        assertEquals(1, CustomerInfoHelper.getInstance().getCount());
    }

    /**
     * Online the imported rows are also sent to the server; the wait holds until both have
     * arrived.
     */
    @Test
    public void importsSheetOnline() throws Exception {
        MainActivity main = Screens.logIn(true);
        importSheet(main);
        waitFor(() -> standInRows("product").size() == 2);
        // the rows reach the stand-in in any order
        String rows = standInRows("product").toString();
        assertTrue(rows.contains("\"Salt\"") && rows.contains("\"Rice\""));
    }

    @Test
    public void importsSheetOffline() throws Exception {
        MainActivity main = Screens.logIn(false);
        // The offline run needs nothing beyond the device checks importSheet already makes.
        importSheet(main);
    }

    /** Picks a sheet of two products with the file picker and checks what it added on this device. */
    private void importSheet(MainActivity main) throws Exception {
        openProducts(main);
        // The workbook is written with jxl to external storage, where the file picker can list it.
        File xls = new File(Environment.getExternalStorageDirectory(), "products.xls");
        WritableWorkbook book = Workbook.createWorkbook(xls);
        WritableSheet sheet = book.createSheet("goods", 0);
        // The header row is built from the app's own strings, so it reads in whatever language the
        // resources give; Rice leaves the purchase-price cell blank and marks weighed with the
        // app's "yes" string, while Salt leaves weighed blank.
        String[][] cells = {
                {main.getString(R.string.activity_textview_name), main.getString(R.string.activity_textview_barcode),
                        main.getString(R.string.activity_textview_inprice), main.getString(R.string.activity_textview_price),
                        main.getString(R.string.activity_textview_proweigth)},
                {"Salt", "690101", "1.2", "2", ""},
                {"Rice", "690102", "", "8.5", main.getString(R.string.activity_textview_yes)}};
        for (int row = 0; row < cells.length; row++) {
            for (int column = 0; column < cells[row].length; column++) {
                // jxl's Label takes the column first and the row second.
                sheet.addCell(new Label(column, row, cells[row][column]));
            }
        }
        book.write();
        book.close();
        // Read and write storage are granted before the import button is pressed.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE);

        click(main, R.id.button_import);
        // The import starts the picker for a result; the test builds LFilePickerActivity from that
        // intent, clicks the first entry of its list and hands the picker's result intent back to
        // main as RESULT_OK.
        ShadowActivity.IntentForResult pick = shadowOf(main).getNextStartedActivityForResult();
        LFilePickerActivity picker = Robolectric.buildActivity(LFilePickerActivity.class, pick.intent).setup().get();
        ViewGroup content = picker.findViewById(android.R.id.content);
        shadowOf((ListView) content.getChildAt(0)).performItemClick(0);
        shadowOf(main).receiveResult(pick.intent, Activity.RESULT_OK, shadowOf(picker).getResultIntent());

        // The tip reports the count after a colon, here ":2" for Salt and Rice.
        waitFor(() -> (main.getString(R.string.activity_textview_importok) + ":2").equals(tip()));
        assertEquals(2, list(main).getCount());
        assertEquals("Salt", text(list(main), 0, R.id.textView_pName));
        ProductInfo rice = ProductInfoHelper.getInstance().getProductInfo("690102");
        assertEquals(8.5, rice.getUnitPrice(), 0);
        // Rice's blank purchase-price cell is read as 0.0 and its "yes" weighed cell as 1, while
        // Salt's "1.2" is read as 1.2.
        assertEquals(0.0, rice.getPruPrice(), 0);
        assertEquals(1, rice.getIsWeigh());
        assertEquals(1.2, ProductInfoHelper.getInstance().getProductInfo("690101").getPruPrice(), 0);
    }

    private static void openProducts(MainActivity main) {
        // Asserts that the More tab's product entry opens a ProductFragment, then Screens.settle()
        // runs before any list is read.
        assertTrue(Screens.more(main, R.string.menu_product) instanceof ProductFragment);
        Screens.settle();
    }

    /** The list on screen; each return to the list shows a new one. */
    private static ListView list(MainActivity main) {
        // The view is looked up again on every call, so lambdas passed to waitFor see the current
        // list, not one captured earlier.
        return main.findViewById(R.id.listView_products);
    }

    private static JsonObject product(String uuid, String barCode, String name, int total, String shelveNo) {
        // Builds the JSON body for standIn with a fixed purchase price of 1.0 and unit price of
        // 3.5; a null shelf, as in product("p-2", "690002", "Milk", 0, null), goes in as JSON
        // null.
        JsonObject product = new JsonObject();
        product.addProperty("uuid", uuid);
        product.addProperty("barCode", barCode);
        product.addProperty("proName", name);
        product.addProperty("pruPrice", 1.0);
        product.addProperty("unitPrice", 3.5);
        product.addProperty("proTotal", total);
        product.addProperty("shelveNo", shelveNo);
        return product;
    }

    private static ProductInfo local(String name, String barCode, int total, String shelveNo) {
        // Builds a device row whose uuid is made from the barcode, e.g. "690001-uuid", so uuids
        // stay distinct as long as barcodes do.
        return new ProductInfo(null, barCode + "-uuid", barCode, name, 1.0, 3.5, "", 0, total, 1L, "", shelveNo);
    }
}
