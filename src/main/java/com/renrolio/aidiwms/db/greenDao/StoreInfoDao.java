/*
 * Reads and writes StoreInfo objects as rows of the STORE_INFO table. Ordinals in Properties fix
 * the column order, the cursor offsets and, plus one, the bind indexes. Four fields are nullable
 * object types bound only when set. The int canUse maps to a NOT NULL column and is always bound.
 * Insert-time row ids are copied back into the entity through updateKeyAfterInsert.
 */
package com.renrolio.aidiwms.db.greenDao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.renrolio.aidiwms.db.greenDao.entity.StoreInfo;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "STORE_INFO".
*/
public class StoreInfoDao extends AbstractDao<StoreInfo, Long> {

    public static final String TABLENAME = "STORE_INFO";

    /**
     * Properties of entity StoreInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0, column "_id", flagged as primary key. A null value means no row has been
         * assigned yet.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Uuid = new Property(1, String.class, "uuid", false, "UUID");
        public final static Property StoreName = new Property(2, String.class, "storeName", false, "STORE_NAME");
        /**
         * The property name "uName" gives the getter and setter getUName and setUName used below.
         */
        public final static Property UName = new Property(3, String.class, "uName", false, "U_NAME");
        /**
         * Declared int, so the column is NOT NULL and the value is always bound and read without a
         * null check.
         */
        public final static Property CanUse = new Property(4, int.class, "canUse", false, "CAN_USE");
    }


    public StoreInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // The space after NOT EXISTS keeps it separate from the quoted table name that follows.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The last column closes with NOT NULL ); which makes CAN_USE mandatory on every insert.
        db.execSQL("CREATE TABLE " + constraint + "\"STORE_INFO\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"UUID\" TEXT," + // 1: uuid
                "\"STORE_NAME\" TEXT," + // 2: storeName
                "\"U_NAME\" TEXT," + // 3: uName
                "\"CAN_USE\" INTEGER NOT NULL );"); // 4: canUse
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"STORE_INFO\"";
        db.execSQL(sql);
    }

    /**
     * Binds index k+1 from the property with ordinal k: id at 1, the strings at 2 to 4, canUse at
     * 5.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, StoreInfo entity) {
        // A null string field skips its bind, so clearing first makes that index NULL rather than
        // a stale value.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String uuid = entity.getUuid();
        if (uuid != null) {
            stmt.bindString(2, uuid);
        }
 
        String storeName = entity.getStoreName();
        if (storeName != null) {
            stmt.bindString(3, storeName);
        }
 
        String uName = entity.getUName();
        if (uName != null) {
            stmt.bindString(4, uName);
        }
        // Written unconditionally because canUse is a primitive.
        stmt.bindLong(5, entity.getCanUse());
    }

    /**
     * Same indexes as the DatabaseStatement overload, applied to an Android SQLiteStatement.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, StoreInfo entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String uuid = entity.getUuid();
        if (uuid != null) {
            stmt.bindString(2, uuid);
        }
 
        String storeName = entity.getStoreName();
        if (storeName != null) {
            stmt.bindString(3, storeName);
        }
 
        String uName = entity.getUName();
        if (uName != null) {
            stmt.bindString(4, uName);
        }
        stmt.bindLong(5, entity.getCanUse());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Column offset+0 holds _id; NULL gives a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /**
     * Creates an entity from the row. Column offset+4 is read with getInt directly, since NOT NULL
     * leaves no NULL to test.
     */
    @Override
    public StoreInfo readEntity(Cursor cursor, int offset) {
        StoreInfo entity = new StoreInfo( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // uuid
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // storeName
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // uName
            cursor.getInt(offset + 4) // canUse
        );
        return entity;
    }
     
    /**
     * Updates every field of an existing entity from the row, keeping the same offset layout.
     */
    @Override
    public void readEntity(Cursor cursor, StoreInfo entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUuid(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setStoreName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setUName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setCanUse(cursor.getInt(offset + 4));
     }
    
    /**
     * After insert, rowId becomes both the entity's id and the returned key.
     */
    @Override
    protected final Long updateKeyAfterInsert(StoreInfo entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }
    
    /**
     * A null entity yields a null key instead of failing.
     */
    @Override
    public Long getKey(StoreInfo entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * Used to decide whether the entity already maps to a row; the decision rests only on id being
     * non-null.
     */
    @Override
    public boolean hasKey(StoreInfo entity) {
        return entity.getId() != null;
    }

    /**
     * True allows the base class to modify entities, such as setting the id after insert.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
