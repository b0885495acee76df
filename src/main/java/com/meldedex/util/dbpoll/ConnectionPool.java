/*
 * Keeps a bounded pool of JDBC connections built from a DbBean's driver, URL and credentials. The
 * constructor opens the initial connections into the free list. getConnection hands out a free
 * connection, reopening it if it is closed, or opens a new one while the count is under the active
 * limit, and otherwise waits and retries. releaseConnection returns a connection to the free list,
 * or closes it when that list is full, and then wakes waiting callers. Both public methods
 * synchronize on the pool, which guards the free list and the count.
 */
package com.meldedex.util.dbpoll;

import com.meldedex.util.DLLog;
import com.meldedex.util.ToastUtils;

import java.sql.Connection;
import java.sql.Driver;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.util.List;
import java.util.Vector;

public class ConnectionPool implements IConnectionPool {

    private List<Connection> freeConnectPool = new Vector<Connection>();      //空闲连接池
    private List<Connection> activeConnectPool = new Vector<Connection>();    //使用连接池
    private DbBean dbBean;                                                    //应用参数
    /**
     * Counts connections this pool has opened, and getConnection compares it with the maximum
     * active connections before opening another.
     */
    int count=0;

    public ConnectionPool(DbBean dbBean) {

        this.dbBean =dbBean;
        initPool();
    }

    /**
     * 获得空闲连接
     * @return 带回连接
     * */
    @Override
    public synchronized Connection getConnection() {
        Connection connection=null;
        if (freeConnectPool.size() >0){//有空闲链接，则获取
            // The oldest free connection is taken, and a closed one is replaced by a fresh one. If
            // reopening fails, the count drops and null is returned.
            connection = freeConnectPool.remove(0);
            try {
                if(connection == null || connection.isClosed()){//如果链接已经关闭，则重新创建，链接
                    connection=createConnection();
                    if(connection == null){
                        count--;
                    }
                }
            } catch (SQLException e) {
                e.printStackTrace();
                DLLog.writeErrorLog(e, "","连接数据库报错" ,"ConnectionPool");
            } catch (Exception e) {
                e.printStackTrace();
                DLLog.writeErrorLog(e, "","连接数据库报错" ,"ConnectionPool");
            }
        }else if (count < dbBean.getMaxActiveConnections()){
            // The count rises only when opening succeeds, so a failed open returns null without
            // using a slot.
            connection= createConnection();
            if(connection != null){
                count++;
            }
        }else {
            try {
                // Waits in milliseconds until a release returns or closes a connection, or until the timeout.
                // Zero waits indefinitely. It then retries, and an interrupt returns null.
                wait(dbBean.getConnTimeOut());
                // The retry is a recursive call, so every wait adds a stack frame until a
                // connection becomes available.
                connection = getConnection();
            } catch (InterruptedException e) {
                e.printStackTrace();
                return null;
            }
        }
        return connection;
    }

    /**
     * 释放连接
     * @param connection 链接
     * */
    @Override
    public synchronized void releaseConnection(Connection connection) {
        if(connection == null){
            DLLog.e("ConnectionPool-Exception","Exception--->>>connection连接为空");
        }else {
            //如果空闲池小于最大连接池，则加入。否则，关闭数据库连接。
            if(freeConnectPool.size() < dbBean.getMaxConnections()){
                freeConnectPool.add(connection);
                // This wakes callers blocked in getConnection so they can take the returned
                // connection.
                notifyAll();
            }else{
                try {
                    connection.close();
                    // Closing frees a slot under the active limit, so woken callers may open a new
                    // connection.
                    count--;
                    notifyAll();
                } catch (SQLException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 初始化数据库连接池
     * */
    private void initPool(){
        if(dbBean==null){   //配置为空则抛出异常
            throw new RuntimeException("配置文件为空");
        }

        // Failed opens are logged and skipped, so the pool may start with fewer than the
        // configured initial connections.
        for(int i=0; i<dbBean.getInitConnections();i++){
            Connection connection = createConnection();
            if(connection!=null){
                freeConnectPool.add(connection);
                count++;
            }else
                DLLog.e("ConnectionPool-null", "数据库连接失败");
        }
    }

    /**
     *创建连接
     * */
    private Connection createConnection() {
        try {
            // The driver class is loaded by name and registered on every call, before the
            // connection is opened.
            DriverManager.registerDriver((Driver) Class.forName(dbBean.getDriverName()).newInstance());
            // The login timeout of 10 seconds is set globally on DriverManager, not per
            // connection.
            DriverManager.setLoginTimeout(10);
            return DriverManager.getConnection(dbBean.getUrl(), dbBean.getUserName(), dbBean.getPassword());

        } catch (InstantiationException e) {
            e.printStackTrace();
            DLLog.e("ConnectionPool-InstantiationException", e.getMessage());
        } catch (IllegalAccessException e) {
            e.printStackTrace();
            DLLog.e("ConnectionPool-IllegalAccessException", e.getMessage());
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
            ToastUtils.showMessage("连接报错-ClassNotFoundException");
            DLLog.e("ConnectionPool-ClassNotFoundException", e.getMessage());
        } catch (SQLException e) {
            e.printStackTrace();
            DLLog.e("ConnectionPool-SQLException", e.getMessage());
        }catch (Exception e){
            e.printStackTrace();
            DLLog.e("ConnectionPool-Exception", e.getMessage());
        }

        // Every failure path ends here, so callers must handle a null connection.
        return null;
    }

    public DbBean getDbBean() {
        return dbBean;
    }
}
