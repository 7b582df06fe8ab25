/*
 * Runs the app start against a SharkServer started in the test application. It first waits in the
 * logs for the GUID and the newer-build notice and checks the downloaded APK against what the
 * server serves, then restarts the app object with the release list cut to an older build. Each
 * onCreate resets the SDK's static state through reflection, so a restart behaves like a new
 * process, and afterTest stops the server and resets that state again.
 */
package com.renrolio.aidiwms;

import static java.nio.file.StandardCopyOption.REPLACE_EXISTING;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.blankj.utilcode.util.FileIOUtils;
import com.blankj.utilcode.util.Utils;
import com.tencent.tmf.shark.api.Shark;
import com.tencent.tmf.shark.api.SharkFactory;
import com.tencent.tmf.upgrade.api.UpgradeService;

import java.io.File;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Map;
import java.util.Scanner;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

import color.TmfBase;
import conch.ConchService2;
import sharkserver.SharkServer;

/**
 * The SDK jobs of a start after the terms were accepted: the GUID from the shark and the upgrade
 * check, against the shark stand-in listening where the app's tmf-android-configurations.json says.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = SdkStartJobTest.TermsAccepted.class)
public class SdkStartJobTest {

    /** The app of a user who accepted the terms; each onCreate is a new process of it. */
    public static class TermsAccepted extends TestClientApplication {
        /**
         * The release list is a copy in the cache dir, so the test can rewrite it without touching
         * the file under stubs.
         */
        File releases;
        SharkServer shark;

        @Override
        public void onCreate() {
            // The accepted-terms flag is written before super.onCreate, so the start takes the
            // path that runs the SDK jobs.
            getSharedPreferences("scanBroadCast", MODE_PRIVATE).edit().putBoolean("radiobutton_xieyi", true).commit();
            try {
                // The server is created once per application object, and a restart's onCreate
                // keeps the same server and release file.
                if (shark == null) {
                    releases = new File(getCacheDir(), "releases.json");
                    Files.copy(new File("stubs/sharkserver/releases.json").toPath(), releases.toPath(), REPLACE_EXISTING);
                    shark = new SharkServer(new File("stubs/sharkserver/private_key.pem"), releases);
                    try (InputStream config = getAssets().open("tmf-android-configurations.json")) {
                        // The \A delimiter makes next() return the whole asset as one string.
                        shark.start(new Scanner(config, "UTF-8").useDelimiter("\\A").next());
                    }
                }
                dropSdkState();
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
            // utilcode keeps the app of the test before; a new process finds this one
            Utils.init(this);
            // This runs last, after the server is up and the static state is reset.
            super.onCreate();
        }

        /** The SDK's static state as a new process has it. */
        private static void dropSdkState() throws ReflectiveOperationException {
            ((AtomicBoolean) field(TmfBase.class, "initialized").get(null)).set(false);
            field(TmfBase.class, "instance").set(null, null);
            field(Shark.class, "appContext").set(null, null);
            ((Map<?, ?>) field(SharkFactory.class, "sharkMap").get(null)).clear();
            ((AtomicBoolean) field(UpgradeService.class, "initialized").get(null)).set(false);
            field(ConchService2.class, "instance").set(null, null);
        }

        private static Field field(Class<?> owner, String name) throws NoSuchFieldException {
            // getDeclaredField finds private fields on the class itself, and setAccessible lets
            // those static fields be read and set.
            Field field = owner.getDeclaredField(name);
            field.setAccessible(true);
            return field;
        }

        /**
         * Unregistering first lets the next onCreate register the app again, because EventBus
         * throws when a subscriber is registered twice.
         */
        void restart() {
            server.stop();
            EventBus.getDefault().unregister(this);
            onCreate();
        }

        @Override
        public void afterTest(Method method) {
            super.afterTest(method);
            try {
                // Stopping the server and dropping the static state means the next test starts
                // with no SDK state left over.
                shark.stop();
                dropSdkState();
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }
    }

    @Test
    public void startGetsAGuidKeptOnTheNextStartAndDownloadsANewerBuild() throws Exception {
        TermsAccepted app = (TermsAccepted) RuntimeEnvironment.getApplication();
        // Group 1 is the GUID the SDK logged, and it is compared again after the restart.
        String guid = awaitLog("guid: (\\w+) 获取成功").group(1);
        // DOTALL lets .*? cross line breaks in the message to reach the URL.
        String url = awaitLog("有新版本，可以处理更新弹窗逻辑.*?(http://\\S+)").group(1);
        assertTrue(url.endsWith("/apk/1000002"));
        // The body fetched straight from the server is the content the downloaded file must match.
        String served = new Scanner(new URL(url).openStream(), "UTF-8").useDelimiter("\\A").next();
        File apk = new File(app.getFilesDir(), "IDWMS.apk");
        long deadline = System.currentTimeMillis() + 20000;
        // The download runs in the background, so the file is polled for up to 20 seconds.
        while (!served.equals(FileIOUtils.readFile2String(apk)) && System.currentTimeMillis() < deadline) {
            Thread.sleep(100);
        }
        assertEquals(served, FileIOUtils.readFile2String(apk));

        // the next start finds its GUID kept, and no build newer than its own
        Files.write(app.releases.toPath(), ("{\"releases\": [{\"versionName\": \"1.0\", \"versionCode\": 1, \"buildNo\": 1000001,"
                + " \"newFeature\": \"\"}]}").getBytes(StandardCharsets.UTF_8));
        // The logs are cleared so the waits below cannot match lines from the first start.
        ShadowLog.clear();
        app.restart();
        assertEquals(guid, awaitLog("guid: (\\w+) 获取成功").group(1));
        awaitLog("无更新，当前版本已最新提示");
    }

    private static Matcher awaitLog(String regex) throws InterruptedException {
        Pattern pattern = Pattern.compile(regex, Pattern.DOTALL);
        // Polls for up to 30 seconds: each pass moves the main looper on 100 ms, scans every
        // captured log line and returns the first match.
        long deadline = System.currentTimeMillis() + 30000;
        while (System.currentTimeMillis() < deadline) {
            // the clock moves on with the wait, so the SDK's delayed work runs as it would
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
                Matcher matcher = pattern.matcher(item.msg);
                if (matcher.find()) {
                    return matcher;
                }
            }
            // A real sleep gives the SDK's background threads time between passes.
            Thread.sleep(100);
        }
        throw new AssertionError("no log line matches " + regex);
    }
}
