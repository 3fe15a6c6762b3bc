/*
 * Creates the state panel on the first showEmpty or showError and keeps it for reuse. Showing a
 * state hides the content children and adds the panel as the last child; showContent detaches the
 * panel and gives the children back the visibility they had. Any number of state calls may come in
 * a row, since hiding a child a second time does not touch its saved visibility.
 */
package com.tellenix.app.view.progress;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Map;

/**
 * LinearLayout that shows either its own children (the content) or a state panel in their place:
 * an empty panel (image, title, description) or an error panel with a retry button.
 */
public class ProgressLinearLayout extends LinearLayout {

    private LinearLayout stateView;
    private ImageView stateImage;
    private TextView stateTitle;
    private TextView stateDescription;
    private Button stateButton;
    /**
     * Holds each content child this layout has hidden, with the visibility it had before; a child
     * without an entry is not hidden by this layout.
     */
    private final Map<View, Integer> hiddenChildren = new HashMap<>();

    public ProgressLinearLayout(Context context) {
        this(context, null);
    }

    public ProgressLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void showContent() {
        if (stateView != null) {
            // The panel is detached but kept in stateView for the next state.
            removeView(stateView);
        }
        setContentVisibility(true);
    }

    /**
     * No button text, so the button is gone and its listener cleared.
     */
    public void showEmpty(int imageRes, String title, String description) {
        showState(imageRes, title, description, null, null);
    }

    public void showError(int imageRes, String title, String description, String buttonText, OnClickListener buttonListener) {
        showState(imageRes, title, description, buttonText, buttonListener);
    }

    private void showState(int imageRes, String title, String description, String buttonText, OnClickListener buttonListener) {
        if (stateView == null) {
            createStateView();
        }
        // The content is hidden before the panel is added; the panel is skipped by the loop if it
        // is already attached.
        setContentVisibility(false);
        // A panel still attached from an earlier state is only refilled; after showContent it has
        // no parent and is added again.
        if (stateView.getParent() == null) {
            addView(stateView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        stateImage.setImageResource(imageRes);
        setText(stateTitle, title);
        setText(stateDescription, description);
        setText(stateButton, buttonText);
        // A null listener clears a retry action left from an earlier showError.
        stateButton.setOnClickListener(buttonListener);
    }

    private void setText(TextView view, String text) {
        view.setText(text);
        // A null or empty text hides its view, so an empty state shows no button and an absent
        // description takes no room.
        view.setVisibility(TextUtils.isEmpty(text) ? GONE : VISIBLE);
    }

    /**
     * Hiding remembers each child's own visibility, so showing the content again keeps the
     * children that were gone before gone.
     */
    private void setContentVisibility(boolean visible) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child == stateView) {
                continue;
            }
            if (visible) {
                // Removing the entry on restore lets the next hide save the child's visibility
                // afresh; a child added while hidden has no entry and keeps its own visibility.
                Integer saved = hiddenChildren.remove(child);
                if (saved != null) {
                    child.setVisibility(saved);
                }
            } else if (!hiddenChildren.containsKey(child)) {
                hiddenChildren.put(child, child.getVisibility());
                // A child already gone before the panel showed is saved as GONE, so it stays gone
                // after showContent.
                child.setVisibility(GONE);
            }
        }
    }

    /**
     * The image, texts and button stay empty until showState fills them; the panel is stacked
     * vertically and centred.
     */
    private void createStateView() {
        Context context = getContext();
        stateView = new LinearLayout(context);
        stateView.setOrientation(VERTICAL);
        stateView.setGravity(Gravity.CENTER);
        stateImage = new ImageView(context);
        stateTitle = new TextView(context);
        stateDescription = new TextView(context);
        stateButton = new Button(context);
        stateView.addView(stateImage);
        stateView.addView(stateTitle);
        stateView.addView(stateDescription);
        stateView.addView(stateButton);
    }
}
