/*
 * Shows the review result: a message, the fee in yuan when one was passed, and a button that
 * closes the hosting activity. getInstance stores both strings as fragment arguments, so a
 * recreated fragment keeps them, and onViewCreated reads them back.
 */
package com.prinolix.qrcode.hubei.qianjiang.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.prinolix.qrcode.hubei.qianjiang.R;
import com.prinolix.qrcode.hubei.qianjiang.parent.BaseFragment;

import java.math.BigDecimal;

//年审结果页面：提示信息、支付金额和关闭页面的按钮
public class FrgCardCarefulSuccess extends BaseFragment {

    // money 为分
    public static FrgCardCarefulSuccess getInstance(String mess, String money) {
        FrgCardCarefulSuccess fragment = new FrgCardCarefulSuccess();
        Bundle bundle = new Bundle();
        bundle.putString("mess", mess);
        bundle.putString("money", money);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return LayoutInflater.from(getActivity()).inflate(R.layout.frg_cardcareful_success, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // ActivityCardCheck.showSuccess() makes it without arguments.
        Bundle args = getArguments() != null ? getArguments() : new Bundle();
        ((TextView) view.findViewById(R.id.tv_mess)).setText(args.getString("mess"));
        // Fen become yuan with two decimals, so "500" gives "5.00" and "1250" gives "12.50". A
        // missing key reads as null and leaves the amount view untouched.
        String money = args.getString("money");
        // Empty until a review reply has set the fee.
        if (!TextUtils.isEmpty(money)) {
            // 分转元
            String yuan = new BigDecimal(money).divide(new BigDecimal(100)).setScale(2).toString();
            ((TextView) view.findViewById(R.id.tv_amt)).setText(getString(R.string.frg_cardcareful_success_amount, yuan));
        }
        // Finishes the whole activity, not just this fragment.
        view.findViewById(R.id.btn_finish).setOnClickListener(v -> getActivity().finish());
    }
}
