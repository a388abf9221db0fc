/*
 * Handles phone-plus-code login through a single click dispatcher. Submit checks the inputs, shows
 * progress and starts LoginPresenter, which reports back through onLoginSuccess or onLoginError.
 * The code button checks the phone number and starts SmsRequester, which answers through onSmsList
 * or onSmsError. Success stores the session through sharePreferenceLogin. A flag shared across the
 * lifecycle decides whether onStop warns that the screen went to the background.
 */
package com.prinolix.qrcode.hubei.qianjiang.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.prinolix.qrcode.hubei.qianjiang.R;
import com.prinolix.qrcode.hubei.qianjiang.utils.PhoneUtil;
import com.prinolix.qrcode.hubei.qianjiang.bigtools.ToastUtils;
import com.prinolix.qrcode.hubei.qianjiang.business.JsonUtils;
import com.prinolix.qrcode.hubei.qianjiang.net.getbean.LoginBean;
import com.prinolix.qrcode.hubei.qianjiang.parent.ParentActivity;
import com.prinolix.qrcode.hubei.qianjiang.qrparam.LoginPresenter;
import com.prinolix.qrcode.hubei.qianjiang.qrparam.SmsRequester;
import com.prinolix.qrcode.hubei.qianjiang.view.CountDownTimerUtils;
import com.prinolix.qrcode.hubei.qianjiang.view.listener.LoginPhoneEditextChangeListner;
import com.prinolix.qrcode.hubei.qianjiang.view.listener.LoginVerifyEditextChangeListner;

import java.util.ArrayList;

public class ActivityLogin extends ParentActivity implements View.OnClickListener, SmsRequester.SmsCallback, LoginPresenter.LoginView {
    private Button submitButton;

    private EditText phoneInput;
    private EditText verifyInput;
    private TextView getCodeButton;
    private ImageView clearPhoneIcon;
    private TextView privacyLink;
    /**
     * Set true in onResume and cleared before every exit the code starts itself (the privacy page,
     * a successful login, a back press). Only other ways of leaving, such as the home key, leave
     * it true when onStop runs.
     */
    private boolean showBackgroundToast = true;

    @Override
    protected void setActivityLayout() {
        setContentView(R.layout.activity_login);
    }

    @Override
    protected void afterLayout() {
    }
    @Override
    protected void beforeLayout() {
    }

    @Override
    protected void onCreateInitView() {
        // The phone and code watchers get the submit button and the related views so they can
        // react while the user types.
        phoneInput.addTextChangedListener(new LoginPhoneEditextChangeListner(ActivityLogin.this, submitButton, clearPhoneIcon, getCodeButton, verifyInput));
        verifyInput.addTextChangedListener(new LoginVerifyEditextChangeListner(ActivityLogin.this, submitButton, phoneInput));
        clearPhoneIcon.setOnClickListener(ActivityLogin.this);
        submitButton.setOnClickListener(ActivityLogin.this);
        getCodeButton.setOnClickListener(ActivityLogin.this);
        privacyLink.setOnClickListener(ActivityLogin.this);

    }

    @Override
    protected void onCreatebindView() {
        getCodeButton = (TextView) findViewById(R.id.btn_getverify);
        privacyLink = (TextView) findViewById(R.id.tv_private_tim);
        phoneInput = (EditText) findViewById(R.id.et_mobile);
        verifyInput = (EditText) findViewById(R.id.et_verify);
        clearPhoneIcon = (ImageView) findViewById(R.id.iv_delete_phone);
        submitButton = (Button) findViewById(R.id.btn_submit);
        // Builds the consent line around the app name read from resources.
        privacyLink.setText("登录代表您已同意"+"《“"+getResources().getString(R.string.app_name)+"”隐私政策》");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-arms the warning when the user returns, for example from the privacy page, where the
        // flag was cleared.
        showBackgroundToast=true;
    }

    /**
     * Overwritten on every click, clear included, and later saved by onLoginSuccess. The stored
     * number is the text read at the latest click.
     */
    private String phoneNumber;

