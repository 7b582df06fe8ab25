/*
 * Adapts an ITMFStorageContext to the ITMFStorageContext2 interface by forwarding each path and
 * SharedPreferences call unchanged to the wrapped delegate. Two calls need translation between the
 * older and newer types. Migrate types are mapped across through their value() code. A
 * MigrateTaskInfo is copied entry by entry into a MigrateTask before the delegate runs the
 * migration. TmfBase wraps the storage context it registers in this adapter, and the
 * package-private constructor limits creation to this package.
 */
package color;

import android.content.SharedPreferences;
import android.util.Pair;

import com.tencent.tmf.base.api.storage.ITMFStorageContext;
import com.tencent.tmf.base.api.storage.MigrateTask;
import com.tencent.tmf.core.api.storage.ITMFStorageContext2;
import com.tencent.tmf.core.api.storage.MigrateTaskInfo;
import com.tencent.tmf.core.api.storage.MigrateType2;

import java.io.File;

public class StorageContextAdapter implements ITMFStorageContext2 {

    /**
     * Every method reads this reference and none replaces it, so a null delegate makes each call
     * throw NullPointerException.
     */
    ITMFStorageContext delegate;

    StorageContextAdapter(ITMFStorageContext delegate) {
        this.delegate = delegate;
    }

    @Override
    public File getCustomPath() {
        return delegate.getCustomPath();
    }

    @Override
    public File getDatabasePath() {
        return delegate.getDatabasePath();
    }

    @Override
    public File getExternalCustomPath() {
        return delegate.getExternalCustomPath();
    }

    @Override
    public File getExternalFilePath() {
        return delegate.getExternalFilePath();
    }

    @Override
    public File getExternalProductPath() {
        return delegate.getExternalProductPath();
    }

    @Override
    public File getFilePath() {
        return delegate.getFilePath();
    }

    @Override
    public MigrateType2 getMigrateTypeForComp(String compKey) {
        // Maps the delegate's older migrate type to the newer enum by passing its value() code to
        // MigrateType2.valueOf, so both types must agree on those codes.
        return MigrateType2.valueOf(delegate.getMigrateTypeForComp(compKey).value());
    }

    @Override
    public File getProductPath() {
        return delegate.getProductPath();
    }

    @Override
    public SharedPreferences getSharedPreference(String name) {
        return delegate.getSharedPreference(name);
    }

    @Override
    public File getSharedPreferencePath() {
        return delegate.getSharedPreferencePath();
    }

    @Override
    public boolean migrateForComp(String compKey, MigrateTaskInfo migrateTaskInfo) {
        // Builds a fresh MigrateTask from the info's Context and copies every list into it. The
        // database, SharedPreferences, external and inner file names go in first. Then come the
        // product and custom File pairs, each passed as first and second in order.
        MigrateTask task = MigrateTask.createMigrateTask(migrateTaskInfo.getContext());
        for (String f : migrateTaskInfo.dbFiles()) {
            task.addDbFile(f);
        }
        for (String f : migrateTaskInfo.spFiles()) {
            task.addSpFile(f);
        }

        for (String f : migrateTaskInfo.externalFiles()) {
            task.addExternalFile(f);
        }
        for (String f : migrateTaskInfo.innerFiles()) {
            task.addInnerFile(f);
        }
        for (Pair<File, File> f : migrateTaskInfo.productOtherFiles()) {
            task.addProductOtherFile(f.first, f.second);
        }
        for (Pair<File, File> f : migrateTaskInfo.customOtherFiles()) {
            task.addCustomOtherFile(f.first, f.second);
        }
        // The two data migrators are passed through as given, and the delegate's boolean result is
        // what this method returns.
        task.customDataMigrator(migrateTaskInfo.getCustomDataMigrator());
        task.productDataMigrator(migrateTaskInfo.getProductDataMigrator());
        return delegate.migrateForComp(compKey, task);
    }
}
