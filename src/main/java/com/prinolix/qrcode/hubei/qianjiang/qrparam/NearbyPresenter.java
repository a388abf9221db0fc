/*
 * Queries stations near a given position and reports back through NearbyView. It fills a request
 * body and gets a string and encoded RequestBody pair from NetWorkUtils. It then calls
 * getNearbyStation on RetrofitHolder's app interface and subscribes a NearbyObserver to the
 * result. The constructor requires a ParentActivity, because it parses that activity's stored
 * parameter JSON.
 */
package com.prinolix.qrcode.hubei.qianjiang.qrparam;

import android.app.Activity;
import android.util.Pair;

import com.prinolix.qrcode.hubei.qianjiang.business.JsonUtils;
import com.prinolix.qrcode.hubei.qianjiang.utils.RetrofitHolder;
import com.prinolix.qrcode.hubei.qianjiang.utils.NetWorkUtils;
import com.prinolix.qrcode.hubei.qianjiang.utils.IOTransformer;
import com.prinolix.qrcode.hubei.qianjiang.net.getbean.LiveNearbyStationInfo;
import com.prinolix.qrcode.hubei.qianjiang.net.getbean.LoadQrcodeParamBean;
import com.prinolix.qrcode.hubei.qianjiang.net.postbean.NearbyStationReqBody;
import com.prinolix.qrcode.hubei.qianjiang.parent.ParentActivity;
import com.prinolix.qrcode.hubei.qianjiang.toolbean.BaseResult;

import okhttp3.RequestBody;

public class NearbyPresenter {

    public Activity activity;
    private LoadQrcodeParamBean paramBean = new LoadQrcodeParamBean();
    public NearbyView view;

    public NearbyPresenter(Activity activity, NearbyView view) {
        this.view = view;
        this.activity = activity;
        paramBean = (LoadQrcodeParamBean) JsonUtils.fromJson(((ParentActivity)activity).sharePreferenceParam.
                getParamInfos(), paramBean);
    }

    /**
     * Arguments come in longitude-first order, while the body setters below take latitude first.
     */
    public void queryNearbyStations(double lng,double lat) {
        NearbyStationReqBody body = new NearbyStationReqBody();
        body.setCityId("433100");
        body.setGpstype("gcj");
        // Coordinates are sent as Java's default double-to-String text; for example, 30.5 becomes
        // "30.5".
        body.setLat(""+lat);
        body.setLng(""+lng);
        body.setMaxDistance(1000);
        // The pair's first value goes in as the first argument and its RequestBody as the second.
        // The request is issued from the calling thread, with threading handled by the composed
        // transformer.
        Pair<String, RequestBody> pair = NetWorkUtils.getSignAndBod(body);
        RetrofitHolder.getInstance().getAppInterface().getNearbyStation(pair.first, pair.second)
                .compose(new IOTransformer<>())
                .subscribe(new NearbyObserver(this));
    }

    public interface NearbyView {
        void onNearbySuccess(BaseResult<LiveNearbyStationInfo> liveNearbyStationInfoBaseResult);
        void onNearbyError(String msg);
    }
}
