/*
 * Looks up each view by id in the source view, assigns it to the fragment's matching field with a
 * type check, and sends clicks on four of those views through DebouncingOnClickListener to
 * onViewClicked. The four clickable views are kept here so unbind can detach their listeners.
 * unbind nulls the fragment's fields and works only once; a second call throws
 * IllegalStateException.
 */
package com.tellenix.app.fragment.local;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tellenix.app.R;
import com.tellenix.app.view.widget.ArcView;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class HomeLocalBestGoodsFragment_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which is how a repeated unbind is detected.
     */
    private HomeLocalBestGoodsFragment target;
    /**
     * These clickable views are held only so that unbind can remove their listeners.
     */
    private View locationView;
    private View closeGpsTipView;
    private View shareView;
    private View openGpsView;

    public HomeLocalBestGoodsFragment_ViewBinding(final HomeLocalBestGoodsFragment target, View source) {
        this.target = target;

        target.homeLocalBestGoodsIndicator = Utils.findRequiredViewAsType(source, R.id.home_local_best_goods_indicator, "field 'homeLocalBestGoodsIndicator'", MagicIndicator.class);
        View view;
        // findRequiredView throws when the id is missing from the source view, and castView then
        // checks that the view is a TextView.
        view = Utils.findRequiredView(source, R.id.home_local_location_tv, "field 'homeLocalLocationTv' and method 'onViewClicked'");
        target.homeLocalLocationTv = Utils.castView(view, R.id.home_local_location_tv, "field 'homeLocalLocationTv'", TextView.class);
        locationView = view;
        // The debouncing listener ignores a click that arrives too soon after the previous one
        // before passing the view to onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.homeLocalBestGoodsVp = Utils.findRequiredViewAsType(source, R.id.home_local_best_goods_vp, "field 'homeLocalBestGoodsVp'", ViewPager.class);
        view = Utils.findRequiredView(source, R.id.local_best_goods_share_iv, "field 'localBestGoodsShareIv' and method 'onViewClicked'");
        target.localBestGoodsShareIv = Utils.castView(view, R.id.local_best_goods_share_iv, "field 'localBestGoodsShareIv'", ImageView.class);
        shareView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.bestGoodsBgView = Utils.findRequiredViewAsType(source, R.id.best_goods_bg_view, "field 'bestGoodsBgView'", ArcView.class);
        target.localLifeTopBgView = Utils.findRequiredViewAsType(source, R.id.local_life_top_bg_view, "field 'localLifeTopBgView'", ArcView.class);
        view = Utils.findRequiredView(source, R.id.go_open_gps_tv, "field 'goOpenGpsTv' and method 'onViewClicked'");
        target.goOpenGpsTv = Utils.castView(view, R.id.go_open_gps_tv, "field 'goOpenGpsTv'", TextView.class);
        openGpsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.close_open_gps_tip_tv, "field 'closeOpenGpsTipTv' and method 'onViewClicked'");
        target.closeOpenGpsTipTv = Utils.castView(view, R.id.close_open_gps_tip_tv, "field 'closeOpenGpsTipTv'", ImageView.class);
        closeGpsTipView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.goOpenGpsLl = Utils.findRequiredViewAsType(source, R.id.go_open_gps_ll, "field 'goOpenGpsLl'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        HomeLocalBestGoodsFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.homeLocalBestGoodsIndicator = null;
        target.homeLocalLocationTv = null;
        target.homeLocalBestGoodsVp = null;
        target.localBestGoodsShareIv = null;
        target.bestGoodsBgView = null;
        target.localLifeTopBgView = null;
        target.goOpenGpsTv = null;
        target.closeOpenGpsTipTv = null;
        target.goOpenGpsLl = null;

        // Removing the listeners stops the views from keeping the fragment reachable through the
        // anonymous listeners that capture target.
        locationView.setOnClickListener(null);
        locationView = null;
        shareView.setOnClickListener(null);
        shareView = null;
        openGpsView.setOnClickListener(null);
        openGpsView = null;
        closeGpsTipView.setOnClickListener(null);
        closeGpsTipView = null;
    }
}
