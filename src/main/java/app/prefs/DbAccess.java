/*
 * Declares table-keyed database access: row insert, delete and query, raw SQL, batched
 * content-provider operations, and content and notification URIs per table. SafeDbAccess
 * implements the row methods by wrapping abstract hooks in exception guards.
 */
package app.prefs;

import android.content.ContentProviderOperation;
import android.content.ContentProviderResult;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import java.util.ArrayList;

public abstract interface DbAccess
{
  public abstract long insertRow(String table, ContentValues values);

  public abstract int deleteRows(String table, String where, String[] args);

  public abstract void execSql(String sql);

  public abstract Cursor queryRows(String table, String[] projection, String where, String[] args, String sortOrder);

  public abstract ContentProviderResult[] applyBatch(ArrayList<ContentProviderOperation> ops);

  public abstract Uri getContentUri(String table);

  public abstract Uri getNotifyUri(String table);
}
