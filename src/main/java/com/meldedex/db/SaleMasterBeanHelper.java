/*
 * Reads and writes sale master rows (SaleMasterBean), the header record of an order bill, through
 * greenDAO. Plain inserts, updates and deletes go through the GreenDaoDbUtils singleton. Lookups
 * build a query either on the SaleMasterBeanDao from DbManager's session or through
 * GreenDaoDbUtils.getQuery, and greenDAO joins all of a query's where conditions with AND. Some
 * lookups take the store id as an argument, while getAddPayment, getTimeOrder and getMasterInfo
 * read the store id (Sid) or parent store id (Spid) from the YCYApplication instance at call time.
 * getAddPayment and updatePaymentState share the Upflag column as an upload marker.
 */
package com.meldedex.db;

import com.meldedex.YCYApplication;
import com.meldedex.bean.flow.SaleMasterBean;
import com.meldedex.dao.SaleMasterBeanDao;
import com.meldedex.util.GreenDaoDbUtils;
import com.meldedex.util.LogUtils;
import com.meldedex.util.SharedPreferencesUtils;
import com.meldedex.util.TimeUtils;

import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;

/**
 * SaleMasterBeanHelper
 * 订单账单主表数据表
 */
public class SaleMasterBeanHelper {
    private final static String TAG = "SaleMasterBeanHelper";

    /**
     * Each single-row and list insert, update and delete here hands the bean or list straight to
     * the GreenDaoDbUtils singleton and returns its boolean unchanged.
     */
    public static boolean insertOne(SaleMasterBean model) {
        return GreenDaoDbUtils.getInstance().insert(model);
    }

    public static List<SaleMasterBean> queryAll() {
        // Returns every stored master row, with no store filter and no ordering.
        return DbManager.getDaoSession().getSaleMasterBeanDao().queryBuilder().build().list();
    }

    public static boolean insertMore(List<SaleMasterBean> model) {
        return GreenDaoDbUtils.getInstance().insertList(model);
    }

    public static boolean deleteOne(SaleMasterBean model) {
        return GreenDaoDbUtils.getInstance().delete(model);
    }

    public static boolean deleteAll() {
        return GreenDaoDbUtils.getInstance().deleteAll(SaleMasterBean.class);
    }

    ;

    public static boolean updateMore(List<SaleMasterBean> model) {
        return GreenDaoDbUtils.getInstance().updateList(model);
    }

    public static boolean updateOne(SaleMasterBean model) {
        return GreenDaoDbUtils.getInstance().update(model);
    }

    public static boolean deleteMore(List<SaleMasterBean> saleMasterBeans) {
        return GreenDaoDbUtils.getInstance().deleteList(saleMasterBeans);
    }

    /*
    删除一条主单数据
    * */
    public static void deleteOneId(String id) {
        // Collects every row whose Id equals id and deletes them in one deleteMore call. The null
        // and size checks skip the delete when nothing matches, so an unknown id changes nothing.
        QueryBuilder queryBuilder = GreenDaoDbUtils.getInstance().getQuery(SaleMasterBean.class);
        queryBuilder.where(SaleMasterBeanDao.Properties.Id.eq(id));
        List<SaleMasterBean> queryall = GreenDaoDbUtils.getInstance().query(SaleMasterBean.class, queryBuilder);
        if (queryall != null && queryall.size() > 0) {
            deleteMore(queryall);
        }
    }

    /**
     * 查询出所有桌台订单
     */
    public static List<SaleMasterBean> getPackageDishId(String tableid, String storeid) {
        // Returns all orders of one table in one store, unordered, or an empty list when the table
        // has none.
        return DbManager.getDaoSession().getSaleMasterBeanDao().queryBuilder().where(SaleMasterBeanDao.Properties.Tableid.eq(tableid), SaleMasterBeanDao.Properties.Sid.eq(storeid)).list();
    }

    public static SaleMasterBean getBillno(int id) {
        // Only the first match is returned, and null when no row has this Id, so callers must
        // handle null.
        List<SaleMasterBean> saleMasterBeans = DbManager.getDaoSession().getSaleMasterBeanDao().queryBuilder().where(SaleMasterBeanDao.Properties.Id.eq(id)).list();
        if (saleMasterBeans.size() > 0) {
            return saleMasterBeans.get(0);
        } else {
            return null;
        }
    }

    /*
       根据单号billno查询masterid
    */
    public static String getMasterID(String bllno) {
        List<SaleMasterBean> saleMasterBeans = DbManager.getDaoSession().getSaleMasterBeanDao().queryBuilder().where(SaleMasterBeanDao.Properties.Billno.eq(bllno)).list();
        if (saleMasterBeans.size() > 0) {
            // The Id becomes a String by appending "", so an Id of 42 gives "42". When no row has
            // this bill number the result is the empty string rather than null.
            return saleMasterBeans.get(0).getId() + "";
        } else {
            return "";
        }
    }

    /*
    * 查询暂未结账的桌台且最接近当前时间的订单
    * */
    public static SaleMasterBean getTableBillOrder(String storeId, String tableid, String tableno, String suspendflag) {
        // All four fields must match, and the newest Createtime comes first, so index 0 is the
        // latest matching order of that table. The method returns null when none match.
        List<SaleMasterBean> saleMasterBeans = DbManager.getDaoSession().getSaleMasterBeanDao().queryBuilder().
                where(SaleMasterBeanDao.Properties.Sid.eq(storeId),
                        SaleMasterBeanDao.Properties.Tableid.eq(tableid),
                        SaleMasterBeanDao.Properties.Tableno.eq(tableno),
                        SaleMasterBeanDao.Properties.Suspendflag.eq(suspendflag)
                ).orderDesc(SaleMasterBeanDao.Properties.Createtime).build().list();
        if (saleMasterBeans.size() > 0) {
            return saleMasterBeans.get(0);
        } else {
            return null;
        }
    }

