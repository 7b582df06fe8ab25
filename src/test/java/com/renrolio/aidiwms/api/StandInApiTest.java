/*
 * Runs the app's API layer against a WmsServer started on a system-chosen port for each test. Each
 * test has its Config.BASE_URL pointed at that server and NetworkRequestService initialised again.
 * Presenters get proxy views that store each callback's first argument in got, keyed by method
 * name, and await idles the main looper until that entry appears. Every test starts after a login
 * whose reply supplies the company ID and token that later calls send.
 */
package com.renrolio.aidiwms.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.blankj.utilcode.util.EncryptUtils;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.renrolio.aidiwms.bean.ApiResult;
import com.renrolio.aidiwms.common.Config;
import com.renrolio.aidiwms.db.greenDao.entity.CustomerInfo;
import com.renrolio.aidiwms.ui.view.ICustomerView;
import com.renrolio.aidiwms.ui.view.IWmsView;

import java.io.File;
import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import retrofit2.HttpException;
import wmsserver.WmsServer;

/**
 * The API layer against the WMS stand-in: presenters through NetworkRequestService back to their
 * views, and the server rules the app relies on.
 */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.Config(application = Application.class)
public class StandInApiTest {
    /**
     * A new server for each test, stopped in stopStandIn.
     */
    private WmsServer server;
    /**
     * Maps a callback name to its first argument; a later call of the same callback overwrites the
     * earlier one.
     */
    private final Map<String, Object> got = new HashMap<>();

    @Before
    public void startStandInAndLogIn() throws Exception {
        server = new WmsServer(new File("stubs/wmsserver/accounts.json"), "localhost", 1883);
        // Port 0 lets the system pick a free port, so BASE_URL can only be read from url() after
        // start.
        server.start(0);
        Config.BASE_URL = server.url();
        // Initialised again in each test because BASE_URL changes with the port.
        NetworkRequestService.init();
        // as LoginActivity does: the reply's deviceconfig carries the company and the token
        new WmsApiPresenter(view(IWmsView.class)).deviceLogin(login("123456"));
        ApiResult<JsonObject> reply = await("deviceLogin");
        JsonObject deviceconfig = reply.getResult().getAsJsonObject("deviceconfig");
        Config.setCompanyID(deviceconfig.get("companyID").getAsInt());
        Config.setToken(deviceconfig.get("token").getAsString());
        // The MQTT host in the reply is the "localhost" given to the WmsServer constructor above.
        assertEquals("localhost", reply.getResult().getAsJsonObject("mqttserver").get("server").getAsString());
    }

    @After
    public void stopStandIn() {
        server.stop();
    }

    @Test
    public void presenterCreateAndListReachTheView() throws Exception {
        CustomerApiPresenter presenter = new CustomerApiPresenter(view(ICustomerView.class));
        presenter.createCustomer(new CustomerInfo(null, "c-1", "Acme", "555", "Road 1", "", 1L));
        ApiResult<JsonObject> created = await("createCustomer");
        assertTrue(created.getSuccess());
        // The reply echoes the uuid set on the entity, "c-1".
        assertEquals("c-1", created.getResult().get("uuid").getAsString());

        presenter.getCustomerList(1, 10);
        ApiResult<JsonObject> list = await("getCustomersList");
        // Exactly one customer was created above, so the count is 1.
        assertEquals(1, list.getResult().get("count").getAsInt());
        CustomerInfo stored = new Gson().fromJson(list.getResult().getAsJsonArray("data").get(0), CustomerInfo.class);
        assertEquals("Acme", stored.getCName());
        assertEquals("Road 1", stored.getCAddress());
    }

    @Test
    public void aStaleTokenIsRefused() {
        // A token the server did not issue is refused with HTTP 401, which blockingFirst rethrows
        // as HttpException.
        Config.setToken("stale");
        try {
            NetworkRequestService.getStoreList(1, 10).blockingFirst();
            // Reached only if the call succeeded.
            throw new AssertionError("no 401");
        } catch (HttpException e) {
            assertEquals(401, e.code());
        }
    }

    private static Map<String, Object> login(String password) {
        Map<String, Object> params = new HashMap<>();
        params.put("imei", "");
        params.put("sn", "");
        params.put("androidid", "robo");
        params.put("model", "robolectric");
        params.put("companycode", "demo");
        params.put("uname", "admin");
        params.put("upass", EncryptUtils.encryptMD5ToString(password));
        return params;
    }

    /** A view that keeps what each callback was given. */
    private <V> V view(Class<V> type) {
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, method, args) -> {
            // Each call stores its first argument under the method's name; returning null suits
            // void callbacks.
            got.put(method.getName(), args[0]);
            return null;
        }));
    }

    @SuppressWarnings("unchecked")
    private <T> T await(String callback) throws InterruptedException {
        // Dropping any earlier entry means the wait ends only on a callback that arrives after
        // this point.
        got.remove(callback);
        // At most 500 rounds of 10 ms, about 5 seconds; each round idles the main looper so
        // callbacks posted there run.
        for (int i = 0; i < 500 && !got.containsKey(callback); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // Null if the callback never arrived in time.
        return (T) got.get(callback);
    }
}
