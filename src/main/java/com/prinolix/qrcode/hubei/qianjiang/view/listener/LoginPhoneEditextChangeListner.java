/*
 * Restyles three login controls on every phone-field edit from the lengths of the phone and code
 * fields.
 */
package com.prinolix.qrcode.hubei.qianjiang.view.listener;

import android.app.Activity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Watches the phone field: the clear icon shows while there is text, the get-code button looks
 * active at 11 digits, and the submit button looks active once the code has 6 digits too. Only
 * the look changes; the buttons stay clickable so the login screen can toast what is missing.
 */
public class LoginPhoneEditextChangeListner implements TextWatcher {
    private Button submitButton;
    private ImageView clearPhoneIcon;
    private TextView getCodeButton;
    private EditText verifyInput;

    public LoginPhoneEditextChangeListner(Activity activity, Button submitButton, ImageView clearPhoneIcon, TextView getCodeButton, EditText verifyInput) {
        this.submitButton = submitButton;
        this.clearPhoneIcon = clearPhoneIcon;
        this.getCodeButton = getCodeButton;
        this.verifyInput = verifyInput;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // INVISIBLE, not GONE, keeps the icon's space so the field does not shift as text comes
        // and goes.
        clearPhoneIcon.setVisibility(s.length() > 0 ? View.VISIBLE : View.INVISIBLE);
        // Exact length: 10 characters gives 0.5, 11 gives 1, and 12 would be back to 0.5.
        getCodeButton.setAlpha(s.length() == 11 ? 1f : 0.5f);
        // Reads the code field as it stands, because this watcher fires only on phone edits; the
        // code-field watcher covers the other order.
        submitButton.setAlpha(s.length() == 11 && verifyInput.getText().length() == 6 ? 1f : 0.5f);
    }
}
