/*
 * Holds one lazily created, process-wide pool and rebuilds it when a request names a different
 * database URL. Callers get connections by ip and port, and they return them through
 * releaseConnection to whichever pool is current.
 */
package com.meldedex.util.dbpoll;

import com.meldedex.util.StringUtils;

import java.sql.Connection;

/**
 * 连接池管理类
 * */
public class ManageConnection {

    /**
     * volatile lets the double-checked locking in getInstance publish a fully constructed
     * instance.
     */
    private static volatile ManageConnection intance;
    private ConnectionPool connectionPool;
    private DbBean dbBean;

    /**
     * 获得 连接池管理类 实例
     * */
    public static ManageConnection getInstance(){
        if(intance==null){
            synchronized (ManageConnection.class){
                if(intance==null){
                    intance = new ManageConnection();
                }
            }
        }
        return intance;
    }

    /**
     * 获得数据库连接
     * @param ip 数据库ip
     * @param port 数据库端口
     * @return 连接
     * */
    public synchronized Connection getConnection(String ip,String port)   {
        this.dbBean = new DbBean(ip,port);

        /*****连接池为空****/
        if(this.connectionPool==null){

            this.connectionPool = new ConnectionPool(dbBean);
        /*****切换ip****/
        }else if(!StringUtils.isEquals(this.connectionPool.getDbBean().getUrl(), this.dbBean.getUrl())){

            // Replacing the pool drops the reference to the old one, so connections handed out
            // earlier are released into the new pool.
            this.connectionPool = new ConnectionPool(dbBean);
        }
        /*****返回连接****/
        return this.connectionPool.getConnection();
    }

    /**
     * 释放连接
     * connection 连接
     * */
    public void releaseConnection(Connection connection){
        // This is unsynchronized and throws NullPointerException if getConnection was never
        // called.
        connectionPool.releaseConnection(connection);
    }
}
