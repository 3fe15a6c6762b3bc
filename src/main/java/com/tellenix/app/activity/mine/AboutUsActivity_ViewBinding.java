/*
 * Binds the version text view of an AboutUsActivity by id under a root view and clears it again on
 * unbind, which throws if called twice.
 */
package com.tellenix.app.activity.mine;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tellenix.app.R;

public class AboutUsActivity_ViewBinding implements Unbinder {
    private AboutUsActivity target;

    public AboutUsActivity_ViewBinding(AboutUsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public AboutUsActivity_ViewBinding(AboutUsActivity target, View source) {
        this.target = target;

        // Throws if the layout has no tv_ver_code or if that view is not a TextView.
        target.tvVerCode = Utils.findRequiredViewAsType(source, R.id.tv_ver_code, "field 'tvVerCode'", TextView.class);
    }

    @Override
    public void unbind() {
        AboutUsActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.tvVerCode = null;
    }
}
