/*
 * Static helpers for the PracticeInfoBean table. The insert, update and delete wrappers pass
 * straight to the shared GreenDaoDbUtils instance, while the read queries build greenDAO
 * conditions on the DaoSession from DbManager. The display queries keep only rows with Status 1,
 * and the store query also drops rows whose Appupdateflag is 2. modifyProduct saves a downloaded
 * batch with a bulk insert and records the save time in SharedPreferences. It does not clear the
 * table first, so new rows are added to what is already stored.
 */
package com.meldedex.db;

import com.meldedex.bean.goods.PracticeInfoBean;
import com.meldedex.dao.PracticeInfoBeanDao;
import com.meldedex.util.GreenDaoDbUtils;
import com.meldedex.util.LogUtils;
import com.meldedex.util.SharedPreferencesUtils;
import com.meldedex.util.StringUtils;
import com.meldedex.util.TimeUtils;

import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;

/**
 * PracticeInfoBean 表格操作类
 */
public class PracticeInfoBeanHelper
{
    private static final String TAG = "PracticeInfoBeanHelper";

    /**
     * 插入单个
     */
    public static boolean insertOne(PracticeInfoBean bean)
    {
        // Each wrapper here returns whatever GreenDaoDbUtils reports for the operation, with no
        // checks of its own.
        return GreenDaoDbUtils.getInstance().insert(bean);
    }

    /**
     * 批量插入
     */
    public static boolean insertMore(List<PracticeInfoBean> list)
    {
        return GreenDaoDbUtils.getInstance().insertList(list);
    }

    /**
     * 删除单个
     */
    public static boolean deleteOne(PracticeInfoBean bean)
    {
        return GreenDaoDbUtils.getInstance().delete(bean);
    }

    /**
     * 删除所有
     */
    public static boolean deleteAll()
    {
        return GreenDaoDbUtils.getInstance().deleteAll(PracticeInfoBean.class);
    }

    /**
     * 更新list
     */
    public static boolean updateMore(List<PracticeInfoBean> list)
    {
        return GreenDaoDbUtils.getInstance().updateList(list);
    }

    /**
     * 更新单个
     */
    public static boolean updateOne(PracticeInfoBean bean)
    {
        return GreenDaoDbUtils.getInstance().update(bean);
    }
//-------------------------我是分割线------------------------------

    /**
     * 删除多个
     */
    public static boolean deleteMore(List<PracticeInfoBean> list)
    {
        return GreenDaoDbUtils.getInstance().deleteList(list);
    }

    /**
     * 拿到所有的备注做法
     */
    public static List<PracticeInfoBean> getAllList()
    {
        // With no where clause this returns every row, including those with Status 0 or
        // Appupdateflag 2 that the other queries hide.
        List<PracticeInfoBean> list = DbManager.getDaoSession().getPracticeInfoBeanDao().queryBuilder().list();
        return list;
    }

    /**
     * 根据唯一id拿到备注做法
     */
    public static List<PracticeInfoBean> getPracticeName(String memoid)
    {
        // A list comes back even for one id. It is empty when no row has this id or the row's
        // Status is not 1.
        return DbManager.getDaoSession().getPracticeInfoBeanDao().queryBuilder().where(PracticeInfoBeanDao.Properties.Id.eq(memoid), PracticeInfoBeanDao.Properties.Status.eq(1)).list();
    }

    /**
     * 获取所有的备注做法
     */
    public static List<PracticeInfoBean> getAllPracticeInfo(String parentstoreid, String memotypeid)
    {
        List<PracticeInfoBean> list;
        PracticeInfoBeanDao practiceInfoBeanDao =
                DbManager.getDaoSession().getPracticeInfoBeanDao();
        // When memotypeid is not empty, results are narrowed to that memo type; otherwise every
        // type under the store is returned. For example, parentstoreid "S1" with an empty
        // memotypeid gives all rows with Spid S1, Status 1 and Appupdateflag other than 2.
        if (StringUtils.isNotEmpty(memotypeid)) {
            list =
                    practiceInfoBeanDao.queryBuilder().where(PracticeInfoBeanDao.Properties.Spid.eq(parentstoreid), PracticeInfoBeanDao.Properties.Memotypeid.eq(memotypeid), PracticeInfoBeanDao.Properties.Appupdateflag.notEq(2), PracticeInfoBeanDao.Properties.Status.eq(1)).list();
        }
        else {
            list =
                    practiceInfoBeanDao.queryBuilder().where(PracticeInfoBeanDao.Properties.Spid.eq(parentstoreid),PracticeInfoBeanDao.Properties.Appupdateflag.notEq(2),PracticeInfoBeanDao.Properties.Status.eq(1)).list();

        }


        return list;
    }

    /**
     * A null or empty list returns at once, leaving both the table and the stored time untouched.
     * Any exception inside, including one from the insert, is logged and replaced by a new
     * Exception, so the caller receives that exception instead of the original one.
     */
    public static void modifyProduct(List<PracticeInfoBean> dataList, boolean
            iscompareNumber) throws Exception {

        try {
            if (dataList == null || dataList.size()<= 0){
                LogUtils.d("需要保存的备注做法是空的--->>>");
                return;
            }
            LogUtils.d("保存备注做法表之后的时间是onSuccess--->>>"+
                            TimeUtils.getTimeByFormat(System.currentTimeMillis(), TimeUtils
                                    .yyyy_MM_dd_HH_mm_ss));
            // The time is taken before the insert runs and saved only when the insert succeeds.
            String updateTime = TimeUtils.getTimeByFormat(System
                    .currentTimeMillis(), TimeUtils.yyyy_MM_dd_HH_mm_ss);
            LogUtils.d("开始保存备注做法表--->>>大小为："+"-->>>" + dataList.size());

            LogUtils.d("保存的是全部--->>>");
            // The insert result decides whether update_memo_info_time advances.
            boolean isInsert = insertMore(dataList);
            LogUtils.d("保存全部备注做法表成功?" + isInsert);
            if (isInsert) {
                SharedPreferencesUtils.put("update_memo_info_time", updateTime);
            }
        }catch (Exception e){
            LogUtils.d("保存备注做法表数据出错啦--->>>modifyProduct");
            throw new Exception();
        }
    }

    /**
     * 根据条件删
     */
    private static void deleteByConditions()
    {
        // Selects rows whose Status is 0, the value the display queries exclude. deleteMore runs
        // only when at least one such row is found, and its result is only logged.
        QueryBuilder<PracticeInfoBean> queryBuilder = GreenDaoDbUtils.getInstance().getQuery(PracticeInfoBean.class);
        queryBuilder.where(PracticeInfoBeanDao.Properties.Status.eq(0));
        List<PracticeInfoBean> list = GreenDaoDbUtils.getInstance().query(PracticeInfoBean.class, queryBuilder);
        if (list != null && list.size() > 0){

            LogUtils.d("PracticeInfoBeanHelper删除已经删除的备注做法用户表成功?" + deleteMore(list));
        }
    }
}
