/*
 * Handles a tap on an amount in the grid. It marks the tapped cell selected and enables and
 * recolors the submit button. It then stores the chosen amount on the fragment in fen.
 */
package com.prinolix.qrcode.hubei.qianjiang.cloudrecharge;

import android.view.View;
import android.widget.AdapterView;

import com.prinolix.qrcode.hubei.qianjiang.R;

class MoneyItemClickListener implements AdapterView.OnItemClickListener {
    final CloudRechargeTopayFragment fragment;

    MoneyItemClickListener(CloudRechargeTopayFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        view.setSelected(true);
        fragment.submitButton.setEnabled(true);
        fragment.submitButton.setBackgroundColor(fragment.getResources().getColor(R.color.app_theme));
        // The adapter redraws the grid; the selected state set above applies only to the tapped
        // cell's view.
        fragment.moneyAdapter.notifyDataSetChanged();
        fragment.selectMoney(position);
    }
}
