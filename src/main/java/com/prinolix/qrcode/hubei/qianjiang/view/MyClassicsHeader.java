/*
 * Supplies a pull-to-refresh header for SmartRefreshLayout, built as a centred row holding a
 * spinning progress icon, a spacer and a status label. The refresh layout drives it through its
 * callbacks. onStateChanged swaps the label text and shows the icon only while refreshing.
 * onStartAnimator starts the spinner, and onFinish stops and hides it and shows the result text
 * before the header springs back. The drag, horizontal-drag and colour callbacks are empty, so the
 * header does not react to pull distance or theme colours.
 */
package com.prinolix.qrcode.hubei.qianjiang.view;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.ColorInt;
import android.support.annotation.NonNull;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshKernel;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.internal.ProgressDrawable;
import com.scwang.smartrefresh.layout.util.DensityUtil;

/**
 * 经典下拉头部
 */
public class MyClassicsHeader extends LinearLayout implements RefreshHeader {
    /**
     * The drawable shown inside mProgressView; it is started in onStartAnimator and stopped in
     * onFinish, and the three view fields are shared by all the callbacks below.
     */
    private ProgressDrawable mProgressDrawable;
    private ImageView mProgressView;
    private TextView mHeaderText;

    public MyClassicsHeader(Context context) {
        this(context, null);
    }

    /**
     * Builds the row in code with no layout file: the LinearLayout default of horizontal
     * orientation plus CENTER gravity places the icon, the spacer and the label side by side in
     * the middle.
     */
    public MyClassicsHeader(Context context, AttributeSet attrs) {
        super(context, attrs, 0);

        setGravity(Gravity.CENTER);

        mHeaderText = new TextView(context);
        mHeaderText.setTextSize(13);
        mHeaderText.setTextColor(Color.parseColor("#a0a0a0"));
        mProgressDrawable = new ProgressDrawable();
        mProgressView = new ImageView(context);
        mProgressView.setImageDrawable(mProgressDrawable);
        // The icon and the spacer are each a fixed 20dp square; the icon starts visible until
        // onStateChanged hides it.
        addView(mProgressView, DensityUtil.dp2px(20), DensityUtil.dp2px(20));
        addView(new Space(context),DensityUtil.dp2px(20),DensityUtil.dp2px(20));
        addView(mHeaderText, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);

        // Keeps the header at least 60dp tall even though the row content is shorter.
        setMinimumHeight(DensityUtil.dp2px(60));
    }

    @NonNull
    @Override
    public View getView() {
        return this;//真实的视图就是自己，不能返回null
    }

    @Override
    public SpinnerStyle getSpinnerStyle() {
        return SpinnerStyle.Translate;//指定为平移，不能null
    }



    //<editor-fold desc="RefreshHeader">
    @Override
    public void setPrimaryColors(@ColorInt int... colors) {

    }

    @Override
    public void onInitialized(@NonNull RefreshKernel kernel, int height, int maxDragHeight) {

    }

    @Override
    public void onMoving(boolean isDragging, float percent, int offset, int height, int maxDragHeight) {

    }

    @Override
    public void onReleased(@NonNull RefreshLayout refreshLayout, int height, int maxDragHeight) {

    }

    @Override
    public void onStartAnimator(@NonNull RefreshLayout layout, int height, int maxDragHeight) {
        mProgressDrawable.start();//开始动画
    }

    /**
     * Hides the icon so only the success or failure text is left; it becomes visible again only
     * when the state next changes to Refreshing.
     */
    @Override
    public int onFinish(@NonNull RefreshLayout layout, boolean success) {
        mProgressDrawable.stop();
        mProgressView.setVisibility(GONE);//隐藏动画

        if (success) {
            mHeaderText.setText("刷新完成   ");//刷新成功
        } else {
            mHeaderText.setText("刷新失败");//刷新失败
        }
        return 300;//延迟300毫秒之后再弹回
    }

    @Override
    public boolean isSupportHorizontalDrag() {
        return false;//是否支持水平滑动
    }

    @Override
    public void onHorizontalDrag(float percentX, int offsetX, int offsetMax) {

    }
    //</editor-fold>

    @Override
    public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {
        // None and PullDownToRefresh share one branch that resets the header to its idle look; any
        // state not listed leaves the views as they were, for example with the text onFinish set.
        switch (newState) {
            case None:
            case PullDownToRefresh:
                mHeaderText.setVisibility(VISIBLE);
                mHeaderText.setText("下拉开始刷新");
                mProgressView.setVisibility(View.GONE);
                break;
            case Refreshing:
                mHeaderText.setText("正在刷新");
                mProgressView.setVisibility(View.VISIBLE);
                break;
            case ReleaseToRefresh:
                mHeaderText.setText("释放立即刷新");
                break;
            default:break ;
        }
    }
}
