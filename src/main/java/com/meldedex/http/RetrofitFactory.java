/*
 * Builds one Retrofit client for the YcyAPI interface, using an OkHttp client with NetInterceptor,
 * fastjson for bodies and RxJava 2 call adapters. The base URL is read once, in the private
 * constructor, so the lazily created instance keeps that URL for the life of the process.
 */
package com.meldedex.http;

import com.alibaba.fastjson.support.retrofit.Retrofit2ConverterFactory;
import com.meldedex.api.YcyAPI;
import com.meldedex.util.NetHelpUtils;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

/**
 * Retrofit单例，地址取自NetHelpUtils.getCurrentUrl()；修改地址后需重启应用
 */
public class RetrofitFactory {

    private static RetrofitFactory instance;
    private final YcyAPI api;

    private RetrofitFactory() {
        String url = NetHelpUtils.getCurrentUrl();
        if (!url.endsWith("/")) {
            url += "/";
        }
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(new NetInterceptor())
                .build();
        api = new Retrofit.Builder()
                .baseUrl(url)
                .client(client)
                .addConverterFactory(new Retrofit2ConverterFactory())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
                .create(YcyAPI.class);
    }

    /**
     * synchronized so two threads calling at the same moment cannot build two clients.
     */
    public static synchronized RetrofitFactory getInstance() {
        if (instance == null) {
            instance = new RetrofitFactory();
        }
        return instance;
    }

    public YcyAPI API() {
        return api;
    }
}
