/*
 * Reads and writes sale-detail rows of table t_sale_detail through a JDBC connection from
 * ServerSqlUtil.getSQLConnection. Every write except insertReturnNoThreadBean gets its connection
 * inside an RxJava Observable on the io scheduler. It then runs the SQL in a YunObserver callback
 * on the single scheduler and reports through ResultInterface success or fail. The read methods
 * run on the caller's thread, copy each row into a JSONObject of column label to string value, and
 * let fastjson map that array onto SaleDetailBean. Writes bind bean fields by position into the
 * SQL constants at the top, so each value array must follow its statement's column order.
 */
package com.meldedex.mindb;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.meldedex.R;
import com.meldedex.YCYApplication;
import com.meldedex.bean.flow.SaleDetailBean;
import com.meldedex.bean.flow.SaleMasterBean;
import com.meldedex.db.SaleDetailBeanHelper;
import com.meldedex.http.YunObserver;
import com.meldedex.interf.ResultInterface;
import com.meldedex.util.DLLog;
import com.meldedex.util.DateUtils;
import com.meldedex.util.DbUtil;
import com.meldedex.util.ServerSqlUtil;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.schedulers.Schedulers;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;

public class SaleDetailMiniDB {
    /**
     * Only the statement constants below are built from this name; every other query in this class
     * spells t_sale_detail out in full, so renaming the table means changing both places.
     */
    static final String tableName = "t_sale_detail";

    /**
     * Has no where clause, so running it empties the whole table rather than removing the details
     * of one sale.
     */
    static final String delete_sql = "delete from " + tableName;

    /**
     * 批量插入明细
     */
    static final String insert_list_sql = "insert into " + tableName +
            " (sid, spid,masterid, productid, unit, specid,  qty,subqty,  priceorg,price,discount,disoperid,amt,dscamt,otheramt,rramt,suitflag,suitid,suitgroupid,presentoperid,presenttime,presentflag,machno,operid,saleductamt,togoductamt,createtime,cancelid,canceltime,curflag,editnumflag,favourid,favourflag,specpriceflag,typeid,presentamt,addamt,deliveramt,packageamt,sqlflag,printflag,originalflag,productname,promproductid, promspecid,promflag,prombatchno,promusedqty,dscflag,HangDishFlag,hurryflag,CallDishFlag,HangPrnFlag,CallPrnFlag,discountreason,presentreason,retirereason,datatype,pointflag,sort" +
            ") values ( ?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?);";

    /**
     * 保存db的方法，有字段是的插入
     */
    static final String insert_sql = "insert into " + tableName +
            " (sid,  spid, masterid, productid, unit, specid,  qty,subqty,  priceorg,price,discount,disoperid,amt,dscamt,otheramt,rramt,suitflag,suitid,suitgroupid,presentoperid,presenttime,presentflag,machno,operid,saleductamt,togoductamt,createtime,cancelid,canceltime,curflag,editnumflag,favourid,favourflag,specpriceflag,typeid,presentamt,addamt,deliveramt,packageamt,sqlflag,printflag,originalflag,productname,promproductid, promspecid,promflag,prombatchno,promusedqty,dscflag,hangdishflag,discountreason,presentreason,pointflag,retirereason" +
            ") values ( ?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?);";

    /**
     * 保存db的方法，有字段是的替换插入
     */
    static final String sql = "replace into " + tableName + " (sid," +
            "  spid, " +
            "masterid, " +
            "productid, " +
            "unit, " +
            "specid," +
            "  qty," +
            "subqty," +
            "  priceorg," +
            "price," +
            "discount," +
            "disoperid," +
            "amt," +
            "dscamt," +
            "otheramt," +
            "rramt," +
            "suitflag," +
            "suitid," +
            "suitgroupid," +
            "presentoperid," +
            "presenttime," +
            "presentflag," +
            "machno," +
            "operid," +
            "saleductamt," +
            "togoductamt," +
            "createtime," +
            "cancelid," +
            "canceltime," +
            "curflag," +
            "editnumflag," +
            "favourid," +
            "favourflag," +
            "specpriceflag," +
            "name," +
            "productname," +
            "typeid," +
            "flowflag," +
            "presentamt," +
            "addamt," +
            "memberid," +
            "dscflag," +
            "hangdishflag," +
            "servetype," +
            "serveamt," +
            "deliveramt," +
            "packageamt," +
            "printflag," +
            "saleDetailFalg," +
            "decamt," +
            "promproductid," +
            "promspecid," +
            "promflag," +
            "prombatchno," +
            "promusedqty," +
            "discountreason," +
            "presentreason," +
            "retirereason," +
            "pointflag) values ( ?,?, ?, ?, ?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?);";

    /**
     * 更新单个cp實體
     */
    static final String update_sql = "update " + tableName + " set " +
            "sid=?," +
            "  spid=?, " +
            "productid=?, " +
            "unit=?, " +
            "specid=?, " +
            " qty=?," +
            "priceorg=?," +
            "price=?," +
            "discount=?," +
            "disoperid=?," +
            "amt=?," +
            "dscamt=?," +
            "otheramt=?," +
            "rramt=?," +
            "suitflag=?," +
            "suitid=?," +
            "suitgroupid=?," +
            "presentoperid=?," +
            "presenttime=?," +
            "presentflag=?," +
            "machno=?," +
            "operid=?," +
            "saleductamt=?," +
            "togoductamt=?," +
            "cancelid=?," +
            "canceltime=?," +
            "curflag=?," +
            "editnumflag=?," +
            "favourid=?," +
            "favourflag=?," +
            "specpriceflag=?," +
            "typeid=?," +
            "presentamt=?," +
            "addamt=?," +
            "deliveramt=?," +
            "packageamt=?," +
            "sqlflag=?," +
            "printflag=?," +
            "originalflag=?," +
            "productname=?," +
            "promproductid=?, " +
            "promspecid=?," +
            "promflag=?," +
            "prombatchno=?," +
            "promusedqty=?," +
            "orgtableid=?," +
            "hangdishflag=?," +
            "calldishflag=?," +
            "subqty=?,pointflag=? where id=?";

    /**
     * 批量更新明细（含CallPrnFlag和sort）
     */
    static final String update_sql2 = "update " + tableName + " set sid=?,  spid=?, productid=?, unit=?, specid=?,  qty=?,priceorg=?,price=?,discount=?,disoperid=?,amt=?,dscamt=?,otheramt=?,rramt=?,suitflag=?,suitid=?,suitgroupid=?,presentoperid=?,presenttime=?,presentflag=?,machno=?,operid=?,saleductamt=?,togoductamt=?,cancelid=?,canceltime=?,curflag=?,editnumflag=?,favourid=?,favourflag=?,specpriceflag=?,typeid=?,presentamt=?,addamt=?,deliveramt=?,packageamt=?,sqlflag=?,printflag=?,originalflag=?,productname=?,promproductid=?, promspecid=?,promflag=?,prombatchno=?,promusedqty=?,orgtableid=?,hangdishflag=?,calldishflag=?,CallPrnFlag=?,subqty=?,pointflag=?,sort=? where id=?";

