/*
 * Stores and reads product spec-price rows through greenDAO. The insert, update and delete
 * wrappers hand entities to the shared GreenDaoDbUtils instance, while the two lookups build
 * queries directly on the DbManager session. Both lookups keep only rows with status 1 whose end
 * date has not passed. modifyProduct appends a downloaded batch and records the sync time in
 * shared preferences under update_SpecPriceBean_time when the insert reports success.
 */
package com.meldedex.db;

import com.meldedex.bean.promotion.SpecPriceBean;
import com.meldedex.dao.SpecPriceBeanDao;
import com.meldedex.util.GreenDaoDbUtils;
import com.meldedex.util.LogUtils;
import com.meldedex.util.SharedPreferencesUtils;
import com.meldedex.util.TimeUtils;

import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;

public class SpecPriceBeanHelper {
    private static final String TAG= SpecPriceBeanHelper.class.getSimpleName();
    /**
     * 插入一条菜品做法关联表信息
     */
    public static boolean insertOne(SpecPriceBean mSpecPriceBean){
        // The boolean is whatever GreenDaoDbUtils reports; this class adds no checks of its own,
        // so null input and duplicate keys are handled, or not, by that utility.
        return GreenDaoDbUtils.getInstance().insert(mSpecPriceBean);
    }
    /**
     * 插入多条菜品做法关联表信息
     */
    public static boolean insertMore(List<SpecPriceBean> mSpecPriceBeans){
        return GreenDaoDbUtils.getInstance().insertList(mSpecPriceBeans);
    }
    /**
     * 删除做法关联表中菜品信息
     */
    public static boolean deleteOne(SpecPriceBean mSpecPriceBean){
        return GreenDaoDbUtils.getInstance().delete(mSpecPriceBean);
    }
    /**
     * 删除做法关联表中所有菜品信息
     */
    public static boolean deleteAll(){
        return GreenDaoDbUtils.getInstance().deleteAll(SpecPriceBean.class);
    }
    /**
     * 更新菜品做法关联表中多条菜品信息
     */
    public static boolean updateMore(List<SpecPriceBean> mSpecPriceBeans){
        return GreenDaoDbUtils.getInstance().updateList(mSpecPriceBeans);
    }
    /**
     * 更新菜品做法关联表中一条菜品信息
     */
    public static boolean updateOne(SpecPriceBean object){
        return GreenDaoDbUtils.getInstance().update(object);
    }


    /**
     * 删除做法关联表中多条菜品信息
     */
    public static boolean deleteMore(List<SpecPriceBean> olds) {
        return GreenDaoDbUtils.getInstance().deleteList(olds);
    }
    /*==============================================================================================
=========================================找出所有与这个菜品有关的做法===========================================
===============================================================================================*/
    public static List<SpecPriceBean> getSpecInfoId(String parentstoreid, String productid) {
        // The current time is formatted with the same pattern the query compares against, because
        // Enddate is matched as text; the ge filter follows time order only when Enddate is stored
        // in this same pattern.
        String nowTime=TimeUtils.getTimeByFormat(System.currentTimeMillis(),TimeUtils.yyyy_MM_dd_HH_mm_ss);
        QueryBuilder<SpecPriceBean> qb = DbManager.getDaoSession().getSpecPriceBeanDao().queryBuilder();
        // The four conditions are ANDed: the row must belong to the given parent store and
        // product, have status 1 and end now or later. An empty list means the product has no
        // active spec prices.
        return qb.where(SpecPriceBeanDao.Properties.Spid.eq(parentstoreid),SpecPriceBeanDao.Properties.Productid.eq(productid),
                SpecPriceBeanDao.Properties.Status.eq(1),SpecPriceBeanDao.Properties.Enddate.ge(nowTime)).list();
    }

    public static List<SpecPriceBean> getSpecBySpcid(String productid, String specid) {
      // The parent store comes from shared preferences rather than a parameter; if PARENTSTOREID
      // was never saved, the empty default is compared against spid.
      String  parentstoreid = (String) SharedPreferencesUtils.get("PARENTSTOREID", "");//服务器的主店ID
      //获取当前时间
      String  nowTime=TimeUtils.getTimeByFormat(System.currentTimeMillis(),TimeUtils.yyyy_MM_dd_HH_mm_ss);
        QueryBuilder<SpecPriceBean> qb = DbManager.getDaoSession().getSpecPriceBeanDao().queryBuilder();
        // Uses the same filter as getSpecInfoId plus a match on specid, narrowing the result to
        // one spec of the product; nothing here limits it to a single row.
        return qb.where(SpecPriceBeanDao.Properties.Spid.eq(parentstoreid),SpecPriceBeanDao.Properties.Productid.eq(productid),
                SpecPriceBeanDao.Properties.Specid.eq(specid),
                SpecPriceBeanDao.Properties.Status.eq(1),SpecPriceBeanDao.Properties.Enddate.ge(nowTime)).list();
    }

    /*==============================================================================================
============================================菜品做法关联表====================================================
===============================================================================================*/
    public static void modifyProduct(List<SpecPriceBean> data, boolean isAll) throws Exception {
        try {
            // A null or empty batch skips the insert and leaves update_SpecPriceBean_time
            // unchanged.
            if (data != null&&data.size()!=0) {
                LogUtils.d("保存菜品做法关联表之后的时间是onSuccess--->>>"+ TimeUtils.getTimeByFormat(System.currentTimeMillis(),TimeUtils.yyyy_MM_dd_HH_mm_ss));
                // The sync time is taken before the insert but stored only if insertMore returns true.
                String syncTime = TimeUtils.getTimeByFormat 	(System.currentTimeMillis(), TimeUtils.yyyy_MM_dd_HH_mm_ss);
                LogUtils.d("开始保存菜品做法关联表--->>>大小为：-->>>"+data.size());
                LogUtils.d("保存的是全部--->>>");
                // Rows are appended and nothing is deleted first, so what happens to rows already
                // stored depends on how insertList treats existing keys.
                boolean inserted = insertMore(data);
                LogUtils.d("保存全部菜品做法关联表成功?"+inserted);
                if (inserted) {
                    SharedPreferencesUtils.put("update_SpecPriceBean_time", syncTime);
                }
            } else {
                LogUtils.d("需要保存的菜品做法关联是空的--->>>");
            }
        } catch (Exception e) {
            // Any failure from the insert or the preference write is logged and replaced by a new
            // Exception with no message or cause, so callers learn only that the save failed.
            LogUtils.d("保存菜品做法关联表数据出错啦--->>>modifyProduct");
            throw new Exception();
        }

    }
    /*==============================================================================================
=====================================按照条件删除要删除的进入行=====================================================
===============================================================================================*/
    private static void deleteByConditions() {
        //过滤的查询语句
        QueryBuilder<SpecPriceBean> queryBuilder = GreenDaoDbUtils.getInstance().getQuery(SpecPriceBean.class);
        // 查询结果
        List<SpecPriceBean> dataList = GreenDaoDbUtils.getInstance().query(SpecPriceBean.class,queryBuilder);
        // No condition is added to the builder here, so every row the getQuery builder matches is
        // removed in one deleteMore call, and the outcome is only logged.
        if(dataList!=null&&dataList.size()>0){
            LogUtils.d(TAG+"删除已经删除的系统用户表成功?" + deleteMore(dataList));
        }
    }


}
