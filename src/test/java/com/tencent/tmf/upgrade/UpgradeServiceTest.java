/*
 * Runs UpgradeService.manualCheckUpgrade against a shark built as a dynamic proxy, so each
 * sendSharkEx call goes to whatever Server the test last stored in the static server field.
 * install registers that proxy and initialises UpgradeCenter with the requester under test:
 * shark-based in one test, conch-based in the other. answering serialises a JCE struct to bytes
 * and parses it back into the request's own response struct, then calls the request's callback,
 * the way a network reply would arrive. The check callback queues each result code and info, and
 * expect takes them off in order.
 */
package com.tencent.tmf.upgrade;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import Protocol.MConch.Conch;
import Protocol.MConch.ConchTask;
import Protocol.MConch.ProductVersion;
import Protocol.MConch.SCPullConchs;
import Protocol.MConch.SoftUpdateInfo;
import Protocol.MConch.TimeCtrl;
import Protocol.MConch.TipsInfo;

import android.app.Application;

import com.qq.taf.jce.JceStruct;
import com.tencent.tmf.shark.api.IShark;
import com.tencent.tmf.shark.api.ISharkCallbackEx;
import com.tencent.tmf.shark.api.JceStructUtil;
import com.tencent.tmf.shark.api.SharkExtra;
import com.tencent.tmf.upgrade.api.IUpgradeChecker;
import com.tencent.tmf.upgrade.api.IUpgradeRequester;
import com.tencent.tmf.upgrade.api.UpgradeCenter;
import com.tencent.tmf.upgrade.api.UpgradeConfig;
import com.tencent.tmf.upgrade.api.UpgradeInfo;
import com.tencent.tmf.upgrade.api.UpgradeService;
import com.tencent.tmf.upgrade.utils.SharkRegistry;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Collections;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import upgrade.ConchUpgradeRequester;
import upgrade.PullUpgradeResponse;
import upgrade.SharkUpgradeRequester;
import upgrade.UpgradeInfo2;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class UpgradeServiceTest {
    /** The server behind the shark: answers a sendSharkEx call (its arguments). */
    interface Server {
        void answer(Object[] args);
    }

    /**
     * volatile, so a server swapped between checks is seen by the proxy on whatever thread sends
     * the request.
     */
    private static volatile Server server;
    private final BlockingQueue<Object[]> results = new LinkedBlockingQueue<>();
    /**
     * Results are queued, so the test thread can wait for a callback made on another thread.
     */
    private final IUpgradeChecker.UpgradeCheckCallback callback = (code, info) -> results.add(new Object[]{code, info});

    @Test
    public void manualCheckHandsTheSharkAnswerToTheCallback() throws Exception {
        UpgradeInfo2 newVersion = new UpgradeInfo2();
        newVersion.apkUrl = "https://updates.example/IDWMS.apk";
        newVersion.newVersion = "1.2.0";
        newVersion.newBuildNo = 1000002;
        PullUpgradeResponse hasNew = new PullUpgradeResponse();
        hasNew.upgradeInfo = newVersion;
        // The requester is given 1000001, one below the build number in the answer.
        install(new SharkUpgradeRequester(1000001));

        // Request command 3440 is answered with reply command 13440 and the response naming 1.2.0.
        server = answering(3440, 13440, hasNew);
        UpgradeService.manualCheckUpgrade(callback);
        UpgradeInfo info = expect(IUpgradeChecker.HAS_NEW_VERSION);
        assertEquals("https://updates.example/IDWMS.apk", info.getApkUrl());
        assertEquals("1.2.0", info.getVersionName());
        assertEquals(1000002, info.getBuildNo());

        // retCode 1 with no upgradeInfo set yields NO_NEW_VERSION and no info.
        PullUpgradeResponse none = new PullUpgradeResponse();
        none.retCode = 1;
        server = answering(3440, 13440, none);
        UpgradeService.manualCheckUpgrade(callback);
        assertNull(expect(IUpgradeChecker.NO_NEW_VERSION));
    }

    @Test
    public void conchPullAfterAFailedOneStillFindsTheNewVersion() throws Exception {
        SoftUpdateInfo soft = new SoftUpdateInfo();
        soft.url = "https://updates.example/IDWMS.apk";
        soft.newVersion = new ProductVersion();
        soft.newVersion.pversion = 1;
        soft.newVersion.cversion = 2;
        Conch conch = new Conch();
        conch.cmdId = 200;
        // The SoftUpdateInfo travels as JCE bytes in a conch with cmdId 200, inside task 7, inside
        // the pulled list.
        conch.params = JceStructUtil.jceStructToUTF8ByteArray(soft);
        conch.time = new TimeCtrl();
        conch.tips = new TipsInfo();
        ConchTask task = new ConchTask();
        task.taskId = 7;
        task.conchList = new ArrayList<>(Collections.singletonList(conch));
        SCPullConchs pulled = new SCPullConchs();
        pulled.conchTaskList = new ArrayList<>(Collections.singletonList(task));
        install(new ConchUpgradeRequester());

        // The first pull fails: onFinish carries 3 as its third argument and no response, and the
        // check reports no new version.
        server = args -> ((ISharkCallbackEx) args[4]).onFinish(1, 10011, 3, 0, null, new SharkExtra());
        UpgradeService.manualCheckUpgrade(callback);
        assertNull(expect(IUpgradeChecker.NO_NEW_VERSION));

        // The next pull, command 11 answered with 10011, brings the conch. The expected name 1.2.0
        // comes from pversion 1 and cversion 2.
        server = answering(11, 10011, pulled);
        UpgradeService.manualCheckUpgrade(callback);
        UpgradeInfo info = expect(IUpgradeChecker.HAS_NEW_VERSION);
        assertEquals("https://updates.example/IDWMS.apk", info.getApkUrl());
        assertEquals("1.2.0", info.getVersionName());
    }

    private UpgradeInfo expect(int code) throws InterruptedException {
        // Waits up to ten seconds; if nothing arrives, poll returns null and reading result[0]
        // fails the test.
        Object[] result = results.poll(10, TimeUnit.SECONDS);
        assertEquals(code, result[0]);
        return (UpgradeInfo) result[1];
    }

    /** Answers the request cmd with the reply cmd and the given response, sent as JCE bytes. */
    private static Server answering(final int cmd, final int replyCmd, final JceStruct answer) {
        return args -> {
            // Requests with any other command get no callback.
            if ((Integer) args[0] == cmd) {
                byte[] wire = JceStructUtil.jceStructToUTF8ByteArray(answer);
                // Parsing into args[2], the struct the request passed in, gives the response the
                // requester's own type.
                JceStruct resp = JceStructUtil.getJceStruct(wire, (JceStruct) args[2], false);
                ((ISharkCallbackEx) args[4]).onFinish(1, replyCmd, 0, 0, resp, new SharkExtra());
            }
        };
    }

    /** Sets up the upgrade center the way UpgradeService.init does, over the test server's shark. */
    private static void install(IUpgradeRequester requester) {
        // Every proxy method returns null; only sendSharkEx reaches the server.
        SharkRegistry.register((IShark) Proxy.newProxyInstance(IShark.class.getClassLoader(),
                new Class<?>[]{IShark.class}, (proxy, method, args) -> {
                    if (method.getName().equals("sendSharkEx")) {
                        server.answer(args);
                    }
                    return null;
                }));
        // The reporter ignores every report; only the callback is checked.
        UpgradeCenter.init(UpgradeConfig.builder(RuntimeEnvironment.getApplication())
                .setUpgradeRequester(requester)
                .setUpgradeReporter((info, stage) -> {
                })
                .build());
    }
}
