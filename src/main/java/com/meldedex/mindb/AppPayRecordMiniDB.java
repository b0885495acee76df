/*
 * Reads and deletes rows of the app_pay_record table over a connection from ServerSqlUtil. A
 * lookup runs synchronously on the caller's thread: it copies each row into a JSON object keyed by
 * column label, then fastjson maps the array onto BarCodePayInfoBean. A deletion is asynchronous:
 * the connection is fetched on an io thread, and the delete runs on the single-thread scheduler.
 * Errors are only logged.
 */
package com.meldedex.mindb;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.meldedex.commonbean.dtobean.BarCodePayInfoBean;
import com.meldedex.http.YunObserver;
import com.meldedex.util.DLLog;
import com.meldedex.util.ServerSqlUtil;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.util.ArrayList;
import java.util.List;

public class AppPayRecordMiniDB {

    private static String tableName ="app_pay_record";

    static final String insert_sql = "insert into [" + tableName + "] "
            + "( [sid],[spid],[masterid],[biztype],"
            + "[tableid],[sn],[clientsn],"
            + "[tradeno],[payway],[subpayway],"
            + "[totalamount],[netamount]"
            + ") values (?,?,?,?,?,?,?,?,?,?,?,?);";


    /**
     * 通过订单号查询扫码支付信息
     * @param masterid 订单号
     */
    public static List<BarCodePayInfoBean> getPayRecordByMasterId(String masterid){
        JSONArray jsonArray = new JSONArray();
        // Starts as an empty list, so a null connection or any exception returns an empty list
        // rather than null.
        List<BarCodePayInfoBean> barCodePayInfoBeans = new ArrayList<>();
        try {
            Connection connection = ServerSqlUtil.getSQLConnection();
            if (connection != null){
                String sql = "select  * from " + tableName + " where masterid = ?";
                try (PreparedStatement preparedStatement = connection.prepareStatement(sql)) {
                preparedStatement.setString(1, masterid);
                try (ResultSet resultSet = preparedStatement.executeQuery()) {
                ResultSetMetaData rsmd = resultSet.getMetaData();//获取字段名
                while (resultSet.next()) {
                    JSONObject jsonObj = new JSONObject();
                    // JDBC columns are 1-based, hence i + 1. A row with columns sid and masterid
                    // becomes {"sid":..., "masterid":...}, with every value read as a string.
                    for (int i = 0; i < rsmd.getColumnCount(); i++) {
                        String columnName =rsmd.getColumnLabel(i + 1);
                        jsonObj.put(columnName, resultSet.getString(columnName));
                    }
                    jsonArray.add(jsonObj);
                }  //转换为bean集合
                // Round-trips through a JSON string so that fastjson converts the string values
                // into the bean's field types.
                barCodePayInfoBeans = JSON.parseArray(JSON.toJSONString(jsonArray),BarCodePayInfoBean.class);
                }
                }
            }
        }catch (Exception e){
            // Any failure ends here, and the caller receives the empty list.
            e.printStackTrace();
        }
        return barCodePayInfoBeans;
    }

    /**
     * 通过订单id删除扫码支付信息数据
     * @param masterid 订单id
     */
    public static void delPayRecordByMasterId(final Long masterid){
        // The connection is fetched off the caller's thread on io, then the delete runs on
        // Schedulers.single, so deletions run one at a time.
        Observable.create(emitter -> {
            emitter.onNext(ServerSqlUtil.getSQLConnection());
            emitter.onComplete();
        }).subscribeOn(Schedulers.io()).
                observeOn(Schedulers.single()).
                subscribe(new YunObserver<Connection>() {
                    @Override
                    public void onSuccess(Connection connection) {
                        // A null connection means no delete is run and nothing is logged.
                        if (connection != null){
                            String sql = "delete from " + tableName + " where masterid= "+masterid;
                            try (PreparedStatement preparedStatement = connection.prepareStatement(sql)){
                                preparedStatement.executeUpdate();
                            }catch (Exception e){
                                e.printStackTrace();
                                DLLog.w("删除AppPayRecordMiniDB","masterid:"+String.valueOf(masterid)+"-报错: "+e.getMessage());
                            }
                        }
                    }

                    @Override
                    public void onFailure(Throwable t) {
                        // Failure to obtain a connection is only logged, and the caller is not
                        // told.
                        DLLog.w("删除AppPayRecordMiniDB-请求错误","masterid:"+String.valueOf(masterid)+"-报错: "+t.getMessage());
                    }
                });
    }
}
