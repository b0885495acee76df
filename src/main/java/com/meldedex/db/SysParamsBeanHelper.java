/*
 * Keeps the back-office parameter table in greenDAO. Generic insert, update and delete wrappers
 * delegate to GreenDaoDbUtils, and several lookups find a parameter by code within a store (sid)
 * and parent store (spid). Those ids are either passed in or read from the YCYApplication
 * instance. Rows carry an appupdateflag that updateflag resets to 0 and getSysParams filters on.
 * modifyProduct appends a downloaded batch and stamps update_parameter_time after a successful
 * insert.
 */
package com.meldedex.db;

import com.meldedex.YCYApplication;
import com.meldedex.bean.sys.SysParamsBean;
import com.meldedex.dao.SysParamsBeanDao;
import com.meldedex.util.GreenDaoDbUtils;
import com.meldedex.util.LogUtils;
import com.meldedex.util.SharedPreferencesUtils;
import com.meldedex.util.TimeUtils;

import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;

public class SysParamsBeanHelper {
    private static final String TAG=SysParamsBeanHelper.class.getSimpleName();
    /*==============================================================================================
================================================行数据==========================================================
===============================================================================================*/
    /**
     * 插入一条后台参数
     */
    public static boolean insertOne(SysParamsBean object){
        return GreenDaoDbUtils.getInstance().insert(object);
    }
    /**
     * 插入多条后台参数
     */
    public static boolean insertMore(List<SysParamsBean> objects){
        return GreenDaoDbUtils.getInstance().insertList(objects);
    }
    /**
     * 删除后台参数中一条
     */
    public static boolean deleteOne(SysParamsBean object){
        return GreenDaoDbUtils.getInstance().delete(object);
    }

    /**
     * 删除后台参数中所有
     */
    public static boolean deleteAll(){
        return GreenDaoDbUtils.getInstance().deleteAll(SysParamsBean.class);
    }

    /**
     * 更新后台参数中一条数据
     */
    public static boolean updateOne(SysParamsBean object){
        return GreenDaoDbUtils.getInstance().update(object);
    }

    /**
     * 更新后台参数中多条数据
     */
    public static boolean updateMore(List<SysParamsBean> objects){
        return GreenDaoDbUtils.getInstance().updateList(objects);
    }
    /**
     * 删除后台参数中多条数据
     */
    public static boolean deleteMore(List<SysParamsBean> olds) {
        return GreenDaoDbUtils.getInstance().deleteList(olds);
    }
    //=========================================后台参数获取=======================================================
    /**
     * @param storeid
     * @param parentstoreid
     * @param code 系统参数类型的编码
     */
    public static String getParamsValues(String storeid, String parentstoreid, String code) {
        // All three conditions must hold. greenDAO's list() returns an empty list rather than null
        // when nothing matches, so the size check below is enough.
        List<SysParamsBean> list = DbManager.getDaoSession().getSysParamsBeanDao().queryBuilder()
                .where(SysParamsBeanDao.Properties.Sid.eq(storeid), SysParamsBeanDao.Properties.Spid.eq(parentstoreid), SysParamsBeanDao.Properties.Code.eq(code))
                .list();
        String value = "";
        if (list.size() > 0) {
            // Only the first match counts, and its name is returned as the parameter value. With
            // no match the caller gets the empty string, never null.
            value = list.get(0).getName();
        }
        return value;
    }

    public static List<SysParamsBean> queryAll() {
        QueryBuilder<SysParamsBean> qb = DbManager.getDaoSession().getSysParamsBeanDao().queryBuilder();
        // Returns every stored parameter for all stores, with no filter on sid, spid or code.
        return qb.build().list();
    }

    /**
     * Matches on code and id, ignoring store. Only the first match is changed.
     */
    public static void updateflag(String id, String code) {
        QueryBuilder<SysParamsBean> qb = GreenDaoDbUtils.getInstance().getQuery(SysParamsBean.class);
        qb.where(SysParamsBeanDao.Properties.Code.eq(code), SysParamsBeanDao.Properties.Id.eq(Long.parseLong(id)));
        // 查询结果
        List<SysParamsBean> dataList = GreenDaoDbUtils.getInstance().query(SysParamsBean.class, qb);
        // When no row has this code and id the method does nothing and reports nothing, since it
        // returns void.
        if (dataList != null && dataList.size() > 0) {
            SysParamsBean bean = dataList.get(0);
            // The row is found by its id, and update is keyed by primary key, so the queried row
            // is the one written. A null or non-numeric id throws NumberFormatException above.
            bean.setAppupdateflag(0);
            GreenDaoDbUtils.getInstance().update(bean);
        }
    }

