/*
 * Implements the DbAccess row operations by delegating to abstract do* hooks inside catch-all
 * blocks. Any Throwable becomes a printed stack trace and a sentinel result: -1 for insert and
 * delete, null for query. applyBatch delegates to doBatch without a guard, so its exceptions
 * propagate. execSql and the URI methods are left to subclasses.
 */
package app.prefs;

import android.content.ContentProviderOperation;
import android.content.ContentProviderResult;
import android.content.ContentValues;
import android.database.Cursor;

import java.util.ArrayList;

abstract class SafeDbAccess
  implements DbAccess
{
  public long insertRow(String table, ContentValues values)
  {
    try
    {
      return doInsert(table, values);
    }
    catch (Throwable t)
    {
      t.printStackTrace();
    }
    return -1L;
  }

  public int deleteRows(String table, String where, String[] args)
  {
    try
    {
      return doDelete(table, where, args);
    }
    catch (Throwable t)
    {
      t.printStackTrace();
    }
    return -1;
  }

  public Cursor queryRows(String table, String[] projection, String where, String[] args, String sortOrder)
  {
    try
    {
      return doQuery(table, projection, where, args, sortOrder);
    }
    catch (Throwable t)
    {
      t.printStackTrace();
    }
    // Callers must null-check the cursor, since null means the query threw.
    return null;
  }

  protected abstract long doInsert(String table, ContentValues values)
    throws Throwable;

  protected abstract int doDelete(String table, String where, String[] args)
    throws Throwable;

  protected abstract Cursor doQuery(String table, String[] projection, String where, String[] args, String sortOrder)
    throws Throwable;

  public ContentProviderResult[] applyBatch(ArrayList<ContentProviderOperation> ops)
  {
    return doBatch(ops);
  }

  protected abstract ContentProviderResult[] doBatch(ArrayList<ContentProviderOperation> ops);
}
