/*
 * Confirm-button handler for the purse top-up screen. It starts payment only once an amount has
 * been chosen; otherwise it shows the no-amount-selected toast and does nothing else.
 */
package com.prinolix.qrcode.hubei.qianjiang.activity;

import android.view.View;

import com.prinolix.qrcode.hubei.qianjiang.R;
import com.prinolix.qrcode.hubei.qianjiang.bigtools.ToastUtils;

class PayPurseConfirmClickListener implements View.OnClickListener {
    ActivityPayPurse purse;

    PayPurseConfirmClickListener(ActivityPayPurse purse) {
        this.purse = purse;
    }

    @Override
    public void onClick(View v) {
        if (this.purse.selectedMoney == null) {
            ToastUtils.showToast(purse,purse.getString(R.string.paypurse_noselect_money_toast));
        } else {
            // 进行钱包充值支付操作
            this.purse.startPay();
        }
    }
}
