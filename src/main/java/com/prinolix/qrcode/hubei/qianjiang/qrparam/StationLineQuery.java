/*
 * Looks up station lines for a station id. Unlike the other queries here, it builds its request
 * from login data, signs it with NetWorkUtils, and subscribes StationLineObserver directly on the
 * caller's thread, with the chain composed through an IOTransformer instead of a new Thread.
 * Results go to StationLineCallback as a BaseResult of LiveStationLineEnty.
 */
package com.prinolix.qrcode.hubei.qianjiang.qrparam;

import android.app.Activity;
import android.util.Pair;

import com.prinolix.qrcode.hubei.qianjiang.business.JsonUtils;
import com.prinolix.qrcode.hubei.qianjiang.utils.RetrofitHolder;
import com.prinolix.qrcode.hubei.qianjiang.utils.NetWorkUtils;
import com.prinolix.qrcode.hubei.qianjiang.utils.IOTransformer;
import com.prinolix.qrcode.hubei.qianjiang.net.getbean.LiveStationLineEnty;
import com.prinolix.qrcode.hubei.qianjiang.net.getbean.LoadQrcodeParamBean;
import com.prinolix.qrcode.hubei.qianjiang.net.postbean.StationLineSearchReqBody;
import com.prinolix.qrcode.hubei.qianjiang.parent.ParentActivity;
import com.prinolix.qrcode.hubei.qianjiang.toolbean.BaseResult;

import okhttp3.RequestBody;

public class StationLineQuery {
    public Activity activity;
    private LoadQrcodeParamBean paramBean = new LoadQrcodeParamBean();
    public StationLineCallback callback;

    public StationLineQuery(Activity activity, StationLineCallback callback) {
        this.callback = callback;
        this.activity = activity;
        // The activity must be a ParentActivity or this cast throws ClassCastException. paramBean
        // is parsed here, but queryStationLines does not read it.
        paramBean = (LoadQrcodeParamBean) JsonUtils.fromJson(((ParentActivity) this.activity).sharePreferenceParam.getParamInfos(), paramBean);
    }

    public interface StationLineCallback {
        void onStationLineResult(BaseResult<LiveStationLineEnty> result);

        void onStationLineError(String error);
    }

    public void queryStationLines(String sid){
        StationLineSearchReqBody req = new StationLineSearchReqBody();
        req.setCityId("433100");
        // Phone and uid are read from login storage at call time, so they match whoever is logged
        // in when the query starts.
        req.setPhone(((ParentActivity)activity).sharePreferenceLogin.getLoginPhone());
        req.setSid(sid);
        req.setUserId(((ParentActivity)activity).sharePreferenceLogin.getUid());

        // getSignAndBod returns a pair: first is passed to getStationLines as the signature
        // argument, second is the request body.
        Pair<String, RequestBody> pair = NetWorkUtils.getSignAndBod(req);
        // Subscription happens on the calling thread; which thread emits depends on IOTransformer.
        RetrofitHolder.getInstance().getAppInterface().getStationLines(pair.first, pair.second)
                .compose(new IOTransformer<>())
                .subscribe(new StationLineObserver(this));
    }
}
