/*
 * Maps WmsInfoList objects to rows of the WMS_INFO_LIST SQLite table and back, on top of
 * greenDAO's AbstractDao, which runs the statements and calls these hooks. Every column is handled
 * by its position: the ordinal in Properties, the column order in createTable, the bind index
 * (ordinal plus one), and the cursor index (offset plus ordinal) must all agree. Writes go through
 * bindValues, reads through readKey and the two readEntity methods, and after an insert
 * updateKeyAfterInsert copies the row id back into the entity. Nullable wrapper fields become SQL
 * NULL, while the int and long fields map to NOT NULL columns.
 */
package com.renrolio.aidiwms.db.greenDao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.renrolio.aidiwms.db.greenDao.entity.WmsInfoList;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "WMS_INFO_LIST".
*/
public class WmsInfoListDao extends AbstractDao<WmsInfoList, Long> {

    /**
     * Same name as the quoted literal in createTable and dropTable, so a rename has to change all
     * three.
     */
    public static final String TABLENAME = "WMS_INFO_LIST";

    /**
     * Properties of entity WmsInfoList.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first argument is the column's position, used again as the cursor index and, plus
         * one, as the bind index; Id is the only property flagged as primary key and maps to the
         * "_id" column.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Uuid = new Property(1, String.class, "uuid", false, "UUID");
        public final static Property WmsNo = new Property(2, String.class, "wmsNo", false, "WMS_NO");
        public final static Property WmsType = new Property(3, int.class, "wmsType", false, "WMS_TYPE");
        public final static Property BarCode = new Property(4, String.class, "barCode", false, "BAR_CODE");
        public final static Property ProName = new Property(5, String.class, "proName", false, "PRO_NAME");
        public final static Property ProTotal = new Property(6, int.class, "proTotal", false, "PRO_TOTAL");
        /**
         * Declared as Double and stored as REAL, so like proWeight and proPrice it may be null,
         * unlike the int and long properties, whose columns are NOT NULL.
         */
        public final static Property IsWeigh = new Property(7, Double.class, "isWeigh", false, "IS_WEIGH");
        public final static Property ProWeight = new Property(8, Double.class, "proWeight", false, "PRO_WEIGHT");
        public final static Property ProPrice = new Property(9, Double.class, "proPrice", false, "PRO_PRICE");
        public final static Property CreateTime = new Property(10, long.class, "createTime", false, "CREATE_TIME");
        public final static Property WmsDesc = new Property(11, String.class, "wmsDesc", false, "WMS_DESC");
        public final static Property SupplierId = new Property(12, String.class, "supplierId", false, "SUPPLIER_ID");
        public final static Property CustomerId = new Property(13, String.class, "customerId", false, "CUSTOMER_ID");
        public final static Property UName = new Property(14, String.class, "uName", false, "U_NAME");
        public final static Property WmsState = new Property(15, String.class, "wmsState", false, "WMS_STATE");
        public final static Property UpdateTime = new Property(16, long.class, "updateTime", false, "UPDATE_TIME");
        public final static Property StoreId = new Property(17, String.class, "storeId", false, "STORE_ID");
        public final static Property ShelvesNo = new Property(18, String.class, "shelvesNo", false, "SHELVES_NO");
    }


    /**
     * Builds the DAO from its table config alone, without a DaoSession.
     */
    public WmsInfoListDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Also hands the DaoSession to AbstractDao so the DAO is tied to that session.
     */
    public WmsInfoListDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists false, SQLite raises an error when the table already exists; with true,
        // the statement is a no-op in that case.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Columns must stay in Properties ordinal order, since bind and cursor positions count
        // along it: CREATE_TIME is column 10 here, bound at index 11 and read at offset + 10.
        db.execSQL("CREATE TABLE " + constraint + "\"WMS_INFO_LIST\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"UUID\" TEXT," + // 1: uuid
                "\"WMS_NO\" TEXT," + // 2: wmsNo
                "\"WMS_TYPE\" INTEGER NOT NULL ," + // 3: wmsType
                "\"BAR_CODE\" TEXT," + // 4: barCode
                "\"PRO_NAME\" TEXT," + // 5: proName
                "\"PRO_TOTAL\" INTEGER NOT NULL ," + // 6: proTotal
                "\"IS_WEIGH\" REAL," + // 7: isWeigh
                "\"PRO_WEIGHT\" REAL," + // 8: proWeight
                "\"PRO_PRICE\" REAL," + // 9: proPrice
                "\"CREATE_TIME\" INTEGER NOT NULL ," + // 10: createTime
                "\"WMS_DESC\" TEXT," + // 11: wmsDesc
                "\"SUPPLIER_ID\" TEXT," + // 12: supplierId
                "\"CUSTOMER_ID\" TEXT," + // 13: customerId
                "\"U_NAME\" TEXT," + // 14: uName
                "\"WMS_STATE\" TEXT," + // 15: wmsState
                "\"UPDATE_TIME\" INTEGER NOT NULL ," + // 16: updateTime
                "\"STORE_ID\" TEXT," + // 17: storeId
                "\"SHELVES_NO\" TEXT);"); // 18: shelvesNo
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, SQLite raises an error when the table is absent.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"WMS_INFO_LIST\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, WmsInfoList entity) {
        // Statements are reused between entities, so clearing first makes every field skipped
        // below as null go in as NULL instead of keeping the previous entity's value.
        stmt.clearBindings();
 
        // A null id leaves the key unbound, so SQLite assigns the next AUTOINCREMENT value, which
        // updateKeyAfterInsert then stores on the entity.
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
        // Primitive fields cannot be null and fill NOT NULL columns, so they are bound without a
        // check.
        stmt.bindLong(4, entity.getWmsType());
 
        String barCode = entity.getBarCode();
        if (barCode != null) {
            stmt.bindString(5, barCode);
        }
 
        String proName = entity.getProName();
        if (proName != null) {
            stmt.bindString(6, proName);
        }
        stmt.bindLong(7, entity.getProTotal());
 
        Double isWeigh = entity.getIsWeigh();
        if (isWeigh != null) {
            stmt.bindDouble(8, isWeigh);
        }
 
        Double proWeight = entity.getProWeight();
        if (proWeight != null) {
            stmt.bindDouble(9, proWeight);
        }
 
        Double proPrice = entity.getProPrice();
        if (proPrice != null) {
            stmt.bindDouble(10, proPrice);
        }
        stmt.bindLong(11, entity.getCreateTime());
 
        String wmsDesc = entity.getWmsDesc();
        if (wmsDesc != null) {
            stmt.bindString(12, wmsDesc);
        }
 
        String supplierId = entity.getSupplierId();
        if (supplierId != null) {
            stmt.bindString(13, supplierId);
        }
 
        String customerId = entity.getCustomerId();
        if (customerId != null) {
            stmt.bindString(14, customerId);
        }
 
        String uName = entity.getUName();
        if (uName != null) {
            stmt.bindString(15, uName);
        }
 
        String wmsState = entity.getWmsState();
        if (wmsState != null) {
            stmt.bindString(16, wmsState);
        }
        stmt.bindLong(17, entity.getUpdateTime());
 
        String storeId = entity.getStoreId();
        if (storeId != null) {
            stmt.bindString(18, storeId);
        }
 
        String shelvesNo = entity.getShelvesNo();
        if (shelvesNo != null) {
            // Index 19 is the last column, ordinal 18 plus one; a new column would follow here at
            // 20.
            stmt.bindString(19, shelvesNo);
        }
    }

    /**
     * Same binding as the DatabaseStatement overload but on Android's SQLiteStatement; both must
     * change together or the two statement paths write different rows.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, WmsInfoList entity) {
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
 
        String barCode = entity.getBarCode();
        if (barCode != null) {
            stmt.bindString(5, barCode);
        }
 
        String proName = entity.getProName();
        if (proName != null) {
            stmt.bindString(6, proName);
        }
        stmt.bindLong(7, entity.getProTotal());
 
        Double isWeigh = entity.getIsWeigh();
        if (isWeigh != null) {
            stmt.bindDouble(8, isWeigh);
        }
 
        Double proWeight = entity.getProWeight();
        if (proWeight != null) {
            stmt.bindDouble(9, proWeight);
        }
 
        Double proPrice = entity.getProPrice();
        if (proPrice != null) {
            stmt.bindDouble(10, proPrice);
        }
        stmt.bindLong(11, entity.getCreateTime());
 
        String wmsDesc = entity.getWmsDesc();
        if (wmsDesc != null) {
            stmt.bindString(12, wmsDesc);
        }
 
        String supplierId = entity.getSupplierId();
        if (supplierId != null) {
            stmt.bindString(13, supplierId);
        }
 
        String customerId = entity.getCustomerId();
        if (customerId != null) {
            stmt.bindString(14, customerId);
        }
 
        String uName = entity.getUName();
        if (uName != null) {
            stmt.bindString(15, uName);
        }
 
        String wmsState = entity.getWmsState();
        if (wmsState != null) {
            stmt.bindString(16, wmsState);
        }
        stmt.bindLong(17, entity.getUpdateTime());
 
        String storeId = entity.getStoreId();
        if (storeId != null) {
            stmt.bindString(18, storeId);
        }
 
        String shelvesNo = entity.getShelvesNo();
        if (shelvesNo != null) {
            stmt.bindString(19, shelvesNo);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the key column at the given offset, giving null when the row has no id.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override    
    public WmsInfoList readEntity(Cursor cursor, int offset) {
        // Arguments follow the WmsInfoList constructor's parameter order, and offset shifts every
        // index so the entity's columns may start later in a wider row; with offset 0, PRO_NAME is
        // read from index 5.
        WmsInfoList entity = new WmsInfoList(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // uuid
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // wmsNo
            cursor.getInt(offset + 3), // wmsType
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // barCode
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // proName
            cursor.getInt(offset + 6), // proTotal
            cursor.isNull(offset + 7) ? null : cursor.getDouble(offset + 7), // isWeigh
            cursor.isNull(offset + 8) ? null : cursor.getDouble(offset + 8), // proWeight
            cursor.isNull(offset + 9) ? null : cursor.getDouble(offset + 9), // proPrice
            cursor.getLong(offset + 10), // createTime
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // wmsDesc
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // supplierId
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // customerId
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // uName
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // wmsState
            cursor.getLong(offset + 16), // updateTime
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // storeId
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18) // shelvesNo
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, WmsInfoList entity, int offset) {
        // Overwrites every field of an existing object from the row, nulls included, instead of
        // allocating a new one.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUuid(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setWmsNo(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setWmsType(cursor.getInt(offset + 3));
        entity.setBarCode(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setProName(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setProTotal(cursor.getInt(offset + 6));
        entity.setIsWeigh(cursor.isNull(offset + 7) ? null : cursor.getDouble(offset + 7));
        entity.setProWeight(cursor.isNull(offset + 8) ? null : cursor.getDouble(offset + 8));
        entity.setProPrice(cursor.isNull(offset + 9) ? null : cursor.getDouble(offset + 9));
        entity.setCreateTime(cursor.getLong(offset + 10));
        entity.setWmsDesc(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setSupplierId(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setCustomerId(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setUName(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setWmsState(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setUpdateTime(cursor.getLong(offset + 16));
        entity.setStoreId(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setShelvesNo(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(WmsInfoList entity, long rowId) {
        // Stores the database row id in the entity and returns it as the key.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(WmsInfoList entity) {
        // Null-safe: a null entity gives a null key rather than an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(WmsInfoList entity) {
        // Unlike getKey, this dereferences the entity, so it needs a non-null argument; an unsaved
        // entity with no id gives false.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // Reports to AbstractDao that WmsInfoList objects can be changed in place, as
        // updateKeyAfterInsert and the three-argument readEntity both do.
        return true;
    }
    

}
