/*
 * Queries a user's orders. queryOrder builds a header from the ParentActivity's login and stored
 * parameter data, then a new Thread runs OrderQueryRequestRunnable. The reply goes through
 * UserOrderObserver to UserOrderSuccessRunnable or UserOrderErrorRunnable on the UI thread, which
 * read this object's activity and callback fields.
 */
package com.prinolix.qrcode.hubei.qianjiang.qrparam;

import android.app.Activity;

import com.valteren.whpe.qrcode.bean.request.Head;
import com.valteren.whpe.qrcode.bean.request.OrderQueryRequestBody;
import com.prinolix.qrcode.hubei.qianjiang.business.JsonUtils;
import com.prinolix.qrcode.hubei.qianjiang.net.getbean.LoadQrcodeParamBean;
import com.prinolix.qrcode.hubei.qianjiang.parent.ParentActivity;

import java.util.ArrayList;

public class OrderQuery {
    public Activity activity;
    private LoadQrcodeParamBean paramBean = new LoadQrcodeParamBean();
    public OrderQueryCallback callback;

    public OrderQuery(Activity activity, OrderQueryCallback callback) {
        this.callback = callback;
        this.activity = activity;
        // The activity must be a ParentActivity, or this cast throws ClassCastException; the
        // parameter JSON is parsed only once, here.
        paramBean = (LoadQrcodeParamBean) JsonUtils.fromJson(((ParentActivity) this.activity).sharePreferenceParam.getParamInfos(), paramBean);
    }

    /**
     * 查询用户订单
     */
    public void queryOrder(String selectType, String selectPramType, String selectPram) {
        Head head = new Head();
        head.setAppId("YOUR_APP_ID");
        head.setAppVersion(((ParentActivity) activity).getLocalVersionName());
        head.setCityCode("433100");
        head.setUid(((ParentActivity) activity).sharePreferenceLogin.getUid());
        head.setToken(((ParentActivity) activity).sharePreferenceLogin.getToken());
        // Uid and token are read at call time; if the parsed bean or its city config is null, this
        // throws NullPointerException before any thread starts.
        head.setCityQrParamVersion(paramBean.getCityQrParamConfig().getParamVersion());
        OrderQueryRequestBody body = new OrderQueryRequestBody();
        body.setSelectType(selectType);
        body.setSelectPramType(selectPramType);
        body.setSelectPram(selectPram);
        // The three selection strings go into the body unchanged; no check is made here.
        new Thread(new OrderQueryRequestRunnable(this, head, body)).start();
    }

    /**
     * Both methods are called on the UI thread.
     */
    public interface OrderQueryCallback {
        void onOrdersLoaded(ArrayList<String> orders);

        void onOrderError(String error);
    }
}
