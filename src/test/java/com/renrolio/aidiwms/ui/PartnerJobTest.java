package com.renrolio.aidiwms.ui;

import static com.renrolio.aidiwms.ui.Screens.click;
import static com.renrolio.aidiwms.ui.Screens.confirm;
import static com.renrolio.aidiwms.ui.Screens.openRow;
import static com.renrolio.aidiwms.ui.Screens.shown;
import static com.renrolio.aidiwms.ui.Screens.standInRows;
import static com.renrolio.aidiwms.ui.Screens.text;
import static com.renrolio.aidiwms.ui.Screens.tip;
import static com.renrolio.aidiwms.ui.Screens.type;
import static com.renrolio.aidiwms.ui.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.google.gson.JsonArray;
import com.renrolio.aidiwms.R;
import com.renrolio.aidiwms.db.greenDao.entity.CustomerInfo;
import com.renrolio.aidiwms.db.greenDao.entity.SupplierInfo;
import com.renrolio.aidiwms.db.greenDao.entity.WmsInfo;
import com.renrolio.aidiwms.db.greenDao.helper.CustomerInfoHelper;
import com.renrolio.aidiwms.db.greenDao.helper.SupplierInfoHelper;
import com.renrolio.aidiwms.db.greenDao.helper.WmsInfoHelper;
import com.renrolio.aidiwms.ui.activity.MainActivity;
import com.renrolio.aidiwms.ui.fragment.AddCustomerFragment;
import com.renrolio.aidiwms.ui.fragment.AddSupplierFragment;
import com.renrolio.aidiwms.ui.fragment.CustomerFragment;
import com.renrolio.aidiwms.ui.fragment.SupplierFragment;

import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The customer and supplier jobs, from the main screen's More tab: list, add, edit, and delete,
 * which a stock job that uses the partner refuses; online against the WMS stand-in and offline.
 */
@RunWith(RobolectricTestRunner.class)
public class PartnerJobTest {

    @After
    public void close() {
        Screens.closeAll();
    }

    @Test
    public void customersOnline() {
        MainActivity main = Screens.logIn(true);
        open(main, R.string.menu_customer, CustomerFragment.class);

        // Saving the form while it is empty leaves the add screen showing.
        click(main, R.id.button_add);
        click(main, R.id.button_edit);
        assertTrue(shown(main) instanceof AddCustomerFragment);
        addCustomer(main, "Acme", "555");
        waitFor(() -> shown(main) instanceof CustomerFragment && list(main).getCount() == 1);
        click(main, R.id.button_add);
        addCustomer(main, "Bolt", "666");
        waitFor(() -> shown(main) instanceof CustomerFragment && list(main).getCount() == 2);
        // For customers the second column shows the phone number; for suppliers it shows the
        // contact.
        assertEquals("666", text(list(main), 1, R.id.textView_uname));

        edit(main, 0, "Acme Ltd");
        waitFor(() -> shown(main) instanceof CustomerFragment && list(main).getCount() == 2);
        assertEquals("Acme Ltd", text(list(main), 0, R.id.textView_name));

        String bolt = standInRows("customer").get(1).getAsJsonObject().get("uuid").getAsString();
        Screens.stockJob("customerId", bolt);
        delete(main, 1);
        waitFor(() -> "客户有出入库记录，不能删除".equals(tip()));
        assertTrue(shown(main) instanceof AddCustomerFragment);
        assertEquals(2, CustomerInfoHelper.getInstance().getCount());

        // Leaving the form brings back a new list, which reloads, hence the wait for its two rows.
        main.getSupportFragmentManager().popBackStack();
        waitFor(() -> list(main).getCount() == 2);
        delete(main, 0);
        waitFor(() -> shown(main) instanceof CustomerFragment && list(main).getCount() == 1);
        assertEquals("Bolt", text(list(main), 0, R.id.textView_name));
        JsonArray rows = standInRows("customer");
        assertEquals(1, rows.size());
        assertEquals("Bolt", rows.get(0).getAsJsonObject().get("cName").getAsString());
        assertEquals(1, CustomerInfoHelper.getInstance().getCount());
    }

