/*
 * Restyles the submit button on each code-field edit from both field lengths.
 */
package com.prinolix.qrcode.hubei.qianjiang.view.listener;

import android.app.Activity;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Button;
import android.widget.EditText;

/**
 * Watches the code field: the submit button looks active once the code has 6 digits and the
 * phone 11. Only the look changes; the login screen checks the input itself on click.
 */
public class LoginVerifyEditextChangeListner implements TextWatcher {
    private Button submitButton;
    private EditText phoneInput;

    public LoginVerifyEditextChangeListner(Activity activity, Button submitButton, EditText phoneInput) {
        this.submitButton = submitButton;
        this.phoneInput = phoneInput;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Same test as the phone watcher, run from this side so the button is right whichever
        // field is typed last; code 123456 with a 10-digit phone stays at 0.5.
        submitButton.setAlpha(s.length() == 6 && phoneInput.getText().length() == 11 ? 1f : 0.5f);
    }
}
