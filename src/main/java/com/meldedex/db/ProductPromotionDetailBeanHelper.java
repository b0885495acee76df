/*
 * Static helpers for ProductPromotionDetailBean rows: insert, update and delete calls pass
 * straight to the GreenDaoDbUtils singleton and return its boolean, and lookups by master id go
 * through DbManager's DAO session. modifyProduct batch-inserts a list and records the save time in
 * shared preferences only when the insert succeeds.
 */
package com.meldedex.db;

import com.meldedex.bean.promotion.ProductPromotionDetailBean;
import com.meldedex.dao.ProductPromotionDetailBeanDao;
import com.meldedex.util.GreenDaoDbUtils;
import com.meldedex.util.LogUtils;
import com.meldedex.util.SharedPreferencesUtils;
import com.meldedex.util.TimeUtils;

import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;

public class ProductPromotionDetailBeanHelper {
    private static final String TAG = ProductPromotionDetailBeanHelper.class.getSimpleName();

    public static boolean insertOne(ProductPromotionDetailBean one) {
        return GreenDaoDbUtils.getInstance().insert(one);
    }

    public static boolean insertMore(List<ProductPromotionDetailBean> modelList) {
        return GreenDaoDbUtils.getInstance().insertList(modelList);
    }

    public static boolean deleteOne(ProductPromotionDetailBean one) {
        return GreenDaoDbUtils.getInstance().delete(one);
    }

    public static boolean deleteAll() {
        return GreenDaoDbUtils.getInstance().deleteAll(ProductPromotionDetailBean.class);
    }

    public static boolean updateMore(List<ProductPromotionDetailBean> modelList) {
        return GreenDaoDbUtils.getInstance().updateList(modelList);
    }

    public static boolean updateOne(ProductPromotionDetailBean one) {
        return GreenDaoDbUtils.getInstance().update(one);
    }

    public static boolean deleteMore(List<ProductPromotionDetailBean> modelList) {
        return GreenDaoDbUtils.getInstance().deleteList(modelList);
    }

    /**
     * 根据masterid查询列表
     */
    public static List<ProductPromotionDetailBean> getProductPromotionDetailByMasterId(String masterid) {
        // Returns every detail row whose Masterid equals the argument, with no status or date
        // filter and no ordering; greenDAO's list gives an empty list, not null, when nothing
        // matches.
        return DbManager.getDaoSession().getProductPromotionDetailBeanDao().queryBuilder().where(
                ProductPromotionDetailBeanDao.Properties.Masterid.eq(masterid)).list();
    }

    /**
     * 添加菜品其他关联信息method
     */
    public static void modifyProduct(List<ProductPromotionDetailBean> bean, boolean deleteByConditions) throws Exception {
        try {
            if (bean != null && bean.size() != 0) {
                LogUtils.d("保存菜品做法关联表之后的时间是onSuccess--->>>" + TimeUtils.getTimeByFormat(System.currentTimeMillis(), TimeUtils.yyyy_MM_dd_HH_mm_ss));
                LogUtils.d("开始保存菜品做法关联表--->>>大小为：-->>>" + bean.size() );
                LogUtils.d("保存的是全部--->>>");
                // A false result from the batch insert throws below, so the timestamp is skipped
                // and the caller sees a failure.
                boolean saved = ProductPromotionDetailBeanHelper.insertMore(bean);
                LogUtils.d("保存全部菜品做法关联表成功?" + saved);
                if (!saved) {
                    throw new Exception();
                }
                // The update time is saved only after insertMore succeeds.
                SharedPreferencesUtils.put("update_ProductPromotionDetailBean_time", TimeUtils.getTimeByFormat(System.currentTimeMillis(), TimeUtils.yyyy_MM_dd_HH_mm_ss));
            } else {
                // Null or empty input returns normally without touching the database or the stored
                // time.
                LogUtils.d("需要保存的菜品做法关联是空的--->>>");
            }
        } catch (Exception e) {
            // Every failure is logged and replaced by a bare Exception, so the original message
            // and cause are not passed on.
            LogUtils.d("保存菜品做法关联表数据出错啦--->>>modifyProduct");
            throw new Exception();
        }

    }

    /**
     * Deletes every row returned by an unconditioned query from getQuery through deleteMore and
     * logs the outcome; nothing happens when the result is null or empty.
     */
    private static void deleteByConditions() {
        QueryBuilder qb = GreenDaoDbUtils.getInstance().getQuery(ProductPromotionDetailBean.class);
        List<ProductPromotionDetailBean> list = GreenDaoDbUtils.getInstance().query(ProductPromotionDetailBean.class, qb);
        if (list != null && list.size() > 0) {
            LogUtils.d("ProductPromotionDetailBeanHelper删除已经删除的系统用户表成功?" + ProductPromotionDetailBeanHelper.deleteMore(list));
        }
    }
}
