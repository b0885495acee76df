/*
 * Reads and writes stock-warning rows in the t_product_warn table of a server database reached
 * through ServerSqlUtil. The read runs on the calling thread: it selects the rows for the current
 * store and parent store, turns each row into a JSON object of column label to string, and lets
 * fastjson map the array onto WarnProductBean objects. The write is asynchronous: it obtains a
 * connection on an RxJava io thread, then on the single scheduler runs one update per bean through
 * one prepared statement. SQL failures are logged, not rethrown, so callers see only a null list
 * or missing updates.
 */
package com.meldedex.mindb;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.meldedex.YCYApplication;
import com.meldedex.bean.goods.WarnProductBean;
import com.meldedex.http.YunObserver;
import com.meldedex.util.DLLog;
import com.meldedex.util.LogUtils;
import com.meldedex.util.ServerSqlUtil;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.schedulers.Schedulers;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

/**
 * 说明：商品warn mindb表帮助类
 */

public class WarnProductMiniDB {
    static final String tableName = "t_product_warn";
    /**
     * Bracket-quoted identifiers; the eight set placeholders come first and the row id last,
     * matching the order of the params array built in updateWarnProductsFromSql.
     */
    static final String update_sql = "update [" + tableName + "] set [sid]=?,[spid]=?,[productid]=?,[specid]=?,[warnqty]=?,[saleqty]=?,[updateid]=?,[updatetime]=? where id = ?";

    /**
     * Returns the matching rows as beans, an empty list when no row matches, or null when no
     * connection is obtained or the query throws SQLException.
     */
    public static List<WarnProductBean> getWarnProductFromSql() {
        String storeId = YCYApplication.getInstance().getStoreId();
        String parentStoreid = YCYApplication.getInstance().getParentStoreid();

        Connection con = ServerSqlUtil.getSQLConnection();
        PreparedStatement ps = null;
        if (con != null) {
            List<WarnProductBean> warnProducts = new ArrayList<>();
            JSONArray jsonArray = new JSONArray();
            try {
                // The table name is concatenated but both store ids are bound as parameters, so a
                // null id is sent as SQL NULL and then matches no row.
                ps = con.prepareStatement("select * from " + tableName + " where sid = ? and spid = ?");
                ps.setString(1, storeId);
                ps.setString(2, parentStoreid);
                ResultSet rs = ps.executeQuery();
                ResultSetMetaData md = rs.getMetaData();
                while (rs.next()) {
                    JSONObject rowValue = new JSONObject();
                    // JDBC column indices are 1-based, hence i + 1; every value is read as a
                    // string and keyed by its label, so fastjson later converts the strings to the
                    // bean's field types by name.
                    for (int i = 0; i < md.getColumnCount(); ++i) {
                        rowValue.put(md.getColumnLabel(i + 1), rs.getString(md.getColumnLabel(i + 1)));
                    }
                    jsonArray.add(rowValue);

                }
                // Round-tripping through a JSON string lets fastjson do the column-to-field
                // mapping; columns with no matching bean field are skipped.
                String jsonString = JSON.toJSONString(jsonArray);
                warnProducts = new ArrayList<>(JSON.parseArray(jsonString, WarnProductBean.class));
                return warnProducts;
            } catch (SQLException e1) {
                e1.printStackTrace();
                LogUtils.i("报错: " + e1.getMessage());
                DLLog.i("报错：", e1.getMessage());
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
        return null;
    }

    /**
     * Returns at once; the updates run later on other threads, so the list should stay unchanged
     * until they have finished.
     */
    public static void updateWarnProductsFromSql(final List<WarnProductBean> warnProductBeans) {
        Observable.create(new ObservableOnSubscribe<Connection>() {
            @Override
            public void subscribe(ObservableEmitter<Connection> e) throws Exception {
                e.onNext(ServerSqlUtil.getSQLConnection());
                e.onComplete();
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(Schedulers.single()).subscribe(new YunObserver<Connection>() {
            @Override
            public void onSuccess(Connection con) {
                PreparedStatement ps = null;
                if (con != null) {

                    try {
                        ps = con.prepareStatement(update_sql);
                        for (WarnProductBean warnProductBean : warnProductBeans) {
                            Object[] params = new Object[]{warnProductBean.sid, warnProductBean.spid, warnProductBean.productid, warnProductBean.specid
                                    , warnProductBean.warnqty, warnProductBean.saleqty, warnProductBean.updateid, warnProductBean.updatetime, warnProductBean.id};
                            for (int i = 0, l = params.length; i < l; i++) {
                                // A null field is bound as an empty string rather than SQL NULL,
                                // e.g. a bean with no updatetime sends '' to that column.
                                if (null == params[i]) {
                                    ps.setObject(i + 1, "");
                                } else {
                                    ps.setObject(i + 1, params[i]);
                                }
                            }
                            // Each bean is its own statement; an exception on one ends the loop,
                            // leaving earlier rows updated and later ones untouched.
                            ps.executeUpdate();
                        }

                    } catch (SQLException throwables) {
                        throwables.printStackTrace();
                        LogUtils.i("报错: " + throwables.getMessage());
                        DLLog.i("报错：", throwables.getMessage());
                    } catch (NullPointerException throwables) {
                        throwables.printStackTrace();
                        LogUtils.i("报错: " + throwables.getMessage());
                        DLLog.i("报错：", throwables.getMessage());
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
            public void onFailure(Throwable e) {
                DLLog.i("报错：", e.getMessage());
            }
        });
    }
}
