/*
 * Pays the annual review fee. It shows the fee that FrgCardCareful stored on ActivityCardCheck and
 * lists the prepay pay ways from the activity's city parameters. On the pay button it places a
 * unified order for that fee and card number. A "01" reply marks the activity as paying and hands
 * the pay data to the launcher that matches the chosen pay way code, while other codes and errors
 * go to the activity's shared handling. The activity's rechargemoney, cardNo and platOrderId must
 * already be set when this fragment's view is created.
 */
package com.prinolix.qrcode.hubei.qianjiang.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.prinolix.qrcode.hubei.qianjiang.R;
import com.prinolix.qrcode.hubei.qianjiang.activity.ActivityCardCheck;
import com.prinolix.qrcode.hubei.qianjiang.business.JsonUtils;
import com.prinolix.qrcode.hubei.qianjiang.net.getbean.LoadQrcodeParamBean;
import com.prinolix.qrcode.hubei.qianjiang.net.getbean.payunity.AlipayBean;
import com.prinolix.qrcode.hubei.qianjiang.net.getbean.payunity.UnionBean;
import com.prinolix.qrcode.hubei.qianjiang.net.getbean.payunity.WeichatBean;
import com.prinolix.qrcode.hubei.qianjiang.parent.BaseFragment;
import com.prinolix.qrcode.hubei.qianjiang.qrparam.UnifiedOrderPresenter;
import com.prinolix.qrcode.hubei.qianjiang.toolbean.PaytypeRechargeCardBean;
import com.prinolix.qrcode.hubei.qianjiang.util.PaymentLauncher;
import com.prinolix.qrcode.hubei.qianjiang.view.adapter.RechargeCardPaytypeLvAdapter;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

//年审费用支付页面
public class FrgCardCarefulPay extends BaseFragment implements UnifiedOrderPresenter.UnifiedOrderView, View.OnClickListener {

    private ActivityCardCheck activity;
    private RechargeCardPaytypeLvAdapter paytypeAdapter;
    /**
     * Filled once in onViewCreated; the adapter is built over this same list.
     */
    private ArrayList<PaytypeRechargeCardBean> paytypes = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return LayoutInflater.from(getActivity()).inflate(R.layout.frg_cardcareful_pay, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        activity = (ActivityCardCheck) getActivity();
        // 年审费用（分转元）
        String yuan = new BigDecimal(activity.rechargemoney).divide(new BigDecimal(100)).setScale(2).toString();
        ((TextView) view.findViewById(R.id.tv_amt)).setText(getString(R.string.frg_cardcareful_pay_amount, yuan));
        // 预付费（prepay）支付方式
        List<LoadQrcodeParamBean.CityQrParamConfigBean.PayWayBean> payWays = activity.loadQrcodeParamBean.getCityQrParamConfig().getPayWay();
        // Only entries whose payWayType is "prepay" are listed, each keeping its code and name.
        for (int i = 0; i < payWays.size(); i++) {
            if (payWays.get(i).getPayWayType().equals("prepay")) {
                PaytypeRechargeCardBean bean = new PaytypeRechargeCardBean();
                bean.setPayWayCode(payWays.get(i).getPayWayCode());
                bean.setPayWayName(payWays.get(i).getPayWayName());
                paytypes.add(bean);
            }
        }
        paytypeAdapter = new RechargeCardPaytypeLvAdapter(activity, paytypes);
        ListView lvPaytype = view.findViewById(R.id.lv_paytype);
        lvPaytype.setAdapter(paytypeAdapter);
        lvPaytype.setOnItemClickListener((parent, v, position, id) -> {
            // The adapter keeps the chosen position, and notifyDataSetChanged redraws the list
            // with it.
            paytypeAdapter.setPaytypePosition(position);
            paytypeAdapter.notifyDataSetChanged();
        });
        view.findViewById(R.id.btn_pay).setOnClickListener(this);
    }

    // 年审费用下单
    @Override
    public void onClick(View v) {
        // The progress stays up until onUnifiedOrderSuccess or onUnifiedOrderError hides it.
        activity.showProgress();
        // The amount goes as an int in fen, parsed from the same string shown above. The card
        // number and platform order id come from the review reply, and the phone is the one saved
        // at login.
        new UnifiedOrderPresenter(activity, this).submitUnifiedOrder(Integer.parseInt(activity.rechargemoney), "03",
                activity.cardNo, paytypeAdapter.getPaytypeCode(), activity.sharePreferenceLogin.getLoginPhone(),
                "0105", "01", "0", activity.platOrderId);
    }

    @Override
    public void onUnifiedOrderSuccess(ArrayList<String> resultList) {
        activity.dissmissProgress();
        try {
            String resCode = resultList.get(0);
            if (resCode.equals("01")) {
                // 返回时由 ActivityCardCheck 查询订单
                activity.isPay = true;
                // Element 2 holds the pay data, whose shape depends on the pay way code chosen in
                // the list.
                startPayment(resultList.get(2));
            } else {
                activity.checkAllUpadate(resCode, resultList);
            }
        } catch (Exception e) {
            // startPayment runs inside this try, so a missing element or pay data that cannot be
            // parsed also ends in the generic error dialog.
            activity.showExceptionAlertDialog();
        }
    }

    @Override
    public void onUnifiedOrderError(String msg) {
        activity.dissmissProgress();
        activity.showExceptionAlertDialog(msg);
    }

    // 调起第三方支付："21" 银联，"22" 支付宝，"20" 微信
    private void startPayment(String payData) {
        // Each branch parses payData into its own bean, stores that bean's merchantOderNo on the
        // activity for the order query on return, and then starts that channel.
        String code = paytypeAdapter.getPaytypeCode();
        if (code.equals("21")) {
            UnionBean unionBean = (UnionBean) JsonUtils.fromJson(payData, new UnionBean());
            activity.merchantOderNo = unionBean.getMerchantOderNo();
            PaymentLauncher.startUnionPay(activity, unionBean.getPayParam().getTn());
        } else if (code.equals("22")) {
            AlipayBean alipayBean = (AlipayBean) JsonUtils.fromJson(payData, new AlipayBean());
            activity.merchantOderNo = alipayBean.getMerchantOderNo();
            // Alipay also takes the activity's aliHandler, while the union pay branch passes only
            // the tn and WeChat passes the whole bean.
            PaymentLauncher.startAlipay(activity, alipayBean.getPayParam().getOrderStr(), activity.aliHandler);
        } else if (code.equals("20")) {
            WeichatBean weichatBean = (WeichatBean) JsonUtils.fromJson(payData, new WeichatBean());
            activity.merchantOderNo = weichatBean.getMerchantOderNo();
            PaymentLauncher.startWeichatPay(activity, weichatBean);
        } else {
            // Any other code, including a pay way listed from the parameters that has no branch
            // here, shows the not-open notice.
            activity.showExceptionAlertDialog(getString(R.string.app_function_notopen));
        }
    }
}
