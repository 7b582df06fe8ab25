/*
 * Opens the SQLite database TMF_PHASE_RESULT at version 1 and keeps one helper and one writable
 * handle for the whole process. The helper is built on the application context, with a storage
 * context taken from TMFBaseCompact's shark. onCreate makes ReportRecordTable, which
 * PhaseRecordDao reads and writes.
 */
package com.tencent.tmf.report.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.tencent.tmf.base.api.compact.TMFBaseCompact;
import com.tencent.tmf.core.api.storage.TMFSQLiteOpenHelper2;
import com.tencent.tmf.report.core.ReportLogger;

public class PhaseResultDbHelper extends TMFSQLiteOpenHelper2 {
    private static PhaseResultDbHelper sInstance;

    private static SQLiteDatabase sDatabase;

    /**
     * Opened once and then reused. Later calls return this same object even if a caller has closed
     * it.
     */
    public static synchronized SQLiteDatabase getDatabase(Context context) {
        if (sDatabase == null) {
            sDatabase = getInstance(context).getWritableDatabase();
        }
        return sDatabase;
    }

    private static synchronized PhaseResultDbHelper getInstance(Context context) {
        // The application context is kept so the cached helper never holds on to an activity or
        // other short-lived context.
        Context appCtx = context.getApplicationContext();
        if (sInstance == null) {
            sInstance = new PhaseResultDbHelper(appCtx, "TMF_PHASE_RESULT", null, 1);
        }
        return sInstance;
    }

    private PhaseResultDbHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version,
                TMFBaseCompact.getStorageContext(TMFBaseCompact.getShark()));
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // With "if not exists", running this against a database that already has the table leaves
        // it and its rows untouched.
        String sql = "create table if not exists ReportRecordTable(id integer primary key autoincrement, record text, traceId text, timeStamp text)";
        db.execSQL(sql);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        if (oldVersion == 2) {
            ReportLogger.info("DB upgrade : oldVersion = " + oldVersion + "| newVersion = " + newVersion);
        }
    }
}
