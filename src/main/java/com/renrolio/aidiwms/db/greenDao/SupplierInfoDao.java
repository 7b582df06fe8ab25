/*
 * Persists SupplierInfo objects in the SUPPLIER_INFO table and rebuilds them from query cursors.
 * The eight Properties ordinals define column order, the offsets read in readEntity, and, after
 * adding one, the parameter indexes in bindValues. Seven fields are nullable: id plus six strings,
 * each bound only when set. createTime is a long in a NOT NULL INTEGER column and is always
 * written. An insert without an id receives SQLite's row id back through updateKeyAfterInsert.
 */
package com.renrolio.aidiwms.db.greenDao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.renrolio.aidiwms.db.greenDao.entity.SupplierInfo;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "SUPPLIER_INFO".
*/
public class SupplierInfoDao extends AbstractDao<SupplierInfo, Long> {

    public static final String TABLENAME = "SUPPLIER_INFO";

    /**
     * Properties of entity SupplierInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Primary key on column "_id". Its Long type allows null before the first insert.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Uuid = new Property(1, String.class, "uuid", false, "UUID");
        /**
         * Names such as sName and sUname map to the getters getSName and getSUname used in
         * bindValues and to setters of the same form.
         */
        public final static Property SName = new Property(2, String.class, "sName", false, "S_NAME");
        public final static Property SUname = new Property(3, String.class, "sUname", false, "S_UNAME");
        public final static Property SPhone = new Property(4, String.class, "sPhone", false, "S_PHONE");
        public final static Property SAddress = new Property(5, String.class, "sAddress", false, "S_ADDRESS");
        public final static Property SDesc = new Property(6, String.class, "sDesc", false, "S_DESC");
        /**
         * long rather than Long, so the column is NOT NULL and a value is always bound, even 0.
         */
        public final static Property CreateTime = new Property(7, long.class, "createTime", false, "CREATE_TIME");
    }


    public SupplierInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With true, a second call finds the table already there and does nothing. With false, it
        // fails.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Only _id and CREATE_TIME carry constraints. The six TEXT columns accept NULL, matching
        // the guarded binds.
        db.execSQL("CREATE TABLE " + constraint + "\"SUPPLIER_INFO\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"UUID\" TEXT," + // 1: uuid
                "\"S_NAME\" TEXT," + // 2: sName
                "\"S_UNAME\" TEXT," + // 3: sUname
                "\"S_PHONE\" TEXT," + // 4: sPhone
                "\"S_ADDRESS\" TEXT," + // 5: sAddress
                "\"S_DESC\" TEXT," + // 6: sDesc
                "\"CREATE_TIME\" INTEGER NOT NULL );"); // 7: createTime
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Passing false makes execSQL fail if the table is absent. True tolerates its absence.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SUPPLIER_INFO\"";
        db.execSQL(sql);
    }

    /**
     * Parameter indexes 1 to 8 line up with ordinals 0 to 7; for example, sAddress (ordinal 5) is
     * bound at index 6.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, SupplierInfo entity) {
        // Because null fields skip their bind, clearing first ensures those indexes are NULL
        // rather than left over from the previous entity.
        stmt.clearBindings();
 
        // Leaving id unbound when it is null lets SQLite choose the row id on insert.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String uuid = entity.getUuid();
        if (uuid != null) {
            stmt.bindString(2, uuid);
        }
 
        String sName = entity.getSName();
        if (sName != null) {
            stmt.bindString(3, sName);
        }
 
        String sUname = entity.getSUname();
        if (sUname != null) {
            stmt.bindString(4, sUname);
        }
 
        String sPhone = entity.getSPhone();
        if (sPhone != null) {
            stmt.bindString(5, sPhone);
        }
 
        String sAddress = entity.getSAddress();
        if (sAddress != null) {
            stmt.bindString(6, sAddress);
        }
 
        String sDesc = entity.getSDesc();
        if (sDesc != null) {
            stmt.bindString(7, sDesc);
        }
        // Always bound, since a primitive long has no null state.
        stmt.bindLong(8, entity.getCreateTime());
    }

    /**
     * Identical binding for an Android SQLiteStatement. Both overloads must agree on every index.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, SupplierInfo entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String uuid = entity.getUuid();
        if (uuid != null) {
            stmt.bindString(2, uuid);
        }
 
        String sName = entity.getSName();
        if (sName != null) {
            stmt.bindString(3, sName);
        }
 
        String sUname = entity.getSUname();
        if (sUname != null) {
            stmt.bindString(4, sUname);
        }
 
        String sPhone = entity.getSPhone();
        if (sPhone != null) {
            stmt.bindString(5, sPhone);
        }
 
        String sAddress = entity.getSAddress();
        if (sAddress != null) {
            stmt.bindString(6, sAddress);
        }
 
        String sDesc = entity.getSDesc();
        if (sDesc != null) {
            stmt.bindString(7, sDesc);
        }
        stmt.bindLong(8, entity.getCreateTime());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Offset points to the first column of this entity inside the cursor row, which holds _id.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /**
     * For the property with ordinal k, the value is taken from column offset+k. Seven columns are
     * isNull-checked, and createTime at offset+7 is read directly because its column is NOT NULL.
     */
    @Override
    public SupplierInfo readEntity(Cursor cursor, int offset) {
        // Several consecutive arguments are Strings, so their order must match the constructor's
        // parameter order or fields would be silently swapped.
        SupplierInfo entity = new SupplierInfo( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // uuid
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // sName
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // sUname
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // sPhone
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // sAddress
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // sDesc
            cursor.getLong(offset + 7) // createTime
        );
        return entity;
    }
     
    /**
     * Overwrites all eight fields of an existing entity from the row, at the same offsets.
     */
    @Override
    public void readEntity(Cursor cursor, SupplierInfo entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUuid(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setSName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setSUname(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setSPhone(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setSAddress(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setSDesc(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setCreateTime(cursor.getLong(offset + 7));
     }
    
    /**
     * The entity takes SQLite's assigned row id as its id, which is also returned as the key.
     */
    @Override
    protected final Long updateKeyAfterInsert(SupplierInfo entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }
    
    /**
     * Null entity gives a null key.
     */
    @Override
    public Long getKey(SupplierInfo entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * True only once id is set, such as after updateKeyAfterInsert.
     */
    @Override
    public boolean hasKey(SupplierInfo entity) {
        return entity.getId() != null;
    }

    /**
     * Lets the base class set fields on entities, including the id after insert.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
