// Starts the stand-in servers for the start command and the tests: the cloud API, the shop PC's SQL Server,
// a network printer, the PC print service, the payment gateways and the FTP host; prints their ports and the
// JVM properties the app needs to reach them.
package com.meldedex.standin;

import com.alibaba.fastjson.JSONObject;
import com.meldedex.standin.cloud.CloudServer;
import com.meldedex.standin.ftp.FtpStandIn;
import com.meldedex.standin.gateway.GatewayServer;
import com.meldedex.standin.pics.PictureHost;
import com.meldedex.standin.printer.EscPosPrinter;
import com.meldedex.standin.printer.PcPrintService;
import com.meldedex.standin.sql.ShopSqlServer;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public class StandIns {
    public CloudServer cloud;
    public ShopSqlServer sql;
    public EscPosPrinter printer;
    public PcPrintService pcPrint;
    public GatewayServer gateway;
    public FtpStandIn ftp;
    public PictureHost pics;

    /**
     * Options (all optional): cloud, sql, printer, pc, gateway, https, ftp, pics = ports (0 = any free one; https, ftp,
     * pics and printer -1 = not started: the shop's printers then point at 9100, where nothing listens); keystore, storepass for
     * https; mode = store 1's storetype ("1" fast food, "2" tables); version = a newer app version on the cloud, e.g.
     * 2.0.4 (its vcode 204);
     * dir = folder for the printer records and FTP uploads. Defaults: pc 9999, https -1, pics -1, ftp 15671, others 0.
     */
    public static StandIns start(Map<String, String> options) throws Exception {
        Map<String, String> o = new HashMap<>(Map.of("cloud", "0", "sql", "0", "printer", "0", "pc", String.valueOf(PcPrintService.PORT),
                "gateway", "0", "https", "-1", "ftp", "15671", "pics", "-1", "dir", "target/standin"));
        o.putAll(options);
        File dir = new File(o.get("dir"));
        StandIns s = new StandIns();
        s.sql = new ShopSqlServer(port(o, "sql"));
        if (port(o, "printer") > -1) s.printer = new EscPosPrinter(port(o, "printer"), new File(dir, "printer.txt"));
        s.pcPrint = new PcPrintService(port(o, "pc"), new File(dir, "pc-print.txt"));
        s.cloud = new CloudServer(port(o, "cloud"), Map.of("HOST", "127.0.0.1",
                "SQL_PORT", String.valueOf(s.sql.getPort()), "PRINTER_PORT", String.valueOf(s.printer == null ? 9100 : s.printer.getPort())));
        if (o.containsKey("mode")) s.cloud.store("1").put("storetype", o.get("mode"));
        if (o.containsKey("version")) s.cloud.table("versions").add(new JSONObject().fluentPut("vname", o.get("version"))
                .fluentPut("vcode", Integer.parseInt(o.get("version").replace(".", ""))).fluentPut("description", "新版本"));
        s.gateway = new GatewayServer(port(o, "gateway"), port(o, "https"), o.get("keystore"), o.get("storepass"));
        if (port(o, "ftp") > -1) s.ftp = new FtpStandIn(port(o, "ftp"), new File(dir, "ftp"));
        if (port(o, "pics") > -1) s.pics = new PictureHost(port(o, "pics"));
        return s;
    }

    public void stop() throws Exception {
        cloud.stop();
        sql.stop();
        if (printer != null) printer.stop();
        pcPrint.stop();
        gateway.stop();
        if (ftp != null) ftp.stop();
        if (pics != null) pics.stop();
    }

    /** Args are key=value options of start; the cloud defaults to 8080 and the printer to 9100 here. */
    public static void main(String[] args) throws Exception {
        Map<String, String> o = new HashMap<>(Map.of("cloud", "8080", "printer", "9100"));
        for (String a : args) o.put(a.substring(0, a.indexOf('=')), a.substring(a.indexOf('=') + 1));
        StandIns s = start(o);
        System.out.println("cloud    http://127.0.0.1:" + s.cloud.getPort() + "/CyAppSvr/");
        System.out.println("sql      " + s.sql.getPort() + "  -Dsqlserver.driver=org.h2.Driver -Dsqlserver.url='"
                + ShopSqlServer.URL_PATTERN + "'");
        System.out.println("printer  " + (s.printer == null ? -1 : s.printer.getPort()));
        System.out.println("pc-print " + s.pcPrint.getPort());
        System.out.println("gateway  http " + s.gateway.getPort() + "  https " + s.gateway.getHttpsPort());
        System.out.println("ftp      " + (s.ftp == null ? -1 : s.ftp.getPort()));
        System.out.println("pics     " + (s.pics == null ? -1 : PictureHost.ADDRESS + ":" + s.pics.getPort()));
    }

    /** A file beside the class: from the class path, else from stubs/server under the working folder. */
    public static String resource(Class<?> c, String name) throws IOException {
        InputStream in = c.getResourceAsStream(name);
        if (in == null) in = new FileInputStream("stubs/server/" + c.getPackage().getName().replace('.', '/') + "/" + name);
        try (InputStream r = in) {
            return new String(r.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    public static int freePort() throws IOException {
        try (ServerSocket s = new ServerSocket(0)) {
            return s.getLocalPort();
        }
    }

    private static int port(Map<String, String> o, String key) {
        return Integer.parseInt(o.get(key));
    }
}
