/*
 * Talks to a payment gateway over HTTP. Each operation builds a parameter map, signs it with the
 * merchant key through SignMD5, encodes it as a form body, posts it to is_url with postUrl, parses
 * the XML reply into a flat map with parse and reads fields through getMapStr. payQr requests a
 * payment QR code, payAuthCode submits a customer's scanned code, payStatus and payCheckStatus
 * query an order, payRefund refunds one and closeOrdersLoad closes one. The merchant id, key,
 * store name and client address given to the constructor are shared by every request, and the
 * settlement flag is read once from stored preferences at construction.
 */
package com.meldedex.http;

import com.meldedex.util.LogUtils;
import com.meldedex.util.SharedPreferencesUtils;
import com.meldedex.util.StringUtils;

import java.net.URL;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.dom4j.Document;
import org.dom4j.DocumentHelper;
import org.dom4j.Element;

public class BoYouPay {

    // 异步地址
    public static String notify_url = "http://pay.gateway.example/notify.do";
    // 交互地址
    public static String is_url = "https://pay.gateway.example/pay-gateway";
    /**
     * Merchant signing key, passed to SignMD5.SignHashMap for every request.
     */
    private String key;
    private String merchantid;
    private String storeName;
    private String computer;
    /**
     * Settlement-account flag: "0" makes payQr and payAuthCode send t0=1, and any other value,
     * including "", sends t0=0.
     */
    private String accType;

    /**
     * Pairs each payment channel with a code string returned by getValue.
     */
    public enum PayType {
        微信("WXZF"),
        支付宝("ZFBZF"),
        QQ支付("QQZF");

        private String value;

        PayType(String value) {

            this.value = value;
        }

        public String getValue() {

            return value;
        }
    }

    /**
     * Pairs each order or refund state with a code string returned by getValue.
     */
    public enum OrderStatus {
        支付中("0"),
        支付成功("2"),
        支付失败("3"),

        退款中("10"),
        退款成功("11"),
        退款失败("12");

        private String value;

        OrderStatus(String value) {

            this.value = value;
        }

        public String getValue() {

            return value;
        }
    }

    public BoYouPay(String merchantid, String key, String storeName, String computer) {
        this.key = key;
        this.merchantid = merchantid;
        this.storeName = storeName;
        this.computer = computer;
        // Read only here, so a later change to the stored account type affects only instances
        // created afterwards; a missing entry yields "" and therefore t0=0.
        accType = SharedPreferencesUtils.getString( "LESHUAACCOUNT","");
    }


    /**
     * Posts an already encoded body as a form POST and returns the reply body with "\n" after
     * every line, or "" when the status is not 200. Exceptions are printed and rethrown, so every
     * caller sees connection, timeout and stream failures.
     */
    public String postUrl(String pathUrl, String strRequest) throws Exception {
        try {
            // 向公网发送报文
            java.net.URL url = new URL(pathUrl);
            java.net.HttpURLConnection urlcon = (java.net.HttpURLConnection) url
                    .openConnection();
            // A slow gateway surfaces as an exception after 3 s waiting to connect or 5 s waiting
            // for data on a read.
            urlcon.setConnectTimeout(3000); // 设置连接超时时间3秒
            urlcon.setReadTimeout(5000); // 设置读取超时时间5秒
            urlcon.setDoOutput(true);
            urlcon.setDoInput(true);
            urlcon.setUseCaches(false);
            urlcon.setRequestMethod("POST");
            // The body is encoded once, so the Content-length header is the UTF-8 byte count
            // rather than the character count; for example, two Chinese characters count as 6
            // bytes, not 2.
            byte[] bytes = strRequest.getBytes("utf-8");
            urlcon.setRequestProperty("Content-length", "" + bytes.length);
            urlcon.setRequestProperty("Content-Type",
                    "application/x-www-form-urlencoded");
            urlcon.setRequestProperty("Connection", "Keep-Alive");
            urlcon.setRequestProperty("Charset", "utf-8");
            java.io.OutputStream os = urlcon.getOutputStream();

            //注意编码格式，防止中文乱码
            try {
                os.write(bytes);
            } finally {
                os.close();
            }
            // Only a 200 reply is read; any other status returns "", which the callers then hand
            // to parse.
            if (java.net.HttpURLConnection.HTTP_OK == urlcon.getResponseCode()) {
                StringBuffer rsb = new StringBuffer();
                java.io.BufferedReader br = new java.io.BufferedReader(
                        new java.io.InputStreamReader(urlcon.getInputStream(),
                                "utf-8"));
                try {
                    String line;
                    while ((line = br.readLine()) != null) {
                        rsb.append(line);
                        rsb.append("\n");
                    }
                } finally {
                    br.close();
                }
                return rsb.toString();
            } else {
                return "";
            }
        } catch (Exception e) {
            e.printStackTrace();
            throw e;
        }

    }


