/*
 * Connects the views of DouGoodsRecommendDetailsActivity to its fields: the constructor looks up a
 * ViewPager2 and a SmartRefreshLayout by id and writes them into the activity, and unbind clears
 * both fields so the activity's views are no longer held.
 */
package com.tellenix.app.activity;

import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tellenix.app.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class DouGoodsRecommendDetailsActivity_ViewBinding implements Unbinder {
    private DouGoodsRecommendDetailsActivity target;

    public DouGoodsRecommendDetailsActivity_ViewBinding(DouGoodsRecommendDetailsActivity target) {
        // Without an explicit root view, the lookups search the activity window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    public DouGoodsRecommendDetailsActivity_ViewBinding(DouGoodsRecommendDetailsActivity target, View source) {
        this.target = target;

        target.douGoodsRecommendVp = Utils.findRequiredViewAsType(source, R.id.dou_goods_recommend_vp, "field 'douGoodsRecommendVp'", ViewPager2.class);
        target.goodsRecommendDetailsSrl = Utils.findRequiredViewAsType(source, R.id.goods_recommend_details_srl, "field 'goodsRecommendDetailsSrl'", SmartRefreshLayout.class);
    }

    @Override
    public void unbind() {
        DouGoodsRecommendDetailsActivity target = this.target;
        // A second unbind call fails here, because the first call already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.douGoodsRecommendVp = null;
        target.goodsRecommendDetailsSrl = null;
    }
}
