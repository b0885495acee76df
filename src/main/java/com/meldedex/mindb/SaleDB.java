/*
 * Reads and writes rows of the t_sale_master table through a JDBC connection from ServerSqlUtil.
 * The asynchronous methods each build an RxJava chain that fetches the connection on the IO
 * scheduler, runs the SQL on the single shared scheduler, and reports back through ResultInterface
 * success or fail. getMasterBeanNoThread does the same lookup as getMasterBeanTableIdInSql, but it
 * blocks the caller and returns the bean or null. Lookups copy each row into a JSONObject mapping
 * column label to string value, let fastjson parse the array into SaleMasterBean objects, and keep
 * the first one.
 */
package com.meldedex.mindb;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.meldedex.R;
import com.meldedex.YCYApplication;
import com.meldedex.bean.flow.SaleMasterBean;
import com.meldedex.http.YunObserver;
import com.meldedex.interf.ResultInterface;
import com.meldedex.util.ServerSqlUtil;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.schedulers.Schedulers;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.util.List;

public class SaleDB {
    static final String tableName = "t_sale_master";
    /**
     * Has 33 placeholders: 32 SET columns, then id in the WHERE clause. Values are bound by
     * position, so this order must match the fieldVal array in updateIntoSQLServer exactly.
     */
    static final String update_sql = "update [t_sale_master] " +
            "set [sid]=?,[spid]=?,[payid]=?,[tableid]=?,[tableno]=?,[personnum]=?,[operid]=?,[amt]=?,[dscamt]=?,[serviceamt]=?,[otheramt]=?,[rramt]=?,[togoflag]=?," +
            "[wdate]=?,[memberid]=?,[upflag]=?,[handoverflag]=?,[dscid]=?,[dscoperid]=?,[discount]=?,[suspendflag]=?,[presentamt]=?,[saletype]=?,[addamt]=?," +
            "[togouser]=?,[takeout]=?,[takeoutorder]=?,[deliveramt]=?,[packageamt]=?,[serveid]=?,[hangdishflag]=?,[printcount]=? where id = ?;";

    /**
     * 更新主账单金额（flag=1 更新 amt、rramt；flag=2 同时更新 presentamt）
     */
    public static void updateSQLServerAmt(final int flag, final double presentamt, final double amt, final double rramt, final int id, final ResultInterface resultInterface) {
        // The connection is fetched inside the emitter, so it is only made at subscription and
        // runs on an IO thread. observeOn(Schedulers.single()) then moves the SQL work onto one
        // shared thread, so statements from these chains run one at a time.
        Observable.create((ObservableOnSubscribe<Connection>) emitter -> {
            emitter.onNext(ServerSqlUtil.getSQLConnection());
            emitter.onComplete();
        }).subscribeOn(Schedulers.io())
                .observeOn(Schedulers.single())
                .subscribe(new YunObserver<Connection>() {

                    @Override
                    public void onSuccess(Connection conn) {
                        try {
                            if (conn != null) {
                                // flag selects the columns: 1 writes amt and rramt, and 2 also
                                // writes presentamt. Any other value, for example flag=0, runs no
                                // statement but still reaches success().
                                if (flag == 1) {
                                    String sql = "update t_sale_master set amt=?,rramt=? where id=?";
                                    PreparedStatement stmt = conn.prepareStatement(sql);
                                    stmt.setDouble(1, amt);
                                    stmt.setDouble(2, rramt);
                                    stmt.setDouble(3, id);
                                    stmt.executeUpdate();
                                    stmt.close();
                                } else if (flag == 2) {
                                    String sql = "update t_sale_master set presentamt=?,amt=?,rramt=? where id=?";
                                    PreparedStatement stmt = conn.prepareStatement(sql);
                                    stmt.setDouble(1, presentamt);
                                    stmt.setDouble(2, amt);
                                    stmt.setDouble(3, rramt);
                                    stmt.setInt(4, id);
                                    stmt.executeUpdate();
                                    stmt.close();
                                }
                                if (resultInterface != null) {
                                    resultInterface.success();
                                }
                            } else {
                                if (resultInterface != null)
                                    resultInterface.fail(YCYApplication.getContext().getString(R.string.updateInfoErrorTips));
                            }
                        } catch (Exception ex) {
                            // Any exception while preparing or running the update gets the same
                            // message as a missing connection, so callers cannot tell the two
                            // cases apart.
                            ex.printStackTrace();
                            if (resultInterface != null) {
                                resultInterface.fail(YCYApplication.getContext().getString(R.string.updateInfoErrorTips));
                            }
                        }
                    }

                    // This is the failure callback of YunObserver for the connection stream, and
                    // it reuses the same resource message as every other failure path in this
                    // method.
                    @Override
                    public void onFailure(Throwable e) {
                        if (resultInterface != null) {
                            resultInterface.fail(YCYApplication.getContext().getString(R.string.updateInfoErrorTips));
                        }
                    }
                });
    }