    /**
     * Two statements meant to run in order: the table first, then a composite index on spid,
     * createtime, operid, qty and flowflag. The syntax is SQLite's: bracketed column names,
     * AUTOINCREMENT on the integer primary key id, and a createtime that may not be null and
     * defaults to the current local time through datetime('now', 'localtime').
     */
    public static final String[] createSql = {"CREATE TABLE t_sale_detail (  [id] integer PRIMARY KEY AUTOINCREMENT,   [sid] integer ,   [spid] integer ,   [masterid] integer ,   [productid] integer ,   [typeid] integer ,   [flowflag] integer ,   [unit] VARCHAR(24),   [name] VARCHAR(30),   [productname] VARCHAR(30),   [specid] integer default 0,   [qty] DECIMAL(10, 2),   [subqty] DECIMAL(10, 2),   [priceorg] DECIMAL(10, 2),   [price] DECIMAL(10, 2),   [discount] DECIMAL(10, 2),   [disoperid] integer ,   [amt] DECIMAL(10, 2),   [presentamt] DECIMAL(10, 2),   [dscamt] DECIMAL(10, 2),   [otheramt] DECIMAL(10, 2),   [rramt] DECIMAL(10, 2),   [addamt] DECIMAL(10, 2),   [decamt] DECIMAL(10, 2),   [deliveramt] DECIMAL(10, 2),   [packageamt] DECIMAL(10, 2),   [printflag] integer,   [suitflag] integer ,   [suitid] integer ,   [suitgroupid] integer ,   [presentoperid] integer ,   [presenttime] VARCHAR(60),   [saleDetailFalg] integer ,   [presentflag] integer ,   [machno] VARCHAR(60),   [operid] integer ,   [memberid] integer ,   [saleductamt] DECIMAL(10, 2),   [togoductamt] DECIMAL(10, 2),   [createtime] TIMESTAMP default (datetime('now', 'localtime')) NOT NULL,   [cancelid] integer ,   [canceltime] VARCHAR(60),   [curflag] integer,   [editnumflag] integer,   [favourid] integer,   [favourflag] integer,   [specpriceflag] integer,   [dscflag] integer,   [promproductid] integer,   [promspecid] integer,   [promflag] integer,   [prombatchno] VARCHAR(30),   [promusedqty] DECIMAL(10, 4),   [hangdishflag] integer,   [servetype] integer,   [serveamt] DECIMAL(10, 4),   [printcount] integer,   [discountreason] VARCHAR(30),   [presentreason] VARCHAR(30),   [retirereason] VARCHAR(30),   [pointflag] integer,   [packflag] integer);",
            "CREATE INDEX t_sale_detail_spid_creatime_operid_qty_flowflag ON t_sale_detail (spid, createtime,operid,qty,flowflag);"};

    /**
     * Begins with the primary key id, which none of the insert or update statements here sets: id
     * is produced by the database on insert and appears only in where clauses.
     */
    static final String[] queryColumns = {"id", "sid", "spid", "masterid", "productid", "unit", "specid", "qty",
            "subqty", "priceorg", "price", "discount", "disoperid", "amt", "dscamt", "otheramt", "rramt", "suitflag",
            "suitid", "suitgroupid", "presentoperid", "presenttime", "presentflag", "machno", "operid", "saleductamt",
            "togoductamt", "createtime", "cancelid", "canceltime", "curflag", "editnumflag", "favourid", "favourflag",
            "specpriceflag", "packflag", "name", "productname", "typeid", "flowflag", "presentamt", "addamt",
            "memberid", "dscflag", "hangdishflag", "servetype", "serveamt", "promproductid", "promspecid", "promflag",
            "prombatchno", "promusedqty", "deliveramt", "packageamt", "printflag", "saleDetailFalg", "decamt",
            "retirereason", "pointflag"};

    /**
     * Fetches a connection on the io scheduler and does nothing with it: both callbacks are empty,
     * so any effect comes from getSQLConnection itself, and a failure passes without notice.
     */
    public static void getConnectionMini() {
        // Every asynchronous method here starts with this pattern: the connection is obtained on
        // RxJava's io scheduler, and observeOn hands the callback to Schedulers.single(), one
        // shared thread on which all these callbacks run one after another.
        Observable.create((ObservableOnSubscribe<Connection>) e -> {
            e.onNext(ServerSqlUtil.getSQLConnection());
            e.onComplete();
        }).subscribeOn(Schedulers.io()).observeOn(Schedulers.single()).subscribe(new YunObserver<Connection>() {
            // Receives the connection and leaves it untouched.
            @Override
            public void onSuccess(Connection connection) {
            }

            @Override
            public void onFailure(Throwable t) {

            }
        });
    }

    /**
     * Synchronously loads the row whose id equals the given string. Returns null when there is no
     * connection, the first mapped bean when the row exists, and a fresh empty SaleDetailBean when
     * nothing matches or the query throws. Callers therefore have to handle both null and an empty
     * bean.
     */
    public static SaleDetailBean getPrintDetailFromSql(String id){
        Connection conn = ServerSqlUtil.getSQLConnection();
        List<SaleDetailBean> data = new ArrayList<SaleDetailBean>();
        SaleDetailBean bean = new SaleDetailBean();
        if (conn != null) {
            PreparedStatement ps = null;
            JSONArray array = new JSONArray();
            try {
                if (conn != null) {
                    // The id is bound with setString, so it is passed as text whatever the
                    // column's type.
                    ps = conn.prepareStatement("select * from t_sale_detail where id = ?");
                    ps.setString(1, id);
                    ResultSet rs = ps.executeQuery();
                    ResultSetMetaData md = rs.getMetaData();
                    // Each row becomes a JSONObject keyed by column label with every value read as
                    // a string; fastjson converts those strings to the bean's field types in the
                    // parse step below.
                    while (rs.next()) {
                        JSONObject jsonObj = new JSONObject();// 声明对象
                        // JDBC column indexes start at 1, hence i + 1 while the loop counts from
                        // 0.
                        for (int i = 0; i < md.getColumnCount(); i++) {
                            String cols = md.getColumnLabel(i + 1);
                            jsonObj.put(cols, rs.getString(cols));
                        }
                        array.add(jsonObj);
                    }
                    // Serializing the array and parsing it back is how the string-valued maps
                    // become typed SaleDetailBean objects.
                    String jsonString = JSON.toJSONString(array);
                    data = new ArrayList(JSON.parseArray(jsonString, SaleDetailBean.class));
                    // Only the first parsed bean is kept; with no rows, bean stays the empty
                    // instance created above.
                    if (data.size() != 0) {
                        bean = data.get(0);
                    }
                }
            } catch (SQLException e) {
                // A SQLException is only printed, so the method goes on to return the empty bean.
                e.printStackTrace();
            }finally {
                if (ps != null) {
                    try {
                        ps.close();
                    } catch (SQLException e) {
                        e.printStackTrace();
                    }
                }
            }
        }else {
            // Null here, unlike the empty bean returned for a missing row or a SQL error.
            return null;
        }
        return bean;
    }

