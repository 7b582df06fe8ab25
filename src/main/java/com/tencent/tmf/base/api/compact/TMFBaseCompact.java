/*
 * Static accessors that fetch framework services (application, config manager, logger factory,
 * Shark) from the default service manager, plus a resolver for the storage context. The resolver
 * tries the service manager of the Shark's environment first, then the default manager. Failing
 * both, it wraps the legacy TMFStorageContext singleton in an adapter and registers that adapter
 * in the default manager so later calls find it. As a last resort it builds a
 * DefaultStorageContext on the application. The nested adapter forwards each path and preference
 * call to the wrapped legacy context and converts migrate types and migrate task descriptions
 * between the two APIs.
 */
package com.tencent.tmf.base.api.compact;

import android.app.Application;
import android.content.SharedPreferences;
import android.util.Pair;

import com.tencent.tmf.base.api.config.ITMFConfigManager;
import com.tencent.tmf.base.api.log.ILoggerFactory;
import com.tencent.tmf.base.api.log.logger.Logger;
import com.tencent.tmf.base.api.storage.ITMFStorageContext;
import com.tencent.tmf.base.api.storage.MigrateTask;
import com.tencent.tmf.base.api.storage.TMFStorageContext;
import com.tencent.tmf.core.api.TMFBaseCore;
import com.tencent.tmf.core.api.TMFServiceManager;
import com.tencent.tmf.core.api.storage.DefaultStorageContext;
import com.tencent.tmf.core.api.storage.ITMFStorageContext2;
import com.tencent.tmf.core.api.storage.MigrateTaskInfo;
import com.tencent.tmf.core.api.storage.MigrateType2;
import com.tencent.tmf.shark.api.IShark;

import java.io.File;

public class TMFBaseCompact {

    public static Application getApplication() {
        return TMFServiceManager.getDefaultServiceManager().getService(Application.class);
    }

    public static int getBuildNo() {
        return TMFBaseCore.getBuildNo();
    }

    public static ITMFConfigManager getConfigManager() {
        return TMFServiceManager.getDefaultServiceManager().getService(ITMFConfigManager.class);
    }

    public static Logger getLogger(String subTag) {
        // Each call asks the registered logger factory for a logger under the given sub-tag.
        return TMFServiceManager.getDefaultServiceManager().getService(ILoggerFactory.class).getLogger(subTag);
    }

    public static IShark getShark() {
        return TMFServiceManager.getDefaultServiceManager().getService(IShark.class);
    }

    /**
     * 该接口设计的有点问题, 因为需要Shark实例之类的才能获取
     */
    public static ITMFStorageContext2 getStorageContext(IShark shark) {
        ITMFStorageContext2 context = null;
        try {
            // Any failure here, including a null shark, is swallowed so resolution falls through
            // to the default manager.
            context = TMFServiceManager.getServiceManager(shark.getEnvId()).getService(ITMFStorageContext2.class);
        } catch (Throwable e) {
        }
        if (context == null) {
            // Reached when the environment manager has no storage context or the lookup threw.
            context = TMFServiceManager.getDefaultServiceManager().getService(ITMFStorageContext2.class);
            if (context == null) {
                try {
                    TMFStorageContext2Impl contextImpl = new TMFStorageContext2Impl(TMFStorageContext.getInstance());
                    // Registering the adapter lets later calls take it from the default manager
                    // instead of building another one.
                    TMFServiceManager.getDefaultServiceManager().registerService(ITMFStorageContext2.class, contextImpl);
                    context = contextImpl;
                } catch (Throwable e) {
                    // Used if the legacy singleton or the registration throws; this context is not
                    // registered, so every call that reaches here builds a new one.
                    context = new DefaultStorageContext(getApplication());
                }
            }
        }
        return context;
    }

    public static ITMFStorageContext2 getStorageContext() {
        // Uses the Shark registered in the default manager to choose the environment-specific
        // manager first.
        return getStorageContext(getShark());
    }

    /**
     * Adapter exposing a legacy ITMFStorageContext through the ITMFStorageContext2 interface;
     * every getter returns the wrapped context's result unchanged.
     */
    static class TMFStorageContext2Impl implements ITMFStorageContext2 {
        ITMFStorageContext storageContext;

        TMFStorageContext2Impl(ITMFStorageContext storageContext) {
            this.storageContext = storageContext;
        }

        @Override
        public File getCustomPath() {
            return storageContext.getCustomPath();
        }

        @Override
        public File getDatabasePath() {
            return storageContext.getDatabasePath();
        }

        @Override
        public File getExternalCustomPath() {
            return storageContext.getExternalCustomPath();
        }

        @Override
        public File getExternalFilePath() {
            return storageContext.getExternalFilePath();
        }

        @Override
        public File getExternalProductPath() {
            return storageContext.getExternalProductPath();
        }

        @Override
        public File getFilePath() {
            return storageContext.getFilePath();
        }

        @Override
        public MigrateType2 getMigrateTypeForComp(String s) {
            // Maps the legacy migrate type to MigrateType2 through the legacy value's value().
            return MigrateType2.valueOf(storageContext.getMigrateTypeForComp(s).value());
        }

        @Override
        public File getProductPath() {
            return storageContext.getProductPath();
        }

        @Override
        public SharedPreferences getSharedPreference(String s) {
            return storageContext.getSharedPreference(s);
        }

        @Override
        public File getSharedPreferencePath() {
            return storageContext.getSharedPreferencePath();
        }

        @Override
        public boolean migrateForComp(String s, MigrateTaskInfo migrateTaskInfo) {
            // The legacy task is built on the same context as the task info, then filled with
            // every file list and file pair from it.
            MigrateTask migrateTask = MigrateTask.createMigrateTask(migrateTaskInfo.getContext());
            for (String s1 : migrateTaskInfo.dbFiles()) {
                migrateTask.addDbFile(s1);
            }
            for (String s1 : migrateTaskInfo.spFiles()) {
                migrateTask.addSpFile(s1);
            }
            for (String s1 : migrateTaskInfo.externalFiles()) {
                migrateTask.addExternalFile(s1);
            }
            for (String s1 : migrateTaskInfo.innerFiles()) {
                migrateTask.addInnerFile(s1);
            }
            // Each pair's first and second files are passed in that order, both for product and
            // for custom files.
            for (Pair<File,File> pair : migrateTaskInfo.productOtherFiles()) {
                migrateTask.addProductOtherFile(pair.first, pair.second);
            }
            for (Pair<File,File> pair : migrateTaskInfo.customOtherFiles()) {
                migrateTask.addCustomOtherFile(pair.first, pair.second);
            }
            // Both data migrators are carried over as they are.
            migrateTask.customDataMigrator(migrateTaskInfo.getCustomDataMigrator());
            migrateTask.productDataMigrator(migrateTaskInfo.getProductDataMigrator());
            // The wrapped context performs the migration and its result is returned unchanged.
            return storageContext.migrateForComp(s, migrateTask);
        }
    }

}
