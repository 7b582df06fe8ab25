package com.renrolio.aidiwms.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.blankj.utilcode.util.EncryptUtils;
import com.google.android.material.tabs.TabLayout;
import com.renrolio.aidiwms.R;
import com.renrolio.aidiwms.api.NetworkRequestService;
import com.renrolio.aidiwms.common.Config;
import com.renrolio.aidiwms.db.greenDao.helper.ProductInfoHelper;
import com.renrolio.aidiwms.ui.activity.LoginActivity;
import com.renrolio.aidiwms.ui.activity.MainActivity;
import com.renrolio.aidiwms.ui.activity.ProtocolActivity;
import com.renrolio.aidiwms.ui.base.BaseActivity;
import com.renrolio.aidiwms.ui.fragment.HomeFragment;
import com.renrolio.aidiwms.ui.fragment.MoreFragment;
import com.renrolio.aidiwms.ui.fragment.WmsTypeListFragment;
import com.xuexiang.xui.widget.dialog.LoadingDialog;

import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The login job as a new user runs it, with the Chinese UI (the terms checkbox shows), against the
 * WMS stand-in that TestClientApplication started.
 */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.Config(qualifiers = "zh-rCN")
public class LoginJobTest {
    /**
     * The application context, used to read the scanBroadCast preferences that the login writes.
     */
    private final Context app = RuntimeEnvironment.getApplication();

    /** What a new process holds: nothing in memory, only the saved preferences. */
    @Before
    public void newProcess() {
        // Config holds static fields that survive between tests and between the two starts inside
        // one test, so each is reset here. The preferences are left untouched, which is what lets
        // a later start find the saved account.
        Config.setToken("");
        Config.setuName("");
        Config.setuPassWord(null);
        Config.setCompanyCode(null);
        Config.setCompanyID(0);
        Config.setOffLineWork(false);
        BaseActivity.isLogin = false;
    }

    /** No screen of this test stays on the EventBus for the next one. */
    @After
    public void closeScreens() {
        Screens.closeAll();
    }

    @Test
    public void loginAgainstTheStandInOpensTheMainScreenWithItsTabs() {
        LoginActivity login = open(LoginActivity.class, null);
        fillIn(login, "demo", "admin", "123456");
        ((Button) login.findViewById(R.id.radiobutton_xieyi)).performClick();
        login.findViewById(R.id.login).performClick();
        Intent next = awaitStarted(MainActivity.class);
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
        // The login screen finishes itself after it starts the main one.
        assertTrue(login.isFinishing());
        SharedPreferences saved = app.getSharedPreferences("scanBroadCast", Context.MODE_PRIVATE);
        assertEquals("demo", saved.getString("companycode", null));
        // The password is saved as its MD5 hex digest, not as typed, while the company code is
        // saved as plain text.
        assertEquals(EncryptUtils.encryptMD5ToString("123456"), saved.getString("password", null));
        assertFalse(saved.getString("token", "").isEmpty());

        // The controller is kept so the test can later pause and resume the screen, as a return to
        // it would.
        ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class, next);
        MainActivity main = Screens.open(screen);
        TabLayout tabs = main.findViewById(R.id.tabs);
        assertEquals(3, tabs.getTabCount());
        // The tab labels come from the zh-rCN resources that the class's qualifiers select.
        assertEquals("首页 查询 更多", tabs.getTabAt(0).getText() + " " + tabs.getTabAt(1).getText() + " " + tabs.getTabAt(2).getText());
        assertTrue(shown(main) instanceof HomeFragment);
        assertEquals(4, ((GridView) main.findViewById(R.id.gridview_storein)).getAdapter().getCount());
        // Selecting a tab swaps the fragment; shown idles first so the transaction has already
        // run.
        tabs.getTabAt(1).select();
        assertTrue(shown(main) instanceof WmsTypeListFragment);
        assertEquals("查询", main.<TextView>findViewById(R.id.titleBar_title).getText().toString());
        tabs.getTabAt(2).select();
        assertTrue(shown(main) instanceof MoreFragment);
        assertEquals(View.VISIBLE, main.findViewById(R.id.button_loginout).getVisibility());

