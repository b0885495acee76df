/*
 * Stores sale payment-method rows (SalePaywayBean) through thin wrappers that pass each bean or
 * list to the GreenDaoDbUtils singleton and return its boolean. getAllList reads the whole table
 * through DbManager's session. The two bill lookups query a different table, PaymentBean: they
 * find the payment rows just after and just before a given Createtime, and each returns at most
 * one row.
 */
package com.meldedex.db;

import com.meldedex.bean.flow.PaymentBean;
import com.meldedex.bean.flow.SalePaywayBean;
import com.meldedex.dao.PaymentBeanDao;
import com.meldedex.util.GreenDaoDbUtils;

import java.util.List;

/**
 * SalePaywayBeanHelper
 */
public class SalePaywayBeanHelper {
    private final static String TAG = "SalePaywayBeanHelper";

    public static boolean insertOne(SalePaywayBean model) {
        return GreenDaoDbUtils.getInstance().insert(model);
    }

    ;

    public static boolean insertMore(List<SalePaywayBean> model) {
        return GreenDaoDbUtils.getInstance().insertList(model);
    }

    public static boolean deleteOne(SalePaywayBean model) {
        return GreenDaoDbUtils.getInstance().delete(model);
    }

    public static boolean deleteAll() {
        return GreenDaoDbUtils.getInstance().deleteAll(SalePaywayBean.class);
    }

    ;

    public static boolean updateMore(List<SalePaywayBean> model) {
        return GreenDaoDbUtils.getInstance().updateList(model);
    }

    public static boolean updateOne(SalePaywayBean model) {
        return GreenDaoDbUtils.getInstance().update(model);
    }

    public static boolean deleteMore(List<SalePaywayBean> model) {
        return GreenDaoDbUtils.getInstance().deleteList(model);
    }


    public static List<SalePaywayBean> getAllList() {
        // Returns every SalePaywayBean row, with no filter and no ordering.
        return DbManager.getDaoSession().getSalePaywayBeanDao().queryBuilder().list();
    }

    public static PaymentBean getFirstBill(String createtime) {
        // Returns the oldest payment row (saved by the settlement) whose Createtime is at or after
        // createtime, compared as strings. Returns null when no row qualifies.
        List<PaymentBean> saleBeanList = GreenDaoDbUtils.getInstance().getQuery(PaymentBean.class)
                .where(PaymentBeanDao.Properties.Createtime.ge(createtime))
                .orderAsc(PaymentBeanDao.Properties.Createtime)
                .limit(1)
                .list();
        if (saleBeanList.size() > 0) {
            return saleBeanList.get(0);
        } else {
            return null;
        }
    }

    public static PaymentBean getLastBill(String createtime){
        // Returns the newest payment row whose Createtime is at or before createtime, compared as
        // strings. Returns null when no row qualifies.
        List<PaymentBean> saleBeanList = GreenDaoDbUtils.getInstance().getQuery(PaymentBean.class)
                .where(PaymentBeanDao.Properties.Createtime.le(createtime))
                .orderDesc(PaymentBeanDao.Properties.Createtime)
                .limit(1)
                .list();
        // Together with getFirstBill this brackets a time. For stored times "10:00", "11:00" and
        // "12:00", a createtime of "11:30" gives "11:00" here and "12:00" from getFirstBill. A row
        // equal to createtime is returned by both.
        if (saleBeanList.size() > 0) {
            return saleBeanList.get(0);
        } else {
            return null;
        }
    }
}
