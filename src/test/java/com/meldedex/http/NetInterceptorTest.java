/*
 * Checks that NetInterceptor adds store, operator and device fields to a form POST and signs them.
 * send() builds a client with NetInterceptor followed by a second interceptor. That interceptor
 * copies the form fields into a sorted map and answers with an empty JSON body, so nothing goes to
 * the network. The test rebuilds the signed text from that map and recomputes its HMAC-MD5 to
 * compare with the sign field.
 */
package com.meldedex.http;

import static org.junit.Assert.assertEquals;

import android.provider.Settings;

import com.meldedex.YCYApplication;
import com.meldedex.util.SharedPreferencesUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.TreeMap;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

@RunWith(RobolectricTestRunner.class)
public class NetInterceptorTest {

    /** The form fields of a login POST as the cloud receives it. */
    private static Map<String, String> send() throws Exception {
        Map<String, String> fields = new TreeMap<>();
        // Interceptors run in the order they are added, so the capturing one sees the request as
        // NetInterceptor rewrote it.
        OkHttpClient client = new OkHttpClient.Builder().addInterceptor(new NetInterceptor()).addInterceptor(chain -> {
            FormBody body = (FormBody) chain.request().body();
            for (int i = 0; i < body.size(); i++) fields.put(body.name(i), body.value(i));
            return new Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(200).message("OK")
                    .body(ResponseBody.create(MediaType.get("application/json"), "{}")).build();
        }).build();
        client.newCall(new Request.Builder().url("http://127.0.0.1/CyAppSvr/sys/login.do")
                .post(new FormBody.Builder().add("code", "1001").add("password", "12 34").build()).build()).execute().close();
        return fields;
    }

    @Test
    public void requestsCarryTheStoreAndDeviceFieldsAndTheirSign() throws Exception {
        Settings.Secure.putString(YCYApplication.getContext().getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2");
        SharedPreferencesUtils.put("STOREID", "1");
        SharedPreferencesUtils.put("OPERID", "9");
        Map<String, String> fields = send();
        // The sign is taken out before the text is rebuilt, since it is not itself part of what is
        // signed.
        String sign = fields.remove("sign");
        StringBuilder signed = new StringBuilder();
        for (Map.Entry<String, String> f : fields.entrySet()) signed.append(f.getKey()).append('=').append(f.getValue());
        // The expected text is name=value pairs with no separator, in name order: sid from
        // STOREID, operid from OPERID, machserial from ANDROID_ID, and spid as 0.
        assertEquals("code=1001machserial=a1b2operid=9password=12 34sid=1spid=0", signed.toString());

        Mac mac = Mac.getInstance("HmacMD5");
        mac.init(new SecretKeySpec("YOUR_HMAC_KEY".getBytes(StandardCharsets.UTF_8), "HmacMD5"));
        // BigInteger with signum 1 keeps a high first byte from reading as negative, and %032X
        // prints the 16 MAC bytes as 32 uppercase hex digits with leading zeros kept.
        assertEquals(String.format("%032X", new BigInteger(1, mac.doFinal(signed.toString().getBytes(StandardCharsets.UTF_8)))), sign);
        // A second request still carries the same device serial.
        assertEquals("a1b2", send().get("machserial"));
    }
}
