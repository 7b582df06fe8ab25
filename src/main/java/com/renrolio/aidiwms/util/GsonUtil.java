/*
 * Serialises any object to JSON through one shared Gson instance, created once at class load.
 */
package com.renrolio.aidiwms.util;

import com.google.gson.Gson;

public class GsonUtil {

    private static final Gson gson = new Gson();

    /**
     * 对象转 json 字符串
     */
    public static String beanToString(Object object) {
        return gson.toJson(object);
    }
}
