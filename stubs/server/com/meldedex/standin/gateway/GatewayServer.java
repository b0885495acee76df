// Stands in for the payment gateways (http/LePos and http/BoYouPay: form requests with a "service" field,
// XML answers; http/HttpProxy for Shouqianba: JSON bodies under /upay/ and /terminal/, JSON answers).
// Every order stays unpaid; only a test's own call to setPaid makes one paid. Signs are not checked.
package com.meldedex.standin.gateway;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.conscrypt.Conscrypt;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class GatewayServer {
    private final List<HttpServer> servers = new ArrayList<>();
    /** Orders by the shop's order number (third_order_id / client_sn): their fields as sent plus gateway ids. */
    private final Map<String, Map<String, String>> orders = new LinkedHashMap<>();
    private final Set<String> paid = new HashSet<>();
    private final List<String> requests = new ArrayList<>();
    private int serial;

    /** httpPort serves http; httpsPort (if > -1) serves https with the key in keystore (PKCS12 or JKS). */
    public GatewayServer(int httpPort, int httpsPort, String keystore, String password) throws Exception {
        HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), httpPort), 0);
        servers.add(http);
        if (httpsPort > -1) {
            KeyStore ks = KeyStore.getInstance(KeyStore.getDefaultType());
            try (FileInputStream in = new FileInputStream(keystore)) {
                ks.load(in, password.toCharArray());
            }
            KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            kmf.init(ks, password.toCharArray());
            // Conscrypt, as the app's side under Robolectric: the JDK's TLS fails once Conscrypt is the first provider
            SSLContext ssl = SSLContext.getInstance("TLS", Conscrypt.newProvider());
            ssl.init(kmf.getKeyManagers(), null, null);
            HttpsServer https = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), httpsPort), 0);
            https.setHttpsConfigurator(new HttpsConfigurator(ssl));
            servers.add(https);
        }
        for (HttpServer s : servers) {
            s.createContext("/", this::handle);
            s.start();
        }
    }

    public int getPort() {
        return servers.get(0).getAddress().getPort();
    }

    public int getHttpsPort() {
        return servers.size() > 1 ? servers.get(1).getAddress().getPort() : -1;
    }

    public void stop() {
        for (HttpServer s : servers) s.stop(0);
    }

    /** Marks paid the order with this order number, or any order made with this auth code (scanned code). */
    public synchronized void setPaid(String orderOrAuthCode) {
        paid.add(orderOrAuthCode);
    }

    /** Every request so far: the scheme, the path, then the body. */
    public synchronized List<String> requests() {
        return new ArrayList<>(requests);
    }

    private void handle(HttpExchange ex) throws IOException {
        String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        String path = ex.getRequestURI().getPath(), answer, type;
        synchronized (this) {
            requests.add((ex instanceof HttpsExchange ? "https " : "http ") + path + " " + body);
            if (body.trim().startsWith("{")) {
                answer = shouqianba(path, JSON.parseObject(body)).toJSONString();
                type = "application/json;charset=UTF-8";
            } else {
                answer = xml(leshua(form(body)));
                type = "text/xml;charset=UTF-8";
            }
        }
        byte[] out = answer.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(200, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    /** LeShua and BoYou: same services, fields and answers. */
    private Map<String, String> leshua(Map<String, String> f) {
        Map<String, String> r = new LinkedHashMap<>();
        String service = f.getOrDefault("service", ""), id = f.get("third_order_id");
        Map<String, String> order = id == null ? null : orders.get(id);
        r.put("resp_code", "0");
        r.put("resp_msg", "");
        switch (service) {
            case "get_tdcode":
            case "upload_authcode":
                order = order(id, f, "leshua_order_id");
                r.put("result_code", "0");
                r.put("leshua_order_id", order.get("leshua_order_id"));
                r.put("third_order_id", id);
                r.put("pay_way", f.get("pay_way"));
                r.put("status", isPaid(order) ? "2" : "0");
                if (service.equals("get_tdcode")) r.put("td_code", "qr:" + order.get("leshua_order_id"));
                return r;
            case "query_status":
            case "close_order":
            case "refund":
                if (order == null) return error(r, "订单不存在");
                if (service.equals("close_order")) order.put("closed", "1");
                if (service.equals("refund") && !isPaid(order)) return error(r, "订单未支付");
                r.put("result_code", "0");
                r.put("leshua_order_id", order.get("leshua_order_id"));
                r.put("third_order_id", id);
                r.put("status", service.equals("refund") ? "11" : isPaid(order) ? "2" : order.containsKey("closed") ? "3" : "0");
                if (service.equals("refund")) r.put("refund_id", "RF" + order.get("leshua_order_id"));
                return r;
            default:
                r.put("resp_code", "-1");
                r.put("resp_msg", "不支持的服务：" + service);
                return r;
        }
    }

    private static Map<String, String> error(Map<String, String> r, String msg) {
        r.put("result_code", "-1");
        r.put("error_msg", msg);
        return r;
    }

    private JSONObject shouqianba(String path, JSONObject q) {
        JSONObject biz = new JSONObject(true), data = new JSONObject(true);
        String id = q.getString("client_sn");
        Map<String, String> order = id == null ? null : orders.get(id);
        if (path.endsWith("/terminal/activate") || path.endsWith("/terminal/checkin")) {
            String sn = q.containsKey("terminal_sn") ? q.getString("terminal_sn") : "T" + q.getString("code");
            // The terminal key here is always "K" plus the terminal number, so activation and
            // every checkin give back the same key, whereas the real Shouqianba service issues its
            // own key and a checkin replaces it with a new one.
            biz.fluentPut("terminal_sn", sn).fluentPut("terminal_key", "K" + sn);
        } else if (path.endsWith("/upay/v2/pay") || path.endsWith("/upay/v2/precreate")) {
            Map<String, String> f = new LinkedHashMap<>();
            q.forEach((k, v) -> f.put(k, String.valueOf(v)));
            f.put("auth_code", q.getString("dynamic_id"));
            order = order(id, f, "sn");
            boolean pay = path.endsWith("/pay");
            biz.put("result_code", pay ? (isPaid(order) ? "PAY_SUCCESS" : "PAY_IN_PROGRESS") : "PRECREATE_SUCCESS");
            if (pay && !isPaid(order)) biz.put("error_message", "等待用户付款");
            biz.put("data", status(data, order));
            if (!pay) data.put("qr_code", "qr:" + order.get("sn"));
        } else if (path.endsWith("/query") || path.endsWith("/refund") || path.endsWith("/cancel") || path.endsWith("/revoke")) {
            if (order == null) {
                biz.fluentPut("result_code", "FAIL").fluentPut("error_code", "UPAY_ORDER_NOT_EXISTS").fluentPut("error_message", "订单不存在");
            } else if (path.endsWith("/refund") && !isPaid(order)) {
                biz.fluentPut("result_code", "REFUND_ERROR").fluentPut("error_message", "订单未支付");
            } else {
                if (!path.endsWith("/query")) order.put("closed", "1");
                biz.fluentPut("result_code", path.endsWith("/query") ? "SUCCESS" : path.endsWith("/refund") ? "REFUND_SUCCESS" : "CANCEL_SUCCESS");
                biz.put("data", status(data, order));
            }
        } else {
            return new JSONObject(true).fluentPut("result_code", "404").fluentPut("error_message", "不支持的接口：" + path);
        }
        return new JSONObject(true).fluentPut("result_code", "200").fluentPut("biz_response", biz);
    }

    private JSONObject status(JSONObject data, Map<String, String> order) {
        boolean ok = isPaid(order);
        return data.fluentPut("sn", order.get("sn")).fluentPut("client_sn", order.get("client_sn"))
                .fluentPut("trade_no", ok ? "TN" + order.get("sn") : null).fluentPut("total_amount", order.get("total_amount"))
                .fluentPut("status", ok ? "SUCCESS" : order.containsKey("closed") ? "FAIL_CANCELED" : "IN_PROG")
                .fluentPut("order_status", ok ? "PAID" : order.containsKey("closed") ? "CANCELED" : "CREATED");
    }

    /** The order with this number, made on its first request; idKey names the gateway's own order id. */
    private Map<String, String> order(String id, Map<String, String> fields, String idKey) {
        Map<String, String> order = orders.get(id == null ? "" : id);
        if (order == null) {
            order = new LinkedHashMap<>(fields);
            order.put(idKey, String.format("%s%08d", idKey.equals("sn") ? "7895" : "LS", ++serial));
            orders.put(id == null ? "" : id, order);
        } else if (fields.get("auth_code") != null) {
            order.put("auth_code", fields.get("auth_code"));
        }
        return order;
    }

    private boolean isPaid(Map<String, String> order) {
        String id = order.containsKey("third_order_id") ? order.get("third_order_id") : order.get("client_sn");
        return paid.contains(id) || order.get("auth_code") != null && paid.contains(order.get("auth_code"));
    }

    private static String xml(Map<String, String> r) {
        StringBuilder s = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<leshua>");
        for (Map.Entry<String, String> e : r.entrySet())
            s.append('<').append(e.getKey()).append('>').append(e.getValue() == null ? "" : e.getValue()
                    .replace("&", "&amp;").replace("<", "&lt;")).append("</").append(e.getKey()).append('>');
        return s.append("</leshua>").toString();
    }

    /** The gateways' bodies are k=v pairs joined by '&' and not URL-encoded. */
    private static Map<String, String> form(String body) {
        Map<String, String> f = new LinkedHashMap<>();
        for (String pair : body.trim().split("&")) {
            int i = pair.indexOf('=');
            if (i > 0) f.put(pair.substring(0, i), pair.substring(i + 1));
        }
        return f;
    }
}
