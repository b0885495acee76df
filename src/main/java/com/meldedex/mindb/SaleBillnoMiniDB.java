/*
 * Keeps a running sale bill number per sid, spid and machid in t_sale_billno, and mirrors it into
 * the BOITEBILLNO shared preference. saveBillno fetches a connection on an io thread, then selects
 * the row for that key on the single-thread scheduler. No row leads to inserting one with number
 * 1. A row dated today gets billno + 1, a row from another day is reset to 1, and a row with a
 * blank date also gets billno + 1. Every path reports back through ResultInterface.
 */
package com.meldedex.mindb;

import com.meldedex.commonbean.dobean.TsaleBillnoBean;
import com.meldedex.http.YunObserver;
import com.meldedex.interf.ResultInterface;
import com.meldedex.util.DLLog;
import com.meldedex.util.DateUtils;
import com.meldedex.util.LogUtils;
import com.meldedex.util.ServerSqlUtil;
import com.meldedex.util.SharedPreferencesUtils;
import com.meldedex.util.StringUtils;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * Describe: 存储当前单号，若为当天第一单则从1开始
 */

public class SaleBillnoMiniDB {
    static final String tableName = "t_sale_billno";

    //查询
    public static final String  selectSql = "select * from "+tableName+" where sid=? and spid=? and machid=?;";
    //插入
    public static final String insertSql = "insert into t_sale_billno (sid,spid,machid,wdate,billno) values (?,?,?,?,?);";
    // 更新
    public static final String updateSql = "update t_sale_billno set billno=?,wdate=? where sid=? and spid=? and machid=?";

    //建立连接 测试
    public static void getConnectionMini(){
        // Obtains a connection through the same io-then-single pipeline as saveBillno but runs no
        // statement, and both callbacks do nothing.
        Observable.create(emitter -> {
            emitter.onNext(ServerSqlUtil.getSQLConnection());
            emitter.onComplete();
        }).subscribeOn(Schedulers.io()).
                observeOn(Schedulers.single()).
                subscribe(new YunObserver<Connection>() {
                    @Override
                    public void onSuccess(Connection connection) {

                    }

                    @Override
                    public void onFailure(Throwable t) {

                    }
                });
    }


