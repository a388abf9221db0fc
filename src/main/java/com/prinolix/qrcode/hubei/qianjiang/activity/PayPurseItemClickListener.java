/*
 * Payment-type list handler that stores the tapped row's position in the pay type adapter. It then
 * tells the adapter its data changed so the rows rebind with that position.
 */
package com.prinolix.qrcode.hubei.qianjiang.activity;

import android.view.View;
import android.widget.AdapterView;

class PayPurseItemClickListener implements AdapterView.OnItemClickListener {
    ActivityPayPurse purse;

    PayPurseItemClickListener(ActivityPayPurse purse) {
        this.purse = purse;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        purse.payTypeAdapter.setPaytypePosition(position);
        purse.payTypeAdapter.notifyDataSetChanged();

    }
}
