/*
 * Runs each print job from its own screen and compares what the printer classes record in their
 * printed lists. setUp clears PrintUtil's list and adds one product with BARCODE. tearDown closes
 * every opened screen and disconnects PrintManager, so the next start picks a printer again. The
 * tests cover a sale receipt, a product label with a readable barcode and one with a barcode the
 * encoder cannot draw, a shelf label, and the start's choice of printer with blank scanner
 * settings or with the brand set through ShadowBuild.
 */
package com.renrolio.aidiwms.componet.print;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.widget.GridView;
import android.widget.ListView;

import com.example.lc_print_sdk.PrintUtil;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.renrolio.aidiwms.R;
import com.renrolio.aidiwms.common.Config;
import com.renrolio.aidiwms.db.greenDao.entity.ProductInfo;
import com.renrolio.aidiwms.db.greenDao.entity.ShelvesInfo;
import com.renrolio.aidiwms.db.greenDao.entity.WmsTypeInfo;
import com.renrolio.aidiwms.db.greenDao.helper.ProductInfoHelper;
import com.renrolio.aidiwms.db.greenDao.helper.ShelveInfoHelper;
import com.renrolio.aidiwms.ui.activity.MainActivity;
import com.renrolio.aidiwms.ui.activity.WmsActivity;
import com.sunmi.peripheral.printer.SunmiPrinterService;

import java.nio.charset.IllegalCharsetNameException;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The print jobs from their screens. On this host the start picks the built-in printer whose SDK
 * stand-in records what it prints (the model checks that would pick another are blank).
 */
@RunWith(RobolectricTestRunner.class)
public class PrintJobTest {
    /**
     * Taken once per test object; setUp clears it, so each test sees only its own prints.
     */
    private final List<Object> printed = PrintUtil.getInstance(null).printed;

    @Before
    public void setUp() {
        printed.clear();
        PrintScreens.addProduct();
    }

    @After
    public void tearDown() {
        PrintScreens.closeAll();
    }

    @Test
    public void receiptAfterSavingASaleJob() {
        MainActivity main = PrintScreens.start(true);
        GridView out = main.findViewById(R.id.gridview_storeout);
        String sale = main.getString(R.string.nav_str_xsck);
        // Clicks the cell whose WmsTypeInfo name equals the sale title.
        for (int i = 0; i < out.getCount(); i++) {
            if (((WmsTypeInfo) out.getItemAtPosition(i)).getWmsName().equals(sale)) {
                shadowOf(out).performItemClick(i);
            }
        }
        WmsActivity wms = PrintScreens.open(WmsActivity.class, shadowOf(main).getNextStartedActivity());
        // A scan with the action and key that start(true) stored adds the product as a line.
        wms.sendBroadcast(new Intent(Config.getScanBroadcastName()).putExtra(Config.getScanBroadcaseKey(), PrintScreens.BARCODE));
        PrintScreens.idle();
        // Save, then confirm in the dialog; printing runs on the app's pool, which is why waitFor
        // is used.
        wms.findViewById(R.id.button_edit).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        PrintScreens.waitFor(() -> !printed.isEmpty());
        // One line of quantity 1 at 12.5: the title, name and spec, then barcode, quantity and
        // price "12.50", count 1, total 1 × 12.50 = 12.50, and a footer ending in five line feeds.
        assertEquals(Arrays.asList(sale + "\n", "Tea   500g\n", "6901234567892   1          12.50\n",
                main.getString(R.string.activity_textview_count) + ":\t\t\t\t1\n",
                main.getString(R.string.activity_textview_total) + ":\t\t\t12.50\n",
                main.getString(R.string.app_print_support) + "\n\n\n\n\n"), printed);
        // Saving also finishes the job screen.
        assertTrue(wms.isFinishing());
    }