    @Test
    public void customersOffline() {
        MainActivity main = Screens.logIn(false);
        open(main, R.string.menu_customer, CustomerFragment.class);

        click(main, R.id.button_add);
        click(main, R.id.button_edit);
        assertTrue(shown(main) instanceof AddCustomerFragment);
        addCustomer(main, "Acme", "555");
        // After leaving the form and tapping the same button again, the list must still show and
        // only one customer may be stored.
        main.getSupportFragmentManager().popBackStack();
        Screens.idle();
        click(main, R.id.button_edit);
        assertTrue(shown(main) instanceof CustomerFragment);
        assertEquals(1, CustomerInfoHelper.getInstance().getCount());
        click(main, R.id.button_add);
        addCustomer(main, "Bolt", "666");
        // Offline, a save returns to the list at once, with no wait.
        assertEquals(2, list(main).getCount());
        click(main, R.id.button_add);
        // A second Bolt is refused. The tip ends with the name after a full-width colon, unlike
        // the supplier tip's ASCII colon, and the form stays open, so it is popped next.
        addCustomer(main, "Bolt", "777");
        assertEquals(main.getString(R.string.activity_showtip_existed) + "：Bolt", tip());
        main.getSupportFragmentManager().popBackStack();
        Screens.idle();

        edit(main, 0, "Acme Ltd");
        assertEquals("Acme Ltd", text(list(main), 0, R.id.textView_name));

        // The blocking job goes straight into the local table, as an offline save would put it.
        WmsInfoHelper.getInstance().add(job(CustomerInfoHelper.getInstance().getSameName("Bolt").getUuid(), null));
        openRow(list(main), 1);
        // Offline, the refusal shows on the delete tap itself, before any confirm dialog, so the
        // delete helper isn't used here.
        click(main, R.id.button_delete);
        assertEquals(main.getString(R.string.activity_showtip_cannotdelcustomer), tip());
        main.getSupportFragmentManager().popBackStack();
        Screens.idle();

        // Row 0 is Acme Ltd, so only Bolt remains.
        delete(main, 0);
        assertEquals(1, list(main).getCount());
        List<CustomerInfo> left = CustomerInfoHelper.getInstance().getAll();
        assertEquals(1, left.size());
        assertEquals("Bolt", left.get(0).getCName());
    }

    @Test
    public void suppliersOnline() {
        MainActivity main = Screens.logIn(true);
        open(main, R.string.menu_supplier, SupplierFragment.class);

        click(main, R.id.button_add);
        click(main, R.id.button_edit);
        assertTrue(shown(main) instanceof AddSupplierFragment);
        addSupplier(main, "Farm", "Li");
        waitFor(() -> shown(main) instanceof SupplierFragment && list(main).getCount() == 1);
        click(main, R.id.button_add);
        addSupplier(main, "Mill", "Wang");
        waitFor(() -> shown(main) instanceof SupplierFragment && list(main).getCount() == 2);
        // For suppliers the second column shows the contact name.
        assertEquals("Wang", text(list(main), 1, R.id.textView_uname));

        edit(main, 0, "Farm Co");
        waitFor(() -> shown(main) instanceof SupplierFragment && list(main).getCount() == 2);
        assertEquals("Farm Co", text(list(main), 0, R.id.textView_name));

        String mill = standInRows("supplier").get(1).getAsJsonObject().get("uuid").getAsString();
        Screens.stockJob("supplierId", mill);
        delete(main, 1);
        waitFor(() -> "供应商有出入库记录，不能删除".equals(tip()));
        // The refused delete leaves the edit form open.
        assertTrue(shown(main) instanceof AddSupplierFragment);

        main.getSupportFragmentManager().popBackStack();
        waitFor(() -> list(main).getCount() == 2);
        delete(main, 0);
        waitFor(() -> shown(main) instanceof SupplierFragment && list(main).getCount() == 1);
        assertEquals("Mill", text(list(main), 0, R.id.textView_name));
        JsonArray rows = standInRows("supplier");
        assertEquals(1, rows.size());
        assertEquals("Mill", rows.get(0).getAsJsonObject().get("sName").getAsString());
        assertEquals(1, SupplierInfoHelper.getInstance().getAll().size());
    }

