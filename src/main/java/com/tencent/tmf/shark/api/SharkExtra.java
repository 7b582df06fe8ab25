/*
 * Parcelable bag of string extras from the caller, including an optional trace id stored under
 * TRACE_ID. Every write path filters out nulls, so the backing concurrent map never receives a
 * null key or value. writeToParcel writes that map, and CREATOR reads it back into a HashMap that
 * is re-added through putExtra.
 */
package com.tencent.tmf.shark.api;

import android.os.Parcel;
import android.os.Parcelable;

import com.tencent.tmf.shark.utils.RandomStrings;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** 上层业务设置进来的扩展信息 */
public class SharkExtra implements Parcelable {
    /**
     * ConcurrentHashMap rejects null keys and values, which is why each put method skips nulls
     * instead of inserting them.
     */
    private ConcurrentHashMap<String, String> extras = new ConcurrentHashMap<>();

    public static final String TRACE_ID = "TraceId";

    public SharkExtra() {}

    public SharkExtra(Map<String, String> extra) {
        putExtra(extra);
    }

    private static SharkExtra fromParcel(Parcel in) {
        HashMap<String, String> extra = new HashMap<>();
        in.readMap(extra, extra.getClass().getClassLoader());
        return new SharkExtra().putExtra(extra);
    }

    public static final Creator<SharkExtra> CREATOR =
            new Creator<SharkExtra>() {
                @Override
                public SharkExtra createFromParcel(Parcel in) {
                    return fromParcel(in);
                }

                @Override
                public SharkExtra[] newArray(int size) {
                    return new SharkExtra[size];
                }
            };

    public static String generateTraceId() {
        // A millisecond timestamp followed by eight random characters, so ids made in the same
        // millisecond still differ unless their random parts collide.
        return System.currentTimeMillis() + RandomStrings.randomString(8);
    }

    /**
     * Returns the live backing map, not a copy, so changes made through it affect this object.
     */
    public Map<String, String> getExtra() {
        return extras;
    }

    public SharkExtra putExtra(Map<String, String> extra) {
        // A null or empty map does nothing. Entries with a null key or value are dropped one at a
        // time while the rest are copied, and existing keys are overwritten.
        if (extra == null || extra.size() == 0) {
            return this;
        }
        for (Map.Entry<String, String> entry : extra.entrySet()) {
            // 非法参数忽略
            if (entry.getKey() == null || entry.getValue() == null) {
                continue;
            }

            extras.put(entry.getKey(), entry.getValue());
        }
        return this;
    }

    public SharkExtra putExtra(String key, String value) {
        if (key == null || value == null) {
            return this;
        }
        extras.put(key, value);
        return this;
    }

    public SharkExtra putTraceId(String traceId) {
        if (traceId == null) {
            return this;
        }
        extras.put(TRACE_ID, traceId);
        return this;
    }

    public SharkExtra randomTraceId() {
        extras.put(TRACE_ID, generateTraceId());
        return this;
    }

    public String getTraceId() {
        String tid = extras.get(TRACE_ID);
        return tid == null ? "" : tid;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeMap(extras);
    }
}
