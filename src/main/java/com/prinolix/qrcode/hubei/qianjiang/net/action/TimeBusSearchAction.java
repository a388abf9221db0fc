/*
 * Sends a keyword search with a fixed city id and the logged-in user's phone and uid to the
 * keySearch endpoint of the shared Retrofit interface, with the signature and body produced by
 * NetWorkUtils.getSignAndBod. The result passes through IOTransformer: each emission is handed to
 * Inter_TimeBusSearch.onQuerySuccess, and an error's message goes to onQueryFaild. The Activity
 * given to the constructor must be a ParentActivity, since both the constructor and sendAction
 * cast to it.
 */
package com.prinolix.qrcode.hubei.qianjiang.net.action;

import android.app.Activity;
import android.util.Pair;

import com.prinolix.qrcode.hubei.qianjiang.business.JsonUtils;
import com.prinolix.qrcode.hubei.qianjiang.net.getbean.LiveKeySearchInfo;
import com.prinolix.qrcode.hubei.qianjiang.net.getbean.LoadQrcodeParamBean;
import com.prinolix.qrcode.hubei.qianjiang.net.postbean.LiveKeySearchReqBody;
import com.prinolix.qrcode.hubei.qianjiang.parent.ParentActivity;
import com.prinolix.qrcode.hubei.qianjiang.toolbean.BaseResult;
import com.prinolix.qrcode.hubei.qianjiang.utils.IOTransformer;
import com.prinolix.qrcode.hubei.qianjiang.utils.NetWorkUtils;
import com.prinolix.qrcode.hubei.qianjiang.utils.RetrofitHolder;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import okhttp3.RequestBody;

public class TimeBusSearchAction {
    //网络请求
    public Inter_TimeBusSearch inter;
    public Activity activity;
    private LoadQrcodeParamBean loadQrcodeParamBean = new LoadQrcodeParamBean();

    public TimeBusSearchAction(Activity activity, Inter_TimeBusSearch inter) {
        this.inter = inter;
        this.activity = activity;
        // Reads the stored parameter JSON into the bean; an Activity that is not a ParentActivity
        // fails here with ClassCastException.
        loadQrcodeParamBean = (LoadQrcodeParamBean) JsonUtils.fromJson(((ParentActivity) activity).sharePreferenceParam.getParamInfos(), loadQrcodeParamBean);
    }

    public void sendAction( String keyword  ) {

	    LiveKeySearchReqBody liveKeySearchReqBody = new LiveKeySearchReqBody();
	    liveKeySearchReqBody.setCityId("433100");
	    // The keyword is not checked here, so an empty or null keyword is not rejected and reaches
	    // the request body as given.
	    liveKeySearchReqBody.setKey(keyword);
	    liveKeySearchReqBody.setPhone(((ParentActivity) activity).sharePreferenceLogin.getLoginPhone());
	    liveKeySearchReqBody.setUserId(((ParentActivity) activity).sharePreferenceLogin.getUid());

        Pair<String, RequestBody> signAndBody = NetWorkUtils.getSignAndBod(liveKeySearchReqBody);
        // The pair's first element is passed as keySearch's first argument and the request body as
        // its second; nothing is sent until subscribe is called.
        RetrofitHolder.getInstance().getAppInterface().keySearch(signAndBody.first, signAndBody.second)
                .compose(new IOTransformer<BaseResult<LiveKeySearchInfo>>())
                .subscribe(new Observer<BaseResult<LiveKeySearchInfo>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseResult<LiveKeySearchInfo> liveKeySearchInfoBaseResult) {

                        inter.onQuerySuccess(liveKeySearchInfoBaseResult);
                    }

                    @Override
                    public void onError(Throwable e) {
                            // getMessage can return null, so onQueryFaild implementations must
                            // handle a null msg.
                            inter.onQueryFaild(e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    public interface Inter_TimeBusSearch {
        void onQuerySuccess(BaseResult<LiveKeySearchInfo> liveKeySearchInfoBaseResult);

        void onQueryFaild(String msg);
    }
}
