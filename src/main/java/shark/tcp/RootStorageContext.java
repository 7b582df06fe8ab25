/*
 * Lays out per-id, per-product directories under the app's private and external storage, and
 * decides which migration type each component should apply. The constructor opens two preference
 * files through getSharedPreference, which builds the product directory. syncMigrateState then
 * records the current id and product and stores one global migrate type. Directories are created
 * lazily and kept in fields; preference files and namespaced SubStorageContext instances are
 * cached by name. getMigrateTypeForComp and migrateForComp combine the global type with
 * per-component done flags.
 */
package shark.tcp;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;

import com.tencent.tmf.base.api.MigrateType;
import com.tencent.tmf.base.api.storage.ITMFStorageContext;
import com.tencent.tmf.base.api.storage.MigrateTask;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * 主目录的存储文件上下文，目录结构示例:
 * custom_cd/product_pid/shared_prefs/
 * custom_cd/product_pid/files/
 * custom_cd/product_pid/databases/
 */
public class RootStorageContext implements ITMFStorageContext {
	
	
	private static final String MIGRATE_STATE_COMP_KEY = "tmf_migrate_state_comp";
	private final static String TAG = "TMFStorageContext" ;
	private static final String MIGRATE_STATE_KEY = "tmf_migrate_state";
	
	private final Context context;

	private final MigrateType migrateType;
	private final String customId;
	private final int productId;
	
	private File appDir;
	private File productDir;
	private File sharedPrefsDir;
	private File filesDir;
	private File databaseDir;
	
	private File externalAppDir;
	private File externalProductDir;
	
	/**
	 * Name-keyed caches, guarded by synchronized(this), so repeated requests for one preference
	 * file or namespace return the same instance.
	 */
	private final Map<String, SharedPreferences> prefsCache = new HashMap<String, SharedPreferences>();
	private final Map<String, ITMFStorageContext> subContextCache = new HashMap<String, ITMFStorageContext>();
	/**
	 * Holds customId, productId and the global migrateType int; compMigrateStateStore holds a
	 * boolean for each component that finished migrating.
	 */
	private final SharedPreferences migrateStateStore;
	private final SharedPreferences compMigrateStateStore;
	private final int environment;
	private final String channel;

	public RootStorageContext(Context context, String id, int productId, String channel, int environment, MigrateType migrateType) {
		this.context = context;
		this.customId = id;
		this.productId = productId;
		this.migrateType = migrateType;
		this.environment = environment;
		this.channel = channel;
		// customId and productId must be assigned before these calls, because getSharedPreference
		// resolves its directory from them; the calls also leave productDir set for every later
		// method.
		this.migrateStateStore = getSharedPreference(MIGRATE_STATE_KEY);
		this.compMigrateStateStore = getSharedPreference(MIGRATE_STATE_COMP_KEY);
		syncMigrateState();
	}

	/**
	 * Uses mkdir, not mkdirs, so the parent must already exist and callers create directories top
	 * down; a failure is only logged.
	 */
	private void ensureDir(File dir) {
		if (dir != null) {
			if (!dir.exists()) {
				if (!dir.mkdir()) {
					Log.w(TAG, "mkdir failed:"+dir);
				}
			}
		}
	}

	/**
	 * Example: stored customId "a", productId 5 and some migrateType, with current id "a" and
	 * product 6: the factors changed, so the type becomes MigrateNothing and every component's
	 * done flag is cleared.
	 */
	private void syncMigrateState() {
		String oldCustomId = migrateStateStore.getString("customId", "");
		int oldProductId = migrateStateStore.getInt("productId", -1);
		int oldMigrateType = migrateStateStore.getInt("migrateType", -1);

		migrateStateStore.edit().putString("customId", customId).putInt("productId", productId).apply();

		boolean factorChanged = false;
		// With no stored type, the old id and product are recovered from an identity string such
		// as "abc_12", giving "abc" and 12; if parseInt throws, oldCustomId may already be
		// replaced while oldProductId stays -1.
		if (oldMigrateType == -1) {
			try {
				String identityInfo = readStoredIdentity();
				if (!TextUtils.isEmpty(identityInfo)) {
					String[] split = identityInfo.split("_");
					if (split.length >= 2) {
						oldCustomId = split[0];
						oldProductId = Integer.parseInt(split[1]);
					}
				}
			} catch (Throwable t) {
				t.printStackTrace();
			}
		}
		if (TextUtils.equals(oldCustomId, customId) && oldProductId == productId) {
			factorChanged = false;
		} else {
			factorChanged = true;
		}

		if (oldMigrateType != -1) {
			if (factorChanged) {
				oldMigrateType = MigrateType.MigrateNothing.value();
				compMigrateStateStore.edit().clear().apply();
			}
		} else {
			// A recovered product means earlier data exists: unchanged factors migrate everything
			// and changed ones migrate nothing. With nothing recovered, the constructor's
			// migrateType is used.
			if (oldProductId != -1) {
				    if (factorChanged) {
						oldMigrateType = MigrateType.MigrateNothing.value();
					} else {
						oldMigrateType = MigrateType.MigrateAll.value();
					}
			} else {
				oldMigrateType = migrateType.value();
			}
		}
		migrateStateStore.edit().putInt("migrateType", oldMigrateType).apply();
	}

