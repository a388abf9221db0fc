/*
 * Shows the result screen after a recharge payment succeeds. When the view is created it takes the
 * host activity and binds the views. It then tells the activity the payment succeeded and shows
 * the recharge amount, converted from fen to yuan with two decimals. The button closes the host
 * activity through FinishClickListener. initViews must run before loadAmountView, because
 * loadAmountView uses the button and the text view.
 */
package com.prinolix.qrcode.hubei.qianjiang.cloudrecharge;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.prinolix.qrcode.hubei.qianjiang.R;
import com.prinolix.qrcode.hubei.qianjiang.activity.ActivityCloudRechargeCard;

import java.math.BigDecimal;

public class CloudRechargeSuccessFragment extends Fragment {
    /**
     * Set in onViewCreated and null before that. It is package-visible so FinishClickListener can
     * call finish on it.
     */
    ActivityCloudRechargeCard activity;

    private View rootView;
    private Context context;
    private Button submitButton;
    private TextView amountText;

    // 显示支付金额（分转元）
    private void loadAmountView() {
        // The listener holds this fragment and reads its activity field only when clicked, so the
        // field is already set by then.
        submitButton.setOnClickListener(new FinishClickListener(this));

        // Runs every time onViewCreated runs, so a recreated view notifies the activity again.
        activity.onPaySuccess();
        // rechargeAmount is in fen. With 1050 the division by 100 gives 10.5, toString gives
        // "10.5", and the format below gives "10.50".
        BigDecimal bigDecimalFen = new BigDecimal(activity.rechargeAmount);
        // Dividing by 100 always gives a terminating decimal, so divide without a rounding mode
        // cannot throw here.
        BigDecimal bigDecimalYuan = bigDecimalFen.divide(new BigDecimal(100));
        String yuanText = bigDecimalYuan.toString();
        double yuan = Double.parseDouble(yuanText);
        // Forces exactly two decimals using the device's default locale. A whole amount such as 20
        // becomes "20.00".
        yuanText = String.format("%.2f", yuan);
        // Wraps the formatted yuan value in fixed label text.
        amountText.setText("\u652f\u4ed8\u91d1\u989d\uff1a \u00a5" + yuanText + "\u5143");
    }

    /**
     * attachToRoot is false because the fragment manager adds the returned view to the container
     * itself.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // 布局
        return LayoutInflater.from(getContext()).inflate(R.layout.frg_cloudrechargecard_success, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.rootView = view;
        context = getContext();
        // The cast throws ClassCastException if the fragment is hosted by any other activity type.
        activity = (ActivityCloudRechargeCard) getActivity();
        // Views must be looked up before loadAmountView sets the listener and the text.
        initViews();
        loadAmountView();
    }

    private void initViews() {
        submitButton = (Button) rootView.findViewById(R.id.btn_submit_success);
        amountText = (TextView) rootView.findViewById(R.id.tv_amt);
    }
}
