/*
 * Maintains the full-store discount parameter table with greenDAO. Simple wrappers delegate single
 * and batch writes to GreenDaoDbUtils, and queryAll reads every row. modifyProduct replaces the
 * table's contents with a downloaded batch and records update_type_dsc_time in shared preferences.
 */
package com.meldedex.db;

import com.meldedex.bean.sys.SysTypeDscBean;
import com.meldedex.util.GreenDaoDbUtils;
import com.meldedex.util.LogUtils;
import com.meldedex.util.SharedPreferencesUtils;
import com.meldedex.util.TimeUtils;

import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;

public class SysTypeDscBeanHelper {
    private static final String TAG= SysTypeDscBeanHelper.class.getSimpleName();
    /**
     * 插入一条全场折扣参数
     */
    public static boolean insertOne(SysTypeDscBean bean){
        return GreenDaoDbUtils.getInstance().insert(bean);
    }
    /**
     * 插入多条全场折扣参数
     */
    public static boolean insertMore(List<SysTypeDscBean> lists){
        return GreenDaoDbUtils.getInstance().insertList(lists);
    }
    /**
     * 删除一条全场折扣参数
     */
    public static boolean deleteOne(SysTypeDscBean bean){
        return GreenDaoDbUtils.getInstance().delete(bean);
    }
    /**
     * 删除所有全场折扣参数
     */
    public static boolean deleteAll(){
        return GreenDaoDbUtils.getInstance().deleteAll(SysTypeDscBean.class);
    }
    /**
     * 更新多条全场折扣参数
     */
    public static boolean updateMore(List<SysTypeDscBean> lists){
        return GreenDaoDbUtils.getInstance().updateList(lists);
    }
    /**
     * 更新一条全场折扣参数
     */
    public static boolean updateOne(SysTypeDscBean object){
        return GreenDaoDbUtils.getInstance().update(object);
    }
    /**
     * 删除多条全场折扣参数
     */
    public static boolean deleteMore(List<SysTypeDscBean> olds) {
        return GreenDaoDbUtils.getInstance().deleteList(olds);
    }

    /*==============================================================================================
================================================全场折扣参数数据========================================================
===============================================================================================*/
    public static List<SysTypeDscBean> queryAll(){
        QueryBuilder<SysTypeDscBean> qb= DbManager.getDaoSession().getSysTypeDscBeanDao().queryBuilder();
        // Returns all rows unfiltered; an empty table gives an empty list.
        return qb.build().list();
    }

    public static void modifyProduct(List<SysTypeDscBean> data, boolean isAll) throws Exception {
        try {
            // The table is cleared before the null check, so a null or empty batch leaves it
            // empty. The result of deleteAll is not checked before inserting.
            deleteAll();
            if (data != null&&data.size()!=0) {
                LogUtils.d("保存全场折扣参数表之后的时间是onSuccess--->>>"+ TimeUtils.getTimeByFormat(System.currentTimeMillis(),TimeUtils.yyyy_MM_dd_HH_mm_ss));
                // The sync time is stored before insertMore runs and whatever its result, which is
                // only logged. If the insert throws, the new time has already been saved.
                SharedPreferencesUtils.put("update_type_dsc_time",TimeUtils.getTimeByFormat (System.currentTimeMillis(), TimeUtils.yyyy_MM_dd_HH_mm_ss));
                LogUtils.d("开始保存全场折扣参数表--->>>大小为：-->>>"+data.size());
                LogUtils.d("保存的是全部--->>>");
                LogUtils.d("保存全部全场折扣参数表成功?"+insertMore(data));
            } else {
                LogUtils.d("需要保存的全场折扣参数是空的--->>>");
            }
        } catch (Exception e) {
            LogUtils.d("保存全场折扣参数表数据出错啦--->>>modifyProduct");
            // Any failure, including one from deleteAll, becomes a new Exception with no cause,
            // thrown after the log line.
            throw new Exception();
        }
    }
}
