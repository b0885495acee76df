// Stands in for the shop's cloud API (api/YcyAPI, api/Net, http/SynService, SetUrlActivity's URL test):
// an HTTP server doing the real work on the shop data of shop.json beside it (login, table downloads by
// updatetime, uploads, member balance and points, coupons, version, setServer). The request's `sign` is ignored.
package com.meldedex.standin.cloud;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.Feature;
import com.meldedex.standin.StandIns;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class CloudServer {
    private final HttpServer http;
    private final ExecutorService pool = Executors.newFixedThreadPool(4);
    /** Every table by name: the t_* and sysparms downloads, stores, machs, users, members, coupons, versions, uploads. */
    private final JSONObject db;

    /** values fills the @NAME@ marks of shop.json (HOST, SQL_PORT, PRINTER_PORT). */
    public CloudServer(int port, Map<String, String> values) throws IOException {
        String text = StandIns.resource(CloudServer.class, "shop.json");
        for (Map.Entry<String, String> e : values.entrySet()) text = text.replace("@" + e.getKey() + "@", e.getValue());
        db = JSON.parseObject(text, Feature.OrderedField);
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::handle);
        http.setExecutor(pool);
        http.start();
    }

    public int getPort() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
        pool.shutdown();
    }

    /** The live rows of a table (what was downloaded, uploaded or changed), for tests to read or change. */
    public synchronized JSONArray table(String name) {
        JSONArray rows = db.getJSONArray(name);
        if (rows == null) db.put(name, rows = new JSONArray());
        return rows;
    }

    /** The live record of a store, e.g. store("1").put("storetype", "1") for fast-food mode. */
    public synchronized JSONObject store(String id) {
        return find(table("stores"), "id", id);
    }

    private void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath().replaceAll("/+", "/");
        String[] seg = path.split("/");
        String op = seg.length >= 2 ? seg[seg.length - 2] + "/" + seg[seg.length - 1] : "";
        byte[] out;
        int status = 200;
        String type = "application/json;charset=UTF-8";
        if ("GET".equals(ex.getRequestMethod())) {
            out = "连接成功".getBytes(StandardCharsets.UTF_8);
            type = "text/plain;charset=UTF-8";
        } else {
            Map<String, String> f = form(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            JSONObject answer;
            synchronized (this) {
                answer = answer(op, f);
            }
            if (answer == null) {
                status = 404;
                answer = fail("未知接口：" + op);
            }
            out = JSON.toJSONString(answer).getBytes(StandardCharsets.UTF_8);
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    private JSONObject answer(String op, Map<String, String> f) {
        switch (op) {
            case "sys/login.do": return login(f);
            case "sys/setServer.do": return setServer(f);
            case "version/getversion.do": return version();
            case "update/tabledown.do": return tableDown(f);
            case "update/tableupdate.do": return tableUpdate(f);
            case "sale/saleflow.do": return saleFlow(f);
            case "member/query.do": return memberQuery(f);
            case "member/pay.do": return memberPay(f);
            case "member/point.do": return memberPoint(f);
            case "member/queryAdd.do": return memberRecharges(f);
            case "favourable/query.do": return couponQuery(f);
            case "favourable/verify.do": return couponVerify(f);
            default: return null;
        }
    }

    private JSONObject login(Map<String, String> f) {
        String code = f.getOrDefault("code", ""), mobile = f.getOrDefault("mobile", "");
        for (Object o : table("users")) {
            JSONObject u = (JSONObject) o;
            if (!(!code.isEmpty() && code.equals(u.getJSONObject("user").getString("code"))
                    || !mobile.isEmpty() && mobile.equals(u.getString("mobile")))) continue;
            if (!u.getString("password").equals(f.get("password"))) return fail("用户名或密码错误");
            JSONObject store = store(u.getString("sid"));
            JSONObject data = new JSONObject(true);
            data.put("billno", "0");
            data.put("diff", "0");
            data.put("sid", store.getString("id"));
            data.put("spid", store.getString("spid"));
            data.put("mach", find(table("machs"), "sid", store.getString("id")));
            data.put("store", store);
            data.put("user", u.getJSONObject("user"));
            return ok(data, "登录成功");
        }
        return fail("用户名或密码错误");
    }

    private JSONObject setServer(Map<String, String> f) {
        JSONObject store = store(f.get("sid"));
        if (store == null) return fail("门店不存在");
        if (blank(f.get("ip")) || blank(f.get("port"))) return fail("IP和端口不能为空");
        store.put("storeip", f.get("ip"));
        store.put("storeport", f.get("port"));
        return ok(null, "设置成功");
    }

    /** The newest version; the app compares its vcode with its own. */
    private JSONObject version() {
        JSONObject newest = null;
        for (Object o : table("versions"))
            if (newest == null || ((JSONObject) o).getIntValue("vcode") > newest.getIntValue("vcode")) newest = (JSONObject) o;
        JSONArray data = new JSONArray();
        if (newest != null) data.add(newest);
        return ok(data, "查询成功");
    }

    /** Tables the app empties before it saves what arrives (Category, GoodSpecInfo, ProductMemo, SysTypeDsc helpers): sent whole. */
    private static final Set<String> WHOLE = Set.of("t_type_info", "t_product_spec", "t_product_memo", "t_type_dsc");

    /** Rows of the store (sid, spid, storeid as sent) changed after updatetime; "" or none = all. */
    private JSONObject tableDown(Map<String, String> f) {
        String name = f.getOrDefault("tablename", ""), since = f.getOrDefault("updatetime", "");
        JSONArray data = new JSONArray();
        if (!name.startsWith("t_") && !name.equals("sysparms")) return ok(data, "查询成功");
        for (Object o : table(name)) {
            JSONObject row = (JSONObject) o;
            if (!sameStore(row, "sid", f.get("sid")) || !sameStore(row, "spid", f.get("spid"))
                    || !sameStore(row, "storeid", f.get("sid"))) continue;
            if (since.isEmpty() || WHOLE.contains(name) || row.getString("updatetime") != null && row.getString("updatetime").compareTo(since) > 0)
                data.add(row);
        }
        return ok(data, "查询成功");
    }

    /** Stores the rows by id (or by the usekey columns); answers them with their server id and the sent one as oldid. */
    private JSONObject tableUpdate(Map<String, String> f) {
        JSONArray rows = table(f.getOrDefault("tablename", "unknown"));
        String[] keys = blank(f.get("usekey")) ? new String[]{"id"} : f.get("usekey").split(",");
        JSONArray data = new JSONArray();
        for (Object o : JSON.parseArray(f.getOrDefault("data", "[]"))) {
            JSONObject row = (JSONObject) o;
            Object oldid = row.get("id");
            row.put("updatetime", now("yyyy-MM-dd HH:mm:ss"));
            JSONObject old = null;
            for (Object r : rows) {
                boolean same = true;
                for (String k : keys) same &= String.valueOf(row.get(k)).equals(String.valueOf(((JSONObject) r).get(k)));
                if (same && row.get(keys[0]) != null) old = (JSONObject) r;
            }
            if (old != null) {
                row.put("id", old.get("id"));
                old.putAll(row);
            } else {
                if (row.get("id") == null || find(rows, "id", row.getString("id")) != null) row.put("id", nextId(rows));
                rows.add(old = row);
            }
            JSONObject answer = old.clone();
            answer.put("oldid", oldid);
            data.add(answer);
        }
        return ok(data, "上传成功");
    }

    /** Each element {master, pay, detail, memo, togo} is stored once per billno. */
    private JSONObject saleFlow(Map<String, String> f) {
        JSONArray data = new JSONArray();
        for (Object o : JSON.parseArray(f.getOrDefault("data", "[]"))) {
            JSONObject sale = (JSONObject) o;
            JSONArray masters = sale.getJSONArray("master");
            String billno = masters == null || masters.isEmpty() ? null : masters.getJSONObject(0).getString("billno");
            if (billno == null) return fail("缺少单号");
            if (find(table("t_sale_master"), "billno", billno) == null) {
                String[][] parts = {{"master", "t_sale_master"}, {"pay", "t_sale_payway"}, {"detail", "t_sale_detail"},
                        {"memo", "t_sale_memo"}, {"togo", "t_togo_flow"}};
                for (String[] p : parts)
                    if (sale.getJSONArray(p[0]) != null) table(p[1]).addAll(sale.getJSONArray(p[0]));
            }
            data.add(new JSONObject().fluentPut("billno", billno));
        }
        return ok(data, "上传成功");
    }

    private JSONObject memberQuery(Map<String, String> f) {
        String cond = f.getOrDefault("condition", ""), rfid = f.getOrDefault("rfid", "");
        JSONArray data = new JSONArray();
        if (cond.isEmpty() && rfid.isEmpty()) return ok(data, "查询成功");
        for (Object o : table("members")) {
            JSONObject m = (JSONObject) o;
            if (!cond.isEmpty() && (cond.equals(m.getString("cardno")) || cond.equals(m.getString("mobile")) || cond.equals(m.getString("code")))
                    || !rfid.isEmpty() && rfid.equalsIgnoreCase(m.getString("rfid"))) data.add(m);
        }
        return data.isEmpty() ? fail("会员不存在") : ok(data, "查询成功");
    }

    /** amt is negative for a payment. A member with overdrawflag 1 may go down to -overdrawamt. */
    private JSONObject memberPay(Map<String, String> f) {
        JSONObject m = member(f);
        if (m == null) return fail("会员不存在");
        if (f.containsKey("password") && !blank(m.getString("password")) && !m.getString("password").equals(f.get("password")))
            return fail("会员密码错误");
        BigDecimal amt = number(f.get("amt"));
        if (amt == null) return fail("金额有误");
        BigDecimal after = m.getBigDecimal("nowmoney").add(amt);
        BigDecimal floor = m.getIntValue("overdrawflag") == 1 ? m.getBigDecimal("overdrawamt").negate() : BigDecimal.ZERO;
        if (amt.signum() < 0 && after.compareTo(floor) < 0) return fail("会员余额不足");
        m.put("nowmoney", after.setScale(2, RoundingMode.HALF_UP));
        table("t_member_flow").add(new JSONObject(true).fluentPut("memberid", m.get("id")).fluentPut("cardno", m.get("cardno"))
                .fluentPut("amt", amt).fluentPut("billno", f.get("billno")).fluentPut("payid", f.get("payid"))
                .fluentPut("createtime", now("yyyy-MM-dd HH:mm:ss")));
        return ok(null, "支付成功");
    }

    private JSONObject memberPoint(Map<String, String> f) {
        JSONObject m = member(f);
        if (m == null) return fail("会员不存在");
        BigDecimal point = number(f.get("point"));
        if (point == null) return fail("积分有误");
        BigDecimal after = m.getBigDecimal("nowzf").add(point);
        if (after.signum() < 0) return fail("会员积分不足");
        m.put("nowzf", after);
        table("t_member_point").add(new JSONObject(true).fluentPut("memberid", m.get("id")).fluentPut("cardno", m.get("cardno"))
                .fluentPut("point", point).fluentPut("billno", f.get("billno")).fluentPut("createtime", now("yyyy-MM-dd HH:mm:ss")));
        return ok(null, "积分兑换成功");
    }

    private JSONObject memberRecharges(Map<String, String> f) {
        String from = f.getOrDefault("starttime", ""), to = f.getOrDefault("endtime", "9999");
        JSONArray data = new JSONArray();
        for (Object o : table("t_member_recharge")) {
            String t = ((JSONObject) o).getString("createtime");
            if (t != null && t.compareTo(from) >= 0 && t.compareTo(to) <= 0) data.add(o);
        }
        return ok(data, "查询成功");
    }

    private JSONObject couponQuery(Map<String, String> f) {
        JSONObject c = find(table("coupons"), "fno", f.get("fno"));
        String refusal = couponRefusal(c);
        return refusal != null ? fail(refusal) : ok(c, "查询成功");
    }

    /** data = [{fno, amt, billno}]: every coupon is checked first, then all are marked used. */
    private JSONObject couponVerify(Map<String, String> f) {
        JSONArray list = JSON.parseArray(f.getOrDefault("data", "[]"));
        for (Object o : list) {
            String refusal = couponRefusal(find(table("coupons"), "fno", ((JSONObject) o).getString("fno")));
            if (refusal != null) return fail(refusal);
        }
        for (Object o : list) {
            JSONObject use = (JSONObject) o, c = find(table("coupons"), "fno", use.getString("fno"));
            c.put("useflag", 1);
            c.put("usetime", now("yyyy-MM-dd HH:mm:ss"));
            c.put("billno", use.get("billno"));
            c.put("realamt", use.get("amt"));
        }
        return ok(null, "核销成功");
    }

    private String couponRefusal(JSONObject c) {
        if (c == null || c.getIntValue("status") != 1) return "优惠券不存在";
        if (c.getIntValue("useflag") == 1) return "优惠券已使用";
        String now = now("yyyy-MM-dd HH:mm:ss");
        if (now.compareTo(c.getString("validstart")) < 0 || now.compareTo(c.getString("validend")) > 0) return "优惠券不在有效期内";
        return null;
    }

    private JSONObject member(Map<String, String> f) {
        JSONObject m = blank(f.get("id")) ? null : find(table("members"), "id", f.get("id"));
        return m != null || blank(f.get("cardno")) ? m : find(table("members"), "cardno", f.get("cardno"));
    }

    private static boolean sameStore(JSONObject row, String key, String value) {
        return !row.containsKey(key) || blank(value) || "0".equals(value) || value.equals(row.getString(key));
    }

    private static JSONObject find(JSONArray rows, String key, String value) {
        for (Object o : rows)
            if (value != null && value.equals(((JSONObject) o).getString(key))) return (JSONObject) o;
        return null;
    }

    private static long nextId(JSONArray rows) {
        long max = 0;
        for (Object o : rows) max = Math.max(max, ((JSONObject) o).getLongValue("id"));
        return max + 1;
    }

    private static BigDecimal number(String s) {
        try {
            return new BigDecimal(s.trim());
        } catch (RuntimeException e) {
            return null;
        }
    }

    private static boolean blank(String s) {
        return s == null || s.trim().isEmpty();
    }

    private static String now(String pattern) {
        return new SimpleDateFormat(pattern).format(new Date());
    }

    private static JSONObject ok(Object data, String msg) {
        return new JSONObject(true).fluentPut("retcode", 1).fluentPut("retmsg", msg).fluentPut("data", data);
    }

    private static JSONObject fail(String msg) {
        return new JSONObject(true).fluentPut("retcode", 0).fluentPut("retmsg", msg).fluentPut("data", null);
    }

    /** Form fields; the print-log upload sends its JSON unencoded, so a pair only starts at "&name=". */
    private static Map<String, String> form(String body) {
        Map<String, String> f = new HashMap<>();
        for (String pair : body.split("&(?=[A-Za-z_]+=)")) {
            int i = pair.indexOf('=');
            if (i <= 0) continue;
            String v = pair.substring(i + 1);
            try {
                v = URLDecoder.decode(v, "UTF-8");
            } catch (IllegalArgumentException | IOException e) {
                // sent unencoded: keep as is
            }
            f.put(pair.substring(0, i), v);
        }
        return f;
    }
}
