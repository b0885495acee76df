/*
 * Sends HttpURLConnection requests with a 15-second connect and read timeout: a GET that reports
 * whether a server is reachable, a form POST whose reply is parsed as JSON, and a JSON POST with
 * an Authorization header. Both POST variants go through post, which writes the body as UTF-8,
 * reads the reply body for error statuses as well, and returns null on any exception. Each call
 * opens and disconnects its own connection, so calls share no state.
 */
package com.meldedex.http;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.meldedex.util.LogUtils;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 不经过Retrofit的HTTP请求
 */
public class HttpPostClient {

    /**
     * Milliseconds, used for both connect and read.
     */
    private static final int TIMEOUT = 15000;

    /**
     * GET测试地址，HTTP 200返回"连接成功"
     */
    public static String sendReqGet(String url) {
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setConnectTimeout(TIMEOUT);
            conn.setReadTimeout(TIMEOUT);
            // getResponseCode sends the request; only 200 counts as success, so any other status,
            // such as 204, is reported along with its code.
            int code = conn.getResponseCode();
            return code == HttpURLConnection.HTTP_OK ? "连接成功" : "连接失败:" + code;
        } catch (Exception e) {
            LogUtils.e("连接失败:" + e.getMessage());
            return "连接失败:" + e.getMessage();
        } finally {
            if (conn != null) conn.disconnect();
        }
    }

    /**
     * POST表单(已拼好的k=v&...&sign=X)，返回解析后的JSON，失败返回null
     */
    public static JSONObject sendReqPost(String url, String param) {
        try {
            String ret = post(url, param, "application/x-www-form-urlencoded;charset=UTF-8", null);
            // A reply that is not JSON makes parseObject throw; the catch below turns that into
            // null as well.
            return ret == null ? null : JSON.parseObject(ret);
        } catch (Exception e) {
            LogUtils.e("请求失败:" + e.getMessage());
            return null;
        }
    }

    /**
     * POST JSON，请求头Authorization为"sn sign"，返回响应文本，失败返回null
     */
    public static String httpPost(String url, String json, String sign, String sn) {
        // Example: sn "A1" and sign "XYZ" give the header value "A1 XYZ".
        return post(url, json, "application/json;charset=UTF-8", sn + " " + sign);
    }

    /**
     * Sends the same request as httpPost; whether TLS is used depends only on the scheme of url.
     */
    public static String httpsPost(String url, String json, String sign, String sn) {
        return httpPost(url, json, sign, sn);
    }

    private static String post(String url, String body, String contentType, String authorization) {
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setConnectTimeout(TIMEOUT);
            conn.setReadTimeout(TIMEOUT);
            conn.setRequestMethod("POST");
            // Needed before getOutputStream, which otherwise refuses to write a body.
            conn.setDoOutput(true);
            conn.setRequestProperty("Content-Type", contentType);
            if (authorization != null) {
                conn.setRequestProperty("Authorization", authorization);
            }
            OutputStream os = conn.getOutputStream();
            os.write(body.getBytes("UTF-8"));
            os.close();
            int code = conn.getResponseCode();
            // Statuses of 400 and above carry their body on the error stream, where getInputStream
            // would throw, so error replies are returned as text instead of null.
            InputStream in = code < 400 ? conn.getInputStream() : conn.getErrorStream();
            // getErrorStream returns null when the server sent no body.
            if (in == null) return null;
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            int n;
            while ((n = in.read(buf)) != -1) {
                out.write(buf, 0, n);
            }
            in.close();
            // Decodes as UTF-8 whatever charset the response declares.
            return out.toString("UTF-8");
        } catch (Exception e) {
            LogUtils.e("请求失败:" + url + " " + e.getMessage());
            return null;
        } finally {
            if (conn != null) conn.disconnect();
        }
    }
}
