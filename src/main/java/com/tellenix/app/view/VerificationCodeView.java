/*
 * Lays six equal-width digit boxes in a row and stacks a transparent, cursorless number field over
 * the whole view, so touches and typing go to the field while only the boxes show what was typed.
 * Every edit runs afterTextChanged, which copies the field's text into the boxes one character
 * each and then tells the listener.
 */
package com.tellenix.app.view;

import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Entry for a 6-digit SMS code: one box per digit over an input field the user types into.
 * The listener hears every change and, once all 6 digits are in, the complete code.
 */
public class VerificationCodeView extends FrameLayout {

    private static final int CODE_LENGTH = 6;

    /**
     * Box i always shows character i of the field's text, or nothing when the text is shorter than
     * i + 1.
     */
    private final TextView[] boxes = new TextView[CODE_LENGTH];
    private final EditText input;
    private OnVerificationCodeCompleteListener listener;

    public interface OnVerificationCodeCompleteListener {
        void onComplete(String code);

        void onTextChange(String code);
    }

    public VerificationCodeView(Context context) {
        this(context, null);
    }

    public VerificationCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LinearLayout row = new LinearLayout(context);
        for (int i = 0; i < CODE_LENGTH; i++) {
            TextView box = new TextView(context);
            box.setGravity(Gravity.CENTER);
            box.setTextSize(20);
            // Width 0 with weight 1 gives each of the six boxes an equal share of the row's width.
            row.addView(box, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
            boxes[i] = box;
        }
        addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER_VERTICAL));
        input = new EditText(context);
        input.setInputType(InputType.TYPE_CLASS_NUMBER);
        // The length filter keeps the text at six characters at most, so there is never a
        // character without a box.
        input.setFilters(new InputFilter[]{new InputFilter.LengthFilter(CODE_LENGTH)});
        // Transparent text, a transparent background and no cursor leave only the boxes visible,
        // while the field still takes focus and input.
        input.setTextColor(Color.TRANSPARENT);
        input.setBackgroundColor(Color.TRANSPARENT);
        input.setCursorVisible(false);
        // Added after the row, the field lies on top of the boxes and gets the taps that open the
        // keyboard.
        addView(input, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String code = s.toString();
                for (int i = 0; i < CODE_LENGTH; i++) {
                    // For "123" boxes 0 to 2 show 1, 2 and 3 and boxes 3 to 5 are blanked, so a
                    // deleted digit also clears its box.
                    boxes[i].setText(i < code.length() ? String.valueOf(code.charAt(i)) : "");
                }
                // onTextChange hears every change, deletions and an empty text included;
                // onComplete follows it each time the text reaches six digits, so deleting the
                // last digit and typing it again reports the code again.
                if (listener != null) {
                    listener.onTextChange(code);
                    if (code.length() == CODE_LENGTH) {
                        listener.onComplete(code);
                    }
                }
            }
        });
    }

    public void setOnVerificationCodeCompleteListener(OnVerificationCodeCompleteListener listener) {
        this.listener = listener;
    }
}
