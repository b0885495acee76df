/*
 * Wraps a payment gateway's JSON API. Each request method builds an org.json parameter object,
 * signs it by appending a terminal or vendor key to its JSON text and taking the MD5 of that, then
 * posts the body, signature and serial number through HttpPostClient. The constructor loads the
 * stored terminal serial and key from SharedPreferencesUtils; refund, query and precreate use
 * those, while the other calls take credentials as arguments. activate and checkin return the
 * parsed biz_response, pay and refund return the raw reply text, and query and precreate pull one
 * field out with fastjson. Every request method swallows exceptions and returns null, except
 * query, which returns an empty string.
 */
package com.meldedex.http;

import com.alibaba.fastjson.JSON;
import com.meldedex.util.DLLog;
import com.meldedex.util.LogUtils;
import com.meldedex.util.SharedPreferencesUtils;

import java.io.UnsupportedEncodingException;
import java.util.Random;

import org.json.JSONObject;

public class HttpProxy {

	private String api_domain;

	/**
	 * Both stored values default to an empty string when nothing has been saved. They are read
	 * only here, so refund, query and precreate keep using what was stored at construction time.
	 */
	public HttpProxy(String api_domain){
		this.api_domain = api_domain;

		terminalSn= SharedPreferencesUtils.getString("TERMINALSN","");
		terminalKey= SharedPreferencesUtils.getString("TERMINALKEY","");
	}

	/**
	 * Serial and key loaded by the constructor and shared by refund, query and precreate for both
	 * the terminal_sn field and the signing key.
	 */
	String terminalSn,terminalKey;


	private final static String CHARSET_UTF8 = "utf8";


