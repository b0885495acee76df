/*
 * Static helpers that store and read ProductPresentMasterBean rows. The insert, update and delete
 * calls pass straight to the GreenDaoDbUtils singleton and return its boolean, while getMasterBean
 * reads through DbManager's DAO session to pick one active row for a store and product.
 * modifyProduct batch-inserts a list and, only when that succeeds, records the save time in shared
 * preferences under a per-table key.
 */
package com.meldedex.db;

import com.meldedex.bean.promotion.ProductPresentMasterBean;
import com.meldedex.dao.ProductPresentMasterBeanDao;
import com.meldedex.util.GreenDaoDbUtils;
import com.meldedex.util.LogUtils;
import com.meldedex.util.SharedPreferencesUtils;
import com.meldedex.util.TimeUtils;

import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;

public class ProductPresentMasterBeanHelper {
    private static final String TAG = ProductPresentMasterBeanHelper.class.getSimpleName();

    public static boolean insertOne(ProductPresentMasterBean one) {
        return GreenDaoDbUtils.getInstance().insert(one);
    }

    public static boolean insertMore(List<ProductPresentMasterBean> modelList) {
        return GreenDaoDbUtils.getInstance().insertList(modelList);
    }

    public static boolean deleteOne(ProductPresentMasterBean one) {
        return GreenDaoDbUtils.getInstance().delete(one);
    }

    public static boolean deleteAll() {
        return GreenDaoDbUtils.getInstance().deleteAll(ProductPresentMasterBean.class);
    }

    public static boolean updateMore(List<ProductPresentMasterBean> modelList) {
        return GreenDaoDbUtils.getInstance().updateList(modelList);
    }

    public static boolean updateOne(ProductPresentMasterBean one) {
        return GreenDaoDbUtils.getInstance().update(one);
    }

    public static boolean deleteMore(List<ProductPresentMasterBean> modelList) {
        return GreenDaoDbUtils.getInstance().deleteList(modelList);
    }

    /**
     * 根据parentstoreid和productid查询单个对象
     */
    public static ProductPresentMasterBean getMasterBean(String parentstoreid, String productid) {
        String time = TimeUtils.getTimeByFormat(System.currentTimeMillis(), TimeUtils.yyyy_MM_dd_HH_mm_ss);
        // The where conditions are ANDed: matching spid and productid, status 1, and an end date
        // not before now. Enddate is compared as text against the current time formatted by
        // TimeUtils, so stored dates must use that same format for the comparison to order
        // correctly.
        List<ProductPresentMasterBean> mList=DbManager.getDaoSession().getProductPresentMasterBeanDao().queryBuilder().where(ProductPresentMasterBeanDao.Properties.Spid.eq(parentstoreid), ProductPresentMasterBeanDao.Properties.Productid.eq(productid),ProductPresentMasterBeanDao.Properties.Status.eq(1),ProductPresentMasterBeanDao.Properties.Enddate.ge(time)).list();
        // No ordering is set, so when several rows match, which one comes back is up to the
        // database; no match gives null, which callers must check.
        return mList.size()>0?mList.get(0):null;
    }

    /**
     * 添加菜品其他关联信息method
     */
    public static void modifyProduct(List<ProductPresentMasterBean> bean, boolean deleteByConditions) throws Exception {
        try {
            if (bean != null && bean.size() != 0) {
                LogUtils.d("保存菜品做法关联表之后的时间是onSuccess--->>>" + TimeUtils.getTimeByFormat(System.currentTimeMillis(), TimeUtils.yyyy_MM_dd_HH_mm_ss));
                LogUtils.d("开始保存菜品做法关联表--->>>大小为：-->>>" + bean.size() );
                LogUtils.d("保存的是全部--->>>");
                // The whole list goes in one call; a false result is turned into an exception just
                // below, so the timestamp line is never reached.
                boolean saved = ProductPresentMasterBeanHelper.insertMore(bean);
                LogUtils.d("保存全部菜品做法关联表成功?" + saved);
                if (!saved) {
                    throw new Exception();
                }
                // The update time is saved only after insertMore succeeds.
                SharedPreferencesUtils.put("update_ProductPresentMasterBean_time", TimeUtils.getTimeByFormat(System.currentTimeMillis(), TimeUtils.yyyy_MM_dd_HH_mm_ss));
            } else {
                // A null or empty list is not an error: nothing is written, no exception is thrown
                // and the stored timestamp stays as it was.
                LogUtils.d("需要保存的菜品做法关联是空的--->>>");
            }
        } catch (Exception e) {
            LogUtils.d("保存菜品做法关联表数据出错啦--->>>modifyProduct");
            throw new Exception();
        }

    }

    /**
     * Runs the query from getQuery without adding conditions and deletes what it returns through
     * deleteMore, logging whether that worked; a null or empty result skips the delete.
     */
    private static void deleteByConditions() {
        QueryBuilder qb = GreenDaoDbUtils.getInstance().getQuery(ProductPresentMasterBean.class);
        List<ProductPresentMasterBean> list = GreenDaoDbUtils.getInstance().query(ProductPresentMasterBean.class, qb);
        if (list != null && list.size() > 0) {
            LogUtils.d("ProductPresentMasterBeanHelper删除已经删除的系统用户表成功?" + ProductPresentMasterBeanHelper.deleteMore(list));
        }
    }
}
