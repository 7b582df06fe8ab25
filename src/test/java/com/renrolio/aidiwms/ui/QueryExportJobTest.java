/*
 * Opens the Query tab, picks the first of its seven job types, finds the one saved job W1, opens
 * its lines in WmsInfoListActivity and exports them to an .xls file read back with jxl. That walk,
 * queryShowsAndExports, runs on a job written straight into the device tables and on one created
 * and submitted through NetworkRequestService. A third test stops the server to check that failed
 * loads close their loading dialog and report it. JobScreens opens the activities and closes them
 * after each test.
 */
package com.renrolio.aidiwms.ui;

import static com.renrolio.aidiwms.ui.Screens.idle;
import static com.renrolio.aidiwms.ui.JobScreens.rows;
import static com.renrolio.aidiwms.ui.JobScreens.tapRow;
import static com.renrolio.aidiwms.ui.JobScreens.text;
import static com.renrolio.aidiwms.ui.JobScreens.toast;
import static com.renrolio.aidiwms.ui.Screens.waitFor;
import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.os.Environment;
import android.widget.ListView;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.renrolio.aidiwms.R;
import com.renrolio.aidiwms.TestClientApplication;
import com.renrolio.aidiwms.api.NetworkRequestService;
import com.renrolio.aidiwms.db.greenDao.entity.ProductInfo;
import com.renrolio.aidiwms.db.greenDao.entity.SupplierInfo;
import com.renrolio.aidiwms.db.greenDao.entity.WmsInfo;
import com.renrolio.aidiwms.db.greenDao.entity.WmsInfoList;
import com.renrolio.aidiwms.db.greenDao.helper.SupplierInfoHelper;
import com.renrolio.aidiwms.db.greenDao.helper.WmsInfoHelper;
import com.renrolio.aidiwms.db.greenDao.helper.WmsInfoListHelper;
import com.renrolio.aidiwms.ui.activity.LoginActivity;
import com.renrolio.aidiwms.ui.activity.MainActivity;
import com.renrolio.aidiwms.ui.activity.WmsInfoListActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import jxl.Cell;
import jxl.Sheet;
import jxl.Workbook;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The Query tab: job types, the saved jobs of one type, one job's lines and totals, and its export
 * to an Excel file.
 */
@RunWith(RobolectricTestRunner.class)
public class QueryExportJobTest {
    private final JobScreens screens = new JobScreens();
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * The buying type's name is stored on the job and its lines, and is expected as the lines
     * screen's title and in the export file name.
     */
    private final String buyName = app.getString(R.string.nav_str_cgrk);

    @After
    public void close() {
        screens.close();
    }

    @Test
    public void offlineJobIsFoundShownAndExported() throws Exception {
        SupplierInfoHelper.getInstance().add(new SupplierInfo(null, "s-1", "Farm", "", "", "", "", 1L));
        WmsInfo job = job("W1");
        WmsInfoHelper.getInstance().add(job);
        // Two lines of 3 × 2.5 and 1 × 4.0, giving the totals 4 and 11.5 checked later; the
        // supplier s-1 they name is what shows as "Farm".
        WmsInfoListHelper.getInstance().addWmsLogList(job, asList(line("W1", "6901", "Milk   1L", 3, 2.5), line("W1", "6902", "Tea   box", 1, 4.0)), false);

        queryShowsAndExports(screens.startOffline());
    }

    @Test
    public void onlineJobIsFoundShownAndExported() throws Exception {
        LoginActivity login = screens.login("demo", "admin", "123456");
        NetworkRequestService.createSupplier(new SupplierInfo(null, "s-1", "Farm", "", "", "", "", 1L)).blockingFirst();
        // the stand-in names and prices the lines from its products
        NetworkRequestService.createProduct(new ProductInfo(null, "p-1", "6901", "Milk", 2.5, 3.0, "1L", 0, 10, 0, "", "")).blockingFirst();
        NetworkRequestService.createProduct(new ProductInfo(null, "p-2", "6902", "Tea", 4.0, 8.0, "box", 0, 4, 0, "", "")).blockingFirst();
        // Each line carries the whole job as JSON in its order field before it is sent, and W1 is
        // submitted after both lines.
        String order = new Gson().toJson(job("W1"));
        for (WmsInfoList line : asList(line("W1", "6901", "Milk   1L", 3, 2.5), line("W1", "6902", "Tea   box", 1, 4.0))) {
            line.setOrder(order);
            NetworkRequestService.createWmsInfo(line).blockingFirst();
        }
        NetworkRequestService.submitWmsInfo("W1").blockingFirst();
        MainActivity main = screens.open(login);
        // Waits until the supplier has reached the device, so the lines screen can show "Farm".
        waitFor(() -> SupplierInfoHelper.getInstance().getAll().size() == 1);

        queryShowsAndExports(main);
    }

