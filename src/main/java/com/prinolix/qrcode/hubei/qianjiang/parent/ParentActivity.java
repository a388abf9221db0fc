/*
 * Gives every screen the same start-up and a set of shared helpers. onCreate fills mActivity and
 * the two preference stores before calling the hooks, so any hook may use them; subclasses
 * override only the hooks they need. Around that sit navigation that may detour to login and one
 * reusable progress dialog per screen. There are also alert dialogs built through
 * CommUtils.showDialog, handling of the server's reply codes, and a storage permission check whose
 * result goes to PermissionUtils.
 */
package com.prinolix.qrcode.hubei.qianjiang.parent;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.prinolix.qrcode.hubei.qianjiang.activity.ActivityLogin;
import com.prinolix.qrcode.hubei.qianjiang.bigtools.CommUtils;
import com.prinolix.qrcode.hubei.qianjiang.bigtools.ToastUtils;
import com.prinolix.qrcode.hubei.qianjiang.data.SharePreferenceLogin;
import com.prinolix.qrcode.hubei.qianjiang.data.SharePreferenceParam;
import com.prinolix.qrcode.hubei.qianjiang.utils.PermissionUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of every screen. onCreate runs beforeLayout, setActivityLayout, onCreatebindView,
 * onCreateInitView and afterLayout in that order.
 */
