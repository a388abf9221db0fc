/*
 * Builds an order request carrying user credentials and payment details, and sends it on a new
 * background thread, with results returned through UnifiedOrderView. Header fields come from
 * ParentActivity state: the app version, the stored login's uid and token, and the parameter
 * version parsed in the constructor. The constructor therefore requires a ParentActivity whose
 * stored parameter JSON parses.
 */
package com.prinolix.qrcode.hubei.qianjiang.qrparam;

import android.app.Activity;

import com.valteren.whpe.qrcode.bean.request.Head;
import com.valteren.whpe.qrcode.bean.request.UnifiedOrderRequestBody;
import com.prinolix.qrcode.hubei.qianjiang.business.JsonUtils;
import com.prinolix.qrcode.hubei.qianjiang.net.getbean.LoadQrcodeParamBean;
import com.prinolix.qrcode.hubei.qianjiang.parent.ParentActivity;

import java.util.ArrayList;

public class UnifiedOrderPresenter {

    public UnifiedOrderView view;
    public Activity activity;
    private LoadQrcodeParamBean paramBean = new LoadQrcodeParamBean();
    public UnifiedOrderPresenter(Activity activity,UnifiedOrderView view){
        this.view = view;
        this.activity =activity;
        // paramBean is replaced by the parsed object, or by null when parsing throws, and it is
        // read later in submitUnifiedOrder.
        paramBean = (LoadQrcodeParamBean)JsonUtils.fromJson(((ParentActivity)activity).sharePreferenceParam
                .getParamInfos(),paramBean);
    }


    public interface UnifiedOrderView {
        void onUnifiedOrderSuccess(ArrayList<String> result);
        void onUnifiedOrderError(String msg);
    }

    public void submitUnifiedOrder(int rechargeAmount,String payPurpose,String cardNo,String payWay,
                                   String phoneNum,String cardArea,String readWay,String balance,String goodsOrderNum) {
        Head head = new Head();
        head.setAppId("YOUR_APP_ID");
        head.setAppVersion( ((ParentActivity) activity).getLocalVersionName());
        head.setCityCode("433100");
        // uid and token are read at submit time, so a login that completes after construction is
        // still picked up.
        head.setUid(((ParentActivity)activity).sharePreferenceLogin.getUid());
        head.setToken(((ParentActivity)activity).sharePreferenceLogin.getToken());
        head.setCityQrParamVersion( paramBean.getCityQrParamConfig().getParamVersion());
        UnifiedOrderRequestBody body = new UnifiedOrderRequestBody();
        // Body fields are copied through unchanged: rechargeAmount is the only numeric one, and
        // the rest pass as strings without checks.
        body.setRechargeAmount(rechargeAmount);
        body.setPayPurpose(payPurpose);
        body.setCardNo(cardNo);
        body.setPayWay(payWay);
        body.setPhoneNum(phoneNum);
        body.setCardArea(cardArea);
        body.setReadWay(readWay);
        body.setBalance(balance);
        body.setGoodsOrderNum(goodsOrderNum);
        // Returns before the request is sent; the outcome arrives later through the view.
        new Thread(new UnifiedOrderTask(this,head,body)).start();
    }
}
