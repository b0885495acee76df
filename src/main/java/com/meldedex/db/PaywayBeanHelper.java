/*
 * Keeps the local table of payment methods (PayWayBean): the write wrappers go through
 * GreenDaoDbUtils, while every query goes through DbManager's DAO session. modifyProduct
 * bulk-inserts a downloaded batch and stamps "update_PayWayBean_time" when the insert reports
 * success. The lookups by code, id and name, along with getPayWay, share one filter: the parent
 * store id from the application object, Stopflag 0 (not stopped) and Status 1. getAllList alone
 * applies no filter and returns the whole table.
 */
package com.meldedex.db;

import com.meldedex.YCYApplication;
import com.meldedex.bean.other.PayWayBean;
import com.meldedex.dao.PayWayBeanDao;
import com.meldedex.util.GreenDaoDbUtils;
import com.meldedex.util.LogUtils;
import com.meldedex.util.SharedPreferencesUtils;
import com.meldedex.util.TimeUtils;

import java.util.List;

/**
 * 支付方式
 */
public class PaywayBeanHelper {

    private static final String TAG = "PaywayHelper";

    /**
     * 插入一条记录
     *
     * @param bean
     */
    public static boolean insertOne(PayWayBean bean) {

        return GreenDaoDbUtils.getInstance().insert(bean);
    }

    /**
     * 插入多条数据
     *
     * @param lists
     */
    public static boolean insertMore(List<PayWayBean> lists) {

        return GreenDaoDbUtils.getInstance().insertList(lists);
    }


    /**
     * 删除一条数据
     *
     * @param bean
     */
    public static boolean deleteOne(PayWayBean bean) {

        return GreenDaoDbUtils.getInstance().delete(bean);
    }

    /**
     * 删除所有数据,清空数据库
     */
    public static boolean deleteAll() {

        return GreenDaoDbUtils.getInstance().deleteAll(PayWayBean.class);
    }

    /**
     * 修改多项数据
     *
     * @param lists
     */
    public static boolean updateMore(List<PayWayBean> lists) {

        return GreenDaoDbUtils.getInstance().updateList(lists);
    }

    /**
     * 修改一项数据
     */
    public static boolean updateOne(PayWayBean bean) {

        return GreenDaoDbUtils.getInstance().update(bean);
    }


    /**
     * 删除选中的---多条
     *
     * @param lists
     */
    public static boolean deleteMore(List<PayWayBean> lists) {

        return GreenDaoDbUtils.getInstance().deleteList(lists);
    }


    /**
     * 查询全部支付方式
     *
     * @return
     */
    public static List<PayWayBean> getAllList() {
        // Has no store, stop flag or status condition, so stopped and inactive methods and those
        // of other stores are included.
        return DbManager.getDaoSession()
                        .getPayWayBeanDao()
                        .queryBuilder()
                        .list();
    }

    /**
     * 支付方式表
     *
     * @param data
     */
    public static void modifyProduct(List<PayWayBean> data, boolean first) throws Exception {
        try {
            // A null or empty batch only logs, leaving the stored sync time unchanged.
            if (data != null && data.size() != 0) {
                LogUtils.d("保存商品表之后的时间是onSuccess--->>>" + TimeUtils.getTimeByFormat(System.currentTimeMillis(), TimeUtils.yyyy_MM_dd_HH_mm_ss));
                LogUtils.d("开始保存商品表--->>>大小为：-->>>" + data.size());
                LogUtils.d("保存的是全部--->>>");
                // The sync time is stored only after the insert succeeds. A false return does not
                // raise an exception.
                boolean saved = insertMore(data);
                LogUtils.d("保存全部商品表成功?" + saved);
                if (saved) {
                    // The time is read after the insert finishes, unlike PackageDishDetailHelper,
                    // which captures it before the insert.
                    SharedPreferencesUtils.put("update_PayWayBean_time", TimeUtils.getTimeByFormat(System.currentTimeMillis(), TimeUtils.yyyy_MM_dd_HH_mm_ss));
                }
            } else {
                LogUtils.d("需要保存的商品是空的--->>>");
            }
        } catch (Exception e) {
            LogUtils.d("保存商品表数据出错啦--->>>modifyProduct");
            // Any failure reaches the caller as an Exception with the original cause attached.
            throw new Exception(e);
        }
    }

