/*
 * Wraps a TMF SQLite open helper as a content provider in which every call runs against the one
 * database it holds. Insert, delete, query and update take the table name from the URI's query
 * string, and delete also runs raw SQL when the path is /execSQL. Each call is synchronized on the
 * provider and bracketed by markOperationStart and markOperationEnd with its own operation code.
 * Schema creation and version changes are handed to the Callback given at construction, and
 * applyBatch puts the base class's batch inside one transaction.
 */
package app.prefs;

import android.content.ContentProviderOperation;
import android.content.ContentProviderResult;
import android.content.ContentValues;
import android.content.OperationApplicationException;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

import com.tencent.tmf.core.api.storage.ITMFStorageContext2;
import com.tencent.tmf.core.api.storage.TMFSQLiteOpenHelper2;

import java.util.ArrayList;

/**
 * The provider behind ProfileDbProvider: one database of the given name in the storage context's
 * database directory, opened on first use and closed again when idle (DbMonitorProvider). The URI
 * path names the operation (insert, delete, execSQL, query_*, update) and the query carries the
 * table, or the SQL for execSQL; an insert answers with the new row id as query.
 */
public class SqliteHelper extends DbMonitorProvider {

    /**
     * Receives the open helper's create, upgrade and downgrade calls unchanged, so the owner of
     * each database supplies its own schema steps.
     */
    public interface Callback {
        void onCreate(SQLiteDatabase db);

        void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion);

        void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion);
    }

    /**
     * Operation codes passed to markOperationStart and markOperationEnd, one per kind of call; raw
     * SQL has no code of its own because it arrives through delete and uses OP_DELETE.
     */
    private static final int OP_INSERT = 1;
    private static final int OP_DELETE = 2;
    private static final int OP_QUERY = 3;
    private static final int OP_UPDATE = 4;
    private static final int OP_BATCH = 5;

    private final TMFSQLiteOpenHelper2 helper;

    public SqliteHelper(String name, int version, final Callback callback, ITMFStorageContext2 storageContext) {
        // The anonymous helper only forwards its three lifecycle calls to callback; the
        // application context comes from AppContext.
        helper = new TMFSQLiteOpenHelper2(AppContext.get(), name, null, version, storageContext) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                callback.onCreate(db);
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                callback.onUpgrade(db, oldVersion, newVersion);
            }

            @Override
            public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                callback.onDowngrade(db, oldVersion, newVersion);
            }
        };
    }

    @Override
    public boolean onCreate() {
        // Returns true without touching the database, so creating the provider opens nothing.
        return true;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public synchronized Uri insert(Uri uri, ContentValues values) {
        markOperationStart(OP_INSERT);
        try {
            // SQLiteDatabase.insert returns the new row id, or -1 on error; either number becomes
            // the query of the returned URI, for example insert?7 for row 7.
            long id = helper.getWritableDatabase().insert(uri.getQuery(), null, values);
            return Uri.parse("content://" + uri.getAuthority() + "/insert?" + id);
        } finally {
            markOperationEnd(OP_INSERT);
        }
    }

    @Override
    public synchronized int delete(Uri uri, String selection, String[] selectionArgs) {
        markOperationStart(OP_DELETE);
        try {
            // The /execSQL path turns delete into raw SQL execution with the statement in the
            // query; it reports 0 because execSQL returns no count.
            if ("/execSQL".equals(uri.getPath())) {
                helper.getWritableDatabase().execSQL(uri.getQuery());
                return 0;
            }
            // Otherwise the query is the table name, and the result is the number of rows removed,
            // 0 when none match.
            return helper.getWritableDatabase().delete(uri.getQuery(), selection, selectionArgs);
        } finally {
            markOperationEnd(OP_DELETE);
        }
    }

    @Override
    public synchronized Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        markOperationStart(OP_QUERY);
        try {
            // The caller owns the returned cursor and must close it; no GROUP BY or HAVING is
            // applied.
            return helper.getReadableDatabase().query(uri.getQuery(), projection, selection, selectionArgs, null, null, sortOrder);
        } finally {
            markOperationEnd(OP_QUERY);
        }
    }

    @Override
    public synchronized int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        markOperationStart(OP_UPDATE);
        try {
            // Returns the number of rows changed, 0 when the selection matches none.
            return helper.getWritableDatabase().update(uri.getQuery(), values, selection, selectionArgs);
        } finally {
            markOperationEnd(OP_UPDATE);
        }
    }

    /**
     * All operations in one transaction: one failing rolls back the batch.
     */
    @Override
    public synchronized ContentProviderResult[] applyBatch(ArrayList<ContentProviderOperation> operations)
            throws OperationApplicationException {
        markOperationStart(OP_BATCH);
        SQLiteDatabase db = helper.getWritableDatabase();
        db.beginTransaction();
        try {
            // The base applyBatch applies each operation through this provider's own insert,
            // update and delete, so all of them share this transaction; the monitor is reentrant,
            // so those synchronized calls do not block on the lock already held.
            ContentProviderResult[] results = super.applyBatch(operations);
            // Reached only when no operation threw, so endTransaction commits; an exception skips
            // this line and endTransaction rolls back.
            db.setTransactionSuccessful();
            return results;
        } finally {
            db.endTransaction();
            markOperationEnd(OP_BATCH);
        }
    }

    @Override
    public synchronized void closeDatabase() {
        // Synchronized like the operations, so the database is never closed while one of these
        // calls is running.
        helper.close();
    }
}
