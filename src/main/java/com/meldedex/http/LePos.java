/*
 * Client for a form-encoded payment gateway that answers in XML. Each operation fills a parameter
 * map with a service name, merchant id and nonce, signs the map with the merchant key through
 * SignMD5, serializes it with SignMD5.StrHashMap and posts it with postUrl to is_url. The XML
 * reply is flattened by parse into a map with lowercase keys and read through getMapStr, which
 * turns absent values into empty strings. Replies are checked on two levels: resp_code "0" means
 * the request was accepted, and result_code "0" means the business call succeeded. payQr and
 * payAuthCode return a small map describing either outcome, while payStatus and payRefund throw
 * with the reply's message.
 */
package com.meldedex.http;

import com.meldedex.util.LogUtils;
import com.meldedex.util.SharedPreferencesUtils;
import com.meldedex.util.StringUtils;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.StringReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.dom4j.Document;
import org.dom4j.Element;
import org.dom4j.io.SAXReader;

public class LePos {

    /**
     * Endpoint that every request method posts to.
     */
    public static String is_url = "https://paygate.leshuazf.com/cgi-bin/lepos_pay_gateway.cgi";
    public static String is_url_old = "http://mobilepos.yeahka.com/cgi-bin/lepos_pay_gateway.cgi";

    /**
     * Sent as notify_url with payQr and payAuthCode requests.
     */
    public static String notify_url = "http://notify.example/LePos/common/notify.do";


    /**
     * Merchant key passed to SignMD5.SignHashMap when signing each request.
     */
    private String key;
    private String merchantid;
    private String storeName;
    private String computer;

    /**
     * Account type read once in the constructor. "0" makes payQr and payAuthCode send t0=1; any
     * other value, including the empty default, sends t0=0.
     */
    private String accType;


    public LePos(String merchantid, String key, String storeName,String computer) {
        this.key = key;
        this.merchantid = merchantid;//商户号
        this.storeName = storeName;//商户名
        this.computer = computer;//机器号

        accType = SharedPreferencesUtils.getString("LESHUAACCOUNT","");
    }