public class ParentActivity extends FragmentActivity {
    public SharePreferenceLogin sharePreferenceLogin;
    public SharePreferenceParam sharePreferenceParam;
    public ParentActivity mActivity;
    private ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = this;
        sharePreferenceLogin = new SharePreferenceLogin(this);
        sharePreferenceParam = new SharePreferenceParam(this);
        // The hooks run in this fixed order, so a hook can rely on whatever an earlier one set up.
        beforeLayout();
        setActivityLayout();
        onCreatebindView();
        onCreateInitView();
        afterLayout();
    }

    protected void beforeLayout() {
    }

    protected void setActivityLayout() {
    }

    protected void onCreatebindView() {
    }

    protected void onCreateInitView() {
    }

    protected void afterLayout() {
    }

    public void transAty(Class<?> cls) {
        transAty(cls, null);
    }

    /**
     * A null bundle starts the screen with no extras.
     */
    public void transAty(Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(this, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    /**
     * These overloads take a Class, not an Intent, so they add to FragmentActivity's startActivity
     * methods rather than override them; both route through transAty.
     */
    public void startActivity(Class<?> cls) {
        transAty(cls, null);
    }

    public void startActivity(Class<?> cls, Bundle bundle) {
        transAty(cls, bundle);
    }

    /** A guest is sent to the login screen instead. */
    public void startActivityNeedLogin(Class<?> cls) {
        transAty(sharePreferenceLogin.getLoginStatus() ? cls : ActivityLogin.class);
    }

    public void startActivityNotLogin(Class<?> cls) {
        transAty(cls);
    }

    public void showProgress() {
        // The dialog is created once and then reused, so repeated calls never stack dialogs.
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
            progressDialog.setMessage("加载中...");
            progressDialog.setCanceledOnTouchOutside(false);
        }
        // Skips show() when the dialog is already up or the screen is finishing, so a call late in
        // teardown does nothing.
        if (!progressDialog.isShowing() && !isFinishing()) {
            progressDialog.show();
        }
    }

    public void dissmissProgress() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    public boolean progressIsShow() {
        return progressDialog != null && progressDialog.isShowing();
    }

    /**
     * Every public dialog helper ends here. It passes "确定" as the confirm label and turns the View
     * listener into the callback CommUtils.showDialog takes, handing it the dialog's positive
     * button as the clicked view. A null sure passes null.
     */
    private Dialog alert(String title, String message, String cancelText, View.OnClickListener sure) {
        return CommUtils.showDialog(this, title, message, cancelText, "确定", null, sure == null ? null
                : dialog -> sure.onClick(((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE)));
    }

    public Dialog showAlertDialog(String message, View.OnClickListener sure) {
        return alert(null, message, null, sure);
    }

    public Dialog showTwoButtonAlertDialog(String message, View.OnClickListener sure) {
        return alert(null, message, "取消", sure);
    }

    public Dialog showTitleAlertDialog(String title, String message, View.OnClickListener sure) {
        return alert(title, message, null, sure);
    }

    public Dialog showExceptionAlertDialog() {
        return showExceptionAlertDialog("数据异常，请稍后重试");
    }

    public Dialog showExceptionAlertDialog(String message) {
        return alert("温馨提示", message, null, null);
    }

    public Dialog showDialogBySure(String content) {
        return alert(null, content, null, null);
    }

    /** Tells the user a permission is missing and offers the app's settings page. */
    public Dialog showNoPermission(int messageId) {
        return alert(null, getString(messageId), "取消", v -> startActivity(
                new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", getPackageName(), null))));
    }

    public void showEmptyView(List<?> list, BaseQuickAdapter adapter, SmartRefreshLayout refreshLayout) {
        showEmptyView(list, adapter, refreshLayout, "暂无数据");
    }

    /** Ends the refresh; an empty or missing list shows text as the adapter's empty view. */
    public void showEmptyView(List<?> list, BaseQuickAdapter adapter, SmartRefreshLayout refreshLayout, String text) {
        // The refresh always ends first, whatever the list holds.
        refreshLayout.finishRefresh();
        // Only an empty or missing list sets the empty view; a non-empty one leaves the adapter's
        // current empty view as it is.
        if (list == null || list.isEmpty()) {
            TextView empty = new TextView(this);
            empty.setText(text);
            empty.setGravity(Gravity.CENTER);
            // Padding is in pixels, giving 100 above and below the text.
            empty.setPadding(0, 100, 0, 100);
            adapter.setEmptyView(empty);
        }
    }

    /**
     * Handles a reply code other than "01": "13" the login is no longer valid (cleared, login
     * screen opened; a guest has none, so nothing happens), "14" the city params are out of date
     * (the new ones in list.get(2) are stored); the server's message list.get(1) is shown otherwise.
     */
    public void checkAllUpadate(String code, ArrayList<String> list) {
        // The list must hold at least two entries (index 1 is the message), and three for code
        // "14"; shorter lists throw IndexOutOfBoundsException.
        String message = list.get(1);
        if ("13".equals(code)) {
            // A guest has no login to lose (the My tab asks for its count before anyone logs in).
            if (sharePreferenceLogin.getLoginStatus()) {
                ToastUtils.showToast(this, message);
                sharePreferenceLogin.clear();
                transAty(ActivityLogin.class);
            }
            return;
        }
        // Code "14" stores the new params and then still falls through to show the message, as any
        // other code does.
        if ("14".equals(code)) {
            sharePreferenceParam.saveParamInfos(list.get(2));
        }
        showExceptionAlertDialog(message);
    }

    /** On the login screen the message is already shown; only the login and params are updated. */
    public void loginCheckAllUpadate(String code, ArrayList<String> list) {
        // Same code handling but with no dialog, toast or navigation, and no guest check: "13"
        // clears the login even when none exists. The list is read only for "14".
        if ("13".equals(code)) {
            sharePreferenceLogin.clear();
        } else if ("14".equals(code)) {
            sharePreferenceParam.saveParamInfos(list.get(2));
        }
    }

    public String getLocalVersionName() {
        try {
            // Falls back to an empty string when the package lookup fails.
            return getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    public boolean isNetworkAvailable(Context context) {
        // True only when there is an active network that reports itself connected; having no
        // active network gives false.
        NetworkInfo info = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /** True when storage may be written; otherwise asks for it and returns false. */
    public static boolean isGrantExternalRW(Activity activity) {
        // Below Android M, permissions are granted at install, so this returns true without
        // asking.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && activity.checkSelfPermission(
                Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            // Asks for read and write together under request code 1. The answer comes back through
            // onRequestPermissionsResult, not through this return value.
            activity.requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
            return false;
        }
        return true;
    }

    public int getColors(int id) {
        return ContextCompat.getColor(this, id);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Every permission result, whatever its request code, is forwarded to PermissionUtils
        // after the framework's own handling.
        PermissionUtils.onRequestPermissionsResult(requestCode, grantResults);
    }
}
