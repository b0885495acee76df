/*
 * Small JDBC helpers that read one integer and close the result resources they open.
 */
package com.meldedex.util;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

/**
 * mini库 JDBC 小工具
 */
public class DbUtil {

    /**
     * 取刚插入行的自增id（语句需以 RETURN_GENERATED_KEYS 准备并已执行），没有时返回0
     */
    public static int getAutoId(PreparedStatement ps) throws SQLException {
        ResultSet rs = ps.getGeneratedKeys();
        try {
            // The PreparedStatement itself stays open; only its generated-keys ResultSet is closed
            // here.
            return rs.next() ? rs.getInt(1) : 0;
        } finally {
            rs.close();
        }
    }

    /**
     * 执行查询，返回第一行第一列的整数，无结果时返回0
     */
    public static int getInt(Connection con, String sql) throws SQLException {
        Statement st = con.createStatement();
        try {
            ResultSet rs = st.executeQuery(sql);
            // A SQL NULL in the first column also reads as 0, the same as an empty result.
            return rs.next() ? rs.getInt(1) : 0;
        } finally {
            // Closing the Statement also closes the ResultSet it produced.
            st.close();
        }
    }
}
