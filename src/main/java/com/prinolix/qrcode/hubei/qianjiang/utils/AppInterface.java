package com.prinolix.qrcode.hubei.qianjiang.utils;

import com.prinolix.qrcode.hubei.qianjiang.net.getbean.LiveKeySearchInfo;
import com.prinolix.qrcode.hubei.qianjiang.net.getbean.LiveNearbyStationInfo;
import com.prinolix.qrcode.hubei.qianjiang.net.getbean.LiveStationLineEnty;
import com.prinolix.qrcode.hubei.qianjiang.net.getbean.TimeBusLineDetailInfo;
import com.prinolix.qrcode.hubei.qianjiang.toolbean.BaseResult;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.POST;

/**
 * Retrofit endpoints for real-time bus data. Every call is a POST that carries its signature in
 * the signData header and its parameters in the body. The paths start with a slash, so Retrofit
 * resolves them against the host of the base URL and drops any path the base URL has.
 */
public interface AppInterface {

    /**
     * 查询附近站点
     * @param sign 签名
     * @param requestBody 请求参数
     * @return BaseResult<LiveNearbyStationInfo>
     */
    @POST("/ymdx-bus-master-service/1.0/com/app/realTimeBus/v1/nearStation")
    Observable<BaseResult<LiveNearbyStationInfo>> getNearbyStation(@Header("signData") String sign, @Body RequestBody requestBody);


    /**
     * 关键字站点查询
     * @param sign 签名
     * @param requestBody 请求参数
     * @return BaseResult<LiveKeySearchInfo>
     */
    @POST("/ymdx-bus-master-service/1.0/com/app/realTimeBus/v1/keyWordSearch")
    Observable<BaseResult<LiveKeySearchInfo>> keySearch(@Header("signData") String sign, @Body RequestBody requestBody);

    /**
     * 查询站点路线
     * @param sign 签名
     * @param requestBody 请求参数
     * @return BaseResult<LiveStationLineEnty>
     */
    @POST("/ymdx-bus-master-service/1.0/com/app/realTimeBus/v1/stationDetail")
    Observable<BaseResult<LiveStationLineEnty>> getStationLines(@Header("signData") String sign, @Body RequestBody requestBody);

    /**
     * 获取路线信息
     * @param sign 签名
     * @param requestBody 请求参数
     * @return BaseResult<TimeBusLineDetailInfo>
     */
    @POST("/ymdx-bus-master-service/1.0/com/app/realTimeBus/v1/realTimeBusData")
    Observable<BaseResult<TimeBusLineDetailInfo>> getTimeBusDetail(@Header("signData") String sign, @Body RequestBody requestBody);

}
