/*
 * Connects SelectBindAreaActivity to its layout: it looks up iv_close, tv_area_num, rl_choose_area
 * and bt_confirm, assigns them to the activity's fields, and routes clicks on the three clickable
 * views to onViewClicked through debouncing listeners. unbind clears every field and removes those
 * listeners.
 */
package com.tellenix.app.activity.login;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tellenix.app.R;

public class SelectBindAreaActivity_ViewBinding implements Unbinder {
    private SelectBindAreaActivity target;

    private View viewIvClose;
    private View viewRlChooseArea;
    private View viewBtConfirm;

    public SelectBindAreaActivity_ViewBinding(SelectBindAreaActivity target) {
        // With no source view given, the window's decor view is used, so lookups cover the
        // activity's whole view tree.
        this(target, target.getWindow().getDecorView());
    }

    public SelectBindAreaActivity_ViewBinding(final SelectBindAreaActivity target, View source) {
        this.target = target;

        View view;
        // Throws if the id is missing from the layout, naming the field and handler in the
        // message.
        view = Utils.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onViewClicked'");
        target.ivClose = Utils.castView(view, R.id.iv_close, "field 'ivClose'", ImageView.class);
        viewIvClose = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The label only gets a field and no listener, so no view reference is kept for it in
        // unbind.
        target.tvAreaNum = Utils.findRequiredViewAsType(source, R.id.tv_area_num, "field 'tvAreaNum'", TextView.class);
        view = Utils.findRequiredView(source, R.id.rl_choose_area, "field 'rlChooseArea' and method 'onViewClicked'");
        target.rlChooseArea = Utils.castView(view, R.id.rl_choose_area, "field 'rlChooseArea'", RelativeLayout.class);
        viewRlChooseArea = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.bt_confirm, "field 'btConfirm' and method 'onViewClicked'");
        target.btConfirm = Utils.castView(view, R.id.bt_confirm, "field 'btConfirm'", Button.class);
        viewBtConfirm = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        SelectBindAreaActivity target = this.target;
        // A second unbind finds target already null and throws instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivClose = null;
        target.tvAreaNum = null;
        target.rlChooseArea = null;
        target.btConfirm = null;

        // Listeners are removed through the stored views because the target's fields were cleared
        // above.
        viewIvClose.setOnClickListener(null);
        viewIvClose = null;
        viewRlChooseArea.setOnClickListener(null);
        viewRlChooseArea = null;
        viewBtConfirm.setOnClickListener(null);
        viewBtConfirm = null;
    }
}
