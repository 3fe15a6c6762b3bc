/*
 * Wires SourceMaterialActivity's layout into its fields: two underline views, two tab rows and the
 * pager, each found by id and required to exist. Both tab rows get a debounced click listener that
 * forwards to the activity's onClick. The rows are also kept here so that unbind can detach those
 * listeners after nulling the fields.
 */
package com.tellenix.app.activity.strategies;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tellenix.app.R;

public class SourceMaterialActivity_ViewBinding implements Unbinder {
    private SourceMaterialActivity target;

    /**
     * Held apart from the target's fields because unbind nulls those first and still needs these
     * views to remove the listeners.
     */
    private View rlShareView;
    private View rlSourceMaterialView;

    public SourceMaterialActivity_ViewBinding(SourceMaterialActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public SourceMaterialActivity_ViewBinding(final SourceMaterialActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.line1, "field 'line1'");
        target.line1 = view;
        // Looked up untyped first so the same view serves both the typed field and the click
        // listener; the message names both uses if the view is missing.
        view = Utils.findRequiredView(source, R.id.rl_share, "field 'rlShare' and method 'onClick'");
        target.rlShare = Utils.castView(view, R.id.rl_share, "field 'rlShare'", RelativeLayout.class);
        rlShareView = view;
        // Debouncing drops further taps until the listener re-enables itself, so a quick double
        // tap calls onClick only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.line2, "field 'line2'");
        target.line2 = view;
        view = Utils.findRequiredView(source, R.id.rl_source_material, "field 'rlSourceMaterial' and method 'onClick'");
        target.rlSourceMaterial = Utils.castView(view, R.id.rl_source_material, "field 'rlSourceMaterial'", RelativeLayout.class);
        rlSourceMaterialView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.vpSourceManager = Utils.findRequiredViewAsType(source, R.id.vp_source_manager, "field 'vpSourceManager'", ViewPager.class);
    }

    @Override
    public void unbind() {
        SourceMaterialActivity target = this.target;
        // target is cleared by the first unbind, so a second call throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.line1 = null;
        target.rlShare = null;
        target.line2 = null;
        target.rlSourceMaterial = null;
        target.vpSourceManager = null;

        rlShareView.setOnClickListener(null);
        rlShareView = null;
        rlSourceMaterialView.setOnClickListener(null);
        rlSourceMaterialView = null;
    }
}
