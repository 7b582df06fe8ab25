package com.renrolio.aidiwms.ui;

import static com.renrolio.aidiwms.ui.Screens.idle;
import static com.renrolio.aidiwms.ui.Screens.waitFor;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.media.SoundPool;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.renrolio.aidiwms.R;
import com.renrolio.aidiwms.common.Config;
import com.renrolio.aidiwms.ui.activity.LoginActivity;
import com.renrolio.aidiwms.ui.activity.MainActivity;
import com.renrolio.aidiwms.ui.base.BaseActivity;
import com.renrolio.aidiwms.util.SoundPoolUtil;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowSoundPool;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowToast;

/**
 * What a user does on the screens, for the job tests: log in or start offline, open the screen the
 * last tap started, scan, tap list rows and dialog buttons, and wait for the stand-in's replies.
 */
class JobScreens {
    private final Map<Activity, ActivityController<? extends Activity>> screens = new HashMap<>();

    JobScreens() {
        // Config and the login flag are static and outlive the test that set them
        Config.setOffLineWork(false);
        Config.setToken("");
        Config.setuName("");
        Config.setCompanyID(0);
        Config.setScanBroadcastName("");
        Config.setScanBroadcaseKey("");
        BaseActivity.isLogin = false;
    }

    /** The offline start of a device that logged in online before and then chose offline work. */
    MainActivity startOffline() {
        Screens.wentOffline();
        return open(setup(LoginActivity.class, null));
    }

    /** Logs in on the login screen; returns it once it has started the main screen. */
    LoginActivity login(String company, String user, String password) {
        LoginActivity login = setup(LoginActivity.class, null);
        ((EditText) login.findViewById(R.id.companycode)).setText(company);
        ((EditText) login.findViewById(R.id.username)).setText(user);
        ((EditText) login.findViewById(R.id.password)).setText(password);
        login.findViewById(R.id.login).performClick();
        waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        return login;
    }

    /** Opens the screen that the last tap on {@code from} started; {@code from} goes to the background. */
    @SuppressWarnings("unchecked")
    <T extends Activity> T open(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        ActivityController<? extends Activity> behind = screens.get(from);
        if (!from.isFinishing()) {
            behind.pause().stop().saveInstanceState(new Bundle());
        }
        try {
            return (T) setup(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Leaves {@code from} (finished by the app or by the back key) for the screen behind it, handing on its result. */
    void back(Activity from, Activity to) {
        if (!from.isFinishing()) {
            from.finish();
        }
        if (shadowOf(from).getResultIntent() != null) {
            shadowOf(to).receiveResult(from.getIntent(), shadowOf(from).getResultCode(), shadowOf(from).getResultIntent());
        }
        screens.get(to).restart().resume();
        screens.remove(from).pause().stop().destroy();
        idle();
    }

    /** Re-creates a screen as a rotation does; returns the new one. */
    @SuppressWarnings("unchecked")
    <T extends Activity> T recreate(T activity) {
        ActivityController<? extends Activity> controller = screens.remove(activity);
        controller.recreate();
        screens.put(controller.get(), controller);
        idle();
        return (T) controller.get();
    }

    private <T extends Activity> T setup(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        screens.put(controller.get(), controller);
        idle();
        return controller.get();
    }

    /** The scanner's broadcast, with its own action and extra key. */
    static void scan(String barCode) {
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(Screens.SCANNER_ACTION)
                .putExtra(Screens.SCANNER_KEY, barCode));
        idle();
    }

    static void tapRow(AdapterView<?> list, int position) {
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        idle();
    }

    static AlertDialog dialog() {
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    static void press(int button) {
        dialog().getButton(button).performClick();
        idle();
    }

    /** The rows of a job's line list as shown: "barcode count price shelf". */
    static List<String> rows(ListView list) {
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            rows.add(text(row, R.id.textView_barCode) + " " + text(row, R.id.textView_proTotal) + " "
                    + text(row, R.id.textView_proPrice) + " " + text(row, R.id.textView_shelvesNo));
        }
        return rows;
    }

    static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Whether the sound last handed to SoundPoolUtil is this one. */
    static boolean soundPlayed(int raw) {
        try {
            Field pool = SoundPoolUtil.class.getDeclaredField("soundPool");
            pool.setAccessible(true);
            ShadowSoundPool sounds = shadowOf((SoundPool) pool.get(SoundPoolUtil.getInstance(RuntimeEnvironment.getApplication())));
            sounds.clearPlayed();
            sounds.notifyResourceLoaded(raw, true);
            return sounds.wasResourcePlayed(raw);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** What TTSService said, in order. */
    static List<String> spoken() {
        return shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).getSpokenTextList();
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    void close() {
        for (ActivityController<? extends Activity> controller : screens.values()) {
            if (!controller.get().isDestroyed()) {
                controller.pause().stop().destroy();
            }
        }
    }
}