    /*==============================================================================================
===============================================后台参数====================================================
===============================================================================================*/
    public static void modifyProduct(List<SysParamsBean> data, boolean isAll) throws Exception {
        // Rows are appended, and nothing is deleted first. The sync time is saved only after the
        // insert succeeds.
        try {
            // Null or empty input is logged and otherwise ignored, leaving both the table and
            // update_parameter_time as they were.
            if (data != null&&data.size()!=0) {
                LogUtils.d("保存后台参数表之后的时间是onSuccess--->>>"+TimeUtils.getTimeByFormat(System.currentTimeMillis(),TimeUtils.yyyy_MM_dd_HH_mm_ss));
                LogUtils.d("开始保存后台参数表--->>>大小为：-->>>"+data.size());
                LogUtils.d("保存的是全部--->>>");
                boolean saved = insertMore(data);
                LogUtils.d("保存全部后台参数表成功?"+saved);
                if (saved) {
                    // The time is read again here, after the insert, so the stored stamp is
                    // slightly later than the one logged at the start; SpecPriceBeanHelper instead
                    // captures it before inserting.
                    SharedPreferencesUtils.put("update_parameter_time", TimeUtils.getTimeByFormat(System.currentTimeMillis(), TimeUtils.yyyy_MM_dd_HH_mm_ss));
                }
            } else {
                LogUtils.d("需要保存的后台参数是空的--->>>");
            }
        } catch (Exception e) {
            // Whatever went wrong is logged and rethrown as a bare Exception without the original
            // cause.
            LogUtils.d("保存后台参数表数据出错啦--->>>modifyProduct");
            throw new Exception();
        }
    }

    /*==============================================================================================
=====================================按照条件删除要删除的进入行=====================================================
===============================================================================================*/
    private static void deleteByConditions() {
        //过滤的查询语句
        QueryBuilder<SysParamsBean> queryBuilder = GreenDaoDbUtils.getInstance().getQuery(SysParamsBean.class);
        // 查询结果
        List<SysParamsBean> dataList = GreenDaoDbUtils.getInstance().query(SysParamsBean.class, queryBuilder);
        // The builder gets no extra condition, so all rows the getQuery builder matches are
        // deleted together; the result is only written to the log.
        if(dataList!=null&&dataList.size()>0){
            LogUtils.d(TAG + "删除已经删除的系统用户表成功?" + deleteMore(dataList));
        }
    }

    public static SysParamsBean getParamsValues(String sysparams) {
        SysParamsBean sysparamsbean = null;
        // Store ids come from the application object, so this overload sees only the current
        // store's parameters. Unlike the three-argument overload, it returns the whole row, or
        // null when the code has no match.
        String storeid = YCYApplication.getInstance().getStoreId();
        String parentstoreid = YCYApplication.getInstance().getParentStoreid();
        QueryBuilder<SysParamsBean> sysqb = GreenDaoDbUtils.getInstance().getQuery(SysParamsBean.class);
        // The conditions are ANDed, and when several rows match only the first one returned by the
        // database is used.
        List<SysParamsBean> sysprices = sysqb.where(SysParamsBeanDao.Properties.Sid.eq(storeid), SysParamsBeanDao.Properties.Spid.eq(parentstoreid), SysParamsBeanDao.Properties.Code.eq(sysparams)).list();
        if (sysprices.size() > 0) {
            sysparamsbean = sysprices.get(0);

        }
        return sysparamsbean;
    }

    public static List<SysParamsBean> getSysParams(String state) {
        List<SysParamsBean> sysprices = null;
        String storeid = YCYApplication.getInstance().getStoreId();
        String parentstoreid = YCYApplication.getInstance().getParentStoreid();
        QueryBuilder<SysParamsBean> sysqb = GreenDaoDbUtils.getInstance().getQuery(SysParamsBean.class);
        // Appupdateflag is compared with the text passed in. updateflag writes 0 into this field,
        // so rows it has processed come back only when that value is requested. No match yields an
        // empty list, not null.
        sysprices = sysqb.where(SysParamsBeanDao.Properties.Sid.eq(storeid), SysParamsBeanDao.Properties.Spid.eq(parentstoreid), SysParamsBeanDao.Properties.Appupdateflag.eq(state)).list();
        return sysprices;
    }
}
