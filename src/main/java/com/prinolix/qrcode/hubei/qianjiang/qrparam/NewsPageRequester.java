/*
 * Builds a news-page query from a page, phone and space and runs it on a new thread through
 * NewsPageTask. NewsPageObserver posts the reply or error back to NewsPageCallback on the UI
 * thread. The request body type and header handling match NewsListRequester. Only the app version
 * comes from the activity; uid, token, city code and parameter version are empty strings.
 */
package com.prinolix.qrcode.hubei.qianjiang.qrparam;

import android.app.Activity;

import com.valteren.whpe.qrcode.bean.ack.QueryNewsListAckBody;
import com.valteren.whpe.qrcode.bean.request.Head;
import com.valteren.whpe.qrcode.bean.request.QueryNewsListRequestBody;
import com.prinolix.qrcode.hubei.qianjiang.net.getbean.LoadQrcodeParamBean;
import com.prinolix.qrcode.hubei.qianjiang.parent.ParentActivity;
import com.prinolix.qrcode.hubei.qianjiang.business.JsonUtils;

public class NewsPageRequester {
    public NewsPageCallback callback;
    public Activity activity;
    private LoadQrcodeParamBean qrParam = new LoadQrcodeParamBean();

    public interface NewsPageCallback {
        void onNewsPageError(String message);

        void onNewsPageLoaded(QueryNewsListAckBody ackBody);
    }

    /**
     * The activity must be a ParentActivity, because both this constructor and requestNewsPage
     * cast it.
     */
    public NewsPageRequester(Activity activity, NewsPageCallback callback) {
        this.callback = callback;
        this.activity = activity;
        this.qrParam = (LoadQrcodeParamBean) JsonUtils.fromJson(((ParentActivity)this.activity).sharePreferenceParam.getParamInfos(), this.qrParam);
    }

    public void requestNewsPage(String page,String phone,String space) {
        Head head = new Head();
        String appVersion = ((ParentActivity)this.activity).getLocalVersionName();
        String cityCode = "";
        String uuid = "";
        String token = "";
        String qrParamVersion = "";

        head.setAppId("");
        head.setAppVersion(appVersion);
        head.setCityCode(cityCode);
        head.setUid(uuid);
        head.setToken(token);
        head.setCityQrParamVersion(qrParamVersion);

        QueryNewsListRequestBody requestBody = new QueryNewsListRequestBody();
        requestBody.setPageChoose(page);
        requestBody.setPhoneNum(phone);
        requestBody.setSpaceId(space);
        // A new thread is started for every call, so repeated calls run independent queries whose
        // replies may arrive in any order.
        Thread thread = new Thread(new NewsPageTask(this,head,requestBody));
        thread.start();
    }

}
