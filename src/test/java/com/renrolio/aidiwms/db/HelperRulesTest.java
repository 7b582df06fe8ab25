/*
 * Exercises the greenDAO helper singletons on a real database under Robolectric, and checks what
 * their add, update, delete and lookup methods leave behind. The first test covers customer,
 * supplier, store and shelf master data. The second saves an outgoing job and an incoming job with
 * their lines, then checks the partner and store checks, the stock totals, the state rows and the
 * lookups that follow. Both tests build their entities through the small factories at the end.
 */
package com.renrolio.aidiwms.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.renrolio.aidiwms.db.greenDao.entity.CustomerInfo;
import com.renrolio.aidiwms.db.greenDao.entity.ProductInfo;
import com.renrolio.aidiwms.db.greenDao.entity.ShelvesInfo;
import com.renrolio.aidiwms.db.greenDao.entity.StoreInfo;
import com.renrolio.aidiwms.db.greenDao.entity.SupplierInfo;
import com.renrolio.aidiwms.db.greenDao.entity.WmsInfo;
import com.renrolio.aidiwms.db.greenDao.entity.WmsInfoList;
import com.renrolio.aidiwms.db.greenDao.helper.CustomerInfoHelper;
import com.renrolio.aidiwms.db.greenDao.helper.ProductInfoHelper;
import com.renrolio.aidiwms.db.greenDao.helper.ShelveInfoHelper;
import com.renrolio.aidiwms.db.greenDao.helper.StoreInfoHelper;
import com.renrolio.aidiwms.db.greenDao.helper.SupplierInfoHelper;
import com.renrolio.aidiwms.db.greenDao.helper.WmsInfoHelper;
import com.renrolio.aidiwms.db.greenDao.helper.WmsInfoListHelper;
import com.renrolio.aidiwms.db.greenDao.helper.WmsStateInfoHelper;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The greenDAO helpers on the session ClientApplication opens at start.
 */
@RunWith(RobolectricTestRunner.class)
public class HelperRulesTest {

    @Test
    public void masterDataAddUpdateDelete() {
        CustomerInfoHelper customers = CustomerInfoHelper.getInstance();
        CustomerInfo c = customer("c-1", "Acme");
        // add returns the new row id, which delete takes later; deleting Acme leaves only Bolt, so
        // the count ends at 1.
        long id = customers.add(c);
        customers.add(customer("c-2", "Bolt"));
        c.setCName("Acme Ltd");
        customers.update(c);
        assertEquals("Acme Ltd", customers.getCname("c-1"));
        assertEquals("c-2", customers.getSameName("Bolt").getUuid());
        // An unknown uuid yields an empty string, not null.
        assertEquals("", customers.getCname("nobody"));
        customers.delete(id);
        assertEquals(1, customers.getCount());

        SupplierInfoHelper suppliers = SupplierInfoHelper.getInstance();
        SupplierInfo s = new SupplierInfo(null, "s-1", "Farm", "Li", "", "", "", 0);
        suppliers.add(s);
        s.setSName("Farm Co");
        suppliers.update(s);
        assertEquals("Farm Co", suppliers.getSname("s-1"));
        // getSameName answers null when no supplier has that name; the empty strings in the other
        // fields don't make a match.
        assertNull(suppliers.getSameName(""));

        // a list of stores or shelves is added to the stored ones; update copies only the edited fields
        StoreInfoHelper stores = StoreInfoHelper.getInstance();
        stores.add(new StoreInfo(null, "old", "Old", "", 1));
        stores.add(Arrays.asList(new StoreInfo(null, "st-1", "Main", "Wang", 1), new StoreInfo(null, "st-2", "Back", "", 1)));
        // The update carries the Back row's id with a new uuid and 0 as its last argument. The
        // test expects the uuid to stay st-2 while the row drops out of getAllCanUse, so two of
        // the three stores (Old, Main, Back) remain usable.
        stores.update(new StoreInfo(stores.getSameName("Back").getId(), "changed", "Back", "", 0));
        assertEquals(3, stores.getAll().size());
        assertEquals(2, stores.getAllCanUse().size());
        assertEquals("st-2", stores.getSameName("Back").getUuid());

        ShelveInfoHelper shelves = ShelveInfoHelper.getInstance();
        shelves.add(Arrays.asList(new ShelvesInfo(null, "sh-1", "A1", "st-1", "Main"), new ShelvesInfo(null, "sh-2", "A2", "st-1", "Main")));
        // The lookup returns the stored entity with its id, so the renamed A2 can be updated and
        // later deleted by id.
        ShelvesInfo a2 = shelves.getSameName("A2");
        a2.setShelvesNo("B2");
        shelves.update(a2);
        // After the rename, the shelf number lookup finds B2 and no longer finds A2.
        assertTrue(shelves.hasShelveNo("B2"));
        assertFalse(shelves.hasShelveNo("A2"));
        shelves.delete(a2.getId());
        assertEquals(1, shelves.getAll().size());
    }

