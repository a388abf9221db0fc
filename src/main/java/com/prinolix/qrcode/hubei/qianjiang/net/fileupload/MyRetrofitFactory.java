/*
 * Builds Retrofit instances that parse JSON with Gson and send every request and response through
 * an OkHttp logging interceptor to Android's warning log.
 */
package com.prinolix.qrcode.hubei.qianjiang.net.fileupload;

import android.util.Log;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class MyRetrofitFactory {
    
    /**
     * Set once when the class loads, so every Retrofit built here shares this base URL.
     */
    private static String baseUrl = com.prinolix.qrcode.hubei.qianjiang.util.ServerSetting.apply("https://app-server.example/AppServer/");
    
    /**
     * Each call creates a new OkHttpClient and Retrofit with no response cache, so separate calls
     * share no connection pool.
     */
    public static Retrofit getRetrofit() {
        
        return new Retrofit.Builder().baseUrl(baseUrl).addConverterFactory(
            GsonConverterFactory.create()).client(
            new OkHttpClient.Builder().cache(null).addInterceptor(
                new HttpLoggingInterceptor(new HttpLoggingInterceptor.Logger() {
                    @Override
                    public void log(String message) {
                        Log.w("MyRetrofitFactory", "LogInterceptor--: " + message);

                    }
                }).setLevel(HttpLoggingInterceptor.Level.BODY)).build()).build();
        
        
    }
    
    
}