    /**
     * 【多线程】更新SaleDetailBean到mini库，并返回该主表下的最后一条明细。
     *
     * @param detail       生单实体
     * @param addDbBackPrintReceipt 保存成功的回调方法
     */
    public static void updateIntoSQLServer(SaleDetailBean detail, final ResultInterface addDbBackPrintReceipt) {
        // Updates the single row matched by detail.id with update_sql. If a callback is given, it
        // then reloads the master's details through SaleDetailBeanHelper.getAllPaymentDetail and
        // passes the last one to success. The update count is not checked, so an id matching no
        // row still leads to the reload and success.
        Observable.create((ObservableOnSubscribe<Connection>) e -> {
            e.onNext(ServerSqlUtil.getSQLConnection());
            e.onComplete();
        }).subscribeOn(Schedulers.io()).observeOn(Schedulers.single()).subscribe(new YunObserver<Connection>() {
            @Override
            public void onSuccess(Connection conn) {
                if (conn != null) {
                    PreparedStatement ps = null;
                    try {
                        // The bean is read here, on the single scheduler, not at the moment the
                        // method was called; changes the caller makes in between end up in the
                        // update.
                        SaleDetailBean db = detail;

                        // Fifty-one values in update_sql's placeholder order: fifty set columns,
                        // then db.id for the where clause. masterid and createtime are not among
                        // them, so this update never moves a detail to another master or changes
                        // its creation time.
                        Object[] params = new Object[]{db.sid, db.spid, db.productid, db.unit,
                                db.specid, db.qty, db.priceorg, db.price,
                                db.discount, db.disoperid, db.amt, db.dscamt,
                                db.otheramt, db.rramt, db.suitflag, db.suitid,
                                db.suitgroupid, db.presentoperid, db.presenttime, db.presentflag,
                                db.machno, db.operid, db.saleductamt, db.togoductamt,
                                db.cancelid, db.canceltime, db.curflag, db.editnumflag,
                                db.favourid, db.favourflag, db.specpriceflag, db.typeid,
                                db.presentamt, db.addamt, db.deliveramt, db.packageamt,
                                db.sqlflag, db.printflag, db.originalflag, db.productname,
                                db.promproductid, db.promspecid, db.promflag, db.prombatchno,
                                db.promusedqty, db.orgtableid, db.hangdishflag, db.calldishflag,
                                db.subqty,db.pointflag, db.id};

                        ps = conn.prepareStatement(update_sql);
                        // param holds the 1-based JDBC index and advances in both branches, so
                        // params[k] always binds to placeholder k + 1; the array and the statement
                        // must list the same number of items in the same order.
                        int param = 1;
                        for (Object obj : params) {
                            // A null field is sent as the empty string rather than SQL NULL, so
                            // the column receives that empty text or whatever the database turns
                            // it into.
                            if (obj != null) {
                                ps.setObject(param, obj);
                                param += 1;
                            } else {
                                ps.setObject(param, "");
                                param += 1;
                            }
                        }
                        // The returned row count is discarded.
                        ps.executeUpdate();
                        if (addDbBackPrintReceipt != null) {
                            // The refetch goes through SaleDetailBeanHelper, not through this
                            // class's queries, and the value passed on is the last element in that
                            // helper's list order.
                            List<SaleDetailBean> sdbList = SaleDetailBeanHelper.getAllPaymentDetail("" + db.masterid);
                            addDbBackPrintReceipt.success(sdbList.get(sdbList.size()-1));
                        }

                    } catch (SQLException e) {
                        // A SQL error is printed and reported through fail with a fixed message;
                        // the statement is still closed in finally.
                        e.printStackTrace();
                        if (addDbBackPrintReceipt != null) {
                            addDbBackPrintReceipt.fail("\u66f4\u65b0\u83dc\u54c1\u5931\u8d25\uff01");
                        }
                    }finally {
                        if (ps != null) {
                            try {
                                ps.close();
                            } catch (SQLException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                } else {
                    // Taken when the emitted connection is null; the callback gets a longer fixed
                    // message than in the SQL-error case.
                    if (addDbBackPrintReceipt != null) {
                        addDbBackPrintReceipt.fail("\u66f4\u65b0\u83dc\u54c1\u5931\u8d25\uff01\u53ef\u80fd\u7f51\u7edc\u8fde\u63a5\u5f02\u5e38\u6216\u8f93\u5165IP\u5730\u5740\u6709\u8bef\uff01");
                    }
                }
            }

            // Errors raised by the Observable itself are not forwarded, so the callback then
            // receives nothing.
            @Override
            public void onFailure(Throwable t) {

            }
        });
    }

    /*
     * 批量更新明细
     */
    public static void updateIntoListSQLServer(List<SaleDetailBean> spList, final ResultInterface addDbBackPrintReceipt) {
        // A null or empty list returns at once, before any thread switch and without calling the
        // callback.
        if (spList ==null || spList.size() < 1) {
            return;
        }
        // Updates every bean in the list with one JDBC batch built from update_sql2, each row
        // matched by its id. The callback is told only about failures: a SQL error or a missing
        // connection calls fail. A completed batch calls nothing and only logs rows whose count is
        // not 1.
        Observable.create((ObservableOnSubscribe<Connection>) e -> {
            e.onNext(ServerSqlUtil.getSQLConnection());
            e.onComplete();
        }).subscribeOn(Schedulers.io()).observeOn(Schedulers.single()).subscribe(new YunObserver<Connection>() {
            @Override
            public void onSuccess(Connection conn) {
                if (conn != null) {
                    PreparedStatement pstmt = null;
                    try {
                        // All value arrays are collected first and bound afterwards, keeping the
                        // array index equal to the list index.
                        List<Object[]> objectsList = new ArrayList<>();

                        pstmt = conn.prepareStatement(update_sql2);
                        for (int i = 0; i < spList.size(); i++) {
                            SaleDetailBean sp = spList.get(i);
                            // Stamps the current time, formatted yyyy-MM-dd HH:mm:ss, into
                            // createtime on the caller's own bean objects.
                            sp.createtime = DateUtils.getTimeStamp("yyyy-MM-dd HH:mm:ss");
                            // Fifty-three values: the fifty-two set columns of update_sql2 in
                            // order, ending with sort, then sp.id for the where clause. Unlike
                            // update_sql, this statement also writes CallPrnFlag and sort.
                            objectsList.add(new Object[]{sp.sid, sp.spid, sp.productid, sp.unit, sp.specid,
                                    sp.qty, sp.priceorg, sp.price, sp.discount, sp.disoperid,
                                    sp.amt, sp.dscamt, sp.otheramt, sp.rramt,
                                    sp.suitflag, sp.suitid, sp.suitgroupid, sp.presentoperid,
                                    sp.presenttime, sp.presentflag, sp.machno, sp.operid,
                                    sp.saleductamt, sp.togoductamt,
                                    sp.cancelid, sp.canceltime, sp.curflag,
                                    sp.editnumflag, sp.favourid, sp.favourflag, sp.specpriceflag,
                                    sp.typeid, sp.presentamt, sp.addamt, sp.deliveramt,
                                    sp.packageamt, sp.sqlflag, sp.printflag, sp.originalflag,
                                    sp.productname, sp.promproductid, sp.promspecid, sp.promflag,
                                    sp.prombatchno, sp.promusedqty,sp.orgtableid, sp.hangdishflag,
                                    sp.calldishflag,sp.callprnflag,sp.subqty,sp.pointflag,sp.sort,sp.id});
                        }

                        // Same binding as in the single update, null sent as an empty string;
                        // addBatch queues each row in list order.
                        for (Object[] params : objectsList) {
                            int param = 1;
                            for (Object obj : params) {
                                if (obj != null) {
                                    pstmt.setObject(param, obj);
                                    param += 1;
                                } else {
                                    pstmt.setObject(param, "");
                                    param += 1;
                                }
                            }
                            pstmt.addBatch();
                        }

                        // executeBatch returns one count per queued row in the order they were
                        // added, so updateCounts[i] belongs to spList.get(i).
                        int[] updateCounts = pstmt.executeBatch();
                        pstmt.clearBatch();
                        // A count other than 1, for example 0 when the id no longer exists, is
                        // only logged with the bean's toString and does not make the method fail.
                        for (int i = 0; i < updateCounts.length; i++) {
                            if (updateCounts[i] != 1) {
                                DLLog.e("updateIntoListSQLServer", spList.get(i).toString());
                            }
                        }
                    } catch (SQLException e) {
                        // If the batch throws, the whole call is reported through fail with a
                        // fixed message, with no per-row result.
                        e.printStackTrace();
                        if (addDbBackPrintReceipt != null) {
                            addDbBackPrintReceipt.fail("\u66f4\u65b0\u83dc\u54c1\u5931\u8d25\uff01");
                        }
                    } finally {
                        if (pstmt != null) {
                            try {
                                pstmt.close();
                            } catch (SQLException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                } else {
                    if (addDbBackPrintReceipt != null) {
                        addDbBackPrintReceipt.fail("\u66f4\u65b0\u83dc\u54c1\u5931\u8d25\uff01\u53ef\u80fd\u7f51\u7edc\u8fde\u63a5\u5f02\u5e38\u6216\u8f93\u5165IP\u5730\u5740\u6709\u8bef\uff01");
                    }
                }
            }

            // Observable errors are dropped here as well.
            @Override
            public void onFailure(Throwable t) {

            }
        });
    }


    /**
     * 在mini库执行一条sql语句
     *
     * @param sql
     */
    public static void updateIntoSQLServer(final String sql, final ResultInterface ri) {
        // Runs one caller-supplied statement of any kind through executeUpdate and reports success
        // or fail with fixed messages; the affected row count is not passed on. The text is
        // prepared exactly as given, with no parameters bound.
        Observable.create((ObservableOnSubscribe<Connection>) e -> {
            e.onNext(ServerSqlUtil.getSQLConnection());
            e.onComplete();
        }).subscribeOn(Schedulers.io()).observeOn(Schedulers.single()).subscribe(new YunObserver<Connection>() {
            @Override
            public void onSuccess(Connection conn) {
                // The null check sits inside the try here, so finally also runs on the
                // no-connection path, where ps is still null and nothing is closed.
                PreparedStatement ps = null;
                try {
                    if (conn != null) {
                        ps = conn.prepareStatement(sql);
                        ps.executeUpdate();
                        if (ri != null) {
                            // success receives a fixed message string rather than any result of
                            // the statement.
                            ri.success("\u6267\u884csql\u6210\u529f");
                        }
                    } else {
                        if (ri != null) {
                            ri.fail("\u8fde\u63a5\u6570\u636e\u5e93\u5931\u8d25!");
                        }
                    }
                } catch (SQLException e) {
                    // Three outcomes reach the callback with three different fixed messages:
                    // executed, no connection, and SQL error.
                    e.printStackTrace();
                    if (ri != null) {
                        ri.fail("\u6267\u884csql\u5931\u8d25\uff01");
                    }
                } finally {
                    if (ps != null) {
                        try {
                            ps.close();
                        } catch (SQLException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }

            // Observable errors produce no callback.
            @Override
            public void onFailure(Throwable t) {

            }
        });
    }

    /**
     * 单个添加到数据库，并返回修改id后的bean
     * @param sp
     * @param addDbBackPrintReceipt
     */
    public static void insertIntoSQLServerReturnBean(final SaleDetailBean sp, final ResultInterface addDbBackPrintReceipt) {
        // Inserts one bean with insert_sql, reads the generated key, writes it into sp.id and
        // passes that same bean object to success. success is called only for a key above 0; with
        // a key of 0 or less, no callback is made at all.
        Observable.create((ObservableOnSubscribe<Connection>) e -> {
            e.onNext(ServerSqlUtil.getSQLConnection());
            e.onComplete();
        }).subscribeOn(Schedulers.io()).observeOn(Schedulers.single()).subscribe(new YunObserver<Connection>() {
            @Override
            public void onSuccess(Connection conn) {
                if (conn != null) {
                    PreparedStatement ps = null;
                    try {
                        // Prepared with RETURN_GENERATED_KEYS so that the driver keeps the new id
                        // available on ps for DbUtil.getAutoId after the insert.
                        ps = conn.prepareStatement(insert_sql,Statement.RETURN_GENERATED_KEYS);
                            // Fifty-four values in insert_sql's own column order, which ends with
                            // pointflag then retirereason. createtime is sent from the bean as it
                            // stands, and id is left to the database.
                            Object[] params = new Object[]{sp.sid, sp.spid, sp.masterid, sp.productid, sp.unit, sp.specid,
                                    sp.qty, sp.subqty, sp.priceorg, sp.price,
                                    sp.discount, sp.disoperid, sp.amt, sp.dscamt,
                                    sp.otheramt, sp.rramt, sp.suitflag, sp.suitid, sp.suitgroupid, sp.presentoperid,
                                    sp.presenttime, sp.presentflag, sp.machno, sp.operid,
                                    sp.saleductamt, sp.togoductamt, sp.createtime, sp.cancelid, sp.canceltime,
                                    sp.curflag, sp.editnumflag, sp.favourid, sp.favourflag, sp.specpriceflag,
                                    sp.typeid, sp.presentamt, sp.addamt, sp.deliveramt, sp.packageamt,
                                    sp.sqlflag, sp.printflag, sp.originalflag, sp.productname, sp.promproductid,
                                    sp.promspecid, sp.promflag, sp.prombatchno, sp.promusedqty, sp.dscflag,
                                    sp.hangdishflag, sp.discountreason, sp.presentreason,sp.pointflag, sp.retirereason};
                            // Same 1-based binding as above, with null fields sent as empty
                            // strings.
                            int param = 1;
                            for (Object obj : params) {
                                if (obj != null) {
                                    ps.setObject(param, obj);
                                    param += 1;
                                } else {
                                    ps.setObject(param, "");
                                    param += 1;
                                }
                            }
                            ps.executeUpdate();
                            // The key is read only after executeUpdate; a value above 0 is widened
                            // to long for sp.id, while 0 or less leaves sp.id as it was.
                            int maxid=DbUtil.getAutoId(ps);
                            if(maxid>0){
                                sp.id=(long)maxid;
                                addDbBackPrintReceipt.success(sp);
                            }
                    } catch (SQLException e) {
                        // Any SQLException from preparing, binding, executing or reading the key
                        // lands here and is reported through fail.
                        e.printStackTrace();
                        if (addDbBackPrintReceipt != null) {
                            addDbBackPrintReceipt.fail("\u66f4\u65b0\u83dc\u54c1\u5931\u8d25\uff01");
                        }
                    } finally {
                        if (ps != null) {
                            try {
                                ps.close();
                            } catch (SQLException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                } else {
                    if (addDbBackPrintReceipt != null) {
                        addDbBackPrintReceipt.fail("\u66f4\u65b0\u83dc\u54c1\u5931\u8d25\uff01\u53ef\u80fd\u7f51\u7edc\u8fde\u63a5\u5f02\u5e38\u6216\u8f93\u5165IP\u5730\u5740\u6709\u8bef\uff01");
                    }
                }
            }

            // Unlike most methods here, Observable errors are logged to DLLog and turned into a
            // fail call.
            @Override
            public void onFailure(Throwable t) {
                DLLog.w("SaleDetailMiniDB-insertIntoSQLServerReturnBean-Throwable", "t:" + t.getMessage());
                if (addDbBackPrintReceipt != null) {
                    addDbBackPrintReceipt.fail("\u66f4\u65b0\u83dc\u54c1\u5931\u8d25\uff01\u53ef\u80fd\u7f51\u7edc\u8fde\u63a5\u5f02\u5e38\u6216\u8f93\u5165IP\u5730\u5740\u6709\u8bef\uff01");
                }
            }
        });
    }

    /**
     * 单个添加到数据库，并返回修改id后的bean
     * @param sp
     * @param addDbBackPrintReceipt
     */
    public static void insertReturnNoThreadBean(final SaleDetailBean sp, final ResultInterface addDbBackPrintReceipt) {
        // Same insert, key handling and callbacks as insertIntoSQLServerReturnBean, but on the
        // caller's thread. The method blocks until the connection and insert finish, and success
        // or fail has already run when it returns.
        Connection conn = ServerSqlUtil.getSQLConnection();
        if (conn != null) {
            PreparedStatement ps = null;
            try {
                ps = conn.prepareStatement(insert_sql,Statement.RETURN_GENERATED_KEYS);
                // Same fifty-four-value order as insert_sql; a column added to one must be added
                // to the other at the same position.
                Object[] params = new Object[]{sp.sid, sp.spid, sp.masterid, sp.productid, sp.unit, sp.specid,
                        sp.qty, sp.subqty, sp.priceorg, sp.price,
                        sp.discount, sp.disoperid, sp.amt, sp.dscamt,
                        sp.otheramt, sp.rramt, sp.suitflag, sp.suitid, sp.suitgroupid, sp.presentoperid,
                        sp.presenttime, sp.presentflag, sp.machno, sp.operid,
                        sp.saleductamt, sp.togoductamt, sp.createtime, sp.cancelid, sp.canceltime,
                        sp.curflag, sp.editnumflag, sp.favourid, sp.favourflag, sp.specpriceflag,
                        sp.typeid, sp.presentamt, sp.addamt, sp.deliveramt, sp.packageamt,
                        sp.sqlflag, sp.printflag, sp.originalflag, sp.productname, sp.promproductid,
                        sp.promspecid, sp.promflag, sp.prombatchno, sp.promusedqty, sp.dscflag,
                        sp.hangdishflag, sp.discountreason, sp.presentreason,sp.pointflag, sp.retirereason};
                int param = 1;
                for (Object obj : params) {
                    if (obj != null) {
                        ps.setObject(param, obj);
                        param += 1;
                    } else {
                        ps.setObject(param, "");
                        param += 1;
                    }
                }
                ps.executeUpdate();
                // As in the asynchronous version, a key of 0 or less ends the method without any
                // callback.
                int maxid=DbUtil.getAutoId(ps);
                if(maxid>0){
                    sp.id=(long)maxid;
                    addDbBackPrintReceipt.success(sp);
                }
            } catch (SQLException e) {
                e.printStackTrace();
                if (addDbBackPrintReceipt != null) {
                    addDbBackPrintReceipt.fail("\u66f4\u65b0\u83dc\u54c1\u5931\u8d25\uff01");
                }
            } finally {
                if (ps != null) {
                    try {
                        ps.close();
                    } catch (SQLException e) {
                        e.printStackTrace();
                    }
                }
            }
        } else {
            if (addDbBackPrintReceipt != null) {
                addDbBackPrintReceipt.fail("\u66f4\u65b0\u83dc\u54c1\u5931\u8d25\uff01\u53ef\u80fd\u7f51\u7edc\u8fde\u63a5\u5f02\u5e38\u6216\u8f93\u5165IP\u5730\u5740\u6709\u8bef\uff01");
            }
        }

    }


    /**
     * 保存到SQLServer，并返回添加成功和失败的线单数据
     * @param spList
     * @param addDbBackPrintReceipt
     */
    public synchronized static void insertListSQLServerReturnBean(final List<SaleDetailBean> spList, final ResultInterface addDbBackPrintReceipt) {
        // synchronized covers only this method body, which checks the list and subscribes; the
        // inserts run later on the single scheduler, outside the lock. A null or empty list
        // succeeds at once, on the caller's thread, with two empty lists.
        if (spList == null || spList.size() < 1) {
            addDbBackPrintReceipt.success(new ArrayList<>(),new ArrayList<SaleDetailBean>());
            return;
        }
        // Inserts all beans in one batch built from insert_list_sql. It then splits the input into
        // rows that went in and rows that did not. If at least one row went in, it calls success
        // with both lists, otherwise fail. Generated ids are not read back, so the beans keep
        // whatever id they had.
        Observable.create((ObservableOnSubscribe<Connection>) e -> {
            e.onNext(ServerSqlUtil.getSQLConnection());
            e.onComplete();
        }).subscribeOn(Schedulers.io()).observeOn(Schedulers.single()).subscribe(new YunObserver<Connection>() {
            @Override
            public void onSuccess(Connection conn) {
                if (conn != null) {
                    PreparedStatement pstmt = null;
                    try {
                        List<Object[]> objectsList = new ArrayList<>();

                        // insert_list_sql has sixty columns, including hurryflag, HangPrnFlag,
                        // CallPrnFlag, datatype and sort, which the single-row insert_sql does not
                        // write.
                        pstmt = conn.prepareStatement(insert_list_sql);
                        for (int i = 0; i < spList.size(); i++) {
                            SaleDetailBean sp = spList.get(i);
                            // Each bean's createtime is overwritten with the current time before
                            // binding, and that value is what gets inserted; the caller's beans
                            // carry the new time afterwards.
                            sp.createtime = DateUtils.getTimeStamp("yyyy-MM-dd HH:mm:ss");
                            // Sixty values in insert_list_sql's column order; the run from dscflag
                            // to sort has to stay aligned with the mixed-case column names in that
                            // statement.
                            Object[] values = new Object[]{sp.sid, sp.spid, sp.masterid, sp.productid,
                                    sp.unit, sp.specid, sp.qty, sp.subqty,
                                    sp.priceorg, sp.price, sp.discount, sp.disoperid,
                                    sp.amt, sp.dscamt, sp.otheramt, sp.rramt,
                                    sp.suitflag, sp.suitid, sp.suitgroupid, sp.presentoperid,
                                    sp.presenttime, sp.presentflag, sp.machno, sp.operid,
                                    sp.saleductamt, sp.togoductamt, sp.createtime, sp.cancelid,
                                    sp.canceltime, sp.curflag, sp.editnumflag, sp.favourid,
                                    sp.favourflag, sp.specpriceflag, sp.typeid, sp.presentamt,
                                    sp.addamt, sp.deliveramt, sp.packageamt, sp.sqlflag,
                                    sp.printflag, sp.originalflag, sp.productname, sp.promproductid,
                                    sp.promspecid, sp.promflag, sp.prombatchno, sp.promusedqty,
                                    sp.dscflag, sp.hangdishflag, sp.hurryflag, sp.calldishflag,
                                    sp.hangprnflag, sp.callprnflag, sp.discountreason, sp.presentreason,
                                    sp.retirereason, sp.datatype, sp.pointflag, sp.sort};
                            objectsList.add(values);
                        }

                        // Bound and queued row by row in list order, null fields as empty strings,
                        // so batch position matches list position.
                        for (Object[] params : objectsList) {
                            int param = 1;
                            for (Object obj : params) {
                                if (obj != null) {
                                    pstmt.setObject(param, obj);
                                    param += 1;
                                } else {
                                    pstmt.setObject(param, "");
                                    param += 1;
                                }
                            }
                            pstmt.addBatch();
                        }

                        // One round trip for all rows. A BatchUpdateException is a SQLException,
                        // so a failing batch goes to the catch below and no split lists are
                        // produced.
                        int[] updateCounts = pstmt.executeBatch();
                        pstmt.clearBatch();
                        // Both lists hold the caller's own bean objects, not copies.
                        List<SaleDetailBean> failDetail = new ArrayList<>();
                        List<SaleDetailBean> successDetail = new ArrayList<>();
                        // updateCounts[i] belongs to spList.get(i) because rows were batched in list order.
                        // Only a count of exactly 1 counts as inserted; any other value,
                        // Statement.SUCCESS_NO_INFO included, puts the row in failDetail.
                        for (int i = 0; i < updateCounts.length; i++) {
                            if (updateCounts[i] != 1) {
                                failDetail.add(spList.get(i));
                                DLLog.e("insertListSQLServerReturnBean-failDetail", spList.get(i).toString());
                            }else {
                                successDetail.add(spList.get(i));
                            }
                        }
                        // Example: three beans with counts [1, 0, 1] give successDetail with beans
                        // 0 and 2 and failDetail with bean 1, and success is called. Counts [0, 0,
                        // 0] leave successDetail empty, so fail is called and the caller never
                        // receives failDetail.
                        if (successDetail.size() > 0) {
                            addDbBackPrintReceipt.success(successDetail,failDetail);
                        }else {
                            addDbBackPrintReceipt.fail("\u63d2\u5165mini\u5e93\u83dc\u54c1\u6dfb\u52a0\u5931\u8d25\uff0c\u8bf7\u68c0\u67e5\u8fde\u63a5");
                        }
                } catch (SQLException e) {
                    e.printStackTrace();
                    if (addDbBackPrintReceipt != null) {
                        addDbBackPrintReceipt.fail("\u66f4\u65b0\u83dc\u54c1\u5931\u8d25\uff01");
                    }
                } finally {
                    if (pstmt != null) {
                        try {
                            pstmt.close();
                        } catch (SQLException e) {
                            e.printStackTrace();
                        }
                    }
                }
            } else {
                if (addDbBackPrintReceipt != null) {
                    addDbBackPrintReceipt.fail("\u66f4\u65b0\u83dc\u54c1\u5931\u8d25\uff01\u53ef\u80fd\u7f51\u7edc\u8fde\u63a5\u5f02\u5e38\u6216\u8f93\u5165IP\u5730\u5740\u6709\u8bef\uff01");
                }
            }
            }

            @Override
            public void onFailure(Throwable t) {
                // Logs under the single-insert method's tag, then fails with the connection
                // message.
                DLLog.w("SaleDetailMiniDB-insertIntoSQLServerReturnBean-Throwable", "t:" + t.getMessage());
                if (addDbBackPrintReceipt != null) {
                    addDbBackPrintReceipt.fail("\u66f4\u65b0\u83dc\u54c1\u5931\u8d25\uff01\u53ef\u80fd\u7f51\u7edc\u8fde\u63a5\u5f02\u5e38\u6216\u8f93\u5165IP\u5730\u5740\u6709\u8bef\uff01");
                }
            }
        });
    }

    /**
     * 查询该主表下的所有付款明显
     *
     * @return 明细list
     */
    public static List<SaleDetailBean> getAllPaymentDetailFromSqlServer(int masterid) {
        // Synchronous. Returns the master's details in ascending sort order, or an empty list when
        // it has none. Returns null when there is no connection or when any exception occurs,
        // since the catch takes Exception, which includes a fastjson mapping error.
        List<SaleDetailBean> data = new ArrayList<SaleDetailBean>();
        PreparedStatement ps = null;
        Connection conn = ServerSqlUtil.getSQLConnection();
        try {
            JSONArray array = new JSONArray();
            if (conn != null) {
                // masterid is an int, so it is written straight into the query text.
                ps = conn.prepareStatement("select * from t_sale_detail where masterid = " + masterid + " ORDER BY sort asc");
                ResultSet rs = ps.executeQuery();
                ResultSetMetaData md = rs.getMetaData();
                while (rs.next()) {
                    JSONObject jsonObj = new JSONObject();// 声明对象
                    for (int i = 0; i < md.getColumnCount(); i++) {
                        String cols = md.getColumnLabel(i + 1);
                        jsonObj.put(cols, rs.getString(cols));
                    }
                    array.add(jsonObj);
                }
                String jsonString = JSON.toJSONString(array);
                // fastjson's parseArray result is returned as is, without the new ArrayList copy
                // some sibling readers make.
                data = JSON.parseArray(jsonString, SaleDetailBean.class);
                return data;
            }
        } catch (Exception e) {
            // Only a fixed tag and message are logged; the exception itself is not recorded.
            Log.e("mindb-connection error", " method:getAllPaymentDetailFromSqlServer");
            return null;
        } finally {
            if (ps != null) {
                try {
                    ps.close();
                } catch (SQLException e) {
                    e.printStackTrace();
                }
            }
        }
        // Reached only when conn is null.
        return null;
    }

    /**
     * 查询该主表下的所有非原始明细
     *
     * @return 明细list
     */
    public static List<SaleDetailBean> getAllDetailFromSqlServerNoOriginal(int masterid) {
        // Like getAllPaymentDetailFromSqlServer with an extra filter: only details whose
        // originalflag is 0 are returned, in ascending sort order. Null on no connection or any
        // exception; an empty list when none match.
        List<SaleDetailBean> data = new ArrayList<SaleDetailBean>();
        PreparedStatement ps = null;
        Connection conn = ServerSqlUtil.getSQLConnection();
        try {
            JSONArray array = new JSONArray();
            if (conn != null) {
                ps = conn.prepareStatement("select * from t_sale_detail where masterid = " + masterid + " and originalflag = 0 ORDER BY sort asc");
                ResultSet rs = ps.executeQuery();
                ResultSetMetaData md = rs.getMetaData();
                while (rs.next()) {
                    JSONObject jsonObj = new JSONObject();// 声明对象
                    for (int i = 0; i < md.getColumnCount(); i++) {
                        String cols = md.getColumnLabel(i + 1);
                        jsonObj.put(cols, rs.getString(cols));
                    }
                    array.add(jsonObj);
                }
                String jsonString = JSON.toJSONString(array);
                data = JSON.parseArray(jsonString, SaleDetailBean.class);
                return data;
            }
        } catch (Exception e) {
            // The log text names getAllPaymentDetailFromSqlServer, so failures from the two
            // methods produce identical log lines.
            Log.e("mindb-connection error", " method:getAllPaymentDetailFromSqlServer");
            return null;
        } finally {
            if (ps != null) {
                try {
                    ps.close();
                } catch (SQLException e) {
                    e.printStackTrace();
                }
            }
        }
        return null;
    }

    /**
     * 获取主表下的所有明细
     *
     * @return List<SaleDetailBean>
     */
    public static List<SaleDetailBean> getAllFromSqlServer(String masterid) {
        // Returns every detail of the master in whatever order the database yields, as the query
        // has no order by. Null on no connection or any exception; an empty list when the master
        // has no details.
        List<SaleDetailBean> data = new ArrayList<SaleDetailBean>();
        PreparedStatement ps = null;
        Connection conn = ServerSqlUtil.getSQLConnection();
        try {
            JSONArray array = new JSONArray();
            if (conn != null) {
                ps = conn.prepareStatement("select * from t_sale_detail where masterid = ?");
                // Here masterid is bound as a string parameter instead of being written into the
                // text.
                ps.setString(1, masterid);
                ResultSet rs = ps.executeQuery();
                ResultSetMetaData md = rs.getMetaData();
                while (rs.next()) {
                    JSONObject jsonObj = new JSONObject();// 声明对象
                    for (int i = 0; i < md.getColumnCount(); i++) {
                        String cols = md.getColumnLabel(i + 1);
                        jsonObj.put(cols, rs.getString(cols));
                    }
                    array.add(jsonObj);
                }
                String jsonString = JSON.toJSONString(array);
                data = JSON.parseArray(jsonString, SaleDetailBean.class);
                return data;
            }
        } catch (Exception e) {
            Log.e("mindb-connection error", " method:getOriginalFromSqlServer");
            return null;
        } finally {
            if (ps != null) {
                try {
                    ps.close();
                } catch (SQLException e) {
                    e.printStackTrace();
                }
            }
        }
        return null;
    }

    /**
     * 获取套餐明细（只有在主表下才有效）
     *
     * @return 明细list
     */
    public static List<SaleDetailBean> getAllSuitPaymenyDetailFromSql(String maxid, String masterid,String suitid) {
        // Returns the details of one master that share suitid and have an id greater than maxid,
        // in ascending id order. Example: maxid "120", masterid "7", suitid "3" returns master 7's
        // rows with suitid 3 and id 121 or above. No connection, no match and a SQLException all
        // give an empty list, never null.
        List<SaleDetailBean> data = new ArrayList<SaleDetailBean>();
        Connection conn = ServerSqlUtil.getSQLConnection();
        PreparedStatement ps = null;
        try {
            JSONArray array = new JSONArray();
            if (conn != null) {
                ps = conn.prepareStatement("select * from t_sale_detail where suitid = ? and masterid = ?  and id > ? order by id");
                ps.setString(1, suitid);
                ps.setString(2, masterid);
                ps.setString(3, maxid);
                ResultSet rs = ps.executeQuery();
                ResultSetMetaData md = rs.getMetaData();
                while (rs.next()) {
                    JSONObject jsonObj = new JSONObject();// 声明对象
                    for (int i = 0; i < md.getColumnCount(); i++) {
                        String cols = md.getColumnLabel(i + 1);
                        jsonObj.put(cols, rs.getString(cols));
                    }
                    array.add(jsonObj);
                }
                String jsonString = JSON.toJSONString(array);
                // Wrapped in a new java.util.ArrayList, which the caller may modify.
                data = new ArrayList(JSON.parseArray(jsonString, SaleDetailBean.class));
            }
        } catch (SQLException e) {
            e.printStackTrace();
        } finally {
            if (ps != null) {
                try {
                    ps.close();
                } catch (SQLException e) {
                    e.printStackTrace();
                }
            }
        }
        return data;
    }

    /**
     * 获取主表下的套餐
     *
     * @return List<SaleDetailBean>
     */
    public static List<SaleDetailBean> getAllSuitPaymenyDetailFromSql(String suitid) {
        // Returns rows with the given suitid and suitflag 0 in ascending sort order, across all
        // masters, since masterid is not part of the filter. Null on no connection or a
        // SQLException; an empty list when nothing matches.
        Connection conn = ServerSqlUtil.getSQLConnection();
        PreparedStatement ps = null;
        try {
            List<SaleDetailBean> data = new ArrayList<SaleDetailBean>();
            JSONArray array = new JSONArray();
            if (conn != null) {
                ps = conn.prepareStatement("select * from t_sale_detail where suitid = ? and suitflag = 0 ORDER BY sort asc");
                ps.setString(1, suitid);
                ResultSet rs = ps.executeQuery();
                ResultSetMetaData md = rs.getMetaData();
                while (rs.next()) {
                    JSONObject jsonObj = new JSONObject();// 声明对象
                    for (int i = 0; i < md.getColumnCount(); i++) {
                        String cols = md.getColumnLabel(i + 1);
                        jsonObj.put(cols, rs.getString(cols));
                    }
                    array.add(jsonObj);
                }
                String jsonString = JSON.toJSONString(array);
                // Wrapped in a new ArrayList before being returned.
                data = new ArrayList(JSON.parseArray(jsonString, SaleDetailBean.class));
                return data;
            }
        } catch (SQLException e) {
            e.printStackTrace();
        } finally {
            if (ps != null) {
                try {
                    ps.close();
                } catch (SQLException e) {
                    e.printStackTrace();
                }
            }
        }
        // Reached when conn is null or after a SQLException has been printed.
        return null;
    }

    //桌位还原更新SQL
    public static void updateSQLTableID(SaleMasterBean oldMaster, Long newId, final ResultInterface resultInterface) {
        // Sets orgtableid to oldMaster's table id on every detail of oldMaster. resultInterface is
        // called without a null check. If the update throws, the error is printed and fail is
        // called.
        Observable.create((ObservableOnSubscribe<Connection>) e -> {
            e.onNext(ServerSqlUtil.getSQLConnection());
            e.onComplete();
        }).subscribeOn(Schedulers.io()).observeOn(Schedulers.single()).subscribe(new YunObserver<Connection>() {
            @Override
            public void onSuccess(Connection conn) {
                PreparedStatement pstmt = null;
                try {
                    if (conn != null) {
                        // The table id and master id are written into the statement text as their
                        // string forms rather than bound as parameters.
                        pstmt = conn.prepareStatement(
                                "update t_sale_detail set orgtableid = " + oldMaster.getTableid() +
                                        " where masterid = " + oldMaster.getId());
                        pstmt.executeUpdate();
                        // Called whatever the number of rows changed, zero included.
                        resultInterface.success();
                    } else {
                        // A different fixed message from the one used in the catch below, so the
                        // two cases can be told apart.
                        resultInterface.fail("\u4fdd\u5b58\u83dc\u54c1\u5931\u8d25\uff01\u53ef\u80fd\u7f51\u7edc\u8fde\u63a5\u5f02\u5e38\u6216\u8f93\u5165IP\u5730\u5740\u6709\u8bef\uff01");
                    }
                } catch (SQLException e) {
                    e.printStackTrace();
                    resultInterface.fail("\u66f4\u65b0\u83dc\u54c1\u5931\u8d25\uff01");
                } finally {
                    if (pstmt != null) {
                        try {
                            pstmt.close();
                        } catch (SQLException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }

            @Override
            public void onFailure(Throwable t) {
                // Unlike most methods here, Observable errors do reach fail in this one.
                resultInterface.fail("\u4fdd\u5b58\u83dc\u54c1\u5931\u8d25\uff01\u53ef\u80fd\u7f51\u7edc\u8fde\u63a5\u5f02\u5e38\u6216\u8f93\u5165IP\u5730\u5740\u6709\u8bef\uff01");
            }
        });
    }

    /**
     * 根据主表id删除明细
     *
     * @param masterid 主表id
     */

    public static void deleteDetailFromDql(Long masterid) {
        // Deletes every detail whose masterid equals the given id, with no callback: a missing
        // connection does nothing, and errors are only logged.
        Observable.create((ObservableOnSubscribe<Connection>) e -> {
            e.onNext(ServerSqlUtil.getSQLConnection());
            e.onComplete();
        }).subscribeOn(Schedulers.io()).observeOn(Schedulers.single()).subscribe(new YunObserver<Connection>() {
            @Override
            public void onSuccess(Connection conn) {
                if (conn != null) {
                    PreparedStatement ps = null;
                    try {
                        // String.valueOf turns a null masterid into the text null, and a
                        // comparison with null matches no row.
                        ps = conn.prepareStatement("delete from t_sale_detail where masterid= " + String.valueOf(masterid));
                        ps.executeUpdate();
                    } catch (Exception e) {
                        e.printStackTrace();
                        // The same message goes to Android's Logcat and to DLLog.
                        Log.i("\u5220\u9664\u9500\u552e\u5546\u54c1\u7684\u8be6\u60c5\u5931\u8d25", "\u4e3b\u8868id:" + String.valueOf(masterid) + "\u65b9\u6cd5\uff1adeleteDetailFromDql");
                        DLLog.i("\u5220\u9664\u9500\u552e\u5546\u54c1\u7684\u8be6\u60c5\u5931\u8d25", "\u4e3b\u8868id:" + String.valueOf(masterid) + "\u65b9\u6cd5\uff1adeleteDetailFromDql");
                    } finally {
                        if (ps != null) {
                            try {
                                ps.close();
                            } catch (SQLException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
            }

            @Override
            public void onFailure(Throwable t) {

            }
        });
    }

    /**
     * 根据主表id删除明细
     *
     * @param masterid 主表id
     */

    public static void deleteDetailFromDql(Long masterid, final ResultInterface resultInterface) {
        // Same delete as the method above, followed by resultInterface.success() whatever the row
        // count. With no connection no callback is made; on an exception fail is called. resultInterface is
        // called without a null check.
        Observable.create((ObservableOnSubscribe<Connection>) e -> {
            e.onNext(ServerSqlUtil.getSQLConnection());
            e.onComplete();
        }).subscribeOn(Schedulers.io()).observeOn(Schedulers.single()).subscribe(new YunObserver<Connection>() {
            @Override
            public void onSuccess(Connection conn) {
                if (conn != null) {
                    PreparedStatement ps = null;
                    try {
                        // Same statement as the method above; the row count is not checked before
                        // success.
                        ps = conn.prepareStatement("delete from t_sale_detail where masterid= " + String.valueOf(masterid));
                        ps.executeUpdate();
                        resultInterface.success();
                    } catch (Exception e) {
                        e.printStackTrace();
                        Log.i("\u5220\u9664\u9500\u552e\u5546\u54c1\u7684\u8be6\u60c5\u5931\u8d25", "\u4e3b\u8868id:" + String.valueOf(masterid) + "\u65b9\u6cd5\uff1adeleteDetailFromDql");
                        DLLog.i("\u5220\u9664\u9500\u552e\u5546\u54c1\u7684\u8be6\u60c5\u5931\u8d25", "\u4e3b\u8868id:" + String.valueOf(masterid) + "\u65b9\u6cd5\uff1adeleteDetailFromDql");
                        if (resultInterface != null) {
                            resultInterface.fail("\u5220\u9664\u9500\u552e\u5546\u54c1\u7684\u8be6\u60c5\u5931\u8d25");
                        }
                    } finally {
                        if (ps != null) {
                            try {
                                ps.close();
                            } catch (SQLException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
            }

            // Observable errors are dropped, so the callback may never be called.
            @Override
            public void onFailure(Throwable t) {

            }
        });
    }

    /**
     * 保存更新数量，金额，单价等
     * @param flag 标记是更新数量（1），更新赠送金额(2)，更新单价（3）
     * @param params 参数
     * @param price 单价（flag为2时使用）
     * @param rramt 实收金额
     * @param detailId 修改的SaleDetail id
     * @param ri 回调
     */

    public static void updateIntoSQLServerNumAmtPrice(final int flag,final double params,final double price, final double rramt,final int detailId, final ResultInterface ri) {
        // Updates one detail by id with one of three fixed statements chosen by flag, each also
        // setting rramt. flag 1 writes params into qty, flag 2 writes params into presentamt and
        // price into price, and flag 3 writes params into price. Example: flag 2, params 5.0,
        // price 18.0, rramt 13.0, detailId 42 sets presentamt 5.0, price 18.0 and rramt 13.0 on
        // row 42. Any other flag runs nothing and still calls success.
        Observable.create((ObservableOnSubscribe<Connection>) e -> {
            e.onNext(ServerSqlUtil.getSQLConnection());
            e.onComplete();
        }).subscribeOn(Schedulers.io()).observeOn(Schedulers.single()).subscribe(new YunObserver<Connection>() {
            @Override
            public void onSuccess(Connection conn) {
                try {
                    if (conn != null) {
                        PreparedStatement pstmt;
                        // price is read only in the flag 2 branch; flags 1 and 3 ignore it.
                        if(flag == 1){
                            pstmt = conn.prepareStatement(
                                    "update t_sale_detail set qty=?,rramt=?" +
                                            " where id=?");
                            pstmt.setDouble(1,params);
                            pstmt.setDouble(2,rramt);
                            pstmt.setInt(3,detailId);
                            pstmt.executeUpdate();
                            pstmt.close();
                        }else if(flag == 2){
                            pstmt = conn.prepareStatement(
                                    "update t_sale_detail set presentamt=?,price=?,rramt=?" +
                                    " where id=?");
                            pstmt.setDouble(1,params);
                            pstmt.setDouble(2,price);
                            pstmt.setDouble(3,rramt);
                            pstmt.setInt(4,detailId);
                            pstmt.executeUpdate();
                            pstmt.close();
                        }else if(flag == 3){
                            pstmt = conn.prepareStatement(
                                    "update t_sale_detail set price=?,rramt=?" +
                                            " where id=?");
                            pstmt.setDouble(1,params);
                            pstmt.setDouble(2,rramt);
                            pstmt.setInt(3,detailId);
                            pstmt.executeUpdate();
                            pstmt.close();
                        }
                        // Reached after any branch or none, and the row count is not checked, so
                        // an id matching no row also counts as success.
                        if(ri != null){
                            ri.success();
                        }
                    } else {
                        if(ri != null) {
                            // The message comes from the string resource updateInfoErrorTips
                            // through the application context, so it follows the device locale.
                            ri.fail(YCYApplication.getContext().getString(R.string.updateInfoErrorTips));
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    if(ri != null) {
                        ri.fail(YCYApplication.getContext().getString(R.string.updateInfoErrorTips));
                    }
                }
            }

            @Override
            public void onFailure(Throwable t) {
                // Observable errors are reported here, with the same resource message.
                if(ri != null) {
                    ri.fail(YCYApplication.getContext().getString(R.string.updateInfoErrorTips));
                }
            }
        });
    }

    /**
     * Synchronous list form of getPrintDetailFromSql: the same select by id, but every matching
     * row is returned in a new ArrayList. No connection and a SQLException both give an empty
     * list, never null, so an empty result alone does not separate failure from no match.
     */
    public static List<SaleDetailBean> getPrintDetailListFromSql(String id){
        Connection conn = null;
        List<SaleDetailBean> data = new ArrayList<SaleDetailBean>();
        PreparedStatement ps = null;
        try {
            JSONArray array = new JSONArray();
            conn = ServerSqlUtil.getSQLConnection();
            if (conn != null) {
                ps = conn.prepareStatement("select * from t_sale_detail where id = ?");
                ps.setString(1, id);
                ResultSet rs = ps.executeQuery();
                ResultSetMetaData md = rs.getMetaData();
                while (rs.next()) {
                    JSONObject jsonObj = new JSONObject();// 声明对象
                    for (int i = 0; i < md.getColumnCount(); i++) {
                        String cols = md.getColumnLabel(i + 1);
                        jsonObj.put(cols, rs.getString(cols));
                    }
                    array.add(jsonObj);
                }
                String jsonString = JSON.toJSONString(array);
                data = new ArrayList(JSON.parseArray(jsonString, SaleDetailBean.class));
                return data;
            }
        } catch (SQLException e) {
            e.printStackTrace();
            // The SQL error is also written to DLLog as a warning with its message.
            DLLog.w("SaleDetailMiniDB-getPrintDetailListFromSql-Throwable", "e:" + e.getMessage());
            return data;
        }finally {
            if (ps != null) {
                try {
                    ps.close();
                } catch (SQLException e) {
                    e.printStackTrace();
                }
            }
        }
        // Reached only when conn is null, returning the empty list created at the start.
        return data;
    }



}
