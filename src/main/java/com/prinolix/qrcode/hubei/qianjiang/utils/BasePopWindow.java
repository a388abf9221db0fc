/*
 * Abstract PopupWindow base that lays a full-screen mask view, added straight to the
 * WindowManager, under the popup while it is shown and removes it on dismiss. Subclasses supply
 * content through SetView and width through setPopWidth, and must call one of the three init
 * methods before showing. The chosen init method sets the touch and focus mode and whether Back
 * pressed on the mask closes the popup. The show helpers anchor the popup to the activity's decor
 * view.
 */
package com.prinolix.qrcode.hubei.qianjiang.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.os.IBinder;
import android.support.v4.app.FragmentActivity;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.prinolix.qrcode.hubei.qianjiang.R;

public abstract class BasePopWindow extends PopupWindow {

    protected FragmentActivity mContexts;

    private WindowManager wm;

    protected int MATCH_PARENT = WindowManager.LayoutParams.MATCH_PARENT;
    protected int WRAP_CONTENT = WindowManager.LayoutParams.WRAP_CONTENT;
    public View maskView;
    /**
     * When false, the mask is transparent, and Back on the mask is still consumed but no longer
     * dismisses.
     */
    private boolean addView = true;
    private boolean needDarker = false;
    private boolean canClickBack = true;
    /**
     * Tracks whether maskView is attached, so that a second show does not add the same view to the
     * WindowManager twice.
     */
    private boolean hasAddView = false;

    public BasePopWindow(FragmentActivity contexts) {
        super(contexts);
        this.mContexts = contexts;
        this.wm = (WindowManager) contexts.getSystemService(Context.WINDOW_SERVICE);
        this.maskView = new View(this.mContexts);
        this.initStyle();
    }

    public void notAddView(){
        this.addView = false;
    }

    /**
     * Called again by each init method, so every init call installs freshly built content.
     */
    protected abstract View SetView();

    public abstract int setPopWidth();

    /**
     * Touchable and focusable with outside touches enabled, so a tap outside closes the popup;
     * Back on the mask dismisses it.
     */
    protected void initCanTouch() {
        canClickBack = true;
        this.setContentView(SetView());
        this.setWidth(setPopWidth()); // 设置宽和高
        this.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        this.setBackgroundDrawable(mContexts.getResources().getDrawable(R.color.transparency)); // 仅设置背景为透明相对于点击PopupWindow以外区域就会消失；background为null时外部和内部点击都无效

        this.setTouchable(true); // 设置popClass弹出窗口是否可触摸，如果不触摸、点击、触动的话则为false，默认状态是为true
        this.setFocusable(true);
        this.setOutsideTouchable(true);
    }

    /**
     * Content ignores touches but stays focusable; canClickBack is false, so the mask's key
     * listener lets Back pass on unconsumed.
     */
    protected void initNoTouch() {
        canClickBack = false;
        this.setContentView(SetView());
        this.setWidth(setPopWidth());
        this.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        this.setBackgroundDrawable(mContexts.getResources().getDrawable(R.color.transparency)); // 仅设置背景为透明相对于点击PopupWindow以外区域就会消失；background为null时外部和内部点击都无效

        this.setTouchable(false); // 设置popClass弹出窗口是否可触摸，如果不触摸、点击、触动的话则为false，默认状态是为true
        this.setFocusable(true);
        this.setOutsideTouchable(false);
    }

    /**
     * Not focusable, so the popup does not take key events; Back handling is the same as
     * initNoTouch.
     */
    protected void initNoAction() {
        canClickBack = false;
        this.setContentView(SetView());
        this.setWidth(setPopWidth());
        this.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        this.setBackgroundDrawable(mContexts.getResources().getDrawable(R.color.transparency)); // 仅设置背景为透明相对于点击PopupWindow以外区域就会消失；background为null时外部和内部点击都无效

        this.setTouchable(true); // 设置popClass弹出窗口是否可触摸，如果不触摸、点击、触动的话则为false，默认状态是为true
        this.setFocusable(false);
        this.setOutsideTouchable(false);
    }

    private void initStyle() {
        // A sub-panel sits above the panel-type mask added in addBackView, which keeps the popup
        // over the mask.
        this.setWindowLayoutType(WindowManager.LayoutParams.TYPE_APPLICATION_SUB_PANEL);
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        super.showAtLocation(parent, gravity, x, y);
        // If the parent is not attached to a window yet, no mask is added.
        if (parent != null && parent.getWindowToken() != null) {
            addBackView(parent.getWindowToken());
        }
    }

    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff, int gravity) {
        this.addBackView(anchor.getWindowToken());
        super.showAsDropDown(anchor, xoff, yoff, gravity);
    }

    @Override
    public void dismiss() {
        // Guarding on isShowing keeps a repeated dismiss from trying to remove the mask again.
        if (isShowing()) {
            this.removeBackView();
            super.dismiss();
        }
    }

    /**
     * Dims the whole activity window, separately from the mask; for example 0.5f makes it half
     * transparent and 1f restores it.
     */
    public void backAlpha(float out) {
        WindowManager.LayoutParams wl = this.mContexts.getWindow().getAttributes();
        wl.alpha = out;
        this.mContexts.getWindow().setAttributes(wl);
    }

    // 在弹窗下方加一层全屏遮罩，并拦截返回键关闭弹窗
    private void addBackView(final IBinder token) {
        WindowManager.LayoutParams param = new WindowManager.LayoutParams();
        param.width = WindowManager.LayoutParams.MATCH_PARENT;
        param.height = WindowManager.LayoutParams.MATCH_PARENT;

        param.format = PixelFormat.TRANSLUCENT;
        param.type = WindowManager.LayoutParams.TYPE_APPLICATION_PANEL;
        param.token = token;
        param.windowAnimations = android.R.style.Animation_Toast;
        if (addView) {
            // The top byte is alpha: 0xB2 is about 70% black and 0x7F about 50% black.
            maskView.setBackgroundColor(needDarker ? 0xB2000000 : 0x7F000000);
        } else {
            maskView.setBackgroundColor(Color.TRANSPARENT);
        }
        maskView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Back is consumed whenever canClickBack is true, but it only dismisses when the
                // tinted mask is in use.
                if (canClickBack && keyCode == KeyEvent.KEYCODE_BACK) {
                    if (addView && canClickBack) {
                        dismiss();
                    }
                    return true;
                }
                return false;
            }
        });

        if (!hasAddView) {
            wm.addView(maskView, param);
            hasAddView = true;
        }
    }

    private void removeBackView() {
        if (maskView != null) {
            try {
                // Thrown when the mask is not attached, for example when showAtLocation skipped
                // addBackView; hasAddView then stays unchanged.
                wm.removeViewImmediate(maskView);
                hasAddView = false;
            } catch (IllegalArgumentException e) {
            }
        }
    }

    public void showTop(Activity context) {
        // Using the decor view supplies the activity window's token, which the mask needs to
        // attach.
        this.showAtLocation(context.getWindow().getDecorView(), Gravity.TOP, 0, 0);
    }

    public void show(Activity context) {
        this.showAtLocation(context.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
    }

    public void showBottom(Activity context) {
        this.showAtLocation(context.getWindow().getDecorView(), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }
}