    /**
     * 根据桌台号和门店号查询主账单
     */
    public static void getMasterBeanTableIdInSql(String tableId, String sid, final ResultInterface resultInterface) {
        Observable.create((ObservableOnSubscribe<Connection>) emitter -> {
            emitter.onNext(ServerSqlUtil.getSQLConnection());
            emitter.onComplete();
        }).subscribeOn(Schedulers.io())
                .observeOn(Schedulers.single())
                .subscribe(new YunObserver<Connection>() {
                    @Override
                    public void onSuccess(Connection conn) {
                        // Rows are gathered as JSON first so that fastjson can map column labels
                        // onto SaleMasterBean fields in one parse.
                        JSONArray jlist = new JSONArray();
                        try {
                            // When conn is null, neither callback is invoked.
                            if (conn != null) {
                                // The query has no ORDER BY. When several rows share this tableid
                                // and sid, the database decides which row list.get(0) returns.
                                String sql = "select * from t_sale_master where tableid = ? and sid = ?";
                                PreparedStatement stmt = conn.prepareStatement(sql);
                                stmt.setString(1, tableId);
                                stmt.setString(2, sid);
                                ResultSet rs = stmt.executeQuery();
                                ResultSetMetaData md = rs.getMetaData();
                                while (rs.next()) {
                                    JSONObject jsonObj = new JSONObject();
                                    // JDBC column indexes are 1-based, so i runs from 1 to
                                    // getColumnCount() inclusive. Every value is read as a string,
                                    // and fastjson converts it to each bean field's type during
                                    // parseArray.
                                    for (int i = 1; i <= md.getColumnCount(); i++) {
                                        String name = md.getColumnLabel(i);
                                        jsonObj.put(name, rs.getString(name));
                                    }
                                    jlist.add(jsonObj);
                                }
                                stmt.close();
                                List<SaleMasterBean> list = JSON.parseArray(JSON.toJSONString(jlist), SaleMasterBean.class);
                                // An empty result is reported as fail with a fixed no-data message
                                // rather than success(null). resultInterface is used without a
                                // null check here, so callers must pass one.
                                if (list.size() == 0) {
                                    resultInterface.fail("暂无数据");
                                } else {
                                    resultInterface.success(list.get(0));
                                }
                            }


                        } catch (SQLException e) {
                            // Only SQLException is caught, and its toString() becomes the failure
                            // text.
                            e.printStackTrace();
                            resultInterface.fail("" + e);
                        }

                    }

                    @Override
                    public void onFailure(Throwable e) {
                        resultInterface.fail("" + e);
                    }
                });
    }

    /**
     * 根据桌台号和门店号查询主账单(非线程方法)
     */
    public static SaleMasterBean getMasterBeanNoThread(String tableId, String sid) {
        // Runs on the calling thread and waits for both the connection and the query. returnBean
        // stays null when there is no connection, no matching row, or a SQLException, so null is
        // the only failure signal.
        SaleMasterBean returnBean = null;
        Connection sqlConnection = ServerSqlUtil.getSQLConnection();
        JSONArray jlist = new JSONArray();

        try {
            if (sqlConnection != null) {
                String sql = "select * from t_sale_master where tableid = ? and sid = ?";
                PreparedStatement stmt = sqlConnection.prepareStatement(sql);
                stmt.setString(1, tableId);
                stmt.setString(2, sid);
                ResultSet rs = stmt.executeQuery();
                ResultSetMetaData md = rs.getMetaData();
                while (rs.next()) {
                    JSONObject jsonObj = new JSONObject();
                    for (int i = 1; i <= md.getColumnCount(); i++) {
                        String name = md.getColumnLabel(i);
                        jsonObj.put(name, rs.getString(name));
                    }
                    jlist.add(jsonObj);
                }
                stmt.close();
                List<SaleMasterBean> list = JSON.parseArray(JSON.toJSONString(jlist), SaleMasterBean.class);
                if (list != null && list.size() > 0) {
                    returnBean = list.get(0);
                }
            }

        } catch (SQLException e) {
            e.printStackTrace();
        }
        return returnBean;
    }


