/*
 * Declares the storage context a component supplies: where its internal, external, preference and
 * database files live, how a named SharedPreferences is opened, and per-component migration hooks
 * that take a MigrateTaskInfo.
 */
package com.tencent.tmf.core.api.storage;

import android.content.SharedPreferences;

import java.io.File;

public interface ITMFStorageContext2 {
    public abstract File getCustomPath();

    public abstract File getProductPath();

    public abstract File getSharedPreferencePath();

    public abstract File getFilePath();

    public abstract File getDatabasePath();

    public abstract SharedPreferences getSharedPreference(String s);

    public abstract File getExternalCustomPath();

    public abstract File getExternalProductPath();

    public abstract File getExternalFilePath();

    public abstract MigrateType2 getMigrateTypeForComp(String tmfcomponentname);

    public abstract boolean migrateForComp(String tmfcomponentname, MigrateTaskInfo migratetaskinfo);
}
