/*
 * Thin wrapper over one named SharedPreferences from the storage context. Each value is written
 * with its own synchronous commit and read back with a caller default.
 */
package color;

import android.content.SharedPreferences;

import com.tencent.tmf.core.api.storage.ITMFStorageContext2;

public class ColorLogPrefs {

    private SharedPreferences preferences;
    private SharedPreferences.Editor editor;

    public ColorLogPrefs(ITMFStorageContext2 storageContext, String name) {
        this.preferences = storageContext.getSharedPreference(name);
    }

    /**
     * The editor is created lazily and reused across saves. Every save commits it, so no change
     * stays pending between calls.
     */
    private SharedPreferences.Editor getEditor() {
        if (editor == null) {
            editor = preferences.edit();
        }
        return editor;
    }

    public boolean saveBoolean(String key, boolean value) {
        SharedPreferences.Editor editor = getEditor();
        editor.putBoolean(key, value);
        // commit blocks until the write is done and returns whether it succeeded;
        // ColorLogConfigStore ignores that result.
        return editor.commit();
    }

    public boolean saveLong(String key, long value) {
        SharedPreferences.Editor editor = getEditor();
        editor.putLong(key, value);
        return editor.commit();
    }

    public boolean saveInt(String key, int value) {
        SharedPreferences.Editor editor = getEditor();
        editor.putInt(key, value);
        return editor.commit();
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return this.preferences.getBoolean(key, defaultValue);
    }

    public int getInt(String key, int defaultValue) {
        return this.preferences.getInt(key, defaultValue);
    }

    public long getLong(String key, long defaultValue) {
        return this.preferences.getLong(key, defaultValue);
    }
}
