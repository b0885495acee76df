/*
 * Stores spec records (SpecInfoBean) of goods and resolves a spec's name within a parent store.
 * Inserts, updates and deletes pass each bean or list to the GreenDaoDbUtils singleton and return
 * its boolean. Lookups query the SpecInfoBeanDao from DbManager's session, and getSpecInfoName
 * builds on getSpecInfoId. modifyProduct saves a batch through insertMore and uses its result to
 * decide whether to store the update time.
 */
package com.meldedex.db;

import com.meldedex.bean.goods.SpecInfoBean;
import com.meldedex.dao.SpecInfoBeanDao;
import com.meldedex.util.GreenDaoDbUtils;
import com.meldedex.util.LogUtils;
import com.meldedex.util.SharedPreferencesUtils;
import com.meldedex.util.TimeUtils;

import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;

/**
 * 规格资料
 * SpecInfoBeanHelper
 */
public class SpecInfoBeanHelper {
    private final static String TAG = "SpecInfoBeanHelper";

    public static boolean insertOne(SpecInfoBean model) {
        return GreenDaoDbUtils.getInstance().insert(model);
    }

    /**
     * modifyProduct uses this boolean to decide whether update_spec_info_time is written.
     */
    public static boolean insertMore(List<SpecInfoBean> model) {
        return GreenDaoDbUtils.getInstance().insertList(model);
    }

    public static boolean deleteOne(SpecInfoBean model) {
        return GreenDaoDbUtils.getInstance().delete(model);
    }

    public static boolean deleteAll() {
        // Deletes all spec rows, with no store filter.
        return GreenDaoDbUtils.getInstance().deleteAll(SpecInfoBean.class);
    }

    public static boolean updateMore(List<SpecInfoBean> model) {
        return GreenDaoDbUtils.getInstance().updateList(model);
    }

    public static boolean updateOne(SpecInfoBean model) {
        return GreenDaoDbUtils.getInstance().update(model);
    }

    public static boolean deleteMore(List<SpecInfoBean> model) {
        return GreenDaoDbUtils.getInstance().deleteList(model);
    }

    /**
     * 查询指定规格的找商品
     *
     * @param parentstoreid
     * @param specid
     */
    public static List<SpecInfoBean> getSpecInfoId(String parentstoreid, String specid) {
        // Matches the spec Id against specid within the parent store (Spid).
        return DbManager.getDaoSession().getSpecInfoBeanDao().queryBuilder().
                where(SpecInfoBeanDao.Properties.Spid.eq(parentstoreid), SpecInfoBeanDao.Properties.Id.eq(specid)).list();
    }

    /*
    * 返回规格名称
    * */
    public static String getSpecInfoName(String parentstoreid, String specid) {
        // Reads the name field of the first row for this spec in the parent store. If several rows
        // share Spid and Id, the one the database returns first is used.
        List<SpecInfoBean> specInfoId = getSpecInfoId(parentstoreid, specid);
        if (specInfoId.size() > 0) {
            return specInfoId.get(0).name;
        } else {
            // An unknown spec, or one stored under a different parent store, yields the empty
            // string rather than null.
            return "";
        }
    }

    /**
     * 保存规格资料表
     *
     * @param data
     * @throws Exception
     */
    public static void modifyProduct(List<SpecInfoBean> data, final boolean success) throws Exception {
        try {
            // The time is taken before the insert and stored under update_spec_info_time only if
            // the insert succeeds. Null or empty input only logs.
            if (data != null && data.size() != 0) {
                long timeMillis = System.currentTimeMillis();
                LogUtils.d("保存规格资料表之后的时间是onSuccess--->>>" + TimeUtils.getTimeByFormat(timeMillis, TimeUtils.yyyy_MM_dd_HH_mm_ss));
                LogUtils.d("开始保存规格资料表--->>>" + "大小为：-->>>" + data.size());
                LogUtils.d("保存的是全部--->>>");
                boolean status = insertMore(data);
                LogUtils.d("保存全部规格资料表成功?" + status);
                if (status) {
                    SharedPreferencesUtils.put("update_spec_info_time", TimeUtils.getTimeByFormat(timeMillis, TimeUtils.yyyy_MM_dd_HH_mm_ss));
                }
            } else {
                LogUtils.d("需要保存的规格资料是空的--->>>");
            }
        } catch (Exception e) {
            LogUtils.d("保存规格资料表数据出错啦--->>>modifyProduct");
            // Every failure reaches the caller as a new Exception with no message or cause. This
            // includes a failure in SharedPreferencesUtils.put after a successful insert, in which
            // case the rows are already saved when the exception is thrown.
            throw new Exception();
        }
    }

    /*
     * 通过条件过滤
     * */
    private static void deleteByConditions() {
        QueryBuilder queryBuilder = GreenDaoDbUtils.getInstance().getQuery(SpecInfoBean.class);
        queryBuilder.where(SpecInfoBeanDao.Properties.Status.eq(0));
        List<SpecInfoBean> queryall = GreenDaoDbUtils.getInstance().query(SpecInfoBean.class, queryBuilder);
        if (queryall != null && queryall.size() > 0) {
            //删除
            boolean deleteMore = deleteMore(queryall);
            LogUtils.d(TAG + "删除已经删除的规格资料表成功?" + deleteMore);
        }
    }

}
