/*
 * Drives the store and shelf screens of MainActivity under Robolectric by typing into fields,
 * clicking buttons and opening list rows through the Screens helpers, once logged in online and
 * once offline. The screens are reached from the More tab. Online tests use waitFor until the
 * list, the server rows read by standInRows and the local greenDao tables agree, because saves
 * finish later. Offline tests assert straight after each step. The private helpers fill the forms
 * the same way in both modes. list is looked up again at each use, because a return to the list
 * shows a new ListView.
 */
package com.renrolio.aidiwms.ui;

import static com.renrolio.aidiwms.ui.Screens.click;
import static com.renrolio.aidiwms.ui.Screens.confirm;
import static com.renrolio.aidiwms.ui.Screens.openRow;
import static com.renrolio.aidiwms.ui.Screens.shown;
import static com.renrolio.aidiwms.ui.Screens.standIn;
import static com.renrolio.aidiwms.ui.Screens.standInRows;
import static com.renrolio.aidiwms.ui.Screens.text;
import static com.renrolio.aidiwms.ui.Screens.tip;
import static com.renrolio.aidiwms.ui.Screens.type;
import static com.renrolio.aidiwms.ui.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.widget.ListView;
import android.widget.Spinner;

import androidx.appcompat.widget.SwitchCompat;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.renrolio.aidiwms.R;
import com.renrolio.aidiwms.common.Config;
import com.renrolio.aidiwms.db.greenDao.entity.ShelvesInfo;
import com.renrolio.aidiwms.db.greenDao.entity.StoreInfo;
import com.renrolio.aidiwms.db.greenDao.entity.WmsInfo;
import com.renrolio.aidiwms.db.greenDao.helper.ShelveInfoHelper;
import com.renrolio.aidiwms.db.greenDao.helper.StoreInfoHelper;
import com.renrolio.aidiwms.db.greenDao.helper.WmsInfoHelper;
import com.renrolio.aidiwms.ui.activity.MainActivity;
import com.renrolio.aidiwms.ui.fragment.AddShelvesFragment;
import com.renrolio.aidiwms.ui.fragment.AddStoreFragment;
import com.renrolio.aidiwms.ui.fragment.ShelveFragment;
import com.renrolio.aidiwms.ui.fragment.StoreFragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * The store and shelf jobs, from the main screen's More tab: stores (list, add, edit usable or
 * not, delete, which a stock job in the store refuses) and shelves (add one in a store, edit,
 * delete, create a run); online against the WMS stand-in and offline.
 */
@RunWith(RobolectricTestRunner.class)
public class StoreShelfJobTest {

    @After
    public void close() {
        Screens.closeAll();
    }

    @Test
    public void storesOnline() {
        // true logs in online; storesOffline passes false and drives the same screens with no
        // server.
        MainActivity main = Screens.logIn(true);
        open(main, R.string.menu_storehouse);

        click(main, R.id.button_add);
        // The first save on the blank form must not leave the form, which shows that an empty
        // store is not saved.
        click(main, R.id.button_edit);
        assertTrue(shown(main) instanceof AddStoreFragment);
        saveStore(main, "Main", true);
        // The list is rebuilt after the server save, so the wait reads it again until it holds the
        // one new row.
        waitFor(() -> shown(main) instanceof StoreFragment && list(main).getCount() == 1);
        click(main, R.id.button_add);
        saveStore(main, "Back", false);
        waitFor(() -> shown(main) instanceof StoreFragment && list(main).getCount() == 2);
        // Rows keep save order: row 0 is Main, saved usable, and row 1 is Back, saved with the
        // switch off.
        assertEquals(main.getString(R.string.activity_text_canuse), text(list(main), 0, R.id.textView_canuse));
        assertEquals(main.getString(R.string.activity_text_cannotuse), text(list(main), 1, R.id.textView_canuse));
        // The server keeps the switch as canUse, 1 for on and 0 for off, so Back's row holds 0.
        assertEquals(0, standInRows("store").get(1).getAsJsonObject().get("canUse").getAsInt());

        // Opening a row shows its edit form. Saving it with the switch on turns Back usable while
        // the count stays 2, so this is an edit and not a new store.
        openRow(list(main), 1);
        saveStore(main, "Back", true);
        waitFor(() -> shown(main) instanceof StoreFragment && list(main).getCount() == 2);
        assertEquals(main.getString(R.string.activity_text_canuse), text(list(main), 1, R.id.textView_canuse));
        assertEquals(1, standInRows("store").get(1).getAsJsonObject().get("canUse").getAsInt());

        // Ties a stock job to the first store's uuid on the server, so deleting Main below must be
        // refused.
        Screens.stockJob("storeId", standInRows("store").get(0).getAsJsonObject().get("uuid").getAsString());
        openRow(list(main), 0);
        click(main, R.id.button_delete);
        confirm();
        // Online, the refusal comes back from the server after the confirm dialog, and both server
        // rows stay.
        waitFor(() -> "仓库有出入库记录，不能删除".equals(tip()));
        assertEquals(2, standInRows("store").size());

        // The refused delete leaves the edit form on screen, so it is popped and the reloaded list
        // is awaited before the next row is opened.
        main.getSupportFragmentManager().popBackStack();
        waitFor(() -> list(main).getCount() == 2);
        openRow(list(main), 1);
        click(main, R.id.button_delete);
        confirm();
        // Back has no stock job, so its delete goes through. The list, the server rows and the
        // local StoreInfo table each drop to Main alone.
        waitFor(() -> shown(main) instanceof StoreFragment && list(main).getCount() == 1);
        assertEquals("Main", text(list(main), 0, R.id.textView_storename));
        JsonArray rows = standInRows("store");
        assertEquals(1, rows.size());
        assertEquals("Main", rows.get(0).getAsJsonObject().get("storeName").getAsString());
        assertEquals(1, StoreInfoHelper.getInstance().getAll().size());
    }

