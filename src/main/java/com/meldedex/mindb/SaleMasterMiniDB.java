/*
 * Reads and writes sale master rows in t_sale_master on the database that
 * ServerSqlUtil.getSQLConnection returns, and also holds SQL text that creates a local table of
 * the same name. Each method that changes rows fetches its connection on an RxJava io thread, runs
 * the statement inside a YunObserver callback on the single-thread scheduler, and, where a
 * ResultInterface is passed, reports through success or fail. The read methods run on the caller's
 * thread: they copy each result row into a JSON object keyed by column label, with every value
 * read as a string, and let fastjson map that array onto beans. The three bean-based writers bind
 * positionally from an Object array whose order must match the placeholders of the SQL constant
 * they use, and they send null fields as empty strings.
 */
package com.meldedex.mindb;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.meldedex.YCYApplication;
import com.meldedex.bean.flow.SaleDetailBean;
import com.meldedex.bean.flow.SaleMasterBean;
import com.meldedex.http.YunObserver;
import com.meldedex.interf.ResultInterface;
import com.meldedex.util.DLLog;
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
import java.util.Date;
import java.util.List;

/**
 * All members used here are static, so callers use the class only for its SQL constants and static
 * methods; no method shown depends on an instance.
 */
public class SaleMasterMiniDB {
    public final static int version = 15;
    static final String tableName = "t_sale_master";
    /**
     * Lists 42 columns and 42 placeholders (eight groups of five plus two), leaving out id,
     * createtime, status and paytime, which createSql fills itself. Because id is not listed and
     * the table from createSql has no other unique key, each run against that table adds a new row
     * rather than replacing one.
     */
    static final String sql = "replace into " + tableName
            + " ( "
            + "sid, "
            + "spid, "
            + "billno,"
            + "payid,"
            + "tableid, "
            + "tableno, "
            + "personnum, "
            + "operid, "
            + "amt,"
            + "dscamt, "
            + "serviceamt, "
            + "otheramt, "
            + "rramt, "
            + "togoflag,"
            + "togouserid, "
            + "wdate, "
            + "memberid, "

