/*
 * Implements SafeDbAccess by turning each database operation into a direct call on the given
 * ContentProvider. The operation name goes in the URI path, under the authority set in the
 * constructor, and the table or SQL goes in the query string. Insert parses the new row id from
 * the returned URI. Query wraps the cursor. execSql and batch failures are printed and swallowed,
 * while insert and delete let provider exceptions reach the caller.
 */
package app.prefs;

import android.content.ContentProvider;
import android.content.ContentProviderOperation;
import android.content.ContentProviderResult;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.CursorWrapper;
import android.net.Uri;

import java.util.ArrayList;

public final class ProfileDbProvider extends SafeDbAccess {

    private ContentProvider provider;
    private String authority;
    private String baseUri;

    public ProfileDbProvider(ContentProvider cp) {
        this.authority = "com.tencent.tmf.profile";
        this.baseUri = "content://com.tencent.tmf.profile";
        this.provider = cp;
    }

    @Override
    public long doInsert(String tableName, ContentValues values) {
        String fullUri = baseUri + "/insert?" + tableName;
        Uri uri = Uri.parse(fullUri);
        if (uri == null) {
            return -1L;
        }
        uri = provider.insert(uri, values);
        // A null URI or a missing query from the provider becomes -1.
        if (uri == null || uri.getQuery() == null) {
            return -1L;
        } else {
            return Long.parseLong(uri.getQuery());
        }
    }

    @Override
    public Uri getNotifyUri(String tableName) {
        // Notifications for a table use the delete path, while getContentUri uses the insert path.
        String fullUri = "content://" + authority + "/delete?" + tableName;
        return Uri.parse(fullUri);
    }


    @Override
    public void execSql(String sql) {
        AppLog.debug("TMF_ProfileDBService", "execSQL|sql=" + sql);
        // The SQL is percent-encoded so characters such as '?', '&' or spaces cannot split or
        // corrupt the query part.
        String encodeSql = Uri.encode(sql);
        String fullUri = baseUri + "/execSQL?" + encodeSql;
        Uri uri = Uri.parse(fullUri);
        if (uri == null) {
            return;
        }
        try {
            // Raw SQL travels through provider.delete on the execSQL path. Any failure is printed
            // and dropped, so the caller gets no result or error.
            provider.delete(uri, null, null);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    public int doDelete(String table, String whereClause, String[] whereArgs) {
        AppLog.debug("TMF_ProfileDBService", "delete|table=" + table + "|whereClause=" + whereClause);
        String encodeSql = table;
        String fullUri = baseUri + "/delete?" + encodeSql;
        Uri uri = Uri.parse(fullUri);
        if (uri == null) {
            return -1;
        }
        // Returns the provider's row count. Provider exceptions propagate to the caller here.
        return provider.delete(uri, whereClause, whereArgs);
    }

    @Override
    public Cursor doQuery(String table, String[] columns,
            String selection, String[] selectionArgs, String sortOrder) {
        AppLog.debug("TMF_ProfileDBService", "query|table=" + table + "|selection=" + selection + "|orderBy=" + sortOrder);
        String encodeSql = table;
        // Adding the current milliseconds to the path makes each query URI distinct, giving a form
        // like query_<millis>?tags.
        String now = String.valueOf(System.currentTimeMillis());
        String fullUri = baseUri + "/query_" + now + "?" + encodeSql;
        Uri uri = Uri.parse(fullUri);
        if (uri == null) {
            return null;
        }
        Cursor result = provider.query(uri, columns, selection, selectionArgs, sortOrder);
        if (result != null) {
            // A non-null cursor is returned inside a CursorWrapper, and null passes through
            // unchanged.
            return new CursorWrapper(result);
        } else {
            return result;
        }
    }

    @Override
    public ContentProviderResult[] doBatch(
            ArrayList<ContentProviderOperation> operations) {

        AppLog.debug("TMF_ProfileDBService", "applyBatch");

        ContentProviderResult[] results = null;
        try {
            // Any failure is printed and null is returned, so a null array is the caller's only
            // sign that the batch did not apply.
            results = provider.applyBatch(operations);
        } catch (Throwable e) {
            e.printStackTrace();
        }

        return results;
    }

    @Override
    public Uri getContentUri(String tableName) {
        // Gives the same URI that doInsert builds for the table.
        String fullUri = "content://" + authority + "/insert?" + tableName;
        return Uri.parse(fullUri);
    }
}
