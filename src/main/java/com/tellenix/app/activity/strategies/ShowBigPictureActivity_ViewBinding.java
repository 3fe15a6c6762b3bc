/*
 * Binds the picture activity's page counter text and photo pager from its layout into the
 * activity's fields, looking each up by id and failing if it is absent, and clears them again on
 * unbind.
 */
package com.tellenix.app.activity.strategies;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tellenix.app.R;

public class ShowBigPictureActivity_ViewBinding implements Unbinder {
    private ShowBigPictureActivity target;

    /**
     * The window's decor view is the search root, so the activity's content view must already be
     * set before this runs.
     */
    public ShowBigPictureActivity_ViewBinding(ShowBigPictureActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public ShowBigPictureActivity_ViewBinding(ShowBigPictureActivity target, View source) {
        this.target = target;

        target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
        target.photoVp = Utils.findRequiredViewAsType(source, R.id.photo_vp, "field 'photoVp'", ViewPager.class);
    }

    @Override
    public void unbind() {
        ShowBigPictureActivity target = this.target;
        // After the first unbind the target is null, so a second call throws instead of passing
        // silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvNum = null;
        target.photoVp = null;
    }
}
