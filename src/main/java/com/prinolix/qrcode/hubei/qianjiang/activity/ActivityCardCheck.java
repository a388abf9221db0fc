/*
 * Runs the annual-review flow for one card type inside the single container fl_content, swapping
 * fragments from the application form to payment and then to a result page. The "cardType" extra
 * picks both the title and whether the student form or the general form comes first. frg_mark
 * records which fragment is showing; when the activity returns to the foreground or gets an
 * activity result while the payment fragment is up and isPay is true, it queries the order by
 * merchantOderNo. The query answer chooses between the success page with a status message and a
 * failure toast.
 */
package com.prinolix.qrcode.hubei.qianjiang.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.KeyEvent;

import com.blankj.utilcode.util.LogUtils;
import com.prinolix.qrcode.hubei.qianjiang.R;
import com.prinolix.qrcode.hubei.qianjiang.bigtools.ToastUtils;
import com.prinolix.qrcode.hubei.qianjiang.fragment.FrgCardCareful;
import com.prinolix.qrcode.hubei.qianjiang.fragment.FrgCardCarefulPay;
import com.prinolix.qrcode.hubei.qianjiang.fragment.FrgCardCarefulSuccess;
import com.prinolix.qrcode.hubei.qianjiang.fragment.FrgStudentCardCareful;
import com.prinolix.qrcode.hubei.qianjiang.business.JsonUtils;
import com.prinolix.qrcode.hubei.qianjiang.net.getbean.GetOrderPayBean;
import com.prinolix.qrcode.hubei.qianjiang.net.getbean.LoadQrcodeParamBean;
import com.prinolix.qrcode.hubei.qianjiang.parent.NormalTitleActivity;
import com.prinolix.qrcode.hubei.qianjiang.qrparam.OrderQuery;

import java.util.ArrayList;

public class ActivityCardCheck extends NormalTitleActivity implements OrderQuery.OrderQueryCallback {

    /**
     * Parsed from the stored parameter string in beforeLayout. The public fields below are shared
     * state; within this class isPay and rechargemoney are only read, and merchantOderNo is only
     * read or reset to empty.
     */
    public LoadQrcodeParamBean loadQrcodeParamBean = new LoadQrcodeParamBean();
    public String rechargemoney = "";
    public String platOrderId = "";
    public String cardNo = "";
    public String merchantOderNo = "";
    /**
     * Holds the resource string of the fragment on screen, or the literal "frgStudentCardCareful";
     * onStart and onActivityResult compare it with the payment mark to decide whether to check the
     * order.
     */
    public String frg_mark = "";
    public boolean isPay = false;
    private FrgCardCareful frgCardCareful;
    private FrgCardCarefulPay frgCardCarefulPay;
    private FrgCardCarefulSuccess frgCardCarefulSuccess;
    private FrgStudentCardCareful frgStudentCardCareful;
    public String cardType;

    @Override
    protected void afterLayout() {
        super.afterLayout();
    }

    @Override
    protected void beforeLayout() {
        super.beforeLayout();
        loadQrcodeParamBean = (LoadQrcodeParamBean) JsonUtils.fromJson(sharePreferenceParam.getParamInfos(), loadQrcodeParamBean);
        // May be null when the extra is missing; TextUtils.equals accepts null, so such a value
        // simply matches no type below.
        cardType = getIntent().getStringExtra("cardType");
    }

    @Override
    protected void setActivityLayout() {
        super.setActivityLayout();
        setContentView(R.layout.activity_cloudrechargecard);
    }

