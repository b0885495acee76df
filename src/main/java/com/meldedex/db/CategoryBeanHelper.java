/*
 * Static helpers that read and write CategoryBean rows. The single and list insert, update and
 * delete calls hand the work to the GreenDaoDbUtils singleton and return its boolean. The lookups
 * build greenDAO queries, either through that utility or through the DAO from DbManager's session,
 * and every lookup here keeps only rows with status 1. modifyProduct replaces the table contents:
 * it clears every row first, then stores a sync timestamp and inserts the new list when one is
 * given.
 */
package com.meldedex.db;

import com.meldedex.bean.goods.CategoryBean;
import com.meldedex.dao.CategoryBeanDao;
import com.meldedex.util.GreenDaoDbUtils;
import com.meldedex.util.LogUtils;
import com.meldedex.util.SharedPreferencesUtils;
import com.meldedex.util.TimeUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;

public class CategoryBeanHelper {
    /**
     * Prefix for the log line written by deleteByConditions.
     */
    private static final String TAG = "CategoryBeanHelper";

    /**
     * 保存一个对象
     *
     * @param single
     * @return
     */
    public static boolean insertOne(CategoryBean single) {
        return GreenDaoDbUtils.getInstance().insert(single);
    }

    /**
     * 保存多个对象
     *
     * @param lists
     * @return
     */
    public static boolean insertMore(List<CategoryBean> lists) {
        return GreenDaoDbUtils.getInstance().insertList(lists);
    }

    /**
     * 删除一个对象
     *
     * @param single
     * @return
     */
    public static boolean deleteOne(CategoryBean single) {
        return GreenDaoDbUtils.getInstance().delete(single);
    }

    /**
     * 清理表
     *
     * @param
     * @return
     */
    public static boolean deleteAll() {
        return GreenDaoDbUtils.getInstance().deleteAll(CategoryBean.class);
    }

    /**
     * 更新多个对象
     *
     * @param lists
     * @return
     */
    public static boolean updateMore(List<CategoryBean> lists) {
        return GreenDaoDbUtils.getInstance().updateList(lists);
    }

    /**
     * 更新一个对象
     *
     * @param single
     * @return
     */
    public static boolean updateOne(CategoryBean single) {
        return GreenDaoDbUtils.getInstance().update(single);
    }

    /**
     * 删除多个对象
     *
     * @param lists
     * @return
     */
    public static boolean deleteMore(List<CategoryBean> lists) {
        return GreenDaoDbUtils.getInstance().deleteList(lists);
    }

    /**
     * 查询全部状态为1的，按排序倒序
     *
     * @return
     */
    public static List<CategoryBean> queryAll() {
        QueryBuilder<CategoryBean> qb = GreenDaoDbUtils.getInstance().getQuery(CategoryBean.class);
        // Rows with status 0 are left out. The sort is descending, so Sort values 1, 3, 2 come
        // back as 3, 2, 1.
        qb.where(CategoryBeanDao.Properties.Status.eq(1));
        qb.orderDesc(CategoryBeanDao.Properties.Sort);
        return GreenDaoDbUtils.getInstance().query(CategoryBean.class, qb);
    }

    /**
     * 清空商品类型表后，将新的数据存到数据库表里面
     *
     * @param categoryBeans
     * @throws Exception
     */
    public static void modifyProduct(List<CategoryBean> categoryBeans, boolean flag) throws Exception {
        // Any exception inside is logged and replaced by a new Exception with no message, and the
        // caught exception is not attached as its cause.
        try {
            // The table is cleared before the input is checked, so a null or empty list leaves it
            // with no rows.
            deleteAll();
            if (categoryBeans != null && categoryBeans.size() != 0) {
                //保存更新时间
                LogUtils.d("保存商品类型表之后的时间是onSuccess--->>>" + TimeUtils.getTimeByFormat(System.currentTimeMillis(), TimeUtils.yyyy_MM_dd_HH_mm_ss));
                // The timestamp is stored under update_type_info_time before the insert runs, so
                // it is written even when insertMore reports false.
                SharedPreferencesUtils.put("update_type_info_time", TimeUtils.getTimeByFormat(System.currentTimeMillis(), TimeUtils.yyyy_MM_dd_HH_mm_ss));
                LogUtils.d("开始保存商品类型表--->>>" + "大小为：-->>>" + categoryBeans.size());
                LogUtils.d("保存的是全部--->>>");
                // insertMore is called inside this log message, so deleting the log line would
                // also drop the insert.
                LogUtils.d("保存全部商品类型表成功?" + insertMore(categoryBeans));
            } else {
                LogUtils.d("需要保存的商品是空的--->>>");
            }
        } catch (Exception e) {
            LogUtils.d("保存商品类型表数据出错啦--->>>modifyProduct");
            throw new Exception();
        }
    }

    /**
     * 在未确认删除数据表之前只是标记为0 的话，就需要在完全确认之后进行列表内的数据条数删除
     */
    private static void deleteByConditions() {
        // Selects the rows marked with status 0 and removes them in one deleteMore call. A null or
        // empty result deletes nothing.
        QueryBuilder<CategoryBean> qb = GreenDaoDbUtils.getInstance().getQuery(CategoryBean.class);
        qb.where(CategoryBeanDao.Properties.Status.eq(0));
        List<CategoryBean> list = GreenDaoDbUtils.getInstance().query(CategoryBean.class, qb);
        if (list != null && list.size() > 0) {
            LogUtils.d(TAG + "删除已经删除的系统用户表成功?" + deleteMore(list));
        }
    }

    /**
     * 根据id去到商品类型对象
     * @param id
     * @return
     */
    public static CategoryBean getCategoryById(Long id) {
        // id is unboxed, so it must not be null.
        return GreenDaoDbUtils.getInstance().query(CategoryBean.class, id.longValue());
    }

    //根据上级门店id与类型id查找有效的商品类型
    public static CategoryBean getCategory(String categoryId, String parentstoreid) {
        // Queries through the session DAO directly instead of through GreenDaoDbUtils.
        CategoryBeanDao entityDao = DbManager.getDaoSession().getCategoryBeanDao();
        List<CategoryBean> list = new ArrayList<>();
        // Matches Spid against parentstoreid and Id against categoryId, with status 1. Returns the
        // first match, or null when there is none.
        list = entityDao.queryBuilder()
                .where(CategoryBeanDao.Properties.Spid.eq(parentstoreid), CategoryBeanDao.Properties.Id.eq(categoryId),
                        CategoryBeanDao.Properties.Status.eq(1))
                .list();
        if (list.size() > 0) {
            return list.get(0);
        } else {
            return null;
        }

    }
}
