/*
 * Builds a bus line detail request from a line id, coordinates, station names, direction and an
 * optional target order, adds the logged-in user's phone and uid from the hosting ParentActivity,
 * and submits it through the shared Retrofit interface. The response passes through IOTransformer
 * to the Inter_RouteStationInfo callback: each emitted result goes to onQuerySuccess and an
 * error's message goes to onQueryFaild. The Activity given to the constructor must be a
 * ParentActivity, because both the constructor and sendAction cast to it.
 */
package com.prinolix.qrcode.hubei.qianjiang.net.action;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Pair;

import com.prinolix.qrcode.hubei.qianjiang.business.JsonUtils;
import com.prinolix.qrcode.hubei.qianjiang.net.getbean.LoadQrcodeParamBean;
import com.prinolix.qrcode.hubei.qianjiang.net.getbean.TimeBusLineDetailInfo;
import com.prinolix.qrcode.hubei.qianjiang.net.postbean.TimeBusReqBody;
import com.prinolix.qrcode.hubei.qianjiang.parent.ParentActivity;
import com.prinolix.qrcode.hubei.qianjiang.toolbean.BaseResult;
import com.prinolix.qrcode.hubei.qianjiang.utils.IOTransformer;
import com.prinolix.qrcode.hubei.qianjiang.utils.NetWorkUtils;
import com.prinolix.qrcode.hubei.qianjiang.utils.RetrofitHolder;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import okhttp3.RequestBody;

public class RouteStationInfoAction {
    //网络请求
    public Inter_RouteStationInfo inter;
    public Activity activity;
    private LoadQrcodeParamBean loadQrcodeParamBean = new LoadQrcodeParamBean();

    public RouteStationInfoAction(Activity activity, Inter_RouteStationInfo inter) {
        this.inter = inter;
        this.activity = activity;
        // Parses the stored parameter JSON from sharePreferenceParam into the bean; the cast
        // throws ClassCastException for any Activity that is not a ParentActivity.
        loadQrcodeParamBean = (LoadQrcodeParamBean) JsonUtils.fromJson(((ParentActivity) activity).sharePreferenceParam.getParamInfos(), loadQrcodeParamBean);
    }

    public void sendAction(String lineId, String lng, String lat, String targetOrder, String stationName, String nextStationName, String direction ) {

        TimeBusReqBody timeBusReqBody = new TimeBusReqBody();
        // The city id and gpstype are fixed strings, while lat and lng are passed unchanged, so
        // callers must supply coordinates in the system that the gpstype value names.
        timeBusReqBody.setCityId("433100");
        timeBusReqBody.setGpstype("gcj");
        timeBusReqBody.setLat(lat);
        timeBusReqBody.setLng(lng);
        timeBusReqBody.setLineId(lineId);
        timeBusReqBody.setStationName(stationName);
        timeBusReqBody.setNextStationName(nextStationName);
        timeBusReqBody.setPhone(((ParentActivity) activity).sharePreferenceLogin.getLoginPhone());
        timeBusReqBody.setUserId(((ParentActivity) activity).sharePreferenceLogin.getUid());
        timeBusReqBody.setDirection(direction);
        // the target order is only sent when set and not one of the markers -1 / -2
        if (!TextUtils.isEmpty(targetOrder)&&!targetOrder.equals("-2")&&!targetOrder.equals("-1")){
            // Any other text must be numeric: "3" becomes 3, but "x" makes parseInt throw
            // NumberFormatException, which ends sendAction before any request is sent.
            timeBusReqBody.setTargetOrder(Integer.parseInt(targetOrder));
        }

        // The pair's first element is passed as getTimeBusDetail's first argument and the
        // serialized body as its second; the request only starts when subscribe runs below.
        Pair<String, RequestBody> signAndBody = NetWorkUtils.getSignAndBod(timeBusReqBody);
        RetrofitHolder.getInstance().getAppInterface().getTimeBusDetail(signAndBody.first, signAndBody.second)
                .compose(new IOTransformer<BaseResult<TimeBusLineDetailInfo>>())
                .subscribe(new Observer<BaseResult<TimeBusLineDetailInfo>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseResult<TimeBusLineDetailInfo> timeBusLineDetailInfoBaseResult) {
                        inter.onQuerySuccess(timeBusLineDetailInfoBaseResult);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Throwable.getMessage can return null, so onQueryFaild implementations
                        // must accept a null msg.
                        inter.onQueryFaild(e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    public interface Inter_RouteStationInfo {
        void onQuerySuccess(BaseResult<TimeBusLineDetailInfo> timeBusLineDetailInfoBaseResult);

        void onQueryFaild(String msg);
    }
}
