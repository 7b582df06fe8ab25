/*
 * Collects what one component must move in a MigrateTaskInfo through chained builder calls, then
 * carries the move out against a RootStorageContext. The recorded items are shared-preference
 * names, database names, file names in the internal or external files directories, explicit
 * from/to file pairs and two optional Runnables. The add methods only record; nothing moves until
 * doMigrate maps each recorded name from the app's standard location to the same name under the
 * storage context. Each move is a rename, and a source that does not exist counts as done.
 */
package com.tencent.tmf.base.api.storage;

import android.content.Context;
import android.util.Pair;

import com.tencent.tmf.base.api.MigrateType;
import com.tencent.tmf.core.api.storage.MigrateTaskInfo;

import java.io.File;

import shark.tcp.RootStorageContext;

/**
 * The files and migrators of one component, collected in a MigrateTaskInfo, and the move of them
 * from the app's default directories into a RootStorageContext.
 */
public class MigrateTask {

    private final MigrateTaskInfo info;

    /**
     * Private, so instances come only from createMigrateTask, which binds the context used later
     * to find the source directories.
     */
    private MigrateTask(Context context) {
        info = MigrateTaskInfo.createMigrateTask(context);
    }

    public static MigrateTask createMigrateTask(Context context) {
        return new MigrateTask(context);
    }

    /**
     * Each adder hands its argument to MigrateTaskInfo and returns this, so calls chain.
     */
    public MigrateTask addSpFile(String spfilename) {
        info.addSpFile(spfilename);
        return this;
    }

    public MigrateTask addDbFile(String dbfilename) {
        info.addDbFile(dbfilename);
        return this;
    }

    public MigrateTask addInnerFile(String innerfilename) {
        info.addInnerFile(innerfilename);
        return this;
    }

    public MigrateTask addExternalFile(String externalfilename) {
        info.addExternalFile(externalfilename);
        return this;
    }

    public MigrateTask addProductOtherFile(File from, File to) {
        info.addProductOtherFile(from, to);
        return this;
    }

    public MigrateTask addCustomOtherFile(File from, File to) {
        info.addCustomOtherFile(from, to);
        return this;
    }

    public MigrateTask productDataMigrator(Runnable runnable) {
        info.productDataMigrator(runnable);
        return this;
    }

    public MigrateTask customDataMigrator(Runnable runnable) {
        info.customDataMigrator(runnable);
        return this;
    }

    /**
     * Moves every listed file that exists to the same name under the storage context, then runs
     * the migrators. Returns false when a move failed; files already moved stay moved.
     */
    public boolean doMigrate(MigrateType migrateType, RootStorageContext storage) {
        // Any type other than MigrateAll counts as success and touches no file.
        if (migrateType != MigrateType.MigrateAll) {
            return true;
        }
        Context context = info.getContext();
        boolean ok = true;
        // Preferences are stored as <name>.xml in shared_prefs beside the files directory; the
        // name "cfg" moves shared_prefs/cfg.xml to cfg.xml under the context's preference path.
        File spDir = new File(context.getFilesDir().getParentFile(), "shared_prefs");
        for (String name : info.spFiles()) {
            // &= keeps ok false after the first failure but still tries every remaining move, so
            // one bad file does not stop the others.
            ok &= move(new File(spDir, name + ".xml"), new File(storage.getSharedPreferencePath(), name + ".xml"));
        }
        for (String name : info.dbFiles()) {
            ok &= move(context.getDatabasePath(name), new File(storage.getDatabasePath(), name));
        }
        for (String name : info.innerFiles()) {
            ok &= move(new File(context.getFilesDir(), name), new File(storage.getFilePath(), name));
        }
        for (String name : info.externalFiles()) {
            ok &= move(new File(context.getExternalFilesDir(null), name), new File(storage.getExternalFilePath(), name));
        }
        // Explicit pairs are moved as given, with no name mapping.
        for (Pair<File, File> pair : info.productOtherFiles()) {
            ok &= move(pair.first, pair.second);
        }
        for (Pair<File, File> pair : info.customOtherFiles()) {
            ok &= move(pair.first, pair.second);
        }
        // Migrators run after all file moves, even when some move failed, and their outcome does
        // not change the returned value.
        if (info.getProductDataMigrator() != null) {
            info.getProductDataMigrator().run();
        }
        if (info.getCustomDataMigrator() != null) {
            info.getCustomDataMigrator().run();
        }
        return ok;
    }

    private static boolean move(File from, File to) {
        if (!from.exists()) {
            return true;
        }
        // renameTo fails when the target's parent directory is missing, so it is created first.
        to.getParentFile().mkdirs();
        return from.renameTo(to);
    }
}
