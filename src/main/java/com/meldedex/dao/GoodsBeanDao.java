/*
 * Maps GoodsBean objects to and from the SQLite table GOODS_BEAN through greenDAO's AbstractDao.
 * Properties gives each field a column ordinal and name. createTable declares the columns in that
 * same order. The bindValues methods write fields into 1-based statement slots, and the readEntity
 * methods read them back from 0-based cursor positions shifted by an offset. The key is the Long
 * id in column _id: the database assigns it on insert and updateKeyAfterInsert copies it back onto
 * the entity. All five orderings must stay aligned, so adding, removing or moving a column means
 * editing Properties, createTable, both bindValues and both readEntity together.
 */
package com.meldedex.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.meldedex.bean.goods.GoodsBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "GOODS_BEAN".
*/
public class GoodsBeanDao extends AbstractDao<GoodsBean, Long> {

    /**
     * Same table name that createTable and dropTable write literally into their SQL, so renaming
     * the table means changing all three.
     */
    public static final String TABLENAME = "GOODS_BEAN";

    /**
     * Properties of entity GoodsBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Property arguments are ordinal, Java type, field name, primary-key flag and column name.
         * Id is the only property with the flag set to true, and it maps to the column "_id". The
         * ordinal is the column's position in createTable and its cursor position relative to
         * offset in readEntity.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * Properties typed with a primitive class (int, double) match NOT NULL columns in
         * createTable, while String properties match nullable TEXT columns.
         */
        public final static Property Spid = new Property(1, int.class, "spid", false, "SPID");
        public final static Property Code = new Property(2, String.class, "code", false, "CODE");
        public final static Property Tm = new Property(3, String.class, "tm", false, "TM");
        public final static Property Name = new Property(4, String.class, "name", false, "NAME");
        public final static Property Ename = new Property(5, String.class, "ename", false, "ENAME");
        public final static Property Spell = new Property(6, String.class, "spell", false, "SPELL");
        public final static Property Typeid = new Property(7, int.class, "typeid", false, "TYPEID");
        public final static Property Unitname = new Property(8, String.class, "unitname", false, "UNITNAME");
        public final static Property Price1 = new Property(9, double.class, "price1", false, "PRICE1");
        public final static Property Mprice1 = new Property(10, double.class, "mprice1", false, "MPRICE1");
        public final static Property Lowflag = new Property(11, int.class, "lowflag", false, "LOWFLAG");
        public final static Property Serviceflag = new Property(12, int.class, "serviceflag", false, "SERVICEFLAG");
        public final static Property Stopflag = new Property(13, int.class, "stopflag", false, "STOPFLAG");
        public final static Property Dscflag = new Property(14, int.class, "dscflag", false, "DSCFLAG");
        public final static Property Editnumflag = new Property(15, int.class, "editnumflag", false, "EDITNUMFLAG");
        public final static Property Suitflag = new Property(16, int.class, "suitflag", false, "SUITFLAG");
        public final static Property Zfflag = new Property(17, int.class, "zfflag", false, "ZFFLAG");
        public final static Property Curflag = new Property(18, int.class, "curflag", false, "CURFLAG");
        public final static Property Presentflag = new Property(19, int.class, "presentflag", false, "PRESENTFLAG");
        public final static Property Cost = new Property(20, double.class, "cost", false, "COST");
        public final static Property Saleducttype = new Property(21, int.class, "saleducttype", false, "SALEDUCTTYPE");
        public final static Property Saleductamt = new Property(22, double.class, "saleductamt", false, "SALEDUCTAMT");
        public final static Property Togoducttype = new Property(23, int.class, "togoducttype", false, "TOGODUCTTYPE");
        public final static Property Togoductamt = new Property(24, double.class, "togoductamt", false, "TOGODUCTAMT");
        public final static Property Operid = new Property(25, int.class, "operid", false, "OPERID");
        public final static Property Updatetime = new Property(26, String.class, "updatetime", false, "UPDATETIME");
        public final static Property Imageurl = new Property(27, String.class, "imageurl", false, "IMAGEURL");
        public final static Property Status = new Property(28, String.class, "status", false, "STATUS");
        public final static Property Appupdateflag = new Property(29, int.class, "appupdateflag", false, "APPUPDATEFLAG");
        public final static Property Sourprice = new Property(30, double.class, "sourprice", false, "SOURPRICE");
        public final static Property Printflag = new Property(31, int.class, "printflag", false, "PRINTFLAG");
        /**
         * Unlike the others, this column name is not just the field name in upper case: the
         * camel-case field saleNum becomes SALE_NUM. Queries must use the column name, so they
         * should go through this Property rather than a hand-written string.
         */
        public final static Property SaleNum = new Property(32, double.class, "saleNum", false, "SALE_NUM");
        public final static Property Servetype = new Property(33, int.class, "servetype", false, "SERVETYPE");
        public final static Property Serveamt = new Property(34, double.class, "serveamt", false, "SERVEAMT");
        public final static Property Pointflag = new Property(35, int.class, "pointflag", false, "POINTFLAG");
        public final static Property Labelflag = new Property(36, int.class, "labelflag", false, "LABELFLAG");
        /**
         * Last ordinal is 37, so the table has 38 columns and bindValues uses slots 1 to 38. This
         * property is typed String and stored as nullable TEXT, despite its name.
         */
        public final static Property Minsaleflag = new Property(37, String.class, "minsaleflag", false, "MINSALEFLAG");
    }


    /**
     * Passes the config, which carries the database and column metadata, straight to AbstractDao
     * without a session.
     */
    public GoodsBeanDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Same as the one-argument form, but also hands the session to AbstractDao.
     */
    public GoodsBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement starts "CREATE TABLE IF NOT EXISTS "GOODS_BEAN" (",
        // so repeating the call on an existing table does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // "_id INTEGER PRIMARY KEY AUTOINCREMENT" lets SQLite choose the id whenever the id
        // parameter is left unbound. Columns for primitive fields are NOT NULL because those
        // fields can never hold null, and TEXT columns stay nullable to accept null strings.
        db.execSQL("CREATE TABLE " + constraint + "\"GOODS_BEAN\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"SPID\" INTEGER NOT NULL ," + // 1: spid
                "\"CODE\" TEXT," + // 2: code
                "\"TM\" TEXT," + // 3: tm
                "\"NAME\" TEXT," + // 4: name
                "\"ENAME\" TEXT," + // 5: ename
                "\"SPELL\" TEXT," + // 6: spell
                "\"TYPEID\" INTEGER NOT NULL ," + // 7: typeid
                "\"UNITNAME\" TEXT," + // 8: unitname
                "\"PRICE1\" REAL NOT NULL ," + // 9: price1
                "\"MPRICE1\" REAL NOT NULL ," + // 10: mprice1
                "\"LOWFLAG\" INTEGER NOT NULL ," + // 11: lowflag
                "\"SERVICEFLAG\" INTEGER NOT NULL ," + // 12: serviceflag
                "\"STOPFLAG\" INTEGER NOT NULL ," + // 13: stopflag
                "\"DSCFLAG\" INTEGER NOT NULL ," + // 14: dscflag
                "\"EDITNUMFLAG\" INTEGER NOT NULL ," + // 15: editnumflag
                "\"SUITFLAG\" INTEGER NOT NULL ," + // 16: suitflag
                "\"ZFFLAG\" INTEGER NOT NULL ," + // 17: zfflag
                "\"CURFLAG\" INTEGER NOT NULL ," + // 18: curflag
                "\"PRESENTFLAG\" INTEGER NOT NULL ," + // 19: presentflag
                "\"COST\" REAL NOT NULL ," + // 20: cost
                "\"SALEDUCTTYPE\" INTEGER NOT NULL ," + // 21: saleducttype
                "\"SALEDUCTAMT\" REAL NOT NULL ," + // 22: saleductamt
                "\"TOGODUCTTYPE\" INTEGER NOT NULL ," + // 23: togoducttype
                "\"TOGODUCTAMT\" REAL NOT NULL ," + // 24: togoductamt
                "\"OPERID\" INTEGER NOT NULL ," + // 25: operid
                "\"UPDATETIME\" TEXT," + // 26: updatetime
                "\"IMAGEURL\" TEXT," + // 27: imageurl
                "\"STATUS\" TEXT," + // 28: status
                "\"APPUPDATEFLAG\" INTEGER NOT NULL ," + // 29: appupdateflag
                "\"SOURPRICE\" REAL NOT NULL ," + // 30: sourprice
                "\"PRINTFLAG\" INTEGER NOT NULL ," + // 31: printflag
                "\"SALE_NUM\" REAL NOT NULL ," + // 32: saleNum
                "\"SERVETYPE\" INTEGER NOT NULL ," + // 33: servetype
                "\"SERVEAMT\" REAL NOT NULL ," + // 34: serveamt
                "\"POINTFLAG\" INTEGER NOT NULL ," + // 35: pointflag
                "\"LABELFLAG\" INTEGER NOT NULL ," + // 36: labelflag
                "\"MINSALEFLAG\" TEXT);"); // 37: minsaleflag
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that is not there makes SQLite report an error
        // through execSQL. With true it builds "DROP TABLE IF EXISTS "GOODS_BEAN"", which has no
        // effect on a missing table.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"GOODS_BEAN\"";
        db.execSQL(sql);
    }

    /**
     * Binds one entity into a prepared insert or update statement behind greenDAO's Database
     * abstraction. Each slot number is the Property ordinal plus one, because SQL parameters are
     * 1-based: spid has ordinal 1 and uses slot 2.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, GoodsBean entity) {
        // Statements are reused between entities, and null strings below are skipped instead of
        // bound. Without clearing, a skipped slot would keep the previous entity's value. After
        // clearing, every skipped slot is written as SQL NULL.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id stays unbound, so it becomes NULL and SQLite assigns the next AUTOINCREMENT
        // value. A non-null id is written as given.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // Primitive fields are bound with no null check, since an int or double is always present.
        // This matches their NOT NULL columns.
        stmt.bindLong(2, entity.getSpid());
 
        String code = entity.getCode();
        if (code != null) {
            stmt.bindString(3, code);
        }
 
        String tm = entity.getTm();
        if (tm != null) {
            stmt.bindString(4, tm);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(5, name);
        }
 
        String ename = entity.getEname();
        if (ename != null) {
            stmt.bindString(6, ename);
        }
 
        String spell = entity.getSpell();
        if (spell != null) {
            stmt.bindString(7, spell);
        }
        // The int typeid is widened to long for bindLong. SQLite stores it as INTEGER either way.
        stmt.bindLong(8, entity.getTypeid());
 
        String unitname = entity.getUnitname();
        if (unitname != null) {
            stmt.bindString(9, unitname);
        }
        // Price and amount fields go in as doubles into REAL columns. They skip the null check for
        // the same reason as the int fields.
        stmt.bindDouble(10, entity.getPrice1());
        stmt.bindDouble(11, entity.getMprice1());
        stmt.bindLong(12, entity.getLowflag());
        stmt.bindLong(13, entity.getServiceflag());
        stmt.bindLong(14, entity.getStopflag());
        stmt.bindLong(15, entity.getDscflag());
        stmt.bindLong(16, entity.getEditnumflag());
        stmt.bindLong(17, entity.getSuitflag());
        stmt.bindLong(18, entity.getZfflag());
        stmt.bindLong(19, entity.getCurflag());
        stmt.bindLong(20, entity.getPresentflag());
        stmt.bindDouble(21, entity.getCost());
        stmt.bindLong(22, entity.getSaleducttype());
        stmt.bindDouble(23, entity.getSaleductamt());
        stmt.bindLong(24, entity.getTogoducttype());
        stmt.bindDouble(25, entity.getTogoductamt());
        stmt.bindLong(26, entity.getOperid());
 
        // Like the other String fields, a null updatetime leaves slot 27 cleared so the column
        // stores NULL. readEntity turns that NULL back into null.
        String updatetime = entity.getUpdatetime();
        if (updatetime != null) {
            stmt.bindString(27, updatetime);
        }
 
        String imageurl = entity.getImageurl();
        if (imageurl != null) {
            stmt.bindString(28, imageurl);
        }
 
        String status = entity.getStatus();
        if (status != null) {
            stmt.bindString(29, status);
        }
        stmt.bindLong(30, entity.getAppupdateflag());
        stmt.bindDouble(31, entity.getSourprice());
        stmt.bindLong(32, entity.getPrintflag());
        stmt.bindDouble(33, entity.getSaleNum());
        stmt.bindLong(34, entity.getServetype());
        stmt.bindDouble(35, entity.getServeamt());
        stmt.bindLong(36, entity.getPointflag());
        stmt.bindLong(37, entity.getLabelflag());
 
        String minsaleflag = entity.getMinsaleflag();
        if (minsaleflag != null) {
            // Slot 38 is the last parameter. It matches ordinal 37 in Properties and the final
            // column in createTable.
            stmt.bindString(38, minsaleflag);
        }
    }

    /**
     * Same binding as the Database overload, but for Android's own SQLiteStatement, which
     * AbstractDao can use directly. The slot order and null handling must stay identical to the
     * other overload, or rows written by one path would be read back wrong.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, GoodsBean entity) {
        // Cleared for the same reason as in the other overload: slots skipped for null strings
        // must not keep values from an earlier entity.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // Leaving the id unbound when it is null lets SQLite assign it, as in the other overload.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getSpid());
 
        String code = entity.getCode();
        if (code != null) {
            stmt.bindString(3, code);
        }
 
        String tm = entity.getTm();
        if (tm != null) {
            stmt.bindString(4, tm);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(5, name);
        }
 
        String ename = entity.getEname();
        if (ename != null) {
            stmt.bindString(6, ename);
        }
 
        String spell = entity.getSpell();
        if (spell != null) {
            stmt.bindString(7, spell);
        }
        stmt.bindLong(8, entity.getTypeid());
 
        String unitname = entity.getUnitname();
        if (unitname != null) {
            stmt.bindString(9, unitname);
        }
        stmt.bindDouble(10, entity.getPrice1());
        stmt.bindDouble(11, entity.getMprice1());
        stmt.bindLong(12, entity.getLowflag());
        stmt.bindLong(13, entity.getServiceflag());
        stmt.bindLong(14, entity.getStopflag());
        stmt.bindLong(15, entity.getDscflag());
        stmt.bindLong(16, entity.getEditnumflag());
        stmt.bindLong(17, entity.getSuitflag());
        stmt.bindLong(18, entity.getZfflag());
        stmt.bindLong(19, entity.getCurflag());
        stmt.bindLong(20, entity.getPresentflag());
        stmt.bindDouble(21, entity.getCost());
        stmt.bindLong(22, entity.getSaleducttype());
        stmt.bindDouble(23, entity.getSaleductamt());
        stmt.bindLong(24, entity.getTogoducttype());
        stmt.bindDouble(25, entity.getTogoductamt());
        stmt.bindLong(26, entity.getOperid());
 
        String updatetime = entity.getUpdatetime();
        if (updatetime != null) {
            stmt.bindString(27, updatetime);
        }
 
        String imageurl = entity.getImageurl();
        if (imageurl != null) {
            stmt.bindString(28, imageurl);
        }
 
        String status = entity.getStatus();
        if (status != null) {
            stmt.bindString(29, status);
        }
        stmt.bindLong(30, entity.getAppupdateflag());
        stmt.bindDouble(31, entity.getSourprice());
        stmt.bindLong(32, entity.getPrintflag());
        stmt.bindDouble(33, entity.getSaleNum());
        stmt.bindLong(34, entity.getServetype());
        stmt.bindDouble(35, entity.getServeamt());
        stmt.bindLong(36, entity.getPointflag());
        stmt.bindLong(37, entity.getLabelflag());
 
        String minsaleflag = entity.getMinsaleflag();
        if (minsaleflag != null) {
            // Last slot, kept in step with slot 38 of the Database overload.
            stmt.bindString(38, minsaleflag);
        }
    }

    /**
     * Reads only the key column from the current cursor row. offset is where this entity's columns
     * begin, so the same row can carry other columns before them.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // isNull is checked before getLong so a NULL _id becomes a null Long rather than a number.
        // With offset 0 the key comes from column 0, and with offset 4 from column 4.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public GoodsBean readEntity(Cursor cursor, int offset) {
        // Builds a new entity from the cursor, passing the 38 values in ordinal order 0 to 37. The
        // id and String columns are checked with isNull so SQL NULL becomes Java null. NOT NULL
        // numeric columns are read directly. Example: with offset 10, spid comes from column 11
        // and minsaleflag from column 47.
        GoodsBean entity = new GoodsBean(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getInt(offset + 1), // spid
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // code
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // tm
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // name
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // ename
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // spell
            cursor.getInt(offset + 7), // typeid
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // unitname
            cursor.getDouble(offset + 9), // price1
            cursor.getDouble(offset + 10), // mprice1
            cursor.getInt(offset + 11), // lowflag
            cursor.getInt(offset + 12), // serviceflag
            cursor.getInt(offset + 13), // stopflag
            cursor.getInt(offset + 14), // dscflag
            cursor.getInt(offset + 15), // editnumflag
            cursor.getInt(offset + 16), // suitflag
            cursor.getInt(offset + 17), // zfflag
            cursor.getInt(offset + 18), // curflag
            cursor.getInt(offset + 19), // presentflag
            cursor.getDouble(offset + 20), // cost
            cursor.getInt(offset + 21), // saleducttype
            cursor.getDouble(offset + 22), // saleductamt
            cursor.getInt(offset + 23), // togoducttype
            cursor.getDouble(offset + 24), // togoductamt
            cursor.getInt(offset + 25), // operid
            cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26), // updatetime
            cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27), // imageurl
            cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28), // status
            cursor.getInt(offset + 29), // appupdateflag
            cursor.getDouble(offset + 30), // sourprice
            cursor.getInt(offset + 31), // printflag
            cursor.getDouble(offset + 32), // saleNum
            cursor.getInt(offset + 33), // servetype
            cursor.getDouble(offset + 34), // serveamt
            cursor.getInt(offset + 35), // pointflag
            cursor.getInt(offset + 36), // labelflag
            cursor.isNull(offset + 37) ? null : cursor.getString(offset + 37) // minsaleflag
        );
        // The entity returned carries whatever id the row held, so it can be updated or deleted by
        // key afterwards.
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, GoodsBean entity, int offset) {
        // Overwrites every field of an existing instance instead of allocating one, using the same
        // column positions and null handling as the constructing overload. The two overloads must
        // change together.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        // Primitive setters get the raw column value, with no null check, matching the NOT NULL
        // columns in createTable.
        entity.setSpid(cursor.getInt(offset + 1));
        entity.setCode(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setTm(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setName(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setEname(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setSpell(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setTypeid(cursor.getInt(offset + 7));
        entity.setUnitname(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setPrice1(cursor.getDouble(offset + 9));
        entity.setMprice1(cursor.getDouble(offset + 10));
        entity.setLowflag(cursor.getInt(offset + 11));
        entity.setServiceflag(cursor.getInt(offset + 12));
        entity.setStopflag(cursor.getInt(offset + 13));
        entity.setDscflag(cursor.getInt(offset + 14));
        entity.setEditnumflag(cursor.getInt(offset + 15));
        entity.setSuitflag(cursor.getInt(offset + 16));
        entity.setZfflag(cursor.getInt(offset + 17));
        entity.setCurflag(cursor.getInt(offset + 18));
        entity.setPresentflag(cursor.getInt(offset + 19));
        entity.setCost(cursor.getDouble(offset + 20));
        entity.setSaleducttype(cursor.getInt(offset + 21));
        entity.setSaleductamt(cursor.getDouble(offset + 22));
        entity.setTogoducttype(cursor.getInt(offset + 23));
        entity.setTogoductamt(cursor.getDouble(offset + 24));
        entity.setOperid(cursor.getInt(offset + 25));
        entity.setUpdatetime(cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26));
        entity.setImageurl(cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27));
        entity.setStatus(cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28));
        entity.setAppupdateflag(cursor.getInt(offset + 29));
        entity.setSourprice(cursor.getDouble(offset + 30));
        entity.setPrintflag(cursor.getInt(offset + 31));
        entity.setSaleNum(cursor.getDouble(offset + 32));
        entity.setServetype(cursor.getInt(offset + 33));
        entity.setServeamt(cursor.getDouble(offset + 34));
        entity.setPointflag(cursor.getInt(offset + 35));
        entity.setLabelflag(cursor.getInt(offset + 36));
        // Last column at offset plus 37. It is nullable TEXT, so it goes through the same isNull
        // check as the other strings.
        entity.setMinsaleflag(cursor.isNull(offset + 37) ? null : cursor.getString(offset + 37));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(GoodsBean entity, long rowId) {
        // rowId is the value SQLite produced for the insert. Writing it onto the entity links the
        // object to its row for later updates, deletes and key lookups. Example: an entity
        // inserted with a null id gets rowId 12, its id becomes 12, and 12 is returned as the key.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(GoodsBean entity) {
        // Returns null for a null entity instead of dereferencing it. Otherwise it returns the id,
        // which may itself be null for an entity that was never inserted.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(GoodsBean entity) {
        // Unlike getKey, this dereferences entity directly, so callers must pass a non-null entity
        // or get a NullPointerException. A true result means the entity already carries an id.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true tells AbstractDao that GoodsBean rows may be updated in place, not only
        // inserted and deleted.
        return true;
    }
    
}
