/*
 * Reads and writes PackageBean rows: the plain write wrappers go through GreenDaoDbUtils, while
 * getPackageDishId queries through DbManager's DAO session. modifyProduct bulk-inserts a
 * downloaded batch and stores the current time under "update_suit_info_time" if the insert reports
 * success. It then calls deleteByConditions to remove the rows whose Status is 0. Because the
 * purge runs after the insert, rows in the new batch that arrive with Status 0 are removed in the
 * same call.
 */
package com.meldedex.db;

import com.meldedex.bean.goods.PackageBean;
import com.meldedex.dao.PackageBeanDao;
import com.meldedex.util.GreenDaoDbUtils;
import com.meldedex.util.LogUtils;
import com.meldedex.util.SharedPreferencesUtils;
import com.meldedex.util.TimeUtils;

import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;

/**
 * 功能：套餐表Table数据库操作
 */
public class PackageBeanHelper {

    private static final String TAG = "PackageBeanHelper";

    /**
     * 插入一条记录
     *
     * @param bean
     */
    public static boolean insertOne(PackageBean bean) {

        return GreenDaoDbUtils.getInstance().insert(bean);
    }

    /**
     * 插入多条数据
     *
     * @param lists
     */
    public static boolean insertMore(List<PackageBean> lists) {

        return GreenDaoDbUtils.getInstance().insertList(lists);
    }


    /**
     * 删除一条数据
     *
     * @param bean
     */
    public static boolean deleteOne(PackageBean bean) {

        return GreenDaoDbUtils.getInstance().delete(bean);
    }

    /**
     * 删除所有数据,清空数据库
     */
    public static boolean deleteAll() {

        return GreenDaoDbUtils.getInstance().deleteAll(PackageBean.class);
    }

    /**
     * 修改多项数据
     *
     * @param lists
     */
    public static boolean updateMore(List<PackageBean> lists) {

        return GreenDaoDbUtils.getInstance().updateList(lists);
    }

    /**
     * 修改一项数据
     */
    public static boolean updateOne(PackageBean bean) {

        return GreenDaoDbUtils.getInstance().update(bean);
    }


    /**
     * 删除选中的Bean数据
     *
     * @param lists
     */
    public static boolean deleteMore(List<PackageBean> lists) {

        return GreenDaoDbUtils.getInstance().deleteList(lists);

    }
    /**
     * 条件(productid)查询数据库 一条或多条数据
     *
     * @param productid
     */
    public static List<PackageBean> getPackageDishId(String productid) {
        // Returns rows whose Productid equals the argument and whose Status is 1, in no stated
        // order; rows with any other status are left out.
        return DbManager.getDaoSession()
                        .getPackageBeanDao()
                        .queryBuilder()
                        .where(
                                PackageBeanDao.Properties.Productid.eq(productid), PackageBeanDao.Properties.Status.eq(1)
                        )
                        .list();
    }

    /**
     * 套餐表
     * @param data
     */
    public static void modifyProduct(List<PackageBean> data, boolean first) throws Exception {
        try {
            // With a null or empty batch neither the insert nor the Status 0 purge runs, and the
            // sync time is not updated.
            if (data != null && data.size() != 0) {
                LogUtils.d("保存套餐表之后的时间是onSuccess--->>>" + TimeUtils.getTimeByFormat(System.currentTimeMillis(), TimeUtils.yyyy_MM_dd_HH_mm_ss));
                LogUtils.d("开始保存套餐表--->>>大小为：-->>>" + data.size());
                    LogUtils.d("保存的是全部--->>>");
                // A false return does not stop the purge below, but keeps the old sync time.
                boolean saved = insertMore(data);
                LogUtils.d("保存全部套餐表成功?" + saved);
                if (saved) {
                    SharedPreferencesUtils.put("update_suit_info_time", TimeUtils.getTimeByFormat(System.currentTimeMillis(), TimeUtils.yyyy_MM_dd_HH_mm_ss));
                }
                    // An exception thrown by the purge lands in the catch below, so the caller
                    // sees a failure even though the inserted rows may already have been written.
                    deleteByConditions();//删除状态为0的套餐
            } else {
                LogUtils.d("需要保存的套餐是空的--->>>");
            }
        } catch (Exception e) {
            LogUtils.d("保存套餐表数据出错啦--->>>modifyProduct");
            throw new Exception();
        }
    }

    /**
     * 条件查询数据库所有数据删除
     *
     */
    private static void deleteByConditions() {
        // Builds the Status 0 filter on a query taken from GreenDaoDbUtils and runs it through the
        // same utility, then deletes exactly the rows it returned.
        QueryBuilder<PackageBean> qb = GreenDaoDbUtils.getInstance().getQuery(PackageBean.class);
        qb.where(PackageBeanDao.Properties.Status.eq(0));
        List<PackageBean> deletedata = GreenDaoDbUtils.getInstance().query(PackageBean.class, qb);
        // The delete runs only when rows were found; its boolean is only logged, so a failed
        // delete does not make modifyProduct fail.
        if (deletedata != null && deletedata.size() > 0) {
            LogUtils.d("PackageBeanHelper删除已经删除的系统用户表成功?" + deleteMore(deletedata));
        }
    }


}