    /**
     * 通过code查询支付方式
     *
     * @param code
     * @return
     */
    public static PayWayBean getPayWayBean(String code) {
        // Payment methods are scoped by the parent store id, not by the store's own id.
        String spid = YCYApplication.getInstance().getParentStoreid();
        List<PayWayBean> list = DbManager.getDaoSession()
                .getPayWayBeanDao()
                .queryBuilder()
                .where(
                        PayWayBeanDao.Properties.Spid.eq(spid),
                        PayWayBeanDao.Properties.Code.eq(code),
                        PayWayBeanDao.Properties.Stopflag.eq(0),//停用标记 0：未停用；1：已停用
                        PayWayBeanDao.Properties.Status.eq(1)
                ).list();

        // Takes the first match with no ordering, so if several active rows share a code the one
        // returned is whichever the database yields first; no match gives null, which callers must
        // handle.
        return list.size() > 0 ? list.get(0) : null;

    }

    /**
     * 通过code查询支付方式id
     *
     * @param code
     * @return
     */
    public static int getPayWayID(String code) {
        String spid = YCYApplication.getInstance().getParentStoreid();
        // Runs the same query as getPayWayBean; only the shape of the result differs.
        List<PayWayBean> list = DbManager.getDaoSession()
                .getPayWayBeanDao()
                .queryBuilder()
                .where(
                        PayWayBeanDao.Properties.Spid.eq(spid),
                        PayWayBeanDao.Properties.Code.eq(code),
                        PayWayBeanDao.Properties.Stopflag.eq(0),//停用标记 0：未停用；1：已停用
                        PayWayBeanDao.Properties.Status.eq(1)
                ).list();

        // The id is turned into text and parsed back, e.g. an id of 12 becomes "12" and then 12;
        // with no match the result is 0, so 0 also means not found.
        return list.size() > 0 ? Integer.parseInt(list.get(0).getId() + "") : 0;

    }

    /**
     * 通过id查询支付方式
     *
     * @param payid
     * @return
     */
    public static PayWayBean getPayWayBeanById(String payid) {
        String spid = YCYApplication.getInstance().getParentStoreid();
        // Uses the same filters as getPayWayBean, but is keyed on Id, with the id supplied as a
        // string.
        List<PayWayBean> list = DbManager.getDaoSession()
                .getPayWayBeanDao()
                .queryBuilder()
                .where(
                        PayWayBeanDao.Properties.Spid.eq(spid),
                        PayWayBeanDao.Properties.Id.eq(payid),
                        PayWayBeanDao.Properties.Stopflag.eq(0),//停用标记 0：未停用；1：已停用
                        PayWayBeanDao.Properties.Status.eq(1)
                ).list();

        // Returns null when the id has no active row for the parent store.
        return list.size() > 0 ? list.get(0) : null;

    }

    /**
     * 通过名称查询支付方式
     *
     * @param payname
     * @return
     */
    public static List<PayWayBean> getPayWayByName(String payname) {
        String spid = YCYApplication.getInstance().getParentStoreid();
        // Nothing here enforces unique names, so several active methods can come back; an
        // unmatched name gives an empty list.
        return DbManager.getDaoSession()
                .getPayWayBeanDao()
                .queryBuilder()
                .where(
                        PayWayBeanDao.Properties.Spid.eq(spid),
                        PayWayBeanDao.Properties.Name.eq(payname),
                        PayWayBeanDao.Properties.Stopflag.eq(0),//停用标记 0：未停用；1：已停用
                        PayWayBeanDao.Properties.Status.eq(1)
                ).list();

    }


    /**
     * 获取支付方式
     *
     */
    public static  List<PayWayBean> getPayWay() {
        String spid = YCYApplication.getInstance().getParentStoreid();
        // Lists every active, not-stopped payment method of the parent store, in no stated order.
        return DbManager.getDaoSession()
                .getPayWayBeanDao()
                .queryBuilder()
                .where(
                        PayWayBeanDao.Properties.Spid.eq(spid),
                        PayWayBeanDao.Properties.Stopflag.eq(0),//停用标记 0：未停用；1：已停用
                        PayWayBeanDao.Properties.Status.eq(1)
                ).list();
    }
}