    @Override
    protected void onCreateInitView() {
        super.onCreateInitView();
        // Unknown or missing types fall back to the old-age card title; only the student title is
        // a literal string rather than a resource.
        if (TextUtils.equals("OLD", cardType)) {
            setTitle(getString(R.string.aty_careful_old_card_title));
        } else if (TextUtils.equals("RETIRED_STAFF", cardType)) {
            setTitle(getString(R.string.aty_careful_retire_staff_card_title));
        } else if (TextUtils.equals("STAFF", cardType)) {
            setTitle(getString(R.string.aty_careful_staff_card_title));
        } else if (TextUtils.equals("CARE", cardType)) {
            setTitle(getString(R.string.aty_careful_care_card_title));
        } else if (TextUtils.equals("STUDENT", cardType)) {
            setTitle("小学生卡年审");
        } else {
            setTitle(getString(R.string.aty_careful_old_card_title));
        }
        if (TextUtils.equals("STUDENT", cardType)) {
            showStudentCardCareful();
        } else {
            showCardcareful();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        LogUtils.e("银联-支付宝支付回调");
        // Both this and onActivityResult may run on a return from a payment app; each only asks
        // requestOrderRecharge, which ignores calls while a query is in progress.
        if (frg_mark.equals(getString(R.string.cardcareful_mark_cardcarefulpay))) {
            if (isPay) {
                requestOrderRecharge();
            }

        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        LogUtils.e("银联-云闪付支付回调");
        if (frg_mark.equals(getString(R.string.cardcareful_mark_cardcarefulpay))) {
            if (isPay) {
                requestOrderRecharge();
            }
        }
        // Student-card results are forwarded to the student fragment by hand, after the payment
        // check above has run.
        if (TextUtils.equals("STUDENT", cardType) && frgStudentCardCareful != null) {
            frgStudentCardCareful.onActivityResult(requestCode, resultCode, intent);
        }

    }

    public void showStudentCardCareful() {
        frg_mark = "frgStudentCardCareful";
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        // The two form fragments are created once and reused on later calls, while the payment and
        // success fragments are rebuilt on every call.
        if (frgStudentCardCareful == null) {
            frgStudentCardCareful = new FrgStudentCardCareful();
        }
        fragmentTransaction.replace(R.id.fl_content, frgStudentCardCareful);
        // commitAllowingStateLoss lets the swap run even after the activity state has been saved,
        // for example from a callback, at the cost of the change possibly being lost on restore.
        fragmentTransaction.commitAllowingStateLoss();
    }

    public void showCardcareful() {
        frg_mark = getString(R.string.cardcareful_mark_cardcareful);
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        if (frgCardCareful == null) {
            frgCardCareful = new FrgCardCareful();
        }
        fragmentTransaction.replace(R.id.fl_content, frgCardCareful);
        fragmentTransaction.commitAllowingStateLoss();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    public void showCardcarefulPay() {
        frg_mark = getString(R.string.cardcareful_mark_cardcarefulpay);
        setTitle(getString(R.string.payhtml_title));
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        frgCardCarefulPay = new FrgCardCarefulPay();
        fragmentTransaction.replace(R.id.fl_content, frgCardCarefulPay);
        fragmentTransaction.commitAllowingStateLoss();
    }

    public void showSuccess() {
        frg_mark = getString(R.string.cardcareful_mark_cardcarefulsuccess);
        setTitle(getString(R.string.seniorcardrefund_refundsuccess_success));
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        frgCardCarefulSuccess = new FrgCardCarefulSuccess();
        fragmentTransaction.replace(R.id.fl_content, frgCardCarefulSuccess);
        fragmentTransaction.commitAllowingStateLoss();
    }

    public void showSuccess(String mess) {
        frg_mark = getString(R.string.cardcareful_mark_cardcarefulsuccess);
        setTitle(getString(R.string.seniorcardrefund_refundsuccess_success));
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        // Passes the status message and the current rechargemoney to the success fragment.
        frgCardCarefulSuccess = FrgCardCarefulSuccess.getInstance(mess, rechargemoney);
        fragmentTransaction.replace(R.id.fl_content, frgCardCarefulSuccess);
        fragmentTransaction.commitAllowingStateLoss();
    }

    @Override
    protected void onCreatebindView() {
        super.onCreatebindView();
    }

    private void requestOrderRecharge() {
        // The progress indicator doubles as an in-flight flag: while it is showing, further calls
        // do nothing, so at most one order query runs at a time.
        if (!progressIsShow()) {
            showProgress();
            OrderQuery orderQuery = new OrderQuery(ActivityCardCheck.this, ActivityCardCheck.this);
            // Queries by the field "merchantOrderNo" with the stored merchantOderNo value; the
            // answer arrives in onOrdersLoaded or onOrderError.
            orderQuery.queryOrder("gateway", "merchantOrderNo", merchantOderNo);
        }
    }


    @Override
    public void onOrdersLoaded(ArrayList<String> rsp) {
        // In both callbacks the stored order number is cleared and the progress hidden before
        // anything else, so a later query does not reuse this number.
        merchantOderNo = "";
        dissmissProgress();
        try {
            String code = rsp.get(0);
            if (code.equals("01")) {

                GetOrderPayBean getOrderPayBean = new GetOrderPayBean();
                getOrderPayBean = (GetOrderPayBean) JsonUtils.fromJson(rsp.get(2), getOrderPayBean);
                // Exactly one order is expected: none is reported as "failed", which ends in the
                // failure toast, and more than one shows the exception dialog.
                if (getOrderPayBean.getOrderList().size() == 0) {
                    showOrderStatus("failed");
                } else if (getOrderPayBean.getOrderList().size() > 1) {
                    showExceptionAlertDialog();
                } else {
                    String orderStatus = getOrderPayBean.getOrderList().get(0).getOrderStatus();
                    showOrderStatus(orderStatus);
                }


            } else {
                checkAllUpadate(code, rsp);
            }
        } catch (Exception e) {
            showExceptionAlertDialog();
        }
    }

    @Override
    public void onOrderError(String result) {
        merchantOderNo = "";
        dissmissProgress();
        showExceptionAlertDialog(result);
    }

    /**
     * Four statuses open the success page with their own message; e.g. "NS_SUCCESS" shows a fixed
     * note that the review material was submitted and can be followed in the review records. Any
     * other status, "failed" included, only shows a toast and leaves the current fragment in
     * place.
     */
    public void showOrderStatus(String orderStatus) {
        if (TextUtils.equals(orderStatus, "success")) {
            showSuccess(getString(R.string.cloudrecharge_toast_cloud_success));
        } else if (TextUtils.equals(orderStatus, "unknown")) {
            showSuccess(getString(R.string.cloudrecharge_toast_cloud_unknown));
        } else if (TextUtils.equals(orderStatus, "submitSuccess")) {
            showSuccess(getString(R.string.cloudrecharge_toast_cloud_submit_success));
        } else if (TextUtils.equals(orderStatus, "NS_SUCCESS")) {
            showSuccess("您的审核资料已提交，我们会尽快为您审核，您可以在年审记录里查看进度，审核通过后，需在车载机补登。");
        } else {
            ToastUtils.showToast(this, getString(R.string.cloudrecharge_toast_cloud_failed));
        }
    }

    /**
     * handleMessage only logs and reads nothing from the message.
     */
    public Handler aliHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            LogUtils.e("支付宝支付回调");
        }
    };
}
