/*
 * Queries a user's electronic QR card status by phone number and pay type. queryQrcodeStatus
 * builds a header from the ParentActivity's login and stored parameter data, then a new Thread
 * runs QrcodeStatusQueryRequestRunnable. The reply returns through QrInfoObserver to the callback
 * on the UI thread, reading this object's activity and callback fields.
 */
package com.prinolix.qrcode.hubei.qianjiang.qrparam;

import android.app.Activity;

import com.valteren.whpe.qrcode.bean.request.Head;
import com.valteren.whpe.qrcode.bean.request.QrcodeStatusQueryRequestBody;
import com.prinolix.qrcode.hubei.qianjiang.business.JsonUtils;
import com.prinolix.qrcode.hubei.qianjiang.net.getbean.LoadQrcodeParamBean;
import com.prinolix.qrcode.hubei.qianjiang.parent.ParentActivity;

import java.util.ArrayList;

public class QrcodeStatusQuery {
    public Activity activity;
    private LoadQrcodeParamBean paramBean = new LoadQrcodeParamBean();
    public QrcodeStatusCallback callback;

    public QrcodeStatusQuery(Activity activity, QrcodeStatusCallback callback) {
        this.callback = callback;
        this.activity = activity;
        // The activity must be a ParentActivity or this cast throws ClassCastException; the stored
        // parameters are read once, at construction.
        paramBean = (LoadQrcodeParamBean) JsonUtils.fromJson(((ParentActivity) this.activity).sharePreferenceParam.getParamInfos(), paramBean);
    }

    /**
     * 查询用户电子二维码开卡状态
     */
    public void queryQrcodeStatus(String phone, String qrPayType) {
        Head head = new Head();
        head.setAppId("YOUR_APP_ID");
        head.setAppVersion(((ParentActivity) activity).getLocalVersionName());
        head.setCityCode("433100");
        head.setUid(((ParentActivity) activity).sharePreferenceLogin.getUid());
        head.setToken(((ParentActivity) activity).sharePreferenceLogin.getToken());
        // A null parsed bean or city config makes this throw NullPointerException on the caller's
        // thread, so no request is sent.
        head.setCityQrParamVersion(paramBean.getCityQrParamConfig().getParamVersion());
        QrcodeStatusQueryRequestBody body = new QrcodeStatusQueryRequestBody();
        body.setPhoneNum(phone);
        body.setQrPayType(qrPayType);
        // One thread per call; repeated calls each produce their own callback.
        new Thread(new QrcodeStatusQueryRequestRunnable(this, head, body)).start();
    }

    public interface QrcodeStatusCallback {
        void onStatusLoaded(ArrayList<String> result);

        void onStatusError(String error);
    }
}
