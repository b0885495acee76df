/*
 * Static helpers for the reason table, ReasonInfoBean. The CRUD calls delegate to the
 * GreenDaoDbUtils singleton, the two queries read through DbManager's DAO session, and
 * modifyProduct batch-inserts a list and stamps the save time in shared preferences.
 */
package com.meldedex.db;

import com.meldedex.bean.goods.ReasonInfoBean;
import com.meldedex.dao.ReasonInfoBeanDao;
import com.meldedex.util.GreenDaoDbUtils;
import com.meldedex.util.LogUtils;
import com.meldedex.util.SharedPreferencesUtils;
import com.meldedex.util.TimeUtils;

import java.util.List;

/**
 * 功能描述：原因表处理辅助类
 */

public class ReasonInfoBeanHelper {
    private static final String TAG = "PaywayHelper";

    public static boolean insertOne(ReasonInfoBean one) {
        return GreenDaoDbUtils.getInstance().insert(one);
    }

    public static boolean insertMore(List<ReasonInfoBean> modelList) {
        return GreenDaoDbUtils.getInstance().insertList(modelList);
    }

    public static boolean deleteOne(ReasonInfoBean one) {
        return GreenDaoDbUtils.getInstance().delete(one);
    }

    public static boolean deleteAll() {
        return GreenDaoDbUtils.getInstance().deleteAll(ReasonInfoBean.class);
    }

    public static boolean updateMore(List<ReasonInfoBean> modelList) {
        return GreenDaoDbUtils.getInstance().updateList(modelList);
    }

    public static boolean updateOne(ReasonInfoBean one) {
        return GreenDaoDbUtils.getInstance().update(one);
    }

    public static boolean deleteMore(List<ReasonInfoBean> modelList) {
        return GreenDaoDbUtils.getInstance().deleteList(modelList);
    }

    /**
     * 查询所有
     */
    public static List<ReasonInfoBean> getAllList() {
        // There is no where clause, so every stored reason is returned whatever its store, type or
        // status.
        return DbManager.getDaoSession().getReasonInfoBeanDao().queryBuilder().list();
    }

    /**
     * 根据parentstoreid和rtype获取有效的原因
     */
    public static List<ReasonInfoBean> getReasonInfo(String parentstoreid, String rtype) {
        // All three conditions must hold: matching spid, matching rtype and status 1; rows with
        // any other status are left out.
        return DbManager.getDaoSession().getReasonInfoBeanDao().queryBuilder().where(ReasonInfoBeanDao.Properties.Spid.eq(parentstoreid),
                ReasonInfoBeanDao.Properties.Rtype.eq(rtype)
        , ReasonInfoBeanDao.Properties.Status.eq(1)
        ).list();
    }

    /**
     * 添加原因method
     */
    public static void modifyProduct(List<ReasonInfoBean> bean, boolean deleteByConditions) throws Exception {
        try {
            if (bean != null && bean.size() != 0) {
                LogUtils.d("保存商品表之后的时间是onSuccess--->>>" + TimeUtils.getTimeByFormat(System.currentTimeMillis(), TimeUtils.yyyy_MM_dd_HH_mm_ss));
                LogUtils.d("开始保存商品表--->>>大小为：-->>>" + bean.size() );
                LogUtils.d("保存的是全部--->>>");
                // Unlike the other helpers here, a false result does not throw: the method returns
                // normally and only the timestamp write is skipped, so callers cannot tell a
                // failed insert from a successful one.
                boolean saved = ReasonInfoBeanHelper.insertMore(bean);
                LogUtils.d("保存全部商品表成功?" + saved);
                // The update time is saved only when insertMore returns true.
                if (saved) {
                    SharedPreferencesUtils.put("update_ReasonInfoBean_time", TimeUtils.getTimeByFormat(System.currentTimeMillis(), TimeUtils.yyyy_MM_dd_HH_mm_ss));
                }
            } else {
                // A null or empty list only logs and returns.
                LogUtils.d("需要保存的商品是空的--->>>");
            }
        } catch (Exception e) {
            // Exceptions raised inside the insert are logged and rethrown as a plain Exception
            // with no message or cause.
            LogUtils.d("保存商品表数据出错啦--->>>modifyProduct");
            throw new Exception();
        }

    }


}
