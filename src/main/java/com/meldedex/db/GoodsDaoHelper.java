/*
 * Static helpers for the goods table that run inserts, updates, deletes and queries through the
 * GreenDaoDbUtils singleton or through greenDAO query builders on the DbManager session. Almost
 * every query is scoped to a parent store id through Spid, and the goods lists also keep only rows
 * with Stopflag 0. modifyProduct is the sync path: it bulk-inserts a downloaded batch, stamps the
 * save time in SharedPreferences when the insert reports success, and then purges rows whose
 * Status is 0 or whose Stopflag is 1.
 */
package com.meldedex.db;

import com.meldedex.YCYApplication;
import com.meldedex.bean.goods.CategoryBean;
import com.meldedex.bean.goods.GoodsBean;
import com.meldedex.dao.GoodsBeanDao;
import com.meldedex.util.GreenDaoDbUtils;
import com.meldedex.util.LogUtils;
import com.meldedex.util.SharedPreferencesUtils;
import com.meldedex.util.StringUtils;
import com.meldedex.util.TimeUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;

public class GoodsDaoHelper {
    private static final String TAG = "GoodsDaoHelper";

    // one
    public static boolean insertOne(GoodsBean bean) {
        return GreenDaoDbUtils.getInstance().insert(bean);
    }

    // more

    public static boolean insertMore(List<GoodsBean> list) {
        return GreenDaoDbUtils.getInstance().insertList(list);
    }

    public static boolean deleteOne(GoodsBean bean) {
        return GreenDaoDbUtils.getInstance().delete(bean);
    }

    public static boolean deleteAll() {
        return GreenDaoDbUtils.getInstance().deleteAll(GoodsBean.class);
    }

    public static boolean updateMore(List<GoodsBean> list) {
        return GreenDaoDbUtils.getInstance().updateList(list);
    }

    // one

    public static boolean updateOne(GoodsBean bean) {
        return GreenDaoDbUtils.getInstance().update(bean);
    }

    public static boolean deleteMore(List<GoodsBean> list) {
        return GreenDaoDbUtils.getInstance().deleteList(list);
    }

    public static List<GoodsBean> queryAll() {
        return DbManager.getDaoSession().getGoodsBeanDao().queryBuilder().build().list();
    }

    /**
     * Returns active goods (Stopflag 0) of one parent store. A typeid of "0" means every category
     * and allows a text search; any other typeid matches that category exactly, and serch is
     * ignored.
     */
    public static List<GoodsBean> getAllGoods(String parentstoreid, String typeid, String serch) {
        List<GoodsBean> list = null;
        GoodsBeanDao goodsBeanDao = DbManager.getDaoSession().getGoodsBeanDao();
        // 当typeid 为0的时候就是查询全部商品
        if (StringUtils.isEquals(typeid, "0")) {
            // Limits the "all" case to goods whose Typeid belongs to a category stored locally, so
            // goods from categories that are not stored are left out.
            List<CategoryBean> categoryBeans = CategoryBeanHelper.queryAll();
            List<String> categoryBeanIds = new ArrayList<>();
            for (int i = 0; i < categoryBeans.size(); i++) {
                // Inserting at index i is the same as appending, because the list grows by one on
                // each pass; ids are turned into strings to match the string Typeid filter.
                categoryBeanIds.add(i, categoryBeans.get(i).getId() + "");
            }
            if (StringUtils.isNotEmpty(serch)) {
                // 代表我们这边已经输入了需要查询的物品
                list = goodsBeanDao.queryBuilder().where(GoodsBeanDao.Properties.Spid.eq(parentstoreid),
                        GoodsBeanDao.Properties.Stopflag.eq(0), GoodsBeanDao.Properties.Typeid.in(categoryBeanIds),
                        goodsBeanDao.queryBuilder().or(GoodsBeanDao.Properties.Code.like("%" + serch + "%"),
                                GoodsBeanDao.Properties.Spell.like("%" + serch + "%"),
                                GoodsBeanDao.Properties.Tm.like("%" + serch + "%"),
                                GoodsBeanDao.Properties.Name.like("%" + serch + "%"))).list();
            } else {
                list = goodsBeanDao.queryBuilder().where(GoodsBeanDao.Properties.Spid.eq(parentstoreid),
                        GoodsBeanDao.Properties.Stopflag.eq(0), GoodsBeanDao.Properties.Typeid.in(categoryBeanIds)).list();
            }
        } else {
            // 直接获取typeid对应的list
            list = goodsBeanDao.queryBuilder().where(GoodsBeanDao.Properties.Spid.eq(parentstoreid), GoodsBeanDao.Properties.Typeid.eq(typeid),
                    GoodsBeanDao.Properties.Stopflag.eq(0)).list();
        }
        return list;
    }


    //////////////////////////客户端主要方法////////////////////

    public static void modifyProduct(List<GoodsBean> data, boolean isUpdate) throws Exception {
        try {
            if (data != null && data.size() != 0) {
                LogUtils.d("保存商品表之后的时间是onSuccess--->>>" + TimeUtils.getTimeByFormat(System.currentTimeMillis(), TimeUtils.yyyy_MM_dd_HH_mm_ss));
                LogUtils.d("开始保存商品表--->>>大小为：-->>>" + data.size());

                LogUtils.d("保存的是全部--->>>");
                boolean insertMoreSuccess = GoodsDaoHelper.insertMore(data);
                LogUtils.d("保存全部商品表成功?" + insertMoreSuccess);
                if (insertMoreSuccess) {
                    // The time is stored only when insertMore returns true, so this key holds the
                    // last successful goods save.
                    SharedPreferencesUtils.put("update_product_info_time", TimeUtils.getTimeByFormat(System.currentTimeMillis(), TimeUtils.yyyy_MM_dd_HH_mm_ss));
                }
                // Runs after the insert whether or not it succeeded. Incoming rows that already
                // carry Status 0 or Stopflag 1 are therefore stored and then removed again in the
                // same call.
                deleteByConditions();
            } else {
                LogUtils.d("需要保存的商品是空的--->>>");
            }
        } catch (Exception e) {
            LogUtils.d("保存商品表数据出错啦--->>>modifyProduct");
            throw new Exception();
        }
    }