    @Test
    public void storesOffline() {
        // Offline, the stores live only in the local StoreInfo table, so each step is checked at
        // once with no waiting.
        MainActivity main = Screens.logIn(false);
        open(main, R.string.menu_storehouse);

        click(main, R.id.button_add);
        click(main, R.id.button_edit);
        assertTrue(shown(main) instanceof AddStoreFragment);
        saveStore(main, "Main", true);
        click(main, R.id.button_add);
        saveStore(main, "Back", false);
        assertEquals(2, list(main).getCount());
        assertEquals(main.getString(R.string.activity_text_canuse), text(list(main), 0, R.id.textView_canuse));
        assertEquals(main.getString(R.string.activity_text_cannotuse), text(list(main), 1, R.id.textView_canuse));
        click(main, R.id.button_add);
        // A second store named Main is refused whatever its switch says. The tip is the existed
        // text, then ":", then the name.
        saveStore(main, "Main", false);
        assertEquals(main.getString(R.string.activity_showtip_existed) + ":Main", tip());
        // The refused form stays on screen; popping it and idling brings the list back before a
        // row is opened.
        main.getSupportFragmentManager().popBackStack();
        Screens.idle();

        openRow(list(main), 1);
        saveStore(main, "Back", true);
        assertEquals(main.getString(R.string.activity_text_canuse), text(list(main), 1, R.id.textView_canuse));
        // After the edit, both stores count as usable.
        assertEquals(2, StoreInfoHelper.getInstance().getAllCanUse().size());

        String mainUuid = StoreInfoHelper.getInstance().getSameName("Main").getUuid();
        // This local job has Main's uuid as its last argument, which gives Main a stock record.
        WmsInfoHelper.getInstance().add(new WmsInfo(null, "j-1", "W1", 0, "", "", "", "", "admin", "Sale", 1L, 1L, mainUuid));
        openRow(list(main), 0);
        // Unlike online, the refusal shows as soon as delete is clicked, with no confirm dialog
        // first.
        click(main, R.id.button_delete);
        assertEquals(main.getString(R.string.activity_showtip_cannotdeletestore), tip());
        main.getSupportFragmentManager().popBackStack();
        Screens.idle();

        openRow(list(main), 1);
        click(main, R.id.button_delete);
        confirm();
        // Back has no job, so after the confirm only Main remains, in both the list and the table.
        assertEquals(1, list(main).getCount());
        List<StoreInfo> left = StoreInfoHelper.getInstance().getAll();
        assertEquals(1, left.size());
        assertEquals("Main", left.get(0).getStoreName());
    }

