/*
 * On every edit, strips the separators, regroups what is left by the rule and writes the result
 * back. The cursor lands after the same number of non-space characters as before. The watcher must
 * be added to the same EditText passed to the constructor, since it reads and sets that view's
 * selection.
 */
package com.tellenix.app.view;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * Groups what is typed into an EditText with spaces, by a rule of group sizes: {3, 4, 4} shows
 * "13812345678" as "138 1234 5678". The text beyond the last group stays in that group. Readers
 * strip the spaces again.
 */
public class AutoSeparateTextWatcher implements TextWatcher {

    private static final char SEPARATOR = ' ';

    private final EditText editText;
    private int[] separateRule = {3, 4, 4};
    /**
     * True while this watcher rewrites the text, because replace calls afterTextChanged again.
     */
    private boolean formatting;

    public AutoSeparateTextWatcher(EditText editText) {
        this.editText = editText;
    }

    public void setSeparateRule(int[] separateRule) {
        this.separateRule = separateRule;
    }

    /**
     * Another name for setSeparateRule.
     */
    public void setGroupSizes(int[] groupSizes) {
        setSeparateRule(groupSizes);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (formatting) {
            return;
        }
        // Counting the characters before the cursor lets the cursor keep its place once spaces
        // move.
        int cursor = editText.getSelectionEnd();
        int digitsBeforeCursor = 0;
        StringBuilder plain = new StringBuilder();
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            if (c != SEPARATOR) {
                plain.append(c);
                if (i < cursor) {
                    digitsBeforeCursor++;
                }
            }
        }
        StringBuilder grouped = new StringBuilder();
        int group = 0;
        int inGroup = 0;
        int newCursor = -1;
        for (int i = 0; i < plain.length(); i++) {
            // Only groups before the last one close; the last takes all remaining text. With {3,
            // 4, 4}, "1381234567890" becomes "138 1234 567890".
            if (group < separateRule.length - 1 && inGroup == separateRule[group]) {
                grouped.append(SEPARATOR);
                group++;
                inGroup = 0;
            }
            grouped.append(plain.charAt(i));
            inGroup++;
            // For example, a cursor after the fifth character puts newCursor just after "13812" in
            // "138 12", at 6. A cursor at 0 never matches and leaves newCursor at -1.
            if (i + 1 == digitsBeforeCursor) {
                newCursor = grouped.length();
            }
        }
        // Stops here when nothing changes, which also ends the pass triggered by our own replace.
        if (grouped.toString().equals(s.toString())) {
            return;
        }
        formatting = true;
        s.replace(0, s.length(), grouped);
        formatting = false;
        // A newCursor of -1 puts the cursor at 0. The bound by length guards the selection range.
        editText.setSelection(newCursor < 0 ? 0 : Math.min(newCursor, editText.length()));
    }
}
