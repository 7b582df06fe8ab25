/*
 * Keeps typed save and read helpers over one private SharedPreferences file, named by
 * defaultSharedPreferenceName and opened through the application instance. Objects are stored as
 * strings: saveObject runs object2String, which turns a Java-serialized object into NO_WRAP
 * Base64, and retrieveObject reads that string back through string2Object. Every write goes
 * through an Editor and apply(). urlEncode does not touch preferences; it only form-encodes text
 * as UTF-8.
 */
package com.renrolio.aidiwms.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Base64;

import com.blankj.utilcode.util.LogUtils;
import com.renrolio.aidiwms.ClientApplication;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class PreferenceUtil {
    private static final String TAG = "PreferenceUtil";

    private static final String defaultSharedPreferenceName = "defaultSpfName";

    /**
     * 从默认SharedPreferences中获取经过序列化的对象。
     *
     * @param key 键
     * @param <T> 范型
     * @return 若键值存在则返回序列化对象，否则返回null。
     */
    public static <T> T retrieveObject(String key) {
        SharedPreferences preferences = getSharedPreference(defaultSharedPreferenceName);
        // A missing key and a stored empty string both give null here, so callers cannot tell them
        // apart.
        String base64 = preferences.getString(key, null);
        if (TextUtils.isEmpty(base64)) {
            return null;
        }

        return string2Object(base64);
    }

    /**
     * 保存序列化的对象至默认SharedPreferences。
     *
     * @param key 键
     * @param o   对象
     * @param <T> 范型
     * @return 是否保存成功。
     */
    public static <T> boolean saveObject(String key, T o) {
        SharedPreferences preferences = getSharedPreference(defaultSharedPreferenceName);
        SharedPreferences.Editor editor = preferences.edit();

        // A null or non-Serializable object yields null, so nothing is written, false is returned
        // and any earlier value under the key stays.
        String base64 = object2String(o);
        if (!TextUtils.isEmpty(base64)) {
            editor.putString(key, base64);
            // apply() updates the in-memory values at once and writes to disk later, so true does
            // not mean the disk write has finished.
            editor.apply();
            return true;
        }

        return false;
    }

    public static SharedPreferences getSharedPreference(String name) {
        return ClientApplication.getAppInstance().getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public static SharedPreferences getDefPrf() {
        return getSharedPreference(defaultSharedPreferenceName);
    }

    public static void saveString(String key, String str) {
        SharedPreferences.Editor editor = getDefPrf().edit();
        editor.putString(key, str);
        editor.apply();
    }

    public static void saveInt(String key, int intData) {
        SharedPreferences.Editor editor = getDefPrf().edit();
        editor.putInt(key, intData);
        editor.apply();
    }

    public static Integer getInt(String key, int defValue) {
        return getDefPrf().getInt(key, defValue);
    }

    public static Long getLong(String key, long defValue) {
        return getDefPrf().getLong(key, defValue);
    }

    public static void saveLong(String key, long intData) {
        SharedPreferences.Editor editor = getDefPrf().edit();
        editor.putLong(key, intData);
        editor.apply();
    }

    public static String getString(String key) {
        // Absent keys read as an empty string, not null, unlike retrieveObject.
        return getDefPrf().getString(key, "");
    }

    /**
     * 将对象序列化为字符串。
     *
     * @param o 待序列化对象
     * @return 返回序列化后的字符串，序列化失败则返回null。
     */
    //对对象 o 序列化后进行Base64.encode()编码
    public static <T> String object2String(T o) {
        ObjectOutputStream objectOutputStream = null;

        // Checked before any stream is opened, so a null object never reaches writeObject.
        if (o == null) {
            return null;
        }

        try {
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
            objectOutputStream = new ObjectOutputStream(byteArrayOutputStream);
            objectOutputStream.writeObject(o);
            objectOutputStream.flush();
            // NO_WRAP keeps the Base64 on one line with no trailing newline, the same flag
            // string2Object decodes with.
            return new String(Base64.encode(byteArrayOutputStream.toByteArray(), Base64.NO_WRAP));
        } catch (Exception e) {
            LogUtils.e(TAG, "error occurred while read ObjectOutputStream " + e.toString());
            return null;
        } finally {
            try {
                objectOutputStream.close();
            } catch (IOException e) {
                LogUtils.e(TAG, "error occurred while close objectInputStream " + HelpUtil.getErrorInfo(e));
            }
        }
    }

    /**
     * 将字符串反序列化为对象。
     *
     * @param str 待还原序列化的字符串
     * @param <T> 范型
     * @return 返回反序列化的对象，还原失败则返回null。
     */
    //对字符串 str 进行Base64.decode()解码后反序列化
    public static <T> T string2Object(String str) {
        if (TextUtils.isEmpty(str)) {
            return null;
        }

        ObjectInputStream objectInputStream = null;
        Object result;
        try {
            // Malformed Base64 makes Base64.decode throw IllegalArgumentException, caught by the
            // third handler below.
            ByteArrayInputStream byteArrayInputStream = new ByteArrayInputStream(Base64.decode(str.getBytes(), Base64.NO_WRAP));
            objectInputStream = new ObjectInputStream(byteArrayInputStream);
            result = objectInputStream.readObject();
            // The cast is unchecked because of erasure, so a stored object of another type fails
            // with ClassCastException where the caller assigns the result, not here.
            return (T) result;
        } catch (IOException e) {
            LogUtils.e(TAG, "error occurred while read ObjectInputStream, " + e.toString());
            return null;
        } catch (ClassNotFoundException e) {
            LogUtils.e(TAG, "class not found " + e.toString());
            return null;
        } catch (IllegalArgumentException e) {
            LogUtils.e(TAG, "illegal params " + e.toString());
            return null;
        } finally {
            try {
                // The stream is still null when decoding or reading the stream header failed, so
                // it is closed only if it was created.
                if (objectInputStream != null) {
                    objectInputStream.close();
                }
            } catch (IOException e) {
                LogUtils.e(TAG, "error occurred while close objectInputStream, " + e.toString());
            }
        }
    }

    public static void removeValue(String keyValue) {
        SharedPreferences preferences = getSharedPreference(defaultSharedPreferenceName);
        SharedPreferences.Editor editor = preferences.edit();
        editor.remove(keyValue);
        editor.apply();
    }

    /**
     * url编码
     *
     * @return 编码后的字符串，编码失败则返回null。
     */

    public static String urlEncode(String url) {
        try {
            // Form encoding turns a space into '+' and other reserved characters into %XX of their
            // UTF-8 bytes, e.g. "a b/c" gives "a+b%2Fc".
            return URLEncoder.encode(url, "utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return null;
    }

    public static boolean getBoolean(String key, boolean def) {
        return getDefPrf().getBoolean(key, def);
    }

    public static void saveBool(String key, boolean value) {
        // Unlike the other savers, a null or empty key is ignored and nothing is written.
        if (TextUtils.isEmpty(key)) {
            return;
        }

        SharedPreferences preferences = getSharedPreference(defaultSharedPreferenceName);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean(key, value);
        editor.apply();
    }
}
