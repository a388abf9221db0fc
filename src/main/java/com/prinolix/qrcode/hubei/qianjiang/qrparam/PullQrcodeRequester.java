/*
 * Sends a pull-QR-code request built from the caller's phone, platform user, card number and pay
 * way. The header takes the app version, uid and token from the hosting ParentActivity and the
 * parameter version from qrParam. The call runs on a new thread through PullQrcodeTask.
 * PullQrcodeObserver then posts the parsed list or the error message back to PullQrcodeCallback on
 * the UI thread.
 */
package com.prinolix.qrcode.hubei.qianjiang.qrparam;

import android.app.Activity;

import com.valteren.whpe.qrcode.bean.request.Head;
import com.valteren.whpe.qrcode.bean.request.PullQrcodeRequestBody;
import com.prinolix.qrcode.hubei.qianjiang.net.getbean.LoadQrcodeParamBean;
import com.prinolix.qrcode.hubei.qianjiang.parent.ParentActivity;
import com.prinolix.qrcode.hubei.qianjiang.business.JsonUtils;

import java.util.ArrayList;

public class PullQrcodeRequester {
    public PullQrcodeCallback callback;
    public Activity activity;
    private LoadQrcodeParamBean qrParam = new LoadQrcodeParamBean();

    public interface PullQrcodeCallback {
        void onPullList(ArrayList<String> records);

        void onPullError(String message);
    }

    /**
     * qrParam is replaced by the result of parsing the stored parameter JSON. requestPullQrcode
     * depends on that result to read the parameter version.
     */
    public PullQrcodeRequester(Activity activity, PullQrcodeCallback callback) {
        this.callback = callback;
        this.activity = activity;
        this.qrParam = (LoadQrcodeParamBean) JsonUtils.fromJson(((ParentActivity)this.activity).sharePreferenceParam.getParamInfos(), this.qrParam);
    }

    public void requestPullQrcode(String phoneNum,String platformUserId,String qrCardNo,String payWay) {
        Head head = new Head();
        String appVersion = ((ParentActivity)this.activity).getLocalVersionName();
        String cityCode = "";
        String uuid = ((ParentActivity)this.activity).sharePreferenceLogin.getUid();
        String token = ((ParentActivity)this.activity).sharePreferenceLogin.getToken();
        // This line dereferences getCityQrParamConfig(), so the parsed parameters must contain a
        // city config before a request is made.
        String qrParamVersion = this.qrParam.getCityQrParamConfig().getParamVersion();

        head.setAppId("");
        head.setAppVersion(appVersion);
        head.setCityCode(cityCode);
        head.setUid(uuid);
        head.setToken(token);
        head.setCityQrParamVersion(qrParamVersion);

        PullQrcodeRequestBody body = new PullQrcodeRequestBody();
        body.setPayWay(payWay);
        body.setPhoneNum(phoneNum);
        body.setPlatformUserId(platformUserId);
        body.setQrCardNo(qrCardNo);
        // Each call starts its own thread; the reply comes back through PullQrcodeObserver, not as
        // a return value.
        Thread thread = new Thread(new PullQrcodeTask(this,head,body));
        thread.start();
    }

}
