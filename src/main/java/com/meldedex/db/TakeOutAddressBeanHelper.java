/*
 * Static helpers for TakeOutAddressBean rows. Single beans and lists are passed to the
 * GreenDaoDbUtils singleton, and its boolean result is returned. The read returns the whole table
 * from the DbManager session with no store filter. The bulk save inserts the given list and
 * records the save time in shared preferences on success.
 */
package com.meldedex.db;

import com.meldedex.bean.other.TakeOutAddressBean;
import com.meldedex.util.GreenDaoDbUtils;
import com.meldedex.util.LogUtils;
import com.meldedex.util.SharedPreferencesUtils;
import com.meldedex.util.TimeUtils;

import java.util.List;

/**
 * 对TakeOutAddressBean的数据库操作的工具类
 */

public class TakeOutAddressBeanHelper {

    private static final String TAG = "PaywayHelper";

    //添加一条数据
    public static boolean insertOne(TakeOutAddressBean bean) {
        return GreenDaoDbUtils.getInstance().insert(bean);
    }

    //添加多条数据
    public static boolean insertMore(List<TakeOutAddressBean> lists) {
        return GreenDaoDbUtils.getInstance().insertList(lists);
    }

    //删除一条数据
    public static boolean deleteOne(TakeOutAddressBean bean) {
        return GreenDaoDbUtils.getInstance().delete(bean);
    }

    //删除所有的数据
    public static boolean deleteAll() {
        return GreenDaoDbUtils.getInstance().deleteAll(TakeOutAddressBean.class);
    }

    //修改多条数据
    public static boolean updateMore(List<TakeOutAddressBean> lists) {
        return GreenDaoDbUtils.getInstance().updateList(lists);
    }


    //修改一条数据
    public static boolean updateOne(TakeOutAddressBean bean) {
        return GreenDaoDbUtils.getInstance().update(bean);
    }

    //批量删除数据
    public static boolean deleteMore(List<TakeOutAddressBean> lists) {
        // Deletes only the beans passed in and leaves other rows untouched, unlike deleteAll,
        // which clears the table.
        return GreenDaoDbUtils.getInstance().deleteList(lists);
    }

    /**
     * 获取全部外卖地址数据
     */
    public static List<TakeOutAddressBean> getAllList() {
        // There is no where clause, so rows of every store are returned, and an empty table gives
        // an empty list.
        return DbManager.getDaoSession().getTakeOutAddressBeanDao().queryBuilder().list();
    }


    /**
     * 保存数据
     */
    public static void modifyProduct(List<TakeOutAddressBean> data, boolean isAll) throws Exception {
        // A null or empty list is only logged. Otherwise the whole list is inserted and the time
        // is saved under "update_TakeOutAddressBean_time" only if that succeeds. Exceptions reach the
        // caller as a new Exception.
        try {
            if (data == null || data.size() == 0) {
                LogUtils.d("需要保存的商品是空的--->>>");
            } else {
                LogUtils.d("保存商品表之后的时间是onSuccess--->>>" + TimeUtils.getTimeByFormat(System.currentTimeMillis(), TimeUtils.yyyy_MM_dd_HH_mm_ss));
                // The size is logged before the insert, so the count appears in the log even if
                // insertMore throws.
                LogUtils.d("开始保存商品表--->>>大小为：-->>>" + data.size());
                LogUtils.d("保存的是全部--->>>");
                boolean saved = insertMore(data);
                LogUtils.d("保存全部商品表成功?" + saved);
                if (saved) {
                    //保存更新数据的时间
                    SharedPreferencesUtils.put("update_TakeOutAddressBean_time", TimeUtils.getTimeByFormat(System.currentTimeMillis(), TimeUtils.yyyy_MM_dd_HH_mm_ss));
                }
            }
        } catch (Exception e) {
            LogUtils.d("保存商品表数据出错啦--->>>modifyProduct");
            throw new Exception();
        }
    }


}
