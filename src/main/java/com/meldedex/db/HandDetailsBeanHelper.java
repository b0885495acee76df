/*
 * Static helpers for handwork detail rows that forward inserts, updates, deletes and lookups to
 * GreenDaoDbUtils. saveHandWorkDetail adds an upsert keyed on Masterid: the incoming bean either
 * overwrites an existing detail row of the same master or is inserted as a new row.
 */
package com.meldedex.db;

import com.meldedex.bean.handwork.HandworkDetailsBean;
import com.meldedex.dao.HandworkDetailsBeanDao;
import com.meldedex.util.GreenDaoDbUtils;

import java.util.List;

public class HandDetailsBeanHelper {
    private static final String TAG = "HandDetailsBeanHelper";

    // one
    public static boolean insertOne(HandworkDetailsBean bean) {
        return GreenDaoDbUtils.getInstance().insert(bean);
    }

    // more

    public static boolean insertMore(List<HandworkDetailsBean> list) {
        return GreenDaoDbUtils.getInstance().insertList(list);
    }


    /**
     * 如果已经存在了就替换，不存在就插入
     */
    public static boolean replaceIntoOne(HandworkDetailsBean bean) {
        return GreenDaoDbUtils.getInstance().insertOrReplace(bean);
    }




    public static boolean deleteOne(HandworkDetailsBean bean) {
        return GreenDaoDbUtils.getInstance().delete(bean);
    }

    public static boolean deleteAll() {
        return GreenDaoDbUtils.getInstance().deleteAll(HandworkDetailsBean.class);
    }

    public static boolean updateMore(List<HandworkDetailsBean> list) {
        return GreenDaoDbUtils.getInstance().updateList(list);
    }

    // one

    public static boolean updateOne(HandworkDetailsBean bean) {
        return GreenDaoDbUtils.getInstance().update(bean);
    }

    public static boolean deleteMore(List<HandworkDetailsBean> list) {
        return GreenDaoDbUtils.getInstance().deleteList(list);
    }

    public static List<HandworkDetailsBean> queryAll() {
        return DbManager.getDaoSession().getHandworkDetailsBeanDao().queryBuilder().build().list();
    }

    public static HandworkDetailsBean queryById(Long id){
        // Looks up a single row by its primary key through GreenDaoDbUtils.
        return GreenDaoDbUtils.getInstance().query(HandworkDetailsBean.class, id);
    }

    //////////////////////////客户端主要方法////////////////////

    public static void saveHandWorkDetail(HandworkDetailsBean handDetailbean) {
        /**
         * 如果已经存在，就更新
         * 不存在就插入
         */


        HandworkDetailsBeanDao handworkDetailsBeanDao = DbManager.getDaoSession().getHandworkDetailsBeanDao();
        // Finds every detail row that shares the incoming bean's Masterid. The query sets no
        // order, so the list follows the database's result order.
        List<HandworkDetailsBean> list = handworkDetailsBeanDao.queryBuilder().where(HandworkDetailsBeanDao.Properties.Masterid.eq(handDetailbean.getMasterid())).list();
        if (list!=null&&list.size()>0){
            // 更新最后面的子表
            handDetailbean.setId(list.get(list.size()-1).getId());
            GreenDaoDbUtils.getInstance().update(handDetailbean);
        }else {
            // 插入相关的数据
            GreenDaoDbUtils.getInstance().insert(handDetailbean);
        }
    }

}
