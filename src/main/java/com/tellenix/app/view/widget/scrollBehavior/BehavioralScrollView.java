package com.tellenix.app.view.widget.scrollBehavior;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * FrameLayout whose content is moved by scrolling the view, telling its listeners how far the
 * content stands from its rest position and when it starts or stops being dragged or settling.
 * Subclasses decide how touches move it.
 */
public class BehavioralScrollView extends FrameLayout {

    public static final int SCROLL_STATE_IDLE = 0;
    public static final int SCROLL_STATE_DRAGGING = 1;
    public static final int SCROLL_STATE_SETTLING = 2;

    private final List<BehavioralScrollListener> listeners = new ArrayList<>();
    private int scrollState = SCROLL_STATE_IDLE;

    public BehavioralScrollView(Context context) {
        this(context, null);
    }

    public BehavioralScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The listeners, to add to or remove from.
     */
    public List<BehavioralScrollListener> getListeners() {
        return listeners;
    }

    protected void setScrollState(int state) {
        if (state == scrollState) {
            return;
        }
        int oldState = scrollState;
        scrollState = state;
        for (BehavioralScrollListener listener : new ArrayList<>(listeners)) {
            listener.onScrollStateChanged(this, oldState, state);
        }
    }

    public int getScrollState() {
        return scrollState;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        for (BehavioralScrollListener listener : new ArrayList<>(listeners)) {
            listener.onScrolled(this, l, t);
        }
    }
}
