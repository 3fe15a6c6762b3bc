package com.tellenix.app.view.widget.scrollBehavior;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

/**
 * Sheet over the page: its content can be dragged down to uncover what lies behind, and on
 * release settles at the nearest of three places: expanded (covering the whole view), floating
 * (floatingHeight of it showing) and collapsed (peekHeight showing). setup places it; the
 * listeners hear how far down it stands (onScrolled's dy, negative downwards).
 */
public class BottomSheetLayout extends BehavioralScrollView {

    public static final int POSITION_FLOAT = 1;
    public static final int POSITION_COLLAPSED = 2;
    public static final int POSITION_EXPANDED = 3;

    private final int touchSlop;
    private int peekHeight;
    private int floatingHeight;
    private int pendingPosition = -1;
    private float downY;
    private float lastY;
    private boolean dragging;
    private ValueAnimator settleAnimator;

    public BottomSheetLayout(Context context) {
        this(context, null);
    }

    public BottomSheetLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /**
     * Places the sheet at one of the POSITION_ values, with the heights it shows when collapsed
     * and when floating. Before the first layout the sheet moves there once it is laid out.
     */
    public void setup(int position, int peekHeight, int floatingHeight) {
        this.peekHeight = peekHeight;
        this.floatingHeight = floatingHeight;
        if (getHeight() == 0) {
            pendingPosition = position;
            return;
        }
        settleTo(offsetOf(position), false);
    }

    private int offsetOf(int position) {
        switch (position) {
            case POSITION_FLOAT:
                return -Math.max(0, getHeight() - floatingHeight);
            case POSITION_COLLAPSED:
                return -Math.max(0, getHeight() - peekHeight);
            default:
                return 0;
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (pendingPosition != -1 && getHeight() > 0) {
            int position = pendingPosition;
            pendingPosition = -1;
            settleTo(offsetOf(position), false);
        }
    }

    private boolean contentCanScrollUp() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.canScrollVertically(-1)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = lastY = ev.getY();
                dragging = false;
                return false;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - downY;
                if (Math.abs(dy) > touchSlop && (getScrollY() != 0 || (dy > 0 && !contentCanScrollUp()))) {
                    dragging = true;
                    lastY = ev.getY();
                    if (settleAnimator != null) {
                        settleAnimator.cancel();
                    }
                    setScrollState(SCROLL_STATE_DRAGGING);
                    return true;
                }
                return false;
            default:
                return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = lastY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!dragging) {
                    dragging = true;
                    if (settleAnimator != null) {
                        settleAnimator.cancel();
                    }
                    setScrollState(SCROLL_STATE_DRAGGING);
                }
                int target = getScrollY() - (int) (ev.getY() - lastY);
                lastY = ev.getY();
                scrollTo(0, Math.max(offsetOf(POSITION_COLLAPSED), Math.min(0, target)));
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                settleTo(nearestOffset(), true);
                return true;
            default:
                return super.onTouchEvent(ev);
        }
    }

    private int nearestOffset() {
        int best = 0;
        for (int position : new int[]{POSITION_EXPANDED, POSITION_FLOAT, POSITION_COLLAPSED}) {
            int offset = offsetOf(position);
            if (Math.abs(offset - getScrollY()) < Math.abs(best - getScrollY())) {
                best = offset;
            }
        }
        return best;
    }

    private void settleTo(int offset, boolean animate) {
        if (settleAnimator != null) {
            settleAnimator.cancel();
        }
        if (!animate || offset == getScrollY()) {
            scrollTo(0, offset);
            setScrollState(SCROLL_STATE_IDLE);
            return;
        }
        setScrollState(SCROLL_STATE_SETTLING);
        settleAnimator = ValueAnimator.ofInt(getScrollY(), offset);
        settleAnimator.setDuration(250);
        settleAnimator.addUpdateListener(animation -> scrollTo(0, (int) animation.getAnimatedValue()));
        settleAnimator.addListener(new android.animation.AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(android.animation.Animator animation) {
                setScrollState(SCROLL_STATE_IDLE);
            }
        });
        settleAnimator.start();
    }
}
