/*
 * Amount-list handler on the purse screen. It marks the tapped row selected, enables and restyles
 * the next button, and refreshes the amount list. It then passes the matching entry of moneyValues
 * to the screen as both the selected amount and the amount to pay.
 */
package com.prinolix.qrcode.hubei.qianjiang.activity;

import android.view.View;
import android.widget.AdapterView;

import com.prinolix.qrcode.hubei.qianjiang.R;

class PayPurseSelectListener implements AdapterView.OnItemClickListener {
    ActivityPayPurse purse;

    PayPurseSelectListener(ActivityPayPurse purse) {
        this.purse = purse;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // 标记选中的充值金额
        view.setSelected(true);

        // 设置下一步可点击
        purse.btnNext.setEnabled(true);
        purse.btnNext.setBackground(purse.getResources().getDrawable(R.drawable.shape_aty_common_nextbutton));

        purse.moneyAdapter.notifyDataSetChanged();

        // position indexes moneyValues directly, so the list and the array must have the same
        // length and order. A position past the end of the array throws
        // ArrayIndexOutOfBoundsException.
        purse.updateSelectedMoney(purse.moneyValues[position]);
        purse.updatePayMoney(purse.moneyValues[position]);
    }
}
