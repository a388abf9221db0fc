/*
 * Fetches one news item by content id. queryNewsContent builds a header and body on the caller's
 * thread, then a new Thread runs NewsContentRequestRunnable, and the reply returns through
 * NewsContentObserver to the callback on the UI thread. Unlike the card queries, the header sends
 * empty uid, token and param version, so it reads no login data.
 */
package com.prinolix.qrcode.hubei.qianjiang.qrparam;

import android.app.Activity;

import com.valteren.whpe.qrcode.bean.ack.QueryNewsContentAckBody;
import com.valteren.whpe.qrcode.bean.request.Head;
import com.valteren.whpe.qrcode.bean.request.QueryNewsContentRequestBody;
import com.prinolix.qrcode.hubei.qianjiang.business.JsonUtils;
import com.prinolix.qrcode.hubei.qianjiang.net.getbean.LoadQrcodeParamBean;
import com.prinolix.qrcode.hubei.qianjiang.parent.ParentActivity;

public class NewsContentQuery {
    public Activity activity;
    private LoadQrcodeParamBean paramBean = new LoadQrcodeParamBean();
    public NewsContentCallback callback;

    public NewsContentQuery(Activity activity, NewsContentCallback callback) {
        this.callback = callback;
        this.activity = activity;
        // Requires the activity to be a ParentActivity, or the cast throws ClassCastException.
        paramBean = (LoadQrcodeParamBean) JsonUtils.fromJson(((ParentActivity) this.activity).sharePreferenceParam.getParamInfos(), paramBean);
    }

    /**
     * 新闻独条内容获取
     */
    public void queryNewsContent(String contId) {
        Head head = new Head();
        head.setAppId("YOUR_APP_ID");
        head.setAppVersion(((ParentActivity) activity).getLocalVersionName());
        head.setCityCode("433100");
        head.setUid("");
        head.setToken("");
        head.setCityQrParamVersion("");

        QueryNewsContentRequestBody body = new QueryNewsContentRequestBody();
        body.setContentId(contId);
        // A thread is started per call and calls are not merged, so two quick calls give two
        // callbacks.
        new Thread(new NewsContentRequestRunnable(this, head, body)).start();
    }

    public interface NewsContentCallback {
        void onNewsContentLoaded(QueryNewsContentAckBody result);

        void onNewsContentError(String error);
    }
}