	private synchronized void ensureExternalDirs() {
		if (externalProductDir == null) {
			File ed;
			ed = context.getExternalFilesDir(null);
			externalAppDir = new File(ed, customId);
			ensureDir(externalAppDir);
			File epd = new File(externalAppDir, String.valueOf(productId));
			ensureDir(epd);
			this.externalProductDir = epd;
		}
	}

	private synchronized void ensureDirs() {
		if (productDir==null) {
			// getDir returns a private directory for customId, creating it if needed; the product
			// directory is nested under it.
			appDir = context.getDir(customId, Context.MODE_PRIVATE);
			ensureDir(appDir);
			File pd = new File(appDir, String.valueOf(productId));
			ensureDir(pd);
			this.productDir = pd;
		}
	}

	private String readStoredIdentity() {
		// Example: channel "x" with environment 1 reads preferences "sk_x_test"; the stored value
		// is returned, or "" when it is absent.
		String spName = "sk_"+channel+suffixForEnvironment(environment);
		SharedPreferences sp = context.getSharedPreferences(spName, Context.MODE_PRIVATE);
		return sp.getString("key_e_i", "");
	}
	
	@Override
	public File getCustomPath() {
		ensureDirs();
		return appDir;
	}

	@Override
	public File getDatabasePath() {
		ensureDirs();
		if (databaseDir == null) {
			File db = new File(productDir, "databases");
			ensureDir(db);
			this.databaseDir = db;
		}
		return databaseDir;
	}

	@Override
	public File getExternalCustomPath() {
		ensureExternalDirs();
		return externalAppDir;
	}

	@Override
	public File getExternalFilePath() {
		ensureExternalDirs();
		return externalProductDir;
	}

	@Override
	public File getExternalProductPath() {
		ensureExternalDirs();
		return externalProductDir;
	}

	@Override
	public File getFilePath() {
		ensureDirs();
		if (filesDir == null) {
			File db = new File(productDir, "files");
			ensureDir(db);
			this.filesDir = db;
		}
		return filesDir;
	}

	@Override
	public MigrateType getMigrateTypeForComp(String component) {
		// A component flagged done always gets MigrateNothing; otherwise the stored global type
		// applies, defaulting to MigrateNothing.
		int migrateState = migrateStateStore.getInt("migrateType", MigrateType.MigrateNothing.value());
		if (compMigrateStateStore.getBoolean(component, false) == false) {
			return MigrateType.valueOf(migrateState);
		} else {
			return MigrateType.MigrateNothing;
		}
	}

	@Override
	public File getProductPath() {
		ensureDirs();
		return productDir;
	}

	@Override
	public SharedPreferences getSharedPreference(String name) {
		if (TextUtils.isEmpty(name)) {
			return null;
		}
		synchronized(this) {
			SharedPreferences sp = prefsCache.get(name);
			if (sp == null) {
				// Each cached instance is built over name.xml inside productDir's shared_prefs
				// directory.
				File file = new File(getSharedPreferencePath(), name + ".xml");
				sp = new FileSharedPreferences(file, Context.MODE_PRIVATE, false);
				prefsCache.put(name, sp);
			}
			return sp;
		}
	}

	@Override
	public File getSharedPreferencePath() {
		ensureDirs();
		if (sharedPrefsDir == null) {
			File prefs = new File(productDir, "shared_prefs");
			ensureDir(prefs);
			this.sharedPrefsDir = prefs;
		}
		return sharedPrefsDir;
	}

	@Override
	public ITMFStorageContext getSubStorageContext(String namespace) {
		if (TextUtils.isEmpty(namespace)) {
			return null;
		}

		synchronized(this) {
			ITMFStorageContext tmp = subContextCache.get(namespace);
			if (tmp == null) {
				ensureExternalDirs();
				// productDir is not ensured here; it is already set because the constructor's
				// getSharedPreference call ran ensureDirs.
				tmp = new SubStorageContext(this.productDir, this.externalProductDir, namespace);
				subContextCache.put(namespace, tmp);
			}
			return tmp;
		}
	}

	@Override
	public boolean migrateForComp(String component, MigrateTask migrateTask) {
		MigrateType migrateType = getMigrateTypeForComp(component);
		if (migrateType != MigrateType.MigrateNothing) {
			// The component is marked done only when the task reports success, so a failed task
			// runs again on the next call; true is returned either way.
			if (migrateTask.doMigrate(migrateType, this)) {
				compMigrateStateStore.edit().putBoolean(component, true).apply();
			}
		}
		return true;
	}

	/**
	 * Maps environment to a preference-name suffix: 1 gives "_test", 0 gives "", and any other
	 * value, such as 3, gives "_svr3".
	 */
	static String suffixForEnvironment(int environment) {
		if (environment == 1) {
			return "_test";
		} else {
			if (environment == 0) {
				return "";
			} else {
				return "_svr"+environment;
			}
		}
	}
}
