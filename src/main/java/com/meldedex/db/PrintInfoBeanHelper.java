/*
 * Static helpers for the PrintInfoBean table of printers. Wrappers pass to GreenDaoDbUtils.
 * getPrinterInfo fetches one printer by id, and getAllPrintInfo lists the active printers of the
 * store saved under STOREID in SharedPreferences. modifyProduct writes UPDATE_PrintInfoBean_TIME
 * and then bulk-inserts a batch without clearing existing rows.
 */
package com.meldedex.db;

import com.meldedex.bean.print.PrintInfoBean;
import com.meldedex.dao.PrintInfoBeanDao;
import com.meldedex.util.GreenDaoDbUtils;
import com.meldedex.util.LogUtils;
import com.meldedex.util.SharedPreferencesUtils;
import com.meldedex.util.TimeUtils;

import java.util.List;

/**
 * PrintInfoBean 表格操作类
 */
public class PrintInfoBeanHelper
{
    private static final String TAG = "PrintInfoBeanHelper";
    /**
     * 插入单个
     */
    public static boolean insertOne(PrintInfoBean bean)
    {
        // Each wrapper returns the GreenDaoDbUtils result unchanged.
        return GreenDaoDbUtils.getInstance().insert(bean);
    }

    /**
     * 批量插入
     */
    public static boolean insertMore(List<PrintInfoBean> list)
    {
        return GreenDaoDbUtils.getInstance().insertList(list);
    }

    /**
     * 删除单个
     */
    public static boolean deleteOne(PrintInfoBean bean)
    {
        return GreenDaoDbUtils.getInstance().delete(bean);
    }

    /**
     * 删除所有
     */
    public static boolean deleteAll()
    {
        return GreenDaoDbUtils.getInstance().deleteAll(PrintInfoBean.class);
    }

    /**
     * 更新list
     */
    public static boolean updateMore(List<PrintInfoBean> list)
    {
        return GreenDaoDbUtils.getInstance().updateList(list);
    }

    /**
     * 更新单个
     */
    public static boolean updateOne(PrintInfoBean bean)
    {
        return GreenDaoDbUtils.getInstance().update(bean);
    }

    /**
     * 根据id查找打印机，没有则返回null
     */
    public static PrintInfoBean getPrinterInfo(String printerId)
    {
        // The query gathers every row with this id, with no Status or Stopflag check, so a stopped
        // or disabled printer is still found.
        List<PrintInfoBean> list =
                DbManager.getDaoSession().getPrintInfoBeanDao().queryBuilder().where(PrintInfoBeanDao.Properties.Id.eq(printerId)).list();
        // Only the first match is returned, and null when none exists, so callers must handle
        // null.
        return (list.size() > 0) ? list.get(0) : null;
    }

    /**
     * 根据条件查找全部
     */
    public static List<PrintInfoBean> getAllPrintInfo()
    {

        // STOREID is read fresh on each call, so switching the saved store changes the printers
        // returned.
        String storeid = SharedPreferencesUtils.getString("STOREID", "");
        // A printer is listed only when it belongs to the store, has Stopflag 0 and has Status 1.
        // A printer with Stopflag 1 is left out even if its Status is 1.
        return DbManager.getDaoSession()
                .getPrintInfoBeanDao().queryBuilder()
                .where(PrintInfoBeanDao.Properties.Sid.eq(storeid),
                        PrintInfoBeanDao.Properties.Stopflag.eq(0),
                        PrintInfoBeanDao.Properties.Status.eq(1))
                        .list();
    }

    /**
     * A null or empty list returns before the stored time changes. Exceptions are logged and
     * replaced by a new Exception.
     */
    public static void modifyProduct(List<PrintInfoBean> dataList, boolean
            iscompareNumber) throws Exception {
        try {
            if (dataList == null || dataList.size()<= 0){
                LogUtils.d("需要保存的打印机信息是空的--->>>");
                return;
            }
            LogUtils.d("保存打印机信息表之后的时间是onSuccess--->>>"+
                            TimeUtils.getTimeByFormat(System.currentTimeMillis(), TimeUtils
                                    .yyyy_MM_dd_HH_mm_ss));
            // Written before the insert, so the stored time advances even when insertMore returns
            // false or throws.
            SharedPreferencesUtils.put("UPDATE_PrintInfoBean_TIME",TimeUtils.getTimeByFormat(System
                    .currentTimeMillis(), TimeUtils.yyyy_MM_dd_HH_mm_ss));
            LogUtils.d("开始保存打印机信息表--->>>大小为："+ "-->>>" + dataList.size());

                    LogUtils.d("保存的是全部--->>>");
                    // The insert runs inside the log call, and its success is only logged.
                    LogUtils.d("保存全部打印机信息表成功?" + insertMore(dataList));
        }catch (Exception e){
            LogUtils.d("保存打印机信息表数据出错啦--->>>modifyProduct");
            throw new Exception();
        }
    }
}
