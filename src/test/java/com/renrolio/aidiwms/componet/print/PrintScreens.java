package com.renrolio.aidiwms.componet.print;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;

import com.google.android.material.tabs.TabLayout;
import com.renrolio.aidiwms.R;
import com.renrolio.aidiwms.common.Config;
import com.renrolio.aidiwms.db.greenDao.entity.ProductInfo;
import com.renrolio.aidiwms.db.greenDao.helper.ProductInfoHelper;
import com.renrolio.aidiwms.ui.activity.MainActivity;
import com.renrolio.aidiwms.ui.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/**
 * The way to the print screens: the main screen of a user working offline, its More tab and rows.
 */
final class PrintScreens {
    static final String BARCODE = "6901234567892";
    private static final List<ActivityController<?>> opened = new ArrayList<>();

    /**
     * Opens the main screen as the offline start leaves it, with or without the scanner settings
     * that an earlier login stored (the stand-in's accounts.json).
     */
    static MainActivity start(boolean scannerConfig) {
        Config.setOffLineWork(true);
        Config.setScanBroadcastName(scannerConfig ? "android.intent.ACTION_DECODE_DATA" : "");
        Config.setScanBroadcaseKey(scannerConfig ? "barcode_string" : "");
        BaseActivity.isLogin = true;
        return open(MainActivity.class, null);
    }

    static void addProduct() {
        ProductInfoHelper.getInstance().add(new ProductInfo(null, UUID.randomUUID().toString(), BARCODE, "Tea",
                8.0, 12.5, "500g", 0, 3, 0, "", ""));
    }

    /** More tab, then the row with this text (0: none). */
    static void more(MainActivity main, int row) {
        ((TabLayout) main.findViewById(R.id.tabs)).getTabAt(2).select();
        idle();
        if (row != 0) {
            ListView rows = main.findViewById(R.id.listview_baseinfo);
            for (int i = 0; i < rows.getCount(); i++) {
                if (rows.getItemAtPosition(i).equals(main.getString(row))) {
                    shadowOf(rows).performItemClick(i);
                }
            }
            idle();
        }
    }

    /** More → products → the first product → the label button. */
    static void printProductLabel(MainActivity main) {
        more(main, R.string.menu_product);
        shadowOf((ListView) main.findViewById(R.id.listView_products)).performItemClick(0);
        idle();
        main.findViewById(R.id.button_print).performClick();
    }

    static <A extends Activity> A open(Class<A> screen, Intent intent) {
        ActivityController<A> controller = Robolectric.buildActivity(screen, intent);
        opened.add(controller);
        return controller.setup().get();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds (prints run on the app's thread pool). */
    static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
            idle();
        }
    }

    /** Closes the screens and drops the printer the start picked, as leaving the app would. */
    static void closeAll() {
        for (ActivityController<?> controller : opened) {
            controller.pause().stop().destroy();
        }
        opened.clear();
        PrintManager.get().disConnect();
    }
}
