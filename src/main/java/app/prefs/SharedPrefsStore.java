/*
 * Adapts a SharedPreferences, fetched by name from the storage context, to KeyValueStore. Reads go
 * straight to prefs. Each put stages its change in one lazily created Editor that is reused across
 * calls. While batchMode is false, the put flushes that editor at once through commitEditor and
 * returns its result.
 */
package app.prefs;

import android.content.SharedPreferences;
import android.os.Looper;

import com.tencent.tmf.core.api.storage.ITMFStorageContext2;

import java.lang.reflect.Method;

public class SharedPrefsStore implements KeyValueStore {

	private SharedPreferences prefs;

	private SharedPreferences.Editor editor;

	private boolean batchMode;

	public SharedPrefsStore(ITMFStorageContext2 storageContext2,
			String spName) {
		prefs = storageContext2.getSharedPreference(spName);
	}

	// On the main thread apply() is tried first so the write does not block; commit() otherwise.
	private boolean commitEditor(SharedPreferences.Editor editor) {
        boolean singleThread = Thread.currentThread().getId() == Looper.getMainLooper().getThread().getId();
        if (singleThread) {
            try {
                Method commit = editor.getClass().getMethod("apply");
                commit.invoke(editor);
                return true;
            } catch (Throwable fe) {
                return editor.commit();
            }
        } else {
            return editor.commit();
        }
    }

	/**
	 * One Editor is kept per store, so changes staged by earlier puts stay in it and are written
	 * by the next commit.
	 */
	private SharedPreferences.Editor getEditor() {
		if (editor == null) {
			editor = prefs.edit();
		}
		return editor;
	}

	@Override
	public boolean putString(String key, String str) {
		SharedPreferences.Editor editor = getEditor();
		editor.putString(key, str);
		if (!batchMode) {
			return commitEditor(editor);
		}
		// With batchMode set, the change stays staged in the shared editor and true is returned
		// without any write.
		return true;
	}

	@Override
	public String getString(String key) {
		// A missing key yields null; getStringOrDefault takes another fallback.
		return prefs.getString(key, null);
	}
	
	@Override
	public String getStringOrDefault(String key, String defValue) {
		return prefs.getString(key, defValue);
	}

	@Override
	public boolean putInt(String key, int value) {
		SharedPreferences.Editor editor = getEditor();
		editor.putInt(key, value);
		if (!batchMode) {
			return commitEditor(editor);
		}
		return true;
	}

	@Override
	public int getInt(String key, int defValue) {
		return prefs.getInt(key, defValue);
	}

}
