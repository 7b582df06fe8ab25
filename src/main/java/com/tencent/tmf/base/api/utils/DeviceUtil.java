/*
 * Returns the device board, brand and model, caching each value in a static field and in a private
 * SharedPreferences file. Once a value is stored, later processes get that stored value rather
 * than the current Build field. Each getter checks memory first. Under the class lock, it then
 * opens the preferences with the first Context given and either copies the Build field into the
 * file or reads the stored value back. The three getters share one SharedPreferences instance and
 * one lock but use separate keys and fields.
 */
package com.tencent.tmf.base.api.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.text.TextUtils;

/**
 * 设备信息工具类，内部在内存和SharedPreferences中做了缓存
 */

public class DeviceUtil {

    private static final String SP_DEVICE_INFO_CACHE = "tmf_device_info_cache";
    private static final String SP_KEY_MODEL = "k_model";
    private static final String SP_KEY_BRAND = "k_brand";
    private static final String SP_KEY_BOARD = "k_board";

    /**
     * Opened lazily by whichever getter runs first; Context arguments passed after that are not
     * used for it.
     */
    private static SharedPreferences sharedPreferences;

    /**
     * An empty string means "not loaded yet". If a Build field is itself empty, the fast path
     * never hits, and each call goes through the lock and the preferences.
     */
    private static String MODEL_CACHE = "";
    private static String BRAND_CACHE = "";
    private static String BOARD_CACHE = "";

    public static String getDeviceBoard(Context context) {
        if (!TextUtils.isEmpty(BOARD_CACHE)) {
            return BOARD_CACHE;
        }
        synchronized (DeviceUtil.class) {

            if (sharedPreferences == null) {
                sharedPreferences = context.getSharedPreferences(SP_DEVICE_INFO_CACHE, Context.MODE_PRIVATE);
            }

            // read from cache
            if (!sharedPreferences.contains(SP_KEY_BOARD)) {
                BOARD_CACHE = Build.BOARD;
                // apply writes in the background, but the field already holds the value, so this
                // process does not wait on the write.
                sharedPreferences.edit().putString(SP_KEY_BOARD, BOARD_CACHE).apply();
            } else {
                BOARD_CACHE = sharedPreferences.getString(SP_KEY_BOARD, "");
            }
            return BOARD_CACHE;
        }
    }

    /**
     * To return the Android OS Brand
     */
    public static String getDeviceBrand(Context context) {

        // read from memory
        if (!TextUtils.isEmpty(BRAND_CACHE)) {
            return BRAND_CACHE;
        }

        synchronized (DeviceUtil.class) {

            if (sharedPreferences == null) {
                sharedPreferences = context.getSharedPreferences(SP_DEVICE_INFO_CACHE, Context.MODE_PRIVATE);
            }

            // read from cache
            if (!sharedPreferences.contains(SP_KEY_BRAND)) {
                BRAND_CACHE = Build.BRAND;
                sharedPreferences.edit().putString(SP_KEY_BRAND, BRAND_CACHE).apply();
            } else {
                BRAND_CACHE = sharedPreferences.getString(SP_KEY_BRAND, "");
            }
            return BRAND_CACHE;
        }
    }

    /**
     * To return the Android OS Model
     */
    public static String getSystemModel(Context context) {

        // read from memory
        if (!TextUtils.isEmpty(MODEL_CACHE)) {
            return MODEL_CACHE;
        }

        synchronized (DeviceUtil.class) {

            if (sharedPreferences == null) {
                sharedPreferences = context.getSharedPreferences(SP_DEVICE_INFO_CACHE, Context.MODE_PRIVATE);
            }

            // read from cache
            if (!sharedPreferences.contains(SP_KEY_MODEL)) {
                MODEL_CACHE = Build.MODEL;
                sharedPreferences.edit().putString(SP_KEY_MODEL, MODEL_CACHE).apply();
            } else {
                MODEL_CACHE = sharedPreferences.getString(SP_KEY_MODEL, "");
            }
            return MODEL_CACHE;
        }
    }
}
