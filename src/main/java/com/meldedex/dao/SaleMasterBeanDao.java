/*
 * Maps SaleMasterBean objects to rows of the SQLite table SALE_MASTER_BEAN, and back, for
 * greenDAO's AbstractDao, keyed by a nullable Long id. The Properties constants give each of the
 * 49 columns an ordinal from 0 to 48. That one ordinal fixes the column's place in the CREATE
 * TABLE statement, its 1-based bind position (ordinal + 1) in bindValues, and its cursor index
 * (offset + ordinal) in readKey and both readEntity methods. createTable and dropTable manage the
 * schema. On insert, the id binding is left empty when null, and updateKeyAfterInsert then copies
 * the row id SQLite assigned back into the entity. Adding, removing or reordering a column means
 * changing all of these places together, or values land in the wrong fields.
 */
package com.meldedex.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.meldedex.bean.flow.SaleMasterBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "SALE_MASTER_BEAN".
*/
public class SaleMasterBeanDao extends AbstractDao<SaleMasterBean, Long> {

    /**
     * Table name exposed for callers. The SQL in createTable and dropTable spells the same name
     * out literally instead of using this constant, so a rename has to touch all three places.
     */
    public static final String TABLENAME = "SALE_MASTER_BEAN";

    /**
     * Properties of entity SaleMasterBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Only primary-key property (fourth argument true), stored in the "_id" column. Its type
         * is the boxed Long so that a new, unsaved entity can carry null until insert assigns a
         * value. Ordinal 0 means bind position 1 and cursor index offset + 0.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * The first argument is the ordinal every mapping method relies on. For example, Takeout
         * has ordinal 1, so it binds at position 2 and is read from offset + 1. Primitive
         * properties like this one map to NOT NULL columns.
         */
        public final static Property Takeout = new Property(1, int.class, "takeout", false, "TAKEOUT");
        /**
         * String properties such as this one map to TEXT columns without NOT NULL. They are the
         * only columns, besides the id, that can hold NULL, and the bind and read code checks for
         * null only on these.
         */
        public final static Property Takeoutorder = new Property(2, String.class, "takeoutorder", false, "TAKEOUTORDER");
        public final static Property Deliveramt = new Property(3, double.class, "deliveramt", false, "DELIVERAMT");
        public final static Property Packageamt = new Property(4, double.class, "packageamt", false, "PACKAGEAMT");
        /**
         * Java boolean kept in an INTEGER column as 1 or 0, because SQLite has no boolean type.
         * The property name is isSelect, but the derived column name is IS_SELECT.
         */
        public final static Property IsSelect = new Property(5, boolean.class, "isSelect", false, "IS_SELECT");
        public final static Property Sid = new Property(6, int.class, "sid", false, "SID");
        public final static Property Spid = new Property(7, int.class, "spid", false, "SPID");
        public final static Property Billno = new Property(8, String.class, "billno", false, "BILLNO");
        public final static Property Payid = new Property(9, int.class, "payid", false, "PAYID");
        public final static Property Tableid = new Property(10, int.class, "tableid", false, "TABLEID");
        public final static Property Tableno = new Property(11, String.class, "tableno", false, "TABLENO");
        public final static Property Personnum = new Property(12, int.class, "personnum", false, "PERSONNUM");
        public final static Property Operid = new Property(13, int.class, "operid", false, "OPERID");
        public final static Property Cashier = new Property(14, String.class, "cashier", false, "CASHIER");
        /**
         * Money-like values use double properties backed by REAL columns. They are bound with
         * bindDouble and read with getDouble, so they carry ordinary floating-point rounding
         * rather than exact decimal arithmetic.
         */
        public final static Property Amt = new Property(15, double.class, "amt", false, "AMT");
        public final static Property Dscamt = new Property(16, double.class, "dscamt", false, "DSCAMT");
        public final static Property Serviceamt = new Property(17, double.class, "serviceamt", false, "SERVICEAMT");
        public final static Property Otheramt = new Property(18, double.class, "otheramt", false, "OTHERAMT");
        public final static Property Rramt = new Property(19, double.class, "rramt", false, "RRAMT");
        public final static Property Addamt = new Property(20, double.class, "addamt", false, "ADDAMT");
        public final static Property Togoflag = new Property(21, int.class, "togoflag", false, "TOGOFLAG");
        public final static Property Togouserid = new Property(22, int.class, "togouserid", false, "TOGOUSERID");
        public final static Property Togouser = new Property(23, String.class, "togouser", false, "TOGOUSER");
        public final static Property Wdate = new Property(24, String.class, "wdate", false, "WDATE");
        public final static Property Memberid = new Property(25, int.class, "memberid", false, "MEMBERID");
        public final static Property Createtime = new Property(26, String.class, "createtime", false, "CREATETIME");
        public final static Property Upflag = new Property(27, int.class, "upflag", false, "UPFLAG");
        public final static Property Handoverflag = new Property(28, int.class, "handoverflag", false, "HANDOVERFLAG");
        public final static Property Paymachid = new Property(29, int.class, "paymachid", false, "PAYMACHID");
        public final static Property Paymachno = new Property(30, String.class, "paymachno", false, "PAYMACHNO");
        public final static Property Dscid = new Property(31, int.class, "dscid", false, "DSCID");
        public final static Property Dscoperid = new Property(32, int.class, "dscoperid", false, "DSCOPERID");
        public final static Property Discount = new Property(33, int.class, "discount", false, "DISCOUNT");
        public final static Property Suspendflag = new Property(34, int.class, "suspendflag", false, "SUSPENDFLAG");
        public final static Property Paytime = new Property(35, String.class, "paytime", false, "PAYTIME");
        public final static Property Presentamt = new Property(36, double.class, "presentamt", false, "PRESENTAMT");
        public final static Property Saletype = new Property(37, int.class, "saletype", false, "SALETYPE");
        public final static Property Status = new Property(38, int.class, "status", false, "STATUS");
        public final static Property Hangdishflag = new Property(39, int.class, "hangdishflag", false, "HANGDISHFLAG");
        public final static Property Printcount = new Property(40, int.class, "printcount", false, "PRINTCOUNT");
        public final static Property Hangdishno = new Property(41, String.class, "hangdishno", false, "HANGDISHNO");
        public final static Property Pointflag = new Property(42, int.class, "pointflag", false, "POINTFLAG");
        public final static Property Point = new Property(43, int.class, "point", false, "POINT");
        public final static Property Refundbillno = new Property(44, String.class, "refundbillno", false, "REFUNDBILLNO");
        public final static Property Refflag = new Property(45, int.class, "refflag", false, "REFFLAG");
        public final static Property Decamt = new Property(46, double.class, "decamt", false, "DECAMT");
        public final static Property Billtype = new Property(47, int.class, "billtype", false, "BILLTYPE");
        /**
         * Last ordinal, 48, so the table has 49 columns. This property binds at position 49 and is
         * read from offset + 48. A new column would need ordinal 49 and matching entries in every
         * mapping method.
         */
        public final static Property Serveid = new Property(48, int.class, "serveid", false, "SERVEID");
    }


    /**
     * Builds the DAO from configuration alone, without a session. The superclass keeps the config,
     * which supplies the database and statements used by the inherited insert, update and query
     * methods.
     */
    public SaleMasterBeanDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Variant that also passes the owning DaoSession to the superclass, so this DAO can take part
     * in that session's shared state.
     */
    public SaleMasterBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, the statement gets "IF NOT EXISTS", so running it against a
        // database that already has the table does nothing. With false, SQLite raises an error if
        // the table exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Column order in this statement matches the Properties ordinals, which is what lets
        // readEntity use fixed cursor indexes after a "SELECT *"-style query. AUTOINCREMENT makes
        // SQLite hand out ids that only grow and are not reused after deletes. Strings are the
        // only nullable columns, apart from the INTEGER PRIMARY KEY id.
        db.execSQL("CREATE TABLE " + constraint + "\"SALE_MASTER_BEAN\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"TAKEOUT\" INTEGER NOT NULL ," + // 1: takeout
                "\"TAKEOUTORDER\" TEXT," + // 2: takeoutorder
                "\"DELIVERAMT\" REAL NOT NULL ," + // 3: deliveramt
                "\"PACKAGEAMT\" REAL NOT NULL ," + // 4: packageamt
                "\"IS_SELECT\" INTEGER NOT NULL ," + // 5: isSelect
                "\"SID\" INTEGER NOT NULL ," + // 6: sid
                "\"SPID\" INTEGER NOT NULL ," + // 7: spid
                "\"BILLNO\" TEXT," + // 8: billno
                "\"PAYID\" INTEGER NOT NULL ," + // 9: payid
                "\"TABLEID\" INTEGER NOT NULL ," + // 10: tableid
                "\"TABLENO\" TEXT," + // 11: tableno
                "\"PERSONNUM\" INTEGER NOT NULL ," + // 12: personnum
                "\"OPERID\" INTEGER NOT NULL ," + // 13: operid
                "\"CASHIER\" TEXT," + // 14: cashier
                "\"AMT\" REAL NOT NULL ," + // 15: amt
                "\"DSCAMT\" REAL NOT NULL ," + // 16: dscamt
                "\"SERVICEAMT\" REAL NOT NULL ," + // 17: serviceamt
                "\"OTHERAMT\" REAL NOT NULL ," + // 18: otheramt
                "\"RRAMT\" REAL NOT NULL ," + // 19: rramt
                "\"ADDAMT\" REAL NOT NULL ," + // 20: addamt
                "\"TOGOFLAG\" INTEGER NOT NULL ," + // 21: togoflag
                "\"TOGOUSERID\" INTEGER NOT NULL ," + // 22: togouserid
                "\"TOGOUSER\" TEXT," + // 23: togouser
                "\"WDATE\" TEXT," + // 24: wdate
                "\"MEMBERID\" INTEGER NOT NULL ," + // 25: memberid
                "\"CREATETIME\" TEXT," + // 26: createtime
                "\"UPFLAG\" INTEGER NOT NULL ," + // 27: upflag
                "\"HANDOVERFLAG\" INTEGER NOT NULL ," + // 28: handoverflag
                "\"PAYMACHID\" INTEGER NOT NULL ," + // 29: paymachid
                "\"PAYMACHNO\" TEXT," + // 30: paymachno
                "\"DSCID\" INTEGER NOT NULL ," + // 31: dscid
                "\"DSCOPERID\" INTEGER NOT NULL ," + // 32: dscoperid
                "\"DISCOUNT\" INTEGER NOT NULL ," + // 33: discount
                "\"SUSPENDFLAG\" INTEGER NOT NULL ," + // 34: suspendflag
                "\"PAYTIME\" TEXT," + // 35: paytime
                "\"PRESENTAMT\" REAL NOT NULL ," + // 36: presentamt
                "\"SALETYPE\" INTEGER NOT NULL ," + // 37: saletype
                "\"STATUS\" INTEGER NOT NULL ," + // 38: status
                "\"HANGDISHFLAG\" INTEGER NOT NULL ," + // 39: hangdishflag
                "\"PRINTCOUNT\" INTEGER NOT NULL ," + // 40: printcount
                "\"HANGDISHNO\" TEXT," + // 41: hangdishno
                "\"POINTFLAG\" INTEGER NOT NULL ," + // 42: pointflag
                "\"POINT\" INTEGER NOT NULL ," + // 43: point
                "\"REFUNDBILLNO\" TEXT," + // 44: refundbillno
                "\"REFFLAG\" INTEGER NOT NULL ," + // 45: refflag
                "\"DECAMT\" REAL NOT NULL ," + // 46: decamt
                "\"BILLTYPE\" INTEGER NOT NULL ," + // 47: billtype
                "\"SERVEID\" INTEGER NOT NULL );"); // 48: serveid
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists true, dropping a table that is not there is silently skipped. Otherwise
        // SQLite raises an error for a missing table. The table's rows are lost either way.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SALE_MASTER_BEAN\"";
        db.execSQL(sql);
    }

    /**
     * Copies every entity field into a prepared insert or update statement. Positions are ordinal
     * + 1 because SQL parameters are 1-based while the Properties ordinals start at 0.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, SaleMasterBean entity) {
        // Statements are reused across entities, and null strings are simply not bound. Without
        // clearing first, a null field would keep the previous entity's value in that slot instead
        // of becoming NULL.
        stmt.clearBindings();
 
        // A null id leaves position 1 unbound, so NULL is written to the INTEGER PRIMARY KEY and
        // SQLite picks the next row id. A non-null id is written as given.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getTakeout());
 
        // A null string is skipped rather than bound, and the cleared slot becomes SQL NULL. The
        // TEXT column accepts this because it has no NOT NULL constraint.
        String takeoutorder = entity.getTakeoutorder();
        if (takeoutorder != null) {
            stmt.bindString(3, takeoutorder);
        }
        stmt.bindDouble(4, entity.getDeliveramt());
        stmt.bindDouble(5, entity.getPackageamt());
        // Booleans become 1L for true and 0L for false. readEntity turns any nonzero value back
        // into true.
        stmt.bindLong(6, entity.getIsSelect() ? 1L: 0L);
        stmt.bindLong(7, entity.getSid());
        stmt.bindLong(8, entity.getSpid());
 
        String billno = entity.getBillno();
        if (billno != null) {
            stmt.bindString(9, billno);
        }
        stmt.bindLong(10, entity.getPayid());
        stmt.bindLong(11, entity.getTableid());
 
        String tableno = entity.getTableno();
        if (tableno != null) {
            stmt.bindString(12, tableno);
        }
        stmt.bindLong(13, entity.getPersonnum());
        stmt.bindLong(14, entity.getOperid());
 
        String cashier = entity.getCashier();
        if (cashier != null) {
            stmt.bindString(15, cashier);
        }
        stmt.bindDouble(16, entity.getAmt());
        stmt.bindDouble(17, entity.getDscamt());
        stmt.bindDouble(18, entity.getServiceamt());
        stmt.bindDouble(19, entity.getOtheramt());
        stmt.bindDouble(20, entity.getRramt());
        stmt.bindDouble(21, entity.getAddamt());
        stmt.bindLong(22, entity.getTogoflag());
        stmt.bindLong(23, entity.getTogouserid());
 
        String togouser = entity.getTogouser();
        if (togouser != null) {
            stmt.bindString(24, togouser);
        }
 
        String wdate = entity.getWdate();
        if (wdate != null) {
            stmt.bindString(25, wdate);
        }
        stmt.bindLong(26, entity.getMemberid());
 
        String createtime = entity.getCreatetime();
        if (createtime != null) {
            stmt.bindString(27, createtime);
        }
        stmt.bindLong(28, entity.getUpflag());
        stmt.bindLong(29, entity.getHandoverflag());
        stmt.bindLong(30, entity.getPaymachid());
 
        String paymachno = entity.getPaymachno();
        if (paymachno != null) {
            stmt.bindString(31, paymachno);
        }
        stmt.bindLong(32, entity.getDscid());
        stmt.bindLong(33, entity.getDscoperid());
        stmt.bindLong(34, entity.getDiscount());
        stmt.bindLong(35, entity.getSuspendflag());
 
        String paytime = entity.getPaytime();
        if (paytime != null) {
            stmt.bindString(36, paytime);
        }
        stmt.bindDouble(37, entity.getPresentamt());
        stmt.bindLong(38, entity.getSaletype());
        stmt.bindLong(39, entity.getStatus());
        stmt.bindLong(40, entity.getHangdishflag());
        stmt.bindLong(41, entity.getPrintcount());
 
        String hangdishno = entity.getHangdishno();
        if (hangdishno != null) {
            stmt.bindString(42, hangdishno);
        }
        stmt.bindLong(43, entity.getPointflag());
        stmt.bindLong(44, entity.getPoint());
 
        String refundbillno = entity.getRefundbillno();
        if (refundbillno != null) {
            stmt.bindString(45, refundbillno);
        }
        stmt.bindLong(46, entity.getRefflag());
        stmt.bindDouble(47, entity.getDecamt());
        stmt.bindLong(48, entity.getBilltype());
        stmt.bindLong(49, entity.getServeid());
    }

    /**
     * Same binding logic as the DatabaseStatement overload, written against Android's
     * SQLiteStatement. Both overloads must stay identical, or rows will differ depending on which
     * statement type greenDAO uses.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, SaleMasterBean entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getTakeout());
 
        String takeoutorder = entity.getTakeoutorder();
        if (takeoutorder != null) {
            stmt.bindString(3, takeoutorder);
        }
        stmt.bindDouble(4, entity.getDeliveramt());
        stmt.bindDouble(5, entity.getPackageamt());
        stmt.bindLong(6, entity.getIsSelect() ? 1L: 0L);
        stmt.bindLong(7, entity.getSid());
        stmt.bindLong(8, entity.getSpid());
 
        String billno = entity.getBillno();
        if (billno != null) {
            stmt.bindString(9, billno);
        }
        stmt.bindLong(10, entity.getPayid());
        stmt.bindLong(11, entity.getTableid());
 
        String tableno = entity.getTableno();
        if (tableno != null) {
            stmt.bindString(12, tableno);
        }
        stmt.bindLong(13, entity.getPersonnum());
        stmt.bindLong(14, entity.getOperid());
 
        String cashier = entity.getCashier();
        if (cashier != null) {
            stmt.bindString(15, cashier);
        }
        stmt.bindDouble(16, entity.getAmt());
        stmt.bindDouble(17, entity.getDscamt());
        stmt.bindDouble(18, entity.getServiceamt());
        stmt.bindDouble(19, entity.getOtheramt());
        stmt.bindDouble(20, entity.getRramt());
        stmt.bindDouble(21, entity.getAddamt());
        stmt.bindLong(22, entity.getTogoflag());
        stmt.bindLong(23, entity.getTogouserid());
 
        String togouser = entity.getTogouser();
        if (togouser != null) {
            stmt.bindString(24, togouser);
        }
 
        String wdate = entity.getWdate();
        if (wdate != null) {
            stmt.bindString(25, wdate);
        }
        stmt.bindLong(26, entity.getMemberid());
 
        String createtime = entity.getCreatetime();
        if (createtime != null) {
            stmt.bindString(27, createtime);
        }
        stmt.bindLong(28, entity.getUpflag());
        stmt.bindLong(29, entity.getHandoverflag());
        stmt.bindLong(30, entity.getPaymachid());
 
        String paymachno = entity.getPaymachno();
        if (paymachno != null) {
            stmt.bindString(31, paymachno);
        }
        stmt.bindLong(32, entity.getDscid());
        stmt.bindLong(33, entity.getDscoperid());
        stmt.bindLong(34, entity.getDiscount());
        stmt.bindLong(35, entity.getSuspendflag());
 
        String paytime = entity.getPaytime();
        if (paytime != null) {
            stmt.bindString(36, paytime);
        }
        stmt.bindDouble(37, entity.getPresentamt());
        stmt.bindLong(38, entity.getSaletype());
        stmt.bindLong(39, entity.getStatus());
        stmt.bindLong(40, entity.getHangdishflag());
        stmt.bindLong(41, entity.getPrintcount());
 
        String hangdishno = entity.getHangdishno();
        if (hangdishno != null) {
            stmt.bindString(42, hangdishno);
        }
        stmt.bindLong(43, entity.getPointflag());
        stmt.bindLong(44, entity.getPoint());
 
        String refundbillno = entity.getRefundbillno();
        if (refundbillno != null) {
            stmt.bindString(45, refundbillno);
        }
        stmt.bindLong(46, entity.getRefflag());
        stmt.bindDouble(47, entity.getDecamt());
        stmt.bindLong(48, entity.getBilltype());
        stmt.bindLong(49, entity.getServeid());
    }

    /**
     * Reads only the primary key from column offset + 0. A NULL column gives a null key rather
     * than 0, because getLong would turn NULL into 0.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /**
     * Builds a new entity through its all-arguments constructor. The arguments must follow ordinal
     * order. offset lets the entity's columns start partway into a row, with ordinals added to it.
     */
    @Override
    public SaleMasterBean readEntity(Cursor cursor, int offset) {
        SaleMasterBean entity = new SaleMasterBean(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getInt(offset + 1), // takeout
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // takeoutorder
            cursor.getDouble(offset + 3), // deliveramt
            cursor.getDouble(offset + 4), // packageamt
            cursor.getShort(offset + 5) != 0, // isSelect
            cursor.getInt(offset + 6), // sid
            cursor.getInt(offset + 7), // spid
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // billno
            cursor.getInt(offset + 9), // payid
            cursor.getInt(offset + 10), // tableid
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // tableno
            cursor.getInt(offset + 12), // personnum
            cursor.getInt(offset + 13), // operid
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // cashier
            cursor.getDouble(offset + 15), // amt
            cursor.getDouble(offset + 16), // dscamt
            cursor.getDouble(offset + 17), // serviceamt
            cursor.getDouble(offset + 18), // otheramt
            cursor.getDouble(offset + 19), // rramt
            cursor.getDouble(offset + 20), // addamt
            cursor.getInt(offset + 21), // togoflag
            cursor.getInt(offset + 22), // togouserid
            cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23), // togouser
            cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24), // wdate
            cursor.getInt(offset + 25), // memberid
            cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26), // createtime
            cursor.getInt(offset + 27), // upflag
            cursor.getInt(offset + 28), // handoverflag
            cursor.getInt(offset + 29), // paymachid
            cursor.isNull(offset + 30) ? null : cursor.getString(offset + 30), // paymachno
            cursor.getInt(offset + 31), // dscid
            cursor.getInt(offset + 32), // dscoperid
            cursor.getInt(offset + 33), // discount
            cursor.getInt(offset + 34), // suspendflag
            cursor.isNull(offset + 35) ? null : cursor.getString(offset + 35), // paytime
            cursor.getDouble(offset + 36), // presentamt
            cursor.getInt(offset + 37), // saletype
            cursor.getInt(offset + 38), // status
            cursor.getInt(offset + 39), // hangdishflag
            cursor.getInt(offset + 40), // printcount
            cursor.isNull(offset + 41) ? null : cursor.getString(offset + 41), // hangdishno
            cursor.getInt(offset + 42), // pointflag
            cursor.getInt(offset + 43), // point
            cursor.isNull(offset + 44) ? null : cursor.getString(offset + 44), // refundbillno
            cursor.getInt(offset + 45), // refflag
            cursor.getDouble(offset + 46), // decamt
            cursor.getInt(offset + 47), // billtype
            cursor.getInt(offset + 48) // serveid
        );
        // The entity returned is newly built from the current cursor row. The cursor's position is
        // not moved here.
        return entity;
    }
     
    /**
     * Refills an existing entity from the cursor, using the same index mapping as the constructing
     * overload. Every field is overwritten, including the id, so the object ends up matching the
     * row exactly.
     */
    @Override
    public void readEntity(Cursor cursor, SaleMasterBean entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setTakeout(cursor.getInt(offset + 1));
        entity.setTakeoutorder(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setDeliveramt(cursor.getDouble(offset + 3));
        entity.setPackageamt(cursor.getDouble(offset + 4));
        // Same nonzero test as the constructing overload: a stored 1 becomes true and a stored 0
        // becomes false.
        entity.setIsSelect(cursor.getShort(offset + 5) != 0);
        entity.setSid(cursor.getInt(offset + 6));
        entity.setSpid(cursor.getInt(offset + 7));
        entity.setBillno(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setPayid(cursor.getInt(offset + 9));
        entity.setTableid(cursor.getInt(offset + 10));
        entity.setTableno(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setPersonnum(cursor.getInt(offset + 12));
        entity.setOperid(cursor.getInt(offset + 13));
        entity.setCashier(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setAmt(cursor.getDouble(offset + 15));
        entity.setDscamt(cursor.getDouble(offset + 16));
        entity.setServiceamt(cursor.getDouble(offset + 17));
        entity.setOtheramt(cursor.getDouble(offset + 18));
        entity.setRramt(cursor.getDouble(offset + 19));
        entity.setAddamt(cursor.getDouble(offset + 20));
        entity.setTogoflag(cursor.getInt(offset + 21));
        entity.setTogouserid(cursor.getInt(offset + 22));
        entity.setTogouser(cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23));
        entity.setWdate(cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24));
        entity.setMemberid(cursor.getInt(offset + 25));
        entity.setCreatetime(cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26));
        entity.setUpflag(cursor.getInt(offset + 27));
        entity.setHandoverflag(cursor.getInt(offset + 28));
        entity.setPaymachid(cursor.getInt(offset + 29));
        entity.setPaymachno(cursor.isNull(offset + 30) ? null : cursor.getString(offset + 30));
        entity.setDscid(cursor.getInt(offset + 31));
        entity.setDscoperid(cursor.getInt(offset + 32));
        entity.setDiscount(cursor.getInt(offset + 33));
        entity.setSuspendflag(cursor.getInt(offset + 34));
        entity.setPaytime(cursor.isNull(offset + 35) ? null : cursor.getString(offset + 35));
        entity.setPresentamt(cursor.getDouble(offset + 36));
        entity.setSaletype(cursor.getInt(offset + 37));
        entity.setStatus(cursor.getInt(offset + 38));
        entity.setHangdishflag(cursor.getInt(offset + 39));
        entity.setPrintcount(cursor.getInt(offset + 40));
        entity.setHangdishno(cursor.isNull(offset + 41) ? null : cursor.getString(offset + 41));
        entity.setPointflag(cursor.getInt(offset + 42));
        entity.setPoint(cursor.getInt(offset + 43));
        entity.setRefundbillno(cursor.isNull(offset + 44) ? null : cursor.getString(offset + 44));
        entity.setRefflag(cursor.getInt(offset + 45));
        entity.setDecamt(cursor.getDouble(offset + 46));
        entity.setBilltype(cursor.getInt(offset + 47));
        // Final column at offset + 48. Reading it last keeps this method in step with the 49
        // columns bound in bindValues.
        entity.setServeid(cursor.getInt(offset + 48));
     }
    
    /**
     * Called after an insert with the row id SQLite assigned. Storing it in the entity lets later
     * updates and deletes find the row; without it, a second save would insert a duplicate.
     */
    @Override
    protected final Long updateKeyAfterInsert(SaleMasterBean entity, long rowId) {
        entity.setId(rowId);
        // Returns the same value boxed as the key, for the superclass to use.
        return rowId;
    }
    
    /**
     * Returns the entity's id as its key, or null for a null entity. An unsaved entity with a null
     * id also gives null.
     */
    @Override
    public Long getKey(SaleMasterBean entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * True once the entity has an id, either assigned by hand or copied in by updateKeyAfterInsert
     * after an insert.
     */
    @Override
    public boolean hasKey(SaleMasterBean entity) {
        return entity.getId() != null;
    }

    /**
     * Returning true declares this entity type updatable, which lets the superclass carry out
     * update operations on it.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