    /**
     * 解析xml
     *
     * @throws Exception
     */
    public Map<String, String> parse(String xml) throws Exception {
        // org.dom4j.Document
        Document doc = null;
        Map<String, String> map;
        // Element
        Element root;
        List<Element> elementList;
        // 解析xml报文
        doc = DocumentHelper.parseText(xml);
        root = doc.getRootElement();
        elementList = root.elements();
        // 将xml报文写入map
        map = new HashMap<String, String>();
        // Only the root's direct children become entries, keyed by lower-cased tag name with their
        // text, so <RESP_CODE>0</RESP_CODE> becomes resp_code=0. A repeated tag keeps its last
        // value, and deeper elements are not visited.
        for (Element element : elementList) {
            map.put(element.getName().toLowerCase(), element.getText());
        }
        return map;
    }


    /**
     * Requests a QR code for an order, with the amount sent as the given string. On success the
     * result holds both codes, the gateway's own order id, td_code and third_order_id. If
     * result_code is not "0", it holds the codes and error_msg. If resp_code is not "0", it holds
     * only resp_code and resp_msg.
     */
    public Map<String, String> payQr(String qrType, String orderid, String orderamt) throws Exception {

        // A fresh 32-character nonce is generated for each request.
        String nonceString = getUUID();// 32个字符唯一的随机字符串

        LogUtils.v("订单金额：："+ orderamt);

        Map t = new HashMap();
        t.put("service", "get_tdcode");
        t.put("pay_way", qrType);
        t.put("merchant_id", merchantid);
        t.put("user_name", storeName);
        t.put("third_order_id", orderid);
        t.put("amount", orderamt);
        t.put("jspay_flag", "0");

        //t0账户
        if ("0".equals(accType))
            t.put("t0", "1");
        else
            t.put("t0", "0");

        t.put("notify_url", notify_url);
        t.put("client_ip", computer);
        t.put("body", "示例商户");
        t.put("nonce_str", nonceString);
        // The sign argument is evaluated before put runs, so the signature covers every entry
        // above but not itself; a parameter added after this line is sent unsigned.
        t.put("sign", SignMD5.SignHashMap(key, t));

        //拼装请求url字符串
        String xmlReqString = SignMD5.StrHashMap(t);

        // 发送请求
        String xmlRspString = postUrl(is_url, xmlReqString);
        LogUtils.v("---二维码支付返回的参数----" + xmlRspString);
        // 清空报文参数
        t.clear();
        // 解析返回的xml报文
        Map respMap = parse(xmlRspString);

        // resp_code is checked first and result_code only when it is "0". A missing field reads as
        // "" through getMapStr, so it fails the check and leads to the matching error branch.
        String respCode = getMapStr(respMap, "resp_code");
        if ("0".equals(respCode)) {
            String resultCode = getMapStr(respMap, "result_code");
            if ("0".equals(resultCode)) {
                Map t1 = new HashMap();
                t1.put("resp_code", respCode);
                t1.put("result_code", resultCode);
                t1.put("leshua_order_id", getMapStr(respMap, "leshua_order_id"));
                t1.put("td_code", getMapStr(respMap, "td_code"));
                t1.put("third_order_id", getMapStr(respMap, "third_order_id"));
                respMap.clear();
                return t1;
            } else {
                Map t1 = new HashMap();
                String errormessage = getMapStr(respMap, "error_msg");

                t1.put("resp_code", respCode);
                t1.put("result_code", resultCode);
                t1.put("error_msg", errormessage);

                respMap.clear();
                return t1;
            }
        } else {
            Map t1 = new HashMap();
            t1.put("resp_msg", getMapStr(respMap, "resp_msg"));
            t1.put("resp_code", respCode);
            respMap.clear();
            return t1;
        }
    }