    /**
     * The next number comes from sp.billno, the caller's current value, not from the billno column
     * that was read. Updates write sp.getWdate(), while inserts bind the sp.wdate field.
     */
    public static void saveBillno(TsaleBillnoBean sp, ResultInterface resultInterface){
        Observable.create(emitter -> {
            emitter.onNext(ServerSqlUtil.getSQLConnection());
            emitter.onComplete();
        }).subscribeOn(Schedulers.io()).
                observeOn(Schedulers.single()).
                subscribe(new YunObserver<Connection>() {
                    @Override
                    public void onSuccess(Connection connection) {
                        PreparedStatement ps = null;
                        PreparedStatement selectPs = null;
                        PreparedStatement insertPs = null;
                        try {
                            if (connection != null) {
                                selectPs = connection.prepareStatement(selectSql);
                                // Each key part is bound as a string made by concatenation, so a
                                // sid of 12 is bound as "12".
                                selectPs.setString(1, sp.sid+"");
                                selectPs.setString(2, sp.spid+"");
                                selectPs.setString(3, sp.machid+"");
                                ResultSet rs = selectPs.executeQuery();
                                LogUtils.v("执行到返回数据一步");
                                if (rs.next()){
                                    String wdate = rs.getString("wdate");
                                    // Today's date as yyyy-MM-dd is ten characters. It is compared
                                    // with the first ten characters of the stored wdate, so a
                                    // stored value that carries a time after the date still
                                    // matches.
                                    String timeStamp = DateUtils.getTimeStamp("yyyy-MM-dd");
                                    if (StringUtils.isNotBlank(wdate)) {
                                        // On the same day the counter moves on: with sp.billno at
                                        // 41, the value 42 goes to both the preference and the
                                        // row.
                                        if ((wdate != null )  &&  (wdate.substring(0,10)).equals(timeStamp)){
                                            // 单号加一
                                            SharedPreferencesUtils.put("BOITEBILLNO",""+(sp.billno+1));
                                            LogUtils.v("查询单号不为空，进行加一操作");
                                            ps = connection.prepareStatement(updateSql);
                                            ps.setString(1, ""+(sp.billno+1));
                                            ps.setString(2, sp.getWdate());
                                            ps.setString(3, ""+sp.sid);
                                            ps.setString(4, ""+sp.spid);
                                            ps.setString(5, ""+sp.machid);
                                            ps.executeUpdate();
                                            resultInterface.success();
                                        }else {
                                            // 单号从一开始
                                            SharedPreferencesUtils.put("BOITEBILLNO","1");
                                            LogUtils.v("隔天的第一单");
                                            // The stored date is from a different day, so the row
                                            // is reset to 1 whatever sp.billno holds. wdate moves
                                            // to the caller's date, so later calls that day count
                                            // on from 1.
                                            ps = connection.prepareStatement(updateSql);
                                            ps.setString(1, "1");
                                            ps.setString(2, sp.getWdate());
                                            ps.setString(3, ""+sp.sid);
                                            ps.setString(4, ""+sp.spid);
                                            ps.setString(5, ""+sp.machid);
                                            ps.executeUpdate();
                                            resultInterface.success();
                                            LogUtils.v("执行成功...");
                                        }
                                    } else {
                                        // 没有日期时单号加一
                                        SharedPreferencesUtils.put("BOITEBILLNO",""+(sp.billno+1));
                                        // With no stored date there is nothing to compare, so the
                                        // counter advances as on the same day. This update also
                                        // writes a date into the row.
                                        ps = connection.prepareStatement(updateSql);
                                        ps.setString(1, ""+(sp.billno+1));
                                        ps.setString(2, sp.getWdate());
                                        ps.setString(3, ""+sp.sid);
                                        ps.setString(4, ""+sp.spid);
                                        ps.setString(5, ""+sp.machid);
                                        ps.executeUpdate();
                                        resultInterface.success();
                                    }
                                } else {
                                    LogUtils.v("查询单号为空，往里面加数据");
                                    // No row exists yet for this sid, spid and machid, so one is
                                    // created with the caller's wdate and a number of 1.
                                    insertPs = connection.prepareStatement(insertSql);
                                    Object insertParams [] = {
                                            sp.sid,
                                            sp.spid,
                                            sp.machid,
                                            sp.wdate,
                                            // 当前单号从一开始
                                            "1"
                                    };
                                    Integer j = 1;
                                    for (Object st : insertParams) {
                                        // Nulls are bound as empty strings. j advances in both
                                        // branches, so each value stays at its placeholder
                                        // position.
                                        if (st != null) {
                                            insertPs.setObject(j, st);
                                            j++;
                                        } else {
                                            insertPs.setObject(j, "");
                                            j++;
                                        }
                                    }
                                    // The preference is reset to 1 only after this insert has
                                    // succeeded.
                                    insertPs.executeUpdate();
                                    //单号从一开始
                                    SharedPreferencesUtils.put("BOITEBILLNO","1");
                                    resultInterface.success();
                                }
                            } else {
                                // A null connection reports failure without touching the table or
                                // the preference.
                                resultInterface.fail("开台失败！可能网络连接异常或输入IP地址有误！");
                            }
                        } catch (SQLException ex){
                            // Only SQLException is handled by this block. The failure is printed,
                            // logged and then reported through fail.
                            ex.printStackTrace();
                            LogUtils.v("插入单号表数据异常"+ex);
                            resultInterface.fail("开台失败！可能已经开台！");
                        } finally {
                            // Each statement that was opened is closed, and closing selectPs also
                            // closes its ResultSet. A close error is logged and reported through
                            // fail, which can come after an earlier success or fail call.
                            try {
                                if (selectPs != null) {
                                    selectPs.close();
                                }
                                if (ps != null) {
                                    ps.close();
                                }
                                if (insertPs != null) {
                                    insertPs.close();
                                }
                            }catch (SQLException exc){
                                DLLog.writeErrorLog(exc,"","","SaleBillnoMiniDB-saveBillno");
                                resultInterface.fail("开台ps关闭失败!！");
                            }
                        }
                    }

                    @Override
                    public void onFailure(Throwable t) {
                        // An error while obtaining the connection goes to the error log and is
                        // reported to the caller through fail.
                        DLLog.writeErrorLog(t,"","","SaleBillnoMiniDB-onFailure");
                        resultInterface.fail("开台onFailure关闭失败!！");
                    }
                });
    }
}
