/*
 * Static helpers for sale detail rows (SaleDetailBean) tied to an order through masterid. Writes
 * go through the GreenDaoDbUtils singleton, except insertOne, which calls the DAO directly. Reads
 * use DbManager's DAO session and filter by id, masterid or suitid. getOperidData takes the store,
 * parent store and operator from YCYApplication to list that operator's rows in a time window.
 * modifyProduct batch-inserts a list and stamps the save time in shared preferences.
 */
package com.meldedex.db;

import com.meldedex.YCYApplication;
import com.meldedex.bean.flow.SaleDetailBean;
import com.meldedex.bean.goods.SpecInfoBean;
import com.meldedex.dao.SaleDetailBeanDao;
import com.meldedex.dao.SpecInfoBeanDao;
import com.meldedex.util.GreenDaoDbUtils;
import com.meldedex.util.LogUtils;
import com.meldedex.util.SharedPreferencesUtils;
import com.meldedex.util.TimeUtils;

import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;

public class SaleDetailBeanHelper {
    private static final String TAG = SaleDetailBeanHelper.class.getSimpleName();

    public static Long insertOne(SaleDetailBean one) {
        // Returns the row id that greenDAO's insert reports, not a success flag like the other
        // write methods.
        return DbManager.getDaoSession().getSaleDetailBeanDao().insert(one);
    }

    public static List<SaleDetailBean> queryAll() {
        // Builds and runs a query with no conditions, so every sale detail row is returned.
        return DbManager.getDaoSession().getSaleDetailBeanDao().queryBuilder().build().list();
    }

    public static boolean insertMore(List<SaleDetailBean> modelList) {
        return GreenDaoDbUtils.getInstance().insertList(modelList);
    }

    public static boolean deleteOne(SaleDetailBean one) {
        return GreenDaoDbUtils.getInstance().delete(one);
    }

    public static boolean deleteAll() {
        return GreenDaoDbUtils.getInstance().deleteAll(SaleDetailBean.class);
    }

    public static boolean updateMore(List<SaleDetailBean> modelList) {
        return GreenDaoDbUtils.getInstance().updateList(modelList);
    }

    public static boolean updateOne(SaleDetailBean one) {
        return GreenDaoDbUtils.getInstance().update(one);
    }

    public static boolean deleteMore(List<SaleDetailBean> modelList) {
        return GreenDaoDbUtils.getInstance().deleteList(modelList);
    }

    /**
     * 根据masterid获取 删除
     */
    public static void deleteOneMasterId(String masterId) {
        // The Masterid condition is added to the builder from getQuery before it is passed to
        // query. Only that order's rows are fetched and then removed in one deleteMore call;
        // nothing is deleted when none match.
        QueryBuilder qb = GreenDaoDbUtils.getInstance().getQuery(SaleDetailBean.class);
        qb.where(SaleDetailBeanDao.Properties.Masterid.eq(masterId));
        List<SaleDetailBean> list = GreenDaoDbUtils.getInstance().query(SaleDetailBean.class, qb);
        if (list != null && list.size() > 0) {
            SaleDetailBeanHelper.deleteMore(list);
        }
    }

    /**
     * 根据id获取明细
     */
    public static List<SaleDetailBean> getPackageDishId(String id) {
        // Filters on the Id column with the given string and returns a list, which is empty when
        // nothing matches.
        return DbManager.getDaoSession().getSaleDetailBeanDao().queryBuilder().where(SaleDetailBeanDao.Properties.Id.eq(id)).list();
    }

    /**
     * 根据masterid获取明细
     */
    public static List<SaleDetailBean> getDetailByMasterId(String masterid) {
        return DbManager.getDaoSession().getSaleDetailBeanDao().queryBuilder().where(SaleDetailBeanDao.Properties.Masterid.eq(masterid)).list();
    }

    public static SaleDetailBean getPrintDetailList(String detailid) {
        // Both the id and Suitid 0 are required, so a row whose Suitid is nonzero yields null even
        // when its id matches. Otherwise the first match is returned.
        List<SaleDetailBean> mList = DbManager.getDaoSession().getSaleDetailBeanDao().queryBuilder().where(SaleDetailBeanDao.Properties.Id.eq(detailid), SaleDetailBeanDao.Properties.Suitid.eq(0)).list();
        return mList.size() > 0 ? mList.get(0) : null;
    }