    @Test
    public void shelvesOnline() {
        MainActivity main = Screens.logIn(true);
        // Two usable stores, st-1 Main and st-2 Back, are created straight on the server with the
        // session token, not through the screens.
        for (String[] store : new String[][]{{"st-1", "Main"}, {"st-2", "Back"}}) {
            JsonObject row = new JsonObject();
            row.addProperty("uuid", store[0]);
            row.addProperty("storeName", store[1]);
            row.addProperty("canUse", 1);
            standIn(Config.getToken(), "store/create", row);
        }
        // the stores come to this device with their list
        open(main, R.string.menu_storehouse);
        // The shelf screens open only after both stores are in the local table. The asserts below
        // show that spinner index 1 is then Back, st-2.
        waitFor(() -> StoreInfoHelper.getInstance().getAll().size() == 2);
        open(main, R.string.menu_shelve);

        addShelf(main, "A-01");
        waitFor(() -> shown(main) instanceof ShelveFragment && list(main).getCount() == 1);
        // A row shows the shelf number in textView_storename and its store's name in
        // textView_uname.
        assertEquals("A-01", text(list(main), 0, R.id.textView_storename));
        assertEquals("Back", text(list(main), 0, R.id.textView_uname));
        // The server row keeps both the store's name and its id, st-2.
        JsonObject shelf = standInRows("shelve").get(0).getAsJsonObject();
        assertEquals("Back", shelf.get("storeName").getAsString());
        assertEquals("st-2", shelf.get("storeId").getAsString());

        openRow(list(main), 0);
        type(main, R.id.editText_shelvecode, "A-02");
        click(main, R.id.button_edit);
        // An edit leaves the count at 1, so the wait also checks for the new number A-02.
        waitFor(() -> shown(main) instanceof ShelveFragment && list(main).getCount() == 1
                && "A-02".equals(text(list(main), 0, R.id.textView_storename)));

        addRun(main);
        waitFor(() -> shown(main) instanceof ShelveFragment && list(main).getCount() == 4);
        // The server holds four shelves: the edited A-02 in Back and the run B1 to B3 in Main,
        // compared after shelves sorts them.
        assertEquals(Arrays.asList("A-02", "B1", "B2", "B3"), shelves(standInRows("shelve")));
        for (JsonElement row : standInRows("shelve")) {
            JsonObject saved = row.getAsJsonObject();
            // Every row's storeId matches its storeName: Main gives st-1 and Back gives st-2, so
            // the run took Main's id.
            assertEquals(saved.get("storeName").getAsString().equals("Main") ? "st-1" : "st-2", saved.get("storeId").getAsString());
        }

        // Row 0 is A-02, as the remaining server numbers B1 to B3 show. The list, the server and
        // the local table all drop to three.
        openRow(list(main), 0);
        click(main, R.id.button_delete);
        confirm();
        waitFor(() -> shown(main) instanceof ShelveFragment && list(main).getCount() == 3);
        assertEquals(Arrays.asList("B1", "B2", "B3"), shelves(standInRows("shelve")));
        assertEquals(3, ShelveInfoHelper.getInstance().getAll().size());

        // a list past one page keeps every shelf on this device (opened anew from another tab)
        main.<TabLayout>findViewById(R.id.tabs).getTabAt(1).select();
        Screens.settle();
        // Nine more shelves, C1 to C9 in Main, bring the server to 12.
        for (int i = 1; i <= 9; i++) {
            JsonObject row = new JsonObject();
            row.addProperty("uuid", "sh-" + i);
            row.addProperty("shelvesNo", "C" + i);
            row.addProperty("storeId", "st-1");
            row.addProperty("storeName", "Main");
            standIn(Config.getToken(), "shelve/create", row);
        }
        open(main, R.string.menu_shelve);
        // The first page shows 10 of the 12 shelves. Scrolling to the last row loads the other 2,
        // after which all 12 are in the local table.
        waitFor(() -> list(main).getCount() == 10);
        Screens.toLastRow(list(main));
        waitFor(() -> list(main).getCount() == 12);
        assertEquals(12, ShelveInfoHelper.getInstance().getAll().size());
    }

