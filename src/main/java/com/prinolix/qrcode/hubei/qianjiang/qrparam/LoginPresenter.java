/*
 * Builds a login request from a phone number and check code and runs it on a new background
 * thread, with results coming back through LoginView. The activity must be a ParentActivity, whose
 * stored parameter JSON supplies the parameter version written into the request header.
 */
package com.prinolix.qrcode.hubei.qianjiang.qrparam;

import android.app.Activity;

import com.valteren.whpe.qrcode.bean.request.Head;
import com.valteren.whpe.qrcode.bean.request.LoginRequestBody;
import com.prinolix.qrcode.hubei.qianjiang.business.JsonUtils;
import com.prinolix.qrcode.hubei.qianjiang.net.getbean.LoadQrcodeParamBean;
import com.prinolix.qrcode.hubei.qianjiang.parent.ParentActivity;

import java.util.ArrayList;

public class LoginPresenter {

    private LoadQrcodeParamBean paramBean = new LoadQrcodeParamBean();
    public LoginView view;
    public Activity activity;

    public LoginPresenter(Activity activity, LoginView view) {
        this.view = view;
        this.activity = activity;
        // The cast throws ClassCastException for any other Activity. paramBean is replaced by the
        // parsed object, or by null when parsing throws.
        paramBean = (LoadQrcodeParamBean) JsonUtils.fromJson(((ParentActivity)activity).sharePreferenceParam.
                getParamInfos(), paramBean);
    }


    public interface LoginView {
        void onLoginSuccess(ArrayList<String> result);

        void onLoginError(String msg);
    }

    public void login(String phoneNum, String checkCode) {
        Head head = new Head();
        head.setAppId("YOUR_APP_ID");
        head.setAppVersion(((ParentActivity) activity).getLocalVersionName());
        head.setCityCode("433100");
        // Reads through paramBean on the caller's thread, so the constructor's parse result must
        // be non-null by the time login is called.
        head.setCityQrParamVersion(paramBean.getCityQrParamConfig().getParamVersion());
        LoginRequestBody body = new LoginRequestBody();
        body.setCheckCode(checkCode);
        body.setPhoneNum(phoneNum);
        // login returns immediately; each call starts its own thread to make the request.
        new Thread(new LoginTask(this,head,body)).start();
    }
}
