/*
 * Static helpers for TakeOutFlowBean rows. Inserts, updates and deletes are forwarded to the
 * GreenDaoDbUtils singleton, and its boolean result is returned. One lookup uses the DbManager
 * session to collect the flow rows that belong to a master id.
 */
package com.meldedex.db;

import com.meldedex.bean.flow.TakeOutFlowBean;
import com.meldedex.dao.TakeOutFlowBeanDao;
import com.meldedex.util.GreenDaoDbUtils;

import java.util.List;

public class TakeOutFlowBeanHelper {
    private static final String TAG = "TakeOutFlowBeanHelper";

    //添加一条数据
    public static boolean insertOne(TakeOutFlowBean bean) {
        return GreenDaoDbUtils.getInstance().insert(bean);
    }

    //添加多条数据
    public static boolean insertMore(List<TakeOutFlowBean> lists) {
        return GreenDaoDbUtils.getInstance().insertList(lists);
    }

    //删除一条数据
    public static boolean deleteOne(TakeOutFlowBean bean) {
        return GreenDaoDbUtils.getInstance().delete(bean);
    }

    //删除所有的数据
    public static boolean deleteAll() {
        // Clears the whole TakeOutFlowBean table, not just the rows of one master id.
        return GreenDaoDbUtils.getInstance().deleteAll(TakeOutFlowBean.class);
    }

    //修改多条数据
    public static boolean updateMore(List<TakeOutFlowBean> lists) {
        return GreenDaoDbUtils.getInstance().updateList(lists);
    }


    //修改一条数据
    public static boolean updateOne(TakeOutFlowBean bean) {
        // Passes the bean unchanged and returns the utility's success flag. Callers must check
        // that flag, because no exception is raised here.
        return GreenDaoDbUtils.getInstance().update(bean);
    }


    /**
     * 通过 saleid获取外卖流水信息
     */
    public static List<TakeOutFlowBean> getTakeOutData(String masterid) {
        // Matches masterid against the Masterid column. Returns every flow row with that master
        // id, which may be an empty list.
        return DbManager.getDaoSession().getTakeOutFlowBeanDao().queryBuilder()
                .where(TakeOutFlowBeanDao.Properties.Masterid.eq(masterid)).list();
    }


}
