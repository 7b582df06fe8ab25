/*
 * Implements Storage over one SharedPreferences file looked up by process name. Writes go through
 * a single lazily created Editor kept for the object's lifetime, so unflushed edits accumulate in
 * it. Each put is flushed at once unless batching is set. Flushing uses a blocking commit off the
 * main thread and apply on it.
 */
package shark.tcp;

import android.content.SharedPreferences;
import android.os.Build;
import android.os.Looper;

import com.tencent.tmf.base.api.storage.ITMFStorageContext;
import com.tencent.tmf.shark.api.SDKUtil;

import java.lang.reflect.Method;

public class SharedPrefsStorage implements Storage {

    private SharedPreferences prefs;
    /**
     * Created on the first write and then reused, so any commit flushes everything put into it so
     * far.
     */
    private SharedPreferences.Editor editor;

    /**
     * While true, puts only stage their change in the shared editor and report true.
     */
    private boolean batching = false;

    public SharedPrefsStorage(ITMFStorageContext sc, String processName) {
        prefs = sc.getSharedPreference(processName);
    }

    private SharedPreferences.Editor getEditor() {
        if (editor == null) {
            editor = prefs.edit();
        }
        return editor;
    }

    @Override
    public boolean getBoolean(String name, boolean defVal) {
        return prefs.getBoolean(name, defVal);
    }

    @Override
    public int getInt(String name, int defVal) {
        return prefs.getInt(name, defVal);
    }

    @Override
    public String getString(String name, String defVal) {
        return prefs.getString(name, defVal);
    }

    @Override
    public boolean putBoolean(String name, boolean val) {
        SharedPreferences.Editor e = getEditor();
        e.putBoolean(name, val);
        // A non-batched put returns the flush result; on the main thread that is true whenever
        // apply could be invoked.
        if (!batching)
            return commitEditor(e);
        return true;
    }

    @Override
    public boolean putInt(String name, int val) {
        SharedPreferences.Editor e = getEditor();
        e.putInt(name, val);
        if (!batching)
            return commitEditor(e);
        return true;
    }

    @Override
    public boolean putString(String name, String val) {
        SharedPreferences.Editor e = getEditor();
        e.putString(name, val);
        if (!batching)
            return commitEditor(e);
        return true;
    }

    @Override
    public boolean remove(String name) {
        SharedPreferences.Editor e = getEditor();
        e.remove(name);
        // remove ignores batching and always flushes, which also writes out any staged puts.
        return commitEditor(e);
    }

    /**
     * Compares the current thread id with the main looper's thread id. On the main thread, apply
     * is found and invoked by reflection and success is assumed, since apply returns nothing. If
     * reflection throws, or the SDK is older than GINGERBREAD, it falls back to commit.
     */
    private boolean commitEditor(SharedPreferences.Editor e) {
        // 非主线程，直接commit
        if (Thread.currentThread().getId() != Looper.getMainLooper().getThread().getId()) {
            return e.commit();
        } else {
            // 主线程，不阻塞UI线程
            if (SDKUtil.getSDKVersion() >= Build.VERSION_CODES.GINGERBREAD) {
                try {
                    Method apply = e.getClass().getMethod("apply");
                    apply.invoke(e);
                    return true;
                } catch (Throwable t) {
                    return e.commit();
                }
            } else {
                return e.commit();
            }
        }
    }
}
