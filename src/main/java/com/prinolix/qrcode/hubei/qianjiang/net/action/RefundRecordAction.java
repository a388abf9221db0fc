/*
 * Fetches the result of one refund request, looked up by its refund id, from the QR code server.
 * sendAction builds a request head from fixed app and city values, the version name, the stored
 * uid and token, the current date-time and the parameter version. It wraps the refund id in a
 * GetRefundRecordBody and subscribes on a newly started thread. The Ack reply is checked on the UI
 * thread: a respCode of "01" sends its data object to onApplyRefundRecordSuccess, and any other
 * code sends respMsg to onApplyRefundRecordFaild. Errors raised by the request reach the same
 * failure callback with the exception message.
 */
package com.prinolix.qrcode.hubei.qianjiang.net.action;

import android.app.Activity;

import com.google.gson.JsonObject;
import com.valteren.whpe.qrcode.QrcodeRequest;
import com.valteren.whpe.qrcode.bean.ack.Ack;
import com.valteren.whpe.qrcode.bean.request.GetRefundRecordBody;
import com.valteren.whpe.qrcode.bean.request.Head;
import com.prinolix.qrcode.hubei.qianjiang.bigtools.DateTimeFormatUtil;
import com.prinolix.qrcode.hubei.qianjiang.business.JsonUtils;
import com.prinolix.qrcode.hubei.qianjiang.net.getbean.LoadQrcodeParamBean;
import com.prinolix.qrcode.hubei.qianjiang.parent.ParentActivity;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class RefundRecordAction {
    //获取工作参数。
    private LoadQrcodeParamBean loadQrcodeParamBean = new LoadQrcodeParamBean();
    public Inter_ApplyRefundInfo inter;
    public Activity activity;

    /**
     * Parses the stored parameter JSON into the bean, replacing the empty default. The cast
     * requires the activity to be a ParentActivity.
     */
    public RefundRecordAction(Activity activity, Inter_ApplyRefundInfo inter) {
        this.inter = inter;
        this.activity = activity;
        loadQrcodeParamBean = (LoadQrcodeParamBean) JsonUtils.fromJson(((ParentActivity) activity).sharePreferenceParam.getParamInfos(), loadQrcodeParamBean);
    }

    public void sendAction(String refundId) {
        //查询退款结果。
        Head head1005 = new Head();
        head1005.setAppId("YOUR_APP_ID");
        head1005.setAppVersion(((ParentActivity) activity).getLocalVersionName());
        head1005.setCityCode("433100");
        head1005.setUid(((ParentActivity) activity).sharePreferenceLogin.getUid());
        head1005.setToken(((ParentActivity) activity).sharePreferenceLogin.getToken());
        // The timestamp is taken on the calling thread when sendAction runs, slightly before the
        // worker thread actually sends the request.
        head1005.setCurrentTime(DateTimeFormatUtil.getCurrentDateTime());
        // Needs the parsed parameters to contain a city QR parameter config, because the version
        // is read from it.
        head1005.setCityQrParamVersion(loadQrcodeParamBean.getCityQrParamConfig().getParamVersion());
        GetRefundRecordBody getRefundRecordBody = new GetRefundRecordBody(refundId);
        // The network subscription runs on this plain thread, and neither the thread nor the
        // Disposable is kept, so nothing here can cancel the request once it has started.
        new Thread(new Runnable() {
            @Override
            public void run() {
                QrcodeRequest.Companion.getInstance("https://qrcode-server.example/AppServer/").getRefundRecord(head1005, getRefundRecordBody)
                        .subscribe(new Observer<Ack>() {
                            @Override
                            public void onSubscribe(Disposable d) {
                            }

                            @Override
                            public void onNext(Ack info) {
                                activity.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // Only "01" counts as success. For example, a reply with
                                        // respCode "02" goes to the failure callback with its
                                        // respMsg, even though the request itself completed.
                                        if(info.getRespCode().equals("01")) {
                                            inter.onApplyRefundRecordSuccess(info.getData());
                                        }else{
                                            inter.onApplyRefundRecordFaild(info.getRespMsg());
                                        }
                                    }
                                });
                            }

                            @Override
                            public void onError(Throwable e) {
                                activity.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // Transport and parsing errors share the failure callback
                                        // with server-side refusals, and getMessage() may be null.
                                        inter.onApplyRefundRecordFaild(e.getMessage());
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
     * Implemented by the caller. Success receives the Ack's data object, and failure receives
     * either the server's respMsg or an exception message.
     */
    public interface Inter_ApplyRefundInfo {

        public void onApplyRefundRecordSuccess(JsonObject data);

        public void onApplyRefundRecordFaild(String msg);

    }
}
