/*
 * Opens JDBC connections to the shop PC's SQL Server database. getSQLConnection reads the saved IP
 * and port from preferences and keeps one shared connection in static fields, reusing it while the
 * address is unchanged and it still answers, otherwise closing it, handing it back to
 * ManageConnection and taking a new one; the method is synchronized so callers never replace it
 * concurrently. getSQLConnecttionFixUserPsw opens a separate connection straight through
 * DriverManager for a given address.
 */
package com.meldedex.util;

import com.meldedex.constant.ConstantKey;
import com.meldedex.util.dbpoll.DbBean;
import com.meldedex.util.dbpoll.ManageConnection;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.Statement;

/**
 * mini库（门店PC的 SQL Server）连接
 */
public class ServerSqlUtil {

    private static Connection connection;
    private static String address;

    /**
     * 按 LOCAL_CONNECT_IP/LOCAL_CONNECT_PORT 取连接。调用方从不关闭连接，所以共用一个连接，
     * 失效时重连；未设置IP或连接失败返回 null。
     */
    public static synchronized Connection getSQLConnection() {
        String ip = (String) SharedPreferencesUtils.get(ConstantKey.LOCAL_CONNECT_IP, "");
        String port = (String) SharedPreferencesUtils.get(ConstantKey.LOCAL_CONNECT_PORT, "29031");
        // The values 1 and 0, like a blank or the word null (via isBlank), count as no IP set.
        if (StringUtils.isBlank(ip) || "1".equals(ip) || "0".equals(ip)) {
            return null;
        }
        String newAddress = ip + ":" + port;
        // The address string is kept so that changing IP or port in settings forces a new
        // connection even while the old one is alive.
        if (connection != null && newAddress.equals(address) && isAlive(connection)) {
            return connection;
        }
        ManageConnection manage = ManageConnection.getInstance();
        if (connection != null) {
            // 关闭失效连接并交还连接池，连接池会替换已关闭的连接
            try {
                connection.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
            manage.releaseConnection(connection);
        }
        connection = manage.getConnection(ip, port);
        // address is set even when getConnection returned null; the next call then takes the
        // reconnect branch again because connection is null.
        address = newAddress;
        return connection;
    }

    /**
     * 用指定IP和端口新建一个测试连接，失败返回 null
     */
    public static Connection getSQLConnecttionFixUserPsw(String ip, String port) {
        DbBean dbBean = new DbBean(ip, port);
        try {
            Class.forName(dbBean.getDriverName());
            // The 10 s login timeout is a global DriverManager setting, so it also applies to
            // connections opened afterwards elsewhere.
            DriverManager.setLoginTimeout(10);
            return DriverManager.getConnection(dbBean.getUrl(), dbBean.getUserName(), dbBean.getPassword());
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private static boolean isAlive(Connection con) {
        try {
            if (con.isClosed()) {
                return false;
            }
            try {
                // isValid waits up to 3 seconds; any error while probing counts as a dead
                // connection.
                return con.isValid(3);
            } catch (AbstractMethodError e) {
                // jTDS does not implement isValid
                Statement st = con.createStatement();
                try {
                    st.setQueryTimeout(3);
                    st.execute("select 1");
                    return true;
                } finally {
                    st.close();
                }
            }
        } catch (Exception e) {
            return false;
        }
    }
}
