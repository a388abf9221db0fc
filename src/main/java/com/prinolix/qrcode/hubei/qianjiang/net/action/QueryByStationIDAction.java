/*
 * Looks up the bus lines for one station. sendAction fills a search body with a fixed city id, the
 * stored login phone and user id, and the given station id. It then gets a sign and a request body
 * for it from NetWorkUtils and posts both through the shared Retrofit interface. The reply, or the
 * error text, goes to the Inter_QueryByStationID callback given to the constructor. The activity
 * must be a ParentActivity, because both the constructor and sendAction cast it to reach the
 * stored preferences.
 */
package com.prinolix.qrcode.hubei.qianjiang.net.action;

import android.app.Activity;
import android.util.Pair;

import com.prinolix.qrcode.hubei.qianjiang.business.JsonUtils;
import com.prinolix.qrcode.hubei.qianjiang.net.getbean.LiveStationLineEnty;
import com.prinolix.qrcode.hubei.qianjiang.net.getbean.LoadQrcodeParamBean;
import com.prinolix.qrcode.hubei.qianjiang.net.postbean.StationLineSearchReqBody;
import com.prinolix.qrcode.hubei.qianjiang.parent.ParentActivity;
import com.prinolix.qrcode.hubei.qianjiang.toolbean.BaseResult;
import com.prinolix.qrcode.hubei.qianjiang.utils.IOTransformer;
import com.prinolix.qrcode.hubei.qianjiang.utils.NetWorkUtils;
import com.prinolix.qrcode.hubei.qianjiang.utils.RetrofitHolder;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import okhttp3.RequestBody;

public class QueryByStationIDAction {
    //获取工作参数。
    private LoadQrcodeParamBean loadQrcodeParamBean = new LoadQrcodeParamBean();
    public Inter_QueryByStationID inter;
    public Activity activity;

    /**
     * Replaces the empty default bean with one parsed from the stored parameter JSON. The cast
     * throws ClassCastException if the activity is not a ParentActivity.
     */
    public QueryByStationIDAction(Activity activity, Inter_QueryByStationID inter) {
        this.inter = inter;
        this.activity = activity;
        loadQrcodeParamBean = (LoadQrcodeParamBean) JsonUtils.fromJson(((ParentActivity) activity).sharePreferenceParam.getParamInfos(), loadQrcodeParamBean);
    }

    public void sendAction(String stationId) {
        StationLineSearchReqBody stationLineSearchReqBody = new StationLineSearchReqBody();
        stationLineSearchReqBody.setCityId("433100");
        stationLineSearchReqBody.setPhone(((ParentActivity) activity).sharePreferenceLogin.getLoginPhone());
        stationLineSearchReqBody.setSid(stationId);
        stationLineSearchReqBody.setUserId(((ParentActivity) activity).sharePreferenceLogin.getUid());
        // The pair holds the sign first and the request body second.
        Pair<String, RequestBody> pair = NetWorkUtils.getSignAndBod(stationLineSearchReqBody);
        // The sign and the body are passed as separate arguments but must come from the same
        // getSignAndBod call, since the sign is computed over that body.
        RetrofitHolder.getInstance().getAppInterface().getStationLines(pair.first, pair.second)
                .compose(new IOTransformer<>())
                .subscribe(new Observer<BaseResult<LiveStationLineEnty>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseResult<LiveStationLineEnty> value) {
                        // Every emitted result is reported as success, whatever status it carries
                        // inside BaseResult, so the receiver must check it.
                        inter.onQueryByStationIDSuccess(value);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Throwable.getMessage() can return null, so the failure callback must
                        // accept a null message.
                        inter.onQueryByStationIDFaild(e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }


    /**
     * Implemented by the caller to receive the outcome of sendAction.
     */
    public interface Inter_QueryByStationID {

        public void onQueryByStationIDSuccess(BaseResult<LiveStationLineEnty> result);

        public void onQueryByStationIDFaild(String msg);

    }
}
