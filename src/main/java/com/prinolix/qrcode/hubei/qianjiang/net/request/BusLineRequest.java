/*
 * Looks up one route by its number and reports to a BusLineCallback. requestBusLine builds a
 * Retrofit client with Gson and the RxJava 2 adapter and runs the GET through IOTransformer. It
 * then splits the reply: a true success flag hands the data on, while a false flag or a thrown
 * error reaches onRequestFailed with a message.
 */
package com.prinolix.qrcode.hubei.qianjiang.net.request;

import android.app.Activity;

import com.prinolix.qrcode.hubei.qianjiang.retrofit.TimeBusLineInfoBean;
import com.prinolix.qrcode.hubei.qianjiang.retrofit.TimeBusSearchBean;
import com.prinolix.qrcode.hubei.qianjiang.util.ServerSetting;
import com.prinolix.qrcode.hubei.qianjiang.utils.IOTransformer;

import io.reactivex.Observable;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * The old route search by line number: GET baseUrl + "getBusLine?routeId=N", reply
 * {"success": bool, "message": text, "data": {"RouteID": N}}. Results reach the callback on the UI thread.
 */
public class BusLineRequest {
    private static final String BASE_URL = "https://busline.example/BusService/";

    interface BusLineService {
        @GET("getBusLine")
        Observable<TimeBusLineInfoBean> getBusLine(@Query("routeId") int routeId);
    }

    /**
     * Set by the constructor and called from every reply branch, so it must be non-null by the
     * time a request completes.
     */
    public BusLineCallback callback;

    public BusLineRequest(Activity activity, BusLineCallback callback) {
        this.callback = callback;
    }

    public void requestBusLine(int routeId) {
        // The base URL passes through ServerSetting.apply first, so the qianjiang.server property
        // can send this call to another origin while the path is kept.
        new Retrofit.Builder().baseUrl(ServerSetting.apply(BASE_URL))
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build().create(BusLineService.class)
                .getBusLine(routeId)
                .compose(new IOTransformer<>())
                .subscribe(info -> {
                    if (info.isSuccess()) {
                        callback.onBusLineInfo(info.getData());
                    } else {
                        callback.onRequestFailed(info.getMessage());
                    }
                }, e -> callback.onRequestFailed(e.getMessage()));
    }

    public interface BusLineCallback {
        void onBusLineInfo(TimeBusLineInfoBean.DataBean dataBean);

        void onRequestFailed(String message);

        void onBusSearchResult(TimeBusSearchBean.DataBean routeInfoBean);
    }
}
