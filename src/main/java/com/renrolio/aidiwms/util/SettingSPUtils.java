/*
 * Eagerly created singleton with no state of its own; each getter reads through PreferenceUtil
 * under a fixed key with a fallback default.
 */
package com.renrolio.aidiwms.util;

/**
 * App settings kept in the default preferences.
 */
public class SettingSPUtils {

    private static final String IS_USE_CUSTOM_THEME = "is_use_custom_theme";
    private static final SettingSPUtils INSTANCE = new SettingSPUtils();

    public static SettingSPUtils getInstance() {
        return INSTANCE;
    }

    /**
     * 是否使用自定义主题（默认否）
     */
    public boolean isUseCustomTheme() {
        return PreferenceUtil.getBoolean(IS_USE_CUSTOM_THEME, false);
    }
}
