/*
 * Static helpers that read and write TableInfoBean rows. Write methods hand a bean or list to the
 * GreenDaoDbUtils singleton and return its boolean result, while query methods build greenDAO
 * queries on the DbManager session. Store-scoped queries read the store id saved under "STOREID"
 * and keep only rows whose Stopflag matches zero, ordering by code cast to a number. The bulk save
 * inserts a downloaded list and records a formatted timestamp under "update_table_info_time" when
 * that insert reports success.
 */
package com.meldedex.db;

import com.meldedex.bean.table.TableInfoBean;
import com.meldedex.dao.TableInfoBeanDao;
import com.meldedex.util.GreenDaoDbUtils;
import com.meldedex.util.LogUtils;
import com.meldedex.util.SharedPreferencesUtils;
import com.meldedex.util.StringUtils;
import com.meldedex.util.TimeUtils;

import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;

/**
 * TableInfoBeanHelper专门用于操作 TableInfoBean表结构的
 */

public class TableInfoBeanHelper {

    private static final String TAG = "TableInfoBeanHelper";

    //添加一条数据
    public static boolean insertOne(TableInfoBean table) {
        return GreenDaoDbUtils.getInstance().insert(table);
    }

    //添加多条数据
    public static boolean insertMore(List<TableInfoBean> tables) {
        return GreenDaoDbUtils.getInstance().insertList(tables);
    }

    //删除一条数据
    public static boolean deleteOne(TableInfoBean table) {
        return GreenDaoDbUtils.getInstance().delete(table);
    }

    //删除所有的数据
    public static boolean deleteAll() {
        return GreenDaoDbUtils.getInstance().deleteAll(TableInfoBean.class);
    }

    //修改多条数据
    public static boolean updateMore(List<TableInfoBean> lists) {
        return GreenDaoDbUtils.getInstance().updateList(lists);
    }


    //修改一条数据
    public static boolean updateOne(TableInfoBean table) {
        return GreenDaoDbUtils.getInstance().update(table);
    }


    /**
     * 通过id获取桌台信息
     */
    public static TableInfoBean getTableInfoBean(String table_id) {
        // Filters on the Id column. If several rows match, the first one in the returned list is
        // used, and null is returned when none match.
        List<TableInfoBean> tableInfoBeansList = DbManager.getDaoSession().getTableInfoBeanDao().queryBuilder()
                .where(TableInfoBeanDao.Properties.Id.eq(table_id)).list();
        if (tableInfoBeansList.size() > 0) {
            return tableInfoBeansList.get(0);
        }
        return null;
    }

    /**
     * 通过桌台区域id和桌台状态获取桌台信息
     */
    public static List<TableInfoBean> getTableInfoBeanByTableId(String typeid, String tableStauts) {
        // The store id saved under "STOREID" restricts results to the current store, and the cast
        // expects the stored value to be a String.
        String sid = (String) SharedPreferencesUtils.get("STOREID", "");
        QueryBuilder<TableInfoBean> where = null;

        where = DbManager.getDaoSession().getTableInfoBeanDao().queryBuilder()
                .where(TableInfoBeanDao.Properties.Sid.eq(sid))
                //根据桌台是否停用来判断是否需要显示，0为显示
                .where(TableInfoBeanDao.Properties.Stopflag.eq("0"));


        //根据桌台区域id来查询的时候，判断是否为全部"-1"为全部
        if (!StringUtils.isEquals("-1", typeid)) {
            where = where.where(TableInfoBeanDao.Properties.Typeid.eq(typeid));
        }
        //根据桌台状态来查询的时候，判断是否为全部“-1”为全部
        if (!StringUtils.isEquals("-1", tableStauts)) {
            where = where.where(TableInfoBeanDao.Properties.TableStatus.eq(tableStauts));
        }
        // The cast makes codes sort as numbers, so "2" comes before "10", whereas a plain text
        // sort would put "10" first.
        return where.orderRaw("cast(code as decimal)").list();//orderRaw("cast(code as decimal)")字符串转为数字进行排序
    }

    /**
     * 通过code来获取桌台
     */
    public static TableInfoBean getTableInfoBeanByCode(String code) {
        // Returns the first table whose code matches, or null when there is no match. The check
        // covers a null list as well as an empty one.
        List<TableInfoBean> tables = DbManager.getDaoSession().getTableInfoBeanDao().queryBuilder()
                .where(TableInfoBeanDao.Properties.Code.eq(code)).list();
        if (tables == null || tables.size() == 0) {
            return null;
        }
        return tables.get(0);
    }


    /**
     * 保存桌台信息数据
     */
    public static void updatePromotionSend(List<TableInfoBean> data) throws Exception {
        // A null or empty list is only logged. Otherwise the list is inserted and the sync time
        // is saved only when the insert succeeds.
        try {
            if (data == null || data.size() == 0) {
                LogUtils.d("需要保存的桌台信息是空的--->>>");
            } else {
                LogUtils.d("保存桌台信息表之后的时间是onSuccess--->>>" + TimeUtils.getTimeByFormat(System.currentTimeMillis(), TimeUtils.yyyy_MM_dd_HH_mm_ss));
                if (data == null || data.size() == 0) {
                    LogUtils.d("需要保存的桌台信息是空的--->>>");
                } else {
                    // Every bean is inserted in one call. When insertMore returns false, the
                    // preference keeps its earlier value.
                    boolean saved = insertMore(data);
                    LogUtils.d("保存全部桌台信息表成功?" + saved);
                    if (saved) {
                        SharedPreferencesUtils.put("update_table_info_time", TimeUtils.getTimeByFormat(System.currentTimeMillis(), TimeUtils.yyyy_MM_dd_HH_mm_ss));
                    }
                }
            }
        } catch (Exception e) {
            // Any exception from the insert or the preference write is logged and replaced by a
            // new Exception with no message or cause, so callers only learn that the save failed.
            LogUtils.d("保存桌台信息表数据出错啦--->>>modifyProduct");
            throw new Exception();
        }
    }

    /**
     * 通过stopflag来判断是否需要显示,查询全部
     */
    public static List<TableInfoBean> getAllTableInfo() {
        // Unlike getTableInfoBeanByTableId, this reads STOREID through getString and applies no
        // type or status filter. It returns every active table of the store in numeric code order.
        String sid = SharedPreferencesUtils.getString("STOREID", "");
        return DbManager.getDaoSession().getTableInfoBeanDao().queryBuilder()
                .where(TableInfoBeanDao.Properties.Sid.eq(sid)).where(TableInfoBeanDao.Properties.Stopflag.eq(0)).orderRaw("cast(code as decimal)").list();//orderRaw("cast(code as decimal)")字符串转为数字进行排序
    }

}
