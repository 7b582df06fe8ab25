package com.tencent.tmf.base.api.utils;

public class EmptyUtils {

    public static boolean isEmpty(Object obj) {
        return obj == null;
    }
}