    @Override
    public void onClick(View v) {
        int id = v.getId();
        phoneNumber = phoneInput.getText().toString();
        String verifyCode = verifyInput.getText().toString();

        if (id == R.id.iv_delete_phone) {
            phoneInput.setText("");
        } else if (id == R.id.btn_submit) {
            // The checks run in order: empty, then phone format, then a length of exactly six. For
            // example, a valid phone with code "12345" passes the first two checks and fails the
            // third, so no request is sent.
            if (TextUtils.isEmpty(phoneNumber) || TextUtils.isEmpty(verifyCode)) {
                //手机号、验证码不能为空
                ToastUtils.showToast(this, getString(R.string.login_promt_notinputinfo));
                return;
            } else if (!PhoneUtil.isMobileNumber(phoneNumber)) {
                //手机号格式错误
                ToastUtils.showToast(this, getString(R.string.login_promt_phoneform_error));
                return;
            } else if (verifyCode.length() != 6) {
                //验证码格式错误
                ToastUtils.showToast(this, getString(R.string.login_promt_vertifyform_error));
                return;
            } else {
                //发送请求
                showProgress();
                // Each showProgress call is matched by dissmissProgress at the start of every
                // callback.
                new LoginPresenter(this, this).login(phoneNumber, verifyCode);
            }
        } else if (id == R.id.btn_getverify) {
            //判断手机号
            if (TextUtils.isEmpty(phoneNumber)) {
                //发出提示-手机号不能为空
                ToastUtils.showToast(this, getString(R.string.login_promt_notinputphone));
                return;
            } else if (!PhoneUtil.isMobileNumber(phoneNumber)) {
                //发出提示-手机号格式错误
                ToastUtils.showToast(this, getString(R.string.login_promt_phoneform_error));
                return;
            }
            //发送短信请求
            showProgress();
            new SmsRequester(this, this).requestSms(phoneNumber);
        } else if (id == R.id.tv_private_tim) {
            Intent intent=new Intent(this, ActivityNewsWeb.class);
            intent.putExtra("webtitle", "隐私声明");
            intent.putExtra("weburl", getResources().getString(R.string.sec_anouce));
            // Cleared so that opening the privacy page does not trigger the background warning in
            // onStop.
            showBackgroundToast=false;
            startActivity(intent);
        }
    }

    @Override
    public void onSmsError(String message) {
        dissmissProgress();
        ToastUtils.showToast(this, getString(R.string.login_sendsms_false));

    }

    @Override
    public void onSmsList(ArrayList<String> list) {
        // The progress view is dismissed before parsing, so it closes even when an exception is
        // thrown below.
        dissmissProgress();
        try {
            // Index 0 holds a status code, where "01" means success, and index 1 holds a message.
            // A list that is null or too short throws, and the catch block handles it.
            if (list.get(0).equals("01")) {
                ToastUtils.showToast(this, getString(R.string.login_sendsms_true));
                // The countdown gets both the code button and the phone field, plus 60000 and
                // 1000.
                new CountDownTimerUtils(getCodeButton, phoneInput, 60000, 1000).start();
            } else {
                ToastUtils.showToast(this, list.get(1));
                // Passes the non-success code and the whole list to the inherited
                // loginCheckAllUpadate.
                loginCheckAllUpadate(list.get(0), list);
            }
        }catch (Exception e){
            showExceptionAlertDialog( );
        }

    }

    @Override
    public void onLoginError(String message) {
        dissmissProgress();
        ToastUtils.showToast(this, getString(R.string.login_login_false));
    }



    @Override
    public void onLoginSuccess(ArrayList<String> list) {
        dissmissProgress();
        try{
            String statusCode = list.get(0);
            if (statusCode.equals("01")) {
                LoginBean loginBean = new LoginBean();
                // On success, index 2 carries JSON that is parsed into LoginBean. Its uid and
                // token are saved together with the login flag and the phone number.
                loginBean = (LoginBean) JsonUtils.fromJson(list.get(2), loginBean);
                sharePreferenceLogin.saveLoginStatus(true);
                //本地保存登录手机号
                sharePreferenceLogin.saveLoginPhone(phoneNumber);
                sharePreferenceLogin.saveUid(loginBean.getUid());
                sharePreferenceLogin.saveToken(loginBean.getToken());
                // Cleared before finish so leaving after login raises no background warning.
                showBackgroundToast=false;
                finish();
            } else {
                // An empty message falls back to the generic failure text and skips
                // loginCheckAllUpadate.
                if (TextUtils.isEmpty(list.get(1))) {
                    ToastUtils.showToast(this, getString(R.string.login_login_false));
                } else {
                    ToastUtils.showToast(this, list.get(1));
                    loginCheckAllUpadate(statusCode, list);
                }
            }
        }catch (Exception e){
            showExceptionAlertDialog( );
        }



    }

    @Override
    public void onBackPressed() {
        // Cleared before the default back handling so leaving by the back key shows no warning.
        showBackgroundToast=false;
        super.onBackPressed();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // warn the user when the app is sent to the background from this screen
        if (showBackgroundToast){
            // The application context is used so the toast can still show after this screen stops.
            Toast.makeText(getApplicationContext(),"潜江公交行被切换至后台",Toast.LENGTH_LONG).show();
        }
    }
}
