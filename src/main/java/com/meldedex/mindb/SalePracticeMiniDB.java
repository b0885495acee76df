/*
 * Reads and writes sale memo rows of the t_sale_memo table for SalePracticeBean objects, using
 * JDBC connections obtained from ServerSqlUtil. The two insertIntoSQLServer methods and
 * deleteFromSqlserverInId fetch the connection on RxJava's io scheduler. They then run the
 * statement inside the observer on the single scheduler and report through a ResultInterface,
 * except the delete, which only logs. The read methods and insertIntoNoThreadSQLServer run on the
 * caller's thread and block it while they work. Reads turn each result row into a JSON object
 * keyed by column label and let fastjson map the array onto beans. All SQL shares tableName, and
 * every insert method binds parameters in the order fixed by insert_sql.
 */
package com.meldedex.mindb;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.meldedex.bean.flow.SalePracticeBean;
import com.meldedex.http.YunObserver;
import com.meldedex.interf.ResultInterface;
import com.meldedex.util.DLLog;
import com.meldedex.util.ServerSqlUtil;
import com.meldedex.util.StringUtils;

import io.reactivex.Observable;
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
 * Holds only static members with no instance state; each method asks ServerSqlUtil for a
 * connection on every call.
 */
public class SalePracticeMiniDB {

    /**
     * Requests a connection on the io scheduler and receives it on the single scheduler, but both
     * observer callbacks have empty bodies. The call therefore only triggers
     * ServerSqlUtil.getSQLConnection off the caller's thread.
     */
    public static void getConnectionMini() {
        Observable.create((ObservableOnSubscribe<Connection>) e -> {
            e.onNext(ServerSqlUtil.getSQLConnection());
            e.onComplete();
        }).subscribeOn(Schedulers.io()).observeOn(Schedulers.single()).subscribe(new YunObserver<Connection>() {
            @Override
            public void onSuccess(Connection connection) {

            }

            @Override
            public void onFailure(Throwable e) {

            }
        });
    }

