/*
 * Requests an SMS for a phone number. The header is stamped with the current time instead of a uid
 * and token, and the body carries a check value built from the phone number and that same time.
 * The query runs on a new thread through SmsQueryTask. SmsStringObserver hands the outcome back on
 * the UI thread.
 */
package com.prinolix.qrcode.hubei.qianjiang.qrparam;

import android.app.Activity;

import com.valteren.whpe.qrcode.bean.request.Head;
import com.valteren.whpe.qrcode.bean.request.QuerySmsRequestBody;
import com.prinolix.qrcode.hubei.qianjiang.net.getbean.LoadQrcodeParamBean;
import com.prinolix.qrcode.hubei.qianjiang.parent.ParentActivity;
import com.prinolix.qrcode.hubei.qianjiang.business.JsonUtils;
import com.prinolix.qrcode.hubei.qianjiang.util.CheckValueUtil;
import com.prinolix.qrcode.hubei.qianjiang.bigtools.DateTimeFormatUtil;

import java.util.ArrayList;

public class SmsRequester {
    public SmsCallback callback;
    public Activity activity;
    private LoadQrcodeParamBean qrParam = new LoadQrcodeParamBean();

    public interface SmsCallback {
        void onSmsList(ArrayList<String> records);

        void onSmsError(String message);
    }

    public SmsRequester(Activity activity, SmsCallback callback) {
        this.callback = callback;
        this.activity = activity;
        this.qrParam = (LoadQrcodeParamBean) JsonUtils.fromJson(((ParentActivity)this.activity).sharePreferenceParam.getParamInfos(), this.qrParam);
    }

    public void requestSms(String phoneNum) {
        Head head = new Head();
        String appVersion = ((ParentActivity)this.activity).getLocalVersionName();
        String cityCode = "";
        // The time is read once, so the header and the check value below both use exactly the same
        // string.
        String currentTime = DateTimeFormatUtil.getCurrentDateTime();
        String qrParamVersion = this.qrParam.getCityQrParamConfig().getParamVersion();

        head.setAppId("");
        head.setAppVersion(appVersion);
        head.setCityCode(cityCode);
        head.setCurrentTime(currentTime);
        head.setCityQrParamVersion(qrParamVersion);

        QuerySmsRequestBody smsRequestBody = new QuerySmsRequestBody();
        smsRequestBody.setPhoneNum(phoneNum);
        // The check value is the encoded phone number followed by the first five characters of the
        // encoded time. The encoded time must be at least five characters long, or substring
        // throws. A null phoneNum is encoded as the text "null".
        smsRequestBody.setCheckvalue(CheckValueUtil.encode(""+phoneNum) + CheckValueUtil.encode(currentTime).substring(0, 5));
        Thread thread = new Thread(new SmsQueryTask(this,head,smsRequestBody));
        thread.start();
    }

}