    /**
     * 发送请求
     *
     * @param pathUrl
     * @param context
     * @return
     * @throws Exception
     */
    public String postUrl(String pathUrl, String context) throws Exception {
        // Posts an already encoded form body as UTF-8 and returns the reply text with a newline
        // after each line, or an empty string when the status is not 200. Callers pass that result
        // to parse, where an empty string fails as malformed XML. Connecting times out after 3
        // seconds and reading after 5; any exception is printed and rethrown, and the connection
        // is disconnected in every case.
        URL url;
        HttpURLConnection connection = null;
        try {
            url = new URL(pathUrl);
            connection = (HttpURLConnection) url.openConnection();
            connection.setConnectTimeout(3000);
            connection.setReadTimeout(5000);
            connection.setDoOutput(true);
            connection.setDoInput(true);
            connection.setUseCaches(false);
            connection.setRequestMethod("POST");
            byte[] data = context.getBytes("utf-8");
            // Content-length is the byte count of the UTF-8 body, not its character count, so
            // multibyte text such as a Chinese store name is counted correctly.
            connection.setRequestProperty("Content-length", "" + data.length);
            connection.setRequestProperty("Content-Type",
                    "application/x-www-form-urlencoded");
            connection.setRequestProperty("Connection", "Keep-Alive");
            connection.setRequestProperty("Charset", "utf-8");

            OutputStream outStream = connection.getOutputStream();
            try {
                outStream.write(data);
            } finally {
                outStream.close();
            }

            if (HttpURLConnection.HTTP_OK == connection.getResponseCode()) {
                StringBuffer buffer = new StringBuffer();
                BufferedReader reader = new BufferedReader(
                        new InputStreamReader(connection.getInputStream(),
                                "utf-8"));
                try {
                    String line;
                    while ((line = reader.readLine()) != null) {
                        buffer.append(line).append("\n");
                    }
                } finally {
                    reader.close();
                }
                return buffer.toString();
            } else {
                return "";
            }
        } catch (Exception e) {
            e.printStackTrace();
            throw e;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    /**
     * xml数据处理入口
     *
     * @param strxml
     * @throws Exception
     */
    public Map<String, String> parse(String strxml) throws Exception {
        // Flattens only the direct children of the root element into name-to-text pairs,
        // lower-casing the names so lookups such as resp_code match regardless of case. For
        // example, <xml><Resp_Code>0</Resp_Code></xml> yields {resp_code=0}. Deeper elements are
        // not walked, and a repeated name keeps the last value.
        SAXReader saxReader = new SAXReader();
        // no DOCTYPE or external entities in gateway responses
        saxReader.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
        saxReader.setFeature("http://xml.org/sax/features/external-general-entities", false);
        saxReader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
        Document document = saxReader.read(new StringReader(strxml));
        Element root = document.getRootElement();
        List<Element> elements = root.elements();
        Map<String, String> result = new HashMap<String, String>();
        for (Element el : elements) {
            String value = el.getText();
            String name = el.getName().toLowerCase();
            result.put(name, value);
        }
        return result;
    }

    /**
     * 动态码支付
     *
     * @param pay_way  微信（WXZF）、支付宝（ ZFBZF） QQ支付（QQZF）
     * @param OutTime  订单号
     * @param total_fee 金额
     * @return
     * @throws Exception
     */
    public Map<String, String> payQr(String pay_way, String OutTime, String total_fee) throws Exception {
        // Requests a dynamic QR code for an order. On success the map holds resp_code,
        // result_code, the gateway order id, td_code and third_order_id; on a business failure it
        // holds resp_code, result_code and error_msg; on a rejected request it holds only
        // resp_code and resp_msg. Network and XML errors are thrown instead.
        String nonce_str = getUUID();

        LogUtils.v("订单金额：："+total_fee);

        Map<String, String> p = new HashMap<String, String>();
        p.put("service", "get_tdcode");
        p.put("pay_way", pay_way);
        p.put("merchant_id", merchantid);
        p.put("user_name", storeName);
        p.put("third_order_id", OutTime);
        p.put("amount", total_fee);
        p.put("jspay_flag", "0");
        if("0".equals(accType)){
            p.put("t0", "1");
        }else {
            p.put("t0", "0");
        }
        p.put("notify_url", notify_url);
        p.put("client_ip", computer);
        p.put("body", "示例商户");
        p.put("nonce_str", nonce_str);
        // SignHashMap runs before put, so the signature covers every parameter except sign itself.
        // Any parameter added after this line would be sent but not covered by the signature.
        p.put("sign", SignMD5.SignHashMap(key, p));//签名
        String data = SignMD5.StrHashMap(p);
        String return_msg = postUrl(is_url, data);
        LogUtils.v("---二维码支付返回的参数----" + return_msg);
        p.clear();
        Map<String, String> m = parse(return_msg);
        String resp_code = getMapStr(m, "resp_code");
        // A blank or missing resp_code reads as "" and falls to the rejected branch, so the caller
        // receives resp_msg rather than an exception.
        if ("0".equals(resp_code)) {
            String result_code = getMapStr(m, "result_code");
            if ("0".equals(result_code)) {
                String leshua_order_id = getMapStr(m, "leshua_order_id");
                String td_code = getMapStr(m, "td_code");
                String third_order_id = getMapStr(m, "third_order_id");

                Map<String, String> s = new HashMap<>();
                s.put("resp_code",resp_code);
                s.put("result_code",result_code);
                s.put("leshua_order_id",leshua_order_id);
                s.put("td_code",td_code);
                s.put("third_order_id",third_order_id);
                m.clear();
                return s;
            } else {
                String error_msg = getMapStr(m, "error_msg");
                Map<String, String> s = new HashMap<>();
                s.put("resp_code",resp_code);
                s.put("result_code",result_code);
                s.put("error_msg",error_msg);
                m.clear();
                return s;
            }
        } else {
            Map<String, String> s = new HashMap<>();
            String resp_msg = getMapStr(m, "resp_msg");
            s.put("resp_msg",resp_msg);
            s.put("resp_code",resp_code);
            m.clear();
            return s;
        }
    }


    /**
     * 刷卡支付
     *
     * @param pay_way 微信（WXZF）、支付宝（ ZFBZF） QQ支付（QQZF）
     * @param OutTime 订单号
     * @param total_fee
     * @param authcode
     * @return
     * @throws Exception
     */
    public Map<String, String> payAuthCode(String pay_way,String OutTime, String total_fee,final String authcode) throws Exception {
        // Charges using a code scanned from the customer, sent as auth_code, and builds the same
        // signed map as payQr but without jspay_flag. A successful reply adds error_msg, status
        // and the reported pay_way to the returned map; the failure shapes match payQr.
        String nonce_str = getUUID();

        Map<String, String> p = new HashMap<String, String>();
        p.put("service", "upload_authcode");
        p.put("pay_way", pay_way);
            p.put("merchant_id", merchantid);
        p.put("user_name", storeName);
        p.put("third_order_id", OutTime);
        p.put("amount", total_fee);
        if("0".equals(accType)){
            p.put("t0", "1");
        }else {
            p.put("t0", "0");
        }
        p.put("notify_url", notify_url);
        p.put("client_ip", computer);
        p.put("body", "示例商户");
        p.put("auth_code", authcode);
        p.put("nonce_str", nonce_str);
        p.put("sign", SignMD5.SignHashMap(key, p));//签名
        String data = SignMD5.StrHashMap(p);
        String return_msg = postUrl(is_url, data);
        LogUtils.v("乐刷支付："+return_msg);
        p.clear();
        Map<String, String> m = parse(return_msg);
        String resp_code = getMapStr(m, "resp_code");
        if ("0".equals(resp_code)) {
            String result_code = getMapStr(m, "result_code");
            if ("0".equals(result_code)) {
                String error_msg = getMapStr(m, "error_msg");
                String leshua_order_id = getMapStr(m, "leshua_order_id");
                String status = getMapStr(m, "status");
                String pay_way2 = getMapStr(m, "pay_way");//支付方式

                Map<String, String> s = new HashMap<>();
                s.put("resp_code",resp_code);
                s.put("result_code",result_code);
                s.put("error_msg",error_msg);
                s.put("leshua_order_id",leshua_order_id);
                s.put("status",status);
                s.put("pay_way",pay_way2);
                m.clear();
                return s;
            } else {
                String error_msg = getMapStr(m, "error_msg");
                Map<String, String> s = new HashMap<>();
                s.put("resp_code",resp_code);
                s.put("result_code",result_code);
                s.put("error_msg",error_msg);
                m.clear();
                return s;
            }
        } else {
            Map<String, String> s = new HashMap<>();
            String resp_msg = getMapStr(m, "resp_msg");
            s.put("resp_msg",resp_msg);
            s.put("resp_code",resp_code);
            m.clear();
            return s;
        }
    }

    /**
     * 关闭订单
     *
     * @param OutTime 订单号、
     * @throws Exception
     */
    public void closeOrdersLoad(String OutTime) throws Exception {
        // Asks the gateway to close an order. The reply is parsed but its codes are neither
        // checked nor returned, so only network or XML errors reach the caller.
        String nonce_str = getUUID();

        Map<String, String> p = new HashMap<String, String>();
        p.put("service", "close_order");
        p.put("merchant_id", merchantid);
        p.put("third_order_id", OutTime);
        p.put("nonce_str", nonce_str);
        p.put("sign", SignMD5.SignHashMap(key, p));//签名
        String data = SignMD5.StrHashMap(p);
        String return_msg = postUrl(is_url, data);
        LogUtils.v("关闭订单返回数据："+return_msg);
        p.clear();
        Map<String, String> m = parse(return_msg);
        getMapStr(m, "resp_code");
    }

    /**
     * 支付状态
     *
     * @param third_order_id
     * @return
     * @throws Exception
     */
    public String payCheckStatus(String third_order_id,String leshua_status) throws Exception {
        // Queries an order and returns the gateway order id only when both codes are "0", the
        // reported status equals leshua_status, and the id is not blank. Every other outcome gives
        // an empty string rather than an exception. For example, passing
        // OrderStatus.支付成功.getValue(), which is "2", returns the id once the order reports status
        // 2.
        Map<String, String> p = new HashMap<>();
        p.put("service", "query_status");
        p.put("merchant_id", merchantid);
        p.put("third_order_id", third_order_id);
        // The nonce is the current time in milliseconds rather than a UUID, so two queries in the
        // same millisecond carry the same nonce.
        p.put("nonce_str", System.currentTimeMillis() + "");
        p.put("sign", SignMD5.SignHashMap(key, p));//签名
        String data = SignMD5.StrHashMap(p);
        String return_msg = postUrl(is_url, data);
        p.clear();
        Map<String, String> m = parse(return_msg);
        String resp_code = getMapStr(m, "resp_code");
        String leshua_order_id = "";
        if ("0".equals(resp_code)) {
            String result_code = getMapStr(m, "result_code");
            if ("0".equals(result_code)) {
                String status = getMapStr(m, "status");
                leshua_order_id = getMapStr(m, "leshua_order_id");
                // status is never null because getMapStr returns "" for missing fields, so this
                // equals call cannot throw.
                if (status.equals(leshua_status) && StringUtils.isNotBlank(leshua_order_id)){
                    return leshua_order_id;
                }else {
                    return "";
                }
            }else {
                return "";
            }
        } else {
            return "";
        }
    }

    /**
     * 支付状态
     *
     * @param third_order_id
     * @return
     * @throws Exception
     */
    public String payStatus(String third_order_id) throws Exception {
        // Returns the order's raw status code. It throws an Exception carrying error_msg on a
        // business failure, or resp_msg when the request is rejected; unlike payCheckStatus,
        // failures surface as exceptions.
        Map<String, String> p = new HashMap<>();
        p.put("service", "query_status");
        p.put("merchant_id", merchantid);
        p.put("third_order_id", third_order_id);
        p.put("nonce_str", System.currentTimeMillis() + "");
        p.put("sign", SignMD5.SignHashMap(key, p));//签名
        String data = SignMD5.StrHashMap(p);
        String return_msg = postUrl(is_url, data);
        p.clear();
        Map<String, String> m = parse(return_msg);
        String resp_code = getMapStr(m, "resp_code");
        if ("0".equals(resp_code)) {
            String result_code = getMapStr(m, "result_code");
            if ("0".equals(result_code)) {
                return getMapStr(m, "status");
            }
            String error_msg = getMapStr(m, "error_msg");
            throw new Exception(error_msg);
        } else {
            String resp_msg = getMapStr(m, "resp_msg");
            throw new Exception(resp_msg);
        }
    }

    /**
     * 申请退款
     *
     * @return
     * @throws Exception
     */
    public Map<String, String> payRefund(String leshua_order_id, String third_order_id) throws Exception {

        // Refunds an order identified by both the gateway order id and the merchant's own order
        // id. It returns status and refund_id on success and throws with the reply's message
        // otherwise; the nonce is "TD-" followed by the time in milliseconds.
        Map<String, String> p = new HashMap<>();
        p.put("service", "refund");
        p.put("merchant_id", merchantid);
        p.put("third_order_id", third_order_id);
        p.put("leshua_order_id", leshua_order_id);
        p.put("nonce_str", "TD-" + System.currentTimeMillis());
        p.put("sign", SignMD5.SignHashMap(key, p));
        String data = SignMD5.StrHashMap(p);

        String retrun_data = postUrl(is_url, data);
        LogUtils.v("退款返回的信息："+retrun_data);
        p.clear();
        Map<String, String> m = parse(retrun_data);
        String resp_code = getMapStr(m, "resp_code");
        if ("0".equals(resp_code)) {
            String result_code = getMapStr(m, "result_code");
            if ("0".equals(result_code)) {
                String status = getMapStr(m, "status");
                String refund_id = getMapStr(m, "refund_id");
                Map<String, String> s = new HashMap<>();
                s.put("status",status);
                s.put("refund_id",refund_id);
                m.clear();
                return s;
            }
            String error_msg = getMapStr(m, "error_msg");
            throw new Exception(error_msg);
        } else {
            String resp_msg = getMapStr(m, "resp_msg");
            throw new Exception(resp_msg);
        }
    }

    /**
     * Returns the mapped value, or an empty string when the key is absent or maps to null, so
     * callers compare with equals without null checks.
     */
    public String getMapStr(Map<String, String> map, String key) throws Exception {
        String str = "";
        if (map.containsKey(key)) {
            String st = map.get(key);
            if (st != null) {
                str = st;
            }
        }
        return str;
    }


    /**
     * Removes the four hyphens from a random UUID, leaving 32 hex characters. The 8-4-4-4-12
     * groups span 0-8, 9-13, 14-18, 19-23 and 24 onward, so 123e4567-e89b-12d3-a456-426614174000
     * becomes 123e4567e89b12d3a456426614174000. It serves as the nonce in payQr, payAuthCode and
     * closeOrdersLoad.
     */
    public static String getUUID() {
        UUID uuid = UUID.randomUUID();
        String str = uuid.toString();
        return str.substring(0, 8) + str.substring(9, 13) + str.substring(14, 18) + str.substring(19, 23) + str.substring(24);
    }


    /**
     * 订单状态
     */
    public enum OrderStatus {
        /**
         * getValue returns each constant's string code, which can be compared with the status
         * strings that payStatus and payCheckStatus read from replies.
         */
        支付中("0"),
        支付成功("2"),
        支付失败("3"),
        退款中("10"),
        退款成功("11"),
        退款失败("12");

        private String value;

        private OrderStatus(String v) {
            value = v;
        }

        public String getValue() {
            return value;
        }
    }

    /**
     * 支付方式
     */
    public enum PayType {
        /**
         * getValue gives the pay_way string that the payQr and payAuthCode docs list.
         */
        微信("WXZF"),
        支付宝("ZFBZF"),
        QQ支付("QQZF");

        private String value;

        private PayType(String v) {
            value = v;
        }

        public String getValue() {
            return value;
        }
    }

}
