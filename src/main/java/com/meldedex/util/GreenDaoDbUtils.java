/*
 * Wraps greenDAO access through DbManager in a lazily created singleton offering insert, replace,
 * delete, update and query. Each session method catches any exception, prints it and reports
 * failure as false or null instead of throwing. Each one calls DbManager.closeConnection in
 * finally, so the session is fetched afresh through DbManager.getDaoSession on every call. The
 * list variants run the whole batch inside one runInTx transaction. getQuery hands out a builder
 * without closing anything, and query(Class, QueryBuilder) later runs it and closes. execSql
 * bypasses the session and uses the DaoMaster database in its own transaction.
 */
package com.meldedex.util;

import com.meldedex.db.DbManager;

import java.util.List;

import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;

/**
 * <pre>
 *     desc   : 简化Greendao的crud，单例模式
 * </pre>
 */
public class GreenDaoDbUtils {
    private static final String TAG = "GreenDaoDbUtils";

    private GreenDaoDbUtils(){
    }

    private static GreenDaoDbUtils instance;

    public static GreenDaoDbUtils getInstance(){
        // The outer check skips the lock once the instance exists. The inner check stops a second
        // instance when two threads pass the outer check together.
        if(instance == null){
            synchronized (GreenDaoDbUtils.class){
                if(instance == null){
                    instance = new GreenDaoDbUtils();
                }
            }
        }
        return instance;
    }

    /**
     * 添加缓存数据到缓存表中
     *
     * @param entity 实体bean
     * @return
     */
    public boolean insert(Object entity){
        boolean result = false;
        try{
            // This uses insertOrReplace, so a row with the same key is overwritten instead of
            // failing; it behaves the same as the insertOrReplace method.
            DbManager.getDaoSession().insertOrReplace(entity);
            result = true;
        }catch(Exception e){
            e.printStackTrace();
        }finally{
            // Runs on both success and failure, after the result has been set.
            DbManager.closeConnection();
        }
        return result;
    }

    /**
     * 添加并替换缓存数据到缓存表中
     *
     * @param entity 实体bean
     * @return
     */
    public boolean insertOrReplace(Object entity){
        boolean result = false;
        try{
            DbManager.getDaoSession().insertOrReplace(entity);
            result = true;
        }catch(Exception e){
            e.printStackTrace();
        }finally{
            DbManager.closeConnection();
        }
        return result;
    }

    /**
     * 批量添加缓存数据到缓存表中
     *
     * @param entitys 实体bean列表
     * @return
     */
    public boolean insertList(final List entitys){
        boolean result = false;
        try{
            // greenDAO's runInTx commits only if the runnable finishes. An exception from any
            // entity rolls back the whole batch, is caught below and yields false. An empty list
            // commits nothing and returns true.
            DbManager.getDaoSession().runInTx(new Runnable() {
                @Override
                public void run() {
                    for (Object entity : entitys) {
                        // Like insertList, each entity is written with insertOrReplace.
                        DbManager.getDaoSession().insertOrReplace(entity);
                    }
                }
            });
            result = true;
        }catch(Exception e){
            e.printStackTrace();
        }finally{
            DbManager.closeConnection();
        }
        return result;
    }

    /**
     * 批量添加并替换缓存数据到缓存表中
     *
     * @param entitys 实体bean列表
     * @return
     */
    public boolean insertOrReplaceList(final List entitys){
        boolean result = false;
        try{
            DbManager.getDaoSession().runInTx(new Runnable() {
                @Override
                public void run() {
                    for (Object entity : entitys) {
                        DbManager.getDaoSession().insertOrReplace(entity);
                    }
                }
            });
            result = true;
        }catch(Exception e){
            e.printStackTrace();
        }finally{
            DbManager.closeConnection();
        }
        return result;
    }

    /**
     * 删除缓存数据
     *
     * @param entity
     * @return
     */
    public boolean delete(Object entity){
        boolean result = false;
        try{
            // Removes the row matching the entity's key; any failure is reported only through the
            // false result and the log line below.
            DbManager.getDaoSession().delete(entity);
            result = true;
        }catch(Exception e){
            e.printStackTrace();
        }finally{
            DbManager.closeConnection();
        }
        LogUtils.d(TAG + "---delete" + result);
        return result;
    }

    /**
     * 删除缓存所有数据
     *
     * @param clazz
     * @return
     */
    public boolean deleteAll(Class clazz){
        boolean result = false;
        try{
            // Clears every row of the table mapped to clazz.
            DbManager.getDaoSession().deleteAll(clazz);
            result = true;
        }catch(Exception e){
            e.printStackTrace();
        }finally{
            DbManager.closeConnection();
        }
        LogUtils.d(TAG + "---deleteAll" + result);
        return result;
    }

