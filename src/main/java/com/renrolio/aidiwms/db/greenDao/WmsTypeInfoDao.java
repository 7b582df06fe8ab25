/*
 * Maps WmsTypeInfo objects to rows of the WMS_TYPE_INFO SQLite table for greenDAO: it creates and
 * drops the table, binds an entity's fields into insert and update statements, and builds or
 * refills entities from query cursors. Column position holds the pieces together: Properties
 * ordinal n is cursor column offset+n and statement parameter n+1, and the CREATE TABLE column
 * order matches both. Booleans are stored as INTEGER 0 or 1. The id key is left unbound when null,
 * assigned by SQLite on insert and copied back through updateKeyAfterInsert.
 */
package com.renrolio.aidiwms.db.greenDao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.renrolio.aidiwms.db.greenDao.entity.WmsTypeInfo;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class WmsTypeInfoDao extends AbstractDao<WmsTypeInfo, Long> {

    /**
     * The SQL in createTable and dropTable spells this name literally, so renaming the table means
     * changing all three.
     */
    public static final String TABLENAME = "WMS_TYPE_INFO";

    /**
     * Properties of entity WmsTypeInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first argument of each Property is its column ordinal and must match the cursor
         * offsets in readEntity and the bind index minus one; true marks Id as the primary key,
         * and the last argument is the SQL column name.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Uuid = new Property(1, String.class, "uuid", false, "UUID");
        public final static Property WmsName = new Property(2, String.class, "wmsName", false, "WMS_NAME");
        public final static Property WmsType = new Property(3, int.class, "wmsType", false, "WMS_TYPE");
        public final static Property ShowDestop = new Property(4, boolean.class, "showDestop", false, "SHOW_DESTOP");
        public final static Property IcoPath = new Property(5, String.class, "icoPath", false, "ICO_PATH");
        public final static Property AlowScanRepeat = new Property(6, boolean.class, "alowScanRepeat", false, "ALOW_SCAN_REPEAT");
        public final static Property CheckProduct = new Property(7, boolean.class, "checkProduct", false, "CHECK_PRODUCT");
        public final static Property ChangeStock = new Property(8, boolean.class, "changeStock", false, "CHANGE_STOCK");
        public final static Property AlowWmsTypeRepeat = new Property(9, boolean.class, "alowWmsTypeRepeat", false, "ALOW_WMS_TYPE_REPEAT");
        public final static Property AutoPrintTicket = new Property(10, boolean.class, "autoPrintTicket", false, "AUTO_PRINT_TICKET");
        public final static Property ScanToShelve = new Property(11, boolean.class, "scanToShelve", false, "SCAN_TO_SHELVE");
    }


    public WmsTypeInfoDao(DaoConfig config) {
        super(config);
    }
    
    public WmsTypeInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement reads CREATE TABLE IF NOT EXISTS, so it does nothing
        // on an existing table instead of failing. Boxed and String fields get nullable columns,
        // int and boolean fields get NOT NULL, and AUTOINCREMENT stops SQLite from reusing the _id
        // of a deleted row.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"WMS_TYPE_INFO\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"UUID\" TEXT," + // 1: uuid
                "\"WMS_NAME\" TEXT," + // 2: wmsName
                "\"WMS_TYPE\" INTEGER NOT NULL ," + // 3: wmsType
                "\"SHOW_DESTOP\" INTEGER NOT NULL ," + // 4: showDestop
                "\"ICO_PATH\" TEXT," + // 5: icoPath
                "\"ALOW_SCAN_REPEAT\" INTEGER NOT NULL ," + // 6: alowScanRepeat
                "\"CHECK_PRODUCT\" INTEGER NOT NULL ," + // 7: checkProduct
                "\"CHANGE_STOCK\" INTEGER NOT NULL ," + // 8: changeStock
                "\"ALOW_WMS_TYPE_REPEAT\" INTEGER NOT NULL ," + // 9: alowWmsTypeRepeat
                "\"AUTO_PRINT_TICKET\" INTEGER NOT NULL ," + // 10: autoPrintTicket
                "\"SCAN_TO_SHELVE\" INTEGER NOT NULL );"); // 11: scanToShelve
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"WMS_TYPE_INFO\"";
        db.execSQL(sql);
    }

    /**
     * The SQLiteStatement overload below repeats this mapping, so adding a column means changing
     * both in step.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, WmsTypeInfo entity) {
        // The statement is reused, and null fields are skipped rather than bound, so without
        // clearing they would keep the previous entity's values instead of becoming SQL NULL.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id leaves parameter 1 unbound, so an insert lets SQLite choose the key. For
        // example, an entity with id null gets the new rowid, which updateKeyAfterInsert then
        // writes back.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String uuid = entity.getUuid();
        if (uuid != null) {
            stmt.bindString(2, uuid);
        }
 
        String wmsName = entity.getWmsName();
        if (wmsName != null) {
            stmt.bindString(3, wmsName);
        }
        stmt.bindLong(4, entity.getWmsType());
        // true binds 1L and false binds 0L, which readEntity turns back into booleans.
        stmt.bindLong(5, entity.getShowDestop() ? 1L: 0L);
 
        String icoPath = entity.getIcoPath();
        if (icoPath != null) {
            stmt.bindString(6, icoPath);
        }
        stmt.bindLong(7, entity.getAlowScanRepeat() ? 1L: 0L);
        stmt.bindLong(8, entity.getCheckProduct() ? 1L: 0L);
        stmt.bindLong(9, entity.getChangeStock() ? 1L: 0L);
        stmt.bindLong(10, entity.getAlowWmsTypeRepeat() ? 1L: 0L);
        stmt.bindLong(11, entity.getAutoPrintTicket() ? 1L: 0L);
        stmt.bindLong(12, entity.getScanToShelve() ? 1L: 0L);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, WmsTypeInfo entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String uuid = entity.getUuid();
        if (uuid != null) {
            stmt.bindString(2, uuid);
        }
 
        String wmsName = entity.getWmsName();
        if (wmsName != null) {
            stmt.bindString(3, wmsName);
        }
        stmt.bindLong(4, entity.getWmsType());
        stmt.bindLong(5, entity.getShowDestop() ? 1L: 0L);
 
        String icoPath = entity.getIcoPath();
        if (icoPath != null) {
            stmt.bindString(6, icoPath);
        }
        stmt.bindLong(7, entity.getAlowScanRepeat() ? 1L: 0L);
        stmt.bindLong(8, entity.getCheckProduct() ? 1L: 0L);
        stmt.bindLong(9, entity.getChangeStock() ? 1L: 0L);
        stmt.bindLong(10, entity.getAlowWmsTypeRepeat() ? 1L: 0L);
        stmt.bindLong(11, entity.getAutoPrintTicket() ? 1L: 0L);
        stmt.bindLong(12, entity.getScanToShelve() ? 1L: 0L);
    }

    /**
     * offset lets this read a cursor whose row holds other columns before this entity's, as in a
     * join.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public WmsTypeInfo readEntity(Cursor cursor, int offset) {
        // Nullable columns are tested with isNull first so that a NULL becomes null rather than a
        // default value, while NOT NULL columns are read directly. Any nonzero short reads as
        // true, so stored 1 gives true and 0 gives false.
        WmsTypeInfo entity = new WmsTypeInfo( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // uuid
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // wmsName
            cursor.getInt(offset + 3), // wmsType
            cursor.getShort(offset + 4) != 0, // showDestop
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // icoPath
            cursor.getShort(offset + 6) != 0, // alowScanRepeat
            cursor.getShort(offset + 7) != 0, // checkProduct
            cursor.getShort(offset + 8) != 0, // changeStock
            cursor.getShort(offset + 9) != 0, // alowWmsTypeRepeat
            cursor.getShort(offset + 10) != 0, // autoPrintTicket
            cursor.getShort(offset + 11) != 0 // scanToShelve
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, WmsTypeInfo entity, int offset) {
        // Refills an existing object in place using the same offsets as the method above; the two
        // must list identical columns.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUuid(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setWmsName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setWmsType(cursor.getInt(offset + 3));
        entity.setShowDestop(cursor.getShort(offset + 4) != 0);
        entity.setIcoPath(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setAlowScanRepeat(cursor.getShort(offset + 6) != 0);
        entity.setCheckProduct(cursor.getShort(offset + 7) != 0);
        entity.setChangeStock(cursor.getShort(offset + 8) != 0);
        entity.setAlowWmsTypeRepeat(cursor.getShort(offset + 9) != 0);
        entity.setAutoPrintTicket(cursor.getShort(offset + 10) != 0);
        entity.setScanToShelve(cursor.getShort(offset + 11) != 0);
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(WmsTypeInfo entity, long rowId) {
        // After insert, an entity whose id was null holds the rowid SQLite assigned.
        entity.setId(rowId);
        return rowId;
    }
    
    /**
     * Null comes back both for a null entity and for one that has not been stored.
     */
    @Override
    public Long getKey(WmsTypeInfo entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * The entity must not be null; true means it already has a key.
     */
    @Override
    public boolean hasKey(WmsTypeInfo entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
