/*
 * Sends a refund request for a ticket and reports the outcome to a listener on the UI thread. The
 * constructor loads the cached QR parameter configuration once. Each sendAction call then builds a
 * fresh header from that configuration and from the stored login uid and token, converts the
 * amount to fen, and subscribes to QrcodeRequest.applyRefund from a new thread. Both the response
 * and any error are posted back through activity.runOnUiThread to Inter_ApplyRefundInfo.
 */
package com.prinolix.qrcode.hubei.qianjiang.net.action;

import android.app.Activity;

import com.google.gson.JsonObject;
import com.valteren.whpe.qrcode.QrcodeRequest;
import com.valteren.whpe.qrcode.bean.ack.Ack;
import com.valteren.whpe.qrcode.bean.request.ApplyRefundBody;
import com.valteren.whpe.qrcode.bean.request.Head;
import com.prinolix.qrcode.hubei.qianjiang.bigtools.DateTimeFormatUtil;
import com.prinolix.qrcode.hubei.qianjiang.business.JsonUtils;
import com.prinolix.qrcode.hubei.qianjiang.net.getbean.LoadQrcodeParamBean;
import com.prinolix.qrcode.hubei.qianjiang.parent.ParentActivity;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class ApplyRefundAction {
    public Inter_ApplyRefundInfo inter;
    public Activity activity;
    /**
     * The constructor replaces this with the parsed parameter JSON, and sendAction reads its city
     * QR param version for the header.
     */
    private LoadQrcodeParamBean loadQrcodeParamBean =new LoadQrcodeParamBean();

    public ApplyRefundAction(Activity activity, Inter_ApplyRefundInfo inter) {
        this.inter = inter;
        this.activity = activity;
        // The activity must be a ParentActivity, because its preference stores supply both this
        // JSON and the login fields; any other Activity throws ClassCastException here.
        loadQrcodeParamBean = (LoadQrcodeParamBean) JsonUtils.fromJson(((ParentActivity)activity).sharePreferenceParam.getParamInfos(),loadQrcodeParamBean);
    }

    public void sendAction(final String price, final String ticketNo,final String refundReason) {
        final Head head = new Head();
        head.setAppId("YOUR_APP_ID");
        head.setAppVersion(((ParentActivity) activity).getLocalVersionName());
        head.setCityCode("433100");
        head.setUid(((ParentActivity) activity).sharePreferenceLogin.getUid());
        head.setToken(((ParentActivity) activity).sharePreferenceLogin.getToken());
        head.setCurrentTime(DateTimeFormatUtil.getCurrentDateTime());
        head.setCityQrParamVersion(loadQrcodeParamBean.getCityQrParamConfig().getParamVersion());

        // price is given in yuan, the server expects fen
        double yuan = Double.parseDouble(price);
        double fen = yuan * 100;
        // Rounding rather than casting absorbs floating-point error: "0.29" gives
        // 28.999999999999996, which rounds to 29 but would truncate to 28. A null or non-numeric
        // price throws from parseDouble here, before any thread starts.
        int priceFen = (int) Math.round(fen);

        final ApplyRefundBody applyRefundBody = new ApplyRefundBody(priceFen + "", ticketNo,refundReason);

        new Thread(new Runnable() {
            @Override
            public void run() {
                        // The subscription is made from the thread started above, so sendAction
                        // returns before any response arrives.
                        QrcodeRequest.Companion.getInstance("https://transit-api.example/app/").applyRefund(head, applyRefundBody).subscribe(new Observer<Ack>() {
                            @Override
                            public void onSubscribe(Disposable d) {
                            }


                            @Override

                            public void onNext(final Ack info) {

                                activity.runOnUiThread(new Runnable() {

                                    @Override

                                    public void run() {

                                        // Only respCode "01" counts as success and hands the data
                                        // JsonObject to the listener; any other code passes the
                                        // server's respMsg to onApplyRefundFaild.
                                        if (info.getRespCode().equals("01")) {

                                            inter.onApplyRefundSuccess(info.getData());

                                        } else {

                                            inter.onApplyRefundFaild(info.getRespMsg());

                                        }

                                    }


                                });


                            }


                            @Override

                            public void onError(final Throwable e) {

                                activity.runOnUiThread(new Runnable() {

                                    @Override

                                    public void run() {

                                        // The listener gets only the throwable's message, which
                                        // may be null.
                                        inter.onApplyRefundFaild(e.getMessage());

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
     * sendAction posts both callbacks through runOnUiThread, so implementations may touch views
     * directly.
     */
    public interface Inter_ApplyRefundInfo {
        void onApplyRefundFaild(String errMsg);

        void onApplyRefundSuccess(JsonObject data);

    }
}
