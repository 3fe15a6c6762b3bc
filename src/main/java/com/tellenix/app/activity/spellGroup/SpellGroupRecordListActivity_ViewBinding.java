/*
 * Connects SpellGroupRecordListActivity's layout to its fields: the back button, the tab indicator
 * and the pager. Clicks on the back button go to the activity's no-argument onViewClicked().
 * unbind() clears the three fields, removes the click listener, and throws if called a second
 * time.
 */
package com.tellenix.app.activity.spellGroup;

import android.view.View;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tellenix.app.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class SpellGroupRecordListActivity_ViewBinding implements Unbinder {
    private SpellGroupRecordListActivity target;

    private View backIvView;

    public SpellGroupRecordListActivity_ViewBinding(SpellGroupRecordListActivity target) {
        // Searches the window's decor view, so the content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    public SpellGroupRecordListActivity_ViewBinding(final SpellGroupRecordListActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.back_iv, "field 'backIv' and method 'onViewClicked'");
        target.backIv = Utils.castView(view, R.id.back_iv, "field 'backIv'", ImageView.class);
        backIvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // The handler takes no view argument because only the back button is wired to it.
                target.onViewClicked();
            }
        });
        target.spellGroupRecordIndicator = Utils.findRequiredViewAsType(source, R.id.spell_group_record_indicator, "field 'spellGroupRecordIndicator'", MagicIndicator.class);
        target.spellGroupRecordVp = Utils.findRequiredViewAsType(source, R.id.spell_group_record_vp, "field 'spellGroupRecordVp'", ViewPager.class);
    }

    @Override
    public void unbind() {
        SpellGroupRecordListActivity target = this.target;
        // A null target means unbind already ran.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.backIv = null;
        target.spellGroupRecordIndicator = null;
        target.spellGroupRecordVp = null;

        // Detaching the listener drops its captured reference to the activity.
        backIvView.setOnClickListener(null);
        backIvView = null;
    }
}