    /**
     * 批量删除缓存数据
     *
     * @param entitys
     * @return
     */
    public boolean deleteList(final List entitys){
        boolean result = false;
        try{
            DbManager.getDaoSession().runInTx(new Runnable() {
                @Override
                public void run() {
                    for (Object entity : entitys) {
                        // Deletes share one transaction, so either every entity in the list is
                        // removed or none is.
                        DbManager.getDaoSession().delete(entity);
                    }
                }
            });
            result = true;
        }catch(Exception e){
            e.printStackTrace();
        }finally{
            DbManager.closeConnection();
        }
        LogUtils.d(TAG + "---deleteList" + result);
        return result;
    }

    /**
     * 更新数据
     *
     * @param entity
     * @return
     */
    public boolean update(Object entity){
        boolean result = false;
        try{
            // Writes the entity's fields over the row that has its key.
            DbManager.getDaoSession().update(entity);
            result = true;
        }catch(Exception e){
            e.printStackTrace();
        }finally{
            DbManager.closeConnection();
        }
        LogUtils.d(TAG + "---update" + result);
        return result;
    }

    /**
     * 批量更新数据
     *
     * @param entitys
     * @return
     */
    public boolean updateList(final List entitys){
        boolean result = false;
        try{
            DbManager.getDaoSession().runInTx(new Runnable() {
                @Override
                public void run() {
                    for (Object entity : entitys) {
                        // One failing update rolls back the updates already made in this batch.
                        DbManager.getDaoSession().update(entity);
                    }
                }
            });
            result = true;
        }catch(Exception e){
            e.printStackTrace();
        }finally{
            DbManager.closeConnection();
        }
        LogUtils.d(TAG + "---updateList" + result);
        return result;
    }


    /**
     * 使用className 查询所有数据
     *
     * @param clazz
     * @return
     */
    public <T> List<T> query(Class<T> clazz){
        // Stays null if loading fails, while an empty table gives an empty list, so callers can
        // tell the two apart.
        List<T> list = null;
        boolean result = false;
        try{
            list = DbManager.getDaoSession().loadAll(clazz);
            result = true;
        }catch(Exception e){
            e.printStackTrace();
        }finally{
            DbManager.closeConnection();
            LogUtils.d(TAG + "---query" + result);
        }
        return list;
    }


    /**
     * 使用classname 按照主键查询缓存数据
     *
     * @param clazz
     * @return
     */
    public <T> T query(Class<T> clazz, long Id){
        T entity = null;
        boolean result = false;
        try{
            // load also returns null when no row has this key, so a null result means either a
            // missing row or an error.
            entity = DbManager.getDaoSession().load(clazz, Id);
            result = true;
        }catch(Exception e){
            e.printStackTrace();
        }finally{
            DbManager.closeConnection();
            LogUtils.d(TAG + "---query" + result);
        }
        return entity;
    }

    /**
     * 查询缓存，使用自定义查询条件
     *
     * @param clazz     表名
     * @param cond      第一个where条件
     * @param condMore  其他where 条件
     * @return
     */
    public <T> List<T> query(Class<T> clazz, WhereCondition cond, WhereCondition... condMore){
        boolean result = false;
        List<T> list = null;
        try{
            // greenDAO's where joins cond and every entry of condMore with AND.
            QueryBuilder builder = DbManager.getDaoSession().getDao(clazz).queryBuilder();
            list = builder.where(cond, condMore).list();
            result = true;

        }catch(Exception e){
            e.printStackTrace();
        }finally{
            DbManager.closeConnection();
            LogUtils.d(TAG + "---query" + result);
        }
        return list;
    }


    /**
     * 获取表的queryBuilder，用于自定义查询条件
     *
     * @param clazz table
     * @return
     */
    public QueryBuilder getQuery(Class clazz){
        // Nothing is caught or closed here; exceptions reach the caller. Running the builder
        // through query(Class, QueryBuilder) is what closes the connection afterwards.
        return DbManager.getDaoSession().getDao(clazz).queryBuilder();
    }

    /**
     * 使用queryBuilder 条件查询
     *
     * @param builder
     * @return
     */
    public <T> List<T> query(Class<T> cl, QueryBuilder builder){
        try{
            // The finally block still runs after this return, so the connection is closed on
            // success too. null is returned only when list() throws.
            return builder.list();
        }catch(Exception e){
            e.printStackTrace();
        }finally{
            DbManager.closeConnection();
        }
        return null;
    }


    public boolean execSql(String sql, Object[] args){
        // Uses the DaoMaster database directly and never calls closeConnection, unlike the
        // session-based methods.
        Database database = DbManager.getDaoMaster().getDatabase();
        boolean sucflag = true;
        database.beginTransaction();
        try{
            database.execSQL(sql, args);
            // Marked successful only if execSQL did not throw. endTransaction then commits, or
            // rolls back after a failure, and false is returned.
            database.setTransactionSuccessful();
        }catch(Exception e){
            e.printStackTrace();
            sucflag = false;
        }finally{
            database.endTransaction();
        }
        return sucflag;
    }


}
