/*
 * isEmpty(Object) tests only for null; the Collection overload, chosen by static type, also tests
 * for size zero.
 */
package conch;

import java.util.Collection;

public class CheckUtil {

    public static boolean isEmpty(Object o) {
        return o == null;
    }

    public static boolean isEmpty(Collection<?> c) {
        return c == null || c.isEmpty();
    }
}
