/*
 * Stores and reads PaymentBean rows through the GreenDaoDbUtils singleton, and each write returns
 * that utility's boolean. Reads come in two forms. One returns all rows for a single masterid. The
 * other returns one cashier's rows for the current store within a Createtime window, restricted to
 * Flag 0 and sorted oldest first.
 */
package com.meldedex.db;

import com.meldedex.YCYApplication;
import com.meldedex.bean.flow.PaymentBean;
import com.meldedex.dao.PaymentBeanDao;
import com.meldedex.util.GreenDaoDbUtils;

import java.util.List;

/**
 * 功能：财务数据库操作
 */
public class PaymentBeanHelper {

    /**
     * 插入一条记录
     *
     * @param bean
     */
    public static boolean insertOne(PaymentBean bean) {

        return GreenDaoDbUtils.getInstance().insert(bean);
    }

    /**
     * 保存付款
     *
     * @param bean
     */
    public static boolean savePayDetail(PaymentBean bean) {
        // Performs the same single insert as insertOne.
        return GreenDaoDbUtils.getInstance().insert(bean);
    }

    /**
     * 插入多条数据
     *
     * @param lists
     */
    public static boolean insertMore(List<PaymentBean> lists) {
        return GreenDaoDbUtils.getInstance().insertList(lists);
    }


    /**
     * 删除一条数据
     *
     * @param bean
     */
    public static boolean deleteOne(PaymentBean bean) {
        return GreenDaoDbUtils.getInstance().delete(bean);
    }

    /**
     * 删除所有数据,清空数据库
     */
    public static boolean deleteAll() {
        return GreenDaoDbUtils.getInstance().deleteAll(PaymentBean.class);
    }

    /**
     * 修改多项数据
     *
     * @param lists
     */
    public static boolean updateMore(List<PaymentBean> lists) {
        return GreenDaoDbUtils.getInstance().updateList(lists);
    }

    /**
     * 修改一项数据
     */
    public static boolean updateOne(PaymentBean bean) {
        return GreenDaoDbUtils.getInstance().update(bean);
    }


    /**
     * 删除选中的Bean数据
     *
     * @param lists
     */
    public static boolean deleteMore(List<PaymentBean> lists) {
        return GreenDaoDbUtils.getInstance().deleteList(lists);
    }

    /**
     * 返回masterid对应的支付数据
     *
     * @param masterid
     */

    public static List<PaymentBean> getTypePayDetail(String masterid) {
        // No store, flag or status filter applies here, so every row tied to the masterid is
        // returned.
        return GreenDaoDbUtils.getInstance()
                .getQuery(PaymentBean.class)
                .where(
                        PaymentBeanDao.Properties.Masterid.eq(masterid)
                ).list();
    }

    /**
     * 返回收银员在时间段内的支付数据
     *
     * @param starttime，endtime
     */
    public static List<PaymentBean> getUseridData(String starttime, String endtime, String Sessionid) {
        // The store id comes from the application object rather than from preferences.
        String storeid = YCYApplication.getInstance().getStoreId();
        // Sessionid is matched against the Cashier column, and both time bounds are inclusive, as
        // with SQL BETWEEN.
        return GreenDaoDbUtils.getInstance()
                .getQuery(PaymentBean.class)
                .where(
                        PaymentBeanDao.Properties.Sid.eq(storeid),
                        PaymentBeanDao.Properties.Cashier.eq(Sessionid),
                        PaymentBeanDao.Properties.Flag.eq(0),
                        PaymentBeanDao.Properties.Createtime.between(starttime, endtime)//between
                )
                .orderAsc(PaymentBeanDao.Properties.Createtime)
                .list();
    }

}
