/*
 * Connects NewUserActivity to its layout: it looks up the bt_get button and iv_close image, stores
 * them in the activity's btGet and ivClose fields, and sends clicks on both to the activity's
 * onClick through debouncing listeners. unbind undoes this by clearing the fields and removing
 * both listeners.
 */
package com.tellenix.app.activity.login;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tellenix.app.R;

public class NewUserActivity_ViewBinding implements Unbinder {
    private NewUserActivity target;

    private View viewBtGet;
    private View viewIvClose;

    public NewUserActivity_ViewBinding(NewUserActivity target) {
        // With no source view given, the window's decor view is used, so the lookups search the
        // activity's whole view tree.
        this(target, target.getWindow().getDecorView());
    }

    public NewUserActivity_ViewBinding(final NewUserActivity target, View source) {
        this.target = target;

        View view;
        // Throws if no view with this id exists, using the description to name the field and
        // method in the error.
        view = Utils.findRequiredView(source, R.id.bt_get, "field 'btGet' and method 'onClick'");
        target.btGet = Utils.castView(view, R.id.bt_get, "field 'btGet'", Button.class);
        // The view is kept apart from the target field so unbind can still remove its listener
        // after the field is cleared.
        viewBtGet = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onClick'");
        target.ivClose = Utils.castView(view, R.id.iv_close, "field 'ivClose'", ImageView.class);
        viewIvClose = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        NewUserActivity target = this.target;
        // Bindings can be cleared only once; a second call finds target null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.btGet = null;
        target.ivClose = null;

        viewBtGet.setOnClickListener(null);
        viewBtGet = null;
        viewIvClose.setOnClickListener(null);
        viewIvClose = null;
    }
}
