// Stands in for the shop PC's SQL Server (mindb/*): H2 in SQL Server mode served over TCP, an in-memory
// database "shop" holding the seven tables the app reads and writes (shop-schema.sql beside it).
// The app reaches it through DbBean's JVM properties sqlserver.driver=org.h2.Driver and sqlserver.url=URL_PATTERN.
package com.meldedex.standin.sql;

import com.meldedex.standin.StandIns;

import org.h2.tools.Server;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.sql.Statement;

public class ShopSqlServer {
    public static final String OPTIONS = ";MODE=MSSQLServer;DATABASE_TO_LOWER=TRUE;CASE_INSENSITIVE_IDENTIFIERS=TRUE";
    /** The value for sqlserver.url: the shop IP, then the port. */
    public static final String URL_PATTERN = "jdbc:h2:tcp://%s:%s/mem:shop" + OPTIONS;
    /** The same as DbBean's defaults, so sqlserver.user and sqlserver.password need not be set. */
    public static final String USER = "sa", PASSWORD = "123456";

    private final Connection keep;
    private final Server server;

    /** Starts with the schema and seed rows of shop-schema.sql; port 0 = any free port. */
    public ShopSqlServer(int port) throws Exception {
        // The app's H2 client: a refused connection fails at once, as with SQL Server's driver (no retries).
        System.setProperty("h2.socketConnectRetry", "0");
        keep = DriverManager.getConnection("jdbc:h2:mem:shop" + OPTIONS + ";DB_CLOSE_DELAY=-1", USER, PASSWORD);
        try (Statement st = keep.createStatement()) {
            st.execute("drop all objects");
            String schema = StandIns.resource(ShopSqlServer.class, "shop-schema.sql").replaceAll("(?m)^--.*$", "");
            for (String sql : schema.split(";"))
                if (!sql.trim().isEmpty()) st.execute(sql);
        }
        server = Server.createTcpServer("-tcpPort", String.valueOf(port == 0 ? StandIns.freePort() : port)).start();
    }

    public int getPort() {
        return server.getPort();
    }

    /** A connection of the stand-in itself, for tests to read what the app wrote. */
    public Connection connection() {
        return keep;
    }

    public void stop() throws SQLException {
        server.stop();
        keep.close();
    }
}
