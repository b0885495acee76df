/*
 * Saves one payment line into t_sale_payway over a connection from ServerSqlUtil. savePayDetail
 * fetches the connection on an io thread. It then binds the PaymentBean's eighteen fields in a
 * fixed order and runs the insert on the single-thread scheduler. The outcome goes back through
 * ResultInterface: success with no arguments, or fail with a message when the connection is null,
 * the insert throws, or fetching the connection errors.
 */
package com.meldedex.mindb;

import com.meldedex.bean.flow.PaymentBean;
import com.meldedex.http.YunObserver;
import com.meldedex.interf.ResultInterface;
import com.meldedex.util.ServerSqlUtil;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;

public class PayDB {
    static final String tableName = "t_sale_payway";
    //插入支付
    String sql = "insert into " + tableName + " (payid, payname," +
            "paytype, payamt, rate, rramt, changeamt,voucher,memberid,face,flag,masterid," +
            "cashier,sid,wx_trade,wx_refund,wx_clinet_sn,cpoint) " +
            "values ( ?, ?, ?, ?, ?, ?, ?,?,?,?,?,?,?," +
            "?    ,?,?,?,?)";

    /**
     * The lock covers only building the subscription. The database work runs later on the
     * scheduler thread, after this method has returned.
     */
    public synchronized void savePayDetail(final PaymentBean sp, final ResultInterface resultInterface) {
        Observable.create(emitter -> {
            emitter.onNext(ServerSqlUtil.getSQLConnection());
            emitter.onComplete();
        }).subscribeOn(Schedulers.io()).
                observeOn(Schedulers.single()).
                subscribe(new YunObserver<Connection>() {
                    @Override
                    public void onSuccess(Connection connection) {
                        PreparedStatement ps = null;
                        try {
                            if (connection != null) {
                                ps = connection.prepareStatement(sql);
                                // The order of these values mirrors the column list in sql: payid
                                // binds to position 1 and cpoint to position 18.
                                Object params[] = {
                                        sp.payid,
                                        sp.payname,
                                        sp.paytype,
                                        sp.payamt,
                                        sp.rate,
                                        sp.rramt,
                                        sp.changeamt,
                                        sp.voucher,
                                        sp.memberid,
                                        sp.face,
                                        sp.flag,
                                        sp.masterid,
                                        sp.cashier,
                                        sp.sid,
                                        sp.wx_trade,
                                        sp.wx_refund,
                                        sp.wx_clinet_sn,
                                        sp.cpoint
                                };
                                int i = 1;
                                for (Object st : params) {
                                    // Nulls are bound as empty strings, not SQL NULL, so a payment
                                    // with no memberid stores '' in that column. i advances in
                                    // both branches, which keeps every later value at its own
                                    // placeholder.
                                    if (st != null) {
                                        ps.setObject(i, st);
                                        i++;
                                    } else {
                                        ps.setObject(i, "");
                                        i++;
                                    }
                                }
                                ps.executeUpdate();
                                resultInterface.success();
                            } else {
                                if (resultInterface != null) {
                                    resultInterface.fail("更新失败！可能网络连接异常或输入IP地址有误！");
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            if (resultInterface != null) {
                                resultInterface.fail("更新失败");
                            }
                        } finally {
                            // Only the statement is closed here, whatever the outcome of the
                            // insert.
                            if (ps != null) {
                                try {
                                    ps.close();
                                } catch (SQLException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }

                    // An error while getting the connection is reported through fail.
                    @Override
                    public void onFailure(Throwable t) {
                        if (resultInterface != null) {
                            resultInterface.fail("更新失败！可能网络连接异常或输入IP地址有误！");
                        }
                    }
                });
    }
}