    /*
    * 刷新更改支付状态
    * */
    public static void updatePaymentState(String id) {
        // Looked up by id alone, as getAddPayment selects rows of every store under the parent
        // store. Setting Upflag to 1 drops the row from getAddPayment, which selects only Upflag 0.
        SaleMasterBean masterBean = getBillno(Integer.parseInt(id));
        // Integer.parseInt runs before any query, so a non-numeric id throws NumberFormatException
        // and nothing is read or written. The changed flag is saved through updateOne.
        masterBean.setUpflag(1);
        updateOne(masterBean);
    }

    /**
     * 记录保存主单数据的时间
     *
     * @param data
     * @throws Exception
     */
    public static void modifyProduct(List<SaleMasterBean> data, final boolean success) throws Exception {
        // For non-empty data, stores the current time, formatted with
        // TimeUtils.yyyy_MM_dd_HH_mm_ss, under the update_SaleMasterBean_time preference and logs
        // the list size. No rows are written here, and null or empty data only logs.
        try {
            if (data != null && data.size() != 0) {
                long timeMillis = System.currentTimeMillis();
                LogUtils.d("保存规格资料表之后的时间是onSuccess--->>>" + TimeUtils.getTimeByFormat(timeMillis, TimeUtils.yyyy_MM_dd_HH_mm_ss));
                SharedPreferencesUtils.put("update_SaleMasterBean_time", TimeUtils.getTimeByFormat(timeMillis, TimeUtils.yyyy_MM_dd_HH_mm_ss));
                LogUtils.d("开始保存规格资料表--->>>" + "大小为：-->>>" + data.size());
                LogUtils.d("保存的是全部--->>>");
            } else {
                LogUtils.d("需要保存的规格资料是空的--->>>");
            }
        } catch (Exception e) {
            LogUtils.d("保存规格资料表数据出错啦--->>>modifyProduct");
            // Any exception raised in the block is replaced by a new Exception with no message or
            // cause, so callers learn only that the call failed.
            throw new Exception();
        }
    }

    /*
     * 通过条件过滤
     * */
    private static void deleteByConditions() {
        QueryBuilder queryBuilder = GreenDaoDbUtils.getInstance().getQuery(SaleMasterBean.class);
        queryBuilder.where(SaleMasterBeanDao.Properties.Status.eq(0));
        List<SaleMasterBean> queryall = GreenDaoDbUtils.getInstance().query(SaleMasterBean.class, queryBuilder);
        if (queryall != null && queryall.size() > 0) {
            //删除
            boolean deleteMore = deleteMore(queryall);
            LogUtils.d(TAG + "删除已经删除的规格资料表成功?" + deleteMore);
        }
    }

    /*
    * 周期数据
    * 查询订单未上传的数据
        */
    public static List<SaleMasterBean> getAddPayment(String suspendflag) {
        String storeId = YCYApplication.getInstance().getStoreId();
        String spid = YCYApplication.getInstance().getParentStoreid();
        // Selects rows of the given suspend flag whose Upflag is still 0, newest Createtime first.
        return GreenDaoDbUtils.getInstance().getQuery(SaleMasterBean.class)
                .where(SaleMasterBeanDao.Properties.Spid.eq(spid),
                        SaleMasterBeanDao.Properties.Suspendflag.eq(suspendflag),
                        SaleMasterBeanDao.Properties.Upflag.eq(0)
                ).orderDesc(SaleMasterBeanDao.Properties.Createtime).list();
    }

    /**
     * 根据营业时间来查询数据
     *
     * @param starttime 开始时间
     * @param endtime   结束时间
     */
    public static List<SaleMasterBean> getTimeOrder(String starttime, String endtime, String suspendflag, String cashier) {
        String storeId = YCYApplication.getInstance().getStoreId();
        String spid = YCYApplication.getInstance().getParentStoreid();
        // One cashier's rows in the current store and parent store, with the given suspend flag
        // and a Createtime between starttime and endtime. Both ends are included, as with SQL
        // BETWEEN, and the oldest row comes first.
        return GreenDaoDbUtils.getInstance().getQuery(SaleMasterBean.class)
                .where(SaleMasterBeanDao.Properties.Sid.eq(storeId),
                        SaleMasterBeanDao.Properties.Spid.eq(spid),
                        SaleMasterBeanDao.Properties.Suspendflag.eq(suspendflag),
                        SaleMasterBeanDao.Properties.Cashier.eq(cashier),
                        SaleMasterBeanDao.Properties.Createtime.between(starttime, endtime))
                .orderAsc(SaleMasterBeanDao.Properties.Createtime).list();
    }

    /**
     * 查询单个主单信息
     *
     * @param id
     */
    public static SaleMasterBean getMasterInfo(String id) {
        String storeId = YCYApplication.getInstance().getStoreId();
        String spid = YCYApplication.getInstance().getParentStoreid();
        // Id is matched only within the current store's Sid, so an id that belongs to another
        // store yields null even though the row exists.
        List<SaleMasterBean> masterBeen = GreenDaoDbUtils.getInstance().getQuery(SaleMasterBean.class)
                .where(SaleMasterBeanDao.Properties.Sid.eq(storeId), SaleMasterBeanDao.Properties.Id.eq(id)).list();
        if (masterBeen.size() > 0) {
            return masterBeen.get(0);
        } else {
            return null;
        }
    }
}
