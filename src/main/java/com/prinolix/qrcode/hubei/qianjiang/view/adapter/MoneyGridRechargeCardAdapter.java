/*
 * Grid adapter for choosing a recharge amount on the cloud recharge card screen. Amounts come from
 * the screen's QR parameter config as '&'-separated cent values converted to yuan. When the config
 * is empty, a string-array resource is used instead. Each cell shows the amount with "元", styled
 * by whether the cell view is currently selected.
 */
package com.prinolix.qrcode.hubei.qianjiang.view.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.prinolix.qrcode.hubei.qianjiang.R;
import com.prinolix.qrcode.hubei.qianjiang.util.DrawableUtil;
import com.prinolix.qrcode.hubei.qianjiang.activity.ActivityCloudRechargeCard;
import com.prinolix.qrcode.hubei.qianjiang.net.getbean.LoadQrcodeParamBean;

import java.math.BigDecimal;

public class MoneyGridRechargeCardAdapter extends BaseAdapter {
    private String[] money_selects;
    /**
     * The new instance is replaced in the constructor by the activity's own bean.
     */
    private  LoadQrcodeParamBean loadQrcodeParamBean = new LoadQrcodeParamBean();
    private ActivityCloudRechargeCard mycontext;

    public MoneyGridRechargeCardAdapter(ActivityCloudRechargeCard context) {
        this.mycontext = context;
        loadQrcodeParamBean = mycontext.loadQrcodeParamBean;
        String money_select = mycontext.loadQrcodeParamBean.getCityQrParamConfig().getCardAmount();
        if (!TextUtils.isEmpty(money_select)) {
            // 金额以分为单位，用&分隔
            String[] str = money_select.split("&");
            money_selects = new String[str.length];
            for (int i = 0; i < str.length; i++) {
                // Converts cents to yuan: "1000" becomes "10" and "150" becomes "1.5". A
                // non-numeric piece throws NumberFormatException.
                money_selects[i] = new BigDecimal(str[i]).divide(new BigDecimal("100")).toString();
            }
        } else {
            money_selects = context.getResources().getStringArray(R.array.rechargecard_money_select);
        }
    }

    @Override
    public int getCount() {
        return money_selects.length;
    }

    @Override
    public Object getItem(int position) {
        return money_selects[position];
    }

    @Override
    public long getItemId(int position) {
        // Every item reports id 0, so ids cannot tell items apart.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mycontext).inflate(R.layout.item_moneyselect, parent, false);
        }
        TextView tvmeony = (TextView) convertView.findViewById(R.id.tv_money);
        tvmeony.setText(money_selects[position] + "元");
        // Selection is read from the cell view itself, which is marked elsewhere. A recycled
        // convertView keeps whatever selected state it last had.
        if (convertView.isSelected()) {
            tvmeony.setBackgroundDrawable(DrawableUtil.getDrawable(mycontext,R.drawable.shape_aty_rechargecard_money_select));
            tvmeony.setTextColor(DrawableUtil.getColor(mycontext,R.color.white));
        } else {
            tvmeony.setBackgroundDrawable(DrawableUtil.getDrawable(mycontext,R.drawable.shape_aty_rechargecard_money_noselect));
            tvmeony.setTextColor(DrawableUtil.getColor(mycontext,R.color.app_theme));
        }
        return convertView;
    }
}
