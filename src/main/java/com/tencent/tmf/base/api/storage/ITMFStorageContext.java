package com.tencent.tmf.base.api.storage;

import android.content.SharedPreferences;

import com.tencent.tmf.base.api.MigrateType;

import java.io.File;

/**
 * Directories and SharedPreferences of one customId/productId pair (or of a namespace under it),
 * plus per-component migration of data kept in the app's default directories.
 */
public interface ITMFStorageContext {
    File getCustomPath();

    File getProductPath();

    File getSharedPreferencePath();

    File getFilePath();

    File getDatabasePath();

    SharedPreferences getSharedPreference(String name);

    File getExternalCustomPath();

    File getExternalProductPath();

    File getExternalFilePath();

    ITMFStorageContext getSubStorageContext(String namespace);

    MigrateType getMigrateTypeForComp(String component);

    boolean migrateForComp(String component, MigrateTask migrateTask);
}
