/*
 * Maps SaleDetailBean objects to rows of the SALE_DETAIL_BEAN SQLite table and back, on top of
 * greenDAO's AbstractDao with a Long key. Properties gives each of the 67 columns an ordinal, and
 * createTable declares the columns in that same order. Each ordinal is that column's cursor offset
 * from the row start, and the ordinal plus one is its bind index in a statement. On writes the
 * base class fills an insert or update statement through one of the two bindValues overloads, then
 * stores the new row id in the entity through updateKeyAfterInsert. On reads it uses readKey and
 * one of the two readEntity overloads with a cursor and a column offset. Adding, removing or
 * moving a column means changing Properties, createTable, both bindValues bodies and both
 * readEntity bodies together.
 */
package com.meldedex.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.meldedex.bean.flow.SaleDetailBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "SALE_DETAIL_BEAN".
*/
public class SaleDetailBeanDao extends AbstractDao<SaleDetailBean, Long> {

    /**
     * createTable and dropTable write the table name as a literal instead of using this constant,
     * so a rename has to touch all three places.
     */
    public static final String TABLENAME = "SALE_DETAIL_BEAN";

    /**
     * Properties of entity SaleDetailBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The Property arguments are ordinal, Java type, entity property name, primary-key flag
         * and column name. Id is the only property with the flag set to true. Its column is "_id",
         * while every other column is the property name in upper case with camelCase split by an
         * underscore. Its Long type lets an entity carry a null id before it is inserted.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * Worked mapping: ordinal 1 means readEntity reads this value at offset+1 and bindValues
         * binds it at index 2, because statement bind indexes start at 1 while cursor columns
         * start at 0.
         */
        public final static Property Sid = new Property(1, int.class, "sid", false, "SID");
        public final static Property Spid = new Property(2, int.class, "spid", false, "SPID");
        public final static Property Masterid = new Property(3, int.class, "masterid", false, "MASTERID");
        public final static Property Productid = new Property(4, int.class, "productid", false, "PRODUCTID");
        public final static Property Typeid = new Property(5, int.class, "typeid", false, "TYPEID");
        /**
         * Unit is the first String property; every String property maps to a TEXT column without
         * NOT NULL, so it may hold NULL. int and double properties map to INTEGER NOT NULL and
         * REAL NOT NULL columns.
         */
        public final static Property Unit = new Property(6, String.class, "unit", false, "UNIT");
        public final static Property Name = new Property(7, String.class, "name", false, "NAME");
        public final static Property Specid = new Property(8, int.class, "specid", false, "SPECID");
        public final static Property Flowflag = new Property(9, int.class, "flowflag", false, "FLOWFLAG");
        public final static Property Memberid = new Property(10, int.class, "memberid", false, "MEMBERID");
        /**
         * saleDetailFalg becomes the column SALE_DETAIL_FALG by the camelCase-to-underscore rule,
         * so queries must use the name exactly as written here.
         */
        public final static Property SaleDetailFalg = new Property(11, int.class, "saleDetailFalg", false, "SALE_DETAIL_FALG");
        public final static Property Productname = new Property(12, String.class, "productname", false, "PRODUCTNAME");
        /**
         * Each double property, starting with this one, is stored in a REAL column and bound with
         * bindDouble rather than bindLong.
         */
        public final static Property Deliveramt = new Property(13, double.class, "deliveramt", false, "DELIVERAMT");
        public final static Property Packageamt = new Property(14, double.class, "packageamt", false, "PACKAGEAMT");
        /**
         * Example: Qty has ordinal 15, so its column QTY is bound at index 16 and read from cursor
         * column offset+15.
         */
        public final static Property Qty = new Property(15, double.class, "qty", false, "QTY");
        public final static Property Subqty = new Property(16, double.class, "subqty", false, "SUBQTY");
        public final static Property Priceorg = new Property(17, double.class, "priceorg", false, "PRICEORG");
        public final static Property Price = new Property(18, double.class, "price", false, "PRICE");
        public final static Property Discount = new Property(19, double.class, "discount", false, "DISCOUNT");
        /**
         * Disoperid is an int placed among double properties, which is why its bind and read calls
         * switch to bindLong and getInt at this position.
         */
        public final static Property Disoperid = new Property(20, int.class, "disoperid", false, "DISOPERID");
        public final static Property Amt = new Property(21, double.class, "amt", false, "AMT");
        public final static Property Dscamt = new Property(22, double.class, "dscamt", false, "DSCAMT");
        public final static Property Otheramt = new Property(23, double.class, "otheramt", false, "OTHERAMT");
        public final static Property Rramt = new Property(24, double.class, "rramt", false, "RRAMT");
        public final static Property Suitflag = new Property(25, int.class, "suitflag", false, "SUITFLAG");
        public final static Property Suitid = new Property(26, int.class, "suitid", false, "SUITID");
        public final static Property Suitgroupid = new Property(27, int.class, "suitgroupid", false, "SUITGROUPID");
        public final static Property SuitDetailFlag = new Property(28, int.class, "suitDetailFlag", false, "SUIT_DETAIL_FLAG");
        public final static Property Presentoperid = new Property(29, int.class, "presentoperid", false, "PRESENTOPERID");
        /**
         * Presenttime and the other time-like properties are plain Strings stored as TEXT, so this
         * DAO does no date parsing or formatting.
         */
        public final static Property Presenttime = new Property(30, String.class, "presenttime", false, "PRESENTTIME");
        public final static Property Presentflag = new Property(31, int.class, "presentflag", false, "PRESENTFLAG");
        public final static Property Machno = new Property(32, String.class, "machno", false, "MACHNO");
        public final static Property Operid = new Property(33, int.class, "operid", false, "OPERID");
        public final static Property Saleductamt = new Property(34, double.class, "saleductamt", false, "SALEDUCTAMT");
        public final static Property Togoductamt = new Property(35, double.class, "togoductamt", false, "TOGODUCTAMT");
        public final static Property Createtime = new Property(36, String.class, "createtime", false, "CREATETIME");
        public final static Property Cancelid = new Property(37, int.class, "cancelid", false, "CANCELID");
        public final static Property Canceltime = new Property(38, String.class, "canceltime", false, "CANCELTIME");
        public final static Property Curflag = new Property(39, int.class, "curflag", false, "CURFLAG");
        public final static Property Editnumflag = new Property(40, int.class, "editnumflag", false, "EDITNUMFLAG");
        public final static Property Favourid = new Property(41, int.class, "favourid", false, "FAVOURID");
        public final static Property Favourflag = new Property(42, int.class, "favourflag", false, "FAVOURFLAG");
        public final static Property Specpriceflag = new Property(43, int.class, "specpriceflag", false, "SPECPRICEFLAG");
        public final static Property Packflag = new Property(44, int.class, "packflag", false, "PACKFLAG");
        public final static Property Dscflag = new Property(45, int.class, "dscflag", false, "DSCFLAG");
        public final static Property Presentamt = new Property(46, double.class, "presentamt", false, "PRESENTAMT");
        public final static Property Addamt = new Property(47, double.class, "addamt", false, "ADDAMT");
        public final static Property Sqlflag = new Property(48, int.class, "sqlflag", false, "SQLFLAG");
        public final static Property Printflag = new Property(49, int.class, "printflag", false, "PRINTFLAG");
        public final static Property Originalflag = new Property(50, int.class, "originalflag", false, "ORIGINALFLAG");
        public final static Property Decamt = new Property(51, double.class, "decamt", false, "DECAMT");
        public final static Property Hangdishflag = new Property(52, int.class, "hangdishflag", false, "HANGDISHFLAG");
        public final static Property Servetype = new Property(53, int.class, "servetype", false, "SERVETYPE");
        public final static Property Serveamt = new Property(54, double.class, "serveamt", false, "SERVEAMT");
        public final static Property Promproductid = new Property(55, int.class, "promproductid", false, "PROMPRODUCTID");
        public final static Property Promspecid = new Property(56, int.class, "promspecid", false, "PROMSPECID");
        public final static Property Promflag = new Property(57, int.class, "promflag", false, "PROMFLAG");
        public final static Property Prombatchno = new Property(58, String.class, "prombatchno", false, "PROMBATCHNO");
        public final static Property Promusedqty = new Property(59, double.class, "promusedqty", false, "PROMUSEDQTY");
        public final static Property Pointflag = new Property(60, int.class, "pointflag", false, "POINTFLAG");
        public final static Property Datatype = new Property(61, int.class, "datatype", false, "DATATYPE");
        public final static Property Discountreason = new Property(62, String.class, "discountreason", false, "DISCOUNTREASON");
        public final static Property Presentreason = new Property(63, String.class, "presentreason", false, "PRESENTREASON");
        public final static Property Retirereason = new Property(64, String.class, "retirereason", false, "RETIREREASON");
        public final static Property Sort = new Property(65, String.class, "sort", false, "SORT");
        /**
         * Orgtableid has the highest ordinal, 66, which gives 67 columns and makes 67 the last
         * bind index.
         */
        public final static Property Orgtableid = new Property(66, String.class, "orgtableid", false, "ORGTABLEID");
    }


    /**
     * Builds the DAO from a DaoConfig alone, with no DaoSession passed to the base class.
     */
    public SaleDetailBeanDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Passes the DaoSession to AbstractDao along with the config.
     */
    public SaleDetailBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, the SQL begins CREATE TABLE IF NOT EXISTS "SALE_DETAIL_BEAN", so
        // calling it on a database that already has the table does nothing. With false, an
        // existing table makes execSQL fail.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The column order here must match the Properties ordinals, because readEntity reads by
        // position from the row start. With AUTOINCREMENT on _id, SQLite assigns a fresh id to a
        // row inserted without one. The NOT NULL constraint on every INTEGER and REAL column
        // rejects a row that lacks any of them.
        db.execSQL("CREATE TABLE " + constraint + "\"SALE_DETAIL_BEAN\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"SID\" INTEGER NOT NULL ," + // 1: sid
                "\"SPID\" INTEGER NOT NULL ," + // 2: spid
                "\"MASTERID\" INTEGER NOT NULL ," + // 3: masterid
                "\"PRODUCTID\" INTEGER NOT NULL ," + // 4: productid
                "\"TYPEID\" INTEGER NOT NULL ," + // 5: typeid
                "\"UNIT\" TEXT," + // 6: unit
                "\"NAME\" TEXT," + // 7: name
                "\"SPECID\" INTEGER NOT NULL ," + // 8: specid
                "\"FLOWFLAG\" INTEGER NOT NULL ," + // 9: flowflag
                "\"MEMBERID\" INTEGER NOT NULL ," + // 10: memberid
                "\"SALE_DETAIL_FALG\" INTEGER NOT NULL ," + // 11: saleDetailFalg
                "\"PRODUCTNAME\" TEXT," + // 12: productname
                "\"DELIVERAMT\" REAL NOT NULL ," + // 13: deliveramt
                "\"PACKAGEAMT\" REAL NOT NULL ," + // 14: packageamt
                "\"QTY\" REAL NOT NULL ," + // 15: qty
                "\"SUBQTY\" REAL NOT NULL ," + // 16: subqty
                "\"PRICEORG\" REAL NOT NULL ," + // 17: priceorg
                "\"PRICE\" REAL NOT NULL ," + // 18: price
                "\"DISCOUNT\" REAL NOT NULL ," + // 19: discount
                "\"DISOPERID\" INTEGER NOT NULL ," + // 20: disoperid
                "\"AMT\" REAL NOT NULL ," + // 21: amt
                "\"DSCAMT\" REAL NOT NULL ," + // 22: dscamt
                "\"OTHERAMT\" REAL NOT NULL ," + // 23: otheramt
                "\"RRAMT\" REAL NOT NULL ," + // 24: rramt
                "\"SUITFLAG\" INTEGER NOT NULL ," + // 25: suitflag
                "\"SUITID\" INTEGER NOT NULL ," + // 26: suitid
                "\"SUITGROUPID\" INTEGER NOT NULL ," + // 27: suitgroupid
                "\"SUIT_DETAIL_FLAG\" INTEGER NOT NULL ," + // 28: suitDetailFlag
                "\"PRESENTOPERID\" INTEGER NOT NULL ," + // 29: presentoperid
                "\"PRESENTTIME\" TEXT," + // 30: presenttime
                "\"PRESENTFLAG\" INTEGER NOT NULL ," + // 31: presentflag
                "\"MACHNO\" TEXT," + // 32: machno
                "\"OPERID\" INTEGER NOT NULL ," + // 33: operid
                "\"SALEDUCTAMT\" REAL NOT NULL ," + // 34: saleductamt
                "\"TOGODUCTAMT\" REAL NOT NULL ," + // 35: togoductamt
                "\"CREATETIME\" TEXT," + // 36: createtime
                "\"CANCELID\" INTEGER NOT NULL ," + // 37: cancelid
                "\"CANCELTIME\" TEXT," + // 38: canceltime
                "\"CURFLAG\" INTEGER NOT NULL ," + // 39: curflag
                "\"EDITNUMFLAG\" INTEGER NOT NULL ," + // 40: editnumflag
                "\"FAVOURID\" INTEGER NOT NULL ," + // 41: favourid
                "\"FAVOURFLAG\" INTEGER NOT NULL ," + // 42: favourflag
                "\"SPECPRICEFLAG\" INTEGER NOT NULL ," + // 43: specpriceflag
                "\"PACKFLAG\" INTEGER NOT NULL ," + // 44: packflag
                "\"DSCFLAG\" INTEGER NOT NULL ," + // 45: dscflag
                "\"PRESENTAMT\" REAL NOT NULL ," + // 46: presentamt
                "\"ADDAMT\" REAL NOT NULL ," + // 47: addamt
                "\"SQLFLAG\" INTEGER NOT NULL ," + // 48: sqlflag
                "\"PRINTFLAG\" INTEGER NOT NULL ," + // 49: printflag
                "\"ORIGINALFLAG\" INTEGER NOT NULL ," + // 50: originalflag
                "\"DECAMT\" REAL NOT NULL ," + // 51: decamt
                "\"HANGDISHFLAG\" INTEGER NOT NULL ," + // 52: hangdishflag
                "\"SERVETYPE\" INTEGER NOT NULL ," + // 53: servetype
                "\"SERVEAMT\" REAL NOT NULL ," + // 54: serveamt
                "\"PROMPRODUCTID\" INTEGER NOT NULL ," + // 55: promproductid
                "\"PROMSPECID\" INTEGER NOT NULL ," + // 56: promspecid
                "\"PROMFLAG\" INTEGER NOT NULL ," + // 57: promflag
                "\"PROMBATCHNO\" TEXT," + // 58: prombatchno
                "\"PROMUSEDQTY\" REAL NOT NULL ," + // 59: promusedqty
                "\"POINTFLAG\" INTEGER NOT NULL ," + // 60: pointflag
                "\"DATATYPE\" INTEGER NOT NULL ," + // 61: datatype
                "\"DISCOUNTREASON\" TEXT," + // 62: discountreason
                "\"PRESENTREASON\" TEXT," + // 63: presentreason
                "\"RETIREREASON\" TEXT," + // 64: retirereason
                "\"SORT\" TEXT," + // 65: sort
                "\"ORGTABLEID\" TEXT);"); // 66: orgtableid
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists true, a missing table is a no-op. With false, a missing table makes
        // execSQL fail. In both cases every stored sale detail row is lost.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SALE_DETAIL_BEAN\"";
        db.execSQL(sql);
    }

    /**
     * Fills a statement whose placeholders follow the column order, so each bind index equals the
     * Properties ordinal plus one. Every int and double getter is always bound. A null id or a
     * null String is left unbound, which makes the column NULL.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, SaleDetailBean entity) {
        // The base class can reuse one statement for many entities. Clearing first means a String
        // that is null in this entity becomes NULL instead of keeping the value bound for the
        // previous entity.
        stmt.clearBindings();

        // A null id stays unbound. On insert, SQLite then picks the id for the INTEGER PRIMARY KEY
        // AUTOINCREMENT column, and updateKeyAfterInsert copies that id back into the entity.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // The int getters widen to long for bindLong. Indexes 2 to 6 carry ordinals 1 to 5.
        stmt.bindLong(2, entity.getSid());
        stmt.bindLong(3, entity.getSpid());
        stmt.bindLong(4, entity.getMasterid());
        stmt.bindLong(5, entity.getProductid());
        stmt.bindLong(6, entity.getTypeid());
 
        // Unit at index 7 is the first nullable TEXT column. Each String follows this same null
        // check, so an unset value is stored as NULL rather than as text.
        String unit = entity.getUnit();
        if (unit != null) {
            stmt.bindString(7, unit);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(8, name);
        }
        stmt.bindLong(9, entity.getSpecid());
        stmt.bindLong(10, entity.getFlowflag());
        stmt.bindLong(11, entity.getMemberid());
        // The int returned by getSaleDetailFalg goes to index 12, which matches ordinal 11 and the
        // SALE_DETAIL_FALG column.
        stmt.bindLong(12, entity.getSaleDetailFalg());
 
        String productname = entity.getProductname();
        if (productname != null) {
            stmt.bindString(13, productname);
        }
        // From here the amounts and quantities go through bindDouble into REAL columns; indexes 14
        // to 20 carry ordinals 13 to 19.
        stmt.bindDouble(14, entity.getDeliveramt());
        stmt.bindDouble(15, entity.getPackageamt());
        stmt.bindDouble(16, entity.getQty());
        stmt.bindDouble(17, entity.getSubqty());
        stmt.bindDouble(18, entity.getPriceorg());
        stmt.bindDouble(19, entity.getPrice());
        stmt.bindDouble(20, entity.getDiscount());
        // Index 21 is an int between doubles, so the bind method must follow each property's own
        // type rather than its neighbours'.
        stmt.bindLong(21, entity.getDisoperid());
        stmt.bindDouble(22, entity.getAmt());
        stmt.bindDouble(23, entity.getDscamt());
        stmt.bindDouble(24, entity.getOtheramt());
        stmt.bindDouble(25, entity.getRramt());
        stmt.bindLong(26, entity.getSuitflag());
        stmt.bindLong(27, entity.getSuitid());
        stmt.bindLong(28, entity.getSuitgroupid());
        stmt.bindLong(29, entity.getSuitDetailFlag());
        stmt.bindLong(30, entity.getPresentoperid());
 
        // presenttime at index 31 may be null and is then stored as NULL. The int presentflag is
        // bound right after it at index 32.
        String presenttime = entity.getPresenttime();
        if (presenttime != null) {
            stmt.bindString(31, presenttime);
        }
        stmt.bindLong(32, entity.getPresentflag());
 
        String machno = entity.getMachno();
        if (machno != null) {
            stmt.bindString(33, machno);
        }
        // Index 34 binds operid. Moving to index 35 switches back to doubles for the two deduction
        // amounts.
        stmt.bindLong(34, entity.getOperid());
        stmt.bindDouble(35, entity.getSaleductamt());
        stmt.bindDouble(36, entity.getTogoductamt());
 
        String createtime = entity.getCreatetime();
        if (createtime != null) {
            stmt.bindString(37, createtime);
        }
        stmt.bindLong(38, entity.getCancelid());
 
        String canceltime = entity.getCanceltime();
        if (canceltime != null) {
            stmt.bindString(39, canceltime);
        }
        stmt.bindLong(40, entity.getCurflag());
        stmt.bindLong(41, entity.getEditnumflag());
        stmt.bindLong(42, entity.getFavourid());
        stmt.bindLong(43, entity.getFavourflag());
        stmt.bindLong(44, entity.getSpecpriceflag());
        stmt.bindLong(45, entity.getPackflag());
        stmt.bindLong(46, entity.getDscflag());
        stmt.bindDouble(47, entity.getPresentamt());
        stmt.bindDouble(48, entity.getAddamt());
        // Indexes 49 to 51 bind three int flags, and index 52 returns to a double for decamt.
        stmt.bindLong(49, entity.getSqlflag());
        stmt.bindLong(50, entity.getPrintflag());
        stmt.bindLong(51, entity.getOriginalflag());
        stmt.bindDouble(52, entity.getDecamt());
        stmt.bindLong(53, entity.getHangdishflag());
        stmt.bindLong(54, entity.getServetype());
        stmt.bindDouble(55, entity.getServeamt());
        stmt.bindLong(56, entity.getPromproductid());
        stmt.bindLong(57, entity.getPromspecid());
        stmt.bindLong(58, entity.getPromflag());
 
        String prombatchno = entity.getPrombatchno();
        if (prombatchno != null) {
            stmt.bindString(59, prombatchno);
        }
        // promusedqty at index 60 is a double, bound between the nullable prombatchno at 59 and
        // the int pointflag at 61.
        stmt.bindDouble(60, entity.getPromusedqty());
        stmt.bindLong(61, entity.getPointflag());
        stmt.bindLong(62, entity.getDatatype());
 
        String discountreason = entity.getDiscountreason();
        if (discountreason != null) {
            stmt.bindString(63, discountreason);
        }
 
        String presentreason = entity.getPresentreason();
        if (presentreason != null) {
            stmt.bindString(64, presentreason);
        }
 
        String retirereason = entity.getRetirereason();
        if (retirereason != null) {
            stmt.bindString(65, retirereason);
        }
 
        String sort = entity.getSort();
        if (sort != null) {
            stmt.bindString(66, sort);
        }
 
        String orgtableid = entity.getOrgtableid();
        if (orgtableid != null) {
            // Index 67 is the last placeholder, one past the highest ordinal 66. The statement the
            // base class prepares must have exactly this many parameters.
            stmt.bindString(67, orgtableid);
        }
    }

    /**
     * Makes the same bindings as the DatabaseStatement overload, but on Android's SQLiteStatement.
     * The two bodies must keep the same indexes and null handling, or rows written through one
     * overload would differ from rows written through the other.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, SaleDetailBean entity) {
        // As in the other overload, clearing here keeps a null String from carrying over the
        // previous entity's value.
        stmt.clearBindings();

        // Leaving the id unbound lets SQLite assign it on insert, just as in the DatabaseStatement
        // overload.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getSid());
        stmt.bindLong(3, entity.getSpid());
        stmt.bindLong(4, entity.getMasterid());
        stmt.bindLong(5, entity.getProductid());
        stmt.bindLong(6, entity.getTypeid());
 
        String unit = entity.getUnit();
        if (unit != null) {
            stmt.bindString(7, unit);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(8, name);
        }
        stmt.bindLong(9, entity.getSpecid());
        stmt.bindLong(10, entity.getFlowflag());
        stmt.bindLong(11, entity.getMemberid());
        stmt.bindLong(12, entity.getSaleDetailFalg());
 
        String productname = entity.getProductname();
        if (productname != null) {
            stmt.bindString(13, productname);
        }
        stmt.bindDouble(14, entity.getDeliveramt());
        stmt.bindDouble(15, entity.getPackageamt());
        // qty is again bound at index 16, matching ordinal 15 and the value read from offset+15.
        stmt.bindDouble(16, entity.getQty());
        stmt.bindDouble(17, entity.getSubqty());
        stmt.bindDouble(18, entity.getPriceorg());
        stmt.bindDouble(19, entity.getPrice());
        stmt.bindDouble(20, entity.getDiscount());
        stmt.bindLong(21, entity.getDisoperid());
        stmt.bindDouble(22, entity.getAmt());
        stmt.bindDouble(23, entity.getDscamt());
        stmt.bindDouble(24, entity.getOtheramt());
        stmt.bindDouble(25, entity.getRramt());
        stmt.bindLong(26, entity.getSuitflag());
        stmt.bindLong(27, entity.getSuitid());
        stmt.bindLong(28, entity.getSuitgroupid());
        stmt.bindLong(29, entity.getSuitDetailFlag());
        stmt.bindLong(30, entity.getPresentoperid());
 
        String presenttime = entity.getPresenttime();
        if (presenttime != null) {
            stmt.bindString(31, presenttime);
        }
        stmt.bindLong(32, entity.getPresentflag());
 
        String machno = entity.getMachno();
        if (machno != null) {
            stmt.bindString(33, machno);
        }
        stmt.bindLong(34, entity.getOperid());
        stmt.bindDouble(35, entity.getSaleductamt());
        stmt.bindDouble(36, entity.getTogoductamt());
 
        String createtime = entity.getCreatetime();
        if (createtime != null) {
            stmt.bindString(37, createtime);
        }
        stmt.bindLong(38, entity.getCancelid());
 
        String canceltime = entity.getCanceltime();
        if (canceltime != null) {
            stmt.bindString(39, canceltime);
        }
        stmt.bindLong(40, entity.getCurflag());
        stmt.bindLong(41, entity.getEditnumflag());
        stmt.bindLong(42, entity.getFavourid());
        stmt.bindLong(43, entity.getFavourflag());
        stmt.bindLong(44, entity.getSpecpriceflag());
        stmt.bindLong(45, entity.getPackflag());
        stmt.bindLong(46, entity.getDscflag());
        stmt.bindDouble(47, entity.getPresentamt());
        stmt.bindDouble(48, entity.getAddamt());
        stmt.bindLong(49, entity.getSqlflag());
        stmt.bindLong(50, entity.getPrintflag());
        stmt.bindLong(51, entity.getOriginalflag());
        stmt.bindDouble(52, entity.getDecamt());
        stmt.bindLong(53, entity.getHangdishflag());
        stmt.bindLong(54, entity.getServetype());
        stmt.bindDouble(55, entity.getServeamt());
        stmt.bindLong(56, entity.getPromproductid());
        stmt.bindLong(57, entity.getPromspecid());
        stmt.bindLong(58, entity.getPromflag());
 
        String prombatchno = entity.getPrombatchno();
        if (prombatchno != null) {
            stmt.bindString(59, prombatchno);
        }
        stmt.bindDouble(60, entity.getPromusedqty());
        stmt.bindLong(61, entity.getPointflag());
        stmt.bindLong(62, entity.getDatatype());
 
        String discountreason = entity.getDiscountreason();
        if (discountreason != null) {
            stmt.bindString(63, discountreason);
        }
 
        String presentreason = entity.getPresentreason();
        if (presentreason != null) {
            stmt.bindString(64, presentreason);
        }
 
        String retirereason = entity.getRetirereason();
        if (retirereason != null) {
            stmt.bindString(65, retirereason);
        }
 
        String sort = entity.getSort();
        if (sort != null) {
            stmt.bindString(66, sort);
        }
 
        String orgtableid = entity.getOrgtableid();
        if (orgtableid != null) {
            // Index 67 is the last placeholder here too; both overloads end at the same index.
            stmt.bindString(67, orgtableid);
        }
    }

    /**
     * Reads only the _id column, at the given offset. A NULL there gives null; otherwise the long
     * is boxed into a Long. The offset lets this entity's columns start at any position in the
     * cursor rather than only at column 0.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public SaleDetailBean readEntity(Cursor cursor, int offset) {
        // Builds a new entity from one row, passing all 67 values positionally, so their order
        // must match the SaleDetailBean constructor's parameter list. Only _id and the TEXT
        // columns are checked with isNull. The NOT NULL INTEGER and REAL columns are read directly
        // with getInt and getDouble. Example: with offset 3, qty comes from cursor column 18.
        SaleDetailBean entity = new SaleDetailBean(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getInt(offset + 1), // sid
            cursor.getInt(offset + 2), // spid
            cursor.getInt(offset + 3), // masterid
            cursor.getInt(offset + 4), // productid
            cursor.getInt(offset + 5), // typeid
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // unit
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // name
            cursor.getInt(offset + 8), // specid
            cursor.getInt(offset + 9), // flowflag
            cursor.getInt(offset + 10), // memberid
            cursor.getInt(offset + 11), // saleDetailFalg
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // productname
            cursor.getDouble(offset + 13), // deliveramt
            cursor.getDouble(offset + 14), // packageamt
            cursor.getDouble(offset + 15), // qty
            cursor.getDouble(offset + 16), // subqty
            cursor.getDouble(offset + 17), // priceorg
            cursor.getDouble(offset + 18), // price
            cursor.getDouble(offset + 19), // discount
            cursor.getInt(offset + 20), // disoperid
            cursor.getDouble(offset + 21), // amt
            cursor.getDouble(offset + 22), // dscamt
            cursor.getDouble(offset + 23), // otheramt
            cursor.getDouble(offset + 24), // rramt
            cursor.getInt(offset + 25), // suitflag
            cursor.getInt(offset + 26), // suitid
            cursor.getInt(offset + 27), // suitgroupid
            cursor.getInt(offset + 28), // suitDetailFlag
            cursor.getInt(offset + 29), // presentoperid
            cursor.isNull(offset + 30) ? null : cursor.getString(offset + 30), // presenttime
            cursor.getInt(offset + 31), // presentflag
            cursor.isNull(offset + 32) ? null : cursor.getString(offset + 32), // machno
            cursor.getInt(offset + 33), // operid
            cursor.getDouble(offset + 34), // saleductamt
            cursor.getDouble(offset + 35), // togoductamt
            cursor.isNull(offset + 36) ? null : cursor.getString(offset + 36), // createtime
            cursor.getInt(offset + 37), // cancelid
            cursor.isNull(offset + 38) ? null : cursor.getString(offset + 38), // canceltime
            cursor.getInt(offset + 39), // curflag
            cursor.getInt(offset + 40), // editnumflag
            cursor.getInt(offset + 41), // favourid
            cursor.getInt(offset + 42), // favourflag
            cursor.getInt(offset + 43), // specpriceflag
            cursor.getInt(offset + 44), // packflag
            cursor.getInt(offset + 45), // dscflag
            cursor.getDouble(offset + 46), // presentamt
            cursor.getDouble(offset + 47), // addamt
            cursor.getInt(offset + 48), // sqlflag
            cursor.getInt(offset + 49), // printflag
            cursor.getInt(offset + 50), // originalflag
            cursor.getDouble(offset + 51), // decamt
            cursor.getInt(offset + 52), // hangdishflag
            cursor.getInt(offset + 53), // servetype
            cursor.getDouble(offset + 54), // serveamt
            cursor.getInt(offset + 55), // promproductid
            cursor.getInt(offset + 56), // promspecid
            cursor.getInt(offset + 57), // promflag
            cursor.isNull(offset + 58) ? null : cursor.getString(offset + 58), // prombatchno
            cursor.getDouble(offset + 59), // promusedqty
            cursor.getInt(offset + 60), // pointflag
            cursor.getInt(offset + 61), // datatype
            cursor.isNull(offset + 62) ? null : cursor.getString(offset + 62), // discountreason
            cursor.isNull(offset + 63) ? null : cursor.getString(offset + 63), // presentreason
            cursor.isNull(offset + 64) ? null : cursor.getString(offset + 64), // retirereason
            cursor.isNull(offset + 65) ? null : cursor.getString(offset + 65), // sort
            cursor.isNull(offset + 66) ? null : cursor.getString(offset + 66) // orgtableid
        );
        // Each call returns a fresh object. The overload below refills an existing entity instead.
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, SaleDetailBean entity, int offset) {
        // Overwrites every field of an existing entity from the row at the same offsets as the
        // constructing overload. A change to either readEntity has to be mirrored in the other.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setSid(cursor.getInt(offset + 1));
        entity.setSpid(cursor.getInt(offset + 2));
        entity.setMasterid(cursor.getInt(offset + 3));
        entity.setProductid(cursor.getInt(offset + 4));
        entity.setTypeid(cursor.getInt(offset + 5));
        entity.setUnit(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setName(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setSpecid(cursor.getInt(offset + 8));
        entity.setFlowflag(cursor.getInt(offset + 9));
        entity.setMemberid(cursor.getInt(offset + 10));
        // saleDetailFalg is read from offset+11, the position of the SALE_DETAIL_FALG column in
        // createTable.
        entity.setSaleDetailFalg(cursor.getInt(offset + 11));
        entity.setProductname(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setDeliveramt(cursor.getDouble(offset + 13));
        entity.setPackageamt(cursor.getDouble(offset + 14));
        // Example: qty comes from offset+15, which is ordinal 15 and bind index 16, as in the
        // constructing overload.
        entity.setQty(cursor.getDouble(offset + 15));
        entity.setSubqty(cursor.getDouble(offset + 16));
        entity.setPriceorg(cursor.getDouble(offset + 17));
        entity.setPrice(cursor.getDouble(offset + 18));
        entity.setDiscount(cursor.getDouble(offset + 19));
        entity.setDisoperid(cursor.getInt(offset + 20));
        entity.setAmt(cursor.getDouble(offset + 21));
        entity.setDscamt(cursor.getDouble(offset + 22));
        entity.setOtheramt(cursor.getDouble(offset + 23));
        entity.setRramt(cursor.getDouble(offset + 24));
        entity.setSuitflag(cursor.getInt(offset + 25));
        entity.setSuitid(cursor.getInt(offset + 26));
        entity.setSuitgroupid(cursor.getInt(offset + 27));
        entity.setSuitDetailFlag(cursor.getInt(offset + 28));
        entity.setPresentoperid(cursor.getInt(offset + 29));
        entity.setPresenttime(cursor.isNull(offset + 30) ? null : cursor.getString(offset + 30));
        entity.setPresentflag(cursor.getInt(offset + 31));
        // machno is nullable TEXT, so a NULL column sets the field to null rather than to an empty
        // string.
        entity.setMachno(cursor.isNull(offset + 32) ? null : cursor.getString(offset + 32));
        entity.setOperid(cursor.getInt(offset + 33));
        entity.setSaleductamt(cursor.getDouble(offset + 34));
        entity.setTogoductamt(cursor.getDouble(offset + 35));
        entity.setCreatetime(cursor.isNull(offset + 36) ? null : cursor.getString(offset + 36));
        entity.setCancelid(cursor.getInt(offset + 37));
        entity.setCanceltime(cursor.isNull(offset + 38) ? null : cursor.getString(offset + 38));
        entity.setCurflag(cursor.getInt(offset + 39));
        entity.setEditnumflag(cursor.getInt(offset + 40));
        entity.setFavourid(cursor.getInt(offset + 41));
        entity.setFavourflag(cursor.getInt(offset + 42));
        entity.setSpecpriceflag(cursor.getInt(offset + 43));
        entity.setPackflag(cursor.getInt(offset + 44));
        entity.setDscflag(cursor.getInt(offset + 45));
        entity.setPresentamt(cursor.getDouble(offset + 46));
        entity.setAddamt(cursor.getDouble(offset + 47));
        entity.setSqlflag(cursor.getInt(offset + 48));
        entity.setPrintflag(cursor.getInt(offset + 49));
        entity.setOriginalflag(cursor.getInt(offset + 50));
        entity.setDecamt(cursor.getDouble(offset + 51));
        entity.setHangdishflag(cursor.getInt(offset + 52));
        entity.setServetype(cursor.getInt(offset + 53));
        entity.setServeamt(cursor.getDouble(offset + 54));
        entity.setPromproductid(cursor.getInt(offset + 55));
        entity.setPromspecid(cursor.getInt(offset + 56));
        entity.setPromflag(cursor.getInt(offset + 57));
        entity.setPrombatchno(cursor.isNull(offset + 58) ? null : cursor.getString(offset + 58));
        // promusedqty is read with getDouble at offset+59, because its column is REAL NOT NULL.
        entity.setPromusedqty(cursor.getDouble(offset + 59));
        entity.setPointflag(cursor.getInt(offset + 60));
        entity.setDatatype(cursor.getInt(offset + 61));
        entity.setDiscountreason(cursor.isNull(offset + 62) ? null : cursor.getString(offset + 62));
        entity.setPresentreason(cursor.isNull(offset + 63) ? null : cursor.getString(offset + 63));
        entity.setRetirereason(cursor.isNull(offset + 64) ? null : cursor.getString(offset + 64));
        entity.setSort(cursor.isNull(offset + 65) ? null : cursor.getString(offset + 65));
        // orgtableid at offset+66 is the last column this entity occupies in the cursor. Any
        // further columns belong to other data.
        entity.setOrgtableid(cursor.isNull(offset + 66) ? null : cursor.getString(offset + 66));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(SaleDetailBean entity, long rowId) {
        // Receives SQLite's row id after an insert and writes it into the entity. That makes
        // hasKey true and gives later updates and deletes the _id to match on. The same value is
        // returned as the key.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(SaleDetailBean entity) {
        // A null entity yields a null key instead of an exception. Otherwise the result is the
        // entity's id, which is null until the entity has been inserted or given an id.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(SaleDetailBean entity) {
        // Unlike getKey, this calls a method on entity directly, so it needs a non-null argument.
        // An entity whose id is null counts as having no key.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true tells AbstractDao that this entity can be changed in place. The base
        // class relies on that to write the new row id back through updateKeyAfterInsert after an
        // insert.
        return true;
    }
    
}
