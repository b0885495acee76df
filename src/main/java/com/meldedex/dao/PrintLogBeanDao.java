/*
 * Maps PrintLogBean objects to rows of the PRINT_LOG_BEAN SQLite table and back, as a greenDAO
 * AbstractDao keyed by a Long id. The Properties ordinals, the CREATE TABLE column order, the
 * bindValues parameter indexes and the readEntity cursor offsets all follow one fixed sequence of
 * 25 columns, so a field at ordinal n is bound at index n+1 and read at offset+n. On insert or
 * update the base class calls bindValues; on query it calls readKey and readEntity; after insert
 * it calls updateKeyAfterInsert. Adding or reordering a column means changing every one of these
 * places in the same order.
 */
package com.meldedex.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.meldedex.bean.print.PrintLogBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "PRINT_LOG_BEAN".
*/
public class PrintLogBeanDao extends AbstractDao<PrintLogBean, Long> {

    /**
     * Must match the quoted table name in createTable and dropTable, because those build their SQL
     * from literals and not from this constant.
     */
    public static final String TABLENAME = "PRINT_LOG_BEAN";

    /**
     * Properties of entity PrintLogBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property carries its ordinal, Java type, field name, primary-key flag and column
         * name. Id is the only primary key and maps to the "_id" column, while the other 24
         * properties use uppercase column names.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Sid = new Property(1, int.class, "sid", false, "SID");
        public final static Property Spid = new Property(2, int.class, "spid", false, "SPID");
        public final static Property Billno = new Property(3, String.class, "billno", false, "BILLNO");
        public final static Property Masterid = new Property(4, int.class, "masterid", false, "MASTERID");
        public final static Property Detailid = new Property(5, int.class, "detailid", false, "DETAILID");
        /**
         * Qty is the only floating-point field. It is stored as REAL, bound with bindDouble at
         * index 7 and read with getDouble at offset+6.
         */
        public final static Property Qty = new Property(6, double.class, "qty", false, "QTY");
        public final static Property Printmsg = new Property(7, String.class, "printmsg", false, "PRINTMSG");
        public final static Property Machno = new Property(8, String.class, "machno", false, "MACHNO");
        public final static Property Printerid = new Property(9, int.class, "printerid", false, "PRINTERID");
        public final static Property Createtime = new Property(10, String.class, "createtime", false, "CREATETIME");
        public final static Property Printtime = new Property(11, String.class, "printtime", false, "PRINTTIME");
        public final static Property Status = new Property(12, int.class, "status", false, "STATUS");
        public final static Property Upflag = new Property(13, int.class, "upflag", false, "UPFLAG");
        public final static Property Updatetime = new Property(14, String.class, "updatetime", false, "UPDATETIME");
        public final static Property Appupdateflag = new Property(15, int.class, "appupdateflag", false, "APPUPDATEFLAG");
        /**
         * Camel-case field names become underscore-separated columns, for example suitFlag becomes
         * SUIT_FLAG. All-lowercase names such as printmsg become PRINTMSG with no underscore, so
         * query code must use these constants and not guess the column names.
         */
        public final static Property SuitFlag = new Property(16, int.class, "suitFlag", false, "SUIT_FLAG");
        public final static Property Tableno = new Property(17, String.class, "tableno", false, "TABLENO");
        public final static Property Productname = new Property(18, String.class, "productname", false, "PRODUCTNAME");
        public final static Property Togoinfo = new Property(19, String.class, "togoinfo", false, "TOGOINFO");
        public final static Property Prodchgflag = new Property(20, int.class, "prodchgflag", false, "PRODCHGFLAG");
        public final static Property Remark = new Property(21, String.class, "remark", false, "REMARK");
        public final static Property BoitePrintFlag = new Property(22, int.class, "boitePrintFlag", false, "BOITE_PRINT_FLAG");
        public final static Property IsSuit = new Property(23, int.class, "isSuit", false, "IS_SUIT");
        public final static Property SendType = new Property(24, int.class, "sendType", false, "SEND_TYPE");
    }


    /**
     * Builds the DAO from table metadata alone, with no session attached.
     */
    public PrintLogBeanDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Also attaches the owning DaoSession, which the base class keeps for session-level
     * operations.
     */
    public PrintLogBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, calling this on a database that already has the table does
        // nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Columns backed by Java primitives are declared NOT NULL, while String columns and the
        // Long id may hold NULL. AUTOINCREMENT makes SQLite hand out a new, never-reused key when
        // the id is inserted as NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"PRINT_LOG_BEAN\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"SID\" INTEGER NOT NULL ," + // 1: sid
                "\"SPID\" INTEGER NOT NULL ," + // 2: spid
                "\"BILLNO\" TEXT," + // 3: billno
                "\"MASTERID\" INTEGER NOT NULL ," + // 4: masterid
                "\"DETAILID\" INTEGER NOT NULL ," + // 5: detailid
                "\"QTY\" REAL NOT NULL ," + // 6: qty
                "\"PRINTMSG\" TEXT," + // 7: printmsg
                "\"MACHNO\" TEXT," + // 8: machno
                "\"PRINTERID\" INTEGER NOT NULL ," + // 9: printerid
                "\"CREATETIME\" TEXT," + // 10: createtime
                "\"PRINTTIME\" TEXT," + // 11: printtime
                "\"STATUS\" INTEGER NOT NULL ," + // 12: status
                "\"UPFLAG\" INTEGER NOT NULL ," + // 13: upflag
                "\"UPDATETIME\" TEXT," + // 14: updatetime
                "\"APPUPDATEFLAG\" INTEGER NOT NULL ," + // 15: appupdateflag
                "\"SUIT_FLAG\" INTEGER NOT NULL ," + // 16: suitFlag
                "\"TABLENO\" TEXT," + // 17: tableno
                "\"PRODUCTNAME\" TEXT," + // 18: productname
                "\"TOGOINFO\" TEXT," + // 19: togoinfo
                "\"PRODCHGFLAG\" INTEGER NOT NULL ," + // 20: prodchgflag
                "\"REMARK\" TEXT," + // 21: remark
                "\"BOITE_PRINT_FLAG\" INTEGER NOT NULL ," + // 22: boitePrintFlag
                "\"IS_SUIT\" INTEGER NOT NULL ," + // 23: isSuit
                "\"SEND_TYPE\" INTEGER NOT NULL );"); // 24: sendType
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, SQLite reports an error if the table is missing, and execSQL passes
        // that error up.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"PRINT_LOG_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, PrintLogBean entity) {
        // A compiled statement keeps its earlier bindings when it is reused. Without this reset, a
        // null field would keep the previous entity's value instead of becoming NULL.
        stmt.clearBindings();
 
        // A null id leaves parameter 1 unbound, so it is NULL, and SQLite assigns the next
        // AUTOINCREMENT key on insert.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // Primitive int fields are always bound, widened to long, which matches their NOT NULL
        // columns.
        stmt.bindLong(2, entity.getSid());
        stmt.bindLong(3, entity.getSpid());
 
        // Null strings are skipped and so stay NULL after clearBindings. An empty string is bound
        // as an empty string, which is a different value.
        String billno = entity.getBillno();
        if (billno != null) {
            stmt.bindString(4, billno);
        }
        stmt.bindLong(5, entity.getMasterid());
        stmt.bindLong(6, entity.getDetailid());
        // Index 7 is ordinal 6 plus one, because SQL parameters count from 1 while Property
        // ordinals count from 0.
        stmt.bindDouble(7, entity.getQty());
 
        String printmsg = entity.getPrintmsg();
        if (printmsg != null) {
            stmt.bindString(8, printmsg);
        }
 
        String machno = entity.getMachno();
        if (machno != null) {
            stmt.bindString(9, machno);
        }
        stmt.bindLong(10, entity.getPrinterid());
 
        // The time fields are stored as plain TEXT, exactly as the bean holds them, with no
        // parsing or formatting here.
        String createtime = entity.getCreatetime();
        if (createtime != null) {
            stmt.bindString(11, createtime);
        }
 
        String printtime = entity.getPrinttime();
        if (printtime != null) {
            stmt.bindString(12, printtime);
        }
        stmt.bindLong(13, entity.getStatus());
        stmt.bindLong(14, entity.getUpflag());
 
        String updatetime = entity.getUpdatetime();
        if (updatetime != null) {
            stmt.bindString(15, updatetime);
        }
        stmt.bindLong(16, entity.getAppupdateflag());
        stmt.bindLong(17, entity.getSuitFlag());
 
        String tableno = entity.getTableno();
        if (tableno != null) {
            stmt.bindString(18, tableno);
        }
 
        String productname = entity.getProductname();
        if (productname != null) {
            stmt.bindString(19, productname);
        }
 
        String togoinfo = entity.getTogoinfo();
        if (togoinfo != null) {
            stmt.bindString(20, togoinfo);
        }
        stmt.bindLong(21, entity.getProdchgflag());
 
        String remark = entity.getRemark();
        if (remark != null) {
            stmt.bindString(22, remark);
        }
        stmt.bindLong(23, entity.getBoitePrintFlag());
        stmt.bindLong(24, entity.getIsSuit());
        // The final index is 25, one past the last ordinal 24, which is sendType. Binding past 25
        // would not match the 25 columns the statement is built for.
        stmt.bindLong(25, entity.getSendType());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, PrintLogBean entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getSid());
        stmt.bindLong(3, entity.getSpid());
 
        String billno = entity.getBillno();
        if (billno != null) {
            stmt.bindString(4, billno);
        }
        stmt.bindLong(5, entity.getMasterid());
        stmt.bindLong(6, entity.getDetailid());
        stmt.bindDouble(7, entity.getQty());
 
        String printmsg = entity.getPrintmsg();
        if (printmsg != null) {
            stmt.bindString(8, printmsg);
        }
 
        String machno = entity.getMachno();
        if (machno != null) {
            stmt.bindString(9, machno);
        }
        stmt.bindLong(10, entity.getPrinterid());
 
        String createtime = entity.getCreatetime();
        if (createtime != null) {
            stmt.bindString(11, createtime);
        }
 
        String printtime = entity.getPrinttime();
        if (printtime != null) {
            stmt.bindString(12, printtime);
        }
        stmt.bindLong(13, entity.getStatus());
        stmt.bindLong(14, entity.getUpflag());
 
        String updatetime = entity.getUpdatetime();
        if (updatetime != null) {
            stmt.bindString(15, updatetime);
        }
        stmt.bindLong(16, entity.getAppupdateflag());
        stmt.bindLong(17, entity.getSuitFlag());
 
        String tableno = entity.getTableno();
        if (tableno != null) {
            stmt.bindString(18, tableno);
        }
 
        String productname = entity.getProductname();
        if (productname != null) {
            stmt.bindString(19, productname);
        }
 
        String togoinfo = entity.getTogoinfo();
        if (togoinfo != null) {
            stmt.bindString(20, togoinfo);
        }
        stmt.bindLong(21, entity.getProdchgflag());
 
        String remark = entity.getRemark();
        if (remark != null) {
            stmt.bindString(22, remark);
        }
        stmt.bindLong(23, entity.getBoitePrintFlag());
        stmt.bindLong(24, entity.getIsSuit());
        stmt.bindLong(25, entity.getSendType());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the key column at the given offset. A NULL id comes back as null instead of
        // 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public PrintLogBean readEntity(Cursor cursor, int offset) {
        // Arguments must follow the bean constructor's parameter order, which here matches the
        // column order. Nullable columns are checked with isNull first so they become null, while
        // NOT NULL columns are read directly as primitives.
        PrintLogBean entity = new PrintLogBean(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getInt(offset + 1), // sid
            cursor.getInt(offset + 2), // spid
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // billno
            cursor.getInt(offset + 4), // masterid
            cursor.getInt(offset + 5), // detailid
            cursor.getDouble(offset + 6), // qty
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // printmsg
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // machno
            cursor.getInt(offset + 9), // printerid
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // createtime
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // printtime
            cursor.getInt(offset + 12), // status
            cursor.getInt(offset + 13), // upflag
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // updatetime
            cursor.getInt(offset + 15), // appupdateflag
            cursor.getInt(offset + 16), // suitFlag
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // tableno
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // productname
            cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19), // togoinfo
            cursor.getInt(offset + 20), // prodchgflag
            cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21), // remark
            cursor.getInt(offset + 22), // boitePrintFlag
            cursor.getInt(offset + 23), // isSuit
            cursor.getInt(offset + 24) // sendType
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, PrintLogBean entity, int offset) {
        // Overwrites every field of an existing instance from the current cursor row, so the
        // object is updated in place instead of replaced. Each setter uses the same offset as the
        // matching constructor argument above.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setSid(cursor.getInt(offset + 1));
        entity.setSpid(cursor.getInt(offset + 2));
        entity.setBillno(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setMasterid(cursor.getInt(offset + 4));
        entity.setDetailid(cursor.getInt(offset + 5));
        entity.setQty(cursor.getDouble(offset + 6));
        entity.setPrintmsg(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setMachno(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setPrinterid(cursor.getInt(offset + 9));
        entity.setCreatetime(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setPrinttime(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setStatus(cursor.getInt(offset + 12));
        entity.setUpflag(cursor.getInt(offset + 13));
        entity.setUpdatetime(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setAppupdateflag(cursor.getInt(offset + 15));
        entity.setSuitFlag(cursor.getInt(offset + 16));
        entity.setTableno(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setProductname(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setTogoinfo(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        entity.setProdchgflag(cursor.getInt(offset + 20));
        entity.setRemark(cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21));
        entity.setBoitePrintFlag(cursor.getInt(offset + 22));
        entity.setIsSuit(cursor.getInt(offset + 23));
        entity.setSendType(cursor.getInt(offset + 24));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(PrintLogBean entity, long rowId) {
        // Writes the SQLite row id back into the entity, so an object inserted with a null id
        // holds its generated key afterwards. For example, inserting into an empty table yields
        // row id 1, and getId() then returns 1.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(PrintLogBean entity) {
        // Returns null for a null entity instead of throwing, and also returns null for an entity
        // that has not been inserted yet.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(PrintLogBean entity) {
        // Unlike getKey, this does not guard against a null entity. It is true only when an id is
        // present, whether set by the caller or by updateKeyAfterInsert.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets the base class run UPDATE statements and refresh instances from the
        // database, not only insert them.
        return true;
    }
    
}
