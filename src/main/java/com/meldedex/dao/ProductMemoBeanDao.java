/*
 * Maps ProductMemoBean objects to rows of the PRODUCT_MEMO_BEAN table through greenDAO, keyed by a
 * nullable Long id that SQLite fills on insert. Seven columns share one order across Properties,
 * createTable, both bindValues overloads and both readEntity methods: ordinal n is bound at index
 * n+1 and read at offset+n. Only updatetime and the id may be NULL, and every other field is a NOT
 * NULL int.
 */
package com.meldedex.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.meldedex.bean.goods.ProductMemoBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "PRODUCT_MEMO_BEAN".
*/
public class ProductMemoBeanDao extends AbstractDao<ProductMemoBean, Long> {

    /**
     * Kept equal to the literal table name in createTable and dropTable, which do not read this
     * constant.
     */
    public static final String TABLENAME = "PRODUCT_MEMO_BEAN";

    /**
     * Properties of entity ProductMemoBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Id is the sole primary key and maps to "_id". The remaining six properties keep ordinals
         * 1 to 6, which fix their bind and read positions.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Spid = new Property(1, int.class, "spid", false, "SPID");
        public final static Property Productid = new Property(2, int.class, "productid", false, "PRODUCTID");
        public final static Property Memoid = new Property(3, int.class, "memoid", false, "MEMOID");
        public final static Property Status = new Property(4, int.class, "status", false, "STATUS");
        public final static Property Updatetime = new Property(5, String.class, "updatetime", false, "UPDATETIME");
        public final static Property Appupdateflag = new Property(6, int.class, "appupdateflag", false, "APPUPDATEFLAG");
    }


    public ProductMemoBeanDao(DaoConfig config) {
        super(config);
    }
    
    public ProductMemoBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // Adding IF NOT EXISTS makes creation a no-op when the table is already present.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"PRODUCT_MEMO_BEAN\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"SPID\" INTEGER NOT NULL ," + // 1: spid
                "\"PRODUCTID\" INTEGER NOT NULL ," + // 2: productid
                "\"MEMOID\" INTEGER NOT NULL ," + // 3: memoid
                "\"STATUS\" INTEGER NOT NULL ," + // 4: status
                "\"UPDATETIME\" TEXT," + // 5: updatetime
                "\"APPUPDATEFLAG\" INTEGER NOT NULL );"); // 6: appupdateflag
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Without IF EXISTS, dropping a table that is absent makes SQLite report an error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"PRODUCT_MEMO_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ProductMemoBean entity) {
        // Resets all parameters, so optional values left unbound below become NULL instead of
        // keeping a previous row's data.
        stmt.clearBindings();
 
        // A null id leaves parameter 1 as NULL, which lets SQLite assign the next AUTOINCREMENT
        // key.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getSpid());
        stmt.bindLong(3, entity.getProductid());
        stmt.bindLong(4, entity.getMemoid());
        stmt.bindLong(5, entity.getStatus());
 
        // A null updatetime is skipped and stored as NULL. This is the only optional non-key
        // column.
        String updatetime = entity.getUpdatetime();
        if (updatetime != null) {
            stmt.bindString(6, updatetime);
        }
        // Index 7 is the last parameter, matching ordinal 6. The overload below repeats this exact
        // mapping for Android's SQLiteStatement.
        stmt.bindLong(7, entity.getAppupdateflag());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, ProductMemoBean entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getSpid());
        stmt.bindLong(3, entity.getProductid());
        stmt.bindLong(4, entity.getMemoid());
        stmt.bindLong(5, entity.getStatus());
 
        String updatetime = entity.getUpdatetime();
        if (updatetime != null) {
            stmt.bindString(6, updatetime);
        }
        stmt.bindLong(7, entity.getAppupdateflag());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // A NULL key at the offset yields null, not 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public ProductMemoBean readEntity(Cursor cursor, int offset) {
        // Arguments follow the bean constructor's order, and only id and updatetime are checked
        // with isNull.
        ProductMemoBean entity = new ProductMemoBean(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getInt(offset + 1), // spid
            cursor.getInt(offset + 2), // productid
            cursor.getInt(offset + 3), // memoid
            cursor.getInt(offset + 4), // status
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // updatetime
            cursor.getInt(offset + 6) // appupdateflag
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, ProductMemoBean entity, int offset) {
        // Refills an existing instance from the row at the same offsets as the constructor call
        // above, keeping the object's identity.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setSpid(cursor.getInt(offset + 1));
        entity.setProductid(cursor.getInt(offset + 2));
        entity.setMemoid(cursor.getInt(offset + 3));
        entity.setStatus(cursor.getInt(offset + 4));
        entity.setUpdatetime(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setAppupdateflag(cursor.getInt(offset + 6));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(ProductMemoBean entity, long rowId) {
        // Stores the generated row id on the entity and returns it as the key. For example, the
        // first insert into an empty table sets the id to 1.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(ProductMemoBean entity) {
        // A null entity or an entity that has not been inserted gives a null key.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(ProductMemoBean entity) {
        // Requires a non-null entity, because getId is called without a check.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // Allows the base class to update and refresh existing rows through this DAO.
        return true;
    }
    
}