        // with no customers yet, each return to the main screen fetches the products again, from page 1
        NetworkRequestService.createProduct(StockJobTest.product("p-1", "6901", "Milk", 2.0, 3.0, 10)).blockingFirst();
        screen.pause().resume();
        // The first resume fetches the product into the local database.
        Screens.waitFor(() -> ProductInfoHelper.getInstance().getProductAll().size() == 1);
        screen.pause().resume();
        Screens.settle();
        // A second resume fetches again from page 1, and the count stays at 1, so the repeat
        // doesn't add a second copy.
        assertEquals(1, ProductInfoHelper.getInstance().getProductAll().size());
    }

    @Test
    public void wrongPasswordShowsTheServersMessage() {
        LoginActivity login = open(LoginActivity.class, null);
        fillIn(login, "demo", "admin", "111111");
        ((Button) login.findViewById(R.id.radiobutton_xieyi)).performClick();
        login.findViewById(R.id.login).performClick();
        // The failure comes back as a toast carrying the server's message, so the wait is for any
        // toast to appear.
        await(() -> ShadowToast.getLatestToast() != null);
        assertEquals("公司编码、用户名或密码错误", ShadowToast.getTextOfLatestToast());
        // Nothing moves on: the screen stays, no activity starts and no token is kept.
        assertFalse(login.isFinishing());
        assertNull(shadowOf(login).getNextStartedActivity());
        assertTrue(Config.getToken().isEmpty());
    }

    @Test
    public void loginNeedsTheTermsAndEveryFieldAndTheTermsLinksOpenTheirPages() {
        LoginActivity login = open(LoginActivity.class, null);
        fillIn(login, "demo", "admin", "123456");
        // With the terms unticked, login shows the terms tip and sends nothing.
        login.findViewById(R.id.login).performClick();
        assertEquals(login.getString(R.string.tip_str_fuwuxieyi), ShadowToast.getTextOfLatestToast());
        // The offline button is refused too until the terms are ticked, so no screen starts.
        login.findViewById(R.id.button_offline).performClick();
        assertNull(shadowOf(login).getNextStartedActivity());

        ((Button) login.findViewById(R.id.radiobutton_xieyi)).performClick();
        // With a blank password the loading dialog never shows, which means no request went out.
        fillIn(login, "demo", "admin", "");
        login.findViewById(R.id.login).performClick();
        assertFalse(ShadowDialog.getLatestDialog() instanceof LoadingDialog);

        // Both terms links open ProtocolActivity, which loads the bundled asset page named by its
        // fileName extra.
        for (int link : new int[]{R.id.textView_fwxy, R.id.textView_yszc}) {
            login.findViewById(link).performClick();
            Intent page = shadowOf(login).getNextStartedActivity();
            assertEquals(ProtocolActivity.class.getName(), page.getComponent().getClassName());
            ProtocolActivity protocol = open(ProtocolActivity.class, page);
            String url = shadowOf((WebView) protocol.findViewById(R.id.webview)).getLastLoadedUrl();
            assertEquals("file:///android_asset/" + page.getStringExtra("fileName") + ".html", url);
        }
    }

    @Test
    public void theNextStartLogsInWithTheSavedAccountAndAfterLogoutItDoesNot() {
        LoginActivity login = open(LoginActivity.class, null);
        fillIn(login, "demo", "admin", "123456");
        ((Button) login.findViewById(R.id.radiobutton_xieyi)).performClick();
        login.findViewById(R.id.login).performClick();
        awaitStarted(MainActivity.class);

        // Stands for a restart: memory is cleared, but the preferences the login wrote remain.
        newProcess();
        open(LoginActivity.class, null);
        // Opening the login screen is enough here: it logs in with the saved account and starts
        // the main screen without any tap.
        Intent next = awaitStarted(MainActivity.class);
        SharedPreferences saved = app.getSharedPreferences("scanBroadCast", Context.MODE_PRIVATE);
        assertEquals("demo", saved.getString("companycode", null));
        assertEquals("admin", saved.getString("username", null));

        MainActivity main = open(MainActivity.class, next);
        main.<TabLayout>findViewById(R.id.tabs).getTabAt(2).select();
        Screens.idle();
        // Logout sits on the More tab and asks for confirmation before it acts.
        main.findViewById(R.id.button_loginout).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Intent back = awaitStarted(LoginActivity.class);
        assertTrue(main.isFinishing());
        // Logging out blanks the saved user name and password, so the next start has no account to
        // log in with.
        assertEquals("", saved.getString("username", null));
        assertEquals("", saved.getString("password", null));

        login = open(LoginActivity.class, back);
        // The new login screen neither shows the loading dialog nor starts another screen.
        assertFalse(ShadowDialog.getLatestDialog() instanceof LoadingDialog);
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void theOfflineButtonEntersOfflineModeAndTheNextStartStaysOffline() {
        LoginActivity login = open(LoginActivity.class, null);
        ((Button) login.findViewById(R.id.radiobutton_xieyi)).performClick();
        // Offline work needs only the terms to be ticked, not the account fields.
        login.findViewById(R.id.button_offline).performClick();
        Intent next = awaitStarted(MainActivity.class);
        assertTrue(Config.isOffLineWork());

        MainActivity main = open(MainActivity.class, next);
        // No presenter for the WMS API is made when working offline.
        assertNull(main.wmsApiPresenter);
        main.<TabLayout>findViewById(R.id.tabs).getTabAt(2).select();
        Screens.idle();
        // The logout button is hidden in offline mode.
        assertEquals(View.GONE, main.findViewById(R.id.button_loginout).getVisibility());

        // the next start comes on a device with no network, where offline work is what it needs
        newProcess();
        // A name under .invalid never resolves, so this start finds no network. Clearing the
        // property in finally keeps it from reaching later tests, even when the wait fails.
        System.setProperty("xutil.ping.host", "nowhere.invalid");
        try {
            open(LoginActivity.class, null);
            awaitStarted(MainActivity.class);
        } finally {
            System.clearProperty("xutil.ping.host");
        }
        // This start sets the offline flag again, since newProcess had cleared it.
        assertTrue(Config.isOffLineWork());
    }

    private <A extends Activity> A open(Class<A> screen, Intent intent) {
        // Builds the screen with the given start intent, or null for a fresh launch.
        return Screens.open(Robolectric.buildActivity(screen, intent));
    }

    private static void fillIn(Activity login, String companyCode, String userName, String password) {
        ((EditText) login.findViewById(R.id.companycode)).setText(companyCode);
        ((EditText) login.findViewById(R.id.username)).setText(userName);
        ((EditText) login.findViewById(R.id.password)).setText(password);
    }

    private static Fragment shown(MainActivity main) {
        // Idles first so any pending fragment transaction from a tab change has run before the
        // shown fragment is read.
        Screens.idle();
        return Screens.shown(main);
    }

    /** The next start of that screen; other starts on the way (a permission request) are passed over. */
    private static Intent awaitStarted(Class<? extends Activity> screen) {
        // A one-element array lets the lambda hand the matched intent back out.
        Intent[] started = new Intent[1];
        // getNextStartedActivity removes each start it returns, so each poll consumes one. Starts
        // for other screens, or starts with no component, are dropped until the wanted one comes.
        await(() -> (started[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null
                && started[0].getComponent() != null && started[0].getComponent().getClassName().equals(screen.getName()));
        return started[0];
    }

    /** Replies come on background threads and are delivered on the main looper; checks before it idles. */
    private static void await(BooleanSupplier done) {
        // The wait is capped at 10 seconds of wall time.
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            // Idling the main looper delivers replies that background threads have posted; the 20
            // ms sleep gives those threads time to run.
            Screens.idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // An interrupt becomes an unchecked failure, so callers need no throws clause.
                throw new IllegalStateException(e);
            }
        }
    }
}
