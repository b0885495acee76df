/*
 * Static helpers for TableTypeBean rows. Writes go straight through the GreenDaoDbUtils singleton
 * and return its boolean, and reads are scoped to the current store id and parent store id taken
 * from YCYApplication. The bulk save inserts a downloaded list and stores a formatted time under
 * "update_table_type_time" when the insert succeeds. Any failure is rethrown as a new Exception.
 */
package com.meldedex.db;

import com.meldedex.YCYApplication;
import com.meldedex.bean.table.TableTypeBean;
import com.meldedex.dao.TableTypeBeanDao;
import com.meldedex.util.GreenDaoDbUtils;
import com.meldedex.util.LogUtils;
import com.meldedex.util.SharedPreferencesUtils;
import com.meldedex.util.TimeUtils;

import java.util.List;

/**
 * TableTypeBeanHelper专门用于操作 TableTypeBean表结构的
 */

public class TableTypeBeanHelper {

    private static final String TAG = "TableTypeBeanHelper";

    //添加一条数据
    public static boolean insertOne(TableTypeBean bean) {
        return GreenDaoDbUtils.getInstance().insert(bean);
    }

    //添加多条数据
    public static boolean insertMore(List<TableTypeBean> lists) {
        return GreenDaoDbUtils.getInstance().insertList(lists);
    }

    //删除一条数据
    public static boolean deleteOne(TableTypeBean bean) {
        return GreenDaoDbUtils.getInstance().delete(bean);
    }

    //删除所有的数据
    public static boolean deleteAll() {
        return GreenDaoDbUtils.getInstance().deleteAll(TableTypeBean.class);
    }

    //修改一条数据
    public static boolean updateOne(TableTypeBean bean) {
        return GreenDaoDbUtils.getInstance().update(bean);
    }

    //修改多条数据
    public static boolean updateMore(List<TableTypeBean> lists) {
        return GreenDaoDbUtils.getInstance().updateList(lists);
    }

    /**
     * 保存桌台类型数据
     */
    public static void updatePromotionSend(List<TableTypeBean> data) throws Exception {
        // A null or empty list is only logged. Otherwise the time is stored under
        // "update_table_type_time" only after the insert succeeds.
        try {
            if (data == null || data.size() == 0) {
                LogUtils.d("需要保存的桌台类型是空的--->>>");
            } else {
                // This log records when the save starts. The preference value below is formatted
                // separately after the insert, so the two times can differ.
                LogUtils.d("保存桌台类型表之后的时间是onSuccess--->>>" + TimeUtils.getTimeByFormat(System.currentTimeMillis(), TimeUtils.yyyy_MM_dd_HH_mm_ss));
                if (data == null || data.size() == 0) {
                    LogUtils.d("需要保存的桌台类型是空的--->>>");
                } else {
                    boolean saved = insertMore(data);
                    LogUtils.d("保存全部桌台类型表成功?" + saved);
                    if (saved) {
                        SharedPreferencesUtils.put("update_table_type_time", TimeUtils.getTimeByFormat(System.currentTimeMillis(), TimeUtils.yyyy_MM_dd_HH_mm_ss));
                    }
                }
            }
        } catch (Exception e) {
            LogUtils.d("保存桌台类型表数据出错啦--->>>modifyProduct");
            // The caught exception is not attached, so the caller receives only a plain Exception
            // with no message or cause.
            throw new Exception();
        }
    }

    /**
     * 通过sid,spid来获取桌台类型
     */
    public static List<TableTypeBean> getAllTableType() {
        String sid = YCYApplication.getInstance().getStoreId();
        String parentId = YCYApplication.getInstance().getParentStoreid();
        // Both sid and spid must match, so a type saved under another parent store id is left out
        // even when its sid matches.
        return GreenDaoDbUtils.getInstance().getQuery(TableTypeBean.class).where(TableTypeBeanDao.Properties.Sid.eq(sid)).where(TableTypeBeanDao.Properties.Spid.eq(parentId)).list();
    }

    /**
     * 通过sid,spid和id获取一个桌台类型
     */
    public static TableTypeBean getTableTypeById(String typeId) {
        String sid = YCYApplication.getInstance().getStoreId();
        String parentId = YCYApplication.getInstance().getParentStoreid();
        // Adds the Id condition to the same store scope used by getAllTableType. The first match
        // is returned, or null when the list is empty.
        List<TableTypeBean> tableTypes = GreenDaoDbUtils.getInstance().getQuery(TableTypeBean.class)
                .where(TableTypeBeanDao.Properties.Sid.eq(sid))
                .where(TableTypeBeanDao.Properties.Spid.eq(parentId))
                .where(TableTypeBeanDao.Properties.Id.eq(typeId)).list();
        if (tableTypes.size() == 0) {
            return null;
        }
        return tableTypes.get(0);
    }


}
