/*
 * Reads and writes PackageDishDetailBean rows: the write wrappers go through GreenDaoDbUtils, and
 * getPackageDishId looks up rows by suitid through DbManager's DAO session. modifyProduct
 * bulk-inserts a downloaded batch. If the insert reports success, it saves the time taken before
 * the insert under "update_suit_product_time". deleteByConditions queries for rows whose Status is
 * 0 and deletes whatever it finds.
 */
package com.meldedex.db;

import com.meldedex.bean.goods.PackageDishDetailBean;
import com.meldedex.dao.PackageDishDetailBeanDao;
import com.meldedex.util.GreenDaoDbUtils;
import com.meldedex.util.LogUtils;
import com.meldedex.util.SharedPreferencesUtils;
import com.meldedex.util.TimeUtils;

import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;

/**
 * 功能：套餐中菜品表Table数据库操作
 */
public class PackageDishDetailHelper {

    private static final String TAG = "PackageDishDetailHelper";

    /**
     * 插入一条记录
     *
     * @param bean
     */
    public static boolean insertOne(PackageDishDetailBean bean) {

        return GreenDaoDbUtils.getInstance().insert(bean);
    }

    /**
     * 插入多条数据
     *
     * @param lists
     */
    public static boolean insertMore(List<PackageDishDetailBean> lists) {

        return GreenDaoDbUtils.getInstance().insertList(lists);
    }


    /**
     * 删除一条数据
     *
     * @param bean
     */
    public static boolean deleteOne(PackageDishDetailBean bean) {

        return GreenDaoDbUtils.getInstance().delete(bean);
    }

    /**
     * 删除所有数据,清空数据库
     */
    public static boolean deleteAll() {

        return GreenDaoDbUtils.getInstance().deleteAll(PackageDishDetailBean.class);
    }

    /**
     * 修改多项数据
     *
     * @param lists
     */
    public static boolean updateMore(List<PackageDishDetailBean> lists) {

        return GreenDaoDbUtils.getInstance().updateList(lists);
    }

    /**
     * 修改一项数据
     */
    public static boolean updateOne(PackageDishDetailBean bean) {

        return GreenDaoDbUtils.getInstance().update(bean);
    }


    /**
     * 删除选中的Bean数据
     *
     * @param lists
     */
    public static boolean deleteMore(List<PackageDishDetailBean> lists) {

        return GreenDaoDbUtils.getInstance().deleteList(lists);

    }
    /**
     * 条件(suitid)查询数据库 一条或多条数据
     *
     * @param suitid
     */
    public static List<PackageDishDetailBean> getPackageDishId(String suitid) {
        // Returns only rows whose Suitid equals the argument and whose Status is 1; an unmatched
        // id gives an empty list.
        return DbManager.getDaoSession()
                        .getPackageDishDetailBeanDao()
                        .queryBuilder()
                        .where(
                                PackageDishDetailBeanDao.Properties.Suitid.eq(suitid), PackageDishDetailBeanDao.Properties.Status.eq(1)
                        )
                        .list();
    }
    /**
     * 套餐中菜品表
     *
     * @param data
     */
    public static void modifyProduct(List<PackageDishDetailBean> data, boolean first) throws Exception {
        try {
            // A null or empty batch only logs, and the stored sync time keeps its previous value.
            if (data != null && data.size() != 0) {
                LogUtils.d("保存套餐中菜品表之后的时间是onSuccess--->>>" + TimeUtils.getTimeByFormat(System.currentTimeMillis(), TimeUtils.yyyy_MM_dd_HH_mm_ss));
                // The sync time is taken before the insert and stored only if the insert
                // succeeds.
                long syncTime = System.currentTimeMillis();
                LogUtils.d("开始保存套餐中菜品表--->>>大小为：-->>>" + data.size());
                LogUtils.d("保存的是全部--->>>");
                // The insert result decides whether the sync time is stored. Unlike
                // PackageBeanHelper.modifyProduct, no Status 0 rows are purged afterwards.
                boolean saved = insertMore(data);
                LogUtils.d("保存全部套餐中菜品表成功?" + saved);
                if (saved) {
                    // syncTime is formatted only here, so the stored text marks when the insert
                    // began; if the insert takes three seconds, the saved value is three seconds
                    // earlier than the moment it finished.
                    SharedPreferencesUtils.put("update_suit_product_time", TimeUtils.getTimeByFormat(syncTime, TimeUtils.yyyy_MM_dd_HH_mm_ss));
                }
            } else {
                LogUtils.d("需要保存的套餐中菜品是空的--->>>");
            }
        } catch (Exception e) {
            LogUtils.d("保存套餐中菜品表数据出错啦--->>>modifyProduct");
            // Every failure inside the try, including one from the insert itself, is replaced by a
            // new Exception with no cause, so the original exception is not passed on to the
            // caller.
            throw new Exception();
        }
    }
    /**
     * 条件查询数据库所有数据删除
     *
     */
    private static void deleteByConditions() {
        // Runs a Status 0 query through GreenDaoDbUtils and deletes all returned rows in a single
        // deleteMore call.
        QueryBuilder<PackageDishDetailBean> qb = GreenDaoDbUtils.getInstance().getQuery(PackageDishDetailBean.class);
        qb.where(PackageDishDetailBeanDao.Properties.Status.eq(0));
        List<PackageDishDetailBean> deletedata = GreenDaoDbUtils.getInstance().query(PackageDishDetailBean.class, qb);
        // Nothing is deleted when the query returns null or no rows; the delete's boolean is
        // logged, not returned, so a caller cannot tell whether the delete succeeded.
        if (deletedata != null && deletedata.size() > 0) {
            LogUtils.d("PackageDishDetailHelper删除已经删除的套餐中菜品表成功?" + deleteMore(deletedata));
        }
    }

}
