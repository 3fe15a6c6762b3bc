/*
 * Shows or hides the icon through updateClearIcon, which runs on every text change, on focus
 * change and once at construction. The icon sits in the relative end slot of the compound
 * drawables.
 */
package com.tellenix.app.view;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;

/**
 * EditText with a clear icon at its end, shown while the field has focus and text; a tap on the
 * icon empties the field.
 */
public class EditTextWithClear extends EditText {

    /**
     * Compared by identity in onTouchEvent to tell whether the icon is showing.
     */
    private final Drawable clearIcon;

    public EditTextWithClear(Context context) {
        this(context, null);
    }

    public EditTextWithClear(Context context, AttributeSet attrs) {
        super(context, attrs);
        clearIcon = context.getDrawable(android.R.drawable.ic_menu_close_clear_cancel);
        // The icon is a square as large as the text size, in px.
        int size = (int) getTextSize();
        clearIcon.setBounds(0, 0, size, size);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                updateClearIcon();
            }
        });
        updateClearIcon();
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        updateClearIcon();
    }

    private void updateClearIcon() {
        // Keeps the start, top and bottom drawables and only swaps the end slot.
        boolean show = hasFocus() && length() > 0;
        Drawable[] drawables = getCompoundDrawablesRelative();
        setCompoundDrawablesRelative(drawables[0], drawables[1], show ? clearIcon : null, drawables[3]);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The hit zone is the icon's width inside the end padding. The end is on the left in
        // right-to-left layouts.
        if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawablesRelative()[2] == clearIcon
                && (getLayoutDirection() == LAYOUT_DIRECTION_RTL
                        ? event.getX() <= getPaddingLeft() + clearIcon.getBounds().width()
                        : event.getX() >= getWidth() - getPaddingRight() - clearIcon.getBounds().width())) {
            // Emptying the text fires the watcher, which hides the icon.
            setText("");
            // Consumes the tap, so it doesn't also move the cursor.
            return true;
        }
        return super.onTouchEvent(event);
    }
}
