/*
 * Persists the latest pushed color log config in a named preference file and reads it back using
 * defaults supplied by the caller. Every accessor falls back to its default when no preference
 * file could be opened.
 */
package color;

public class ColorLogConfigStore {
    private ColorLogPrefs prefs;

    /**
     * ColorLog.storageContext is read only once, when the singleton is first built. If it is null
     * then, saves are dropped and defaults are returned for the rest of the process.
     */
    private ColorLogConfigStore() {
        if (ColorLog.storageContext != null) {
            prefs = new ColorLogPrefs(ColorLog.storageContext, "TMFColorLogConfig");
        }
    }

    public static ColorLogConfigStore getInstance() {
        return ColorLogConfigStoreHolder.instance;
    }

    public void saveConfig(ColorLogConchConfig config) {
        if (config == null || prefs == null) {
            return;
        }
        // Four separate commits are made, so a failure part way leaves the earlier keys written.
        prefs.saveBoolean("COLOR_LOG_CONFIG_IS_OPEN", config.isOpenLog());
        prefs.saveInt("COLOR_LOG_CONFIG_MAX_KEEP_DAYS", config.getLogMaxKeepDays());
        prefs.saveLong("COLOR_LOG_CONFIG_ALERT_SIZE", config.getLogMaxSize());
        prefs.saveInt("COLOR_LOG_CONFIG_EXPIRED_TIME", config.getExpiredTime());
    }

    /**
     * Returns true while the stored expiry, in epoch seconds, is still after now, that is, while
     * saved values should override local ones. Example: stored 1000 with now 900 gives true, and
     * now 1000 gives false. With no stored value the default now-1 comes back, so the result is
     * false.
     */
    public boolean isExpired() {
        if (prefs == null) {
            return false;
        }
        int currentTime = (int) (System.currentTimeMillis() / 1000);
        return currentTime < getInstance().getExpiredTime(currentTime - 1);
    }

    public boolean isOpen(boolean defaultValue) {
        if (prefs != null) {
            return prefs.getBoolean("COLOR_LOG_CONFIG_IS_OPEN", defaultValue);
        }
        return defaultValue;
    }

    public int getMaxKeepDays(int defaultValue) {
        if (prefs != null) {
            return prefs.getInt("COLOR_LOG_CONFIG_MAX_KEEP_DAYS", defaultValue);
        }
        return defaultValue;
    }

    public long getAlertSize(long defaultValue) {
        if (prefs != null) {
            return prefs.getLong("COLOR_LOG_CONFIG_ALERT_SIZE", defaultValue);
        }
        return defaultValue;
    }

    public int getExpiredTime(int defaultValue) {
        if (prefs != null) {
            return prefs.getInt("COLOR_LOG_CONFIG_EXPIRED_TIME", defaultValue);
        }
        return defaultValue;
    }

    private static class ColorLogConfigStoreHolder {
        private static ColorLogConfigStore instance = new ColorLogConfigStore();
    }
}
