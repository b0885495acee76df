/*
 * Static helpers for the PrintDishBean table, which links dishes to printers. getAllPrintDish
 * scopes rows to the store id currently saved under STOREID in SharedPreferences. modifyProduct
 * records UPDATE_PrintDishBean_TIME and then bulk-inserts the batch. It does not clear the table
 * first.
 */
package com.meldedex.db;

import com.meldedex.bean.print.PrintDishBean;
import com.meldedex.dao.PrintDishBeanDao;
import com.meldedex.util.GreenDaoDbUtils;
import com.meldedex.util.LogUtils;
import com.meldedex.util.SharedPreferencesUtils;
import com.meldedex.util.TimeUtils;

import java.util.List;

/**
 * PrintDishBean 表格操作类
 */
public class PrintDishBeanHelper
{
    private static final String TAG = "PrintDishBeanHelper";
    /**
     * 插入单个
     */
    public static boolean insertOne(PrintDishBean bean)
    {
        // Each wrapper returns what GreenDaoDbUtils reports for the operation.
        return GreenDaoDbUtils.getInstance().insert(bean);
    }

    /**
     * 批量插入
     */
    public static boolean insertMore(List<PrintDishBean> list)
    {
        return GreenDaoDbUtils.getInstance().insertList(list);
    }

    /**
     * 删除单个
     */
    public static boolean deleteOne(PrintDishBean bean)
    {
        return GreenDaoDbUtils.getInstance().delete(bean);
    }

    /**
     * 删除所有
     */
    public static boolean deleteAll()
    {
        return GreenDaoDbUtils.getInstance().deleteAll(PrintDishBean.class);
    }

    /**
     * 更新list
     */
    public static boolean updateMore(List<PrintDishBean> list)
    {
        return GreenDaoDbUtils.getInstance().updateList(list);
    }

    /**
     * 更新单个
     */
    public static boolean updateOne(PrintDishBean bean)
    {
        return GreenDaoDbUtils.getInstance().update(bean);
    }
//-----------------------我是分割线----------------------------

    /**
     * 根据条件查找全部
     */
    public static List<PrintDishBean> getAllPrintDish()
    {

        // STOREID is read on every call, so the result follows whatever store id is saved at that
        // moment.
        String storeid = SharedPreferencesUtils.getString("STOREID", "");
        // Only Sid is compared here, with no Status filter, so every link row of the store is
        // returned.
        return DbManager.getDaoSession().getPrintDishBeanDao().queryBuilder().where(PrintDishBeanDao.Properties.Sid.eq(storeid)).list();
    }


    /**
     * A null or empty list returns before the stored time is changed. Any exception is logged and
     * replaced by a new Exception.
     */
    public static void modifyProduct(List<PrintDishBean> dataList, boolean
            iscompareNumber) throws Exception {
        try {
            if (dataList == null || dataList.size()<= 0){
                LogUtils.d("需要保存的菜品关联打印机表是空的--->>>");
                return;
            }
            LogUtils.d("保存菜品关联打印机表之后的时间是onSuccess--->>>"+
                            TimeUtils.getTimeByFormat(System.currentTimeMillis(), TimeUtils
                                    .yyyy_MM_dd_HH_mm_ss));
            // The time is written before the insert, so it moves forward whether insertMore
            // returns true or false. It stays moved even if the insert then throws.
            SharedPreferencesUtils.put("UPDATE_PrintDishBean_TIME",TimeUtils.getTimeByFormat(System
                    .currentTimeMillis(), TimeUtils.yyyy_MM_dd_HH_mm_ss));
            LogUtils.d("开始保存菜品关联打印机表--->>>大小为："+ "-->>>" + dataList.size());

                    LogUtils.d("保存的是全部--->>>");
                    // The insert runs inside the log call, and its result is only logged, not
                    // returned.
                    LogUtils.d("保存全部菜品关联打印机表成功?" + insertMore(dataList));
        }catch (Exception e){
            LogUtils.d("保存菜品关联打印机表数据出错啦--->>>modifyProduct");
            throw new Exception();
        }
    }
}
