package com.renrolio.aidiwms.ui;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.blankj.utilcode.util.EncryptUtils;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.renrolio.aidiwms.R;
import com.renrolio.aidiwms.TestClientApplication;
import com.renrolio.aidiwms.common.Config;
import com.renrolio.aidiwms.ui.activity.LoginActivity;
import com.renrolio.aidiwms.ui.activity.MainActivity;
import com.renrolio.aidiwms.ui.base.BaseActivity;
import com.renrolio.aidiwms.ui.fragment.MoreFragment;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The way in of the master data tests: the login screen (company demo, admin) or its offline
 * button, then the main screen's More tab and one of its rows.
 */
final class Screens {
    /** The broadcast action and extra key of the device's scanner, which the stand-in tells the app (accounts.json). */
    static final String SCANNER_ACTION = "android.intent.ACTION_DECODE_DATA";
    static final String SCANNER_KEY = "barcode_string";
    private static final List<ActivityController<?>> opened = new ArrayList<>();

    static MainActivity logIn(boolean online) {
        if (!online) {
            wentOffline();
        }
        Config.setOffLineWork(false);
        Config.setToken("");
        Config.setScanBroadcastName("");
        Config.setScanBroadcaseKey("");
        LoginActivity login = open(Robolectric.buildActivity(LoginActivity.class));
        if (online) {
            ((TextView) login.findViewById(R.id.companycode)).setText("demo");
            ((TextView) login.findViewById(R.id.username)).setText("admin");
            ((TextView) login.findViewById(R.id.password)).setText("123456");
            login.findViewById(R.id.login).performClick();
            waitFor(login::isFinishing);
        }
        // offline, the login screen goes on by itself, as the last start chose
        Intent main = shadowOf(login).getNextStartedActivity();
        return open(Robolectric.buildActivity(MainActivity.class, main));
    }

    /**
     * What the device did before the offline start of a test: it logged in online, logged out on
     * the More tab and tapped the offline button. Then the next start begins (a new process:
     * nothing in memory but the saved preferences); it goes offline by itself.
     */
    static void wentOffline() {
        MainActivity main = logIn(true);
        ((TabLayout) main.findViewById(R.id.tabs)).getTabAt(2).select();
        idle();
        click(main, R.id.button_loginout);
        confirm();
        open(Robolectric.buildActivity(LoginActivity.class, shadowOf(main).getNextStartedActivity()))
                .findViewById(R.id.button_offline).performClick();
        closeAll();
        Config.setOffLineWork(false);
        Config.setScanBroadcastName("");
        Config.setScanBroadcaseKey("");
        Config.setCompanyID(0);
        BaseActivity.isLogin = false;
    }

    /**
     * Taps the More tab (or, when it is the tab already, the title bar's back arrow until the More
     * screen shows), then the row with this text, and returns the fragment it shows.
     */
    static Fragment more(MainActivity main, int row) {
        ((TabLayout) main.findViewById(R.id.tabs)).getTabAt(2).select();
        idle();
        while (!(shown(main) instanceof MoreFragment)) {
            main.getSupportFragmentManager().popBackStack();
            idle();
        }
        ListView rows = main.findViewById(R.id.listview_baseinfo);
        for (int i = 0; i < rows.getCount(); i++) {
            if (rows.getItemAtPosition(i).equals(main.getString(row))) {
                // scrolled to first, as the row may lie below the screen's edge
                rows.setSelection(i);
                idle();
                rows.performItemClick(rows.getChildAt(i - rows.getFirstVisiblePosition()), i, i);
            }
        }
        idle();
        return shown(main);
    }

    static Fragment shown(MainActivity main) {
        return main.getSupportFragmentManager().findFragmentById(R.id.fragment_home);
    }

    static void type(MainActivity main, int id, String text) {
        ((TextView) main.findViewById(id)).setText(text);
    }

