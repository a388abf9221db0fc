/*
 * Sends message board requests for an activity that must be a ParentActivity. The constructor
 * parses the stored city parameters once. sendAction fills a request head from the saved login,
 * the app version, the current time and that parameter version, then runs the request on a new
 * thread. Replies and errors are posted back through runOnUiThread, so inter's callbacks run on
 * the UI thread and may touch views.
 */
package com.prinolix.qrcode.hubei.qianjiang.net.action;

import android.app.Activity;

import com.valteren.whpe.qrcode.QrcodeRequest;
import com.valteren.whpe.qrcode.bean.request.Head;
import com.valteren.whpe.qrcode.bean.request.SuggestRequestBody;
import com.prinolix.qrcode.hubei.qianjiang.bigtools.DateTimeFormatUtil;
import com.prinolix.qrcode.hubei.qianjiang.business.JsonUtils;
import com.prinolix.qrcode.hubei.qianjiang.net.getbean.LoadQrcodeParamBean;
import com.prinolix.qrcode.hubei.qianjiang.parent.ParentActivity;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;

/**
 * Message board calls: cmdType selectSuggest (list and unread count), updateSuggest (mark the reply of
 * suggestion id read) or submitSuggest (new suggestion with content). The reply reaches inter on the UI
 * thread as [respCode, respMsg, data].
 */
public class MessageOnlineAction {
    public Inter_MessageOnline inter;
    public Activity activity;
    /**
     * Parsed at construction, so a parameter save made after that does not reach this instance's
     * heads.
     */
    private LoadQrcodeParamBean loadQrcodeParamBean;

    public MessageOnlineAction(Activity activity, Inter_MessageOnline inter) {
        this.inter = inter;
        this.activity = activity;
        // The cast throws ClassCastException for any other Activity. When nothing is saved,
        // getParamInfos supplies the asset default.
        loadQrcodeParamBean = JsonUtils.parseJsonToBean(((ParentActivity) activity).sharePreferenceParam.getParamInfos(), LoadQrcodeParamBean.class);
    }

    public void sendAction(int id, String content, String cmdType) {
        final Head head = new Head();
        head.setAppId("YOUR_APP_ID");
        head.setAppVersion(((ParentActivity) activity).getLocalVersionName());
        head.setCityCode("433100");
        // The uid and token are read at send time, so they follow the latest save; before any save
        // they are empty strings.
        head.setUid(((ParentActivity) activity).sharePreferenceLogin.getUid());
        head.setToken(((ParentActivity) activity).sharePreferenceLogin.getToken());
        head.setCurrentTime(DateTimeFormatUtil.getCurrentDateTime());
        head.setCityQrParamVersion(loadQrcodeParamBean.getCityQrParamConfig().getParamVersion());
        final SuggestRequestBody body = new SuggestRequestBody(id, content, cmdType);

        // A new thread is started per call, and onSubscribe ignores the Disposable, so the request
        // cannot be cancelled from here.
        new Thread(() -> QrcodeRequest.Companion.getInstance("https://qrcode.example/AppServer/").suggest(head, body)
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(String info) {
                        activity.runOnUiThread(() -> {
                            ArrayList<String> list = JsonUtils.parseResponse(info);
                            // A null parse result is reported through onQueryFaild with a fixed
                            // message instead of reaching onQuerySuccess.
                            if (list == null) {
                                inter.onQueryFaild("数据解析失败");
                            } else {
                                inter.onQuerySuccess(list);
                            }
                        });
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The exception's message is passed on as it is and may be null.
                        activity.runOnUiThread(() -> inter.onQueryFaild(e.getMessage()));
                    }

                    @Override
                    public void onComplete() {
                    }
                })).start();
    }

    public interface Inter_MessageOnline {
        void onQuerySuccess(ArrayList<String> response);

        void onQueryFaild(String cause);
    }
}
