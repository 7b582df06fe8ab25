/*
 * Checks end to end that shark, with HTTP turned off, sends its guid request to a TCP peer the
 * test controls. A loopback server socket listens first, and a SharkConfigInfo points shark at its
 * port. A Shark is then built with the local Outlet and Services, started, and asked for a guid.
 * Last, the test accepts the connection, reads one frame and decodes it as WrappedData. Because
 * the socket is listening before the guid request, shark's connection waits in the backlog until
 * accept runs.
 */
package shark.tcp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Application;
import android.content.Context;
import android.os.HandlerThread;

import com.tencent.tmf.shark.api.IGuidCallback;
import com.tencent.tmf.shark.api.IServiceFactory;
import com.tencent.tmf.shark.api.ISharkCryptor;
import com.tencent.tmf.shark.api.ISharkThreadPool;
import com.tencent.tmf.shark.api.JceStructUtil;
import com.tencent.tmf.shark.api.Shark;
import com.tencent.tmf.shark.api.SharkConfig;
import com.tencent.tmf.shark.api.SharkFactory;
import com.tencent.tmf.shark.api.wrapper.AbsSharkConfig;
import com.tencent.tmf.shark.api.wrapper.AbsSharkOutlet;
import com.tencent.tmf.shark.api.wrapper.SharkConfigInfo;
import com.tencent.tmf.shark.api.wrapper.XXTeaRSACryptor;

import java.io.DataInputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.security.KeyPairGenerator;
import java.util.Base64;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import Protocol.MTMFShark.WrappedData;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TcpConnectionTest {

    /**
     * With HTTP off, the guid registration goes out over TCP: the peer reads a 4-byte length and
     * exactly that many bytes, which decode as one whole request carrying the wrapped session key.
     */
    @Test
    public void requestIsReadBackWholeByThePeer() throws Exception {
        // Port 0 lets the system pick a free port, which is read back into tcpPort. The backlog of
        // 1 holds shark's connection until accept, and the loopback address keeps the test off the
        // network.
        try (ServerSocket server = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"))) {
            // accept waits at most 20 seconds, so a shark that never connects fails the test with
            // a SocketTimeoutException instead of hanging it.
            server.setSoTimeout(20000);
            Context context = RuntimeEnvironment.getApplication();
            final SharkConfigInfo info = new SharkConfigInfo();
            info.customId = "wms";
            info.productId = 1;
            info.keyId = "1";
            // A fresh RSA pair is made on each run, and only its public half goes to shark. The
            // test decodes the frame without decrypting anything, so no fixed server key is
            // needed.
            KeyPairGenerator rsa = KeyPairGenerator.getInstance("RSA");
            rsa.initialize(1024);
            info.pubKey = pem(rsa.generateKeyPair().getPublic().getEncoded());
            info.symmetricAlgorithm = 1;
            info.tcpHost = "127.0.0.1";
            info.tcpPort = server.getLocalPort();
            SharkConfig config = new AbsSharkConfig() {
                @Override
                protected SharkConfigInfo getConfig() {
                    return info;
                }
            };
            Shark.setAppContext(context);
            Shark shark = SharkFactory.builder(context).sharkPkg("wms").instanceName("tcp")
                    .sharkOutlet(new Outlet(config)).serviceFactory(new Services()).build();
            shark.setHttpEnable(false);
            shark.start(false);
            // The result is not checked, only the bytes that reach the socket.
            shark.getGuidAsyn(new IGuidCallback() {
                @Override
                public void onCallback(int retCode, String guid) {
                }
            });

            try (Socket peer = server.accept()) {
                DataInputStream in = new DataInputStream(peer.getInputStream());
                // readFully blocks until the whole frame has arrived, so a request split over
                // several TCP segments is still read as one.
                byte[] frame = new byte[in.readInt()];
                in.readFully(frame);
                WrappedData request = JceStructUtil.getJceStructInner(frame, new WrappedData(), false);
                assertNotNull(request);
                assertEquals(22, request.info.pageSize);
                assertNotNull(request.payload);
                assertNotNull(request.extra);
            }
        }
    }

    /**
     * Wraps the X.509 key bytes in PEM armour with 64-character lines. The 1024-bit key here
     * encodes to 162 bytes, which gives 216 Base64 characters, so four lines of 64, 64, 64 and 24.
     */
    private static String pem(byte[] key) {
        return "-----BEGIN PUBLIC KEY-----\n" + Base64.getMimeEncoder(64, new byte[]{'\n'}).encodeToString(key)
                + "\n-----END PUBLIC KEY-----";
    }

    private static class Outlet extends AbsSharkOutlet {
        Outlet(SharkConfig config) {
            super("wms", config, 0);
        }

        @Override
        public int onGetBuildNo() {
            return 1;
        }

        @Override
        public String onGetChannel() {
            return "test";
        }

        @Override
        public String onGetVersionName() {
            return "1.0";
        }
    }

    private static class Services implements IServiceFactory {
        @Override
        public ISharkCryptor getSharkCryptor() {
            return new XXTeaRSACryptor();
        }

        @Override
        public ISharkThreadPool getSharkThreadPool() {
            // Each task, urgent or not, runs on its own new thread, so nothing is queued. The
            // HandlerThread is returned unstarted.
            return new ISharkThreadPool() {
                @Override
                public void addTask(Runnable task, String name) {
                    new Thread(task, name).start();
                }

                @Override
                public void addUrgentTask(Runnable task, String name) {
                    new Thread(task, name).start();
                }

                @Override
                public HandlerThread newFreeHandlerThread(String name, int priority) {
                    return new HandlerThread(name, priority);
                }
            };
        }
    }
}
