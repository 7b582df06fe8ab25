/*
 * Context wrapper that redirects only database file locations into the directory supplied by the
 * storage context; all other calls go to the wrapped context.
 */
package com.tencent.tmf.core.storage;

import android.content.Context;
import android.content.ContextWrapper;

import com.tencent.tmf.core.api.storage.ITMFStorageContext2;

import java.io.File;

public class StorageContextWrapper extends ContextWrapper {
    private final ITMFStorageContext2 storageContext;

    public StorageContextWrapper(Context context, ITMFStorageContext2 storageContext) {
        super(context);
        this.storageContext = storageContext;
    }

    private File resolveChildFile(File parent, String name) {
        // Rejects nested paths: "sub/app.db" throws, while "app.db" resolves directly under the
        // storage directory.
        if (name.indexOf(File.separatorChar) >= 0) {
            throw new IllegalArgumentException("File " + name + " contains a path separator");
        } else {
            return new File(parent, name);
        }
    }

    @Override
    public File getDatabasePath(String name) {
        return this.resolveChildFile(this.storageContext.getDatabasePath(), name);
    }
}
