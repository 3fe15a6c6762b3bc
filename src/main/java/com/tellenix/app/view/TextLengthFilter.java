/*
 * An InputFilter that keeps an edit field at or under maxLength chars. It works out how much room
 * the edit leaves, accepts the change whole when it fits, and otherwise truncates the inserted
 * text without splitting a surrogate pair. It shows a toast only when there is no room at all.
 */
package com.tellenix.app.view;

import android.content.Context;
import android.text.InputFilter;
import android.text.Spanned;
import android.widget.Toast;

public class TextLengthFilter implements InputFilter {
    private Context context;
    private final int maxLength;

    public TextLengthFilter(int maxLength,Context context) {
        this.maxLength = maxLength;
        this.context = context;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest,
                               int dstart, int dend) {
        // Room left after the edit removes dest[dstart, dend): with maxLength 10, dest length 8
        // and 2 chars selected, keep = 10 - (8 - 2) = 4.
        int keep = maxLength - (dest.length() - (dend - dstart));
        // No room left: the toast appears and returning "" rejects the whole insertion.
        if (keep <= 0) {
            Toast.makeText(context, "字数不能超过" + maxLength, Toast.LENGTH_SHORT).show();
            return "";
        } else if (keep >= end - start) {
            return null; // keep original
        } else {
            // Turns the count into an end index in source: inserting "abcdef" with keep 4 returns
            // "abcd".
            keep += start;
            // If the last kept char is a high surrogate, the cut would split a pair, so it is
            // dropped; when that leaves nothing, "" is returned with no toast.
            if (Character.isHighSurrogate(source.charAt(keep - 1))) {
                --keep;
                if (keep == start) {
                    return "";
                }
            }
            return source.subSequence(start, keep);
        }
    }

    public int getMaxLength() {
        return maxLength;
    }
}
