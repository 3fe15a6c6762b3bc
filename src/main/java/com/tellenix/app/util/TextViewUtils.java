/*
 * Builds styled CharSequences and changes TextViews. Most groups have one working method
 * (buildColorSpan, buildSizeSpan, the three buildPriceSpan overloads, setTextWithIndent,
 * applyPriceStyle, setLeftDrawable, setRightDrawable), and each of their aliases is one line that
 * forwards its arguments unchanged. The span builders wrap the input in a new SpannableString and
 * return it, and the caller sets it on a view. The setters change the view that is passed in.
 * Sizes in sp go through sizeSpan, which turns them into whole pixels for AbsoluteSizeSpan. Icons
 * go through boundedDrawable so they have bounds before setCompoundDrawables sees them. No state
 * is kept between calls.
 */
package com.tellenix.app.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.LeadingMarginSpan;
import android.text.style.RelativeSizeSpan;
import android.util.TypedValue;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

/**
 * Text helpers: coloured or resized ranges, price text (a smaller "¥" and decimals around the yuan
 * figure), a first-line indent that leaves room for a tag image, the bold price face, compound
 * icons and the soft keyboard. Several names stand for each; sizes are in sp, indents in dp.
 */
public class TextViewUtils {

    /** The "¥" and decimals of a price shown without explicit sizes, relative to the text. */
    private static final float PRICE_PART_SCALE = 0.75f;

    // region coloured range

