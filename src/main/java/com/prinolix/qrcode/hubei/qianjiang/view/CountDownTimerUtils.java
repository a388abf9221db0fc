/*
 * Drives a countdown label on a button and locks it and the phone field from the first tick to the
 * end; the caller starts it.
 */
package com.prinolix.qrcode.hubei.qianjiang.view;

import android.os.CountDownTimer;
import android.widget.EditText;
import android.widget.TextView;

/**
 * Counts down on the get-code button after an SMS is sent. The button and the phone field stay
 * locked until the count ends, so the code cannot be asked again or sent to another number.
 */
public class CountDownTimerUtils extends CountDownTimer {
    private TextView mTextView;
    private EditText mPhone;

    public CountDownTimerUtils(TextView textView, EditText phone, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.mTextView = textView;
        this.mPhone = phone;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        mTextView.setClickable(false);
        mPhone.setEnabled(false);
        // Rounds up to whole seconds: 59,001 ms left shows 60s and 1 ms shows 1s, so 0s never
        // appears before onFinish.
        mTextView.setText((millisUntilFinished + 999) / 1000 + "s后重新获取");
    }

    @Override
    public void onFinish() {
        mTextView.setText("重新获取验证码");
        mTextView.setClickable(true);
        mPhone.setEnabled(true);
    }
}
