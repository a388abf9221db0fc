/*
 * Opens an electronic QR card for a phone number. applyQrcode builds a header from the
 * ParentActivity's login and stored parameter data, then starts a new Thread running
 * ApplyQrcodeRequestRunnable. The reply returns through OpenCardObserver to the callback on the UI
 * thread, reading this object's activity and callback fields, so both must stay set while a
 * request runs.
 */
package com.prinolix.qrcode.hubei.qianjiang.qrparam;

import android.app.Activity;

import com.valteren.whpe.qrcode.bean.request.ApplyQrcodeRequestBody;
import com.valteren.whpe.qrcode.bean.request.Head;
import com.prinolix.qrcode.hubei.qianjiang.business.JsonUtils;
import com.prinolix.qrcode.hubei.qianjiang.net.getbean.LoadQrcodeParamBean;
import com.prinolix.qrcode.hubei.qianjiang.parent.ParentActivity;

import java.util.ArrayList;

public class ApplyQrcodeQuery {
    public Activity activity;
    private LoadQrcodeParamBean paramBean = new LoadQrcodeParamBean();
    public ApplyQrcodeCallback callback;

    public ApplyQrcodeQuery(Activity activity, ApplyQrcodeCallback callback) {
        this.callback = callback;
        this.activity = activity;
        // The activity must be a ParentActivity or this cast throws ClassCastException; the
        // parameter JSON is read only here, so later changes are not seen.
        paramBean = (LoadQrcodeParamBean) JsonUtils.fromJson(((ParentActivity) this.activity).sharePreferenceParam.getParamInfos(), paramBean);
    }

    /**
     * 电子二维码开卡
     */
    public void applyQrcode(String phone, String qrPayType) {
        Head head = new Head();
        head.setAppId("YOUR_APP_ID");
        head.setAppVersion(((ParentActivity) activity).getLocalVersionName());
        head.setCityCode("433100");
        head.setUid(((ParentActivity) activity).sharePreferenceLogin.getUid());
        head.setToken(((ParentActivity) activity).sharePreferenceLogin.getToken());
        // If the parsed bean or its city config is null, this throws NullPointerException on the
        // caller's thread and no request starts.
        head.setCityQrParamVersion(paramBean.getCityQrParamConfig().getParamVersion());
        ApplyQrcodeRequestBody body = new ApplyQrcodeRequestBody();
        body.setPhoneNum(phone);
        body.setQrPayType(qrPayType);
        // Each call starts its own thread, so two quick calls give two callbacks.
        new Thread(new ApplyQrcodeRequestRunnable(this, head, body)).start();
    }

    public interface ApplyQrcodeCallback {
        void onApplyResultsLoaded(ArrayList<String> result);

        void onApplyError(String error);
    }
}
