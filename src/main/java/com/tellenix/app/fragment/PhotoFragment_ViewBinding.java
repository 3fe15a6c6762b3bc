/*
 * Binds PhotoFragment's photo view and save button by id and sends save-button clicks to onClick
 * through a debouncing listener. The button is also kept in its own field, so unbind can remove
 * its listener after the fragment's fields are cleared. A second unbind throws.
 */
package com.tellenix.app.fragment;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tellenix.app.R;

import uk.co.senab.photoview.PhotoView;

public class PhotoFragment_ViewBinding implements Unbinder {
    private PhotoFragment target;

    private View saveButtonView;

    public PhotoFragment_ViewBinding(PhotoFragment target, View source) {
        this.target = target;

        target.mPhotoView = Utils.findRequiredViewAsType(source, R.id.photoview, "field 'mPhotoView'", PhotoView.class);
        View  btSave = Utils.findRequiredView(source, R.id.bt_save, "field 'btSave' and method 'onClick'");
        target.btSave = Utils.castView(btSave, R.id.bt_save, "field 'btSave'", Button.class);
        saveButtonView = btSave;
        // DebouncingOnClickListener ignores further clicks until the main thread has run once
        // after a click, so a fast double tap calls onClick only once.
        btSave.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p) {
                target.onClick();
            }
        });
    }

    @Override
    public void unbind() {
        PhotoFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mPhotoView = null;
        target.btSave = null;

        saveButtonView.setOnClickListener(null);
        saveButtonView = null;
    }
}
