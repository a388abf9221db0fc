/*
 * Base fragment that stores its host activity as a ParentActivity on attach and passes dialog and
 * navigation calls on to it. The showDialogBySure overloads fill in a null title or listener and a
 * 确定 button before reaching CommUtils.showDialog, while showDialogByCancelSure also passes a 取消
 * button and listener. Helpers that use mActivity need onAttach to have run first, since the field
 * starts null.
 */
package com.prinolix.qrcode.hubei.qianjiang.parent;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.view.View;

import com.blankj.ALog;
import com.prinolix.qrcode.hubei.qianjiang.GYDZApplication;
import com.prinolix.qrcode.hubei.qianjiang.bigtools.CommUtils;
import com.prinolix.qrcode.hubei.qianjiang.listener.Listener;

public class BaseFragment extends Fragment{
    protected int scrollTopX = 0;
    protected ParentActivity mActivity;

    public BaseFragment() {
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast throws ClassCastException if the host is not a ParentActivity, so every host
        // activity must extend it.
        this.mActivity = (ParentActivity)this.getActivity();
    }

    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    public Dialog showDialogBySure(String content) {
        return this.showDialogBySure(content, null);
    }

    public Dialog showDialogBySure(String content, Listener sureListener) {
        return this.showDialogBySure(null, content, sureListener);
    }

    public Dialog showDialogBySure(String title, String content, Listener sureListener) {
        // Unlike showDialogByCancelSure, the cancel text and cancel listener are null here, so
        // only 确定 is given.
        return CommUtils.showDialog(this.mActivity, title, content, null, "确定", null, sureListener);
    }

    public Dialog showDialogByCancelSure(String content, Listener cancleListener, Listener sureListener) {
        return CommUtils.showDialog(this.mActivity, null, content, "取消", "确定", cancleListener, sureListener);
    }

    /**
     * Loads through the application instance, not mActivity, so it works while detached; any
     * exception is logged and null is returned, so callers must check for null.
     */
    public Drawable getDrawable(int id) {
        try {
            return ContextCompat.getDrawable(GYDZApplication.getInstance(), id);
        } catch (Exception e) {
            ALog.eTag("TAG", e, "getDrawable");
            return null;
        }
    }

    public String getStringFormat(int id, Object... formatArgs) {
        // getString needs the fragment attached. Example: a resource "%d items" with 3 gives "3
        // items"; too few arguments make String.format throw.
        return String.format(this.getString(id), formatArgs);
    }

    public void startActivity(Class<?> mClass) {
        this.mActivity.startActivity(mClass);
    }

    public void startActivity(Class<?> mClass, Bundle bundle) {
        this.mActivity.startActivity(mClass, bundle);
    }

    /**
     * Forwards straight to the host activity's method of the same name, so behaviour is whatever
     * ParentActivity defines.
     */
    public void startActivityNotLogin(Class<?> mClass) {
        this.mActivity.startActivityNotLogin(mClass);
    }

    public void startActivityNeedLogin(Class<?> mClass) {
        this.mActivity.startActivityNeedLogin(mClass);
    }
}
