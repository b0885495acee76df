/*
 * Static helpers for the ProductMemoBean table, which links products to memo practices. Wrappers
 * pass to GreenDaoDbUtils, and getAllGoodsMemo reads through the DbManager DaoSession by store and
 * product. Unlike the other save methods, modifyProduct replaces the whole table: it deletes every
 * row, then inserts the new batch and records update_product_memo_time.
 */
package com.meldedex.db;

import com.meldedex.bean.goods.ProductMemoBean;
import com.meldedex.dao.ProductMemoBeanDao;
import com.meldedex.util.GreenDaoDbUtils;
import com.meldedex.util.LogUtils;
import com.meldedex.util.SharedPreferencesUtils;
import com.meldedex.util.TimeUtils;

import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;

/**
 * ProductMemoBean 表格操作类
 */
public class ProductMemoHelper
{
    private static final String TAG = "ProductMemoHelper";
    /**
     * 插入单个
     */
    public static boolean insertOne(ProductMemoBean bean)
    {
        // Each wrapper returns the GreenDaoDbUtils result unchanged.
        return GreenDaoDbUtils.getInstance().insert(bean);
    }

    /**
     * 批量插入
     */
    public static boolean insertMore(List<ProductMemoBean> list)
    {
        return GreenDaoDbUtils.getInstance().insertList(list);
    }

    /**
     * 删除单个
     */
    public static boolean deleteOne(ProductMemoBean bean)
    {
        return GreenDaoDbUtils.getInstance().delete(bean);
    }

    /**
     * 删除所有
     */
    public static boolean deleteAll()
    {
        return GreenDaoDbUtils.getInstance().deleteAll(ProductMemoBean.class);
    }

    /**
     * 更新list
     */
    public static boolean updateMore(List<ProductMemoBean> list)
    {
        return GreenDaoDbUtils.getInstance().updateList(list);
    }

    /**
     * 更新单个
     */
    public static boolean updateOne(ProductMemoBean bean)
    {
        return GreenDaoDbUtils.getInstance().update(bean);
    }
//---------------------------我是分割线---------------------------------

    /**
     * 删除多个
     */
    public static boolean deleteMore(List<ProductMemoBean> list)
    {
        return GreenDaoDbUtils.getInstance().deleteList(list);
    }

    /**
     * 根据条件查找所有的备注做法
     */
    public static List<ProductMemoBean> getAllGoodsMemo(String parentstoreid, String productid)
    {

        // Both Spid and Productid must match, and there is no Status filter, so rows with Status 0
        // are returned too.
        return DbManager.getDaoSession().getProductMemoBeanDao().queryBuilder().where(ProductMemoBeanDao.Properties.Spid.eq(parentstoreid), ProductMemoBeanDao.Properties.Productid.eq(productid)).list();
    }

    /**
     * Any exception, whether from the delete or the insert, is logged and replaced by a new
     * Exception. By then the table may already have been emptied.
     */
    public static void modifyProduct(List<ProductMemoBean> dataList, boolean
            iscompareNumber) throws Exception {
        try {
            // deleteAll runs before the empty check, so a null or empty list leaves the table
            // empty rather than unchanged. The insert goes ahead whatever deleteAll returns.
            deleteAll();

            if (dataList == null || dataList.size()<= 0){
                LogUtils.d("需要保存的菜品做法关联是空的--->>>");
                return;
            }
            LogUtils.d("保存菜品做法关联表之后的时间是onSuccess--->>>"+
                            TimeUtils.getTimeByFormat(System.currentTimeMillis(), TimeUtils
                                    .yyyy_MM_dd_HH_mm_ss));
            // The time is stored before the insert, so it advances even when insertMore returns
            // false or throws.
            SharedPreferencesUtils.put("update_product_memo_time",TimeUtils.getTimeByFormat(System
                    .currentTimeMillis(), TimeUtils.yyyy_MM_dd_HH_mm_ss));
            LogUtils.d("开始保存菜品做法关联表--->>>大小为："+ "-->>>" + dataList.size());

                    LogUtils.d("保存的是全部--->>>");
                    // The insert runs inside the log call, and its result is only logged. A failed
                    // insert after deleteAll leaves the table empty.
                    LogUtils.d("保存全部菜品做法关联表成功?" + insertMore(dataList));
        }catch (Exception e){
            LogUtils.d("保存菜品做法关联表数据出错啦--->>>modifyProduct");
            throw new Exception();
        }
    }


    /**
     * 根据条件删
     */
    private static void deleteByConditions()
    {
        // Finds rows whose Status is 0 and deletes them only when the list is non-empty. The
        // result of deleteMore is only logged.
        QueryBuilder<ProductMemoBean> queryBuilder = GreenDaoDbUtils.getInstance().getQuery(ProductMemoBean.class);
        queryBuilder.where(ProductMemoBeanDao.Properties.Status.eq(0));
        List<ProductMemoBean> list = GreenDaoDbUtils.getInstance().query(ProductMemoBean.class, queryBuilder);
        if (list != null && list.size() > 0){

            LogUtils.d("ProductMemoHelper删除已经删除的系统用户表成功?" + deleteMore(list));
        }
    }
}
