/*
 * Connects HomeLocalLifeFragment's annotated fields to views found by id in the given root view,
 * and routes clicks on three of those views to onViewClicked. The constructor fills every field
 * and registers the listeners; unbind later clears both and may run only once per binding. The
 * three click views are also kept in this object's own fields, so unbind can still remove their
 * listeners after it has nulled the fragment's fields.
 */
package com.tellenix.app.fragment.local;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tellenix.app.R;
import com.tellenix.app.view.CircleImageView;
import com.tellenix.app.view.RoundImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class HomeLocalLifeFragment_ViewBinding implements Unbinder {
    /**
     * Fragment being bound. unbind sets it to null, which is how a second unbind is detected.
     */
    private HomeLocalLifeFragment target;

    /**
     * Held here so unbind can still reach these views after it has nulled the fragment's
     * references to them.
     */
    private View moreRecommendIvView;
    private View moreLocalSpellTvView;
    private View hotAreaIvView;

    public HomeLocalLifeFragment_ViewBinding(final HomeLocalLifeFragment target, View source) {
        this.target = target;

        View view;
        // Each required lookup throws with a message naming the field if the id is missing from
        // the layout or the view has the wrong type, so the layout and the field types must match.
        target.homeContainerVp = Utils.findRequiredViewAsType(source, R.id.home_container_vp, "field 'homeContainerVp'", ViewPager.class);
        target.homeTopBanner = Utils.findRequiredViewAsType(source, R.id.home_top_banner, "field 'homeTopBanner'", Banner.class);
        target.homeRecommendIndicator = Utils.findRequiredViewAsType(source, R.id.home_recommend_indicator, "field 'homeRecommendIndicator'", MagicIndicator.class);
        // Lookup and cast are separate steps because the same view also gets a click listener. The
        // description names both the field and the method for error messages.
        view = Utils.findRequiredView(source, R.id.more_recommend_iv, "field 'moreRecommendIv' and method 'onViewClicked'");
        target.moreRecommendIv = Utils.castView(view, R.id.more_recommend_iv, "field 'moreRecommendIv'", ImageView.class);
        moreRecommendIvView = view;
        // DebouncingOnClickListener drops a click that follows another too closely, so rapid taps
        // reach onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.homeSrl = Utils.findRequiredViewAsType(source, R.id.home_srl, "field 'homeSrl'", SmartRefreshLayout.class);
        target.spellTitleTv = Utils.findRequiredViewAsType(source, R.id.spell_title_tv, "field 'spellTitleTv'", TextView.class);
        target.spellSubtitleTv = Utils.findRequiredViewAsType(source, R.id.spell_subtitle_tv, "field 'spellSubtitleTv'", TextView.class);
        target.goodsListBanner = Utils.findRequiredViewAsType(source, R.id.goods_list_banner, "field 'goodsListBanner'", Banner.class);
        target.goodsDiscountTv = Utils.findRequiredViewAsType(source, R.id.goods_discount_tv, "field 'goodsDiscountTv'", TextView.class);
        target.headOneCiv = Utils.findRequiredViewAsType(source, R.id.head_one_civ, "field 'headOneCiv'", CircleImageView.class);
        target.headTwoCiv = Utils.findRequiredViewAsType(source, R.id.head_two_civ, "field 'headTwoCiv'", CircleImageView.class);
        target.headThreeCiv = Utils.findRequiredViewAsType(source, R.id.head_three_civ, "field 'headThreeCiv'", CircleImageView.class);
        target.spellNumTv = Utils.findRequiredViewAsType(source, R.id.spell_num_tv, "field 'spellNumTv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.more_local_spell_tv, "field 'moreLocalSpellTv' and method 'onViewClicked'");
        target.moreLocalSpellTv = Utils.castView(view, R.id.more_local_spell_tv, "field 'moreLocalSpellTv'", TextView.class);
        moreLocalSpellTvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.homeTopImageIv = Utils.findRequiredViewAsType(source, R.id.home_top_image_iv, "field 'homeTopImageIv'", ImageView.class);
        target.homeTopImageRl = Utils.findRequiredViewAsType(source, R.id.home_top_image_rl, "field 'homeTopImageRl'", FrameLayout.class);
        target.homeTopImageFl = Utils.findRequiredViewAsType(source, R.id.home_top_image_fl, "field 'homeTopImageFl'", FrameLayout.class);
        view = Utils.findRequiredView(source, R.id.hot_area_iv, "field 'hotAreaIv' and method 'onViewClicked'");
        target.hotAreaIv = Utils.castView(view, R.id.hot_area_iv, "field 'hotAreaIv'", RoundImageView.class);
        hotAreaIvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        // Copies target to a local before nulling the field, so the fragment's view fields can
        // still be cleared below.
        HomeLocalLifeFragment target = this.target;
        if (target == null) {
            // A second unbind throws instead of repeating the cleanup.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.homeContainerVp = null;
        target.homeTopBanner = null;
        target.homeRecommendIndicator = null;
        target.moreRecommendIv = null;
        target.homeSrl = null;
        target.spellTitleTv = null;
        target.spellSubtitleTv = null;
        target.goodsListBanner = null;
        target.goodsDiscountTv = null;
        target.headOneCiv = null;
        target.headTwoCiv = null;
        target.headThreeCiv = null;
        target.spellNumTv = null;
        target.moreLocalSpellTv = null;
        target.homeTopImageIv = null;
        target.homeTopImageRl = null;
        target.homeTopImageFl = null;
        target.hotAreaIv = null;

        // Listeners are removed through the views held here, after the fragment's fields are
        // already null. This stops these views from calling onViewClicked on the fragment after
        // unbind.
        moreRecommendIvView.setOnClickListener(null);
        moreRecommendIvView = null;
        moreLocalSpellTvView.setOnClickListener(null);
        moreLocalSpellTvView = null;
        hotAreaIvView.setOnClickListener(null);
        hotAreaIvView = null;
    }
}
