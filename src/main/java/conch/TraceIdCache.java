package conch;

import android.content.Context;
import android.content.SharedPreferences;

import com.tencent.tmf.shark.api.Shark;

import java.util.Map;

/**
 * Persistent map from task id to the trace id of the push that cached its result.
 */
public class TraceIdCache {

    private static SharedPreferences getPrefs() {
        return Shark.getAppContext().getSharedPreferences("tmf_conch_trace_id", Context.MODE_PRIVATE);
    }

    public static Map<String, ?> getAll() {
        return getPrefs().getAll();
    }

    public static void put(String taskId, String traceId) {
        getPrefs().edit().putString(taskId, traceId).commit();
    }

    public static void remove(String taskId) {
        getPrefs().edit().remove(taskId).commit();
    }
}
