/*
 * Static wrappers over the SharedPreferences file tmf_conch_cache, opened through Shark's app
 * context on each call, so Shark must hold a context before first use.
 */
package conch;

import android.content.Context;
import android.content.SharedPreferences;

import com.tencent.tmf.shark.api.Shark;

import java.util.Map;

/**
 * Persistent store of undelivered pushes ("id_"), their results waiting for upload ("rst_") and
 * the app version code ("last_vc").
 */
public class ConchCache {

    private static SharedPreferences getPrefs() {
        return Shark.getAppContext().getSharedPreferences("tmf_conch_cache", Context.MODE_PRIVATE);
    }

    public static String get(String key, String defValue) {
        return getPrefs().getString(key, defValue);
    }

    public static int get(String key, int defValue) {
        return getPrefs().getInt(key, defValue);
    }

    public static Map<String, ?> getAll() {
        return getPrefs().getAll();
    }

    public static void put(String key, String value) {
        // commit writes to disk synchronously before returning; its success result is ignored here
        // and in the other writers.
        getPrefs().edit().putString(key, value).commit();
    }

    public static void put(String key, int value) {
        getPrefs().edit().putInt(key, value).commit();
    }

    public static void remove(String key) {
        getPrefs().edit().remove(key).commit();
    }
}
