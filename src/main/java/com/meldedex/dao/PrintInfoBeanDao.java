/*
 * Maps PrintInfoBean objects to rows of the PRINT_INFO_BEAN SQLite table for the greenDAO
 * AbstractDao base class, which drives all reads and writes through the overrides below.
 * Properties fixes each field's ordinal and column name, and createTable lays the columns out in
 * that same order. The two bindValues methods write a bean into a statement at bind index ordinal
 * plus one. The readEntity methods read a row back at cursor position offset plus ordinal. These
 * four places must list the columns in the same order, or values land in the wrong column or
 * field.
 */
package com.meldedex.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.meldedex.bean.print.PrintInfoBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "PRINT_INFO_BEAN".
*/
public class PrintInfoBeanDao extends AbstractDao<PrintInfoBean, Long> {

    /**
     * Table name without quotes; createTable and dropTable embed the same name in double quotes,
     * so renaming the table means changing all three places.
     */
    public static final String TABLENAME = "PRINT_INFO_BEAN";

    /**
     * Properties of entity PrintInfoBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 is the key: column "_id" is the integer primary key, and the Long type lets an
         * unsaved bean carry null until an insert assigns a row id.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * Fields typed int map to NOT NULL INTEGER columns and String fields map to nullable TEXT
         * columns; the ordinal in each Property is the zero-based column position that readEntity
         * adds to its cursor offset.
         */
        public final static Property Sid = new Property(1, int.class, "sid", false, "SID");
        public final static Property Name = new Property(2, String.class, "name", false, "NAME");
        public final static Property Printtitle = new Property(3, String.class, "printtitle", false, "PRINTTITLE");
        public final static Property Ip = new Property(4, String.class, "ip", false, "IP");
        public final static Property Port = new Property(5, String.class, "port", false, "PORT");
        public final static Property Cut = new Property(6, int.class, "cut", false, "CUT");
        public final static Property Freecount = new Property(7, int.class, "freecount", false, "FREECOUNT");
        public final static Property Printcount = new Property(8, int.class, "printcount", false, "PRINTCOUNT");
        public final static Property Pagetype = new Property(9, int.class, "pagetype", false, "PAGETYPE");
        public final static Property Printtype = new Property(10, int.class, "printtype", false, "PRINTTYPE");
        public final static Property Printway = new Property(11, int.class, "printway", false, "PRINTWAY");
        public final static Property Printertype = new Property(12, int.class, "printertype", false, "PRINTERTYPE");
        public final static Property Stopflag = new Property(13, int.class, "stopflag", false, "STOPFLAG");
        public final static Property Updateid = new Property(14, int.class, "updateid", false, "UPDATEID");
        /**
         * The Java field name here starts with a capital letter while its column is
         * PRINTER_PORT_TYPE, so query code should use this Property rather than spell the column
         * by hand.
         */
        public final static Property PrinterPortType = new Property(15, int.class, "PrinterPortType", false, "PRINTER_PORT_TYPE");
        public final static Property SPrinterName = new Property(16, String.class, "sPrinterName", false, "S_PRINTER_NAME");
        public final static Property SPrnRepName = new Property(17, String.class, "sPrnRepName", false, "S_PRN_REP_NAME");
        public final static Property Updatetime = new Property(18, String.class, "updatetime", false, "UPDATETIME");
        public final static Property Status = new Property(19, int.class, "status", false, "STATUS");
        public final static Property Statuscmd = new Property(20, String.class, "statuscmd", false, "STATUSCMD");
        public final static Property Beeptimes = new Property(21, int.class, "beeptimes", false, "BEEPTIMES");
        public final static Property Printtimes = new Property(22, int.class, "printtimes", false, "PRINTTIMES");
        public final static Property Beeptimelen = new Property(23, int.class, "beeptimelen", false, "BEEPTIMELEN");
        public final static Property Chkstatus = new Property(24, int.class, "chkstatus", false, "CHKSTATUS");
        /**
         * The last ordinal is 25, so the table has 26 columns and bind indexes run from 1 to 26.
         */
        public final static Property Pagecharnum = new Property(25, int.class, "pagecharnum", false, "PAGECHARNUM");
    }


    /**
     * Builds a DAO without a session; the next constructor also hands a DaoSession to the base
     * class.
     */
    public PrintInfoBeanDao(DaoConfig config) {
        super(config);
    }
    
    public PrintInfoBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement starts "CREATE TABLE IF NOT EXISTS", so running it
        // against a database that already has the table does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"PRINT_INFO_BEAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"SID\" INTEGER NOT NULL ," + // 1: sid
                "\"NAME\" TEXT," + // 2: name
                "\"PRINTTITLE\" TEXT," + // 3: printtitle
                "\"IP\" TEXT," + // 4: ip
                "\"PORT\" TEXT," + // 5: port
                "\"CUT\" INTEGER NOT NULL ," + // 6: cut
                "\"FREECOUNT\" INTEGER NOT NULL ," + // 7: freecount
                "\"PRINTCOUNT\" INTEGER NOT NULL ," + // 8: printcount
                "\"PAGETYPE\" INTEGER NOT NULL ," + // 9: pagetype
                "\"PRINTTYPE\" INTEGER NOT NULL ," + // 10: printtype
                "\"PRINTWAY\" INTEGER NOT NULL ," + // 11: printway
                "\"PRINTERTYPE\" INTEGER NOT NULL ," + // 12: printertype
                "\"STOPFLAG\" INTEGER NOT NULL ," + // 13: stopflag
                "\"UPDATEID\" INTEGER NOT NULL ," + // 14: updateid
                "\"PRINTER_PORT_TYPE\" INTEGER NOT NULL ," + // 15: PrinterPortType
                "\"S_PRINTER_NAME\" TEXT," + // 16: sPrinterName
                "\"S_PRN_REP_NAME\" TEXT," + // 17: sPrnRepName
                "\"UPDATETIME\" TEXT," + // 18: updatetime
                "\"STATUS\" INTEGER NOT NULL ," + // 19: status
                "\"STATUSCMD\" TEXT," + // 20: statuscmd
                "\"BEEPTIMES\" INTEGER NOT NULL ," + // 21: beeptimes
                "\"PRINTTIMES\" INTEGER NOT NULL ," + // 22: printtimes
                "\"BEEPTIMELEN\" INTEGER NOT NULL ," + // 23: beeptimelen
                "\"CHKSTATUS\" INTEGER NOT NULL ," + // 24: chkstatus
                "\"PAGECHARNUM\" INTEGER NOT NULL );"); // 25: pagecharnum
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a missing table makes execSQL fail; passing true yields
        // "DROP TABLE IF EXISTS" and skips that case.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"PRINT_INFO_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, PrintInfoBean entity) {
        // Clearing first matters because the statement object is reused: a null field skips its
        // bind call, and without the clear that parameter would keep the previous bean's value
        // instead of being NULL.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id leaves parameter 1 unbound, so NULL reaches the AUTOINCREMENT primary key and
        // SQLite picks the new row's id; a set id targets that exact row.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // Bind indexes are one-based, one past the Property ordinal: sid has ordinal 1 and binds
        // at index 2, name has ordinal 2 and binds at index 3.
        stmt.bindLong(2, entity.getSid());
 
        // Each nullable String follows the same pattern: bind only when non-null, otherwise the
        // cleared binding stores NULL in the TEXT column.
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(3, name);
        }
 
        String printtitle = entity.getPrinttitle();
        if (printtitle != null) {
            stmt.bindString(4, printtitle);
        }
 
        String ip = entity.getIp();
        if (ip != null) {
            stmt.bindString(5, ip);
        }
 
        String port = entity.getPort();
        if (port != null) {
            stmt.bindString(6, port);
        }
        // int fields need no null check because a primitive always has a value, which matches
        // their NOT NULL columns; each int is widened to long for bindLong.
        stmt.bindLong(7, entity.getCut());
        stmt.bindLong(8, entity.getFreecount());
        stmt.bindLong(9, entity.getPrintcount());
        stmt.bindLong(10, entity.getPagetype());
        stmt.bindLong(11, entity.getPrinttype());
        stmt.bindLong(12, entity.getPrintway());
        stmt.bindLong(13, entity.getPrintertype());
        stmt.bindLong(14, entity.getStopflag());
        stmt.bindLong(15, entity.getUpdateid());
        // PrinterPortType is the last int in this run; the next three parameters, 17 to 19, are
        // nullable Strings.
        stmt.bindLong(16, entity.getPrinterPortType());
 
        String sPrinterName = entity.getSPrinterName();
        if (sPrinterName != null) {
            stmt.bindString(17, sPrinterName);
        }
 
        String sPrnRepName = entity.getSPrnRepName();
        if (sPrnRepName != null) {
            stmt.bindString(18, sPrnRepName);
        }
 
        String updatetime = entity.getUpdatetime();
        if (updatetime != null) {
            stmt.bindString(19, updatetime);
        }
        stmt.bindLong(20, entity.getStatus());
 
        String statuscmd = entity.getStatuscmd();
        if (statuscmd != null) {
            stmt.bindString(21, statuscmd);
        }
        stmt.bindLong(22, entity.getBeeptimes());
        stmt.bindLong(23, entity.getPrinttimes());
        stmt.bindLong(24, entity.getBeeptimelen());
        stmt.bindLong(25, entity.getChkstatus());
        // Index 26 is the last parameter and matches ordinal 25, pagecharnum.
        stmt.bindLong(26, entity.getPagecharnum());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, PrintInfoBean entity) {
        // Same binding as the DatabaseStatement overload, but for a raw Android SQLiteStatement;
        // any column change has to be made identically in both methods.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getSid());
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(3, name);
        }
 
        String printtitle = entity.getPrinttitle();
        if (printtitle != null) {
            stmt.bindString(4, printtitle);
        }
 
        String ip = entity.getIp();
        if (ip != null) {
            stmt.bindString(5, ip);
        }
 
        String port = entity.getPort();
        if (port != null) {
            stmt.bindString(6, port);
        }
        stmt.bindLong(7, entity.getCut());
        stmt.bindLong(8, entity.getFreecount());
        stmt.bindLong(9, entity.getPrintcount());
        stmt.bindLong(10, entity.getPagetype());
        stmt.bindLong(11, entity.getPrinttype());
        stmt.bindLong(12, entity.getPrintway());
        stmt.bindLong(13, entity.getPrintertype());
        stmt.bindLong(14, entity.getStopflag());
        stmt.bindLong(15, entity.getUpdateid());
        stmt.bindLong(16, entity.getPrinterPortType());
 
        String sPrinterName = entity.getSPrinterName();
        if (sPrinterName != null) {
            stmt.bindString(17, sPrinterName);
        }
 
        String sPrnRepName = entity.getSPrnRepName();
        if (sPrnRepName != null) {
            stmt.bindString(18, sPrnRepName);
        }
 
        String updatetime = entity.getUpdatetime();
        if (updatetime != null) {
            stmt.bindString(19, updatetime);
        }
        stmt.bindLong(20, entity.getStatus());
 
        String statuscmd = entity.getStatuscmd();
        if (statuscmd != null) {
            stmt.bindString(21, statuscmd);
        }
        stmt.bindLong(22, entity.getBeeptimes());
        stmt.bindLong(23, entity.getPrinttimes());
        stmt.bindLong(24, entity.getBeeptimelen());
        stmt.bindLong(25, entity.getChkstatus());
        stmt.bindLong(26, entity.getPagecharnum());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first column of the entity's block, so it is read at offset plus 0; a
        // NULL there yields a null key rather than 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public PrintInfoBean readEntity(Cursor cursor, int offset) {
        // Offset is where this entity's 26 columns begin in the cursor row, so a nonzero offset
        // reads a block that starts further along, as in a joined query; with offset 26, name is
        // read from column 28. Arguments follow ordinal order, so the PrintInfoBean constructor
        // must take its parameters in that same order.
        PrintInfoBean entity = new PrintInfoBean( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getInt(offset + 1), // sid
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // name
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // printtitle
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // ip
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // port
            cursor.getInt(offset + 6), // cut
            cursor.getInt(offset + 7), // freecount
            cursor.getInt(offset + 8), // printcount
            cursor.getInt(offset + 9), // pagetype
            cursor.getInt(offset + 10), // printtype
            cursor.getInt(offset + 11), // printway
            cursor.getInt(offset + 12), // printertype
            cursor.getInt(offset + 13), // stopflag
            cursor.getInt(offset + 14), // updateid
            cursor.getInt(offset + 15), // PrinterPortType
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // sPrinterName
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // sPrnRepName
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // updatetime
            cursor.getInt(offset + 19), // status
            cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20), // statuscmd
            cursor.getInt(offset + 21), // beeptimes
            cursor.getInt(offset + 22), // printtimes
            cursor.getInt(offset + 23), // beeptimelen
            cursor.getInt(offset + 24), // chkstatus
            cursor.getInt(offset + 25) // pagecharnum
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, PrintInfoBean entity, int offset) {
        // Refills an existing bean in place instead of building a new one; each setter reads the
        // same column position as the constructor call above, and the id and String columns become
        // null when the cursor holds NULL.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setSid(cursor.getInt(offset + 1));
        entity.setName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setPrinttitle(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setIp(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setPort(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        // int columns are read with getInt and no null check, relying on the NOT NULL constraints
        // set up in createTable.
        entity.setCut(cursor.getInt(offset + 6));
        entity.setFreecount(cursor.getInt(offset + 7));
        entity.setPrintcount(cursor.getInt(offset + 8));
        entity.setPagetype(cursor.getInt(offset + 9));
        entity.setPrinttype(cursor.getInt(offset + 10));
        entity.setPrintway(cursor.getInt(offset + 11));
        entity.setPrintertype(cursor.getInt(offset + 12));
        entity.setStopflag(cursor.getInt(offset + 13));
        entity.setUpdateid(cursor.getInt(offset + 14));
        entity.setPrinterPortType(cursor.getInt(offset + 15));
        entity.setSPrinterName(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setSPrnRepName(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setUpdatetime(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setStatus(cursor.getInt(offset + 19));
        entity.setStatuscmd(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
        entity.setBeeptimes(cursor.getInt(offset + 21));
        entity.setPrinttimes(cursor.getInt(offset + 22));
        entity.setBeeptimelen(cursor.getInt(offset + 23));
        entity.setChkstatus(cursor.getInt(offset + 24));
        entity.setPagecharnum(cursor.getInt(offset + 25));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(PrintInfoBean entity, long rowId) {
        // After an insert, the row id SQLite assigned is written into the bean, so a bean inserted
        // with a null id now carries its key for later updates and deletes; the same value is
        // returned as the key.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(PrintInfoBean entity) {
        // A null entity yields a null key rather than an exception; a saved bean returns its id,
        // and an unsaved one returns null.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(PrintInfoBean entity) {
        // Unlike getKey, this dereferences the entity directly, so callers must pass a non-null
        // bean; the result is false for a bean that has never been inserted or given an id.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets the base class accept update calls for this entity type.
        return true;
    }
    
}
