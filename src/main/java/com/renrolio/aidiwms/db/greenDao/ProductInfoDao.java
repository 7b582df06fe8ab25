/*
 * Maps ProductInfo objects to rows of the PRODUCT_INFO SQLite table and back for the greenDAO base
 * class. Each Properties entry's ordinal is three things at once: the column's position in
 * createTable, the cursor offset used by readKey and readEntity, and one less than the parameter
 * index used by bindValues. Those places must change together. Nullable wrapper fields are stored
 * as SQL NULL when unset, while the int and long fields map to NOT NULL columns and are always
 * written. After an insert with no id, the row id SQLite chose is copied back into the entity.
 */
package com.renrolio.aidiwms.db.greenDao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.renrolio.aidiwms.db.greenDao.entity.ProductInfo;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "PRODUCT_INFO".
*/
public class ProductInfoDao extends AbstractDao<ProductInfo, Long> {

    /**
     * The same name is written inline in the SQL of createTable and dropTable, so a rename has to
     * touch all three.
     */
    public static final String TABLENAME = "PRODUCT_INFO";

    /**
     * Properties of entity ProductInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Arguments are ordinal, Java type, property name, primary-key flag and column name.
         * Ordinal 0 with column "_id" makes this the INTEGER PRIMARY KEY that readKey reads first.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Uuid = new Property(1, String.class, "uuid", false, "UUID");
        public final static Property BarCode = new Property(2, String.class, "barCode", false, "BAR_CODE");
        public final static Property ProName = new Property(3, String.class, "proName", false, "PRO_NAME");
        /**
         * The Double wrapper lets this price be null, which is stored as NULL in the REAL column.
         * UnitPrice below works the same way.
         */
        public final static Property PruPrice = new Property(4, Double.class, "pruPrice", false, "PRU_PRICE");
        public final static Property UnitPrice = new Property(5, Double.class, "unitPrice", false, "UNIT_PRICE");
        public final static Property ProSpec = new Property(6, String.class, "proSpec", false, "PRO_SPEC");
        /**
         * Primitive int rather than Integer matches the NOT NULL column. This and the next two
         * properties can therefore never be null and are bound without a check.
         */
        public final static Property IsWeigh = new Property(7, int.class, "isWeigh", false, "IS_WEIGH");
        public final static Property ProTotal = new Property(8, int.class, "proTotal", false, "PRO_TOTAL");
        public final static Property AddTime = new Property(9, long.class, "addTime", false, "ADD_TIME");
        public final static Property ProDesc = new Property(10, String.class, "proDesc", false, "PRO_DESC");
        public final static Property ShelveNo = new Property(11, String.class, "shelveNo", false, "SHELVE_NO");
    }


    public ProductInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // The trailing space matters. With true the SQL begins CREATE TABLE IF NOT EXISTS
        // "PRODUCT_INFO" (, and with false it begins CREATE TABLE "PRODUCT_INFO" (.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Column order here must match the Properties ordinals. AUTOINCREMENT on _id makes SQLite
        // hand out increasing row ids that are not reused after deletion.
        db.execSQL("CREATE TABLE " + constraint + "\"PRODUCT_INFO\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"UUID\" TEXT," + // 1: uuid
                "\"BAR_CODE\" TEXT," + // 2: barCode
                "\"PRO_NAME\" TEXT," + // 3: proName
                "\"PRU_PRICE\" REAL," + // 4: pruPrice
                "\"UNIT_PRICE\" REAL," + // 5: unitPrice
                "\"PRO_SPEC\" TEXT," + // 6: proSpec
                "\"IS_WEIGH\" INTEGER NOT NULL ," + // 7: isWeigh
                "\"PRO_TOTAL\" INTEGER NOT NULL ," + // 8: proTotal
                "\"ADD_TIME\" INTEGER NOT NULL ," + // 9: addTime
                "\"PRO_DESC\" TEXT," + // 10: proDesc
                "\"SHELVE_NO\" TEXT);"); // 11: shelveNo
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"PRODUCT_INFO\"";
        db.execSQL(sql);
    }

    /**
     * Fills an insert or update statement from the entity. Parameter index n carries the property
     * with ordinal n-1; for example, isWeigh (ordinal 7) is bound at index 8.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, ProductInfo entity) {
        // Unbound parameters are NULL. Clearing first stops a value left from the previous entity
        // written with this reused statement from filling a null field of this one.
        stmt.clearBindings();
 
        // A null id leaves index 1 as NULL, so on insert SQLite assigns the next row id.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String uuid = entity.getUuid();
        if (uuid != null) {
            stmt.bindString(2, uuid);
        }
 
        String barCode = entity.getBarCode();
        if (barCode != null) {
            stmt.bindString(3, barCode);
        }
 
        String proName = entity.getProName();
        if (proName != null) {
            stmt.bindString(4, proName);
        }
 
        Double pruPrice = entity.getPruPrice();
        if (pruPrice != null) {
            stmt.bindDouble(5, pruPrice);
        }
 
        Double unitPrice = entity.getUnitPrice();
        if (unitPrice != null) {
            stmt.bindDouble(6, unitPrice);
        }
 
        String proSpec = entity.getProSpec();
        if (proSpec != null) {
            stmt.bindString(7, proSpec);
        }
        // Primitives need no null check; they are always written, which satisfies the NOT NULL
        // columns.
        stmt.bindLong(8, entity.getIsWeigh());
        stmt.bindLong(9, entity.getProTotal());
        stmt.bindLong(10, entity.getAddTime());
 
        String proDesc = entity.getProDesc();
        if (proDesc != null) {
            stmt.bindString(11, proDesc);
        }
 
        String shelveNo = entity.getShelveNo();
        if (shelveNo != null) {
            stmt.bindString(12, shelveNo);
        }
    }

    /**
     * Same binding as the DatabaseStatement overload, but for a plain Android SQLiteStatement.
     * Both must stay identical so every write path fills the same columns.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, ProductInfo entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String uuid = entity.getUuid();
        if (uuid != null) {
            stmt.bindString(2, uuid);
        }
 
        String barCode = entity.getBarCode();
        if (barCode != null) {
            stmt.bindString(3, barCode);
        }
 
        String proName = entity.getProName();
        if (proName != null) {
            stmt.bindString(4, proName);
        }
 
        Double pruPrice = entity.getPruPrice();
        if (pruPrice != null) {
            stmt.bindDouble(5, pruPrice);
        }
 
        Double unitPrice = entity.getUnitPrice();
        if (unitPrice != null) {
            stmt.bindDouble(6, unitPrice);
        }
 
        String proSpec = entity.getProSpec();
        if (proSpec != null) {
            stmt.bindString(7, proSpec);
        }
        stmt.bindLong(8, entity.getIsWeigh());
        stmt.bindLong(9, entity.getProTotal());
        stmt.bindLong(10, entity.getAddTime());
 
        String proDesc = entity.getProDesc();
        if (proDesc != null) {
            stmt.bindString(11, proDesc);
        }
 
        String shelveNo = entity.getShelveNo();
        if (shelveNo != null) {
            stmt.bindString(12, shelveNo);
        }
    }

    /**
     * The offset lets the entity's columns start later in a wider cursor; with offset 3 the key is
     * read from column 3.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /**
     * Builds a new entity from one row, reading column offset+k for the property with ordinal k.
     * Nullable columns go through isNull, so a NULL becomes null rather than 0 or 0.0.
     */
    @Override
    public ProductInfo readEntity(Cursor cursor, int offset) {
        // Several arguments share the String type, so a swap here would compile yet fill the wrong
        // fields. Columns 7 to 9 skip isNull because NOT NULL guarantees them a value.
        ProductInfo entity = new ProductInfo( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // uuid
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // barCode
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // proName
            cursor.isNull(offset + 4) ? null : cursor.getDouble(offset + 4), // pruPrice
            cursor.isNull(offset + 5) ? null : cursor.getDouble(offset + 5), // unitPrice
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // proSpec
            cursor.getInt(offset + 7), // isWeigh
            cursor.getInt(offset + 8), // proTotal
            cursor.getLong(offset + 9), // addTime
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // proDesc
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11) // shelveNo
        );
        return entity;
    }
     
    /**
     * Overwrites every field of an existing entity from the row, using the same offsets as the
     * constructor-based readEntity.
     */
    @Override
    public void readEntity(Cursor cursor, ProductInfo entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUuid(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setBarCode(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setProName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setPruPrice(cursor.isNull(offset + 4) ? null : cursor.getDouble(offset + 4));
        entity.setUnitPrice(cursor.isNull(offset + 5) ? null : cursor.getDouble(offset + 5));
        entity.setProSpec(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setIsWeigh(cursor.getInt(offset + 7));
        entity.setProTotal(cursor.getInt(offset + 8));
        entity.setAddTime(cursor.getLong(offset + 9));
        entity.setProDesc(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setShelveNo(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
     }
    
    /**
     * Copies the row id SQLite assigned into the entity and returns it as the key. An entity
     * inserted with a null id thereby ends up holding its stored id.
     */
    @Override
    protected final Long updateKeyAfterInsert(ProductInfo entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(ProductInfo entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * The base class relies on this to tell whether the entity already has a row key. It is
     * treated as present only when id is non-null.
     */
    @Override
    public boolean hasKey(ProductInfo entity) {
        return entity.getId() != null;
    }

    /**
     * Returning true lets the base class write into entities, as updateKeyAfterInsert does after
     * an insert.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