    @Test
    public void onlineListsTheServerCannotAnswerCloseTheirLoadingAndSaySo() {
        MainActivity main = screens.open(screens.login("demo", "admin", "123456"));
        TabLayout tabs = main.findViewById(R.id.tabs);
        tabs.getTabAt(1).select();
        idle();
        ListView types = main.findViewById(R.id.listview_wmstype);
        waitFor(() -> types.getAdapter() != null && types.getAdapter().getCount() == 7);
        Screens.settle();
        // Stopping the server after the types have loaded makes the next request fail.
        TestClientApplication.server.stop();

        tapRow(types, 0);
        // Tapping a type must close the loading dialog and show the connect_service_failure toast.
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertEquals(app.getString(R.string.connect_service_failure), toast());
        // the types again, from the More tab's settings
        tabs.getTabAt(2).select();
        idle();
        // The toast record is reset so the second check cannot pass on the first failure's toast.
        ShadowToast.reset();
        main.findViewById(R.id.imageView_storeconfig).performClick();
        idle();
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertEquals(app.getString(R.string.connect_service_failure), toast());
    }

    private void queryShowsAndExports(MainActivity main) throws Exception {
        ((TabLayout) main.findViewById(R.id.tabs)).getTabAt(1).select();
        idle();
        ListView types = main.findViewById(R.id.listview_wmstype);
        waitFor(() -> types.getAdapter() != null && types.getAdapter().getCount() == 7);
        tapRow(types, 0);
        ListView jobs = main.findViewById(R.id.listView);
        waitFor(() -> jobs.getAdapter() != null && jobs.getAdapter().getCount() == 1);
        // The job list and the count label both show the one job.
        assertEquals("Total:1", text(main, R.id.textView_count));
        assertEquals("W1", text(jobs.getAdapter().getView(0, null, jobs), R.id.textView_wmsNo));

        tapRow(jobs, 0);
        WmsInfoListActivity lines = screens.open(main);
        ListView list = lines.findViewById(R.id.listview_product);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
        assertEquals(buyName, text(lines, R.id.titleBar_title));
        assertEquals("W1", text(lines, R.id.textView_wmsNo));
        assertEquals("Farm", text(lines, R.id.textView_sName));
        // rows() gives each line as barcode, count and price with an empty last field, hence the
        // trailing space; sorting makes the check independent of line order.
        assertEquals(asList("6901 3 2.5 ", "6902 1 4.0 "), sorted(rows(list)));
        assertEquals("4", text(lines, R.id.textView_total));
        // Totals: 3 + 1 = 4 items and 3 × 2.5 + 1 × 4.0 = 11.5, shown after the ￥ sign.
        assertEquals("￥11.5", text(lines, R.id.textView_totalMoney));

        lines.findViewById(R.id.button_export).performClick();
        // The export file is named from the type name and the job number, inside the AidiWMS
        // folder on external storage.
        File file = new File(Environment.getExternalStorageDirectory(), "AidiWMS/" + buyName + "_W1.xls");
        Workbook book = Workbook.getWorkbook(file);
        Sheet sheet = book.getSheet(0);
        List<String> exported = new ArrayList<>();
        for (int row = 0; row < sheet.getRows(); row++) {
            StringBuilder cells = new StringBuilder();
            for (Cell cell : sheet.getRow(row)) {
                // Each row is flattened to its cell texts, each followed by '|', so empty cells
                // still show.
                cells.append(cell.getContents()).append('|');
            }
            exported.add(cells.toString());
        }
        book.close();
        // Row 0 is the fixed header, rows 1 and 2 are the lines in either order, and row 3 holds
        // the totals with an empty first cell.
        assertEquals("名称|条码|数量|单价|", exported.get(0));
        assertEquals(asList("Milk   1L|6901|3|2.5|", "Tea   box|6902|1|4.0|"), sorted(exported.subList(1, 3)));
        assertEquals("|合计|4|11.5|", exported.get(3));
    }

    private WmsInfo job(String wmsNo) {
        // Builds a job whose uuid is "j-" plus its number, e.g. "j-W1", with the buying type name,
        // supplier s-1 and store st-1.
        return new WmsInfo(null, "j-" + wmsNo, wmsNo, 1, "", "s-1", "", "", "admin", buyName, 1L, 1L, "st-1");
    }

    private WmsInfoList line(String wmsNo, String barCode, String name, int count, double price) {
        // Builds a line whose uuid is "l-" plus its barcode, e.g. "l-6901", so the two lines of a
        // job differ by barcode.
        return new WmsInfoList(null, "l-" + barCode, wmsNo, 1, barCode, name, count, 0d, 0d, price, 1L, "", "s-1", "", "admin", buyName, 1L, "st-1", "");
    }

    private static List<String> sorted(List<String> texts) {
        // Sorts a copy, so the list passed in, such as the subList view of the sheet rows, is left
        // unchanged.
        List<String> copy = new ArrayList<>(texts);
        Collections.sort(copy);
        return copy;
    }
}
