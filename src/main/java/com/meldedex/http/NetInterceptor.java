/*
 * Rewrites each outgoing OkHttp request before it is sent. First it records the URL without its
 * query in mHttpUrl, then adds parameters depending on the request. URLs containing a fixed marker
 * go through addPayParamsSign. Other GET requests, and POST requests that are neither form nor
 * multipart, get entries from dynamic() appended to the query. Form POST bodies are rebuilt from
 * dynamic()'s result, and multipart bodies keep their parts plus one part per entry that dynamic()
 * returns for an empty map. Requests with any other method pass unchanged.
 */
package com.meldedex.http;

import com.meldedex.util.LogUtils;
import com.meldedex.util.NetHelpUtils;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.Response;

public class NetInterceptor implements Interceptor {
    private String timestamp = String.valueOf(System.currentTimeMillis());
    /**
     * Set on every intercept and read through getHttpUrl, so it reflects only the most recent
     * request that passed through this instance.
     */
    private HttpUrl mHttpUrl;

    public HttpUrl getHttpUrl() {
        return mHttpUrl;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        String url = parseUrl(request.url().url().toString());
        mHttpUrl = HttpUrl.parse(url);
        // The marker test runs on the query-free URL, so a marker that appears only inside a query
        // parameter does not select the payment path.
        if (mHttpUrl.url().toString().contains("shouqianba")) {
            // The text returned by NetHelpUtils.getCurrentUrl() is cut out of the recorded URL
            // only, and the request is still sent to its full URL. If what remains is not a full
            // http or https URL, HttpUrl.parse gives null and getHttpUrl then returns null.
            mHttpUrl = HttpUrl.parse(mHttpUrl.url().toString().replace(NetHelpUtils.getCurrentUrl(), ""));
            request = addPayParamsSign(request);
        } else {
            // Methods other than GET and POST, such as PUT or DELETE, reach chain.proceed with the
            // request untouched.
            if (request.method().equals("GET")) {
                request = addGetParamsSign(request);
            } else if (request.method().equals("POST")) {
                request = addPostParamsSign(request);
            }
        }
        return chain.proceed(request);
    }

    //添加GET请求参数
    private Request addGetParamsSign(Request request) throws UnsupportedEncodingException {
        return this.getRequest(request);
    }


    /**
     * GET requests use this, and so do POST requests whose body is neither form nor multipart, so
     * in both cases the added parameters land in the URL and any body is left as it was.
     */
    private Request getRequest(Request request) throws UnsupportedEncodingException {
        HttpUrl httpUrl = request.url();
        HttpUrl.Builder builder = httpUrl.newBuilder();
        Set<String> keys = httpUrl.queryParameterNames();
        List<String> keyList = new ArrayList<>();
        keyList.addAll(keys);
        TreeMap<String, String> mapType = new TreeMap<>();
        for (int i = 0; i < keyList.size(); i++) {
            String value = "";
            // Only the first of repeated values is kept, e.g. ?a=1&a=2 puts a=1 into the
            // name-sorted map handed to dynamic().
            if (httpUrl.queryParameterValues(keyList.get(i)) != null && httpUrl.queryParameterValues(keyList.get(i)).size() > 0) {
                value = httpUrl.queryParameterValues(keyList.get(i)).get(0);
            }
            mapType.put(keyList.get(i), value);
        }

        // This is the text of a list wrapping keyList, e.g. names [page, size] give "[[page,
        // size]]". The contains test below checks keyList itself, so only an exact name counts as
        // present and is not added.
        String nKeyList = Collections.singletonList(keyList).toString();
        // Names already in the URL are skipped, so existing parameters keep their values even if
        // dynamic() returns changed ones; e.g. with ?page=1 and a returned map {page=9, sign=x},
        // only sign=x is appended.
        for (Map.Entry<String, String> stringObjectEntry : dynamic(mapType).entrySet()) {
            // queryParameterValues already gave decoded values, and addQueryParameter encodes.
            String value = stringObjectEntry.getValue();
            if (!(keyList.contains(stringObjectEntry.getKey()))) {
                builder.addQueryParameter(stringObjectEntry.getKey(), value);
            }
        }
        HttpUrl url = builder.build();
        return request.newBuilder().url(url).build();
    }

