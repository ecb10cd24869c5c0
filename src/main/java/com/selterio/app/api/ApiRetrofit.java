/*
 * Builds one Retrofit client with 15-second connect and read timeouts, Gson conversion and RxJava2
 * return types, and exposes the ApiServer it generates. getInstance creates it on first use under
 * a lock, so every caller shares one HTTP client.
 */
package com.selterio.app.api;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Retrofit 单例; 服务器地址可由系统属性 api.base.url 指定 (以 / 结尾)
 */
public class ApiRetrofit {
    /**
     * Read once when the class loads. Retrofit rejects a base URL whose path does not end in /, so
     * an override must keep the trailing slash.
     */
    public static final String BASE_URL = System.getProperty("api.base.url", "https://www.mapsite.example/");
    private static ApiRetrofit apiRetrofit;
    private ApiServer apiServer;

    private ApiRetrofit() {
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(15, TimeUnit.SECONDS)
                .build();
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(BASE_URL)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
        apiServer = retrofit.create(ApiServer.class);
    }

    public static synchronized ApiRetrofit getInstance() {
        if (apiRetrofit == null) {
            apiRetrofit = new ApiRetrofit();
        }
        return apiRetrofit;
    }

    public ApiServer getApiService() {
        return apiServer;
    }
}