    /**
     * Table name shared by the statements built here; createSql spells the same name literally, so
     * a rename has to change both.
     */
    static final String tableName = "t_sale_memo";
    /**
     * Seven placeholders in the order masterid, detailid, memoid, memoname, itype, qty, price. The
     * params arrays in the insert methods are bound by position starting at 1, so they must list
     * the bean fields in this same order. Neither id nor productid is written.
     */
    static final String insert_sql = "insert into " + tableName + " (masterid,detailid,memoid,memoname,itype,qty,price) values (?,?,?,?,?,?,?);";
    /**
     * Differs from insert_sql by using replace into and by including productid as the third
     * column, so its eight placeholders follow a different order.
     */
    static final String sql = "replace into " + tableName + " (masterid,detailid,productid,memoid,memoname,itype,qty,price) values (?,?,?,?,?,?,?,?);";
    /**
     * 将单条被选择的销售提示插入到SQLServer中。
     * @param sp
     * @param resultInterface
     */
    public static void insertIntoSQLServer(SalePracticeBean sp, ResultInterface resultInterface) {
        // getSQLConnection runs on an io thread; observeOn moves onSuccess, and with it the JDBC
        // insert and the resultInterface callbacks, onto RxJava's single thread rather than the
        // caller's.
        Observable.create((ObservableOnSubscribe<Connection>) e -> {
            e.onNext(ServerSqlUtil.getSQLConnection());
            e.onComplete();
        }).subscribeOn(Schedulers.io()).observeOn(Schedulers.single()).subscribe(new YunObserver<Connection>() {
            @Override
            public void onSuccess(Connection connection) {
                PreparedStatement preparedStatement = null;
                try {
                    if (connection != null) {
                        preparedStatement = connection.prepareStatement(insert_sql);
                        // A null field is bound as an empty string rather than SQL NULL; for
                        // example, a bean with memoname null sends '' to the fourth placeholder.
                        // index advances in both branches so the positions stay aligned.
                        Object[] params = {sp.masterid, sp.detailid, sp.memoid, sp.memoname, sp.itype, sp.qty, sp.price};
                        int index = 1;
                        for (Object param : params) {
                            if (param != null) {
                                preparedStatement.setObject(index++, param);
                            } else {
                                preparedStatement.setObject(index++, "");
                            }
                        }
                        preparedStatement.executeUpdate();
                        // success is called only after executeUpdate returns; an SQLException from
                        // prepare or execute goes to the catch and reports fail instead.
                        resultInterface.success();
                    } else {
                        resultInterface.fail("保存菜品失败！可能网络连接异常或输入IP地址有误！");
                    }
                } catch (SQLException e) {
                    e.printStackTrace();
                    resultInterface.fail("保存菜品失败！");
                } finally {
                    // The statement is closed whether the update succeeded or threw; a close error
                    // is only printed and does not change the result already reported.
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
                // Reached when the connection step signals an error; no statement exists yet, so
                // nothing needs closing.
                resultInterface.fail("获取connection失败,保存菜品失败！");
            }
        });
    }

    /**
     * 将销售提示批量或者单条，插入到到SQLServer中。
     * @param salePracticeBeanList
     * @param resultInterface
     */
    public static void insertIntoSQLServer(final List<SalePracticeBean> salePracticeBeanList, final ResultInterface resultInterface) {
        Observable.create((ObservableOnSubscribe<Connection>) e -> {
            e.onNext(ServerSqlUtil.getSQLConnection());
            e.onComplete();
        }).subscribeOn(Schedulers.io()).observeOn(Schedulers.single()).subscribe(new YunObserver<Connection>() {
            @Override
            public void onSuccess(Connection connection) {
                PreparedStatement preparedStatement = null;
                try {
                    if (connection != null) {
                        preparedStatement = connection.prepareStatement(insert_sql);
                        // Each bean runs as its own update on the one prepared statement, with all
                        // seven parameters rebound. If bean three of five throws, the first two
                        // rows have already been executed, this method does not undo them, and
                        // fail is reported. An empty list skips the loop and still reports
                        // success.
                        for (SalePracticeBean sp : salePracticeBeanList) {
                            Object[] params = {sp.masterid, sp.detailid, sp.memoid, sp.memoname, sp.itype, sp.qty, sp.price};
                            int index = 1;
                            for (Object param : params) {
                                if (param != null) {
                                    preparedStatement.setObject(index++, param);
                                } else {
                                    preparedStatement.setObject(index++, "");
                                }
                            }
                            preparedStatement.executeUpdate();
                        }
                        resultInterface.success();
                    } else {
                        resultInterface.fail("保存菜品失败！可能网络连接异常或输入IP地址有误！");
                    }
                } catch (SQLException e) {
                    e.printStackTrace();
                    resultInterface.fail("保存菜品失败！");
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
                resultInterface.fail("获取connection失败,保存菜品失败！");
            }
        });
    }

    /**
     * 传入主表id，获取该主表下所有销售做法数据。
     * @param masterid
     * @return
     */
    public static List<SalePracticeBean> getAllSalePracticeFromSql(String masterid) {
        // An empty masterid, as judged by StringUtils.isEmpty, returns a fresh empty list without
        // asking for a connection.
        if (StringUtils.isEmpty(masterid)) {
            return new ArrayList<>();
        }
        List<SalePracticeBean> salePracticeBeanList = new ArrayList<>();
        // Runs on the caller's thread; a null connection returns the empty list.
        Connection connection = ServerSqlUtil.getSQLConnection();
        PreparedStatement preparedStatement = null;
        try {
            com.alibaba.fastjson.JSONArray jsonArray = new JSONArray();
            if (connection == null) {
                return salePracticeBeanList;
            }
            // Selects the explicit paramStr columns, so productid is not read; masterid is bound
            // as a string parameter.
            preparedStatement = connection.prepareStatement("select " + paramStr + " from " + tableName + " where masterid = ?");
            preparedStatement.setString(1, masterid);
            ResultSet res = preparedStatement.executeQuery();
            ResultSetMetaData metaData = res.getMetaData();
            // Each row becomes a JSONObject mapping column label to its string value, e.g.
            // {"id":"5","masterid":"12","qty":"2",...}. The whole array is serialized and parsed
            // back so fastjson fills SalePracticeBean fields by name.
            while (res.next()) {
                com.alibaba.fastjson.JSONObject jsonObj = new JSONObject();
                for (int i = 0; i < metaData.getColumnCount(); i++) {
                    String columnName = metaData.getColumnLabel(i + 1);
                    String value = res.getString(columnName);
                    jsonObj.put(columnName, value);
                }
                jsonArray.add(jsonObj);
            }
            String s = JSON.toJSONString(jsonArray);
            List<SalePracticeBean> list = JSON.parseArray(s, SalePracticeBean.class);
            // The result is assigned only after every row is read, so an SQLException anywhere
            // above leaves the empty list to be returned.
            salePracticeBeanList = new ArrayList<>(list);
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
        return salePracticeBeanList;
    }

    /**
     * 传入大表id 和 detailId，获取点这道名菜以后的销售提示数据。
     * @param masterid
     * @return
     */
    public static List<SalePracticeBean> getAllSalePracticeFromSql(String masterid, String detailid) {
        // Unlike the one-argument overload, this one does not check for empty ids, so whatever
        // values are passed are bound into the query.
        List<SalePracticeBean> salePracticeBeanList = new ArrayList<>();
        Connection connection = ServerSqlUtil.getSQLConnection();
        PreparedStatement preparedStatement = null;
        try {
            com.alibaba.fastjson.JSONArray jsonArray = new JSONArray();
            if (connection == null) {
                return salePracticeBeanList;
            }
            // Filters on both masterid and detailid, both bound as strings; row handling matches
            // the one-argument overload.
            preparedStatement = connection.prepareStatement("select " + paramStr + " from " + tableName + " where masterid = ? and detailid = ?");
            preparedStatement.setString(1, masterid);
            preparedStatement.setString(2, detailid);

            ResultSet res = preparedStatement.executeQuery();
            ResultSetMetaData metaData = res.getMetaData();
            while (res.next()) {
                com.alibaba.fastjson.JSONObject jsonObj = new JSONObject();
                for (int i = 0; i < metaData.getColumnCount(); i++) {
                    String columnName = metaData.getColumnLabel(i + 1);
                    String value = res.getString(columnName);
                    jsonObj.put(columnName, value);
                }
                jsonArray.add(jsonObj);
            }
            String s = JSON.toJSONString(jsonArray);
            List<SalePracticeBean> list = JSON.parseArray(s, SalePracticeBean.class);
            salePracticeBeanList = new ArrayList<>(list);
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
        return salePracticeBeanList;
    }



    /**
     * 根据主表ID，删除服务器端该主表下所有做法明细。
     * @param masterid
     */
    public static void deleteFromSqlserverInId(Long masterid) {

        // Takes no callback, so the caller cannot learn whether the delete happened; failures
        // surface only in Log and DLLog.
        Observable.create((ObservableOnSubscribe<Connection>) e -> {
            e.onNext(ServerSqlUtil.getSQLConnection());
            e.onComplete();
        }).subscribeOn(Schedulers.io()).observeOn(Schedulers.single()).subscribe(new YunObserver<Connection>() {
            @Override
            public void onSuccess(Connection connection) {
                if (connection != null) {
                    PreparedStatement preparedStatement = null;
                    try {
                        // masterid is written into the SQL text rather than bound; String.valueOf
                        // turns a null Long into the text null, giving "masterid= null".
                        preparedStatement = connection.prepareStatement("delete from " + tableName + " where masterid= " + String.valueOf(masterid));
                        preparedStatement.executeUpdate();
                    } catch (Exception e) {
                        e.printStackTrace();
                        Log.i("删除做法明细失败", "主表id:" + String.valueOf(masterid) + "方法：deleteFromSqlserverInId");
                        DLLog.i("删除做法明细失败", "主表id:" + String.valueOf(masterid) + "方法：deleteFromSqlserverInId");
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

            // An error while obtaining the connection is ignored.
            @Override
            public void onFailure(Throwable e) {

            }
        });
    }

    /**
     * Column list for both getAllSalePracticeFromSql overloads. It includes id but not productid,
     * and the read loop uses each selected label as a JSON key.
     */
    private final static String paramStr = "id,masterid,detailid,memoid,memoname,itype,qty,price";


    /**
     * 不开线程 满足提前在后台开线程的使用方法。      将销售提示批量或者单条，插入到到SQLServer中。 同  insertIntoSQLServer 一样。
     * @param salePracticeBeanList
     * @param resultInterface
     */
    public static void insertIntoNoThreadSQLServer(final List<SalePracticeBean> salePracticeBeanList, final ResultInterface resultInterface) {
        // Null or empty input returns at once without calling resultInterface, so the caller gets
        // neither success nor fail.
        if (salePracticeBeanList == null || salePracticeBeanList.size() < 1) {
            return;
        }
        PreparedStatement preparedStatement = null;
        try {
            // No Rx scheduling: the connection, the batch and the callbacks all run on the
            // caller's thread.
            Connection connection = ServerSqlUtil.getSQLConnection();
            if (connection != null) {
                preparedStatement = connection.prepareStatement(insert_sql);
                List<Object[]> commitList = new ArrayList<>();

                for (SalePracticeBean sp : salePracticeBeanList) {
                    // Numeric fields are boxed to Integer or Double, which are never null, so only
                    // memoname can take the "" branch below. A conversion that throws anything
                    // other than SQLException escapes this method and leaves resultInterface
                    // uncalled. commitList keeps the order of salePracticeBeanList, which the
                    // result loop relies on.
                    Object[] params = {Integer.valueOf(sp.masterid), Integer.valueOf(sp.detailid), Integer.valueOf(sp.memoid), sp.memoname,
                            Integer.valueOf(sp.itype), Double.valueOf(sp.qty), Double.valueOf(sp.price)};
                    commitList.add(params);
                }
                for (Object[] params : commitList) {
                    int index = 1;
                    for (Object param : params) {
                        if (param != null) {
                            preparedStatement.setObject(index++, param);
                        } else {
                            preparedStatement.setObject(index++, "");
                        }
                    }
                    preparedStatement.addBatch();
                }
                // executeBatch returns one update count per added row, in batch order, so ints[i]
                // describes salePracticeBeanList.get(i). With five beans and counts {1,1,0,1,1},
                // bean three goes to failList and is logged, and the other four go to successList.
                int[] ints = preparedStatement.executeBatch();
                preparedStatement.clearBatch();
                List<SalePracticeBean> failList = new ArrayList<>();
                List<SalePracticeBean> successList = new ArrayList<>();
                for (int i = 0; i < ints.length; i++) {
                    if (ints[i] != 1) {
                        failList.add(salePracticeBeanList.get(i));
                        DLLog.e("SalePracticeDB-口味", salePracticeBeanList.get(i).toString());
                    } else {
                        successList.add(salePracticeBeanList.get(i));

                    }
                }
                // fail is reported only when no row counted 1; a partial success still goes
                // through success, with the failures passed alongside.
                if(successList.size()>0){
                    resultInterface.success(successList,failList);
                }else{
                    resultInterface.fail("口味插入mini库菜品添加失败，请检查连接");
                }
            } else {
                resultInterface.fail("保存菜品失败！可能网络连接异常或输入IP地址有误！");
            }
        } catch (SQLException e) {
            // A prepare or batch error logs its message and reports fail; the per-row lists are
            // not delivered in that case.
            e.printStackTrace();
            DLLog.i("报错：",e.getMessage());
            resultInterface.fail("保存菜品失败！");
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
     * 传入大表id 和 detailId，获取点这道名菜以后的销售提示数据。
     * @param masterid
     * @param detailid
     * @return
     */
    public static List<SalePracticeBean> getAllSalePracticeFromSqlServer(int masterid, int detailid) {
        // Zero ids are only logged as a warning; the query still runs with them.
        if (masterid == 0 || detailid == 0) {
            DLLog.w("masterid,detailid", "masterid:" + masterid + "||detailid:" + detailid);
        }
        List<SalePracticeBean> salePracticeBeanList = new ArrayList<>();
        PreparedStatement preparedStatement = null;
        try {
            com.alibaba.fastjson.JSONArray jsonArray = new JSONArray();
            Connection connection = ServerSqlUtil.getSQLConnection();
            if (connection != null) {
                // Uses select *, so every table column, productid included, becomes a JSON key.
                // The int ids are concatenated into the SQL text rather than bound.
                preparedStatement = connection.prepareStatement("select * from " + tableName + " where masterid = " + masterid + " and detailid =" + detailid);
                ResultSet res = preparedStatement.executeQuery();
                ResultSetMetaData metaData = res.getMetaData();
                while (res.next()) {
                    com.alibaba.fastjson.JSONObject jsonObj = new JSONObject();
                    for (int i = 0; i < metaData.getColumnCount(); i++) {
                        String columnName = metaData.getColumnLabel(i + 1);
                        String value = res.getString(columnName);
                        jsonObj.put(columnName, value);
                    }
                    jsonArray.add(jsonObj);
                }
                String s = JSON.toJSONString(jsonArray);
                List<SalePracticeBean> list = JSON.parseArray(s, SalePracticeBean.class);
                salePracticeBeanList = new ArrayList<>(list);
                // Closed here and again in finally; JDBC defines closing an already closed
                // statement as having no effect.
                preparedStatement.close();
            }
        } catch (SQLException e) {
            e.printStackTrace();
            DLLog.i("报错：",e.getMessage());
        } finally {
            if (preparedStatement != null) {
                try {
                    preparedStatement.close();
                } catch (SQLException e) {
                    e.printStackTrace();
                }
            }
        }
        return salePracticeBeanList;
    }


    /**
     * Single-element array holding the table definition for t_sale_memo. It has a productid column
     * that insert_sql leaves unset, and the database generates id on insert.
     */
    public static final String[] createSql = {"CREATE TABLE t_sale_memo (" +
            "id integer PRIMARY KEY AUTOINCREMENT," +
            "masterid bigint NULL," +
            "detailid bigint NULL," +
            "productid bigint NULL," +
            "memoid bigint NULL," +
            "memoname VARCHAR(20) NULL," +
            "itype bigint NULL," +
            "qty bigint NULL," +
            "price DECIMAL(10, 2));"};
}
