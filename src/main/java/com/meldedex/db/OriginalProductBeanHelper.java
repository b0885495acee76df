/*
 * Reads and writes OriginalProductBean rows through the GreenDaoDbUtils singleton, and each write
 * method returns that utility's boolean result unchanged. modifyProduct is the sync entry point.
 * It bulk-inserts a downloaded batch and, once the insert reports success, records the sync time
 * under the "update_original_product_time" preference key. getAllOriginalProduct reads the current
 * store id from preferences and returns that store's rows whose Status is 1. The class keeps no
 * mutable state, so its methods can be called in any order.
 */
package com.meldedex.db;

import com.meldedex.bean.goods.OriginalProductBean;
import com.meldedex.dao.OriginalProductBeanDao;
import com.meldedex.util.GreenDaoDbUtils;
import com.meldedex.util.LogUtils;
import com.meldedex.util.SharedPreferencesUtils;
import com.meldedex.util.TimeUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能：做法关联表Table数据库操作
 */
public class OriginalProductBeanHelper {

    private static final String TAG = "OriginalProductBeanHelper";

    /**
     * 插入一条记录
     *
     * @param bean
     */
    public static boolean insertOne(OriginalProductBean bean) {

        return GreenDaoDbUtils.getInstance().insert(bean);
    }

    /**
     * 插入多条数据
     *
     * @param lists
     */
    public static boolean insertMore(List<OriginalProductBean> lists) {

        return GreenDaoDbUtils.getInstance().insertList(lists);
    }


    /**
     * 删除一条数据
     *
     * @param bean
     */
    public static boolean deleteOne(OriginalProductBean bean) {

        return GreenDaoDbUtils.getInstance().delete(bean);
    }

    /**
     * 删除所有数据,清空数据库
     */
    public static boolean deleteAll() {

        return GreenDaoDbUtils.getInstance().deleteAll(OriginalProductBean.class);
    }

    /**
     * 修改多项数据
     *
     * @param lists
     */
    public static boolean updateMore(List<OriginalProductBean> lists) {

        return GreenDaoDbUtils.getInstance().updateList(lists);
    }

    /**
     * 修改一项数据
     */
    public static boolean updateOne(OriginalProductBean bean) {

        return GreenDaoDbUtils.getInstance().update(bean);
    }


    /**
     * 删除选中的Bean数据
     *
     * @param lists
     */
    public static boolean deleteMore(List<OriginalProductBean> lists) {

        return GreenDaoDbUtils.getInstance().deleteList(lists);

    }

    /**
     * 菜品做法关联表
     *
     * @param data
     */
    public static void modifyProduct(List<OriginalProductBean> data, boolean first) throws Exception {
        try {
            // A null or empty batch only logs, so nothing is inserted and the stored sync time
            // keeps its previous value.
            if (data != null && data.size() != 0) {
                LogUtils.d("保存菜品做法关联表之后的时间是onSuccess--->>>" + TimeUtils.getTimeByFormat(System.currentTimeMillis(), TimeUtils.yyyy_MM_dd_HH_mm_ss));
                // The sync time is taken before the insert runs and stored only after it succeeds.
                String syncTime = TimeUtils.getTimeByFormat(System.currentTimeMillis(), TimeUtils.yyyy_MM_dd_HH_mm_ss);
                LogUtils.d("开始保存菜品做法关联表--->>>大小为：-->>>" + data.size());
               LogUtils.d("保存的是全部--->>>");
                // A false result is logged and raised as an exception.
                boolean saved = insertMore(data);
                LogUtils.d("保存全部菜品做法关联表成功?" + saved);
                if (!saved) {
                    throw new Exception();
                }
                SharedPreferencesUtils.put("update_original_product_time", syncTime);
            } else {
                LogUtils.d("需要保存的菜品做法关联是空的--->>>");
            }
        } catch (Exception e) {
            LogUtils.d("保存菜品做法关联表数据出错啦--->>>modifyProduct");
            // The catch also receives the exception thrown for a false insert result, so every
            // failure, whatever its cause, reaches the caller as a new Exception with no message
            // or cause.
            throw new Exception();
        }
    }


    /**
     * @describe 查询全部菜品做法关联 菜品相关表
     */
    public static List<OriginalProductBean> getAllOriginalProduct() {
        // The store id comes from preferences; when none has been saved, the Sid filter compares
        // against this default instead.
        String storeid = SharedPreferencesUtils.getString("STOREID", "");
        List<OriginalProductBean> list = GreenDaoDbUtils.getInstance()
                .getQuery(OriginalProductBean.class).
                        where(OriginalProductBeanDao.Properties.Sid.eq(storeid), OriginalProductBeanDao.Properties.Status.eq(1))
                .list();
        // Guarantees callers a non-null list, so an empty result can be iterated without a null
        // check.
        if (list == null) {
            list = new ArrayList<>();
        }
        return list;
    }

}