    @Test
    public void shelvesOffline() {
        MainActivity main = Screens.logIn(false);
        // Offline, the stores go into the local table directly, as st-1 Main and st-2 Back, both
        // usable.
        StoreInfoHelper.getInstance().add(new StoreInfo(null, "st-1", "Main", "", 1));
        StoreInfoHelper.getInstance().add(new StoreInfo(null, "st-2", "Back", "", 1));
        open(main, R.string.menu_shelve);

        addShelf(main, "A-01");
        assertEquals(1, list(main).getCount());
        assertEquals("Back", text(list(main), 0, R.id.textView_uname));
        // The local shelf keeps the id of the store chosen in the spinner, st-2 for Back.
        assertEquals("st-2", ShelveInfoHelper.getInstance().getSameName("A-01").getStoreId());
        click(main, R.id.button_add);
        type(main, R.id.editText_shelvecode, "A-01");
        click(main, R.id.button_edit);
        // A second shelf numbered A-01 is refused with the existed tip followed by ":A-01".
        assertEquals(main.getString(R.string.activity_showtip_existed) + ":A-01", tip());
        main.getSupportFragmentManager().popBackStack();
        Screens.idle();

        openRow(list(main), 0);
        type(main, R.id.editText_shelvecode, "A-02");
        click(main, R.id.button_edit);
        assertEquals("A-02", text(list(main), 0, R.id.textView_storename));
        // Renaming the shelf keeps it in Back.
        assertEquals("Back", text(list(main), 0, R.id.textView_uname));

        addRun(main);
        assertEquals(4, list(main).getCount());
        List<String> numbers = new ArrayList<>();
        for (ShelvesInfo shelf : ShelveInfoHelper.getInstance().getAll()) {
            numbers.add(shelf.getShelvesNo());
        }
        // The local table lists A-02 first and the run after it, unsorted, whereas the server rows
        // are compared only after shelves sorts them.
        assertEquals(Arrays.asList("A-02", "B1", "B2", "B3"), numbers);
        // The run's last shelf, B3, is in Main, st-1.
        assertEquals("st-1", ShelveInfoHelper.getInstance().getSameName("B3").getStoreId());

        openRow(list(main), 0);
        click(main, R.id.button_delete);
        confirm();
        // Deleting row 0, A-02, leaves three shelves in both the list and the table.
        assertEquals(3, list(main).getCount());
        assertEquals(3, ShelveInfoHelper.getInstance().getAll().size());
    }

    /**
     * Opens the More tab row named by the string id and settles, so the opened screen has loaded
     * before it is used.
     */
    private static void open(MainActivity main, int row) {
        Screens.more(main, row);
        Screens.settle();
    }

    /** The list on screen; each return to the list shows a new one. */
    private static ListView list(MainActivity main) {
        // Callers call this again after every screen change and inside waitFor, rather than
        // keeping a reference.
        return main.findViewById(R.id.listView);
    }

    /**
     * Fills the one store form that serves both a new store and an opened row, then saves with
     * button_edit. editText_uname always gets "Li".
     */
    private static void saveStore(MainActivity main, String name, boolean usable) {
        type(main, R.id.editText_name, name);
        type(main, R.id.editText_uname, "Li");
        ((SwitchCompat) main.findViewById(R.id.switcher)).setChecked(usable);
        click(main, R.id.button_edit);
    }

    /** Adds one shelf in the second store; a blank number is refused first. */
    private static void addShelf(MainActivity main, String number) {
        // The first save on the blank form must leave AddShelvesFragment on screen before the form
        // is filled.
        click(main, R.id.button_add);
        click(main, R.id.button_edit);
        assertTrue(shown(main) instanceof AddShelvesFragment);
        ((Spinner) main.findViewById(R.id.spinner_store)).setSelection(1);
        // Idles so the spinner's selection is handled before the number is typed.
        Screens.idle();
        type(main, R.id.editText_shelvecode, number);
        click(main, R.id.button_edit);
    }

    /** Creates the shelves B1 to B3 in the first store; a count of 0 is refused first. */
    private static void addRun(MainActivity main) {
        click(main, R.id.button_addlist);
        type(main, R.id.editText_shelvecodestart, "B");
        type(main, R.id.editText_shelvecodeinit, "1");
        click(main, R.id.button_edit);
        // With prefix B and start 1 but no count, saving shows the cannotzero tip and creates
        // nothing.
        assertEquals(main.getString(R.string.activity_showtip_cannotzero), tip());
        type(main, R.id.editText_shelvecodeCount, "3");
        click(main, R.id.button_edit);
        // Prefix B, start 1 and count 3 give numbers 1 to 1 + 3 - 1 = 3, so the dialog asks for B1
        // - B3 after its title.
        assertEquals(main.getString(R.string.dialog_title_createshelves) + " B1 - B3 ?",
                shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getMessage().toString());
        // Accepting the dialog creates the run; callers then wait on, or assert on, the list.
        confirm();
    }

    /** The numbers of the stand-in's shelves. */
    private static List<String> shelves(JsonArray rows) {
        List<String> numbers = new ArrayList<>();
        for (JsonElement row : rows) {
            numbers.add(row.getAsJsonObject().get("shelvesNo").getAsString());
        }
        // the shelves of a run reach the stand-in in any order
        Collections.sort(numbers);
        return numbers;
    }
}
