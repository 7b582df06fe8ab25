package app.prefs;

import android.content.Context;

/**
 * The application context the profile classes use, set by ProfileManager.init.
 */
public class AppContext {

    private static Context context;

    public static void init(Context appContext) {
        context = appContext;
    }

    public static Context get() {
        return context;
    }
}
