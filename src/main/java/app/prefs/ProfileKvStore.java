/*
 * Persists two kinds of key-value records in one SQLite table: ProfileRecord rows marked with l =
 * 1 and keyed by column b, and TagRecord rows keyed by the text column k. The constructor builds
 * the store from a version-2 SqliteHelper whose callbacks create, upgrade or rebuild the table.
 * The private query helpers walk a cursor, choose the value column from the type code in c, and
 * turn any exception into a shorter list. The replace methods batch deletes of each key ahead of
 * the matching inserts. The column letters used by entryToValues and recordToValues must match the
 * ones the readers look up.
 */
package app.prefs;

import android.content.ContentProviderOperation;
import android.content.ContentProviderResult;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.qq.taf.jce.JceStruct;
import com.tencent.tmf.core.api.storage.ITMFStorageContext2;

import java.util.ArrayList;

public class ProfileKvStore {

  /**
   * The helper is given version 2. onUpgrade brings a version-1 table up to date, and onDowngrade
   * drops and recreates the table, which discards every stored row.
   */
  public ProfileKvStore(ITMFStorageContext2 itmfStorageContext2) {
    this.store = new ProfileDbProvider(new SqliteHelper(tableName(), 2, new SqliteHelper.Callback() {
      @Override
      public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Only version 1 lacks k, l and m. Added columns land at the end rather than in onCreate's
        // order, which does no harm because every reader finds columns by name through
        // getColumnIndex.
        if (oldVersion == 1) {
          db.execSQL("ALTER TABLE pf_key_value_profile_db_table_name ADD k TEXT");
          db.execSQL("ALTER TABLE pf_key_value_profile_db_table_name ADD l INTEGER");
          db.execSQL("ALTER TABLE pf_key_value_profile_db_table_name ADD m INTEGER");
        }

        // This report runs on every upgrade, not only when the ALTERs above run.
        EventReporter.report("onUpgrade", ProfileKvStore.this);
      }

      @Override
      public void onCreate(SQLiteDatabase db) {

        // Column a is INTEGER PRIMARY KEY, so it is the rowid, and SQLite assigns it because no
        // insert in this class sets a.
        db.execSQL("CREATE TABLE IF NOT EXISTS pf_key_value_profile_db_table_name (a INTEGER PRIMARY KEY,b INTEGER,k TEXT,l INTEGER,c INTEGER,d INTEGER,e LONG,f TEXT,h INTEGER,i INTEGER,g BLOB,j LONG,m INTEGER)");
      }

      @Override
      public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS pf_key_value_profile_db_table_name");
        db.execSQL("CREATE TABLE IF NOT EXISTS pf_key_value_profile_db_table_name (a INTEGER PRIMARY KEY,b INTEGER,k TEXT,l INTEGER,c INTEGER,d INTEGER,e LONG,f TEXT,h INTEGER,i INTEGER,g BLOB,j LONG,m INTEGER)");
      }
    }, itmfStorageContext2));
  }

  /**
   * Returns ProfileRecords for rows matching where (null matches all), ordered by j from highest
   * to lowest. Rows whose l is not 1 are skipped. An exception stops the scan and returns what was
   * read so far, so a failure looks like fewer rows.
   */
  private ArrayList<ProfileRecord> queryEntries(String where) {
    ArrayList list = new ArrayList();
    String orderBy = "j DESC";

    Cursor cursor = null;
    try {
      try {
        cursor = store.queryRows(tableName(), null, where, null, orderBy);
        if (cursor != null) {
          // On an empty cursor isAfterLast is already true, so the loop body never runs and the
          // list stays empty.
          cursor.moveToFirst();
          while (!cursor.isAfterLast()) {
            int tag = cursor.getInt(cursor.getColumnIndex("l"));
            if (tag == 1) {
              ProfileRecord record = new ProfileRecord();

              record.category = cursor.getInt(cursor.getColumnIndex("c"));
              record.subCategory = cursor.getInt(cursor.getColumnIndex("b"));
              record.expireTime = cursor.getLong(cursor.getColumnIndex("j"));
              int id = cursor.getInt(cursor.getColumnIndex("a"));
              // Only the column for this category is read, and the other value fields keep their
              // defaults. For example, category 3 fills value from f. An unknown category yields a
              // record with only category, subCategory and expireTime set.
              switch (record.category) {
                case 1:
                  record.level = cursor.getInt(cursor.getColumnIndex("d"));
                  break;
                case 3:
                  record.value = cursor.getString(cursor.getColumnIndex("f"));
                  break;
                case 2:
                  record.timestamp = cursor.getLong(cursor.getColumnIndex("e"));
                  break;
                case 4:
                  record.payload = cursor.getBlob(cursor.getColumnIndex("g"));
                  break;
                case 5:
                  record.enabled = (cursor.getInt(cursor.getColumnIndex("h")) == 1);
                  break;
                case 6:
                  record.priority = ((short)cursor.getInt(cursor.getColumnIndex("i")));
              }

              list.add(record);
            }
            cursor.moveToNext();
          }
        }
      } catch (Exception e) {
        AppLog.error("TMF_ProfileKVDB", e.toString());
      }

    } finally {
      // The cursor is closed even after a read error, and a failing close is only logged, so the
      // partial list is still returned.
      if (cursor != null) {
        try {
          cursor.close();
        } catch (Exception closeException) {
          AppLog.error("TMF_ProfileKVDB", "cursor.close() crash : " + closeException.toString());
        }
      }
    }
    return list;
  }

  /**
   * Keeps only rows with l = 3, in whatever order the cursor gives. The value always comes from f,
   * whatever type code c holds, unlike queryRecords.
   */
  private ArrayList<TagRecord> queryTypedRecords(String where) {
    ArrayList list = new ArrayList();
    String orderBy = null;

    Cursor cursor = null;
    try {
      try {
        cursor = store.queryRows(tableName(), null, where, null, orderBy);
        if (cursor != null) {
          cursor.moveToFirst();
          while (!cursor.isAfterLast()) {
            int tag = cursor.getInt(cursor.getColumnIndex("l"));
            if (tag == 3) {
              TagRecord record = new TagRecord();
              record.op = tag;
              record.tagName = cursor.getString(cursor.getColumnIndex("k"));
              record.kind = cursor.getInt(cursor.getColumnIndex("c"));
              record.tagValue = cursor.getString(cursor.getColumnIndex("f"));
              record.time = cursor.getLong(cursor.getColumnIndex("j"));
              record.state = cursor.getInt(cursor.getColumnIndex("m"));
              int id = cursor.getInt(cursor.getColumnIndex("a"));
              list.add(record);
            }

            cursor.moveToNext();
          }
        }
      } catch (Exception e) {
        AppLog.error("TMF_ProfileKVDB", e.toString());
      }

    } finally {
      if (cursor != null) {
        try {
          cursor.close();
        } catch (Exception closeException) {
          AppLog.error("TMF_ProfileKVDB", "cursor.close() crash : " + closeException.toString());
        }
      }
    }
    return list;
  }

  /**
   * Because queryEntries sorts by j descending, the first match is the row with the largest j for
   * this b. Returns null when there is no match.
   */
  public ProfileRecord getEntry(int tagId) {
    String where = "b = " + tagId;
    ArrayList list = queryEntries(where);
    if ((list != null) && (list.size() > 0) && (list.get(0) != null)) {
      return (ProfileRecord)list.get(0);
    }
    return null;
  }


  /**
   * Doubling single quotes keeps the name inside the SQL string literal. String.valueOf turns a
   * null name into the text null. The first l = 3 row in cursor order wins because
   * queryTypedRecords applies no ordering.
   */
  public TagRecord getRecord(String tagName) {
    String where = "k = '" + String.valueOf(tagName).replace("'", "''") + "'";
    ArrayList list = queryTypedRecords(where);
    if ((list != null) && (list.size() > 0) && (list.get(0) != null)) {
      return (TagRecord)list.get(0);
    }
    return null;
  }

  /**
   * Returns only l = 3 rows, with the value taken from f.
   */
  public ArrayList<TagRecord> getAllRecords2()
  {
    return queryTypedRecords(null);
  }

  /**
   * Unlike queryTypedRecords, this keeps every row whatever its l, copies l into op, and reads the
   * value column chosen by the type code in c.
   */
  private ArrayList<TagRecord> queryRecords(String where) {
    ArrayList list = new ArrayList();
    String orderBy = null;

    Cursor cursor = null;
    try {
      try {
        cursor = store.queryRows(tableName(), null, where, null, orderBy);
        if (cursor != null) {
          cursor.moveToFirst();
          while (!cursor.isAfterLast()) {
            TagRecord record = new TagRecord();

            record.scope = cursor.getInt(cursor.getColumnIndex("b"));
            record.tagName = cursor.getString(cursor.getColumnIndex("k"));
            record.op = cursor.getInt(cursor.getColumnIndex("l"));
            record.kind = cursor.getInt(cursor.getColumnIndex("c"));
            // This type-code-to-column mapping matches recordToValues. For example, kind 2 reads e
            // as a long into stamp.
            switch (record.kind) {
              case 1:
                record.count = cursor.getInt(cursor.getColumnIndex("d"));
                break;
              case 2:
                record.stamp = cursor.getLong(cursor.getColumnIndex("e"));
                break;
              case 3:
                record.tagValue = cursor.getString(cursor.getColumnIndex("f"));
                break;
              case 4:
                record.blob = cursor.getBlob(cursor.getColumnIndex("g"));
                break;
              case 5:
                record.flag = (cursor.getInt(cursor.getColumnIndex("h")) == 1);
                break;
              case 6:
                record.smallValue = ((short)cursor.getInt(cursor.getColumnIndex("i")));
            }

            record.time = cursor.getLong(cursor.getColumnIndex("j"));
            record.state = cursor.getInt(cursor.getColumnIndex("m"));
            int id = cursor.getInt(cursor.getColumnIndex("a"));
            list.add(record);

            cursor.moveToNext();
          }
        }
      } catch (Exception e) {
        AppLog.error("TMF_ProfileKVDB", e.toString());
      }

    } finally {
      if (cursor != null) {
        try {
          cursor.close();
        } catch (Exception closeException) {
          AppLog.error("TMF_ProfileKVDB", "cursor.close() crash : " + closeException.toString());
        }
      }
    }
    return list;
  }

  public ArrayList<TagRecord> getAllRecords()
  {
    return queryRecords(null);
  }

  /**
   * The result is never null: it is an empty list when no l = 1 rows exist or the query failed.
   */
  public ArrayList<JceStruct> getAllEntries() {
    ArrayList list = new ArrayList();
    ArrayList entries = queryEntries(null);
    if ((entries != null) && (entries.size() > 0)) {
      list.addAll(entries);
    }
    return list;
  }

  /**
   * Removes every row with this k whatever its l, and returns the count the store reports.
   */
  public int deleteRecord(String tagName) {
    String where = "k = '" + String.valueOf(tagName).replace("'", "''") + "'";
    return this.store.deleteRows(tableName(), where, null);
  }

  /**
   * All deletes are queued before any insert. Two holders with the same subCategory therefore both
   * remain, whereas alternating delete and insert would let the second delete remove the first
   * insert. Null holders and values that are not ProfileRecord are skipped. Null, empty or fully
   * skipped input returns true without touching the table.
   */
  public boolean replaceEntries(ArrayList<StructHolder> entries) {
    if ((entries != null) && (entries.size() > 0)) {
      ArrayList values = new ArrayList();
      for(StructHolder holder : entries) {
        if ((holder != null) && ((holder.value instanceof ProfileRecord))) {
          ProfileRecord record = (ProfileRecord)holder.value;
          // The selection matches on b alone, so any row sharing this b is deleted, including rows
          // that are not l = 1.
          values.add(ContentProviderOperation.newDelete(this.store.getNotifyUri(tableName())).withSelection("b=?", new String[]{String.valueOf(record.subCategory)}).build());
        }


      }

      for(StructHolder holder : entries) {
        if ((holder != null) && ((holder.value instanceof ProfileRecord))) {
          ProfileRecord record = (ProfileRecord)holder.value;
          ContentValues contentValues = entryToValues(record);
          ContentProviderOperation operation = ContentProviderOperation.newInsert(this.store.getContentUri(tableName())).withValues(contentValues).build();
          values.add(operation);
        }

      }

      if (values.size() > 0) {
        ContentProviderResult[]
                res = store.applyBatch(values);
        // Only the first batch result is inspected. The later operations' results do not affect
        // the return value.
        if ((res == null) || (res.length <= 0) || (res[0] == null)) {
          return false;
        }
      }
    }
    return true;
  }

  /**
   * Same delete-then-insert pattern as replaceEntries, keyed by tagName instead of subCategory.
   * Null records are skipped.
   */
  public boolean replaceRecords(ArrayList<TagRecord> records) {
    if ((records != null) && (records.size() > 0)) {
      ArrayList values = new ArrayList();
      for(TagRecord record : records) {
        if (record != null) {
          // Every row with this k is deleted regardless of its l or b.
          ContentProviderOperation op = ContentProviderOperation.newDelete(this.store.getNotifyUri(tableName())).withSelection("k=?", new String[]{record.tagName}).build();
          values.add(op);
        }
      }

      for (TagRecord record : records) {
        if (record != null) {
          ContentValues contentValues = recordToValues(record);
          ContentProviderOperation operation = ContentProviderOperation.newInsert(this.store.getContentUri(tableName())).withValues(contentValues).build();
          values.add(operation);
        }

      }

      if (values.size() > 0) {
        ContentProviderResult[] res = this.store.applyBatch(values);
        if ((res == null) || (res.length <= 0) || (res[0] == null)) {
          return false;
        }
      }
    }
    return true;
  }

  /**
   * Writes l = 1 so that queryEntries will return the row. Columns k and m are not set, so they
   * stay NULL. A null entry gives an empty ContentValues.
   */
  private ContentValues entryToValues(ProfileRecord entry) {
    ContentValues contentValues = new ContentValues();
    if (entry == null) {
      return contentValues;
    }
    contentValues.put("b", Integer.valueOf(entry.subCategory));
    contentValues.put("l", Integer.valueOf(1));
    contentValues.put("c", Integer.valueOf(entry.category));
    contentValues.put("j", Long.valueOf(entry.expireTime));
    // Category 5 stores the boolean as 1 or 0, matching the reader's == 1 test. Category 6 widens
    // the short to an int, which the reader narrows back.
    switch (entry.category) {
      case 1:
        contentValues.put("d", Integer.valueOf(entry.level));
        break;
      case 3:
        contentValues.put("f", entry.value);
        break;
      case 2:
        contentValues.put("e", Long.valueOf(entry.timestamp));
        break;
      case 4:
        contentValues.put("g", entry.payload);
        break;
      case 5:
        contentValues.put("h", Integer.valueOf(entry.enabled ? 1 : 0));
        break;
      case 6:
        contentValues.put("i", Integer.valueOf(entry.priority));
    }
    return contentValues;
  }

  /**
   * Stores op verbatim in l. Only rows with op 3 come back through getRecord and getAllRecords2,
   * while getAllRecords returns every row.
   */
  private ContentValues recordToValues(TagRecord record) {
    ContentValues contentValues = new ContentValues();
    if (record == null) {
      return contentValues;
    }
    contentValues.put("b", Integer.valueOf(record.scope));

    contentValues.put("c", Integer.valueOf(record.kind));
    contentValues.put("j", Long.valueOf(record.time));
    switch (record.kind) {
      case 1:
        contentValues.put("d", Integer.valueOf(record.count));
        break;
      case 3:
        contentValues.put("f", record.tagValue);
        break;
      case 2:
        contentValues.put("e", Long.valueOf(record.stamp));
        break;
      case 4:
        contentValues.put("g", record.blob);
        break;
      case 5:
        contentValues.put("h", Integer.valueOf(record.flag ? 1 : 0));
        break;
      case 6:
        contentValues.put("i", Integer.valueOf(record.smallValue));
    }
    contentValues.put("k", record.tagName);
    contentValues.put("l", Integer.valueOf(record.op));
    contentValues.put("m", Integer.valueOf(record.state));
    return contentValues;
  }

  /**
   * Must equal the table name written literally in the SQL of the helper callbacks.
   */
  private static String tableName()
  {
    return "pf_key_value_profile_db_table_name";
  }

  /**
   * Set once in the constructor to a ProfileDbProvider. Every query, delete and batch in this
   * class goes through it.
   */
  private DbAccess store;
}
