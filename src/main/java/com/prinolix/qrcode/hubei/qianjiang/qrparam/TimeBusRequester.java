/*
 * Fetches live bus-line detail. It fills a TimeBusReqBody from the caller's line, position,
 * station and direction arguments, plus the login phone and uid stored on the hosting
 * ParentActivity. It then calls the app interface through RetrofitHolder, without starting a
 * thread of its own. The stream is composed with IOTransformer, and TimeBusObserver forwards the
 * outcome to TimeBusCallback.
 */
package com.prinolix.qrcode.hubei.qianjiang.qrparam;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Pair;

import com.prinolix.qrcode.hubei.qianjiang.utils.RetrofitHolder;
import com.prinolix.qrcode.hubei.qianjiang.utils.NetWorkUtils;
import com.prinolix.qrcode.hubei.qianjiang.utils.IOTransformer;
import com.prinolix.qrcode.hubei.qianjiang.net.getbean.LoadQrcodeParamBean;
import com.prinolix.qrcode.hubei.qianjiang.net.getbean.TimeBusLineDetailInfo;
import com.prinolix.qrcode.hubei.qianjiang.net.postbean.TimeBusReqBody;
import com.prinolix.qrcode.hubei.qianjiang.parent.ParentActivity;
import com.prinolix.qrcode.hubei.qianjiang.business.JsonUtils;
import com.prinolix.qrcode.hubei.qianjiang.toolbean.BaseResult;

import okhttp3.RequestBody;

public class TimeBusRequester {
    public TimeBusCallback callback;
    public Activity activity;
    private LoadQrcodeParamBean qrParam = new LoadQrcodeParamBean();

    public interface TimeBusCallback {
        void onTimeBusResult(BaseResult<TimeBusLineDetailInfo> result);

        void onTimeBusError(String message);
    }

    public TimeBusRequester(Activity activity, TimeBusCallback callback) {
        this.callback = callback;
        this.activity = activity;
        this.qrParam = (LoadQrcodeParamBean) JsonUtils.fromJson(((ParentActivity)this.activity).sharePreferenceParam.getParamInfos(), this.qrParam);
    }

    public void requestTimeBus(String lineId,String lng,String lat,String ifOrder,String stationName,String nextStationName,String direction) {
        TimeBusReqBody body = new TimeBusReqBody();
        body.setCityId("");
        body.setGpstype("");
        body.setLat(lat);
        body.setLng(lng);
        body.setLineId(lineId);
        body.setStationName(stationName);
        body.setNextStationName(nextStationName);
        // Phone and user id come from the activity's stored login, so the activity must be a
        // ParentActivity.
        body.setPhone(((ParentActivity) this.activity).sharePreferenceLogin.getLoginPhone());
        body.setUserId(((ParentActivity) this.activity).sharePreferenceLogin.getUid());
        body.setDirection(direction);
        // The target order is set only for a non-empty value other than "-2" or "-1". For example,
        // "3" sets order 3, while "-1" or "" leave it unset. A non-numeric value makes parseInt
        // throw NumberFormatException.
        if (!TextUtils.isEmpty(ifOrder) && !ifOrder.equals("-2") && !ifOrder.equals("-1")) {
            body.setTargetOrder(Integer.parseInt(ifOrder));
        }

        // getSignAndBod turns the body into a pair; its first and second elements become the two
        // arguments of getTimeBusDetail.
        Pair<String,RequestBody> pair = NetWorkUtils.getSignAndBod(body);
        RetrofitHolder.getInstance().getAppInterface().getTimeBusDetail(pair.first,pair.second)
                .compose(new IOTransformer<BaseResult<TimeBusLineDetailInfo>>())
                .subscribe(new TimeBusObserver(this));
    }

}
