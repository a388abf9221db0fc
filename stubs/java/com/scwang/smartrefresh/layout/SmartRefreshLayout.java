// Stand-in for SmartRefreshLayout 1.x's com.scwang.smartrefresh.layout.SmartRefreshLayout (the members the app calls).
package com.scwang.smartrefresh.layout;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshKernel;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.util.DensityUtil;

/**
 * Pull-to-refresh container. Its content is the child from the layout XML; a header set with setRefreshHeader sits
 * above it. Pulling the content down (when it is at its top) past the header's height and letting go, or
 * autoRefresh, runs the refresh listener; finishRefresh lets the header show its result and close.
 */
public class SmartRefreshLayout extends ViewGroup implements RefreshLayout, RefreshKernel {
    private RefreshHeader header;
    private OnRefreshListener refreshListener;
    private RefreshState state = RefreshState.None;
    private float dragRate = 0.5f;
    private float headerMaxDragRate = 2.5f;
    private int spinner;             // how far (px) the content is moved down
    private int headerHeight;
    private boolean headerInitialized;
    private float downY;
    private boolean dragging;
    private ValueAnimator animator;
    private final int touchSlop;

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        headerHeight = DensityUtil.dp2px(60);
    }

    public SmartRefreshLayout setRefreshHeader(RefreshHeader header) {
        if (this.header != null) removeView(this.header.getView());
        this.header = header;
        headerInitialized = false;
        addView(header.getView(), 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        return this;
    }

    /** Shown pull distance / finger distance. */
    public SmartRefreshLayout setDragRate(float rate) {
        dragRate = rate;
        return this;
    }

    /** Furthest pull, as a multiple of the header's height. */
    public SmartRefreshLayout setHeaderMaxDragRate(float rate) {
        headerMaxDragRate = rate;
        return this;
    }

    public SmartRefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
        return this;
    }

    /**
     * The listener is read when the delay has passed, so it may be set after this call. Nothing happens if a refresh
     * is running by then; a closing header or a pull in progress gives way to the new refresh.
     */
    @Override
    public boolean autoRefresh(int delayed) {
        postDelayed(() -> {
            if (state == RefreshState.Refreshing) return;
            dragging = false;
            setState(RefreshState.Refreshing);
            animateSpinner(headerHeight, null);
            startRefresh();
        }, delayed);
        // Always true here, even when the posted task finds a refresh running and does nothing; in
        // SmartRefreshLayout 1.x autoRefresh starts nothing and returns false unless the layout is
        // idle with refresh enabled.
        return true;
    }

    @Override
    public SmartRefreshLayout finishRefresh() {
        if (state != RefreshState.Refreshing) return this;
        setState(RefreshState.RefreshFinish);
        int delay = header != null ? header.onFinish(this, true) : 0;
        postDelayed(() -> {
            if (state == RefreshState.RefreshFinish) animateSpinner(0, () -> setState(RefreshState.None));
        }, Math.max(delay, 0));
        return this;
    }

    private void startRefresh() {
        if (header != null) {
            header.onReleased(this, headerHeight, maxDrag());
            header.onStartAnimator(this, headerHeight, maxDrag());
        }
        if (refreshListener != null) refreshListener.onRefresh(this);
    }

    private void setState(RefreshState newState) {
        RefreshState old = state;
        if (old == newState) return;
        state = newState;
        if (header != null) header.onStateChanged(this, old, newState);
    }

    private int maxDrag() {
        return (int) (headerHeight * headerMaxDragRate);
    }

    private View content() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (header == null || child != header.getView()) return child;
        }
        return null;
    }

    private void moveSpinner(int offset) {
        spinner = offset;
        if (header != null) header.onMoving(dragging, headerHeight == 0 ? 0 : offset / (float) headerHeight, offset, headerHeight, maxDrag());
        requestLayout();
    }

    private void animateSpinner(int to, Runnable end) {
        if (animator != null) animator.cancel();
        animator = ValueAnimator.ofInt(spinner, to).setDuration(250);
        animator.addUpdateListener(a -> moveSpinner((Integer) a.getAnimatedValue()));
        animator.addListener(new AnimatorListenerAdapter() {
            private boolean cancelled;

            @Override
            public void onAnimationCancel(Animator animation) {
                cancelled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (!cancelled && end != null) end.run();
            }
        });
        animator.start();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                View content = content();
                if (state == RefreshState.None && ev.getY() - downY > touchSlop
                        && (content == null || !content.canScrollVertically(-1))) {
                    downY = ev.getY();
                    dragging = true;
                }
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!dragging) {
                    if (state != RefreshState.None || ev.getY() - downY <= touchSlop) return true;
                    downY = ev.getY();
                    dragging = true;
                }
                int offset = Math.max(0, Math.min(maxDrag(), (int) ((ev.getY() - downY) * dragRate)));
                setState(offset >= headerHeight ? RefreshState.ReleaseToRefresh : RefreshState.PullDownToRefresh);
                moveSpinner(offset);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (!dragging) return true;
                dragging = false;
                if (state == RefreshState.ReleaseToRefresh && ev.getActionMasked() == MotionEvent.ACTION_UP) {
                    setState(RefreshState.Refreshing);
                    animateSpinner(headerHeight, null);
                    startRefresh();
                } else {
                    animateSpinner(0, () -> setState(RefreshState.None));
                }
                return true;
        }
        return super.onTouchEvent(ev);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec), height = MeasureSpec.getSize(heightMeasureSpec);
        int innerW = Math.max(0, width - getPaddingLeft() - getPaddingRight());
        int innerH = Math.max(0, height - getPaddingTop() - getPaddingBottom());
        View content = content();
        if (content != null) {
            content.measure(MeasureSpec.makeMeasureSpec(innerW, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(innerH, MeasureSpec.EXACTLY));
        }
        if (header != null) {
            View hv = header.getView();
            hv.measure(MeasureSpec.makeMeasureSpec(innerW, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            headerHeight = Math.max(hv.getMeasuredHeight(), 1);
            if (!headerInitialized) {
                headerInitialized = true;
                header.onInitialized(this, headerHeight, maxDrag());
            }
        }
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft(), top = getPaddingTop();
        View content = content();
        if (content != null) {
            int shift = header != null ? spinner : 0;
            content.layout(left, top + shift, left + content.getMeasuredWidth(), top + shift + content.getMeasuredHeight());
        }
        if (header != null) {
            View hv = header.getView();
            int bottom = top + spinner;
            hv.layout(left, bottom - hv.getMeasuredHeight(), left + hv.getMeasuredWidth(), bottom);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        if (animator != null) animator.end();
        super.onDetachedFromWindow();
    }
}