    /**
     * Submits a customer's authorization code for an immediate charge. It builds the same request
     * as payQr, but with service upload_authcode, auth_code added and no jspay_flag. On success it
     * also returns error_msg, the gateway's order id, status and pay_way; the error branches match
     * payQr.
     */
    public Map<String, String> payAuthCode(String qrType, String orderid, String orderamt, String authCode) throws Exception {

        String nonceString = getUUID();// 32个字符唯一的随机字符串

        Map t = new HashMap();
        t.put("service", "upload_authcode");
        t.put("pay_way", qrType);
        t.put("merchant_id", merchantid);
        t.put("user_name", storeName);
        t.put("third_order_id", orderid);
        t.put("amount", orderamt);

        //t0账户
        if ("0".equals(accType))
            t.put("t0", "1");
        else
            t.put("t0", "0");

        t.put("notify_url", notify_url);
        t.put("client_ip", computer);
        t.put("body", "示例商户");
        t.put("auth_code", authCode);
        t.put("nonce_str", nonceString);
        // auth_code and nonce_str are put before this line, so both are covered by the signature.
        t.put("sign", SignMD5.SignHashMap(key, t));

        //拼装请求url字符串
        String xmlReqString = SignMD5.StrHashMap(t);

        String xmlRspString = postUrl(is_url, xmlReqString);
        LogUtils.v("乐刷支付："+xmlRspString);
        // 清空报文参数
        t.clear();
        // 解析返回的xml报文
        Map respMap = parse(xmlRspString);

        String respCode = getMapStr(respMap, "resp_code");
        if ("0".equals(respCode)) {
            String resultCode = getMapStr(respMap, "result_code");
            if ("0".equals(resultCode)) {
                Map t1 = new HashMap();
                t1.put("resp_code", respCode);
                t1.put("result_code", resultCode);
                t1.put("error_msg", getMapStr(respMap, "error_msg"));
                t1.put("leshua_order_id", getMapStr(respMap, "leshua_order_id"));
                t1.put("status", getMapStr(respMap, "status"));
                t1.put("pay_way", getMapStr(respMap, "pay_way"));
                respMap.clear();
                return t1;
            } else {
                Map t1 = new HashMap();
                String errormessage = getMapStr(respMap, "error_msg");

                t1.put("resp_code", respCode);
                t1.put("result_code", resultCode);
                t1.put("error_msg", errormessage);

                respMap.clear();
                return t1;
            }
        } else {
            Map t1 = new HashMap();
            t1.put("resp_msg", getMapStr(respMap, "resp_msg"));
            t1.put("resp_code", respCode);
            respMap.clear();
            return t1;
        }
    }

    /**
     * 关闭未支付的订单
     */
    public void closeOrdersLoad(String orderid) throws Exception {

        // Asks the gateway to close an order by its third-party id, signing only merchant_id,
        // third_order_id and the nonce. The method returns nothing, so exceptions from postUrl or
        // parse are the only outcome the caller receives.
        String nonceString = getUUID();// 32个字符唯一的随机字符串
        Map t = new HashMap();
        t.put("service", "close_order");
        t.put("merchant_id", merchantid);
        t.put("third_order_id", orderid);
        t.put("nonce_str", nonceString);
        t.put("sign", SignMD5.SignHashMap(key, t));

        //拼装请求url字符串
        String xmlReqString = SignMD5.StrHashMap(t);

        // 发送请求
        String xmlRspString = postUrl(is_url, xmlReqString);
        LogUtils.v("关闭订单返回数据："+xmlRspString);
        // 清空报文参数
        t.clear();
        // 解析关闭订单返回的xml报文
        Map respMap = parse(xmlRspString);

        String respCode = getMapStr(respMap, "resp_code");
        boolean flag = false;
        if ("0".equals(respCode)) {
            flag = true;
        }
    }

    /**
     * 查询订单状态，状态与传入的一致时返回流水号
     */
    public String payCheckStatus(String third_order_id,String code) throws Exception {
        // Returns the gateway's order id only when both codes are "0", the reply status equals
        // code and the id is not blank; otherwise it returns "". For example, code "2" with reply
        // status "2" and an id returns that id, while reply status "0" returns "".
        Map t = new HashMap();
        t.put("service", "query_status");
        t.put("merchant_id", merchantid);
        t.put("third_order_id", third_order_id);
        // This nonce is the current time in milliseconds rather than a getUUID string.
        t.put("nonce_str", "" + System.currentTimeMillis());
        t.put("sign", SignMD5.SignHashMap(key, t));

        //拼装请求url字符串
        String xmlReqString = SignMD5.StrHashMap(t);

        // 发送请求
        String xmlRspString = postUrl(is_url, xmlReqString);
        // 清空报文参数
        t.clear();
        // 解析返回的xml报文
        Map respMap = parse(xmlRspString);

        String error_orderid = "";

        String resp_code = getMapStr(respMap, "resp_code");
        String result_code = getMapStr(respMap, "result_code");
        if ("0".equals(resp_code) && "0".equals(result_code)) {
            String status = getMapStr(respMap, "status");
            String lenshua_orderid = getMapStr(respMap, "leshua_order_id");
            // status cannot be null, because getMapStr yields "" for an absent field, so equals
            // cannot throw here.
            if (status.equals(code) && StringUtils.isNotBlank(lenshua_orderid)) {
                return lenshua_orderid;
            } else {
                return error_orderid;
            }

        } else {
            return error_orderid;
        }
    }

