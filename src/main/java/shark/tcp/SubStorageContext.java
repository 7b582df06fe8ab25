/*
 * Namespaced storage context created by a parent context, placing its internal and external
 * directories one level below the parent's product directories. Directories are made lazily and
 * kept in fields, while preference files and nested contexts are cached by name. Migration does
 * nothing here: every component gets MigrateNothing, and migrateForComp reports true without
 * running the task.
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
 * 子目录的存储文件上下文，目录结构示例:
 * custom_cd/product_pid/namespace/shared_prefs/
 * custom_cd/product_pid/namespace/files/
 * custom_cd/product_pid/namespace/databases/
 * 
 * 将在主目录的存储文件上下文中获取
 */
public class SubStorageContext implements ITMFStorageContext {
	
	private final static String TAG = "TMFStorageContext" ;
	
	/**
	 * customDir and externalCustomDir are the parent's product directories; this context's own
	 * directories are their subName children.
	 */
	private final String subName;
	private final File customDir;
	private final File externalCustomDir;
	
	private final Map<String, SharedPreferences> prefsCache = new HashMap<String, SharedPreferences>();
	private final Map<String, ITMFStorageContext> subContextCache = new HashMap<String, ITMFStorageContext>();

	private File productDir;
	private File externalDir;
	
	private File sharedPrefsDir;
	private File filesDir;
	private File databaseDir;
	
	SubStorageContext(File customDir, File eCustomDir, String namespace) {
		this.customDir = customDir;
		this.externalCustomDir = eCustomDir;
		this.subName = namespace;
	}

	private void ensureDir(File dir) {
		if (dir != null) {
			if (!dir.exists()) {
				if (!dir.mkdir()) {
					Log.w(TAG, "mkdir failed:"+dir);
				}
			}
		}
	}
	
	private synchronized void ensureExternalDir() {
		if (this.externalDir == null) {
			File pd = new File(externalCustomDir, subName);
			ensureDir(pd);
			this.externalDir = pd;
		}
	}
	
	private synchronized void ensureLocalDir() {
		// Example: customDir ".../a/5" and namespace "ns" give productDir ".../a/5/ns"; the parent
		// must already exist because ensureDir uses mkdir.
		if (this.productDir == null) {
			File pd = new File(customDir, subName);
			ensureDir(pd);
			this.productDir = pd;
		}
	}
	
	
	@Override
	public File getCustomPath() {
		ensureLocalDir();
		return customDir;
	}

	@Override
	public File getDatabasePath() {
		ensureLocalDir();
		if (databaseDir == null) {
			File db = new File(productDir, "databases");
			ensureDir(db);
			this.databaseDir = db;
		}
		return databaseDir;
	}

	@Override
	public File getExternalCustomPath() {
		ensureExternalDir();
		return externalCustomDir;
	}

	@Override
	public File getExternalFilePath() {
		ensureExternalDir();
		return externalDir;
	}

	@Override
	public File getExternalProductPath() {
		ensureExternalDir();
		return externalDir;
	}

	@Override
	public File getFilePath() {
		ensureLocalDir();
		if (filesDir == null) {
			File db = new File(productDir, "files");
			ensureDir(db);
			this.filesDir = db;
		}
		return filesDir;
	}
	
	
	
	@Override
	public MigrateType getMigrateTypeForComp(String comp) {
		// No migration state is kept for namespaces, so every component gets MigrateNothing.
		return MigrateType.MigrateNothing;
	}

	@Override
	public boolean migrateForComp(String comp, MigrateTask migrateTask) {
		// Reports success without calling migrateTask.
		return true;
	}
	
	@Override
	public File getProductPath() {
		ensureLocalDir();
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
				// Built over name.xml in this namespace's shared_prefs directory, which is created
				// on first use.
				File file = new File(getSharedPreferencePath(), name + ".xml");
				sp = new FileSharedPreferences(file, Context.MODE_PRIVATE, false);
				prefsCache.put(name, sp);
			}
			return sp;
		}
	}

	@Override
	public File getSharedPreferencePath() {
		ensureLocalDir();
		if (this.sharedPrefsDir == null) {
			File prefs = new File(productDir, "shared_prefs");
			ensureDir(prefs);
			this.sharedPrefsDir = prefs;
		}
		return this.sharedPrefsDir;
	}

	/**
	 * Nested contexts use this context's productDir and externalDir, resolved at the
	 * first request.
	 */
	@Override
	public ITMFStorageContext getSubStorageContext(String namespace) {
		if (TextUtils.isEmpty(namespace)) {
			return null;
		}

		synchronized(this) {
			ITMFStorageContext tmp = subContextCache.get(namespace);
			if (tmp == null) {
				// These getters create productDir and externalDir if needed, so the child's parent
				// directories exist before it calls mkdir under them.
				tmp = new SubStorageContext(getProductPath(), getExternalProductPath(), namespace);
				subContextCache.put(namespace, tmp);
			}
			return tmp;
		}
	}
	
}
