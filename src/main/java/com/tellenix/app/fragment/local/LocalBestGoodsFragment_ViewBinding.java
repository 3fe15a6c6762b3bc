package com.tellenix.app.fragment.local;

import android.view.View;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tellenix.app.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * Binds the fragment's views by id and routes the more-recommend tap. Every lookup is required, so
 * a missing id or a wrong view type throws while this is being constructed.
 */
public class LocalBestGoodsFragment_ViewBinding implements Unbinder {
    private LocalBestGoodsFragment target;

    private View moreRecommendIvView;

    public LocalBestGoodsFragment_ViewBinding(final LocalBestGoodsFragment target, View source) {
        this.target = target;

        View view;
        target.localBestGoodsVp = Utils.findRequiredViewAsType(source, R.id.local_best_goods_vp, "field 'localBestGoodsVp'", ViewPager.class);
        target.localBestGoodsBanner = Utils.findRequiredViewAsType(source, R.id.local_best_goods_banner, "field 'localBestGoodsBanner'", Banner.class);
        target.localBestGoodsIndicator = Utils.findRequiredViewAsType(source, R.id.local_best_goods_indicator, "field 'localBestGoodsIndicator'", MagicIndicator.class);
        target.localBestGoodsSrl = Utils.findRequiredViewAsType(source, R.id.local_best_goods_srl, "field 'localBestGoodsSrl'", SmartRefreshLayout.class);
        view = Utils.findRequiredView(source, R.id.more_recommend_iv, "field 'moreRecommendIv' and method 'onViewClicked'");
        target.moreRecommendIv = Utils.castView(view, R.id.more_recommend_iv, "field 'moreRecommendIv'", ImageView.class);
        // The view is kept so unbind can detach its click listener later.
        moreRecommendIvView = view;
        // The debouncing listener drops rapid repeat taps, so a burst of taps opens the list
        // screen once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind() {
        LocalBestGoodsFragment target = this.target;
        // unbind may run once only; a second call throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.localBestGoodsVp = null;
        target.localBestGoodsBanner = null;
        target.localBestGoodsIndicator = null;
        target.localBestGoodsSrl = null;
        target.moreRecommendIv = null;

        // The listener reaches the fragment through target, so it is removed to stop the view
        // keeping the fragment reachable.
        moreRecommendIvView.setOnClickListener(null);
        moreRecommendIvView = null;
    }
}