    //添加POST请求参数
    private Request addPostParamsSign(Request request) throws UnsupportedEncodingException {
        Request new_request;
        // A null body fails both instanceof tests and falls through to the URL path at the end.
        if (request.body() instanceof FormBody) {
            FormBody.Builder newFormBody = new FormBody.Builder();
            FormBody oidFormBody = (FormBody) request.body();
            TreeMap<String, String> mapType = new TreeMap<>();
            for (int i = 0; i < oidFormBody.size(); i++) {
                // Values are decoded before being passed on, but names stay in their encoded form;
                // a repeated name keeps only its last value because TreeMap.put replaces the
                // earlier one.
                String value = URLDecoder.decode(oidFormBody.encodedValue(i), "UTF-8");
                mapType.put(oidFormBody.encodedName(i), value);
            }
            // The new body holds exactly the returned map's entries in its iteration order, so an
            // original field missing from that map is dropped, and FormBody.Builder.add encodes
            // the values again.
            for (Map.Entry<String, String> stringObjectEntry : dynamic(mapType).entrySet()) {
                newFormBody.add(stringObjectEntry.getKey(), stringObjectEntry.getValue());
            }
            FormBody formBody = newFormBody.build();
            new_request = request.newBuilder().post(formBody).build();
        } else if (request.body() instanceof MultipartBody) {
            MultipartBody oidMultipartBody = (MultipartBody) request.body();
            // The rebuilt body is always multipart/form-data with a fresh boundary, whatever
            // subtype the original had.
            MultipartBody.Builder newMultipartBody = new MultipartBody.Builder().setType(MultipartBody.FORM);
            List<MultipartBody.Part> parts = oidMultipartBody.parts();
            List<MultipartBody.Part> resultParts = new ArrayList<>();
            resultParts.addAll(parts);
            // No multipart field is read, so dynamic() sees an empty map; the original parts are
            // reused as they are, and the returned entries are added after them.
            TreeMap<String, String> dynamicHashMap = dynamic(new TreeMap<String, String>());
            for (Map.Entry<String, String> stringObjectEntry : dynamicHashMap.entrySet()) {//循环把参数重新设置到请求体
                resultParts.add(MultipartBody.Part.createFormData(stringObjectEntry.getKey(), stringObjectEntry.getValue()));
            }
            for (MultipartBody.Part part : resultParts) {
                newMultipartBody.addPart(part);
            }

            MultipartBody multipartBody = newMultipartBody.build();
            new_request = request.newBuilder().post(multipartBody).build();
        } else {
            new_request = this.getRequest(request);
        }
        return new_request;
    }

    //添加支付请求参数
    private Request addPayParamsSign(Request request) throws UnsupportedEncodingException {
        // Collects the query exactly as getRequest does but never calls dynamic(), so the map
        // holds only names taken from the URL itself.
        HttpUrl httpUrl = request.url();
        HttpUrl.Builder builder = httpUrl.newBuilder();
        Set<String> keys = httpUrl.queryParameterNames();
        List<String> keyList = new ArrayList<>();
        keyList.addAll(keys);
        TreeMap<String, String> mapType = new TreeMap<>();
        for (int i = 0; i < keyList.size(); i++) {
            String value = "";
            if (httpUrl.queryParameterValues(keyList.get(i)) != null && httpUrl.queryParameterValues(keyList.get(i)).size() > 0) {
                value = httpUrl.queryParameterValues(keyList.get(i)).get(0);
            }
            mapType.put(keyList.get(i), value);
        }
        String nKeyList = Collections.singletonList(keyList).toString();
        for (Map.Entry<String, String> stringObjectEntry : mapType.entrySet()) {
            String value = stringObjectEntry.getValue();
            // Unlike getRequest, this tests the bracketed text, so a name counts as present if it
            // is any substring of it (e.g. age is found in [[page, size]]). Since every key here
            // came from keyList, each is found and the URL is rebuilt unchanged.
            if (!(nKeyList.contains(stringObjectEntry.getKey()))) {
                builder.addQueryParameter(stringObjectEntry.getKey(), value);
            }
        }
        HttpUrl url = builder.build();
        return request.newBuilder().url(url).build();
    }

    private String parseUrl(String httpUrl) {
        // An empty string or a URL without '?' is returned as is; otherwise everything from the
        // first '?' on is dropped, including any fragment after it.
        return "".equals(httpUrl) || !httpUrl.contains("?") ? httpUrl
                : httpUrl.substring(0, httpUrl.indexOf('?'));
    }

    public String getSign(String signStr) {
        // Returns null when encryptMd5 throws UnsupportedEncodingException; the error is only
        // printed and logged.
        String sign = null;
        try {
            sign = MD5Util.encryptMd5(signStr);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            LogUtils.i("报错: " + e.getMessage());
        }
        return sign;
    }

    public TreeMap<String, String> dynamic(TreeMap<String, String> map) {
        // Whatever this returns is what the GET, form and multipart paths write into the request.
        return EncryptKey.StrEncrypt(map);
    }
}