	/**
	 * Returns the MD5 digest computed by MD5Util for the text, or null if MD5Util reports an
	 * unsupported encoding. Callers pass JSON text with a key appended, so the same body and key
	 * always give the same signature.
	 */
	public String getSign(String content) {
		try {
			return MD5Util.encryptMd5(content);
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Builds a random decimal string of the given length whose first digit is 1 to 9 and whose
	 * other digits are 0 to 9, so it never starts with zero. For length 3, nextInt(9)+1 gives for
	 * example 4, then two picks of 0..9 give for example 0 and 7, producing "407". A length of
	 * zero or less returns an empty string.
	 */
	public String getClient_Sn(int length) {
		StringBuilder code = new StringBuilder();
		for (int i = 0; i < length; i++) {
			if (i == 0) {
				int temp = new Random().nextInt(9) + 1;
				code.append(temp);
			}else {
				int temp = new Random().nextInt(10);
				code.append(temp);
			}
		}
		return code.toString();
	}

	/**
	 * Activates a terminal with a vendor serial, vendor key and activation code, returning
	 * biz_response when the outer result_code is 200. Any failure returns null, including a
	 * network error, unparsable text or a missing key, because org.json get throws for absent
	 * keys.
	 */
	public JSONObject activate(String vendor_sn,String vendor_key,String code) {
		String url = api_domain+"/terminal/activate";
		JSONObject params = new JSONObject();
		try {
			params.put("code", code);
			params.put("type", "2");
			params.put("os_info", "Android OS");
			params.put("device_id", "50a87771-ca8a-4952-a493-9504c39a3495");
			params.put("sdk_version", "Java SDK v1.8");

			// The signed text and the posted body both come from toString on the same unchanged
			// object, so the body sent is exactly the JSON that was signed.
			String to_sign = params.toString()+vendor_key;
			String sign = getSign(to_sign);
			String result = HttpPostClient.httpPost(url, params.toString(), sign, vendor_sn);
			JSONObject result_obj = new JSONObject(result);
			if ("200".equals(result_obj.get("result_code").toString())) {
				String biz_response = result_obj.get("biz_response").toString();
				JSONObject biz_response_obj = new JSONObject(biz_response);
				if (biz_response_obj.get("terminal_sn") != null && biz_response_obj.get("terminal_key") != null) {
					return biz_response_obj;
				}
			}
		} catch (Exception e) {
		}
		return null;
	}

	/**
	 * Follows the same flow as activate, but signs with the given terminal key and sends under the
	 * terminal serial. The returned biz_response carries a terminal_sn and terminal_key.
	 */
	public JSONObject checkin(String terminal_sn,String terminal_key) {
		String url = api_domain+"/terminal/checkin";
		JSONObject params = new JSONObject();
		try {
			params.put("terminal_sn", terminal_sn);
			params.put("device_id", "50a87771-ca8a-4952-a493-9504c39ab495");
			params.put("os_info", "Mac OS");
			params.put("sdk_version", "Java SDK v1.0");
			String to_sign = params.toString()+terminal_key;
			String sign = getSign(to_sign);
			String result = HttpPostClient.httpPost(url, params.toString(), sign, terminal_sn);
			JSONObject result_obj = new JSONObject(result);
			if ("200".equals(result_obj.get("result_code").toString())) {
				String biz_response = result_obj.get("biz_response").toString();
				JSONObject biz_response_obj = new JSONObject(biz_response);
				if (biz_response_obj.get("terminal_sn") != null && biz_response_obj.get("terminal_key") != null) {
					return biz_response_obj;
				}
			}
		} catch (Exception e) {
		}
		return null;
	}

	/**
	 * Posts a payment for an order using a scanned code as dynamic_id; unlike the other calls, it
	 * goes through httpsPost. Amount and payway are sent as given, and the raw reply is returned
	 * for the caller to parse, or null on any exception.
	 */
	public String pay(String terminalsn, String billno, String total, String payway, String code, String sub, String operater, String terminalkey) {
		String url = api_domain+"/upay/v2/pay";
		JSONObject params = new JSONObject();
		try {
			params.put("terminal_sn", terminalsn);
			params.put("client_sn", billno);//进销存订单号
			params.put("total_amount", total);
			params.put("payway", payway);
			params.put("dynamic_id", code);//条形码
			params.put("subject", sub);
			params.put("operator", operater);

			String to_sign = params.toString()+terminalkey;
			String sign = getSign(to_sign);
			String result = HttpPostClient.httpsPost(url, params.toString(), sign, terminalsn);
			LogUtils.v("收钱吧返回的参数："+result);
			DLLog.i("收钱吧支付参数", "params："+params.toString()+"||sign:"+sign);
			return result;
		} catch (Exception e) {
		}
		return null;
	}

	/**
	 * Uses the serial and key stored by the constructor rather than parameters, and returns the
	 * raw reply text, or null on any exception.
	 */
	public String refund(String sn, String client_sn,String refund_amount,String refund_request_no,String operator) {
		String url = api_domain+"/upay/v2/refund";
		JSONObject params = new JSONObject();
		try {
			params.put("terminal_sn", terminalSn);
			params.put("sn", sn);
			params.put("client_sn", client_sn);
			params.put("refund_amount", refund_amount);
			params.put("refund_request_no", refund_request_no);
			params.put("operator", operator);

			String to_sign = params.toString()+terminalKey;
			String sign = getSign(to_sign);
			String result = HttpPostClient.httpPost(url, params.toString(), sign, terminalSn);
			LogUtils.v("收钱吧退款："+result);
			return result;
		} catch (Exception e) {
		}
		return null;
	}

	/**
	 * Looks an order up by client_sn with an empty sn and returns its trade_no only when three
	 * checks pass: outer result_code 200, biz_response result_code SUCCESS, and data.status
	 * SUCCESS. Any other outcome, including an exception, returns the empty ordersn, so callers
	 * test for empty rather than null.
	 */
	public String query(String billno) {
		String url = api_domain+"/upay/v2/query";
		JSONObject params = new JSONObject();
		String ordersn = "";
		try {
			params.put("terminal_sn", terminalSn);
			params.put("sn", "");
			params.put("client_sn", billno);
			String to_sign = params.toString()+terminalKey;
			String sign = getSign(to_sign);
			String result = HttpPostClient.httpPost(url, params.toString(), sign, terminalSn);
			// fastjson getString returns null for missing fields instead of throwing. A reply that
			// is not a JSON object makes this cast throw, and that exception is caught below.
			com.alibaba.fastjson.JSONObject result_obj = (com.alibaba.fastjson.JSONObject) JSON.parse(result);
			if ("200".equals(result_obj.getString("result_code"))) {
				com.alibaba.fastjson.JSONObject biz_response_obj = result_obj.getJSONObject("biz_response");
				if ("SUCCESS".equals(biz_response_obj.getString("result_code"))) {
					com.alibaba.fastjson.JSONObject dataObj = biz_response_obj.getJSONObject("data");
					if(dataObj!=null){
						String status = dataObj.getString("status");
						if(status!=null && "SUCCESS".equals(status)){
							return dataObj.getString("trade_no");
						}
					}
				}
			}
		} catch (Exception e1) {
		}
		return ordersn;
	}

	/**
	 * Sends fixed sn and client_sn values with the given terminal credentials and returns the raw
	 * reply, or null on any exception. revoke and queryPay follow the same pattern against their
	 * own endpoints.
	 */
	public String cancel(String terminal_sn,String terminal_key) {
		String url = api_domain+"/upay/v2/cancel";
		JSONObject params = new JSONObject();
		try {
			params.put("terminal_sn", terminal_sn);
			params.put("sn", "7892259488292938");
			params.put("client_sn", "18348290098298292838");

			String to_sign = params.toString()+terminal_key;
			String sign = getSign(to_sign);

			return HttpPostClient.httpPost(url, params.toString(), sign, terminal_sn);
		} catch (Exception e) {
		}
		return null;
	}

	public String revoke(String terminal_sn,String terminal_key) {
		String url = api_domain+"/upay/v2/revoke";
		JSONObject params = new JSONObject();
		try {
			params.put("terminal_sn", terminal_sn);
			params.put("sn", "7892259488292938");
			params.put("client_sn", "18348290098298292838");

			String to_sign = params.toString()+terminal_key;
			String sign = getSign(to_sign);
			return HttpPostClient.httpPost(url, params.toString(), sign, terminal_sn);
		} catch (Exception e) {
		}
		return null;
	}

	/**
	 * Requests a QR code for an order, passing note as client_sn and using the stored terminal
	 * credentials. It returns data.qr_code only when the outer result_code is 200 and the business
	 * result_code is PRECREATE_SUCCESS; otherwise it returns null.
	 */
	public String precreate(String note, String subject, String operate, String payway, String total){
		String url = api_domain+"/upay/v2/precreate";
		String terminal_sn = terminalSn;
		String terminal_key = terminalKey;

		JSONObject params = new JSONObject();
		try {
			params.put("terminal_sn", terminal_sn);
			params.put("client_sn", note);
			params.put("total_amount", total);
			params.put("payway", payway);
			params.put("subject", subject);
			params.put("operator", operate);

			String to_sign = params.toString()+terminal_key;
			String sign = getSign(to_sign);

			String result = HttpPostClient.httpPost(url, params.toString(), sign, terminal_sn);
			com.alibaba.fastjson.JSONObject result_obj = (com.alibaba.fastjson.JSONObject) JSON.parse(result);
			LogUtils.v("收钱吧返回的参数"+result_obj);
			if ("200".equals(result_obj.getString("result_code"))) {
				com.alibaba.fastjson.JSONObject biz_response_obj = result_obj.getJSONObject("biz_response");
				String code = biz_response_obj.getString("result_code");
				biz_response_obj.getString("error_message");
				if ("PRECREATE_SUCCESS".equals(code)) {
					com.alibaba.fastjson.JSONObject dataObj = biz_response_obj.getJSONObject("data");
					if (dataObj != null) {
						return dataObj.getString("qr_code");
					}
				}
			}
		} catch (Exception e) {
		}
		return null;
	}

	public String queryPay(String terminal_sn,String terminal_key) {
		String url = api_domain+"/upay/v2/query";
		JSONObject params = new JSONObject();
		try {
			params.put("terminal_sn", terminal_sn);
			params.put("sn", "7892259488292938");
			params.put("client_sn", "18348290098298292838");

			String to_sign = params.toString()+terminal_key;
			String sign = getSign(to_sign);

			return HttpPostClient.httpPost(url, params.toString(), sign, terminal_sn);
		} catch (Exception e) {
		}
		return null;
	}

}
