/*
 * Connects the eight title-bar views in JDAggregateListActivity's layout to the activity's
 * @BindView fields, and clears them again on unbind. Each view is looked up by id in the source
 * view and cast to its field's type.
 */
package com.tellenix.app.activity.jingdong;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tellenix.app.R;

public class JDAggregateListActivity_ViewBinding implements Unbinder {
    private JDAggregateListActivity target;

    /**
     * With no source view, the views are looked up from the activity window's decor view.
     */
    public JDAggregateListActivity_ViewBinding(JDAggregateListActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public JDAggregateListActivity_ViewBinding(JDAggregateListActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws when the id is missing or the view has the wrong type, and
        // the quoted field name goes into that error message.
        target.titleLeftIco = Utils.findRequiredViewAsType(source, R.id.title_leftIco, "field 'titleLeftIco'", ImageView.class);
        target.closeH5Iv = Utils.findRequiredViewAsType(source, R.id.close_h5_iv, "field 'closeH5Iv'", ImageView.class);
        target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
        target.titleRightIco = Utils.findRequiredViewAsType(source, R.id.title_rightIco, "field 'titleRightIco'", ImageView.class);
        target.titleRightIco2 = Utils.findRequiredViewAsType(source, R.id.title_rightIco2, "field 'titleRightIco2'", ImageView.class);
        target.titleRightText = Utils.findRequiredViewAsType(source, R.id.title_rightText, "field 'titleRightText'", TextView.class);
        target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", RelativeLayout.class);
        target.llTittle = Utils.findRequiredViewAsType(source, R.id.ll_tittle, "field 'llTittle'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        JDAggregateListActivity target = this.target;
        // A second unbind call fails here, because target is set to null before the fields are
        // cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleLeftIco = null;
        target.closeH5Iv = null;
        target.titleText = null;
        target.titleRightIco = null;
        target.titleRightIco2 = null;
        target.titleRightText = null;
        target.titleBar = null;
        target.llTittle = null;
    }
}
