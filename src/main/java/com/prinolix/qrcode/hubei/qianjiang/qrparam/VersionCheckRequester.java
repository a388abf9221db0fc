/*
 * Sends a version check whose header carries only the app version and the QR parameter version
 * from qrParam, with an empty app id and city code. The check runs on a new thread through
 * VersionCheckRunnable.
 */
package com.prinolix.qrcode.hubei.qianjiang.qrparam;

import android.app.Activity;

import com.valteren.whpe.qrcode.bean.request.Head;
import com.prinolix.qrcode.hubei.qianjiang.net.getbean.LoadQrcodeParamBean;
import com.prinolix.qrcode.hubei.qianjiang.parent.ParentActivity;
import com.prinolix.qrcode.hubei.qianjiang.business.JsonUtils;

import java.util.ArrayList;

public class VersionCheckRequester {
    public VersionCheckCallback callback;
    public Activity activity;
    private LoadQrcodeParamBean qrParam = new LoadQrcodeParamBean();

    public interface VersionCheckCallback {
        void onVersionList(ArrayList<String> records);

        void onVersionError(String message);
    }

    public VersionCheckRequester(Activity activity, VersionCheckCallback callback) {
        this.callback = callback;
        this.activity = activity;
        this.qrParam = (LoadQrcodeParamBean) JsonUtils.fromJson(((ParentActivity)this.activity).sharePreferenceParam.getParamInfos(), this.qrParam);
    }

    public void requestVersionCheck() {
        Head head = new Head();
        String appVersion = ((ParentActivity)this.activity).getLocalVersionName();
        String cityCode = "";
        String qrParamVersion = this.qrParam.getCityQrParamConfig().getParamVersion();

        head.setAppId("");
        head.setAppVersion(appVersion);
        head.setCityCode(cityCode);
        head.setCityQrParamVersion(qrParamVersion);
        // Each call starts its own thread and returns immediately; the result does not come back
        // through this method.
        Thread thread = new Thread(new VersionCheckRunnable(this,head));
        thread.start();
    }

}
