/*
 * Maps WmsStateInfo objects to rows of the seven-column WMS_STATE_INFO SQLite table through
 * greenDAO's AbstractDao, which calls these hooks for inserts, updates and queries. Column
 * position ties everything together: a Properties ordinal is the column's place in createTable,
 * its cursor index after the offset, and one less than its bind index. Null wrapper fields are
 * stored as NULL, while wmsType and updateTime fill NOT NULL columns. After an insert,
 * updateKeyAfterInsert writes the row id back so later updates find the row.
 */
package com.renrolio.aidiwms.db.greenDao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.renrolio.aidiwms.db.greenDao.entity.WmsStateInfo;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "WMS_STATE_INFO".
*/
public class WmsStateInfoDao extends AbstractDao<WmsStateInfo, Long> {

    /**
     * Repeated as a literal in createTable and dropTable, so a rename must touch all three.
     */
    public static final String TABLENAME = "WMS_STATE_INFO";

    /**
     * Properties of entity WmsStateInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Id is the only primary key property and maps to "_id"; the first argument is the
         * position shared with the bind and cursor indexes.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Uuid = new Property(1, String.class, "uuid", false, "UUID");
        public final static Property WmsNo = new Property(2, String.class, "wmsNo", false, "WMS_NO");
        public final static Property WmsType = new Property(3, int.class, "wmsType", false, "WMS_TYPE");
        public final static Property WmsState = new Property(4, String.class, "wmsState", false, "WMS_STATE");
        public final static Property UName = new Property(5, String.class, "uName", false, "U_NAME");
        public final static Property UpdateTime = new Property(6, long.class, "updateTime", false, "UPDATE_TIME");
    }


    public WmsStateInfoDao(DaoConfig config) {
        super(config);
    }
    
    public WmsStateInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Column order must match the Properties ordinals: UPDATE_TIME is column 6, bound at 7 and
        // read at offset + 6.
        db.execSQL("CREATE TABLE " + constraint + "\"WMS_STATE_INFO\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"UUID\" TEXT," + // 1: uuid
                "\"WMS_NO\" TEXT," + // 2: wmsNo
                "\"WMS_TYPE\" INTEGER NOT NULL ," + // 3: wmsType
                "\"WMS_STATE\" TEXT," + // 4: wmsState
                "\"U_NAME\" TEXT," + // 5: uName
                "\"UPDATE_TIME\" INTEGER NOT NULL );"); // 6: updateTime
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"WMS_STATE_INFO\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, WmsStateInfo entity) {
        // Clearing first makes a null field skipped below go in as NULL rather than a value left
        // from the previous entity.
        stmt.clearBindings();
 
        // A null id leaves the key unbound so SQLite picks the next AUTOINCREMENT value.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String uuid = entity.getUuid();
        if (uuid != null) {
            stmt.bindString(2, uuid);
        }
 
        String wmsNo = entity.getWmsNo();
        if (wmsNo != null) {
            stmt.bindString(3, wmsNo);
        }
        // wmsType and updateTime are primitives for NOT NULL columns, so they are bound
        // unconditionally.
        stmt.bindLong(4, entity.getWmsType());
 
        String wmsState = entity.getWmsState();
        if (wmsState != null) {
            stmt.bindString(5, wmsState);
        }
 
        String uName = entity.getUName();
        if (uName != null) {
            stmt.bindString(6, uName);
        }
        stmt.bindLong(7, entity.getUpdateTime());
    }

    /**
     * Mirrors the DatabaseStatement overload for Android's SQLiteStatement; the two must stay
     * identical.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, WmsStateInfo entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String uuid = entity.getUuid();
        if (uuid != null) {
            stmt.bindString(2, uuid);
        }
 
        String wmsNo = entity.getWmsNo();
        if (wmsNo != null) {
            stmt.bindString(3, wmsNo);
        }
        stmt.bindLong(4, entity.getWmsType());
 
        String wmsState = entity.getWmsState();
        if (wmsState != null) {
            stmt.bindString(5, wmsState);
        }
 
        String uName = entity.getUName();
        if (uName != null) {
            stmt.bindString(6, uName);
        }
        stmt.bindLong(7, entity.getUpdateTime());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override    
    public WmsStateInfo readEntity(Cursor cursor, int offset) {
        // Arguments follow the WmsStateInfo constructor's order; offset shifts every index for
        // rows where this entity's columns do not start at 0.
        WmsStateInfo entity = new WmsStateInfo(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // uuid
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // wmsNo
            cursor.getInt(offset + 3), // wmsType
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // wmsState
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // uName
            cursor.getLong(offset + 6) // updateTime
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, WmsStateInfo entity, int offset) {
        // Refreshes an existing object in place, overwriting every field, nulls included.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUuid(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setWmsNo(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setWmsType(cursor.getInt(offset + 3));
        entity.setWmsState(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setUName(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setUpdateTime(cursor.getLong(offset + 6));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(WmsStateInfo entity, long rowId) {
        // Copies the new row id into the entity and returns it as its key.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(WmsStateInfo entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(WmsStateInfo entity) {
        // Needs a non-null entity, unlike getKey; false means the entity has no id yet.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    

}
