/*
 * Connects LocalGoodsSharePosterActivity's view fields to the views in its layout and sends taps
 * on seven controls to the activity's single onViewClicked(View) handler, using ButterKnife's
 * Utils lookups. The constructor looks up each view by resource id, casts it to the field's
 * declared type and, for clickable controls, keeps the View and installs a
 * DebouncingOnClickListener that calls back into the activity. unbind undoes this: it nulls every
 * activity field the constructor set, detaches the listeners and drops its own reference to the
 * activity. The constructor runs once after the layout is in place, and unbind at most once after
 * that.
 */
package com.tellenix.app.activity.order;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tellenix.app.R;
import com.youth.banner.Banner;

/**
 * As an Unbinder, this object is released through unbind, which can succeed only once per
 * instance.
 */
public class LocalGoodsSharePosterActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind, which treats null here as a binding that was
     * already released.
     */
    private LocalGoodsSharePosterActivity activityTarget;
    /**
     * Views that received a click listener, held so unbind can detach them after it has nulled the
     * activity's fields; saveToMiniView and otherLocalShareView have no matching activity field,
     * so these copies are the only way back to them.
     */
    private View closeView;
    private View downloadView;
    private View shareWxView;
    private View shareWxCircleView;
    private View copyConnectView;
    private View saveToMiniView;
    private View otherLocalShareView;

    public LocalGoodsSharePosterActivity_ViewBinding(LocalGoodsSharePosterActivity target) {
        // Uses the window's decor view as the search root, so the activity's content view must
        // already be set or the first required lookup fails.
        this(target, target.getWindow().getDecorView());
    }

    /**
     * target is final because every click listener created below captures it.
     */
    public LocalGoodsSharePosterActivity_ViewBinding(final LocalGoodsSharePosterActivity target, View source) {
        this.activityTarget = target;

        // findRequiredViewAsType throws IllegalStateException, carrying the quoted description,
        // when the id is missing under source or the view is not of the given class, so a layout
        // mismatch stops binding here.
        target.localShareBgIv = Utils.findRequiredViewAsType(source, R.id.local_share_bg_iv, "field 'localShareBgIv'", ImageView.class);
        // For a view that is both a field and a click source, lookup and cast are split so the
        // uncast View can also be stored and given a listener.
        View view = Utils.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onViewClicked'");
        target.ivClose = Utils.castView(view, R.id.iv_close, "field 'ivClose'", ImageView.class);
        closeView = view;
        // The listener posts a re-enable to the main thread and ignores any click, on any such
        // listener, that arrives before that runs, so a fast double tap reaches onViewClicked
        // once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // All seven listeners call the same handler; the View argument is what tells the
                // controls apart.
                target.onViewClicked(v);
            }
        });
        // The Banner cast passes only if the laid-out view is that class or a subclass of it.
        target.sharePosterBanner = Utils.findRequiredViewAsType(source, R.id.share_poster_banner, "field 'sharePosterBanner'", Banner.class);
        target.payPriceTv = Utils.findRequiredViewAsType(source, R.id.pay_price_tv, "field 'payPriceTv'", TextView.class);
        target.commonShareGetPriceTv = Utils.findRequiredViewAsType(source, R.id.common_share_get_price_tv, "field 'commonShareGetPriceTv'", TextView.class);
        target.commonShareGetSalesTv = Utils.findRequiredViewAsType(source, R.id.common_share_get_sales_tv, "field 'commonShareGetSalesTv'", TextView.class);
        target.commonShareGetNameTv = Utils.findRequiredViewAsType(source, R.id.common_share_get_name_tv, "field 'commonShareGetNameTv'", TextView.class);
        target.commonShareGetReasonTv = Utils.findRequiredViewAsType(source, R.id.common_share_get_reason_tv, "field 'commonShareGetReasonTv'", TextView.class);
        target.shareTwoCodeIv = Utils.findRequiredViewAsType(source, R.id.share_two_code_iv, "field 'shareTwoCodeIv'", ImageView.class);
        target.iv3 = Utils.findRequiredViewAsType(source, R.id.iv3, "field 'iv3'", ImageView.class);
        View view2 = Utils.findRequiredView(source, R.id.rl_download, "field 'rlDownload' and method 'onViewClicked'");
        target.rlDownload = Utils.castView(view2, R.id.rl_download, "field 'rlDownload'", RelativeLayout.class);
        downloadView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.iv1 = Utils.findRequiredViewAsType(source, R.id.iv1, "field 'iv1'", ImageView.class);
        View view3 = Utils.findRequiredView(source, R.id.rl_share_wx, "field 'rlShareWx' and method 'onViewClicked'");
        target.rlShareWx = Utils.castView(view3, R.id.rl_share_wx, "field 'rlShareWx'", RelativeLayout.class);
        shareWxView = view3;
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.iv2 = Utils.findRequiredViewAsType(source, R.id.iv2, "field 'iv2'", ImageView.class);
        View view4 = Utils.findRequiredView(source, R.id.rl_share_wx_circle, "field 'rlShareWxCircle' and method 'onViewClicked'");
        target.rlShareWxCircle = Utils.castView(view4, R.id.rl_share_wx_circle, "field 'rlShareWxCircle'", RelativeLayout.class);
        shareWxCircleView = view4;
        view4.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.iv4 = Utils.findRequiredViewAsType(source, R.id.iv4, "field 'iv4'", ImageView.class);
        View view5 = Utils.findRequiredView(source, R.id.rl_copy_connect, "field 'rlCopyConnect' and method 'onViewClicked'");
        target.rlCopyConnect = Utils.castView(view5, R.id.rl_copy_connect, "field 'rlCopyConnect'", RelativeLayout.class);
        copyConnectView = view5;
        view5.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.shareContentLl = Utils.findRequiredViewAsType(source, R.id.share_content_ll, "field 'shareContentLl'", LinearLayout.class);
        target.scrollGestureLl = Utils.findRequiredViewAsType(source, R.id.scroll_gesture_ll, "field 'scrollGestureLl'", LinearLayout.class);
        // Bound only for its click, so the description names the method and no activity field is
        // set.
        View view6 = Utils.findRequiredView(source, R.id.save_to_mini_rl, "method 'onViewClicked'");
        saveToMiniView = view6;
        view6.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        View view7 = Utils.findRequiredView(source, R.id.other_local_share_rl, "method 'onViewClicked'");
        otherLocalShareView = view7;
        view7.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        LocalGoodsSharePosterActivity target = this.activityTarget;
        // A second unbind fails here instead of touching fields that were already nulled.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.activityTarget = null;

        // Nulls each view field the constructor set, so the activity holds no layout views once
        // unbound.
        target.localShareBgIv = null;
        target.ivClose = null;
        target.sharePosterBanner = null;
        target.payPriceTv = null;
        target.commonShareGetPriceTv = null;
        target.commonShareGetSalesTv = null;
        target.commonShareGetNameTv = null;
        target.commonShareGetReasonTv = null;
        target.shareTwoCodeIv = null;
        target.iv3 = null;
        target.rlDownload = null;
        target.iv1 = null;
        target.rlShareWx = null;
        target.iv2 = null;
        target.rlShareWxCircle = null;
        target.iv4 = null;
        target.rlCopyConnect = null;
        target.shareContentLl = null;
        target.scrollGestureLl = null;

        // Removing each listener drops the reference to the activity that it captured; clearing
        // the field then releases the view held here.
        closeView.setOnClickListener(null);
        closeView = null;
        downloadView.setOnClickListener(null);
        downloadView = null;
        shareWxView.setOnClickListener(null);
        shareWxView = null;
        shareWxCircleView.setOnClickListener(null);
        shareWxCircleView = null;
        copyConnectView.setOnClickListener(null);
        copyConnectView = null;
        saveToMiniView.setOnClickListener(null);
        saveToMiniView = null;
        otherLocalShareView.setOnClickListener(null);
        otherLocalShareView = null;
    }
}
