/*
 * Converts ShelvesInfo objects to and from rows of the SHELVES_INFO table. Every field is an
 * object type, so each one is bound only when non-null and read back through an isNull check. No
 * column other than _id carries a constraint. Property ordinals 0 to 4 fix both the column order
 * in createTable and the cursor offsets, and bind indexes are one higher. When an entity is
 * inserted without an id, SQLite's row id is written back into it.
 */
package com.renrolio.aidiwms.db.greenDao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.renrolio.aidiwms.db.greenDao.entity.ShelvesInfo;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "SHELVES_INFO".
*/
public class ShelvesInfoDao extends AbstractDao<ShelvesInfo, Long> {

    /**
     * Repeated as a literal inside the createTable and dropTable SQL.
     */
    public static final String TABLENAME = "SHELVES_INFO";

    /**
     * Properties of entity ShelvesInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Primary key, using ordinal 0 and column "_id". As a Long it can be null, which marks an
         * entity with no row yet.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Uuid = new Property(1, String.class, "uuid", false, "UUID");
        public final static Property ShelvesNo = new Property(2, String.class, "shelvesNo", false, "SHELVES_NO");
        public final static Property StoreId = new Property(3, String.class, "storeId", false, "STORE_ID");
        public final static Property StoreName = new Property(4, String.class, "storeName", false, "STORE_NAME");
    }


    public ShelvesInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // createTable(db, true) issues CREATE TABLE IF NOT EXISTS "SHELVES_INFO" (...), which does
        // nothing if the table exists. With false, the statement fails against an existing table.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"SHELVES_INFO\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"UUID\" TEXT," + // 1: uuid
                "\"SHELVES_NO\" TEXT," + // 2: shelvesNo
                "\"STORE_ID\" TEXT," + // 3: storeId
                "\"STORE_NAME\" TEXT);"); // 4: storeName
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists true, dropping an absent table does nothing. With false, execSQL fails.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SHELVES_INFO\"";
        db.execSQL(sql);
    }

    /**
     * All five fields are nullable, so each one is guarded. Bind indexes 1 to 5 follow ordinals 0
     * to 4; for example, storeName (ordinal 4) goes to index 5.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, ShelvesInfo entity) {
        // Clearing resets every index to NULL. Skipped fields are then stored as NULL instead of
        // keeping values bound for an earlier entity.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String uuid = entity.getUuid();
        if (uuid != null) {
            stmt.bindString(2, uuid);
        }
 
        String shelvesNo = entity.getShelvesNo();
        if (shelvesNo != null) {
            stmt.bindString(3, shelvesNo);
        }
 
        String storeId = entity.getStoreId();
        if (storeId != null) {
            stmt.bindString(4, storeId);
        }
 
        String storeName = entity.getStoreName();
        if (storeName != null) {
            stmt.bindString(5, storeName);
        }
    }

    /**
     * Mirror of the DatabaseStatement overload for a raw Android SQLiteStatement. The two must
     * bind identical indexes.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, ShelvesInfo entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String uuid = entity.getUuid();
        if (uuid != null) {
            stmt.bindString(2, uuid);
        }
 
        String shelvesNo = entity.getShelvesNo();
        if (shelvesNo != null) {
            stmt.bindString(3, shelvesNo);
        }
 
        String storeId = entity.getStoreId();
        if (storeId != null) {
            stmt.bindString(4, storeId);
        }
 
        String storeName = entity.getStoreName();
        if (storeName != null) {
            stmt.bindString(5, storeName);
        }
    }

    /**
     * The key sits in the first column of the entity's block; with offset 0 it is column 0.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /**
     * Every column is isNull-checked because none is declared NOT NULL, so any NULL becomes a null
     * field.
     */
    @Override
    public ShelvesInfo readEntity(Cursor cursor, int offset) {
        ShelvesInfo entity = new ShelvesInfo( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // uuid
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // shelvesNo
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // storeId
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4) // storeName
        );
        return entity;
    }
     
    /**
     * Refills a given entity in place from the same column positions, replacing all five fields.
     */
    @Override
    public void readEntity(Cursor cursor, ShelvesInfo entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUuid(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setShelvesNo(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setStoreId(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setStoreName(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
     }
    
    /**
     * rowId is the id SQLite assigned on insert. Storing it gives the entity its key for later
     * updates and deletes.
     */
    @Override
    protected final Long updateKeyAfterInsert(ShelvesInfo entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(ShelvesInfo entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * Only a non-null id counts as a key.
     */
    @Override
    public boolean hasKey(ShelvesInfo entity) {
        return entity.getId() != null;
    }

    /**
     * True lets the base class write back into entities, such as the id after insert.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
