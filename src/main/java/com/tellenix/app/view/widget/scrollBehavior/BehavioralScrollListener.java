package com.tellenix.app.view.widget.scrollBehavior;

/**
 * Hears a BehavioralScrollView move.
 */
public interface BehavioralScrollListener {

    /**
     * @param dx how far the content is moved sideways from its rest position, in pixels
     * @param dy how far the content is moved up (positive) or down (negative) from its rest
     *           position, in pixels
     */
    void onScrolled(BehavioralScrollView bsv, int dx, int dy);

    /**
     * The view went from one of its SCROLL_STATE_ values to another.
     */
    void onScrollStateChanged(BehavioralScrollView bsv, int oldState, int newState);
}