            + "upflag,"
            + "handoverflag, "
            + "paymachid,"
            + "paymachno,"
            + "dscid, "
            + "dscoperid, "
            + "discount,"
            + "suspendflag,"
            + "presentamt,"
            + "saletype,"
            + "addamt,"
            + "togouser,"
            + "cashier,"
            + "takeout,"
            + "takeoutorder,"
            + "deliveramt,"
            + "packageamt,"
            + "serveid,"
            + "billtype,"
            + "hangdishno,"
            + "pointflag,"
            + "point,"
            + "refundbillno,"
            + "refflag,"
            + "decamt"
            + ") values "
            + "(?,?,?,?,?," +
            "?,?,?,?,?," +
            "?,?,?,?,?," +
            "?,?,?,?,?," +
            "?,?,?,?,?," +
            "?,?,?,?,?," +
            "?,?,?,?,?," +
            "?,?,?,?,?," +
            "?,?" + ");";
    /**
     * Used by updateBillnoServer; it binds localbillno first and tableid second, and it changes
     * every row that has that tableid, not just one.
     */
    static final String updateBillnoSql = "update t_sale_master set localbillno=? where tableid=?";
    /**
     * Used by updateSQLServer with the bind order uniontableid, uniontableno, tableid, so every
     * row for the table takes the same union values.
     */
    static final String updateSql = "update t_sale_master set uniontableid=?,uniontableno=? where tableid=?";
    /**
     * 转台
     */
    static final String updateTableIdSql = "update t_sale_master set tableid=?,tableno=? where id=?";
    /**
     * The two statements must run in array order, because the index refers to the table the first
     * one creates. The square-bracket names, AUTOINCREMENT and datetime('now', 'localtime') are
     * SQLite syntax, so an insert that omits wdate, createtime or paytime stores the device's
     * local time. The index leads with spid, so it serves lookups that filter on spid first and
     * then on createtime, suspendflag or cashier.
     */
    public final static String[] createSql = {
            "CREATE TABLE [" + tableName + "] (" +
                    "[id] integer PRIMARY KEY AUTOINCREMENT," +
                    "[sid] INTEGER  NOT NULL," +
                    "[spid] INTEGER  NOT NULL," +
                    "[billno] VARCHAR(23)  NULL," +
                    "[togouser] VARCHAR(15)  NULL," +
                    "[payid] INTEGER  NULL," +
                    "[tableid] INTEGER  NULL," +
                    "[tableno] VARCHAR(5)  NULL," +
                    "[personnum] INTEGER  NULL," +
                    "[operid] INTEGER  NULL," +
                    "[cashier] VARCHAR(23)  NULL," +
                    "[takeout] INTEGER  NULL," +
                    "[takeoutorder] VARCHAR(15)  NULL," +
                    "[deliveramt] decimal(10,4)  NULL," +
                    "[packageamt] decimal(10,4)  NULL," +
                    "[serveid] INTEGER NULL," +

                    "[amt] decimal(10,4)  NULL," +
                    "[dscamt] decimal(10,4)  NULL," +
                    "[serviceamt] decimal(10,4)  NULL," +
                    "[otheramt] decimal(10,4)  NULL," +
                    "[rramt] decimal(10,4)  NULL," +
                    "[addamt] decimal(10,4)  NULL," +
                    "[decamt] decimal(10,4)  NULL," +

                    "[togoflag] INTEGER  NULL," +
                    "[togouserid] INTEGER  NULL," +
                    "[wdate] TIMESTAMP default (datetime('now', 'localtime')) NOT NULL," +

                    "[memberid] INTEGER  NULL," +
                    "[createtime] TIMESTAMP default (datetime('now', 'localtime')) NOT NULL," +
                    "[upflag] INTEGER  NULL," +
                    "[handoverflag] INTEGER  NULL," +
                    "[paymachid] INTEGER  NULL," +
                    "[paymachno] VARCHAR(3) NULL," +
                    "[dscid] INTEGER  NULL," +
                    "[dscoperid] INTEGER  NULL," +
                    "[saletype] INTEGER  DEFAULT 1," +
                    "[discount] INTEGER  NULL," +
                    "[status] INTEGER  DEFAULT 1 ," +
                    "[pointflag] INTEGER  DEFAULT 0 ," +
                    "[point] INTEGER  DEFAULT 0 ," +
                    "[refflag] INTEGER  DEFAULT 0 ," +
                    "[refundbillno] VARCHAR(21) NULL," +
                    "[suspendflag] INTEGER DEFAULT 0 ," +
                    "[billtype] INTEGER DEFAULT 0 ," +
                    "[hangdishno] VARCHAR(23) NULL," +
                    "[paytime] TIMESTAMP default (datetime('now', 'localtime')) NOT NULL," +
                    "[presentamt] decimal(10,4)  NULL);",
            "CREATE INDEX " + tableName + "_spid_createtime_suspendflag_cashier ON " + tableName + " (spid, createtime,suspendflag,cashier);"
    };
    /**
     * Names all 46 columns that createSql defines, including id and the database-filled
     * createtime, paytime and status, but in a different order from the create statement.
     */
    static final String[] queryColumns = {"id", "sid", "spid", "billno", "payid", "tableid", "tableno", "personnum",
            "operid", "amt", "dscamt", "serviceamt", "otheramt", "rramt", "togoflag", "togouserid", "wdate", "memberid",
            "createtime", "upflag", "handoverflag", "paymachid", "paymachno", "dscid", "dscoperid", "discount",
            "suspendflag", "paytime", "presentamt", "saletype", "status", "addamt", "togouser", "cashier", "takeout",
            "takeoutorder", "deliveramt", "packageamt", "serveid", "billtype", "hangdishno", "pointflag", "point",
            "refundbillno", "refflag", "decamt"};
    /**
     * Has 32 SET placeholders plus the id in WHERE, 33 in all, matching the 33-entry array in
     * updatePrintSQLServer. tableid is not among the columns, so a row keeps its table assignment
     * while tableno and the rest are overwritten.
     */
    static final String update_print_sql = "update [" + tableName + "] " +
            "set [sid]=?," +
            "[spid]=?," +
            "[payid]=?," +
            "[tableno]=?," +
            "[personnum]=?," +
            "[operid]=?," +
            "[amt]=?," +
            "[dscamt]=?," +
            "[serviceamt]=?," +
            "[otheramt]=?," +
            "[rramt]=?," +
            "[togoflag]=?," +
            "[wdate]=?," +
            "[memberid]=?," +
            "[upflag]=?," +
            "[handoverflag]=?," +
            "[dscid]=?," +
            "[dscoperid]=?," +
            "[discount]=?," +
            "[suspendflag]=?," +
            "[presentamt]=?," +
            "[saletype]=?," +
            "[addamt]=?," +
            "[togouser]=?," +
            "[takeout]=?," +
            "[takeoutorder]=?," +
            "[deliveramt]=?," +
            "[packageamt]=?," +
            "[serveid]=?," +
            "[hangdishflag]=?," +
            "[printcount]=?," +
            "[remark]=? where id = ?;";
    /**
     * Same as update_print_sql except that tableid is set right after payid, giving 33 SET
     * placeholders plus the id, which matches the 34-entry array in updateIntoSQLServer.
     */
    static final String update_sql = "update [" + tableName + "] " +
            "set [sid]=?," +
            "[spid]=?," +
            "[payid]=?," +
            "[tableid]=?," +
            "[tableno]=?," +
            "[personnum]=?," +
            "[operid]=?," +
            "[amt]=?," +
            "[dscamt]=?," +
            "[serviceamt]=?," +
            "[otheramt]=?," +
            "[rramt]=?," +
            "[togoflag]=?," +
            "[wdate]=?," +
            "[memberid]=?," +
            "[upflag]=?," +
            "[handoverflag]=?," +
            "[dscid]=?," +
            "[dscoperid]=?," +
            "[discount]=?," +
            "[suspendflag]=?," +
            "[presentamt]=?," +
            "[saletype]=?," +
            "[addamt]=?," +
            "[togouser]=?," +
            "[takeout]=?," +
            "[takeoutorder]=?," +
            "[deliveramt]=?," +
            "[packageamt]=?," +
            "[serveid]=?," +
            "[hangdishflag]=?," +
            "[printcount]=?," +
            "[remark]=? where id = ?;";
    /**
     * Values bind in the order of the array built in insertIntoSQLServer, where the ninth entry,
     * sp.cashier, fills opercode. createtime is sent explicitly here instead of being left to a
     * column default.
     */
    static final String insert_sql = "insert into [" + tableName + "] " +
            "( [sid]," +
            "[spid]," +
            "[billno]," +
            "[payid]," +
            "[tableid]," +
            "[tableno]," +
            "[personnum]," +
            "[operid]," +
            "[opercode]," +
            "[amt]," +
            "[dscamt]," +
            "[serviceamt]," +
            "[otheramt]," +
            "[rramt]," +
            "[togoflag]," +
            "[wdate]," +
            "[memberid]," +
            " [createtime] ," +
            " [upflag]," +
            "[handoverflag]," +
            "[dscid]," +
            "[dscoperid]," +
            "[discount]," +
            "[suspendflag]," +
            "[presentamt]," +
            "[saletype]," +
            "[addamt]," +
            "[togouser]," +
            "[takeout]," +
            "[takeoutorder]," +
            "[deliveramt]," +
            "[packageamt]," +
            "[serveid]) values (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?);";
    private ResultInterface inter;

