/*
 * Static helpers for GoodSpecInfoBean rows. Insert, update and delete calls hand the work to the
 * GreenDaoDbUtils singleton, while lookups select specs by product. modifyProduct replaces the
 * table contents by clearing all rows before it inserts the new list and records a sync timestamp.
 * Of the two lookups, getGoodSpecList keeps only status 1 rows, while getAllGoodsSpecInfo applies
 * no status filter.
 */
package com.meldedex.db;

import com.meldedex.bean.goods.GoodSpecInfoBean;
import com.meldedex.dao.GoodSpecInfoBeanDao;
import com.meldedex.util.GreenDaoDbUtils;
import com.meldedex.util.LogUtils;
import com.meldedex.util.SharedPreferencesUtils;
import com.meldedex.util.TimeUtils;

import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;

public class GoodSpecInfoBeanHelper {
    private static final String TAG = "GoodSpecInfoBeanHelper";

    /**
     * 保存一个对象
     *
     * @param single
     * @return
     */
    public static boolean insertOne(GoodSpecInfoBean single) {
        return GreenDaoDbUtils.getInstance().insert(single);
    }

    /**
     * 保存多个对象
     *
     * @param lists
     * @return
     */
    public static boolean insertMore(List<GoodSpecInfoBean> lists) {
        return GreenDaoDbUtils.getInstance().insertList(lists);
    }

    /**
     * 删除一个对象
     *
     * @param single
     * @return
     */
    public static boolean deleteOne(GoodSpecInfoBean single) {
        return GreenDaoDbUtils.getInstance().delete(single);
    }

    /**
     * 清理表
     *
     * @param
     * @return
     */
    public static boolean deleteAll() {
        return GreenDaoDbUtils.getInstance().deleteAll(GoodSpecInfoBean.class);
    }

    /**
     * 更新多个对象
     *
     * @param lists
     * @return
     */
    public static boolean updateMore(List<GoodSpecInfoBean> lists) {
        return GreenDaoDbUtils.getInstance().updateList(lists);
    }

    /**
     * 更新一个对象
     *
     * @param single
     * @return
     */
    public static boolean updateOne(GoodSpecInfoBean single) {
        return GreenDaoDbUtils.getInstance().update(single);
    }

    /**
     * 删除多个对象
     *
     * @param lists
     * @return
     */
    public static boolean deleteMore(List<GoodSpecInfoBean> lists) {
        return GreenDaoDbUtils.getInstance().deleteList(lists);
    }

    public static List<GoodSpecInfoBean> getAllGoodsSpecInfo(String productid) {
        GoodSpecInfoBeanDao entityDao = DbManager.getDaoSession().getGoodSpecInfoBeanDao();
        // Matches on productid alone, so rows with any status are returned.
        return entityDao.queryBuilder()
                .where(GoodSpecInfoBeanDao.Properties.Productid.eq(productid))
                .list();
    }

    /**
     * 保存商品规格信息
     *
     * @param data
     * @throws Exception
     */
    public static void modifyProduct(List<GoodSpecInfoBean> data, boolean allFlag) throws Exception {
        try {
            // Clearing happens before the null and empty check, so an empty input leaves the table
            // empty.
            deleteAll();
            if (data != null && data.size() != 0) {
                //保存更新时间
                LogUtils.d("保存菜品规格表之后的时间是onSuccess--->>>" + TimeUtils.getTimeByFormat(System.currentTimeMillis(), TimeUtils.yyyy_MM_dd_HH_mm_ss));
                // The timestamp under update_product_spec_time is saved before the insert,
                // whatever the insert's result.
                SharedPreferencesUtils.put("update_product_spec_time", TimeUtils.getTimeByFormat(System.currentTimeMillis(), TimeUtils.yyyy_MM_dd_HH_mm_ss));
                LogUtils.d("开始保存菜品规格表--->>>" + "大小为：-->>>" + data.size());
                LogUtils.d("保存的是全部--->>>");
                // insertMore runs inside this log message, so removing the line also removes the
                // insert.
                LogUtils.d("保存全部菜品规格表成功?" + insertMore(data));
            } else {
                LogUtils.d("需要保存的菜品规格是空的--->>>");
            }
        } catch (Exception e) {
            LogUtils.d("保存菜品规格表数据出错啦--->>>modifyProduct");
            // Rethrows a new Exception with no message or cause after logging.
            throw new Exception();
        }
    }

    /**
     * 在未确认删除数据表之前只是标记为0 的话，就需要在完全确认之后进行列表内的数据条数删除
     */
    private static void deleteByConditions() {
        QueryBuilder<GoodSpecInfoBean> qb = GreenDaoDbUtils.getInstance().getQuery(GoodSpecInfoBean.class);
        // Only rows marked with status 0 are collected, and they are then removed in one
        // deleteMore call.
        qb.where(GoodSpecInfoBeanDao.Properties.Status.eq(0));
        List<GoodSpecInfoBean> list = GreenDaoDbUtils.getInstance().query(GoodSpecInfoBean.class, qb);
        if (list != null && list.size() > 0) {
            LogUtils.d(TAG + "删除已经删除的菜品规格表成功?" + deleteMore(list));
        }
    }


    /**
     * 查询获取菜品的规格数据
     *
     * @param productid
     * @param ruleid
     * @return
     */
    public static List<GoodSpecInfoBean> getGoodSpecList(String productid, String ruleid) {
        QueryBuilder<GoodSpecInfoBean> qb = GreenDaoDbUtils.getInstance().getQuery(GoodSpecInfoBean.class);
        // All three conditions are ANDed, and ruleid is matched against the Specid column. For
        // example, productid "12" with ruleid "3" returns only rows with PRODUCTID 12, SPECID 3
        // and STATUS 1.
        qb.where(GoodSpecInfoBeanDao.Properties.Productid.eq(productid), GoodSpecInfoBeanDao.Properties.Specid.eq(ruleid), GoodSpecInfoBeanDao.Properties.Status.eq(1));
        // The builder is listed directly here, rather than through GreenDaoDbUtils.query as in the
        // other lookups.
        return qb.list();
    }
}
