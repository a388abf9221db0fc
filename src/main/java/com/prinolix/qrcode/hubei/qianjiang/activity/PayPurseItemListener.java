/*
 * Amount-list handler on the purse screen that marks the tapped row selected and refreshes the
 * amount adapter. It then passes the row position to the screen, which records and shows that
 * amount.
 */
package com.prinolix.qrcode.hubei.qianjiang.activity;

import android.view.View;
import android.widget.AdapterView;

class PayPurseItemListener implements AdapterView.OnItemClickListener {
    ActivityPayPurse purse;

    PayPurseItemListener(ActivityPayPurse purse) {
        this.purse = purse;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position,
                            long id) {
        // 标记选中的充值金额
        view.setSelected(true);
        purse.moneyAdapter.notifyDataSetChanged();

        // The same position drives both the stored selection and the shown amount, so they stay in
        // step.
        purse.selectMoneyAt(position);
        purse.showMoneyAt(position);
    }
}
