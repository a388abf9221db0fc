/*
 * Creates the AppInterface proxy once, with Gson conversion and RxJava2 Observables, and gives the
 * same proxy to every caller.
 */
package com.prinolix.qrcode.hubei.qianjiang.utils;

import com.prinolix.qrcode.hubei.qianjiang.util.ServerSetting;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/** The one Retrofit client of the real-time bus API (AppInterface). */
public class RetrofitHolder {
    private static final String BASE_URL = "https://bus-api.example/";
    /**
     * Built during class initialisation, which the JVM runs once, so all callers share one OkHttp
     * client without locking.
     */
    private static final RetrofitHolder instance = new RetrofitHolder();
    private final AppInterface appInterface;

    private RetrofitHolder() {
        // Connect and read wait 15 seconds each; the write timeout keeps OkHttp's default.
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(15, TimeUnit.SECONDS)
                .build();
        // Whatever URL ServerSetting.apply returns here is fixed for the life of the process.
        appInterface = new Retrofit.Builder()
                .baseUrl(ServerSetting.apply(BASE_URL))
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
                .create(AppInterface.class);
    }

    public static RetrofitHolder getInstance() {
        return instance;
    }

    public AppInterface getAppInterface() {
        return appInterface;
    }
}
