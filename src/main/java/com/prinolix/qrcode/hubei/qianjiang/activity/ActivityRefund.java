/*
 * Refund request form that shows the refundable balance passed in the "balance" intent extra. It
 * checks that an amount and a reason are filled in, then sends them with the logged-in phone
 * number through ApplyRefundAction. The result comes back through onApplyRefundSuccess or
 * onApplyRefundFaild.
 */
package com.prinolix.qrcode.hubei.qianjiang.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.prinolix.qrcode.hubei.qianjiang.R;
import com.prinolix.qrcode.hubei.qianjiang.bigtools.ToastUtils;
import com.prinolix.qrcode.hubei.qianjiang.net.action.ApplyRefundAction;
import com.prinolix.qrcode.hubei.qianjiang.parent.NormalTitleActivity;

public class ActivityRefund extends NormalTitleActivity implements ApplyRefundAction.Inter_ApplyRefundInfo{
    private EditText etAmount,etReason;
    private TextView tvBalance;
    private Button btSumit;
    private String balance;

    @Override
    protected void afterLayout() {
        super.afterLayout();
    }

    @Override
    protected void setActivityLayout() {
        super.setActivityLayout();
        setContentView(R.layout.layout_activity_refund);
        setTitle("申请退款");
    }

    @Override
    protected void onCreateInitView() {
        super.onCreateInitView();
        //获取余额
        balance = getIntent().getStringExtra("balance");
        tvBalance.setText("可退金额："+balance+"元");
        // One action is created per screen and reused on every tap. It is final so the click
        // listener can capture it.
        final ApplyRefundAction applyRefundAction = new ApplyRefundAction(this,this);
        btSumit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String amount = etAmount.getText().toString().trim();
                String reason = etReason.getText().toString().trim();
                // Only emptiness after trimming is checked here, and the amount is sent as the
                // typed string.
                if (TextUtils.isEmpty(amount)||TextUtils.isEmpty(reason)){
                    ToastUtils.showToast(ActivityRefund.this,"请填写金额和原因");
                    return;
                }
                applyRefundAction.sendAction(amount,sharePreferenceLogin.getLoginPhone(),reason);
            }
        });

    }

    @Override
    protected void onCreatebindView() {
        super.onCreatebindView();
        etAmount = findViewById(R.id.et_refunds_amount);
        etReason = findViewById(R.id.et_reason);
        btSumit = findViewById(R.id.bt_submit);
        tvBalance = findViewById(R.id.tv_balance);
    }
    @Override
    public void onApplyRefundSuccess(JsonObject object) {
        //退款申请成功
        showAlertDialog("申请已提交", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void onApplyRefundFaild(String cause) {
        // The failure dialog's button only dismisses progress, so the form stays open with its
        // input for another try.
        showAlertDialog(cause, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dissmissProgress();
            }
        });
    }
}