    public static List<SaleDetailBean> getSuitDetail(String productid) {
        // Matches rows whose Suitid equals the given product id, with no ordering.
        return DbManager.getDaoSession().getSaleDetailBeanDao().queryBuilder().where(SaleDetailBeanDao.Properties.Suitid.eq(productid)).list();
    }

    /**
     * 根据masterid获取该订单甘于的明细
     */
    public static List<SaleDetailBean> getAllPaymentDetail(String saleid) {
        // Same Masterid filter as getDetailByMasterId: all detail rows of the given sale,
        // unordered.
        return DbManager.getDaoSession().getSaleDetailBeanDao().queryBuilder()
                .where(SaleDetailBeanDao.Properties.Masterid.eq(saleid)).list();
    }

    /**
     * 根据starttime\endtime获取当前操作员的明细数据
     */
    public static List<SaleDetailBean> getOperidData(String starttime, String endtime) {
        // The store, parent store and operator ids are read from the application instance at call
        // time, so the result follows whatever values it holds then.
        String sid = YCYApplication.getInstance().getStoreId();
        String spid = YCYApplication.getInstance().getParentStoreid();
        String operid = YCYApplication.getInstance().getOperid();
        // Every condition must hold, including Flowflag 0 and SaleDetailFalg 0. between is
        // inclusive at both ends and compares Createtime as text, so starttime and endtime must
        // match the stored format. A row created exactly at endtime is included, and results come
        // back oldest first.
        return DbManager.getDaoSession().getSaleDetailBeanDao().queryBuilder().where(
                SaleDetailBeanDao.Properties.Sid.eq(sid),
                SaleDetailBeanDao.Properties.Spid.eq(spid),
                SaleDetailBeanDao.Properties.Operid.eq(operid),
                SaleDetailBeanDao.Properties.Flowflag.eq(0),
                SaleDetailBeanDao.Properties.SaleDetailFalg.eq(0),
                SaleDetailBeanDao.Properties.Createtime.between(starttime, endtime))
                .orderAsc(SaleDetailBeanDao.Properties.Createtime)
                .list();
    }

    /**
     * 添加销售明细method
     */
    public static void modifyProduct(List<SaleDetailBean> bean, boolean deleteByConditions) throws Exception {
        try {
            if (bean != null && bean.size() != 0) {
                LogUtils.d("保存规格资料表之后的时间是onSuccess--->>>" + TimeUtils.getTimeByFormat(System.currentTimeMillis(), TimeUtils.yyyy_MM_dd_HH_mm_ss));
                LogUtils.d("开始保存规格资料表--->>>大小为：-->>>" + bean.size() );
                LogUtils.d("保存的是全部--->>>");
                // The update time is saved only after insertMore succeeds; a failed insert throws.
                boolean saved = SaleDetailBeanHelper.insertMore(bean);
                LogUtils.d("保存全部规格资料表成功?" + saved);
                if (!saved) {
                    throw new Exception();
                }
                SharedPreferencesUtils.put("update_SaleDetailBean_time", TimeUtils.getTimeByFormat(System.currentTimeMillis(), TimeUtils.yyyy_MM_dd_HH_mm_ss));
            } else {
                // Null or empty input only logs; no exception is thrown and no timestamp is
                // written.
                LogUtils.d("需要保存的规格资料是空的--->>>");
            }
        } catch (Exception e) {
            // Failures are logged and rethrown as a bare Exception without the original cause.
            LogUtils.d("保存规格资料表数据出错啦--->>>modifyProduct");
            throw new Exception();
        }

    }

    /**
     * Builds the query from SpecInfoBean's builder with a status 0 condition, runs it through
     * query for SaleDetailBean, and deletes whatever comes back with deleteMore, logging the
     * result.
     */
    private static void deleteByConditions() {
        QueryBuilder qb = GreenDaoDbUtils.getInstance().getQuery(SpecInfoBean.class);
        qb.where(SpecInfoBeanDao.Properties.Status.eq(0));// 默认删除status为0的数据
        List<SaleDetailBean> list = GreenDaoDbUtils.getInstance().query(SaleDetailBean.class, qb);
        if (list != null && list.size() > 0) {
            LogUtils.d("SaleDetailBeanHelper删除已经删除的规格资料表成功?" + SaleDetailBeanHelper.deleteMore(list));
        }
    }
}