    /**
     * Requests a connection on an io thread. Both callbacks are empty, so the only effect is
     * whatever getSQLConnection itself does when called.
     */
    public static void getConnectionMini() {
        Observable.create((ObservableOnSubscribe<Connection>) e -> {
            // The connection is emitted as the single item and the stream completes at once, so
            // onSuccess runs at most once per call.
            e.onNext(ServerSqlUtil.getSQLConnection());
            e.onComplete();
        }).subscribeOn(Schedulers.io())
                .observeOn(Schedulers.single())
                .subscribe(new YunObserver<Connection>() {
                    @Override
                    public void onSuccess(Connection o) {
                    }

                    @Override
                    public void onFailure(Throwable e) {
                    }
                });
    }

    /**
     * 功能描述：更新一条小票主表记录
     * 异常描述：数据库代码执行异常
     */
    public static void updateIntoSQLServer(SaleMasterBean sp, ResultInterface resultInterface) {
        // Logs the whole bean as JSON, with the current time in the tag, before any database work,
        // so the attempt is on record even when the connection cannot be had.
        DLLog.e("SaleMasterMiniDB-updateIntoSQLServer|" + new Date(), JSON.toJSONString(sp));
        // Fetching on Schedulers.io keeps connection setup off the caller's thread.
        // observeOn(Schedulers.single) moves the statement onto one shared thread, so updates
        // queued by these methods run one after another in the order they arrive there.
        Observable.create((ObservableOnSubscribe<Connection>) e -> {
            e.onNext(ServerSqlUtil.getSQLConnection());
            e.onComplete();
        }).subscribeOn(Schedulers.io())
                .observeOn(Schedulers.single())
                .subscribe(new YunObserver<Connection>() {
                    @Override
                    public void onSuccess(Connection con) {
//                       PreparedStatement的占位符从左到右的顺序从l开始，逐一加1
//                       占位符的值为对象，需要按照字段的类型相应的定义值的类型
                        PreparedStatement preparedStatement = null;
                        try {
                            // A null connection reports the network/IP message instead of
                            // attempting the statement.
                            if (con != null) {
                                preparedStatement = con.prepareStatement(update_sql);

                                // There are 34 slots: 33 SET values followed by the id for WHERE.
                                // Binding is by position, so inserting, dropping or reordering an
                                // entry here without the same change in update_sql shifts every
                                // later value into the wrong column.
                                Object[] values = new Object[34];
                                int i = 0;
                                values[i++] = sp.sid;
                                values[i++] = sp.spid;
                                values[i++] = sp.payid;
                                values[i++] = sp.tableid;
                                values[i++] = sp.tableno;
                                values[i++] = sp.personnum;
                                values[i++] = sp.operid;
                                values[i++] = sp.amt;
                                values[i++] = sp.dscamt;
                                values[i++] = sp.serviceamt;
                                values[i++] = sp.otheramt;
                                values[i++] = sp.rramt;
                                values[i++] = sp.togoflag;
                                values[i++] = sp.wdate;
                                values[i++] = sp.memberid;
                                values[i++] = sp.upflag;
                                values[i++] = sp.handoverflag;
                                values[i++] = sp.dscid;
                                values[i++] = sp.dscoperid;
                                values[i++] = sp.discount;
                                values[i++] = sp.suspendflag;
                                values[i++] = sp.presentamt;
                                values[i++] = sp.saletype;
                                values[i++] = sp.addamt;
                                values[i++] = sp.togouser;
                                values[i++] = sp.takeout;
                                values[i++] = sp.takeoutorder;
                                values[i++] = sp.deliveramt;
                                values[i++] = sp.packageamt;
                                values[i++] = sp.serveid;
                                values[i++] = sp.hangdishflag;
                                values[i++] = sp.printcount;
                                // printRemark is what fills the remark column.
                                values[i++] = sp.printRemark;
                                // The id must stay last because it fills the final placeholder,
                                // the one in where id = ?.
                                values[i++] = sp.id;
                                // JDBC parameter indices start at 1, so the counter starts at 1
                                // while the array index starts at 0.
                                int ii = 1;
                                for (Object value : values) {//为占位符设置值
                                    // A null field is sent as an empty string, not SQL NULL, so
                                    // the column gets whatever the database makes of '' for its
                                    // type. For example, a null memberid arrives as '' rather than
                                    // NULL.
                                    if (value != null) {
                                        preparedStatement.setObject(ii++, value);
                                    } else {
                                        preparedStatement.setObject(ii++, "");
                                    }
                                }
                                // The affected-row count is ignored, so success is reported even
                                // when no row has sp.id.
                                preparedStatement.executeUpdate();
                                if (resultInterface != null) resultInterface.success();
                            } else {
                                if (resultInterface != null)
                                    resultInterface.fail("更新失败！可能网络连接异常或输入IP地址有误！");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            if (resultInterface != null) resultInterface.fail("更新失败！");
                            DLLog.writeErrorLog(e, "SaleMasterMiniDB-Exception", "-----更新失败111---：", e.getMessage());
                        } finally {
                            if (preparedStatement != null) {
                                try {
                                    preparedStatement.close();
                                } catch (SQLException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        // Runs when obtaining the connection errors out; the caller sees a
                        // connection-specific message rather than the generic update failure.
                        resultInterface.fail("获取conn失败，更新失败！");
                        DLLog.writeErrorLog(e, "", "SaleMasterMiniDB-Throwable-", "获取conn失败:" + e.getMessage());
                    }
                });
    }

    /**
     * 功能描述：更新一条小票主表记录（不含桌台id）
     * 异常描述：数据库代码执行异常
     */
    public static void updatePrintSQLServer(SaleMasterBean sp, ResultInterface resultInterface) {
        // Uses the same log tag as updateIntoSQLServer, so entries from the two methods are told
        // apart only by their content.
        DLLog.e("SaleMasterMiniDB-updateIntoSQLServer|" + new Date(), JSON.toJSONString(sp));
        Observable.create((ObservableOnSubscribe<Connection>) e -> {
            e.onNext(ServerSqlUtil.getSQLConnection());
            e.onComplete();
        }).subscribeOn(Schedulers.io())
                .observeOn(Schedulers.single())
                .subscribe(new YunObserver<Connection>() {
                    @Override
                    public void onSuccess(Connection con) {
//                       PreparedStatement的占位符从左到右的顺序从l开始，逐一加1
//                       占位符的值为对象，需要按照字段的类型相应的定义值的类型
                        PreparedStatement preparedStatement = null;
                        try {
                            if (con != null) {
                                preparedStatement = con.prepareStatement(update_print_sql);

                                // There are 33 slots: 32 SET values and the id. tableid is left
                                // out to match update_print_sql, so a print update cannot move a
                                // bill to another table.
                                Object[] values = new Object[33];
                                int i = 0;
                                values[i++] = sp.sid;
                                values[i++] = sp.spid;
                                values[i++] = sp.payid;
                                values[i++] = sp.tableno;
                                values[i++] = sp.personnum;
                                values[i++] = sp.operid;
                                values[i++] = sp.amt;
                                values[i++] = sp.dscamt;
                                values[i++] = sp.serviceamt;
                                values[i++] = sp.otheramt;
                                values[i++] = sp.rramt;
                                values[i++] = sp.togoflag;
                                values[i++] = sp.wdate;
                                values[i++] = sp.memberid;
                                values[i++] = sp.upflag;
                                values[i++] = sp.handoverflag;
                                values[i++] = sp.dscid;
                                values[i++] = sp.dscoperid;
                                values[i++] = sp.discount;
                                values[i++] = sp.suspendflag;
                                values[i++] = sp.presentamt;
                                values[i++] = sp.saletype;
                                values[i++] = sp.addamt;
                                values[i++] = sp.togouser;
                                values[i++] = sp.takeout;
                                values[i++] = sp.takeoutorder;
                                values[i++] = sp.deliveramt;
                                values[i++] = sp.packageamt;
                                values[i++] = sp.serveid;
                                values[i++] = sp.hangdishflag;
                                values[i++] = sp.printcount;
                                values[i++] = sp.printRemark;
                                // The id is last because it binds to where id = ?.
                                values[i++] = sp.id;
                                int ii = 1;
                                for (Object value : values) {//为占位符设置值
                                    if (value != null) {
                                        preparedStatement.setObject(ii++, value);
                                    } else {
                                        preparedStatement.setObject(ii++, "");
                                    }
                                }
                                // The row count is ignored here as well; success follows any
                                // update that throws nothing.
                                preparedStatement.executeUpdate();
                                if (resultInterface != null) {
                                    resultInterface.success();
                                }
                            } else {
                                if (resultInterface != null) {
                                    resultInterface.fail("更新失败！可能网络连接异常或输入IP地址有误！");
                                    DLLog.e("SaleMasterMiniDB-resultInterface.fail", "更新失败！可能网络连接异常或输入IP地址有误！");
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            if (resultInterface != null) {
                                resultInterface.fail("更新失败！");
                            }
                            // Unlike updateIntoSQLServer, the failure goes only to DLLog.e and not
                            // to writeErrorLog.
                            DLLog.e("SaleMasterMiniDB-Exception", "-----更新失败222---：" + e);
                        } finally {
                            if (preparedStatement != null) {
                                try {
                                    preparedStatement.close();
                                } catch (SQLException e) {
                                    e.printStackTrace();
                                    DLLog.e("SaleMasterMiniDB-updateIntoSQLServer-SQLException", "关闭失败---：" + e.getMessage());
                                }
                            }
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        resultInterface.fail("获取conn失败，更新失败！");
                        DLLog.e("SaleMasterMiniDB-Throwable-", "获取conn失败:" + e.getMessage());
                    }
                });
    }

    /**
     * 功能描述：添加一条小票主表记录（开台）
     * 异常描述：数据库代码执行异常
     */
    public static void insertIntoSQLServer(SaleMasterBean sp, ResultInterface resultInterface) {
        Observable.create((ObservableOnSubscribe<Connection>) e -> {
            e.onNext(ServerSqlUtil.getSQLConnection());
            e.onComplete();
        }).subscribeOn(Schedulers.io())
                .observeOn(Schedulers.single())
                .subscribe(new YunObserver<Connection>() {
                    @Override
                    public void onSuccess(Connection con) {
                        PreparedStatement preparedStatement = null;
//                       PreparedStatement的占位符从左到右的顺序从l开始，逐一加1
//                       占位符的值为对象，需要按照字段的类型相应的定义值的类型
                        try {
                            if (con != null) {
                                // RETURN_GENERATED_KEYS asks the driver to keep the new identity
                                // value, which DbUtil.getAutoId reads from this same statement
                                // after executeUpdate.
                                preparedStatement = con.prepareStatement(insert_sql, Statement.RETURN_GENERATED_KEYS);
                                // The order must match the column list of insert_sql. The ninth
                                // value is sp.cashier, which lands in opercode, and createtime
                                // comes from the bean.
                                Object[] values = {
                                        sp.sid,
                                        sp.spid,
                                        sp.billno,
                                        sp.payid,
                                        sp.tableid,
                                        sp.tableno,
                                        sp.personnum,
                                        sp.operid,
                                        sp.cashier,
                                        sp.amt,
                                        sp.dscamt,
                                        sp.serviceamt,
                                        sp.otheramt,
                                        sp.rramt,
                                        sp.togoflag,
                                        sp.wdate,
                                        sp.memberid,
                                        sp.createtime,
                                        sp.upflag,
                                        sp.handoverflag,
                                        sp.dscid,
                                        sp.dscoperid,
                                        sp.discount,
                                        sp.suspendflag,
                                        sp.presentamt,
                                        sp.saletype,
                                        sp.addamt,
                                        sp.togouser,
                                        sp.takeout,
                                        sp.takeoutorder,
                                        sp.deliveramt,
                                        sp.packageamt,
                                        sp.serveid};
                                // Null entries are bound as empty strings, as in the update
                                // methods.
                                int ii = 1;
                                for (Object value : values) {//为占位符设置值
                                    if (value != null) {
                                        preparedStatement.setObject(ii++, value);
                                    } else {
                                        preparedStatement.setObject(ii++, "");
                                    }
                                }
                                preparedStatement.executeUpdate();
                                // Only a positive generated id leads to success. The id is written
                                // back into the same bean before that bean is handed to success,
                                // so the caller receives the bean that was passed in, now carrying
                                // the new row id.
                                int id = DbUtil.getAutoId(preparedStatement);
                                if (id > 0) {
                                    sp.id = (long) id;
                                    resultInterface.success(sp);
                                }

                            } else {
                                resultInterface.fail("开台失败！可能网络连接异常或输入IP地址有误！");
                            }
                        } catch (SQLException e) {
                            DLLog.writeErrorLog(e, "", "", "SaleMasterMiniDB-insertIntoSQLServer2");
                            resultInterface.fail("开台失败！可能已经开台！");
                        } finally {
                            if (preparedStatement != null) {
                                try {
                                    preparedStatement.close();
                                } catch (SQLException e) {
                                    DLLog.writeErrorLog(e, "", "", "SaleMasterMiniDB-SQLException");
                                    resultInterface.fail("插入桌台失败");
                                }
                            }
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        // The connection fetch failed, so no statement ran; the error is written
                        // to the log file before the caller is told.
                        DLLog.writeErrorLog(e, "", "", "SaleMasterMiniDB-insertIntoSQLServer1");
                        resultInterface.fail("插入桌台失败");
                    }
                });
    }

    /**
     * Runs on the caller's thread and blocks while it queries. It returns the first mapped row for
     * the id, or null when there is no connection, no matching row, or an SQLException.
     */
    public static SaleMasterBean getMasterBeanIdInSql(int id) {
        PreparedStatement preparedStatement = null;
        JSONArray resultSetJson = new JSONArray();
        try {
            Connection con = ServerSqlUtil.getSQLConnection();
            if (con == null) {
                return null;
            }
            // The int id is concatenated into the text, so only an integer can reach the query.
            String sql = "select * from t_sale_master where id = " + id;
            preparedStatement = con.prepareStatement(sql);

            ResultSet resultSet = preparedStatement.executeQuery();
            ResultSetMetaData metaData = resultSet.getMetaData();
            // Each column is read with getString and stored under its label, so a numeric amt of
            // 12.5 becomes the text "12.5" in the JSON object, and fastjson converts it back to
            // the bean field's type in the parse below.
            while (resultSet.next()) {
                int columnCount = metaData.getColumnCount();
                JSONObject obj = new JSONObject();
                for (int i = 0; i < columnCount; i++) {
                    String columnName = metaData.getColumnLabel(i + 1);
                    obj.put(columnName, resultSet.getString(columnName));
                }
                resultSetJson.add(obj);
            }

            // Serialising the array and parsing it again maps column labels onto SaleMasterBean
            // fields by name. Columns with no matching field are skipped by fastjson's default
            // parsing.
            List<SaleMasterBean> list = JSON.parseArray(JSON.toJSONString(resultSetJson), SaleMasterBean.class);
            // With several matching rows only the first is returned; an empty result gives null,
            // not an empty bean.
            if (list.size() == 0) {
                return null;
            } else {
                return list.get(0);
            }
        } catch (SQLException e) {
            e.printStackTrace();
            return null;
        } finally {
            if (preparedStatement != null) {
                try {
                    preparedStatement.close();
                } catch (SQLException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * synchronized holds the class lock only while the Observable is built and subscribed. The
     * update itself runs later on the single scheduler, outside that lock.
     */
    public static synchronized void updateSQLTableID(final Long tableid, final String tableno, final Long id, final ResultInterface resultInterface) {
        Observable.create((ObservableOnSubscribe<Connection>) e -> {
            e.onNext(ServerSqlUtil.getSQLConnection());
            e.onComplete();
        }).subscribeOn(Schedulers.io())
                .observeOn(Schedulers.single())
                .subscribe(new YunObserver<Connection>() {
                    @Override
                    public void onSuccess(Connection con) {
                        PreparedStatement preparedStatement = null;
                        try {
                            // Validation runs inside onSuccess, so a connection is fetched even
                            // when the arguments are rejected. tableid is unboxed here, so a value
                            // of 0 or below fails with the empty-table-id message.
                            if (tableid < 1) {
                                Log.i("转台失败：", "桌台唯一标识不能为空");
                                resultInterface.fail("桌台唯一标识不能为空");
                                return;
                            }
                            // A null tableno and an empty one are rejected with the same message
                            // and no statement is prepared.
                            if (tableno == null) {
                                Log.i("转台失败：", "桌台号不能为空");
                                resultInterface.fail("桌台号不能为空");
                                return;
                            } else if (tableno.length() == 0) {
                                Log.i("转台失败：", "桌台号不能为空");
                                resultInterface.fail("桌台号不能为空");
                                return;
                            }
                            // With no connection, fail is called, as it is when the fetch
                            // fails.
                            if (con != null) {
                                preparedStatement = con.prepareStatement(updateTableIdSql);
                                // The Long is turned into an int through its text. A value beyond
                                // int range, for example 3000000000, throws NumberFormatException,
                                // which the SQLException catch below does not handle.
                                preparedStatement.setInt(1, Integer.parseInt(tableid + ""));
                                preparedStatement.setString(2, tableno);
                                // id goes through the same Long-to-text-to-int conversion and has
                                // the same range limit.
                                preparedStatement.setInt(3, Integer.parseInt(id + ""));
                                // The row count is not checked, so success follows even when no
                                // row has this id.
                                preparedStatement.executeUpdate();
                                Log.i("转台成功：", "主表id:" + id + "转入 tableid" + tableid + " tableno" + tableno);
                                resultInterface.success();
                            } else {
                                resultInterface.fail("转台失败！可能网络连接异常或输入IP地址有误！");
                            }
                        } catch (SQLException e) {
                            e.printStackTrace();
                            resultInterface.fail("当前转台失败！");
                        } finally {
                            if (preparedStatement != null) {
                                try {
                                    preparedStatement.close();
                                } catch (SQLException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        e.printStackTrace();
                        resultInterface.fail("获取conn失败，转台失败！");
                    }
                });
    }

    /**
     * Runs on the caller's thread and is synchronized on the class, so it never overlaps the
     * subscribe step of updateSQLTableID. It returns the first row for the table within the
     * current store, or null.
     */
    public static synchronized SaleMasterBean getMasterBeanTableIdInSql(String tableid) {
        String sid = YCYApplication.getInstance().getStoreId();
        YCYApplication.getInstance().getParentStoreid();
        PreparedStatement preparedStatement = null;
        JSONArray resultSetJson = new JSONArray();
        Connection con = ServerSqlUtil.getSQLConnection();
        if (con != null) {
            try {
                // Both values are bound as strings. sid comes from getStoreId, so rows of other
                // stores that share a tableid are excluded.
                String sql = "select * from t_sale_master where tableid = ? and sid = ?";
                preparedStatement = con.prepareStatement(sql);
                preparedStatement.setString(1, tableid);
                preparedStatement.setString(2, sid);
                ResultSet resultSet = preparedStatement.executeQuery();
                ResultSetMetaData metaData = resultSet.getMetaData();
                while (resultSet.next()) {
                    int columnCount = metaData.getColumnCount();
                    JSONObject obj = new JSONObject();
                    for (int i = 0; i < columnCount; i++) {
                        String columnName = metaData.getColumnLabel(i + 1);
                        obj.put(columnName, resultSet.getString(columnName));
                    }
                    resultSetJson.add(obj);
                }
                List<SaleMasterBean> list = JSON.parseArray(JSON.toJSONString(resultSetJson), SaleMasterBean.class);
                // Without ORDER BY, which row comes first when several rows share the table is up
                // to the database.
                if (list.size() == 0) {
                    return null;
                } else {
                    return list.get(0);
                }
            } catch (SQLException e) {
                e.printStackTrace();
            } finally {
                if (preparedStatement != null) {
                    try {
                        preparedStatement.close();
                    } catch (SQLException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        // Reached when there is no connection, or after an SQLException has been printed.
        return null;
    }

    /**
     * Collects every row of the current store that is joined under the given union table number
     * and union table id. The list starts empty, so the method returns an empty list rather than
     * null when there is no connection or the query throws.
     */
    public static List<SaleMasterBean> getMasterBeanInSql(String no, int id) {
        String sid = YCYApplication.getInstance().getStoreId();
        YCYApplication.getInstance().getParentStoreid();
        PreparedStatement preparedStatement = null;
        JSONArray resultSetJson = new JSONArray();
        List<SaleMasterBean> list = new ArrayList<>();
        Connection con = ServerSqlUtil.getSQLConnection();
        if (con != null) {
            try {
                // The int id is concatenated, while no and sid are bound as parameters 1 and 2.
                String sql = "select  * from t_sale_master where uniontableno = ? and uniontableid = " + id + " and sid = ?";
                preparedStatement = con.prepareStatement(sql);
                preparedStatement.setString(1, no);
                preparedStatement.setString(2, sid);
                ResultSet resultSet = preparedStatement.executeQuery();
                ResultSetMetaData metaData = resultSet.getMetaData();
                while (resultSet.next()) {
                    int columnCount = metaData.getColumnCount();
                    JSONObject obj = new JSONObject();
                    for (int i = 0; i < columnCount; i++) {
                        String columnName = metaData.getColumnLabel(i + 1);
                        obj.put(columnName, resultSet.getString(columnName));
                    }
                    resultSetJson.add(obj);
                }
                // fastjson maps each row onto SaleMasterBean by column label, as in
                // getMasterBeanIdInSql.
                list = JSON.parseArray(JSON.toJSONString(resultSetJson), SaleMasterBean.class);
            } catch (SQLException e) {
                e.printStackTrace();
            } finally {
                if (preparedStatement != null) {
                    try {
                        preparedStatement.close();
                    } catch (SQLException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        return list;
    }

    /**
     * Deletes the master row only when no t_sale_detail row points at it. Nothing is reported
     * back, and onFailure is empty, so the caller cannot tell whether the delete ran.
     */
    public static void deleteFromSqlserverInId(Long masterId) {
        Observable.create((ObservableOnSubscribe<Connection>) e -> {
            e.onNext(ServerSqlUtil.getSQLConnection());
            e.onComplete();
        }).subscribeOn(Schedulers.io()).observeOn(Schedulers.single()).subscribe(new YunObserver<Connection>() {
            @Override
            public void onSuccess(Connection con) {
                if (con != null) {
                    PreparedStatement preparedStatement = null;
                    try {
                        // Counts detail rows for this master. For example, a count of 0 lets the
                        // delete go ahead, while a count of 3 only logs the master id with "3" and
                        // leaves the row in place.
                        int selectnum = DbUtil.getInt(con, "select count(1) from t_sale_detail where masterid=" + String.valueOf(masterId));
                        //则说明没有售出菜品，可以删除当前台号
                        if (selectnum < 1) {
                            String sql = "delete from t_sale_master where id= " + String.valueOf(masterId);
                            preparedStatement = con.prepareStatement(sql);
                            preparedStatement.executeUpdate();
                        } else {
                            Log.i("删除失败", "主表id:" + String.valueOf(masterId) + " 菜品行数:" + selectnum);
                            DLLog.i("删除失败", "主表id:" + String.valueOf(masterId) + " 菜品行数:" + selectnum);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        Log.i("删除失败", "主表id:" + String.valueOf(masterId) + "方法：deleteFromSqlserverInId");
                        DLLog.i("删除失败", "主表id:" + String.valueOf(masterId) + "方法：deleteFromSqlserverInId");
                    } finally {
                        if (preparedStatement != null) {
                            try {
                                preparedStatement.close();
                            } catch (SQLException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
            }

            @Override
            public void onFailure(Throwable e) {
            }
        });
    }

    /**
     * Reads the t_sale_master row with this id, using SQL Server's TOP syntax, and maps its
     * columns by name onto a SaleDetailBean. It returns null when there is no connection or an
     * SQLException occurs.
     */
    private static SaleDetailBean getLastDataFromSql(int masterId) {
        Connection con = ServerSqlUtil.getSQLConnection();
        PreparedStatement preparedStatement = null;
        if (con != null) {
            List<SaleDetailBean> details = new ArrayList<>();
            // Starts as a fresh bean, so when the query finds no row the caller gets a bean with
            // default field values rather than null.
            SaleDetailBean saleDetailBean = new SaleDetailBean();
            try {
                JSONArray resultSetJson = new JSONArray();
                if (con == null) {
                    return null;
                }
                String sql = "select top 1 * from t_sale_master where id=" + masterId + " order by id desc";
                preparedStatement = con.prepareStatement(sql);

                ResultSet resultSet = preparedStatement.executeQuery();
                ResultSetMetaData metaData = resultSet.getMetaData();
                while (resultSet.next()) {
                    int columnCount = metaData.getColumnCount();
                    JSONObject obj = new JSONObject();
                    for (int i = 0; i < columnCount; i++) {
                        String columnName = metaData.getColumnLabel(i + 1);
                        obj.put(columnName, resultSet.getString(columnName));
                    }
                    resultSetJson.add(obj);
                }

                String jsonString = JSON.toJSONString(resultSetJson);
                // Copying the parsed list into a new ArrayList leaves details holding its own
                // list; only its first element is kept.
                details = new ArrayList<>(JSON.parseArray(jsonString, SaleDetailBean.class));
                if (details.size() != 0) {
                    saleDetailBean = details.get(0);
                }
            } catch (SQLException e) {
                e.printStackTrace();
                return null;
            } finally {
                if (preparedStatement != null) {
                    try {
                        preparedStatement.close();
                    } catch (SQLException e) {
                        e.printStackTrace();
                    }
                }
            }
            return saleDetailBean;
        }
        return null;
    }

    /**
     * Despite the name, this only selects. It runs on the caller's thread and hands every master
     * row of the current store and parent store to success as a List of SaleMasterBean.
     */
    public static void updateFromSqlserver(ResultInterface resultInterface) {
        Connection con = ServerSqlUtil.getSQLConnection();
        String sid = YCYApplication.getInstance().getStoreId();
        String clientid = YCYApplication.getInstance().getParentStoreid();
        PreparedStatement preparedStatement = null;
        try {
            JSONArray resultSetJson = new JSONArray();
            if (con != null) {
                String sql = "select * from t_sale_master where spid = ? and sid = ?";
                preparedStatement = con.prepareStatement(sql);
                // The parent store id fills spid and the store id fills sid; the bind order must
                // match the two placeholders.
                preparedStatement.setString(1, clientid);
                preparedStatement.setString(2, sid);
                ResultSet resultSet = preparedStatement.executeQuery();
                ResultSetMetaData metaData = resultSet.getMetaData();
                while (resultSet.next()) {
                    int columnCount = metaData.getColumnCount();
                    JSONObject obj = new JSONObject();
                    for (int i = 0; i < columnCount; i++) {
                        String columnName = metaData.getColumnLabel(i + 1);
                        obj.put(columnName, resultSet.getString(columnName));
                    }
                    resultSetJson.add(obj);
                }
                // An empty result still calls success, with an empty list.
                resultInterface.success(JSON.parseArray(JSON.toJSONString(resultSetJson), SaleMasterBean.class));
            } else {
                resultInterface.fail("开台失败！可能网络连接异常或输入IP地址有误！");
            }
        } catch (SQLException e) {
            e.printStackTrace();
            resultInterface.fail("开台失败！可能已经开台！");
        } finally {
            if (preparedStatement != null) {
                try {
                    preparedStatement.close();
                } catch (SQLException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Sets the union table id and number on every row whose tableid matches. There is no callback:
     * a failure is only printed, and onFailure does nothing.
     */
    public static void updateSQLServer(final int uniontableid, final String uniontableno, final int tableid) {
        Observable.create((ObservableOnSubscribe<Connection>) e -> {
            e.onNext(ServerSqlUtil.getSQLConnection());
            e.onComplete();
        }).subscribeOn(Schedulers.io()).observeOn(Schedulers.single()).subscribe(new YunObserver<Connection>() {
            @Override
            public void onSuccess(Connection con) {
                PreparedStatement preparedStatement = null;
                if (con != null) {
                    try {
                        preparedStatement = con.prepareStatement(updateSql);
                        // Parameters 1 to 3 follow updateSql: uniontableid, uniontableno, then the
                        // tableid used in WHERE.
                        preparedStatement.setInt(1, uniontableid);
                        preparedStatement.setString(2, uniontableno);
                        preparedStatement.setInt(3, tableid);
                        preparedStatement.executeUpdate();
                    } catch (SQLException e) {
                        e.printStackTrace();
                    } finally {
                        if (preparedStatement != null) {
                            try {
                                preparedStatement.close();
                            } catch (SQLException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
            }

            @Override
            public void onFailure(Throwable e) {

            }
        });
    }

    /**
     * result receives success whatever the number of rows matched. An SQLException reaches fail.
     */
    public static void updateBillnoServer(String localbillno, int tableid, ResultInterface result) {
        // Follows the same io-to-single scheduler path as the other writers, so this update is
        // queued behind any that were already waiting on the single thread.
        Observable.create((ObservableOnSubscribe<Connection>) e -> {
            e.onNext(ServerSqlUtil.getSQLConnection());
            e.onComplete();
        }).subscribeOn(Schedulers.io()).observeOn(Schedulers.single()).subscribe(new YunObserver<Connection>() {
            @Override
            public void onSuccess(Connection con) {
                PreparedStatement preparedStatement = null;
                try {
                    if (con != null) {
                        // Every row with this tableid gets the new localbillno.
                        preparedStatement = con.prepareStatement(updateBillnoSql);
                        preparedStatement.setString(1, localbillno);
                        preparedStatement.setInt(2, tableid);
                        preparedStatement.executeUpdate();
                        result.success();
                    } else {
                        // A null connection and a failed connection fetch, handled in onFailure
                        // below, give the caller the same local-network message.
                        result.fail("本地局域网数据库连接失败!");
                    }
                } catch (SQLException e) {
                    e.printStackTrace();
                    result.fail("更新失败！");
                } finally {
                    if (preparedStatement != null) {
                        try {
                            preparedStatement.close();
                        } catch (SQLException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }

            @Override
            public void onFailure(Throwable e) {
                e.printStackTrace();
                result.fail("本地局域网数据库连接失败!");
            }
        });
    }

    /**
     * Deletes every master row whose uniontableid equals unionid, without the detail-row check
     * that deleteFromSqlserverInId makes. Nothing is reported back to the caller.
     */
    public static void deleteFromSqlserverInUnionid(final int unionid) {
        Observable.create((ObservableOnSubscribe<Connection>) e -> {
            e.onNext(ServerSqlUtil.getSQLConnection());
            e.onComplete();
        }).subscribeOn(Schedulers.io()).observeOn(Schedulers.single()).subscribe(new YunObserver<Connection>() {
            @Override
            public void onSuccess(Connection con) {
                PreparedStatement preparedStatement = null;
                // Replaces the delivered connection with a second getSQLConnection call made on
                // the single scheduler thread, so the null check below applies to this second
                // result.
                con = ServerSqlUtil.getSQLConnection();
                if (con != null) {
                    try {
                        // The int unionid is concatenated, so only an integer can reach the
                        // statement.
                        String sql = "delete from t_sale_master where uniontableid= " + unionid;
                        preparedStatement = con.prepareStatement(sql);
                        // The log line is written before executeUpdate, so it appears even when
                        // the delete then fails.
                        DLLog.i("删除台", "unionid:" + unionid);
                        preparedStatement.executeUpdate();
                    } catch (SQLException e) {
                        e.printStackTrace();
                    } finally {
                        if (preparedStatement != null) {
                            try {
                                preparedStatement.close();
                            } catch (SQLException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
            }

            // Failing to get a connection is silent here: nothing is logged or reported.
            @Override
            public void onFailure(Throwable e) {

            }
        });
    }
}
