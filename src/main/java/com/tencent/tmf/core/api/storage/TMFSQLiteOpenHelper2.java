package com.tencent.tmf.core.api.storage;

import android.content.Context;
import android.database.DatabaseErrorHandler;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.tencent.tmf.core.storage.StorageContextWrapper;

/**
 * SQLiteOpenHelper that receives the Context wrapped in a StorageContextWrapper together with the
 * storage context.
 */
public abstract class TMFSQLiteOpenHelper2 extends SQLiteOpenHelper {
    public TMFSQLiteOpenHelper2(Context context, String s, SQLiteDatabase.CursorFactory cursorfactory, int i,
                                ITMFStorageContext2 itmfstoragecontext) {
        // The wrapper is built inline because nothing may run before super; s is the database name
        // and i the version.
        super(new StorageContextWrapper(context, itmfstoragecontext), s, cursorfactory, i);
    }

    public TMFSQLiteOpenHelper2(Context context, String s, SQLiteDatabase.CursorFactory cursorfactory, int i,
                                DatabaseErrorHandler databaseerrorhandler, ITMFStorageContext2 itmfstoragecontext) {
        super(new StorageContextWrapper(context, itmfstoragecontext), s, cursorfactory, i, databaseerrorhandler);
    }
}
