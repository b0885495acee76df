package com.meldedex.util.dbpoll;

/**
 * mini库（门店PC的 SQL Server）连接参数。驱动、URL、用户和密码可由 JVM 系统属性
 * sqlserver.driver、sqlserver.url（格式串，依次填入 ip 和 port）、sqlserver.user、sqlserver.password 替换。
 */
public class DbBean {
    private static final String DRIVER_NAME = "net.sourceforge.jtds.jdbc.Driver";
    private static final String URL = "jdbc:jtds:sqlserver://%s:%s/minidb";
    private static final String USER_NAME = "sa";
    private static final String PASSWORD = "123456";

    private final String url;

    public DbBean(String ip, String port) {
        this.url = String.format(System.getProperty("sqlserver.url", URL), ip, port);
    }

    public String getDriverName() {
        return System.getProperty("sqlserver.driver", DRIVER_NAME);
    }

    public String getUrl() {
        return url;
    }

    public String getUserName() {
        return System.getProperty("sqlserver.user", USER_NAME);
    }

    public String getPassword() {
        return System.getProperty("sqlserver.password", PASSWORD);
    }

    /**
     * No connection is opened when the pool is built; the first getConnection opens it.
     */
    public int getInitConnections() {
        return 0;
    }

    /**
     * One idle connection is kept: ServerSqlUtil hands back a dead connection (closed) so that
     * the pool replaces it without raising its count.
     */
    public int getMaxConnections() {
        return 1;
    }

    /**
     * Failed connects still raise the pool's count and no caller releases a connection, so
     * the cap must never be reached (the pool would wait forever).
     */
    public int getMaxActiveConnections() {
        return Integer.MAX_VALUE;
    }

    public long getConnTimeOut() {
        return 10000;
    }
}
