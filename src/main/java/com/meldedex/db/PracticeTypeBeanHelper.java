/*
 * Static helpers for the PracticeTypeBean table. Simple wrappers pass to GreenDaoDbUtils, and
 * getAllPracticeType reads through the DbManager DaoSession, scoped to one parent store.
 * modifyProduct bulk-inserts a downloaded batch without clearing existing rows. When the insert
 * reports success, it stores the current time under update_memo_type_time.
 */
package com.meldedex.db;

import com.meldedex.bean.goods.PracticeTypeBean;
import com.meldedex.dao.PracticeTypeBeanDao;
import com.meldedex.util.GreenDaoDbUtils;
import com.meldedex.util.LogUtils;
import com.meldedex.util.SharedPreferencesUtils;
import com.meldedex.util.TimeUtils;

import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;

/**
 * PracticeTypeBean 表格操作类
 */
public class PracticeTypeBeanHelper
{
    private static final String TAG = "PracticeTypeBeanHelper";
    /**
     * 插入单个
     */
    public static boolean insertOne(PracticeTypeBean bean)
    {
        // Each wrapper returns the GreenDaoDbUtils result unchanged; failures show up as false or
        // as whatever that utility throws.
        return GreenDaoDbUtils.getInstance().insert(bean);
    }

    /**
     * 批量插入
     */
    public static boolean insertMore(List<PracticeTypeBean> list)
    {
        return GreenDaoDbUtils.getInstance().insertList(list);
    }

    /**
     * 删除单个
     */
    public static boolean deleteOne(PracticeTypeBean bean)
    {
        return GreenDaoDbUtils.getInstance().delete(bean);
    }

    /**
     * 删除所有
     */
    public static boolean deleteAll()
    {
        return GreenDaoDbUtils.getInstance().deleteAll(PracticeTypeBean.class);
    }

    /**
     * 更新list
     */
    public static boolean updateMore(List<PracticeTypeBean> list)
    {
        return GreenDaoDbUtils.getInstance().updateList(list);
    }

    /**
     * 更新单个
     */
    public static boolean updateOne(PracticeTypeBean bean)
    {
        return GreenDaoDbUtils.getInstance().update(bean);
    }
//----------------------------我是分割线------------------------------

    /**
     * 删除多个
     */
    public static boolean deleteMore(List<PracticeTypeBean> list)
    {
        // Used by deleteByConditions to remove the Status 0 rows it finds in one call.
        return GreenDaoDbUtils.getInstance().deleteList(list);
    }

    /**
     * 根据条件查询方法，查询所有的备注做法的分类
     */
    public static List<PracticeTypeBean> getAllPracticeType(String parentstoreid)
    {

        // parentstoreid is compared with the Spid column; only rows with Status 1 and Appupdateflag
        // other than 2 are returned.
        return DbManager.getDaoSession().getPracticeTypeBeanDao().queryBuilder().where(PracticeTypeBeanDao.Properties.Spid.eq(parentstoreid), PracticeTypeBeanDao.Properties.Appupdateflag.notEq(2),PracticeTypeBeanDao.Properties.Status.eq(1)).list();
    }

    /**
     * A null or empty list returns before any insert, so the table and update_memo_type_time stay
     * as they were. Existing rows are not removed first. Any exception is logged and replaced by a
     * new Exception.
     */
    public static void modifyProduct(List<PracticeTypeBean> dataList, boolean
            iscompareNumber) throws Exception {
        try {
            if (dataList == null || dataList.size()<= 0){
                LogUtils.d("需要保存的商品是空的--->>>");
                return;
            }
            LogUtils.d("保存商品表之后的时间是onSuccess--->>>"+
                    TimeUtils.getTimeByFormat(System.currentTimeMillis(), TimeUtils
                    .yyyy_MM_dd_HH_mm_ss));
            LogUtils.d("开始保存商品表--->>>大小为："+ "-->>>" + dataList.size());

            LogUtils.d("保存的是全部--->>>");
            boolean saved = insertMore(dataList);
            LogUtils.d("保存全部商品表成功?" + saved);
            // The timestamp is read after the insert has finished, so it is a little later than
            // the moment the save began. A false result keeps the older stored time.
            if (saved) {
                SharedPreferencesUtils.put("update_memo_type_time",TimeUtils.getTimeByFormat(System
                        .currentTimeMillis(), TimeUtils.yyyy_MM_dd_HH_mm_ss));
            }
        }catch (Exception e){
            LogUtils.d("保存商品表数据出错啦--->>>modifyProduct");
            throw new Exception();
        }
    }

    /**
     * 根据条件删
     */
    private static void deleteByConditions()
    {
        // Finds rows whose Status is 0, the rows getAllPracticeType never returns. They are
        // deleted only if the list is non-empty.
        QueryBuilder<PracticeTypeBean> queryBuilder = GreenDaoDbUtils.getInstance().getQuery(PracticeTypeBean.class);
        queryBuilder.where(PracticeTypeBeanDao.Properties.Status.eq(0));
        List<PracticeTypeBean> list = GreenDaoDbUtils.getInstance().query(PracticeTypeBean.class, queryBuilder);
        if (list != null && list.size() > 0){

            LogUtils.d("PracticeTypeBeanHelper删除已经删除的系统用户表成功?" + deleteMore(list));
        }
    }
}
