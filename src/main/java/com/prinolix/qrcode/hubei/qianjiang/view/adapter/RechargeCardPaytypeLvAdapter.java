/*
 * Lists payment methods for a card recharge, each row showing an icon chosen by its pay-way code,
 * its name and a selected or unselected marker. One selected index, starting at the first row, is
 * shared between drawing and lookup: setPaytypePosition changes it, getView compares each row
 * against it, and getPaytypeCode returns the code of that row. Setting the index only stores it,
 * so the list shows the new marker after the caller redraws it.
 */
package com.prinolix.qrcode.hubei.qianjiang.view.adapter;

import android.content.Context;
import android.content.res.TypedArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.prinolix.qrcode.hubei.qianjiang.R;
import com.prinolix.qrcode.hubei.qianjiang.util.DrawableUtil;
import com.prinolix.qrcode.hubei.qianjiang.toolbean.PaytypeRechargeCardBean;

import java.util.ArrayList;

public class RechargeCardPaytypeLvAdapter extends BaseAdapter {
    private Context mycontext;
    private ArrayList<PaytypeRechargeCardBean> paytypePrepayBeans;
    /**
     * Selected row index; getPaytypeCode reads it directly, so it must lie inside the list, and a
     * list of zero items makes that call fail.
     */
    private int int_paytype_select = 0;
    private TypedArray typedArray;

    public RechargeCardPaytypeLvAdapter(Context mycontext, ArrayList<PaytypeRechargeCardBean> paytypePrepayBeans) {
        this.mycontext = mycontext;
        this.paytypePrepayBeans = paytypePrepayBeans;
    }

    @Override
    public Object getItem(int position) {
        // No item object or id is given out; callers work through the selected index and
        // getPaytypeCode.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public int getCount() {
        return paytypePrepayBeans.size();
    }

    public String getPaytypeCode() {
        return paytypePrepayBeans.get(int_paytype_select).getPayWayCode();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Without a holder, every bind looks up the three views again with findViewById.
        if (convertView == null) {
            convertView = LayoutInflater.from(mycontext).inflate(R.layout.item_rechargecard_paytype, parent, false);
        }
        PaytypeRechargeCardBean bean = paytypePrepayBeans.get(position);
        ImageView iv_paytype = (ImageView) convertView.findViewById(R.id.iv_paytype);
        // Icons are chosen by pay-way code; codes other than these four show none.
        if (bean.getPayWayCode().equals("20")) {
            iv_paytype.setImageDrawable(DrawableUtil.getDrawable(mycontext, R.drawable.aty_paypurse_paytype_weichat));
        } else if (bean.getPayWayCode().equals("80")) {
            iv_paytype.setImageDrawable(DrawableUtil.getDrawable(mycontext, R.drawable.aty_paypurse_paytype_ccb));
        } else if (bean.getPayWayCode().equals("21")) {
            iv_paytype.setImageDrawable(DrawableUtil.getDrawable(mycontext, R.drawable.aty_paypurse_paytype_union));
        } else if (bean.getPayWayCode().equals("22")) {
            iv_paytype.setImageDrawable(DrawableUtil.getDrawable(mycontext, R.drawable.aty_paypurse_paytype_alipay));
        } else {
            iv_paytype.setImageDrawable(null);
        }

        TextView tv_paytype = (TextView) convertView.findViewById(R.id.tv_paytype);
        tv_paytype.setText(bean.getPayWayName());

        ImageView select = (ImageView) convertView.findViewById(R.id.iv_paytype_select);
        // Exactly one row gets the selected marker, the one whose position equals the stored
        // index; all others get the unselected one.
        if (int_paytype_select == position) {
            select.setImageDrawable(mycontext.getResources().getDrawable(R.drawable.aty_paypurse_paytype_select));
        } else {
            select.setImageDrawable(mycontext.getResources().getDrawable(R.drawable.aty_paypurse_paytype_noselect));
        }
        return convertView;
    }

    /**
     * Only stores the index; nothing is redrawn until the list is refreshed, e.g. through
     * notifyDataSetChanged.
     */
    public void setPaytypePosition(int paytypePosition) {
        this.int_paytype_select = paytypePosition;
    }
}