    /**
     * Colours [start, end) of text with the colour resource.
     */
    public static CharSequence buildColorSpan(Context context, String text, int start, int end, int colorRes) {
        SpannableString span = new SpannableString(text);
        // start and end must satisfy 0 <= start <= end <= text.length(), or setSpan throws
        // IndexOutOfBoundsException. EXCLUSIVE_EXCLUSIVE means text inserted later at either edge
        // is not coloured.
        span.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, colorRes)), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return span;
    }

    /**
     * Gives the same result as buildColorSpan, as do the four methods below it. For example, text
     * "Total 30" with start 6 and end 8 colours only "30".
     */
    public static CharSequence applyColorSpan(Context context, String text, int start, int end, int colorRes) {
        return buildColorSpan(context, text, start, end, colorRes);
    }

    public static CharSequence getColorSpan(Context context, String text, int start, int end, int colorRes) {
        return buildColorSpan(context, text, start, end, colorRes);
    }

    public static CharSequence getColorText(Context context, String text, int start, int end, int colorRes) {
        return buildColorSpan(context, text, start, end, colorRes);
    }

    public static CharSequence getColoredText(Context context, String text, int start, int end, int colorRes) {
        return buildColorSpan(context, text, start, end, colorRes);
    }

    public static CharSequence highlightText(Context context, String text, int start, int end, int colorRes) {
        return buildColorSpan(context, text, start, end, colorRes);
    }

    // endregion

    // region resized range

    /**
     * Draws [start, end) of text at sizeSp.
     */
    public static CharSequence buildSizeSpan(Context context, String text, int start, int end, float sizeSp) {
        SpannableString span = new SpannableString(text);
        // The size is fixed in pixels for the current display, so the range keeps it even if the
        // view's text size changes later. For example, 14sp at a scaled density of 2.0 gives a
        // 28px span.
        span.setSpan(sizeSpan(context, sizeSp), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return span;
    }

    /**
     * Forwards unchanged, as do the four methods below it.
     */
    public static CharSequence buildRangeSizeSpan(Context context, String text, int start, int end, float sizeSp) {
        return buildSizeSpan(context, text, start, end, sizeSp);
    }

    public static CharSequence getRangeSizedText(Context context, String text, int start, int end, float sizeSp) {
        return buildSizeSpan(context, text, start, end, sizeSp);
    }

    public static CharSequence setSizeSpan(Context context, String text, int start, int end, float sizeSp) {
        return buildSizeSpan(context, text, start, end, sizeSp);
    }

    public static CharSequence sizedRangeText(Context context, String text, int start, int end, float sizeSp) {
        return buildSizeSpan(context, text, start, end, sizeSp);
    }

    /**
     * sizeSp is an absolute size in sp here, as in buildSizeSpan. Passing 0.8 draws the range at
     * 0.8sp, not at 80 percent.
     */
    public static CharSequence applyRelativeSize(Context context, String text, int start, int end, float sizeSp) {
        return buildSizeSpan(context, text, start, end, sizeSp);
    }

    // endregion

    // region price text

    /**
     * A price such as "¥12.34": the "¥" and ".34" at smallSp, "12" at bigSp.
     */
    public static CharSequence buildPriceSpan(Context context, String price, float smallSp, float bigSp) {
        // Null gives an empty String instead of a span, so an unset price can go straight to
        // setText.
        if (price == null) {
            return "";
        }
        SpannableString span = new SpannableString(price);
        // Only a leading "¥" counts as the sign. For "12¥", yuanStart stays 0 and the sign is
        // sized along with the yuan figure.
        int yuanStart = price.startsWith("¥") ? 1 : 0;
        // The first '.' ends the yuan figure, and with no '.' the figure runs to the end. For
        // "¥12.34": yuanStart is 1 and yuanEnd is 3, so "¥" covers [0,1), "12" covers [1,3) and
        // ".34" covers [3,6).
        int yuanEnd = price.indexOf('.') >= 0 ? price.indexOf('.') : price.length();
        if (yuanStart > 0) {
            span.setSpan(sizeSpan(context, smallSp), 0, yuanStart, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        // This is skipped when no digits sit between the sign and the point. In "¥.5", yuanStart
        // and yuanEnd are both 1, so no zero-length span is added.
        if (yuanEnd > yuanStart) {
            span.setSpan(sizeSpan(context, bigSp), yuanStart, yuanEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        // The point is sized with the decimals. "12.5" without a sign gets two spans: "12" at
        // bigSp and ".5" at smallSp. An empty price gets no span at all.
        if (yuanEnd < price.length()) {
            span.setSpan(sizeSpan(context, smallSp), yuanEnd, price.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return span;
    }

    /**
     * This and the six methods below it give exactly what the four-argument buildPriceSpan gives.
     */
    public static CharSequence buildPrice(Context context, String price, float smallSp, float bigSp) {
        return buildPriceSpan(context, price, smallSp, bigSp);
    }

    public static CharSequence buildPriceSpannable(Context context, String price, float smallSp, float bigSp) {
        return buildPriceSpan(context, price, smallSp, bigSp);
    }

    public static CharSequence buildPriceSpanWithSizes(Context context, String price, float smallSp, float bigSp) {
        return buildPriceSpan(context, price, smallSp, bigSp);
    }

    public static CharSequence buildPriceText(Context context, String price, float smallSp, float bigSp) {
        return buildPriceSpan(context, price, smallSp, bigSp);
    }

    public static CharSequence getPriceSpan(Context context, String price, float smallSp, float bigSp) {
        return buildPriceSpan(context, price, smallSp, bigSp);
    }

    public static CharSequence getPriceText(Context context, String price, float smallSp, float bigSp) {
        return buildPriceSpan(context, price, smallSp, bigSp);
    }

    public static CharSequence priceTextWithSizes(Context context, String price, float smallSp, float bigSp) {
        return buildPriceSpan(context, price, smallSp, bigSp);
    }

    /**
     * Only the "¥" and the decimals at smallSp; the yuan figure keeps the view's size.
     */
    public static CharSequence buildPriceSpan(Context context, String price, float smallSp) {
        // Same null handling and index rules as the four-argument overload. The only difference is
        // that the yuan figure gets no span.
        if (price == null) {
            return "";
        }
        SpannableString span = new SpannableString(price);
        int yuanStart = price.startsWith("¥") ? 1 : 0;
        int yuanEnd = price.indexOf('.') >= 0 ? price.indexOf('.') : price.length();
        if (yuanStart > 0) {
            span.setSpan(sizeSpan(context, smallSp), 0, yuanStart, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        // For "¥8", only the sign gets a span, because yuanEnd equals the length. For "8.00", only
        // ".00" does.
        if (yuanEnd < price.length()) {
            span.setSpan(sizeSpan(context, smallSp), yuanEnd, price.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return span;
    }

    /**
     * This and each alias down to priceText forward to the three-argument buildPriceSpan with the
     * same arguments.
     */
    public static CharSequence buildCurrencySpan(Context context, String price, float smallSp) {
        return buildPriceSpan(context, price, smallSp);
    }

    /**
     * Shares its name with the four-argument buildPriceText, but this overload leaves the yuan
     * figure at the view's size. Which one runs depends on whether a bigSp is passed.
     */
    public static CharSequence buildPriceText(Context context, String price, float smallSp) {
        return buildPriceSpan(context, price, smallSp);
    }

    public static CharSequence buildPriceTextOfSize(Context context, String price, float smallSp) {
        return buildPriceSpan(context, price, smallSp);
    }

    /**
     * Although it is named like the range-resizing buildSizeSpan, this three-argument overload
     * makes price text. With two extra ints, the other overload is chosen instead.
     */
    public static CharSequence buildSizeSpan(Context context, String price, float smallSp) {
        return buildPriceSpan(context, price, smallSp);
    }

    /**
     * With a Context, formatAmount sizes the sign and decimals in absolute sp. The one-argument
     * formatAmount scales them by PRICE_PART_SCALE instead.
     */
    public static CharSequence formatAmount(Context context, String price, float smallSp) {
        return buildPriceSpan(context, price, smallSp);
    }

    public static CharSequence formatAmountSpan(Context context, String price, float smallSp) {
        return buildPriceSpan(context, price, smallSp);
    }

    public static CharSequence formatPriceText(Context context, String price, float smallSp) {
        return buildPriceSpan(context, price, smallSp);
    }

    /**
     * getPriceText exists with one, three and four arguments, and each calls a different
     * buildPriceSpan overload.
     */
    public static CharSequence getPriceText(Context context, String price, float smallSp) {
        return buildPriceSpan(context, price, smallSp);
    }

    public static CharSequence getSizedPriceText(Context context, String price, float smallSp) {
        return buildPriceSpan(context, price, smallSp);
    }

    public static CharSequence getSizedText(Context context, String price, float smallSp) {
        return buildPriceSpan(context, price, smallSp);
    }

    public static CharSequence getUniformPriceText(Context context, String price, float smallSp) {
        return buildPriceSpan(context, price, smallSp);
    }

    public static CharSequence priceText(Context context, String price, float smallSp) {
        return buildPriceSpan(context, price, smallSp);
    }

    /**
     * The "¥" and the decimals at three quarters of the view's text size.
     */
    public static CharSequence buildPriceSpan(String price) {
        // No Context is needed, because RelativeSizeSpan scales the view's own text size at draw
        // time.
        if (price == null) {
            return "";
        }
        SpannableString span = new SpannableString(price);
        int yuanStart = price.startsWith("¥") ? 1 : 0;
        int yuanEnd = price.indexOf('.') >= 0 ? price.indexOf('.') : price.length();
        if (yuanStart > 0) {
            // On a 16sp view, the "¥" draws at 0.75 × 16 = 12sp. If the view later changes to
            // 20sp, the sign follows at 15sp.
            span.setSpan(new RelativeSizeSpan(PRICE_PART_SCALE), 0, yuanStart, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        if (yuanEnd < price.length()) {
            span.setSpan(new RelativeSizeSpan(PRICE_PART_SCALE), yuanEnd, price.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return span;
    }

    /**
     * This and each alias down to toStyledText return exactly buildPriceSpan(price).
     */
    public static CharSequence formatAmount(String price) {
        return buildPriceSpan(price);
    }

    public static CharSequence formatAmountSpan(String price) {
        return buildPriceSpan(price);
    }

    public static CharSequence formatMoney(String price) {
        return buildPriceSpan(price);
    }

    public static CharSequence formatPrice(String price) {
        return buildPriceSpan(price);
    }

    public static CharSequence formatPriceText(String price) {
        return buildPriceSpan(price);
    }

    public static CharSequence formatText(String price) {
        return buildPriceSpan(price);
    }

    public static CharSequence getPriceText(String price) {
        return buildPriceSpan(price);
    }

    public static CharSequence styleText(String price) {
        return buildPriceSpan(price);
    }

    public static CharSequence toDisplayText(String price) {
        return buildPriceSpan(price);
    }

    public static CharSequence toPriceText(String price) {
        return buildPriceSpan(price);
    }

    public static CharSequence toStyledText(String price) {
        return buildPriceSpan(price);
    }

    // endregion

    // region first-line indent

    /**
     * Sets text with its first line indented by indentDp, the room a tag image drawn over the
     * start of the view takes.
     */
    public static void setTextWithIndent(Context context, TextView textView, String text, int indentDp) {
        // Null clears the view's old text instead of leaving stale content on a reused view.
        if (text == null) {
            textView.setText("");
            return;
        }
        SpannableString span = new SpannableString(text);
        // LeadingMarginSpan.Standard(first, rest) indents the first line by the pixels
        // DensityUtil.dp2px gives for indentDp and starts later lines at 0. Wrapped lines
        // therefore go back to the left edge below the tag. INCLUSIVE_INCLUSIVE keeps the span
        // over text added at either end.
        span.setSpan(new LeadingMarginSpan.Standard(DensityUtil.dp2px(context, indentDp), 0), 0, text.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        textView.setText(span);
    }

    /**
     * Forwards unchanged, as does each method down to setTitleWithTag. None of them draws a tag;
     * they only leave room for one.
     */
    public static void addTag(Context context, TextView textView, String text, int indentDp) {
        setTextWithIndent(context, textView, text, indentDp);
    }

    public static void setEllipsizedText(Context context, TextView textView, String text, int indentDp) {
        setTextWithIndent(context, textView, text, indentDp);
    }

    public static void setGoodsName(Context context, TextView textView, String text, int indentDp) {
        setTextWithIndent(context, textView, text, indentDp);
    }

    public static void setIndentedText(Context context, TextView textView, String text, int indentDp) {
        setTextWithIndent(context, textView, text, indentDp);
    }

    public static void setText(Context context, TextView textView, String text, int indentDp) {
        setTextWithIndent(context, textView, text, indentDp);
    }

    public static void setTextWithLabel(Context context, TextView textView, String text, int indentDp) {
        setTextWithIndent(context, textView, text, indentDp);
    }

    public static void setTextWithLogoIndent(Context context, TextView textView, String text, int indentDp) {
        setTextWithIndent(context, textView, text, indentDp);
    }

    public static void setTitleIndent(Context context, TextView textView, String text, int indentDp) {
        setTextWithIndent(context, textView, text, indentDp);
    }

    public static void setTitleWithTag(Context context, TextView textView, String text, int indentDp) {
        setTextWithIndent(context, textView, text, indentDp);
    }

    // endregion

    // region price face

    /**
     * Draws prices and amounts in the bold face.
     */
    public static void applyPriceStyle(Context context, TextView textView) {
        // DEFAULT_BOLD replaces the whole typeface, so any font family set in the layout is
        // dropped for this view.
        textView.setTypeface(Typeface.DEFAULT_BOLD);
    }

    /**
     * Forwards to applyPriceStyle, like each alias through setTypeface.
     */
    public static void applyFont(Context context, TextView textView) {
        applyPriceStyle(context, textView);
    }

    public static void applyPriceFont(Context context, TextView textView) {
        applyPriceStyle(context, textView);
    }

    public static void applyStyle(Context context, TextView textView) {
        applyPriceStyle(context, textView);
    }

    public static void applyTextStyle(Context context, TextView textView) {
        applyPriceStyle(context, textView);
    }

    public static void format(Context context, TextView textView) {
        applyPriceStyle(context, textView);
    }

    public static void setPriceFont(Context context, TextView textView) {
        applyPriceStyle(context, textView);
    }

    public static void setPriceTypeface(Context context, TextView textView) {
        applyPriceStyle(context, textView);
    }

    public static void setTypeface(Context context, TextView textView) {
        applyPriceStyle(context, textView);
    }

    /**
     * Back to the normal face without compound icons, for a recycled row.
     */
    public static void resetTextStyle(Context context, TextView textView) {
        // Undoes applyPriceStyle and any icon from setLeftDrawable or setRightDrawable. All four
        // compound slots are cleared.
        textView.setTypeface(Typeface.DEFAULT);
        textView.setCompoundDrawables(null, null, null, null);
    }

    public static void applyStrikeThrough(TextView textView) {
        // OR-ing the flag in keeps the paint's other flags, such as anti-aliasing. The flag stays
        // on the view's paint until it is cleared, so a recycled view carries it over.
        textView.getPaint().setFlags(textView.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
    }

    public static void markUnavailable(TextView textView) {
        applyStrikeThrough(textView);
    }

    /**
     * COMPLEX_UNIT_SP makes the size follow the user's font scale, so 14sp grows on a device set
     * to large text.
     */
    public static void setTextSize(TextView textView, int sizeSp) {
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, sizeSp);
    }

    /**
     * The hint text drawn at sizeSp, whatever the size of the typed text.
     */
    public static void setHint(EditText editText, String hint, int sizeSp) {
        SpannableString span = new SpannableString(hint);
        // The span covers the whole hint, so only the hint draws at sizeSp and typed text keeps
        // the view's text size. A null hint throws at hint.length().
        span.setSpan(sizeSpan(editText.getContext(), sizeSp), 0, hint.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        editText.setHint(span);
    }

    // endregion

    // region compound icons

    /**
     * Puts the drawable resource at the start of the text, replacing any other compound icon.
     */
    public static void setLeftDrawable(Context context, TextView textView, int drawableRes) {
        // setCompoundDrawables uses the drawable's own bounds and the physical left slot, even in
        // right-to-left layouts. Passing null for the other slots removes any icons there.
        textView.setCompoundDrawables(boundedDrawable(context, drawableRes), null, null, null);
    }

    /**
     * This and each alias through setCompoundIcon forward unchanged.
     */
    public static void setDrawable(Context context, TextView textView, int drawableRes) {
        setLeftDrawable(context, textView, drawableRes);
    }

    public static void setDrawableIcon(Context context, TextView textView, int drawableRes) {
        setLeftDrawable(context, textView, drawableRes);
    }

    public static void setIconRes(Context context, TextView textView, int drawableRes) {
        setLeftDrawable(context, textView, drawableRes);
    }

    public static void setLeftIcon(Context context, TextView textView, int drawableRes) {
        setLeftDrawable(context, textView, drawableRes);
    }

    public static void setTextDrawable(Context context, TextView textView, int drawableRes) {
        setLeftDrawable(context, textView, drawableRes);
    }

    public static void setCheckIcon(Context context, TextView textView, int drawableRes) {
        setLeftDrawable(context, textView, drawableRes);
    }

    public static void setCompoundIcon(Context context, TextView textView, int drawableRes) {
        setLeftDrawable(context, textView, drawableRes);
    }

    /**
     * Puts the drawable resource at the end of the text, replacing any other compound icon.
     */
    public static void setRightDrawable(Context context, TextView textView, int drawableRes) {
        // Same bounds handling as setLeftDrawable, but in the physical right slot.
        textView.setCompoundDrawables(null, null, boundedDrawable(context, drawableRes), null);
    }

    /**
     * Despite the name, this uses the physical right slot, not the layout-direction end.
     */
    public static void setEndDrawable(Context context, TextView textView, int drawableRes) {
        setRightDrawable(context, textView, drawableRes);
    }

    // endregion

    // region soft keyboard

    /**
     * Focuses the field and opens the soft keyboard for it once the window is shown.
     */
    public static void showKeyboard(Activity activity, final EditText editText) {
        // Focus comes first so the input method service sees this field as the target.
        editText.requestFocus();
        final InputMethodManager manager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Posting waits until the view's queued work runs, after attach and layout. A
        // showSoftInput request made before the window has focus is often ignored.
        editText.post(new Runnable() {
            @Override
            public void run() {
                // SHOW_IMPLICIT is a soft request, so the system may still keep the keyboard
                // hidden.
                manager.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
            }
        });
    }

    /**
     * Keeps the keyboard closed when the screen opens; it comes up when the field is tapped.
     */
    public static void preventSoftKeyboard(Activity activity, EditText editText) {
        // ALWAYS_HIDDEN applies each time this window gains focus, not just once, until the mode
        // is changed again.
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        // Drops focus so the field does not start out as the input target.
        editText.clearFocus();
    }

    /**
     * Puts the cursor in the field, after any text it holds.
     */
    public static void setupEditText(Activity activity, EditText editText) {
        editText.requestFocus();
        // getText().length() is the index after the last character. "abc" puts the cursor at 3,
        // and an empty field puts it at 0.
        editText.setSelection(editText.getText().length());
    }

    // endregion

    private static AbsoluteSizeSpan sizeSpan(Context context, float sizeSp) {
        // applyDimension scales by the display's scaled density, which includes the user's font
        // scale, and the int cast truncates. For example, 13sp at 2.75 gives 35.75, so the span is
        // 35px.
        return new AbsoluteSizeSpan((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sizeSp, context.getResources().getDisplayMetrics()));
    }

    private static Drawable boundedDrawable(Context context, int drawableRes) {
        // ContextCompat.getDrawable throws Resources.NotFoundException for an unknown id.
        Drawable drawable = ContextCompat.getDrawable(context, drawableRes);
        if (drawable != null) {
            // setCompoundDrawables draws nothing for a drawable with empty bounds, so the bounds
            // are set to the drawable's intrinsic size here.
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        }
        // A null result reaches setCompoundDrawables as null, which leaves that slot empty.
        return drawable;
    }
}
