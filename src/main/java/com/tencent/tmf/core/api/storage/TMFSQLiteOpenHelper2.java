/*
 * Gives subclasses a SQLiteOpenHelper whose Context is replaced by a StorageContextWrapper built
 * over the given ITMFStorageContext2. The two constructors differ only in whether a
 * DatabaseErrorHandler is passed on.
 */
package com.tencent.tmf.core.api.storage;

import android.content.Context;
import android.database.DatabaseErrorHandler;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.tencent.tmf.core.storage.StorageContextWrapper;

public abstract class TMFSQLiteOpenHelper2 extends SQLiteOpenHelper {
    public TMFSQLiteOpenHelper2(Context context, String name, SQLiteDatabase.CursorFactory factory, int version,
                                ITMFStorageContext2 storageContext) {
        // The wrapper is built inline because nothing may run before super.
        super(new StorageContextWrapper(context, storageContext), name, factory, version);
    }

    public TMFSQLiteOpenHelper2(Context context, String name, SQLiteDatabase.CursorFactory factory, int version,
                                DatabaseErrorHandler errorHandler, ITMFStorageContext2 storageContext) {
        // Same wrapping as the other constructor, with errorHandler forwarded to SQLiteOpenHelper
        // for handling database corruption.
        super(new StorageContextWrapper(context, storageContext), name, factory, version, errorHandler);
    }
}
