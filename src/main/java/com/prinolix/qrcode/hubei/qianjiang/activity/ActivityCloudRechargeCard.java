/*
 * Hosts the cloud recharge card flow in a single fragment container. It starts on the to-pay
 * fragment, and when the activity comes back to the foreground or receives an activity result
 * while that page is still marked current with rechargeFlag set, it queries the order once. A paid
 * reply stores the amount and swaps in the success fragment; an unknown or failed status only
 * shows a toast. The fields are public so other classes holding this activity can read and set
 * them; merchantOrderNo is only read here, so whatever sets rechargeFlag must also have stored the
 * order number.
 */
package com.prinolix.qrcode.hubei.qianjiang.activity;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;

import com.prinolix.qrcode.hubei.qianjiang.R;
import com.prinolix.qrcode.hubei.qianjiang.bigtools.ToastUtils;
import com.prinolix.qrcode.hubei.qianjiang.business.JsonUtils;
import com.prinolix.qrcode.hubei.qianjiang.cloudrecharge.CloudRechargeSuccessFragment;
import com.prinolix.qrcode.hubei.qianjiang.cloudrecharge.CloudRechargeTopayFragment;
import com.prinolix.qrcode.hubei.qianjiang.net.getbean.GetOrderPayBean;
import com.prinolix.qrcode.hubei.qianjiang.net.getbean.LoadQrcodeParamBean;
import com.prinolix.qrcode.hubei.qianjiang.parent.NormalTitleActivity;
import com.prinolix.qrcode.hubei.qianjiang.qrparam.OrderQuery;

import java.util.ArrayList;

/**
 * 云充值卡：待支付页面（下单、调起支付），从支付应用返回后查询订单，支付成功后显示结果页面。
 * currentMark records which page is showing.
 */
public class ActivityCloudRechargeCard extends NormalTitleActivity implements OrderQuery.OrderQueryCallback {

    /**
     * Filled in beforeLayout from the saved parameter JSON.
     */
    public LoadQrcodeParamBean loadQrcodeParamBean = new LoadQrcodeParamBean();
    public CloudRechargeHandler alipayHandler = new CloudRechargeHandler(this);
    /**
     * Holds the to-pay mark string from resources while the to-pay page shows, and the literal
     * frgCloudRechargeCardSuccess after onPaySuccess; the order is queried only while it equals
     * the to-pay mark.
     */
    public String currentMark = "";
    /**
     * Order number used by requestOrder; it stays empty until another class sets it.
     */
    public String merchantOrderNo = "";
    // Set by the to-pay page just before the payment app is launched; the order is queried on return.
    public boolean rechargeFlag = false;
    // 充值金额（分），取自订单查询结果
    public String rechargeAmount = "0";

    @Override
    protected void beforeLayout() {
        super.beforeLayout();
        loadQrcodeParamBean = (LoadQrcodeParamBean) JsonUtils.fromJson(sharePreferenceParam.getParamInfos(), loadQrcodeParamBean);
    }

    @Override
    protected void setActivityLayout() {
        super.setActivityLayout();
        setContentView(R.layout.activity_cloudrechargecard);
    }

    @Override
    protected void onCreateInitView() {
        super.onCreateInitView();
        setTitle(getString(R.string.aty_cloudrecharge_title));
        // The mark is set before the fragment is shown so the first return from a payment app
        // already sees the to-pay page.
        currentMark = getString(R.string.cloudrecharge_mark_frgCloudRechargeCardTopay);
        showFragment(new CloudRechargeTopayFragment());
    }

    private void showFragment(Fragment fragment) {
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.fl_content, fragment);
        // commitAllowingStateLoss lets the swap go through even after the activity state was
        // saved, as can happen when the order reply arrives in the background; such a swap is not
        // restored afterwards.
        fragmentTransaction.commitAllowingStateLoss();
    }

    // 从支付应用返回
    @Override
    public void onStart() {
        super.onStart();
        // One return from the payment app can trigger both onStart and onActivityResult; the
        // progress check in requestOrder keeps that to a single query.
        if (currentMark.equals(getString(R.string.cloudrecharge_mark_frgCloudRechargeCardTopay)) && rechargeFlag) {
            requestOrder();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (currentMark.equals(getString(R.string.cloudrecharge_mark_frgCloudRechargeCardTopay)) && rechargeFlag) {
            requestOrder();
        }
    }

    // 查询订单；已在查询时跳过
    private void requestOrder() {
        if (!progressIsShow()) {
            showProgress();
            new OrderQuery(this, this).queryOrder("gateway", "merchantOrderNo", merchantOrderNo);
        }
    }

    @Override
    public void onOrdersLoaded(ArrayList<String> rsp) {
        // Clearing the flag first means later returns to the foreground do not query again,
        // whatever the reply says.
        rechargeFlag = false;
        dissmissProgress();
        try {
            // Index 0 is the result code and index 2 the order JSON; only code 01 parses an order,
            // other codes go to checkAllUpadate.
            String code = rsp.get(0);
            if (code.equals("01")) {
                GetOrderPayBean getOrderPayBean = new GetOrderPayBean();
                getOrderPayBean = (GetOrderPayBean) JsonUtils.fromJson(rsp.get(2), getOrderPayBean);
                // Exactly one order must match the number; zero or several matches are treated as
                // a failed payment.
                if (getOrderPayBean.getOrderList().size() != 1) {
                    ToastUtils.showToast(this, getString(R.string.cloudrecharge_toast_cloud_failed));
                    return;
                }
                String orderStatus = getOrderPayBean.getOrderList().get(0).getOrderStatus();
                // Both success and submitSuccess count as paid; the unknown and other branches
                // only toast, leaving the to-pay page in place.
                if (TextUtils.equals(orderStatus, "success") || TextUtils.equals(orderStatus, "submitSuccess")) {
                    // Set before the success fragment is created so that fragment can read it;
                    // String.valueOf keeps the unit as returned.
                    rechargeAmount = String.valueOf(getOrderPayBean.getOrderList().get(0).getRechargeAmount());
                    showFragment(new CloudRechargeSuccessFragment());
                } else if (TextUtils.equals(orderStatus, "unknown")) {
                    ToastUtils.showToast(this, getString(R.string.cloudrecharge_toast_cloud_unknown));
                } else {
                    ToastUtils.showToast(this, getString(R.string.cloudrecharge_toast_cloud_failed));
                }
            } else {
                checkAllUpadate(code, rsp);
            }
        } catch (Exception e) {
            // Any parse error or missing element, including a null order list, ends in the generic
            // exception dialog.
            showExceptionAlertDialog();
        }
    }

    @Override
    public void onOrderError(String error) {
        // The flag is cleared here too, so a failed query is not retried automatically on the next
        // return.
        rechargeFlag = false;
        dissmissProgress();
        showExceptionAlertDialog(error);
    }

    // 支付成功页面显示时调用
    public void onPaySuccess() {
        // After this currentMark no longer equals the to-pay mark, so onStart and onActivityResult
        // stop querying.
        currentMark = "frgCloudRechargeCardSuccess";
        setTitle(getString(R.string.seniorcardrefund_refundsuccess_success));
    }
}