    private static void deleteByConditions() {
        //删除已经删除的
        QueryBuilder<GoodsBean> goodsDao = DbManager.getDaoSession().getGoodsBeanDao().queryBuilder();
        // whereOr matches a row when either condition holds. A row with Status 1 and Stopflag 1 is
        // still deleted.
        goodsDao.whereOr(GoodsBeanDao.Properties.Status.eq(0), GoodsBeanDao.Properties.Stopflag.eq(1));
        List<GoodsBean> entryList = GreenDaoDbUtils.getInstance().query(GoodsBean.class, goodsDao);


        if (entryList != null && entryList.size() > 0) {
            boolean deleteMoreSuccess = GoodsDaoHelper.deleteMore(entryList);
            LogUtils.d("GoodsDaoHelper删除已经删除的系统用户表成功?" + deleteMoreSuccess);
        }
    }

    /**
     * Looks up the goods row by Id. On the first match it sets Appupdateflag to 0 and writes the
     * string argument into the Code field, then saves it. If nothing matches, nothing is written.
     */
    public static void UpdateAppFlag(int goodid, String appupdateflag) {
        QueryBuilder<GoodsBean> goodsDao = DbManager.getDaoSession().getGoodsBeanDao().queryBuilder();
        goodsDao.where(GoodsBeanDao.Properties.Id.eq(goodid));
        List<GoodsBean> entryList = GreenDaoDbUtils.getInstance().query(GoodsBean.class, goodsDao);
        if (entryList != null && entryList.size() > 0) {
            GoodsBean bean = entryList.get(0);
            bean.setAppupdateflag(0);
            bean.setCode(appupdateflag);
            GreenDaoDbUtils.getInstance().update(bean);
        }
    }

    /**
     * goodsId is compared with Id. The first match gets Appupdateflag 2, and no match changes
     * nothing.
     */
    public static void updateflag(String goodsId) {
        QueryBuilder<GoodsBean> goodsDao = DbManager.getDaoSession().getGoodsBeanDao().queryBuilder();
        goodsDao.where(GoodsBeanDao.Properties.Id.eq(goodsId));
        List<GoodsBean> entryList = GreenDaoDbUtils.getInstance().query(GoodsBean.class, goodsDao);
        if (entryList != null && entryList.size() > 0) {
            GoodsBean bean = entryList.get(0);
            bean.setAppupdateflag(2);
            GreenDaoDbUtils.getInstance().update(bean);
        }

    }

    /**
     * Reads the parent store id from the application singleton and returns the first goods row
     * with that Id in that store, or null. Stopflag and Status are not checked.
     */
    public static GoodsBean getDishInfo(String goodsid) {
        String parentStoreid = YCYApplication.getInstance().getParentStoreid();
        GoodsBeanDao goodsBeanDao = DbManager.getDaoSession().getGoodsBeanDao();
        List<GoodsBean> list = goodsBeanDao.queryBuilder().where(GoodsBeanDao.Properties.Id.eq(goodsid), GoodsBeanDao.Properties.Spid.eq(parentStoreid)).list();
        if (list.size() > 0)
            return list.get(0);
        return null;
    }

    /**
     * Same lookup as getDishInfo, but the caller passes the store id; the whole bean is returned,
     * not just its name.
     */
    public static GoodsBean getSuitGoodsName(String parentstoreid, String productid) {
        GoodsBeanDao goodsBeanDao = DbManager.getDaoSession().getGoodsBeanDao();
        List<GoodsBean> list = goodsBeanDao.queryBuilder().where(GoodsBeanDao.Properties.Id.eq(productid),
                GoodsBeanDao.Properties.Spid.eq(parentstoreid)).list();
        if (list.size() > 0)
            return list.get(0);
        return null;
    }

    /**
     * Lists active goods of the current parent store whose Appupdateflag equals the given string,
     * sorted by Code in ascending order.
     */
    public static List<GoodsBean> getAddGoods(String addgoods) {
        String parentStoreid = YCYApplication.getInstance().getParentStoreid();
        GoodsBeanDao goodsBeanDao = DbManager.getDaoSession().getGoodsBeanDao();
        return goodsBeanDao.queryBuilder().where(GoodsBeanDao.Properties.Spid.eq(parentStoreid),
                GoodsBeanDao.Properties.Appupdateflag.eq(addgoods), GoodsBeanDao.Properties.Stopflag.eq(0))
                .orderAsc(GoodsBeanDao.Properties.Code).list();
    }

    public static List<GoodsBean> getSuitGoodsByProductId(String productid) {
        String parentStoreid = YCYApplication.getInstance().getParentStoreid();
        GoodsBeanDao goodsBeanDao = DbManager.getDaoSession().getGoodsBeanDao();
        // Adds Status 1 to the active-goods filter. A single Id is expected to give at most one
        // row, but the result is still returned as a sorted list.
        return goodsBeanDao.queryBuilder().where(GoodsBeanDao.Properties.Spid.eq(parentStoreid),
                GoodsBeanDao.Properties.Id.eq(productid), GoodsBeanDao.Properties.Status.eq(1), GoodsBeanDao.Properties.Stopflag.eq(0))
                .orderAsc(GoodsBeanDao.Properties.Code).list();
    }
}