    @Test
    public void savedJobBlocksDeletesAndChangesStock() {
        // No job exists yet, so nothing uses this customer.
        assertFalse(WmsInfoHelper.getInstance().checkCustomer("c-1"));
        ProductInfoHelper.getInstance().add(product("690001", 10));
        ProductInfoHelper.getInstance().add(product("690002", 0));

        WmsInfo out = new WmsInfo(null, "j-1", "W1", 0, "", "", "", "c-1", "op", "sale", 100L, 100L, "st-1");
        WmsInfoHelper.getInstance().add(out);
        // true asks for stock to change: 690001 goes from 10 - 3 = 7 and 690002 goes from 0 - 1 =
        // -1, so a total may go below zero.
        WmsInfoListHelper.getInstance().addWmsLogList(out, Arrays.asList(line("690001", 3, 100L), line("690002", 1, 100L)), true);
        WmsInfo in = new WmsInfo(null, "j-2", "W2", 1, "", "s-1", "", "", "op", "buy", 200L, 200L, "st-2");
        WmsInfoHelper.getInstance().add(in);
        // false leaves stock alone, so the 5 incoming units of 690002 are not added to its -1.
        WmsInfoListHelper.getInstance().addWmsLogList(in, Arrays.asList(line("690002", 5, 200L)), false);

        assertTrue(WmsInfoHelper.getInstance().checkCustomer("c-1"));
        assertTrue(WmsInfoHelper.getInstance().checkSupplier("s-1"));
        assertTrue(WmsInfoHelper.getInstance().checkStore("st-2"));
        // checkSupplier matches only the supplier field, so a customer uuid doesn't count.
        assertFalse(WmsInfoHelper.getInstance().checkSupplier("c-1"));

        // type 0 takes stock, and only where changeStock is asked for
        assertEquals(7, ProductInfoHelper.getInstance().getProductInfo("690001").getProTotal());
        assertEquals(-1, ProductInfoHelper.getInstance().getProductInfo("690002").getProTotal());
        // There is one state row per saved line: two from the outgoing job plus one from the
        // incoming job, 3 in all.
        assertEquals(3, WmsStateInfoHelper.getInstance().getAll().size());
        assertEquals(2, WmsInfoListHelper.getInstance().getList("W1").size());
        // 690002 appears in both jobs; its later line is the incoming one at time 200, of type 1.
        assertEquals(1, WmsInfoListHelper.getInstance().getLastWmsType("690002").getWmsType());
        // getAll with a string returns only the jobs carrying that value, here just W2 with buy.
        assertEquals("W2", WmsInfoHelper.getInstance().getAll("buy").get(0).getWmsNo());
    }

    private static CustomerInfo customer(String uuid, String name) {
        return new CustomerInfo(null, uuid, name, "", "", "", 0);
    }

    private static ProductInfo product(String barCode, int total) {
        // Builds a product whose uuid is the barcode prefixed with p and whose stock total starts
        // at the given number.
        return new ProductInfo(null, "p" + barCode, barCode, "Item " + barCode, 1.0, 2.0, "", 0, total, 0, "", "");
    }

    private static WmsInfoList line(String barCode, int total, long time) {
        WmsInfoList line = new WmsInfoList();
        // Each line takes its job's time, so the incoming line at 200 sorts after the outgoing one
        // at 100.
        line.setUpdateTime(time);
        line.setBarCode(barCode);
        line.setProTotal(total);
        line.setProPrice(2.0);
        return line;
    }
}
