/*
 * Static helpers for FullCutInfoBean rows that hand inserts, updates and deletes to the
 * GreenDaoDbUtils singleton. getFullCutInfo lists the rows with status 1 and stopflag 0 from the
 * DbManager session DAO. modifyProduct appends the given list without clearing the table, and it
 * stores its sync timestamp only when the insert reports success.
 */
package com.meldedex.db;

import com.meldedex.bean.promotion.FullCutInfoBean;
import com.meldedex.dao.FullCutInfoBeanDao;
import com.meldedex.util.GreenDaoDbUtils;
import com.meldedex.util.LogUtils;
import com.meldedex.util.SharedPreferencesUtils;
import com.meldedex.util.TimeUtils;

import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;

public class FullCutInfoBeanHelper {
    private static final String TAG = "FullCutInfoBeanHelper";

    /**
     * 保存一个对象
     *
     * @param single
     * @return
     */
    public static boolean insertOne(FullCutInfoBean single) {
        return GreenDaoDbUtils.getInstance().insert(single);
    }

    /**
     * 保存多个对象
     *
     * @param lists
     * @return
     */
    public static boolean insertMore(List<FullCutInfoBean> lists) {
        return GreenDaoDbUtils.getInstance().insertList(lists);
    }

    /**
     * 删除一个对象
     *
     * @param single
     * @return
     */
    public static boolean deleteOne(FullCutInfoBean single) {
        return GreenDaoDbUtils.getInstance().delete(single);
    }

    /**
     * 清理表
     *
     * @param
     * @return
     */
    public static boolean deleteAll() {
        return GreenDaoDbUtils.getInstance().deleteAll(FullCutInfoBean.class);
    }

    /**
     * 更新多个对象
     *
     * @param lists
     * @return
     */
    public static boolean updateMore(List<FullCutInfoBean> lists) {
        return GreenDaoDbUtils.getInstance().updateList(lists);
    }

    /**
     * 更新一个对象
     *
     * @param single
     * @return
     */
    public static boolean updateOne(FullCutInfoBean single) {
        return GreenDaoDbUtils.getInstance().update(single);
    }

    /**
     * 删除多个对象
     *
     * @param lists
     * @return
     */
    public static boolean deleteMore(List<FullCutInfoBean> lists) {
        return GreenDaoDbUtils.getInstance().deleteList(lists);
    }

    /**
     * 查找满减活动
     * @return
     */
    public static List<FullCutInfoBean> getFullCutInfo() {
        FullCutInfoBeanDao entityDao = DbManager.getDaoSession().getFullCutInfoBeanDao();
        // Both conditions are combined with AND, so a row with status 1 but stopflag 1 is left
        // out.
        return entityDao.queryBuilder()
                .where(FullCutInfoBeanDao.Properties.Status.eq(1),FullCutInfoBeanDao.Properties.Stopflag.eq(0))
                .list();
    }


    /**
     * 保存满减信息
     *
     * @param data
     * @throws Exception
     */
    public static void modifyProduct(List<FullCutInfoBean> data, boolean allFlag) throws Exception {
        try {
            // Unlike the category and spec helpers, this method runs no deleteAll before the
            // insert.
            if (data != null && data.size() != 0) {
                //保存更新时间
                TimeUtils.getTimeByFormat(System.currentTimeMillis(), TimeUtils.yyyy_MM_dd_HH_mm_ss);
                LogUtils.d("开始保存估清表--->>>" + "大小为：-->>>" + data.size());
                LogUtils.d("保存的是全部--->>>");
                boolean saved = insertMore(data);
                LogUtils.d("保存全部估清表成功?" + saved);
                // update_FullCutInfoBean_time is written only after a successful insert, so a
                // failed save leaves the previous timestamp in place.
                if (saved) {
                    SharedPreferencesUtils.put("update_FullCutInfoBean_time", TimeUtils.getTimeByFormat(System.currentTimeMillis(), TimeUtils.yyyy_MM_dd_HH_mm_ss));
                }
            } else {
                LogUtils.d("需要保存的估清类是空的--->>>");
            }
        } catch (Exception e) {
            LogUtils.d("保存估清表数据出错啦--->>>modifyProduct");
            // Any exception is logged and rethrown as a new Exception without a message or cause.
            throw new Exception();
        }
    }

    /**
     * 删除表内的全部数据
     */
    private static void deleteByConditions() {
        // No where clause is added, so the query selects every row and passes all of them to
        // deleteMore. Nothing happens for a null or empty result.
        QueryBuilder<FullCutInfoBean> qb = GreenDaoDbUtils.getInstance().getQuery(FullCutInfoBean.class);
        List<FullCutInfoBean> list = GreenDaoDbUtils.getInstance().query(FullCutInfoBean.class, qb);
        if (list != null && list.size() > 0) {
            LogUtils.d(TAG + "删除已经删除的估清表成功?" + deleteMore(list));
        }
    }
}
