/*
 * Checks the storage context under Robolectric. Values written through a context handed out by
 * TMFStorageContext, whether by SharkStorage or through named SharedPreferences, must read back
 * through a new RootStorageContext over the same name and id. Sub-contexts and other ids must see
 * none of those keys. The migration test seeds the legacy sk_pkg preferences before building any
 * context.
 */
package shark.tcp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import com.tencent.tmf.base.api.MigrateType;
import com.tencent.tmf.base.api.storage.ITMFStorageContext;
import com.tencent.tmf.base.api.storage.MigrateTask;
import com.tencent.tmf.base.api.storage.TMFStorageContext;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class StorageContextTest {

    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * What shark stores through the context it gets from TMFStorageContext (as ISharkOutlet does)
     * reads back through a new context over the same ids, and a sub-context keeps its own keys.
     */
    @Test
    public void valuesPersistAndSubContextKeepsKeysApart() {
        // The context for name store and id 1 is initialised before getInstance looks it up by the
        // same pair.
        TMFStorageContext.getInstanceWithInit(context, "store", 1, "pkg", 0, MigrateType.MigrateAll);
        ITMFStorageContext root = TMFStorageContext.getInstance("store", 1);
        // SharkStorage's last argument picks where the guid lives: saved under 0, it reads back
        // under 0 and is null under 1.
        new SharkStorage("pkg", null, root, 0).saveGuid("guid-1");
        root.getSharedPreference("prefs").edit().putString("k", "root").putLong("n", 5L).commit();
        // Sub-context ns writes the same file and key k with a different value.
        root.getSubStorageContext("ns").getSharedPreference("prefs").edit().putString("k", "sub").commit();

        // Built directly rather than through getInstance, so the values must come from storage.
        ITMFStorageContext reopened = new RootStorageContext(context, "store", 1, "pkg", 0, MigrateType.MigrateAll);
        assertEquals("guid-1", new SharkStorage("pkg", null, reopened, 0).getGuid());
        assertNull(new SharkStorage("pkg", null, reopened, 1).getGuid());
        SharedPreferences prefs = reopened.getSharedPreference("prefs");
        assertEquals("root", prefs.getString("k", null));
        assertEquals(5L, prefs.getLong("n", 0));
        assertEquals("sub", reopened.getSubStorageContext("ns").getSharedPreference("prefs").getString("k", null));
        // A sub-context name never written to sees nothing.
        assertNull(reopened.getSubStorageContext("other").getSharedPreference("prefs").getString("k", null));
        // Id 2 sees none of id 1's values.
        assertNull(new RootStorageContext(context, "store", 2, "pkg", 0, MigrateType.MigrateAll)
                .getSharedPreference("prefs").getString("k", null));
    }

    /**
     * An install whose legacy shark store names the same ids migrates everything, whatever type
     * is configured: a component's preferences move from the app's shared_prefs into the context
     * once. Legacy ids that differ migrate nothing.
     */
    @Test
    public void migrationFollowsLegacyIdsAndRunsOnce() {
        // Legacy sk_pkg preferences holding key_e_i, and an app preferences file named old with
        // key a, are written before the context is made.
        context.getSharedPreferences("sk_pkg", Context.MODE_PRIVATE).edit().putString("key_e_i", "mig_1").commit();
        context.getSharedPreferences("old", Context.MODE_PRIVATE).edit().putString("a", "1").commit();
        RootStorageContext root = new RootStorageContext(context, "mig", 1, "pkg", 0, MigrateType.MigrateNothing);
        // Although MigrateNothing is configured, the component starts as MigrateAll.
        assertEquals(MigrateType.MigrateAll, root.getMigrateTypeForComp("comp"));

        // Once the task copies old into the context, the component reports MigrateNothing, so its
        // migration is not due again.
        root.migrateForComp("comp", MigrateTask.createMigrateTask(context).addSpFile("old"));
        assertEquals("1", root.getSharedPreference("old").getString("a", null));
        assertEquals(MigrateType.MigrateNothing, root.getMigrateTypeForComp("comp"));

        RootStorageContext other = new RootStorageContext(context, "mig", 2, "pkg", 0, MigrateType.MigrateAll);
        // With id 2 the component reports MigrateNothing, even though MigrateAll is configured.
        assertEquals(MigrateType.MigrateNothing, other.getMigrateTypeForComp("comp"));
    }
}
