/*
 * Reads and writes local key/value parameters, Sysparms rows identified by keyid within a storeid.
 * Plain wrappers pass entities to GreenDaoDbUtils, while the updateSysParams overloads use
 * insert-or-replace. Lookups return a row's keyvalue, or an empty string when it is absent.
 * getStoreId resolves the store id from shared preferences, falling back to the STOREID parameter
 * kept under store 0. modifyProduct appends a downloaded batch and stamps update_sysparms_time
 * once the insert succeeds.
 */
package com.meldedex.db;

import com.meldedex.bean.sys.Sysparms;
import com.meldedex.dao.SysparmsDao;
import com.meldedex.util.GreenDaoDbUtils;
import com.meldedex.util.LogUtils;
import com.meldedex.util.SharedPreferencesUtils;
import com.meldedex.util.StringUtils;
import com.meldedex.util.TimeUtils;

import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;

public class SysParmsHelper {
    private static final String TAG = "SysParmsHelper";

    /**
     * 插入一条本地参数
     */
    public static boolean insertOne(Sysparms mSysparms) {
        return GreenDaoDbUtils.getInstance().insert(mSysparms);
    }

    /**
     * 插入多条本地参数
     */
    public static boolean insertMore(List<Sysparms> mSysparms) {
        return GreenDaoDbUtils.getInstance().insertList(mSysparms);
    }

    /**
     * 删除本地参数中一条
     */
    public static boolean deleteOne(Sysparms mSysparms) {
        return GreenDaoDbUtils.getInstance().delete(mSysparms);
    }

    /**
     * 删除本地参数中所有
     */
    public static boolean deleteAll() {
        return GreenDaoDbUtils.getInstance().deleteAll(Sysparms.class);
    }

    /**
     * 删除本地参数中多条数据
     */
    public static boolean deleteMore(List<Sysparms> olds) {
        return GreenDaoDbUtils.getInstance().deleteList(olds);
    }

    /**
     * 更新本地参数中一条数据
     */
    public static boolean updateOne(Sysparms mSysparms) {
        return GreenDaoDbUtils.getInstance().update(mSysparms);
    }

    /**
     * 更新本地参数中多条数据
     */
    public static boolean updateMore(List<Sysparms> mSysparms) {
        return GreenDaoDbUtils.getInstance().updateList(mSysparms);
    }

    /**
     * 插入多条或者更新多条
     */
    public static boolean updateSysParams(List<Sysparms> object) {
        // Delegates to insertOrReplaceList instead of insertList, so entities whose primary key is
        // already stored overwrite those rows rather than being added again.
        return GreenDaoDbUtils.getInstance().insertOrReplaceList(object);
    }
    /**
     * 插入一条或者更新一条
     */
    public static boolean updateSysParams(Sysparms object) {
        return GreenDaoDbUtils.getInstance().insertOrReplace(object);
    }

    /**
     * 插入或者更新门店下指定键的本地参数
     */
    public static void updateSysParams(String storeid, String key, String value) {
        // A blank store id skips the write silently. A non-blank one must be an integer, because
        // parseInt throws NumberFormatException for text such as "A1".
        if (StringUtils.isNotBlank(storeid)) {
            // A fresh entity is built with only keyid, keyvalue and storeid set. insertOrReplace
            // matches on the primary key, so whether this replaces the existing row for the key
            // and store or adds another depends on how that key is defined.
            Sysparms sysparms = new Sysparms();
            sysparms.keyid = key;
            sysparms.keyvalue = value;
            sysparms.storeid = Integer.parseInt(storeid);
            updateSysParams(sysparms);
        }
    }
    /**
     * 更新本地数据库中对应的字段
     *
     * @param keyId    唯一id
     * @param keyValue 值
     */
    public static boolean updateSysparmByKey(String keyId, String keyValue) {
        // The store id comes from getStoreId, which may itself read store 0's STOREID parameter
        // and cache it in shared preferences.
        String storeId = getStoreId();
        QueryBuilder<Sysparms> qb = DbManager.getDaoSession().getSysparmsDao().queryBuilder();
        List<Sysparms> list = qb.where(SysparmsDao.Properties.Keyid.eq(keyId), SysparmsDao.Properties.Storeid.eq(storeId)).list();
        // Only the first row with this keyid and store is changed. false is returned when none
        // exists, so this method never creates a missing parameter.
        if (list.size() > 0) {
            Sysparms sysparms = list.get(0);
            sysparms.setKeyvalue(keyValue);
            return GreenDaoDbUtils.getInstance().update(sysparms);
        }
        return false;
    }

