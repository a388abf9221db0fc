/*
 * Submits a card application and returns the server's reply to a listener on the UI thread. There
 * are two forms: one with a fixed OLD/CARE type choice, and one with a caller-supplied type plus
 * learning section and image URL fields. The constructor loads the cached QR parameter
 * configuration. Each sendAction overload builds a header from it and from the stored login uid
 * and token, fills a CardCarefulRequestBody, and subscribes to QrcodeRequest.cardCareful from a
 * new thread. The reply arrives as a raw string, JsonUtils.parseResponse turns it into a list of
 * strings for onCarefulSuccess, and errors go to onCarefulFailed.
 */
package com.prinolix.qrcode.hubei.qianjiang.net.action;

import android.app.Activity;
import android.util.Log;

import com.blankj.utilcode.util.LogUtils;
import com.valteren.whpe.qrcode.QrcodeRequest;
import com.valteren.whpe.qrcode.bean.request.CardCarefulRequestBody;
import com.valteren.whpe.qrcode.bean.request.Head;
import com.prinolix.qrcode.hubei.qianjiang.business.JsonUtils;
import com.prinolix.qrcode.hubei.qianjiang.net.getbean.LoadQrcodeParamBean;
import com.prinolix.qrcode.hubei.qianjiang.parent.ParentActivity;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;

public class CardCarefulAction {
    public Inter_cardcareful inter;
    public Activity activity;
    private LoadQrcodeParamBean loadQrcodeParamBean =new LoadQrcodeParamBean();

    public CardCarefulAction(Activity activity, Inter_cardcareful inter){
        this.inter = inter;
        this.activity = activity;
        // The activity must be a ParentActivity. The parsed bean replaces the default instance,
        // and each send reads its param version.
        loadQrcodeParamBean = (LoadQrcodeParamBean) JsonUtils.fromJson(((ParentActivity)activity).sharePreferenceParam.getParamInfos(),loadQrcodeParamBean);
    }

    public void sendAction(boolean isOldCard,String cardType, String IDCard, String cardNO) {
        final Head head = new Head();
        head.setAppId("YOUR_APP_ID");
        head.setAppVersion(((ParentActivity)activity).getLocalVersionName());
        head.setCityCode("433100");
        head.setUid(((ParentActivity)activity).sharePreferenceLogin.getUid());
        head.setToken(((ParentActivity)activity).sharePreferenceLogin.getToken());
        head.setCityQrParamVersion(loadQrcodeParamBean.getCityQrParamConfig().getParamVersion());

        final CardCarefulRequestBody cardCarefulRequestBody = new CardCarefulRequestBody();

        // The boolean picks one of the only two types this overload can send, "OLD" or "CARE". The
        // cardType argument is stored in the body's name field, not its type.
        cardCarefulRequestBody.setType(isOldCard ? "OLD" : "CARE");
        cardCarefulRequestBody.setName(cardType);
        cardCarefulRequestBody.setIDCard(IDCard);
        cardCarefulRequestBody.setCardNo(cardNO);

        new Thread(new Runnable() {
            @Override
            public void run() {
                // The subscription is made from the thread started above, so sendAction returns
                // before the reply comes back.
                QrcodeRequest.Companion.getInstance("https://transit-api.example/app/").cardCareful(head, cardCarefulRequestBody).subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(final String info) {
                        // Logs the raw reply string before it is parsed, which helps compare it
                        // with the list the listener receives.
                        LogUtils.e("年审="+info);

                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // No response code is checked here: every delivered string is
                                // parsed on the UI thread and handed to onCarefulSuccess, whatever
                                // its content.
                                ArrayList<String> msgList = JsonUtils.parseResponse(info);
                                inter.onCarefulSuccess(msgList);
                            }
                        });


                    }

                    @Override
                    public void onError(final Throwable e) {
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Only the throwable's message is passed on, and it may be null.
                                inter.onCarefulFailed(e.getMessage());
                            }
                        });
                    }

                    @Override
                    public void onComplete() {

                    }
                });
            }
        }).start();
    }

    /**
     * In the general form, type is sent as given, and learningSection plus the two image URLs are
     * set too; the boolean overload leaves these unset on its body.
     */
    public void sendAction(String type,String name, String IDCard, String cardNO,String learningSection,String frontImageUrl,String credentialsImageUrl) {
        final Head head = new Head();
        head.setAppId("YOUR_APP_ID");
        head.setAppVersion(((ParentActivity)activity).getLocalVersionName());
        head.setCityCode("433100");
        head.setUid(((ParentActivity)activity).sharePreferenceLogin.getUid());
        head.setToken(((ParentActivity)activity).sharePreferenceLogin.getToken());
        head.setCityQrParamVersion(loadQrcodeParamBean.getCityQrParamConfig().getParamVersion());

        final CardCarefulRequestBody cardCarefulRequestBody = new CardCarefulRequestBody();

        cardCarefulRequestBody.setType(type);
        cardCarefulRequestBody.setName(name);
        cardCarefulRequestBody.setIDCard(IDCard);
        cardCarefulRequestBody.setCardNo(cardNO);
        cardCarefulRequestBody.setLearningSection(learningSection);
        cardCarefulRequestBody.setFrontImageUrl(frontImageUrl);
        cardCarefulRequestBody.setCredentialsImageUrl(credentialsImageUrl);

        new Thread(new Runnable() {
            @Override
            public void run() {
                QrcodeRequest.Companion.getInstance("https://transit-api.example/app/").cardCareful(head, cardCarefulRequestBody).subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(final String info) {
                        Log.e("YC","年审="+info);

                        // Delivery matches the other overload, written with lambdas: the parse and
                        // the success callback both run on the UI thread.
                        activity.runOnUiThread(()->{
                            ArrayList<String>msgList= JsonUtils.parseResponse(info);
                            inter.onCarefulSuccess(msgList);
                        });


                    }

                    @Override
                    public void onError(final Throwable e) {
                        activity.runOnUiThread(()->{
                            inter.onCarefulFailed(e.getMessage());
                        });
                    }

                    @Override
                    public void onComplete() {

                    }
                });
            }
        }).start();
    }

    /**
     * Every sendAction path posts these callbacks through runOnUiThread, so implementations may
     * update views directly.
     */
    public interface Inter_cardcareful {

        void onCarefulFailed(String msg);

        void onCarefulSuccess(ArrayList<String>msgList);

    }
}
