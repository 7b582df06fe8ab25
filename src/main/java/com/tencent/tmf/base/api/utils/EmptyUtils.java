/*
 * Null check widened to empty text, collections and maps. Any other non-null object, even an empty
 * array, counts as non-empty.
 */
package com.tencent.tmf.base.api.utils;

import java.util.Collection;
import java.util.Map;

public class EmptyUtils {

    public static boolean isEmpty(Object obj) {
        return obj == null
                || obj instanceof CharSequence && ((CharSequence) obj).length() == 0
                || obj instanceof Collection && ((Collection<?>) obj).isEmpty()
                || obj instanceof Map && ((Map<?, ?>) obj).isEmpty();
    }
}
