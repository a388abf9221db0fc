/*
 * Checks the recharge form on submit and calls submitRecharge only when every check passes. Each
 * failed check shows one toast and stops.
 */
package com.prinolix.qrcode.hubei.qianjiang.cloudrecharge;

import android.text.TextUtils;
import android.view.View;

import com.prinolix.qrcode.hubei.qianjiang.R;
import com.prinolix.qrcode.hubei.qianjiang.bigtools.ToastUtils;

class SubmitClickListener implements View.OnClickListener {
    final CloudRechargeTopayFragment fragment;

    SubmitClickListener(CloudRechargeTopayFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // Copies both inputs into the fragment's fields, where submitRecharge reads cardNo.
        fragment.cardNo = fragment.cardNoEdit.getText().toString();
        fragment.cardNoAgain = fragment.cardNoAgainEdit.getText().toString();
        // Checks run in order: both fields filled, both equal, at least 16 characters, amount
        // chosen. Matching 15-character entries fail the length check.
        if (!TextUtils.isEmpty(fragment.cardNo) && !TextUtils.isEmpty(fragment.cardNoAgain)) {
            if (!fragment.cardNo.equals(fragment.cardNoAgain)) {
                ToastUtils.showToast(fragment.context, fragment.getString(R.string.cloudrecharge_toast_pleasetwiceequals));
            } else if(fragment.cardNo.length()< 16){
                ToastUtils.showToast(fragment.context, fragment.getString(R.string.cloudrecharge_toast_cardnoerror));
            } else {
                // selectedMoney is null until an amount in the grid is tapped.
                if (TextUtils.isEmpty(fragment.selectedMoney)) {
                    ToastUtils.showToast(fragment.context, fragment.getString(R.string.cloudrecharge_toast_pleaseselectmoney));
                } else {
                    // 进行充值下单
                    fragment.submitRecharge();
                }
            }
        } else {
            ToastUtils.showToast(fragment.context, fragment.getString(R.string.cloudrecharge_toast_pleaseinput));
        }
    }
}
