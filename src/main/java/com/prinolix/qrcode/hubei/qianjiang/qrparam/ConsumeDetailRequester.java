/*
 * Builds a consume-detail query from the caller's arguments plus values read from the hosting
 * ParentActivity, then runs it on a new background thread. The constructor parses the stored QR
 * parameter JSON into qrParam. requestConsumeDetail later reads the parameter version from
 * qrParam, so the constructor must have completed first. Results are meant to come back through
 * ConsumeDetailCallback.
 */
package com.prinolix.qrcode.hubei.qianjiang.qrparam;

import android.app.Activity;

import com.valteren.whpe.qrcode.bean.request.ConsumeDetailRequestBody;
import com.valteren.whpe.qrcode.bean.request.Head;
import com.prinolix.qrcode.hubei.qianjiang.net.getbean.LoadQrcodeParamBean;
import com.prinolix.qrcode.hubei.qianjiang.parent.ParentActivity;
import com.prinolix.qrcode.hubei.qianjiang.business.JsonUtils;

import java.util.ArrayList;

public class ConsumeDetailRequester {
    public ConsumeDetailCallback callback;
    public Activity activity;
    private LoadQrcodeParamBean qrParam = new LoadQrcodeParamBean();

    public interface ConsumeDetailCallback {
        void onListLoaded(ArrayList<String> records);

        void onFailed(String message);
    }

    /**
     * The activity is cast to ParentActivity here and in requestConsumeDetail, so passing any
     * other Activity throws ClassCastException.
     */
    public ConsumeDetailRequester(Activity activity, ConsumeDetailCallback callback) {
        this.callback = callback;
        this.activity = activity;
        this.qrParam = (LoadQrcodeParamBean) JsonUtils.fromJson(((ParentActivity)this.activity).sharePreferenceParam.getParamInfos(), this.qrParam);
    }

    public void requestConsumeDetail(String phoneNum,String platformUserId,String qrCardNo,String sourceType) {
        Head head = new Head();
        String appVersion = ((ParentActivity)this.activity).getLocalVersionName();
        String cityCode = "";
        String uuid = ((ParentActivity)this.activity).sharePreferenceLogin.getUid();
        String token = ((ParentActivity)this.activity).sharePreferenceLogin.getToken();
        String qrParamVersion = this.qrParam.getCityQrParamConfig().getParamVersion();

        head.setAppId("");
        head.setAppVersion(appVersion);
        head.setCityCode(cityCode);
        head.setUid(uuid);
        head.setToken(token);
        head.setCityQrParamVersion(qrParamVersion);

        ConsumeDetailRequestBody body = new ConsumeDetailRequestBody();
        body.setPhoneNum(phoneNum);
        body.setPlatformUserId(platformUserId);
        body.setSourceType(sourceType);
        body.setQrCardNo(qrCardNo);
        // Each call starts its own thread and hands it the head and body built above; this method
        // returns at once, without waiting for the reply.
        Thread thread = new Thread(new ConsumeDetailRequestRunnable(this,head,body));
        thread.start();
    }

}
