/*
 * Keeps the practice detail rows (SalePracticeBean) of sale orders, each linked to a master order
 * by Masterid and to one order line by Detailid. Writes and deletes pass to the GreenDaoDbUtils
 * singleton, and reads query the SalePracticeBeanDao from DbManager's session. Rows can be read
 * per line or per order, and deleted per order through deleteOneMasterId. modifyProduct saves a
 * batch with insertMore and records the time of the save in shared preferences.
 */
package com.meldedex.db;

import com.meldedex.bean.flow.SalePracticeBean;
import com.meldedex.dao.SalePracticeBeanDao;
import com.meldedex.util.GreenDaoDbUtils;
import com.meldedex.util.LogUtils;
import com.meldedex.util.SharedPreferencesUtils;
import com.meldedex.util.TimeUtils;

import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;

/**
 * SalePracticeBeanHelper
 * 订单账单做法明细
 */
public class SalePracticeBeanHelper {
    private final static String TAG = "SalePracticeBeanHelper";

    public static boolean insertOne(SalePracticeBean model) {
        return GreenDaoDbUtils.getInstance().insert(model);
    }

    ;

    public static boolean insertMore(List<SalePracticeBean> model) {
        return GreenDaoDbUtils.getInstance().insertList(model);
    }

    /**
     * Makes the same insertList call as insertMore and returns its result.
     */
    public static boolean saveSalePractice(List<SalePracticeBean> model) {
        return GreenDaoDbUtils.getInstance().insertList(model);
    }

    public static boolean deleteOne(SalePracticeBean model) {
        return GreenDaoDbUtils.getInstance().delete(model);
    }

    public static boolean deleteAll() {
        return GreenDaoDbUtils.getInstance().deleteAll(SalePracticeBean.class);
    }

    ;

    public static boolean updateMore(List<SalePracticeBean> model) {
        return GreenDaoDbUtils.getInstance().updateList(model);
    }

    public static boolean deleteMore(List<SalePracticeBean> model) {
        return GreenDaoDbUtils.getInstance().deleteList(model);
    }

    public static boolean updateOne(SalePracticeBean model) {
        return GreenDaoDbUtils.getInstance().update(model);
    }

    public static void deleteOneMasterId(String masterid) {
        // Removes every practice row of one master order, so each of its lines loses its
        // practices. When the order has no rows, deleteMore is not called.
        QueryBuilder queryBuilder = GreenDaoDbUtils.getInstance().getQuery(SalePracticeBean.class);
        queryBuilder.where(SalePracticeBeanDao.Properties.Masterid.eq(masterid));
        List<SalePracticeBean> queryall = GreenDaoDbUtils.getInstance().query(SalePracticeBean.class, queryBuilder);
        if (queryall != null && queryall.size() > 0) {
            deleteMore(queryall);
        }
    }

    /**
     * 查询单个商品的做法啥的
     *
     * @param detailid
     */
    public static List<SalePracticeBean> getSalePractice(String detailid) {
        // Returns the practices attached to one order line, or an empty list when it has none.
        return DbManager.getDaoSession().getSalePracticeBeanDao().queryBuilder().where(SalePracticeBeanDao.Properties.Detailid.eq(detailid)).list();
    }

    public static List<SalePracticeBean> getAllSalePractice(String masterid) {
        // Returns the practices of all lines of one master order, unordered.
        return DbManager.getDaoSession().getSalePracticeBeanDao().queryBuilder().
                where(SalePracticeBeanDao.Properties.Masterid.eq(masterid)).list();
    }

    /**
     * 保存做法明细表
     *
     * @param data
     * @throws Exception
     */
    public static void modifyProduct(List<SalePracticeBean> data, final boolean success) throws Exception {
        try {
            if (data != null && data.size() != 0) {
                long timeMillis = System.currentTimeMillis();
                LogUtils.d("保存做法明细表之后的时间是onSuccess--->>>" + TimeUtils.getTimeByFormat(timeMillis, TimeUtils.yyyy_MM_dd_HH_mm_ss));
                // The time is stored under update_SalePracticeBean_time before insertMore runs, so
                // it is saved even when insertMore returns false. The result is only logged, and
                // null or empty data only logs.
                SharedPreferencesUtils.put("update_SalePracticeBean_time", TimeUtils.getTimeByFormat(timeMillis, TimeUtils.yyyy_MM_dd_HH_mm_ss));
                LogUtils.d("开始保存做法明细表--->>>" + "大小为：-->>>" + data.size());
                LogUtils.d("保存的是全部--->>>");
                boolean status = insertMore(data);
                LogUtils.d("保存全部做法明细表成功?" + status);
            } else {
                LogUtils.d("需要保存的做法明细是空的--->>>");
            }
        } catch (Exception e) {
            LogUtils.d("保存做法明细表数据出错啦--->>>modifyProduct");
            // Any exception, including one from SharedPreferencesUtils or insertMore, reaches the
            // caller as a new Exception with no message or cause.
            throw new Exception();
        }
    }

    private static void deleteByConditions() {
        QueryBuilder queryBuilder = GreenDaoDbUtils.getInstance().getQuery(SalePracticeBean.class);
        List<SalePracticeBean> queryall = GreenDaoDbUtils.getInstance().query(SalePracticeBean.class, queryBuilder);
        if (queryall != null && queryall.size() > 0) {
            //删除
            boolean deleteMore = deleteMore(queryall);
            LogUtils.d(TAG + "删除已经删除做法明细表成功?" + deleteMore);
        }
    }
}
