package com.tellenix.app.view;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.tellenix.app.R;

/**
 * Fills the title bar of an activity's layout: the bar (title_bar), the back icon (title_leftIco),
 * the title (title_text), the right icon and text (title_rightIco, title_rightText), the search
 * icon (title_rightIco2) and the close icon of web screens (close_h5_iv). Setting an icon, a text
 * or a click action also shows its view. Layouts hold only the parts their screen uses, so a
 * setting for a part the layout lacks does nothing. Callers use several names for the same
 * setting; each name below says which one it is.
 */
public class TitleBarBuilder {

    private final Activity activity;
    private final View titleBar;
    private final ImageView leftIcon;
    private final TextView titleText;
    private final ImageView rightIcon;
    private final TextView rightText;
    private final ImageView searchIcon;
    private final ImageView closeIcon;

    public TitleBarBuilder(Activity activity) {
        this.activity = activity;
        titleBar = activity.findViewById(R.id.title_bar);
        leftIcon = activity.findViewById(R.id.title_leftIco);
        titleText = activity.findViewById(R.id.title_text);
        rightIcon = activity.findViewById(R.id.title_rightIco);
        rightText = activity.findViewById(R.id.title_rightText);
        searchIcon = activity.findViewById(R.id.title_rightIco2);
        closeIcon = activity.findViewById(R.id.close_h5_iv);
    }

    /**
     * Listener of the back icon, for callers that name it apart from View.OnClickListener.
     */
    public interface LeftOnClickListener extends View.OnClickListener {
    }

    private static void setIcon(ImageView view, int resId) {
        if (view != null) {
            view.setImageResource(resId);
            view.setVisibility(View.VISIBLE);
        }
    }

    private static void setClick(View view, View.OnClickListener listener) {
        if (view != null) {
            view.setOnClickListener(listener);
            view.setVisibility(View.VISIBLE);
        }
    }

    private static void setText(TextView view, CharSequence text) {
        if (view != null) {
            view.setText(text);
            view.setVisibility(View.VISIBLE);
        }
    }

    private static void setTextColor(TextView view, int color) {
        if (view != null) {
            view.setTextColor(color);
        }
    }

    // The bar

    public TitleBarBuilder setBackgroundColor(int color) {
        if (titleBar != null) {
            titleBar.setBackgroundColor(color);
        }
        return this;
    }

    public TitleBarBuilder setBarBackgroundColor(int color) {
        return setBackgroundColor(color);
    }

    public TitleBarBuilder setBgColor(int color) {
        return setBackgroundColor(color);
    }

    // The title

    public TitleBarBuilder setTitle(String title) {
        setText(titleText, title);
        return this;
    }

    public TitleBarBuilder setTitle(int resId) {
        return setTitle(activity.getString(resId));
    }

    public TitleBarBuilder setTitleText(String title) {
        return setTitle(title);
    }

    public TitleBarBuilder setTitleText(int resId) {
        return setTitle(resId);
    }

    public TitleBarBuilder setTitleRes(int resId) {
        return setTitle(resId);
    }

    public TitleBarBuilder setTitleColor(int color) {
        setTextColor(titleText, color);
        return this;
    }

    public TitleBarBuilder setTitleTextColor(int color) {
        return setTitleColor(color);
    }

    // The back icon on the left

    public TitleBarBuilder setLeftIcon(int resId) {
        setIcon(leftIcon, resId);
        return this;
    }

    public TitleBarBuilder setLeftIco(int resId) {
        return setLeftIcon(resId);
    }

    public TitleBarBuilder setLeftImage(int resId) {
        return setLeftIcon(resId);
    }

    public TitleBarBuilder setLeftImageRes(int resId) {
        return setLeftIcon(resId);
    }

    public TitleBarBuilder setBackIcon(int resId) {
        return setLeftIcon(resId);
    }

    public TitleBarBuilder setLeftClickListener(View.OnClickListener listener) {
        setClick(leftIcon, listener);
        return this;
    }

    public TitleBarBuilder setLeftIcoListener(View.OnClickListener listener) {
        return setLeftClickListener(listener);
    }

    public TitleBarBuilder setLeftIconListener(View.OnClickListener listener) {
        return setLeftClickListener(listener);
    }

    public TitleBarBuilder setLeftIconClickListener(View.OnClickListener listener) {
        return setLeftClickListener(listener);
    }

    public TitleBarBuilder setLeftListener(View.OnClickListener listener) {
        return setLeftClickListener(listener);
    }

    public TitleBarBuilder setLeftOnClickListener(View.OnClickListener listener) {
        return setLeftClickListener(listener);
    }

    public TitleBarBuilder setBackClickListener(View.OnClickListener listener) {
        return setLeftClickListener(listener);
    }

    public TitleBarBuilder setBackListener(View.OnClickListener listener) {
        return setLeftClickListener(listener);
    }

    // The close icon of web screens

    public TitleBarBuilder setCloseIcon(int resId) {
        setIcon(closeIcon, resId);
        return this;
    }

    public TitleBarBuilder setCloseClickListener(View.OnClickListener listener) {
        setClick(closeIcon, listener);
        return this;
    }

    public TitleBarBuilder setCloseListener(View.OnClickListener listener) {
        return setCloseClickListener(listener);
    }

    // The right icon and text

    public TitleBarBuilder setRightIcon(int resId) {
        setIcon(rightIcon, resId);
        return this;
    }

    public TitleBarBuilder setRightImage(int resId) {
        return setRightIcon(resId);
    }

    public TitleBarBuilder setRightIconListener(View.OnClickListener listener) {
        setClick(rightIcon, listener);
        return this;
    }

    public TitleBarBuilder setRightText(String text) {
        setText(rightText, text);
        return this;
    }

    public TitleBarBuilder setRightTextRes(int resId) {
        return setRightText(activity.getString(resId));
    }

    public TitleBarBuilder setRightTextColor(int color) {
        setTextColor(rightText, color);
        return this;
    }

    public TitleBarBuilder setRightTextClickListener(View.OnClickListener listener) {
        if (rightText != null) {
            rightText.setOnClickListener(listener);
        }
        return this;
    }

    public TitleBarBuilder setRightTextListener(View.OnClickListener listener) {
        return setRightTextClickListener(listener);
    }

    /**
     * The right action, whether the screen shows it as an icon or as a text: both views get the
     * listener, and neither is shown by it.
     */
    public TitleBarBuilder setRightClickListener(View.OnClickListener listener) {
        if (rightIcon != null) {
            rightIcon.setOnClickListener(listener);
        }
        return setRightTextClickListener(listener);
    }

    public TitleBarBuilder setRightOnClickListener(View.OnClickListener listener) {
        return setRightClickListener(listener);
    }

    // The search icon

    public TitleBarBuilder setSearchIcon(int resId) {
        setIcon(searchIcon, resId);
        return this;
    }

    public TitleBarBuilder setSearchClickListener(View.OnClickListener listener) {
        setClick(searchIcon, listener);
        return this;
    }
}
