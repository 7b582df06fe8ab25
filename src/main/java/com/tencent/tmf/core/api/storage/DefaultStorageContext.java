/*
 * Maps every storage location onto the app's own Context directories: the custom, product and file
 * paths all resolve to the internal files directory, and the three external paths all resolve to
 * the app-specific external files directory. The migration hooks do nothing, so no component gets
 * a migration type and no migration runs.
 */
package com.tencent.tmf.core.api.storage;

import android.content.Context;
import android.content.SharedPreferences;

import java.io.File;

public class DefaultStorageContext implements ITMFStorageContext2 {
    private final Context context;

    public DefaultStorageContext(Context context) {
        this.context = context;
    }

    @Override
    public File getCustomPath() {
        return context.getFilesDir();
    }

    @Override
    public File getProductPath() {
        return context.getFilesDir();
    }

    @Override
    public File getSharedPreferencePath() {
        // Built from the parent of the files directory, which is the app data root, rather than
        // from a Context API.
        return new File(context.getFilesDir().getParentFile(), "shared_prefs");
    }

    @Override
    public File getFilePath() {
        return context.getFilesDir();
    }

    @Override
    public File getDatabasePath() {
        // getDatabasePath resolves a name inside the database directory, and only its parent
        // directory is returned, so the name itself does not matter.
        return context.getDatabasePath("test").getParentFile();
    }

    @Override
    public SharedPreferences getSharedPreference(String s) {
        return context.getSharedPreferences(s, Context.MODE_PRIVATE);
    }

    @Override
    public File getExternalCustomPath() {
        // May be null when shared storage is unavailable.
        return context.getExternalFilesDir(null);
    }

    @Override
    public File getExternalProductPath() {
        return context.getExternalFilesDir(null);
    }

    @Override
    public File getExternalFilePath() {
        return context.getExternalFilesDir(null);
    }

    @Override
    public MigrateType2 getMigrateTypeForComp(String tmfcomponentname) {
        return MigrateType2.MigrateNothing;
    }

    @Override
    public boolean migrateForComp(String tmfcomponentname, MigrateTaskInfo migratetaskinfo) {
        return false;
    }
}
