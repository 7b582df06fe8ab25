/*
 * Builds a key from the app's package name followed by the public static suffix, which any caller
 * may reassign.
 */
package color;

import android.content.Context;

public class PackageKeys {

    public static String suffix = "";

    public static String getPackageKey(Context context) {
        return context.getPackageName() + suffix;
    }

}
