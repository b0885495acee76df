/*
 * Static helpers for WarnProductBean rows. Writes go through the GreenDaoDbUtils singleton and
 * return its boolean, and the read returns rows of the current store and parent store taken from
 * YCYApplication. The bulk save inserts a list and records a formatted time under
 * "update_warn_product_time" when that succeeds. A private routine loads every row through a query
 * with no conditions and deletes them as a list.
 */
package com.meldedex.db;

import com.meldedex.YCYApplication;
import com.meldedex.bean.goods.WarnProductBean;
import com.meldedex.dao.WarnProductBeanDao;
import com.meldedex.util.GreenDaoDbUtils;
import com.meldedex.util.LogUtils;
import com.meldedex.util.SharedPreferencesUtils;
import com.meldedex.util.TimeUtils;

import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;

/**
 * WarnProductBeanHelper专门用于操作 WarnProductBean表结构的
 */

public class WarnProductBeanHelper {

    private static final String TAG = "WarnProductBeanHelper";

    //添加一条数据
    public static boolean insertOne(WarnProductBean warnProductBean) {
        return GreenDaoDbUtils.getInstance().insert(warnProductBean);
    }

    //添加多条数据
    public static boolean insertMore(List<WarnProductBean> warnProductBeanList) {
        return GreenDaoDbUtils.getInstance().insertList(warnProductBeanList);
    }

    //删除一条数据
    public static boolean deleteOne(WarnProductBean warnProductBean) {
        return GreenDaoDbUtils.getInstance().delete(warnProductBean);
    }

    //删除所有的数据
    public static boolean deleteAll() {
        return GreenDaoDbUtils.getInstance().deleteAll(WarnProductBean.class);
    }

    //修改多条数据
    public static boolean updateMore(List<WarnProductBean> warnProductBeanList) {
        return GreenDaoDbUtils.getInstance().updateList(warnProductBeanList);
    }


    //修改一条数据
    public static boolean updateOne(WarnProductBean warnProductBean) {
        return GreenDaoDbUtils.getInstance().update(warnProductBean);
    }

    //批量删除数据
    public static boolean deleteMore(List<WarnProductBean> warnProductBeanList) {
        // Removes only the given beans. deleteByConditions uses it to clear the rows it has
        // loaded.
        return GreenDaoDbUtils.getInstance().deleteList(warnProductBeanList);
    }


    /**
     * 获取全部估清商品
     */
    public static List<WarnProductBean> getAllWarnProduct() {
        String sid = YCYApplication.getInstance().getStoreId();
        String spid = YCYApplication.getInstance().getParentStoreid();

        // Both the store id and the parent store id must match, so rows saved for another store
        // pair are left out.
        return DbManager.getDaoSession().getWarnProductBeanDao().queryBuilder()
                .where(WarnProductBeanDao.Properties.Sid.eq(sid))
                .where(WarnProductBeanDao.Properties.Spid.eq(spid))
                .list();
    }

    /**
     * 保存估清数据
     */
    public static void modifyProduct(List<WarnProductBean> data, boolean isAll) throws Exception {
        // A null or empty list is only logged. Otherwise the time is stored under
        // "update_warn_product_time" only when insertMore returns true. Failures reach the caller
        // as a new Exception.
        try {
            if (data == null || data.size() == 0) {
                LogUtils.d("需要保存的估清类是空的--->>>");
            } else {
                // The time is logged before the insert, and the saved preference time is formatted
                // again after insertMore returns.
                LogUtils.d("保存估清表之后的时间是onSuccess--->>>" + TimeUtils.getTimeByFormat(System.currentTimeMillis(), TimeUtils.yyyy_MM_dd_HH_mm_ss));

                LogUtils.d("开始保存估清表--->>>大小为：-->>>" + data.size());
                LogUtils.d("保存的是全部--->>>");
                boolean saved = insertMore(data);
                LogUtils.d("保存全部估清表成功?" + saved);
                if (saved) {
                    //保存更新数据的时间
                    SharedPreferencesUtils.put("update_warn_product_time", TimeUtils.getTimeByFormat(System.currentTimeMillis(), TimeUtils.yyyy_MM_dd_HH_mm_ss));
                }
            }
        } catch (Exception e) {
            LogUtils.d("保存估清表数据出错啦--->>>modifyProduct");
            // The caught exception is not attached, so the caller sees only a plain Exception with
            // no message or cause.
            throw new Exception();
        }
    }

    /**
     * 删除查询到的全部估清数据
     */
    private static void deleteByConditions() {
        // The query builder gets no where clause, so every WarnProductBean row is loaded
        // regardless of store.
        QueryBuilder<WarnProductBean> queryBuilder = GreenDaoDbUtils.getInstance().getQuery(WarnProductBean.class);
        List<WarnProductBean> list = GreenDaoDbUtils.getInstance().query(WarnProductBean.class, queryBuilder);

        // The checks skip the delete when nothing was loaded. The delete result is only written to
        // the log and is not returned.
        if (list != null && list.size() > 0) {
            LogUtils.d(TAG + "删除已经删除的估清表成功?" + deleteMore(list));
        }
    }


}
