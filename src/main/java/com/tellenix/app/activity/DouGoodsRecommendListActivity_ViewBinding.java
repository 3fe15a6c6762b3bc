/*
 * Binds the MagicIndicator tab strip and the ViewPager of DouGoodsRecommendListActivity to its
 * fields by id, and unbind sets both fields back to null.
 */
package com.tellenix.app.activity;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tellenix.app.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class DouGoodsRecommendListActivity_ViewBinding implements Unbinder {
    private DouGoodsRecommendListActivity target;

    public DouGoodsRecommendListActivity_ViewBinding(DouGoodsRecommendListActivity target) {
        // The activity's decor view is used as the root that the ids are searched under.
        this(target, target.getWindow().getDecorView());
    }

    public DouGoodsRecommendListActivity_ViewBinding(DouGoodsRecommendListActivity target, View source) {
        this.target = target;

        target.duoGoodsRecommendIndicator = Utils.findRequiredViewAsType(source, R.id.duo_goods_recommend_indicator, "field 'duoGoodsRecommendIndicator'", MagicIndicator.class);
        target.duoGoodsRecommendContainerVp = Utils.findRequiredViewAsType(source, R.id.duo_goods_recommend_container_vp, "field 'duoGoodsRecommendContainerVp'", ViewPager.class);
    }

    @Override
    public void unbind() {
        DouGoodsRecommendListActivity target = this.target;
        // Calling unbind twice throws, since the first call already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared before the fields so the binding no longer holds the activity.
        this.target = null;

        target.duoGoodsRecommendIndicator = null;
        target.duoGoodsRecommendContainerVp = null;
    }
}
