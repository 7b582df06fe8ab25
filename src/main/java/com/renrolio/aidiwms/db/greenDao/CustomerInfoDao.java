/*
 * Maps CustomerInfo objects to rows of the CUSTOMER_INFO table for greenDAO. Each Property ordinal
 * equals its column position in createTable. Statement bind indexes are that ordinal plus one, and
 * cursor reads use offset plus the ordinal. Both bindValues overloads and both readEntity methods
 * must follow the same order, or values land in the wrong columns.
 */
package com.renrolio.aidiwms.db.greenDao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.renrolio.aidiwms.db.greenDao.entity.CustomerInfo;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "CUSTOMER_INFO".
*/
public class CustomerInfoDao extends AbstractDao<CustomerInfo, Long> {

    /**
     * greenDAO uses this name as the table name, and the SQL strings below repeat it literally.
     */
    public static final String TABLENAME = "CUSTOMER_INFO";

    /**
     * Properties of entity CustomerInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first argument is the column ordinal. The fourth argument marks the primary key,
         * whose column name is _id rather than ID.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Uuid = new Property(1, String.class, "uuid", false, "UUID");
        public final static Property CName = new Property(2, String.class, "cName", false, "C_NAME");
        public final static Property CPhone = new Property(3, String.class, "cPhone", false, "C_PHONE");
        public final static Property CAddress = new Property(4, String.class, "cAddress", false, "C_ADDRESS");
        public final static Property CDesc = new Property(5, String.class, "cDesc", false, "C_DESC");
        /**
         * createTime is a primitive long, so its column is NOT NULL and it is always bound and
         * read without a null check.
         */
        public final static Property CreateTime = new Property(6, long.class, "createTime", false, "CREATE_TIME");
    }


    public CustomerInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists false, creating the table fails if it already exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"CUSTOMER_INFO\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"UUID\" TEXT," + // 1: uuid
                "\"C_NAME\" TEXT," + // 2: cName
                "\"C_PHONE\" TEXT," + // 3: cPhone
                "\"C_ADDRESS\" TEXT," + // 4: cAddress
                "\"C_DESC\" TEXT," + // 5: cDesc
                "\"CREATE_TIME\" INTEGER NOT NULL );"); // 6: createTime
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CUSTOMER_INFO\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, CustomerInfo entity) {
        // Clearing the bindings stops a reused statement from keeping the previous entity's
        // values. Any slot left unbound below is NULL in SQLite.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // A null id leaves _id unbound, so on insert SQLite assigns the next AUTOINCREMENT
            // value.
            stmt.bindLong(1, id);
        }
 
        String uuid = entity.getUuid();
        if (uuid != null) {
            stmt.bindString(2, uuid);
        }
 
        String cName = entity.getCName();
        if (cName != null) {
            stmt.bindString(3, cName);
        }
 
        String cPhone = entity.getCPhone();
        if (cPhone != null) {
            stmt.bindString(4, cPhone);
        }
 
        String cAddress = entity.getCAddress();
        if (cAddress != null) {
            stmt.bindString(5, cAddress);
        }
 
        String cDesc = entity.getCDesc();
        if (cDesc != null) {
            stmt.bindString(6, cDesc);
        }
        // Bound without a null check because the field is a primitive.
        stmt.bindLong(7, entity.getCreateTime());
    }

    /**
     * This is the same binding for Android's own statement type, so any column change must be made
     * here as well.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, CustomerInfo entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String uuid = entity.getUuid();
        if (uuid != null) {
            stmt.bindString(2, uuid);
        }
 
        String cName = entity.getCName();
        if (cName != null) {
            stmt.bindString(3, cName);
        }
 
        String cPhone = entity.getCPhone();
        if (cPhone != null) {
            stmt.bindString(4, cPhone);
        }
 
        String cAddress = entity.getCAddress();
        if (cAddress != null) {
            stmt.bindString(5, cAddress);
        }
 
        String cDesc = entity.getCDesc();
        if (cDesc != null) {
            stmt.bindString(6, cDesc);
        }
        stmt.bindLong(7, entity.getCreateTime());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor, which lets reads begin
        // partway along a row.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public CustomerInfo readEntity(Cursor cursor, int offset) {
        // The constructor arguments follow the column order. Each nullable column is checked with
        // isNull, because Cursor.getLong on a NULL value returns 0 rather than null.
        CustomerInfo entity = new CustomerInfo( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // uuid
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // cName
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // cPhone
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // cAddress
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // cDesc
            cursor.getLong(offset + 6) // createTime
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, CustomerInfo entity, int offset) {
        // Overwrites every field of an existing instance from the cursor, in the same column order
        // as the constructor path above.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUuid(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setCName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setCPhone(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setCAddress(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setCDesc(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        // No isNull check is needed because the column is NOT NULL.
        entity.setCreateTime(cursor.getLong(offset + 6));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(CustomerInfo entity, long rowId) {
        // With INTEGER PRIMARY KEY, the SQLite rowid is the _id value, so the new row's id can be
        // copied straight into the entity.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(CustomerInfo entity) {
        // A null entity yields a null key instead of throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(CustomerInfo entity) {
        // An entity without an id counts as not yet stored.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets existing rows be updated in place by key.
        return true;
    }
    
}