    static String text(MainActivity main, int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    static void click(MainActivity main, int id) {
        main.findViewById(id).performClick();
        idle();
    }

    /** The text of a view in a row of the list, as the list's adapter draws the row. */
    static String text(ListView list, int row, int id) {
        return ((TextView) list.getAdapter().getView(row, null, list).findViewById(id)).getText().toString();
    }

    /** Taps a row of the list. */
    static void openRow(ListView list, int row) {
        shadowOf(list).performItemClick(row);
        idle();
    }

    /** Scrolls the list to its last row and lets it come to rest there. */
    static void toLastRow(ListView list) {
        list.setSelection(list.getCount() - 1);
        idle();
        shadowOf(list).getOnScrollListener().onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        idle();
    }

    /** A barcode read by the device's scanner, sent the way the scanner sends it. */
    static void scan(MainActivity main, String barCode) {
        main.sendBroadcast(new Intent(SCANNER_ACTION).putExtra(SCANNER_KEY, barCode));
        idle();
    }

    /** The text of the last toast: a plain one, or one with its own view (ToastUtils shows those). */
    static String tip() {
        Toast toast = ShadowToast.getLatestToast();
        String text = toast == null ? null : textIn(toast.getView());
        return text != null ? text : ShadowToast.getTextOfLatestToast();
    }

    private static String textIn(View view) {
        if (view instanceof TextView && ((TextView) view).length() > 0) {
            return ((TextView) view).getText().toString();
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            String text = textIn(((ViewGroup) view).getChildAt(i));
            if (text != null) {
                return text;
            }
        }
        return null;
    }

    /** Answers the confirm dialog on screen with its OK button. */
    static void confirm() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets the replies to requests already sent (a list of the screen just opened, say) arrive. */
    static void settle() {
        long end = System.currentTimeMillis() + 1000;
        while (System.currentTimeMillis() < end) {
            idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** Runs the main looper until the condition holds; replies from the stand-in come on it. */
    static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            idle();
            if (condition.getAsBoolean()) {
                return;
            }
            assertTrue("timed out", System.currentTimeMillis() < end);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** Calls the stand-in the way the app does, with the token of the given login (null: none). */
    static JsonObject standIn(String token, String path, JsonObject body) {
        try {
            Request.Builder request = new Request.Builder().url(TestClientApplication.server.url() + "api/" + path)
                    .post(RequestBody.create(MediaType.parse("application/json"), body.toString()));
            if (token != null) {
                request.header("Authorization", "Bearer " + token);
            }
            try (Response response = new OkHttpClient().newCall(request.build()).execute()) {
                return JsonParser.parseString(response.body().string()).getAsJsonObject();
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The token of a login to the stand-in. */
    static String token(String company, String user, String password) {
        JsonObject login = new JsonObject();
        login.addProperty("companycode", company);
        login.addProperty("uname", user);
        login.addProperty("upass", EncryptUtils.encryptMD5ToString(password));
        return standIn(null, "device/login", login).getAsJsonObject("result").getAsJsonObject("deviceconfig").get("token").getAsString();
    }

    /** A table of the stand-in (products, stores, shelves, customers, suppliers) of the logged in company. */
    static JsonArray standInRows(String table) {
        JsonObject page = new JsonObject();
        page.addProperty("pageIndex", 1);
        page.addProperty("pageSize", 1000);
        return standIn(Config.getToken(), table + "/list", page).getAsJsonObject("result").getAsJsonArray("data");
    }

    /**
     * An open stock job of the logged in company on the stand-in that uses a customer, supplier or
     * store (key customerId, supplierId, storeId), sent as WmsActivity sends its first line.
     */
    static void stockJob(String key, String uuid) {
        JsonObject job = new JsonObject();
        job.addProperty("wmsNo", "W1");
        job.addProperty("wmsType", 0);
        job.addProperty("wmsState", "Sale");
        job.addProperty("createTime", 1L);
        job.addProperty(key, uuid);
        JsonObject line = new JsonObject();
        line.addProperty("uuid", "l-1");
        line.addProperty("wmsNo", "W1");
        line.addProperty("wmsType", 0);
        line.addProperty("wmsState", "Sale");
        line.addProperty("barCode", "690001");
        line.addProperty("proTotal", 1);
        line.addProperty("updateTime", 1L);
        line.addProperty("order", job.toString());
        assertTrue(standIn(Config.getToken(), "wmsinfo/create", line).get("success").getAsBoolean());
    }

    /** Closes the screens of the test, so that none of them stays on the EventBus. */
    static void closeAll() {
        for (ActivityController<?> controller : opened) {
            controller.pause().stop().destroy();
        }
        opened.clear();
    }

    static <A extends android.app.Activity> A open(ActivityController<A> controller) {
        opened.add(controller);
        return controller.setup().get();
    }
}