    /**
     * 更新主账单表
     *
     * @param saleMasterBean
     */
    public synchronized void updateIntoSQLServer(SaleMasterBean saleMasterBean, ResultInterface resultInterface) {
        // synchronized locks this SaleDB instance only while the chain is built and subscribed.
        // The update itself runs later on the single scheduler, outside the lock.
        Observable.create((ObservableOnSubscribe<Connection>) emitter -> {
            emitter.onNext(ServerSqlUtil.getSQLConnection());
            emitter.onComplete();
        }).subscribeOn(Schedulers.io())
                .observeOn(Schedulers.single())
                .subscribe(new YunObserver<Connection>() {
                    @Override
                    public void onSuccess(Connection conn) {
                        PreparedStatement stmt = null;
                        try {
                            if (conn != null) {
                                stmt = conn.prepareStatement(update_sql);
                                Object[] fieldVal = new Object[]{saleMasterBean.sid, saleMasterBean.spid, saleMasterBean.payid, saleMasterBean.tableid, saleMasterBean.tableno,
                                        saleMasterBean.personnum, saleMasterBean.operid, saleMasterBean.amt, saleMasterBean.dscamt, saleMasterBean.serviceamt, saleMasterBean.otheramt, saleMasterBean.rramt, saleMasterBean.togoflag,
                                        saleMasterBean.wdate, saleMasterBean.memberid, saleMasterBean.upflag, saleMasterBean.handoverflag, saleMasterBean.dscid, saleMasterBean.dscoperid,
                                        saleMasterBean.discount, saleMasterBean.suspendflag, saleMasterBean.presentamt, saleMasterBean.saletype,
                                        saleMasterBean.addamt, saleMasterBean.togouser, saleMasterBean.takeout, saleMasterBean.takeoutorder,
                                        saleMasterBean.deliveramt, saleMasterBean.packageamt, saleMasterBean.serveid, saleMasterBean.hangdishflag, saleMasterBean.printcount, saleMasterBean.id};
                                // i advances in both branches, so each value's parameter index is
                                // its array position plus one, and all 33 placeholders get filled.
                                // A null field is bound as an empty string; for example, a null
                                // memberid is sent as '' and the server converts it for that
                                // column.
                                int i = 1;
                                for (Object val : fieldVal) {
                                    if (null != val) {
                                        stmt.setObject(i, val);
                                        i++;
                                    } else {
                                        stmt.setObject(i, "");
                                        i++;
                                    }
                                }
                                // The affected-row count is ignored, so an id that matches no row
                                // still ends in success().
                                stmt.executeUpdate();
                                if (resultInterface != null) {
                                    resultInterface.success();
                                }
                            } else {
                                if (resultInterface != null)
                                    resultInterface.fail("更新失败！可能网络连接异常或输入IP地址有误！");
                            }
                        } catch (Exception ex) {
                            // Any exception, including one raised while binding a value, yields a
                            // generic message without the exception text.
                            ex.printStackTrace();
                            if (resultInterface != null) {
                                resultInterface.fail("更新失败");
                            }
                        } finally {
                            // The statement is closed on both the success and failure paths. An
                            // error during close is only printed.
                            if (stmt != null) {
                                try {
                                    stmt.close();
                                    stmt = null;
                                } catch (SQLException throwables) {
                                    throwables.printStackTrace();
                                }

                            }
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        // Uses the same text as the no-connection branch, so callers see one
                        // message for connection problems.
                        if (resultInterface != null)
                            resultInterface.fail("更新失败！可能网络连接异常或输入IP地址有误！");
                    }
                });
    }

}
