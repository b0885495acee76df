/*
 * Maps WarnProductBean objects to rows of the WARN_PRODUCT_BEAN SQLite table for greenDAO's
 * AbstractDao. The Properties ordinals, the column order in createTable, the bind positions in
 * both bindValues methods (ordinal plus one) and the cursor offsets in readEntity all follow one
 * nine-column order, so a column that is added or moved must change in every one of these places.
 * Writes go from an entity through bindValues into a statement, and reads go from a cursor through
 * readEntity. After an insert, updateKeyAfterInsert puts the generated row id on the entity, and
 * getKey and hasKey read it back from there.
 */
package com.meldedex.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.meldedex.bean.goods.WarnProductBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "WARN_PRODUCT_BEAN".
*/
public class WarnProductBeanDao extends AbstractDao<WarnProductBean, Long> {

    public static final String TABLENAME = "WARN_PRODUCT_BEAN";

    /**
     * Properties of entity WarnProductBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The only property flagged as primary key. It maps to the _id column and is a boxed Long
         * so that an entity not yet saved can carry null.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * SID through UPDATEID are primitives backed by NOT NULL columns, so readEntity reads them
         * without null checks. WARNQTY and SALEQTY are doubles stored as REAL.
         */
        public final static Property Sid = new Property(1, int.class, "sid", false, "SID");
        public final static Property Spid = new Property(2, int.class, "spid", false, "SPID");
        public final static Property Productid = new Property(3, int.class, "productid", false, "PRODUCTID");
        public final static Property Specid = new Property(4, int.class, "specid", false, "SPECID");
        public final static Property Warnqty = new Property(5, double.class, "warnqty", false, "WARNQTY");
        public final static Property Saleqty = new Property(6, double.class, "saleqty", false, "SALEQTY");
        public final static Property Updateid = new Property(7, int.class, "updateid", false, "UPDATEID");
        /**
         * UPDATETIME is the only nullable data column. A null string is left unbound on write and
         * is read back as null.
         */
        public final static Property Updatetime = new Property(8, String.class, "updatetime", false, "UPDATETIME");
    }


    public WarnProductBeanDao(DaoConfig config) {
        super(config);
    }
    
    public WarnProductBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS
        // "WARN_PRODUCT_BEAN" (...), so a second call does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"WARN_PRODUCT_BEAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"SID\" INTEGER NOT NULL ," + // 1: sid
                "\"SPID\" INTEGER NOT NULL ," + // 2: spid
                "\"PRODUCTID\" INTEGER NOT NULL ," + // 3: productid
                "\"SPECID\" INTEGER NOT NULL ," + // 4: specid
                "\"WARNQTY\" REAL NOT NULL ," + // 5: warnqty
                "\"SALEQTY\" REAL NOT NULL ," + // 6: saleqty
                "\"UPDATEID\" INTEGER NOT NULL ," + // 7: updateid
                "\"UPDATETIME\" TEXT);"); // 8: updatetime
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists true this yields DROP TABLE IF EXISTS "WARN_PRODUCT_BEAN", which tolerates
        // a missing table.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"WARN_PRODUCT_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, WarnProductBean entity) {
        // Clearing first makes the skipped id and updatetime parameters NULL instead of keeping
        // values bound for a previous entity. With _id left NULL, SQLite assigns a new row id on
        // insert.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getSid());
        stmt.bindLong(3, entity.getSpid());
        stmt.bindLong(4, entity.getProductid());
        stmt.bindLong(5, entity.getSpecid());
        stmt.bindDouble(6, entity.getWarnqty());
        stmt.bindDouble(7, entity.getSaleqty());
        stmt.bindLong(8, entity.getUpdateid());
 
        String updatetime = entity.getUpdatetime();
        if (updatetime != null) {
            stmt.bindString(9, updatetime);
        }
    }

    /**
     * Binds the same values as the DatabaseStatement overload, but on the platform
     * SQLiteStatement. The two methods must keep the same order.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, WarnProductBean entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getSid());
        stmt.bindLong(3, entity.getSpid());
        stmt.bindLong(4, entity.getProductid());
        stmt.bindLong(5, entity.getSpecid());
        stmt.bindDouble(6, entity.getWarnqty());
        stmt.bindDouble(7, entity.getSaleqty());
        stmt.bindLong(8, entity.getUpdateid());
 
        String updatetime = entity.getUpdatetime();
        if (updatetime != null) {
            stmt.bindString(9, updatetime);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is the cursor index of this entity's first column, and the key sits at offset +
        // 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public WarnProductBean readEntity(Cursor cursor, int offset) {
        // Builds a new entity through the nine-argument constructor in column order. For example,
        // with offset 0, WARNQTY is read from index 5 and UPDATETIME from index 8.
        WarnProductBean entity = new WarnProductBean( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getInt(offset + 1), // sid
            cursor.getInt(offset + 2), // spid
            cursor.getInt(offset + 3), // productid
            cursor.getInt(offset + 4), // specid
            cursor.getDouble(offset + 5), // warnqty
            cursor.getDouble(offset + 6), // saleqty
            cursor.getInt(offset + 7), // updateid
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8) // updatetime
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, WarnProductBean entity, int offset) {
        // Overwrites every field of an existing entity in place, using the same offsets as the
        // constructor-based readEntity.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setSid(cursor.getInt(offset + 1));
        entity.setSpid(cursor.getInt(offset + 2));
        entity.setProductid(cursor.getInt(offset + 3));
        entity.setSpecid(cursor.getInt(offset + 4));
        entity.setWarnqty(cursor.getDouble(offset + 5));
        entity.setSaleqty(cursor.getDouble(offset + 6));
        entity.setUpdateid(cursor.getInt(offset + 7));
        entity.setUpdatetime(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(WarnProductBean entity, long rowId) {
        // Stores the row id that SQLite generated, so that later update or delete calls, which
        // locate the row through getKey, can find it.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(WarnProductBean entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(WarnProductBean entity) {
        // Returns false for an entity whose id is still null, such as one not yet inserted.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets greenDAO write changed entities back through update calls.
        return true;
    }
    
}
