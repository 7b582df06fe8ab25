/*
 * Builds config managers from either an asset file name or a file on disk. Each call creates a new
 * instance that immediately loads and decrypts the config, so a malformed material entry surfaces
 * here as an IllegalArgumentException.
 */
package com.tencent.tmf.core.api;

import android.content.Context;

import com.tencent.tmf.base.api.config.ITMFConfigManager;
import com.tencent.tmf.core.config.TMFConfigManagerImpl;

import java.io.File;

public class TMFConfigManagerFactory {

    /**
     * Creates config manager with a specified file name.
     */
    public static ITMFConfigManager createConfigManager(Context context, String assetFileName, boolean needMerge) {
        return new TMFConfigManagerImpl(context, assetFileName, needMerge);
    }

    /**
     * Creates config manager with a specified file name.
     */
    public static ITMFConfigManager createConfigManager(Context context, String assetFileName) {
        // Defaults needMerge to true, so the decryption key is derived from the running app's
        // package name.
        return new TMFConfigManagerImpl(context, assetFileName, true);
    }

    public static ITMFConfigManager createConfigManager(Context context, File destFile, boolean needMerge) {
        return new TMFConfigManagerImpl(context, destFile, needMerge);
    }

    /**
     * Same default as the asset-name overload.
     */
    public static ITMFConfigManager createConfigManager(Context context, File destFile) {
        return new TMFConfigManagerImpl(context, destFile, true);
    }
}
