/*
 * Records the tapped payment method's position in the adapter and redraws the list. submitRecharge
 * later reads the chosen code from the adapter through getPaytypeCode.
 */
package com.prinolix.qrcode.hubei.qianjiang.cloudrecharge;

import android.view.View;
import android.widget.AdapterView;

class PaytypeItemClickListener implements AdapterView.OnItemClickListener {
    final CloudRechargeTopayFragment fragment;

    PaytypeItemClickListener(CloudRechargeTopayFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        fragment.paytypeAdapter.setPaytypePosition(position);
        fragment.paytypeAdapter.notifyDataSetChanged();
    }
}
