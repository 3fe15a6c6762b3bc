/*
 * Binds the alliance home activity's nine views to its fields, with no click handling. The
 * constructor searches a root view for each id, and unbind nulls the fields again, once only.
 */
package com.tellenix.app.activity.jingdong;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tellenix.app.R;

public class JingDongAllianceActivity_ViewBinding implements Unbinder {
    private JingDongAllianceActivity target;

    /**
     * Uses the window's decor view as the root, so the layout must already be set; any missing id
     * throws IllegalStateException.
     */
    public JingDongAllianceActivity_ViewBinding(JingDongAllianceActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Each lookup checks both that the id exists and that the view has the expected type; the
     * first failure throws and stops the remaining assignments.
     */
    public JingDongAllianceActivity_ViewBinding(JingDongAllianceActivity target, View view) {
        this.target = target;
        target.titleLeftIco = Utils.findRequiredViewAsType(view, R.id.title_leftIco, "field 'titleLeftIco'", ImageView.class);
        target.closeH5Iv = Utils.findRequiredViewAsType(view, R.id.close_h5_iv, "field 'closeH5Iv'", ImageView.class);
        target.titleText = Utils.findRequiredViewAsType(view, R.id.title_text, "field 'titleText'", TextView.class);
        target.titleRightIco = Utils.findRequiredViewAsType(view, R.id.title_rightIco, "field 'titleRightIco'", ImageView.class);
        target.titleRightIco2 = Utils.findRequiredViewAsType(view, R.id.title_rightIco2, "field 'titleRightIco2'", ImageView.class);
        target.titleRightText = Utils.findRequiredViewAsType(view, R.id.title_rightText, "field 'titleRightText'", TextView.class);
        target.titleBar = Utils.findRequiredViewAsType(view, R.id.title_bar, "field 'titleBar'", RelativeLayout.class);
        target.llTittle = Utils.findRequiredViewAsType(view, R.id.ll_tittle, "field 'llTittle'", LinearLayout.class);
        target.jdHomeFl = Utils.findRequiredViewAsType(view, R.id.jd_home_fl, "field 'jdHomeFl'", FrameLayout.class);
    }

    /**
     * Clears this.target first, so a second call throws IllegalStateException; it then nulls all
     * nine fields, and no listeners need to be removed.
     */
    @Override
    public void unbind() {
        JingDongAllianceActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.titleLeftIco = null;
        target.closeH5Iv = null;
        target.titleText = null;
        target.titleRightIco = null;
        target.titleRightIco2 = null;
        target.titleRightText = null;
        target.titleBar = null;
        target.llTittle = null;
        target.jdHomeFl = null;
    }
}
