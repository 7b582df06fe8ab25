package com.renrolio.aidiwms.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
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
import com.renrolio.aidiwms.db.greenDao.entity.ProductInfo;
import com.renrolio.aidiwms.db.greenDao.entity.StoreInfo;
import com.renrolio.aidiwms.db.greenDao.entity.SupplierInfo;
import com.renrolio.aidiwms.db.greenDao.entity.WmsInfo;
import com.renrolio.aidiwms.db.greenDao.entity.WmsInfoList;
import com.renrolio.aidiwms.db.greenDao.entity.WmsTypeInfo;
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
    private WmsServer server;
    private final Map<String, Object> got = new HashMap<>();

    @Before
    public void startStandInAndLogIn() throws Exception {
        server = new WmsServer(new File("stubs/wmsserver/accounts.json"), "localhost", 1883);
        server.start(0);
        Config.BASE_URL = server.url();
        NetworkRequestService.init();
        // as LoginActivity does: the reply's deviceconfig carries the company and the token
        new WmsApiPresenter(view(IWmsView.class)).deviceLogin(login("123456"));
        ApiResult<JsonObject> reply = await("deviceLogin");
        JsonObject deviceconfig = reply.getResult().getAsJsonObject("deviceconfig");
        Config.setCompanyID(deviceconfig.get("companyID").getAsInt());
        Config.setToken(deviceconfig.get("token").getAsString());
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
        assertEquals("c-1", created.getResult().get("uuid").getAsString());

        presenter.getCustomerList(1, 10);
        ApiResult<JsonObject> list = await("getCustomersList");
        assertEquals(1, list.getResult().get("count").getAsInt());
        CustomerInfo stored = new Gson().fromJson(list.getResult().getAsJsonArray("data").get(0), CustomerInfo.class);
        assertEquals("Acme", stored.getCName());
        assertEquals("Road 1", stored.getCAddress());
    }

    @Test
    public void loginAndTokenAreChecked() throws Exception {
        new WmsApiPresenter(view(IWmsView.class)).deviceLogin(login("wrong"));
        ApiResult<JsonObject> refused = await("deviceLogin");
        assertFalse(refused.getSuccess());
        assertFalse(refused.getMsg().isEmpty());

        Config.setToken("stale");
        try {
            NetworkRequestService.getStoreList(1, 10).blockingFirst();
            throw new AssertionError("no 401");
        } catch (HttpException e) {
            assertEquals(401, e.code());
        }
    }

    @Test
    public void masterDataUpsertByUuidAndDelete() {
        NetworkRequestService.createSupplier(new SupplierInfo(null, "s-1", "Farm", "Li", "", "", "", 1L)).blockingFirst();
        NetworkRequestService.createSupplier(new SupplierInfo(null, "s-1", "Farm Co", "Li", "", "", "", 1L)).blockingFirst();
        NetworkRequestService.createSupplier(new SupplierInfo(null, "s-2", "Mill", "", "", "", "", 1L)).blockingFirst();
        JsonObject page2 = NetworkRequestService.getSuppliersList(2, 1).blockingFirst().getResult();
        assertEquals(2, page2.get("count").getAsInt());
        assertEquals("Mill", page2.getAsJsonArray("data").get(0).getAsJsonObject().get("sName").getAsString());
        assertEquals("Farm Co", NetworkRequestService.getSuppliersList(1, 10).blockingFirst().getResult()
                .getAsJsonArray("data").get(0).getAsJsonObject().get("sName").getAsString());

        assertTrue(NetworkRequestService.deleteSupplier("s-2").blockingFirst().getSuccess());
        assertFalse(NetworkRequestService.deleteSupplier("s-2").blockingFirst().getSuccess());
        StoreInfo store = new StoreInfo(null, "st-1", "Main", "", 1);
        NetworkRequestService.createStore(store).blockingFirst();
        assertTrue(NetworkRequestService.deleteStore(store).blockingFirst().getSuccess());
        assertEquals(0, NetworkRequestService.getStoreList(1, 10).blockingFirst().getResult().get("count").getAsInt());

        // a barcode belongs to one product
        NetworkRequestService.createProduct(product("p-1", "690001")).blockingFirst();
        assertFalse(NetworkRequestService.createProduct(product("p-2", "690001")).blockingFirst().getSuccess());
    }

    @Test
    public void stockJobFollowsItsTypeAndChangesStockOnSubmit() {
        NetworkRequestService.createProduct(product("p-1", "690001")).blockingFirst();
        WmsTypeInfo buy = new WmsTypeInfo(null, null, "Buy", 1, true, null, false, true, true, false, false, false);
        NetworkRequestService.createWmsType(buy).blockingFirst();
        NetworkRequestService.createWmsType(buy).blockingFirst();
        JsonObject types = NetworkRequestService.getWmsTypeList(1, 10).blockingFirst().getResult();
        assertEquals(1, types.get("count").getAsInt());
        assertEquals(1, types.getAsJsonArray("data").get(0).getAsJsonObject().get("changeStock").getAsInt());

        assertFalse(scan("W1", "999").getSuccess());
        ApiResult<JsonObject> first = scan("W1", "690001");
        WmsInfoList line = new Gson().fromJson(first.getResult().get("data"), WmsInfoList.class);
        assertEquals(1.0, line.getProPrice(), 0);
        assertFalse(scan("W1", "690001").getSuccess());

        line.setProTotal(4);
        line.setProPrice(1.5);
        assertTrue(NetworkRequestService.updateWmsInfo(line).blockingFirst().getSuccess());
        JsonObject open = NetworkRequestService.getWmsInfo("Buy").blockingFirst().getResult().getAsJsonObject("data");
        assertEquals("W1", open.get("wmsNo").getAsString());
        assertEquals("st-1", open.get("storeId").getAsString());
        assertEquals(4, open.getAsJsonArray("wmsinfolist").get(0).getAsJsonObject().get("proTotal").getAsInt());
        assertFalse(NetworkRequestService.deleteSupplier("s-1").blockingFirst().getSuccess());

        assertTrue(NetworkRequestService.submitWmsInfo("W1").blockingFirst().getSuccess());
        ProductInfo stocked = new Gson().fromJson(NetworkRequestService.getProductInfo("690001").blockingFirst()
                .getResult().get("data"), ProductInfo.class);
        assertEquals(14, stocked.getProTotal());
        assertEquals(1.5, stocked.getPruPrice(), 0);
        assertFalse(NetworkRequestService.getWmsInfo("Buy").blockingFirst().getSuccess());
        // the type does not allow the same barcode into stock twice
        assertFalse(scan("W2", "690001").getSuccess());

        assertEquals(1, NetworkRequestService.getWmsInfoList(1, 10, "Buy").blockingFirst().getResult().get("count").getAsInt());
        assertEquals(1, NetworkRequestService.getWmsInfoList("W1").blockingFirst().getResult().getAsJsonArray("data").size());
        JsonObject totals = NetworkRequestService.queryWmsTotal().blockingFirst().getResult().getAsJsonObject("data");
        assertEquals(4, totals.get("inStockCount").getAsInt());
        assertEquals(0, totals.get("outStockCount").getAsInt());
    }

    /** A scanned line as WmsActivity sends it, the job it opens riding along as "order". */
    private static ApiResult<JsonObject> scan(String wmsNo, String barCode) {
        WmsInfo job = new WmsInfo(null, "j-" + wmsNo, wmsNo, 1, "", "s-1", "", "", "admin", "Buy", 1L, 1L, "st-1");
        WmsInfoList line = new WmsInfoList(null, "l-" + wmsNo + barCode, wmsNo, 1, barCode, "", 1, 0d, 0d, 0d, 1L, "", "s-1", "", "admin", "Buy", 1L, "st-1", "");
        line.setOrder(new Gson().toJson(job));
        return NetworkRequestService.createWmsInfo(line).blockingFirst();
    }

    private static ProductInfo product(String uuid, String barCode) {
        return new ProductInfo(null, uuid, barCode, "Item", 1.0, 2.0, "", 0, 10, 0, "", "");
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
            got.put(method.getName(), args[0]);
            return null;
        }));
    }

    @SuppressWarnings("unchecked")
    private <T> T await(String callback) throws InterruptedException {
        got.remove(callback);
        for (int i = 0; i < 500 && !got.containsKey(callback); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        return (T) got.get(callback);
    }
}