    public static String getSysparmsVal(String key, String storeid) {
        QueryBuilder<Sysparms> qb = DbManager.getDaoSession().getSysparmsDao().queryBuilder();
        List<Sysparms> list = qb.where(SysparmsDao.Properties.Storeid.eq(storeid), SysparmsDao.Properties.Keyid.eq(key)).list();
        // Returns the first matching keyvalue, or "" when the key is absent for that store; a row
        // whose keyvalue is null yields null.
        if (list.size() > 0) {
            Sysparms sysparms = list.get(0);
            return sysparms.getKeyvalue();
        }
        return "";
    }

    public static String getStoreId() {
        // Example: with STOREID unset in preferences and a store-0 row whose keyid is STOREID and
        // keyvalue is 12, the first call returns "12" and saves it, and later calls skip the
        // database. If that row is missing too, "" is saved and the database lookup repeats on
        // every call.
        String storeId = (String) SharedPreferencesUtils.get("STOREID", "");
        if (StringUtils.isBlank(storeId)) {
            storeId = getSysparmsVal("STOREID", "0");
            SharedPreferencesUtils.put("STOREID", storeId);
        }
        return storeId;
    }
    /*==============================================================================================
=============================================本地参数表======================================================
===============================================================================================*/

    public static void modifyProduct(List<Sysparms> data, boolean isAll) throws Exception {
        // Inserts without clearing first. The sync time is stored only after the insert succeeds.
        try {
            // A null or empty batch is only logged; the table and update_sysparms_time stay
            // untouched.
            if (data != null&&data.size()!=0) {
                LogUtils.d("保存本地参数表之后的时间是onSuccess--->>>"+ TimeUtils.getTimeByFormat(System.currentTimeMillis(),TimeUtils.yyyy_MM_dd_HH_mm_ss));
                LogUtils.d("开始保存本地参数表--->>>大小为：-->>>"+data.size());
                LogUtils.d("保存的是全部--->>>");
                boolean saved = insertMore(data);
                LogUtils.d("保存全部本地参数表成功?"+saved);
                if (saved) {
                    SharedPreferencesUtils.put("update_sysparms_time",TimeUtils.getTimeByFormat(System.currentTimeMillis(), TimeUtils.yyyy_MM_dd_HH_mm_ss));
                }
            } else {
                LogUtils.d("需要保存的本地参数是空的--->>>");
            }
        } catch (Exception e) {
            // The caught exception is dropped, and callers receive a new Exception carrying no
            // message or cause.
            LogUtils.d("保存本地参数表数据出错啦--->>>modifyProduct");
            throw new Exception();
        }
    }
    /*==============================================================================================
=====================================按照条件删除要删除的进入行=====================================================
===============================================================================================*/
    private static void deleteByConditions() {
        //过滤的查询语句
        QueryBuilder<Sysparms> queryBuilder = GreenDaoDbUtils.getInstance().getQuery(Sysparms.class);
        // 查询结果
        List<Sysparms> dataList = GreenDaoDbUtils.getInstance().query(Sysparms.class, queryBuilder);
        // No condition narrows the builder, so every row it matches is passed to deleteMore in one
        // call, and the result is only logged.
        if(dataList!=null&&dataList.size()>0){
            LogUtils.d(TAG + "删除已经删除的本地参数表成功?" + deleteMore(dataList));
        }
    }
    public static String getSysParamVal(String key) {

       // Defaults to store "0", the same store that getStoreId reads its STOREID fallback from.
       return getSysParamVal(key, "0");
    }

    public static String getSysParamVal(String key,String storeid) {
        // Same lookup as getSysparmsVal, but the query is built through GreenDaoDbUtils.getQuery.
        // A null keyvalue comes back as null, and no match as "".
        List<Sysparms> dataList = GreenDaoDbUtils.getInstance().getQuery(Sysparms.class)
                .where(SysparmsDao.Properties.Storeid.eq(storeid),
                        SysparmsDao.Properties.Keyid.eq(key)).list();
        if(dataList.size()>0){
            return dataList.get(0).keyvalue;
        }else{
            return "";
        }
    }
}
