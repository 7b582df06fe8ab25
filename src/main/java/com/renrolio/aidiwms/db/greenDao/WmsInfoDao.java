/*
 * Stores WmsInfo objects as rows of the WMS_INFO table and rebuilds them from cursors. Thirteen
 * Properties ordinals set the column order in createTable, the cursor offsets in readEntity, and
 * the bind indexes, which are one higher. Three primitive fields sit among the nullable strings:
 * wmsType at ordinal 3, and createTime and updateTime at 10 and 11. They map to NOT NULL columns
 * and are always written, so their positions must be kept exact when columns are added. Ids
 * assigned by SQLite on insert are written back into the entity.
 */
package com.renrolio.aidiwms.db.greenDao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.renrolio.aidiwms.db.greenDao.entity.WmsInfo;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "WMS_INFO".
*/
public class WmsInfoDao extends AbstractDao<WmsInfo, Long> {

    public static final String TABLENAME = "WMS_INFO";

    /**
     * Properties of entity WmsInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0, column "_id", primary key. A null value means the entity has not been
         * inserted.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Uuid = new Property(1, String.class, "uuid", false, "UUID");
        public final static Property WmsNo = new Property(2, String.class, "wmsNo", false, "WMS_NO");
        /**
         * int rather than Integer, so WMS_TYPE is NOT NULL and always bound. It sits at ordinal 3,
         * between two nullable strings.
         */
        public final static Property WmsType = new Property(3, int.class, "wmsType", false, "WMS_TYPE");
        public final static Property WmsBatch = new Property(4, String.class, "wmsBatch", false, "WMS_BATCH");
        /**
         * A plain TEXT value. The table declares no FOREIGN KEY, so the database does not check it
         * against any other table.
         */
        public final static Property SupplierId = new Property(5, String.class, "supplierId", false, "SUPPLIER_ID");
        public final static Property WmsDesc = new Property(6, String.class, "wmsDesc", false, "WMS_DESC");
        public final static Property CustomerId = new Property(7, String.class, "customerId", false, "CUSTOMER_ID");
        public final static Property UName = new Property(8, String.class, "uName", false, "U_NAME");
        public final static Property WmsState = new Property(9, String.class, "wmsState", false, "WMS_STATE");
        /**
         * This and UpdateTime are primitive longs in NOT NULL columns and are bound without null
         * checks.
         */
        public final static Property CreateTime = new Property(10, long.class, "createTime", false, "CREATE_TIME");
        public final static Property UpdateTime = new Property(11, long.class, "updateTime", false, "UPDATE_TIME");
        public final static Property StoreId = new Property(12, String.class, "storeId", false, "STORE_ID");
    }


    public WmsInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // The trailing space separates IF NOT EXISTS from the quoted table name that follows.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Columns must stay in ordinal order. WMS_TYPE, CREATE_TIME and UPDATE_TIME are the only
        // NOT NULL columns besides the key.
        db.execSQL("CREATE TABLE " + constraint + "\"WMS_INFO\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"UUID\" TEXT," + // 1: uuid
                "\"WMS_NO\" TEXT," + // 2: wmsNo
                "\"WMS_TYPE\" INTEGER NOT NULL ," + // 3: wmsType
                "\"WMS_BATCH\" TEXT," + // 4: wmsBatch
                "\"SUPPLIER_ID\" TEXT," + // 5: supplierId
                "\"WMS_DESC\" TEXT," + // 6: wmsDesc
                "\"CUSTOMER_ID\" TEXT," + // 7: customerId
                "\"U_NAME\" TEXT," + // 8: uName
                "\"WMS_STATE\" TEXT," + // 9: wmsState
                "\"CREATE_TIME\" INTEGER NOT NULL ," + // 10: createTime
                "\"UPDATE_TIME\" INTEGER NOT NULL ," + // 11: updateTime
                "\"STORE_ID\" TEXT);"); // 12: storeId
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With false, dropping a table that does not exist makes execSQL fail.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"WMS_INFO\"";
        db.execSQL(sql);
    }

    /**
     * Binds index k+1 for ordinal k across 13 parameters. The primitive wmsType lands at index 4
     * and the two times at 11 and 12.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, WmsInfo entity) {
        // Null strings skip their bind. Clearing first leaves those indexes NULL rather than
        // holding values from an earlier entity.
        stmt.clearBindings();
 
        // An unbound id is NULL, so on insert SQLite picks the row id.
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
        // Bound unconditionally because wmsType is a primitive int.
        stmt.bindLong(4, entity.getWmsType());
 
        String wmsBatch = entity.getWmsBatch();
        if (wmsBatch != null) {
            stmt.bindString(5, wmsBatch);
        }
 
        String supplierId = entity.getSupplierId();
        if (supplierId != null) {
            stmt.bindString(6, supplierId);
        }
 
        String wmsDesc = entity.getWmsDesc();
        if (wmsDesc != null) {
            stmt.bindString(7, wmsDesc);
        }
 
        String customerId = entity.getCustomerId();
        if (customerId != null) {
            stmt.bindString(8, customerId);
        }
 
        String uName = entity.getUName();
        if (uName != null) {
            stmt.bindString(9, uName);
        }
 
        String wmsState = entity.getWmsState();
        if (wmsState != null) {
            stmt.bindString(10, wmsState);
        }
        // Both times are primitive longs written every time, so a row never has NULL here.
        stmt.bindLong(11, entity.getCreateTime());
        stmt.bindLong(12, entity.getUpdateTime());
 
        String storeId = entity.getStoreId();
        if (storeId != null) {
            stmt.bindString(13, storeId);
        }
    }

    /**
     * Copy of the DatabaseStatement version for an Android SQLiteStatement. A column change must
     * be applied to both.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, WmsInfo entity) {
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
 
        String wmsBatch = entity.getWmsBatch();
        if (wmsBatch != null) {
            stmt.bindString(5, wmsBatch);
        }
 
        String supplierId = entity.getSupplierId();
        if (supplierId != null) {
            stmt.bindString(6, supplierId);
        }
 
        String wmsDesc = entity.getWmsDesc();
        if (wmsDesc != null) {
            stmt.bindString(7, wmsDesc);
        }
 
        String customerId = entity.getCustomerId();
        if (customerId != null) {
            stmt.bindString(8, customerId);
        }
 
        String uName = entity.getUName();
        if (uName != null) {
            stmt.bindString(9, uName);
        }
 
        String wmsState = entity.getWmsState();
        if (wmsState != null) {
            stmt.bindString(10, wmsState);
        }
        stmt.bindLong(11, entity.getCreateTime());
        stmt.bindLong(12, entity.getUpdateTime());
 
        String storeId = entity.getStoreId();
        if (storeId != null) {
            stmt.bindString(13, storeId);
        }
    }

    /**
     * Reads _id from the first column of the entity's block in the cursor.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /**
     * Takes column offset+k for ordinal k. The three primitive columns at offset+3, +10 and +11
     * are read directly since NOT NULL guarantees a value; every other column goes through isNull.
     */
    @Override
    public WmsInfo readEntity(Cursor cursor, int offset) {
        // Eight String arguments mean a misordered argument still compiles but fills the wrong
        // field, so this order must match the entity's constructor.
        WmsInfo entity = new WmsInfo( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // uuid
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // wmsNo
            cursor.getInt(offset + 3), // wmsType
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // wmsBatch
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // supplierId
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // wmsDesc
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // customerId
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // uName
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // wmsState
            cursor.getLong(offset + 10), // createTime
            cursor.getLong(offset + 11), // updateTime
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12) // storeId
        );
        return entity;
    }
     
    /**
     * Resets all thirteen fields of an existing entity from the row, using the same offsets as the
     * constructor-based readEntity.
     */
    @Override
    public void readEntity(Cursor cursor, WmsInfo entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUuid(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setWmsNo(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setWmsType(cursor.getInt(offset + 3));
        entity.setWmsBatch(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setSupplierId(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setWmsDesc(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setCustomerId(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setUName(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setWmsState(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setCreateTime(cursor.getLong(offset + 10));
        entity.setUpdateTime(cursor.getLong(offset + 11));
        entity.setStoreId(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
     }
    
    /**
     * rowId is what SQLite assigned on insert. Setting it as the id lets later updates and deletes
     * find the row.
     */
    @Override
    protected final Long updateKeyAfterInsert(WmsInfo entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }
    
    /**
     * Returns null both for a null entity and for one whose id is unset.
     */
    @Override
    public Long getKey(WmsInfo entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * A non-null id is taken to mean the entity already has a row.
     */
    @Override
    public boolean hasKey(WmsInfo entity) {
        return entity.getId() != null;
    }

    /**
     * True permits the base class to change entities, for example setting the id after an insert.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
