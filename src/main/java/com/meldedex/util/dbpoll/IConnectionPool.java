/*
 * Contract for a connection pool: callers obtain a connection and hand it back through
 * releaseConnection.
 */
package com.meldedex.util.dbpoll;

import java.sql.Connection;

public interface IConnectionPool {
    /**
     * 连接池接口-----------获取连接
     * */
    public abstract Connection getConnection();
    /**
     *连接池接口-----------释放连接
     * @param connection 链接
     *
     * */
    public abstract void releaseConnection(Connection connection);
}
