/*
 * Collects, through a chained builder, what a component migration covers. That is the names of
 * SharedPreferences, database, inner and external files, explicit from/to file pairs split into
 * product and custom groups, and an optional Runnable migrator for each group. Instances come only
 * from createMigrateTask, and each add method returns the same instance so calls can be chained.
 * The getters return the live internal lists rather than copies, so a consumer can change the
 * task's contents.
 */
package com.tencent.tmf.core.api.storage;

import android.content.Context;
import android.text.TextUtils;
import android.util.Pair;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class MigrateTaskInfo {

    private static final String TAG = "MigrateTask";

    private final List<String> mSpFiles = new ArrayList<String>();
    private final List<String> mDbFiles = new ArrayList<String>();
    private final List<String> mInnerFiles = new ArrayList<String>();
    private final List<String> mExternalFiles = new ArrayList<String>();
    /**
     * Each pair is (from, to); addProductOtherFile drops a pair with a null end.
     */
    private final List<Pair<File, File>> mProductOtherFiles = new ArrayList<Pair<File, File>>();
    private final List<Pair<File, File>> mCustomOtherFiles = new ArrayList<Pair<File, File>>();
    private Runnable mProductDataMigrator;
    private Runnable mCustomDataMigrator;
    private final Context mSysContext;

    /**
     * Private, so the static factory is the only way to build a task.
     */
    private MigrateTaskInfo(Context context) {
        mSysContext = context;
    }

    public static MigrateTaskInfo createMigrateTask(Context context) {
        return new MigrateTaskInfo(context);
    }

    /**
     * 指定需要迁移的SharedPreference文件名
     */
    public MigrateTaskInfo addSpFile(String spfilename) {
        // Null or empty names are skipped silently and duplicates are kept: addSpFile("") leaves
        // the list unchanged, while adding "a" twice stores it twice.
        if (!TextUtils.isEmpty(spfilename)) {
            mSpFiles.add(spfilename);
        }
        return this;
    }


    /**
     * 指定需要迁移的DB及相关文件文件名
     */
    public MigrateTaskInfo addDbFile(String dbfilename) {
        if (!TextUtils.isEmpty(dbfilename)) {
            mDbFiles.add(dbfilename);
        }
        return this;
    }

    /**
     * 指定需要迁移的文件夹下文件的文件名(包括dir)
     */
    public MigrateTaskInfo addInnerFile(String innerfilename) {
        if (!TextUtils.isEmpty(innerfilename)) {
            mInnerFiles.add(innerfilename);
        }
        return this;
    }

    public MigrateTaskInfo addExternalFile(String externalfilename) {
        if (!TextUtils.isEmpty(externalfilename)) {
            mExternalFiles.add(externalfilename);
        }
        return this;
    }

    public MigrateTaskInfo addProductOtherFile(File from, File to) {
        // A pair with either side null is ignored rather than stored half-filled.
        if (from != null && to != null) {
            mProductOtherFiles.add(new Pair<File, File>(from, to));
        }
        return this;
    }

    public MigrateTaskInfo addCustomOtherFile(File from, File to) {
        if (from != null && to != null) {
            mCustomOtherFiles.add(new Pair<File, File>(from, to));
        }
        return this;
    }

    public MigrateTaskInfo productDataMigrator(Runnable runnable) {
        // A later call replaces the earlier migrator, and passing null clears it.
        mProductDataMigrator = runnable;
        return this;
    }


    public MigrateTaskInfo customDataMigrator(Runnable runnable) {
        mCustomDataMigrator = runnable;
        return this;
    }

    public Context getContext() {
        return mSysContext;
    }

    /**
     * Returns the backing list itself, so edits made through it change this task.
     */
    public List<String> spFiles() {
        return mSpFiles;
    }

    public List<String> dbFiles() {
        return mDbFiles;
    }

    public List<String> innerFiles() {
        return mInnerFiles;
    }

    public List<String> externalFiles() {
        return mExternalFiles;
    }

    public List<Pair<File, File>> productOtherFiles() {
        return mProductOtherFiles;
    }

    public List<Pair<File, File>> customOtherFiles() {
        return mCustomOtherFiles;
    }

    public Runnable getProductDataMigrator() {
        return mProductDataMigrator;
    }

    public Runnable getCustomDataMigrator() {
        return mCustomDataMigrator;
    }
}