    /**
     * 支付状态
     */
    public String payStatus(String third_order_id) throws Exception {
        // Unlike payCheckStatus, failures are thrown: a non-"0" resp_code throws with resp_msg as
        // the message, and a non-"0" result_code throws with error_msg. Otherwise the method
        // returns the status field, or "" if it is absent.
        Map t = new HashMap();
        t.put("service", "query_status");
        t.put("merchant_id", merchantid);
        t.put("third_order_id", third_order_id);
        t.put("nonce_str", "" + System.currentTimeMillis());
        t.put("sign", SignMD5.SignHashMap(key, t));

        //拼装请求url字符串
        String xmlReqString = SignMD5.StrHashMap(t);

        // 发送请求
        String xmlRspString = postUrl(is_url, xmlReqString);
        // 清空报文参数
        t.clear();
        // 解析返回的xml报文
        Map respMap = parse(xmlRspString);

        String resp_code = getMapStr(respMap, "resp_code");
        if (!"0".equals(resp_code)) {
            throw new Exception(getMapStr(respMap, "resp_msg"));
        }
        String result_code = getMapStr(respMap, "result_code");
        if (!"0".equals(result_code)) {
            throw new Exception(getMapStr(respMap, "error_msg"));
        }
        return getMapStr(respMap, "status");

    }

    /**
     * 退款
     */
    public Map<String, String> payRefund(String leshua_order_id, String third_order_id) throws Exception {
        // Sends both the third-party and the gateway order ids but no amount parameter. The nonce
        // is "TD-" plus the current milliseconds. It throws on failure codes the same way
        // payStatus does, and on success returns only status and refund_id.
        Map t = new HashMap();
        t.put("service", "refund");
        t.put("merchant_id", merchantid);
        t.put("third_order_id", third_order_id);
        t.put("leshua_order_id", leshua_order_id);
        t.put("nonce_str", "TD-" + System.currentTimeMillis());
        t.put("sign", SignMD5.SignHashMap(key, t));

        //拼装请求url字符串
        String xmlReqString = SignMD5.StrHashMap(t);

        // 发送请求
        String xmlRspString = postUrl(is_url, xmlReqString);
        LogUtils.v("退款返回的信息：" + xmlRspString);
        // 清空报文参数
        t.clear();
        // 解析返回的xml报文
        Map respMap = parse(xmlRspString);

        String resp_code = getMapStr(respMap, "resp_code");
        if (!"0".equals(resp_code)) {
            throw new Exception(getMapStr(respMap, "resp_msg"));
        }
        String result_code = getMapStr(respMap, "result_code");
        if (!"0".equals(result_code)) {
            throw new Exception(getMapStr(respMap, "error_msg"));
        }

        Map resultMap = new HashMap();
        resultMap.put("status", getMapStr(respMap, "status"));
        resultMap.put("refund_id", getMapStr(respMap, "refund_id"));
        respMap.clear();

        return resultMap;

    }

    /**
     * 判断map中是否包含key及值
     */
    public String getMapStr(Map<String, String> map, String key) throws Exception {
        // Never returns null: a missing key and a null value both give "", so callers can compare
        // with "0".equals. The parameter key shadows the merchant-key field.
        return map.containsKey(key) ? (map.get(key) != null ? map.get(key) : "") : "";
    }


    // 生成随机字符串
    public static String getUUID() {
        // Drops the four hyphens from the 36-character UUID by keeping the runs of 8, 4, 4, 4 and
        // 12 characters between them, giving 32 hex characters.
        String uuid = UUID.randomUUID().toString();
            //去掉“-”符号
        return uuid.substring(0, 8) + uuid.substring(9, 13) + uuid.substring(14, 18) + uuid.substring(19, 23) + uuid.substring(24);
    }


}