    @Test
    public void productLabelFromTheProductScreen() throws Exception {
        MainActivity main = PrintScreens.start(true);
        PrintScreens.printProductLabel(main);

        // the price line's format string is blank: only its line feed prints
        PrintScreens.waitFor(() -> !printed.isEmpty());
        // A lone line feed comes first because the price line's format is blank, then the name and
        // the spec.
        assertEquals(Arrays.asList("\n", "Tea", "  500g"), printed.subList(0, 3));
        // Item 3 is the barcode picture; ZXing must decode it back to BARCODE.
        Bitmap barcode = (Bitmap) printed.get(3);
        int[] pixels = new int[barcode.getWidth() * barcode.getHeight()];
        barcode.getPixels(pixels, 0, barcode.getWidth(), 0, 0, barcode.getWidth(), barcode.getHeight());
        assertEquals(PrintScreens.BARCODE, new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(barcode.getWidth(), barcode.getHeight(), pixels)))).getText());
        // The barcode text and the closing feeds follow the picture.
        assertEquals(Arrays.asList(PrintScreens.BARCODE, "\n\n\n\n"), printed.subList(4, 6));
    }

    @Test
    public void productLabelWithABarcodeTheEncoderCannotDrawStopsAtItsPicture() {
        // Replaces the product with one whose barcode the encoder cannot draw, so no picture is
        // produced.
        ProductInfoHelper.getInstance().deleteall();
        ProductInfoHelper.getInstance().add(new ProductInfo(null, "p-2", "茶-001", "Tea", 8.0, 12.5, "500g", 0, 3, 0, "", ""));
        PrintScreens.printProductLabel(PrintScreens.start(true));

        // what came before the missing picture waits in the printer until its next start
        PrintUtil printer = PrintUtil.getInstance(null);
        // start() runs in every round because the earlier items stay held in the printer until it
        // starts again.
        PrintScreens.waitFor(() -> {
            printer.start();
            return printed.size() >= 3;
        });
        // Exactly three items print; nothing after the missing picture comes out.
        assertEquals(Arrays.asList("\n", "Tea", "  500g"), printed);
    }

    @Test
    public void shelfLabelStopsAtTheBlankQrCharset() {
        // One shelf gives the shelf list a row 0 to click.
        ShelveInfoHelper.getInstance().add(new ShelvesInfo(null, "s1", "A-01", "", "Main"));
        MainActivity main = PrintScreens.start(true);
        PrintScreens.more(main, R.string.menu_shelve);
        shadowOf((ListView) main.findViewById(R.id.listView)).performItemClick(0);
        PrintScreens.idle();

        // The exception escapes performClick on the test thread, before anything reaches the
        // printer.
        assertThrows(IllegalCharsetNameException.class, () -> main.findViewById(R.id.button_print).performClick());
        assertTrue(printed.isEmpty());
    }

    @Test
    public void startPicksThePrinterByDevice() {
        // no scanner settings stored: the start picks no printer, and printing tells so
        MainActivity main = PrintScreens.start(false);
        // With blank scanner settings no printer is picked, so the label ends in the disconnect
        // toast.
        PrintScreens.printProductLabel(main);
        PrintScreens.waitFor(() -> ShadowToast.showedCustomToast(main.getString(R.string.printer_disconnect), android.R.id.message));
        assertTrue(printed.isEmpty());
        // Closed now so that the next start picks its printer again under the new brand.
        PrintScreens.closeAll();

        // a Sunmi device prints through its printer service, the barcode as a GS v 0 raster
        ShadowBuild.setBrand("SUNMI");
        // This brand's printer service records into its own list, and PrintUtil's list must stay
        // empty.
        List<Object> sunmi = SunmiPrinterService.get().printed;
        sunmi.clear();
        PrintScreens.printProductLabel(PrintScreens.start(true));
        PrintScreens.waitFor(() -> sunmi.contains("\n\n\n\n"));
        assertTrue(sunmi.containsAll(Arrays.asList("Tea", "  500g", PrintScreens.BARCODE)));
        // One raster item: an 8-byte header plus 48 × 60 = 2880 data bytes, 2888 in all, with the
        // header equal to the expected prefix.
        assertTrue(sunmi.stream().anyMatch(o -> o instanceof byte[] && ((byte[]) o).length == 8 + 48 * 60
                && Arrays.equals(Arrays.copyOf((byte[]) o, 8), new byte[]{0x1D, 0x76, 0x30, 0, 48, 0, 60, 0})));
        assertTrue(printed.isEmpty());
    }
}