    @Test
    public void suppliersOffline() {
        MainActivity main = Screens.logIn(false);
        open(main, R.string.menu_supplier, SupplierFragment.class);

        click(main, R.id.button_add);
        click(main, R.id.button_edit);
        assertTrue(shown(main) instanceof AddSupplierFragment);
        addSupplier(main, "Farm", "Li");
        // The add button can be tapped straight away, because an offline save has already returned
        // to the list.
        click(main, R.id.button_add);
        addSupplier(main, "Mill", "Wang");
        assertEquals(2, list(main).getCount());
        click(main, R.id.button_add);
        // The second Mill is refused by its name alone, whatever its contact is.
        addSupplier(main, "Mill", "Zhao");
        assertEquals(main.getString(R.string.activity_showtip_existed) + ":Mill", tip());
        main.getSupportFragmentManager().popBackStack();
        Screens.idle();

        edit(main, 0, "Farm Co");
        assertEquals("Farm Co", text(list(main), 0, R.id.textView_name));

        // A local job naming Mill as supplier blocks Mill's delete.
        WmsInfoHelper.getInstance().add(job(null, SupplierInfoHelper.getInstance().getSameName("Mill").getUuid()));
        openRow(list(main), 1);
        click(main, R.id.button_delete);
        assertEquals(main.getString(R.string.activity_showtip_cannotdeletesupplier), tip());
        main.getSupportFragmentManager().popBackStack();
        Screens.idle();

        delete(main, 0);
        assertEquals(1, list(main).getCount());
        List<SupplierInfo> left = SupplierInfoHelper.getInstance().getAll();
        assertEquals(1, left.size());
        assertEquals("Mill", left.get(0).getSName());
    }

    private static void open(MainActivity main, int row, Class<? extends Fragment> screen) {
        // The fragment that Screens.more returns for that menu row must be the expected list
        // screen.
        assertTrue(screen.isInstance(Screens.more(main, row)));
        Screens.settle();
    }

    /** The list on screen; each return to the list shows a new one. */
    private static ListView list(MainActivity main) {
        // Callers look the list up again each time instead of keeping a reference, since an old
        // one would show stale rows.
        return main.findViewById(R.id.listView);
    }

    /**
     * button_edit is the form's save button; the address is the same every time because no check
     * reads it.
     */
    private static void addCustomer(MainActivity main, String name, String phone) {
        type(main, R.id.editText_name, name);
        type(main, R.id.editText_uphone, phone);
        type(main, R.id.editText_address, "Road 1");
        click(main, R.id.button_edit);
    }

    private static void addSupplier(MainActivity main, String name, String contact) {
        type(main, R.id.editText_name, name);
        type(main, R.id.editText_uname, contact);
        type(main, R.id.editText_uphone, "555");
        click(main, R.id.button_edit);
    }

    /** Opens a row of the list, gives it a new name and saves. */
    private static void edit(MainActivity main, int row, String name) {
        // Row 0 is the first partner added; the new name is typed over the old one.
        openRow(list(main), row);
        type(main, R.id.editText_name, name);
        click(main, R.id.button_edit);
    }

    /** Opens a row of the list and deletes it. */
    private static void delete(MainActivity main, int row) {
        openRow(list(main), row);
        // The delete asks for confirmation, which confirm accepts.
        click(main, R.id.button_delete);
        confirm();
    }

    /** A stock job kept on this device, as WmsActivity saves one offline. */
    private static WmsInfo job(String customerId, String supplierId) {
        // The supplier uuid goes in the sixth argument and the customer uuid in the eighth, so one
        // helper serves both offline tests with the other side left null.
        return new WmsInfo(null, "j-1", "W1", 0, "", supplierId, "", customerId, "admin", "Sale", 1L, 1L, "");
    }
}
