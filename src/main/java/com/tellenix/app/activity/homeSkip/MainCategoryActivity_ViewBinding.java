/*
 * Injects each view field of a MainCategoryActivity from a view tree and wires the search and
 * return views to its onViewClicked; unbind reverses both. The one-argument constructor searches
 * the window's decor view.
 */
package com.tellenix.app.activity.homeSkip;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tellenix.app.R;
import com.tellenix.app.view.progress.ProgressLinearLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;

public class MainCategoryActivity_ViewBinding implements Unbinder {
    private MainCategoryActivity target;

    /**
     * Kept so unbind can remove the click listeners installed here.
     */
    private View rlSearchView;
    private View categoryReturnView;

    public MainCategoryActivity_ViewBinding(MainCategoryActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public MainCategoryActivity_ViewBinding(final MainCategoryActivity target, View source) {
        this.target = target;

        target.iv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'iv'", ImageView.class);
        // Found as a plain View first, so the same reference can take the click listener and be
        // stored for unbind; castView then checks that it is a RelativeLayout.
        View rlSearchView = Utils.findRequiredView(source, R.id.rl_search, "field 'rlSearch' and method 'onViewClicked'");
        target.rlSearch = Utils.castView(rlSearchView, R.id.rl_search, "field 'rlSearch'", RelativeLayout.class);
        this.rlSearchView = rlSearchView;
        // DebouncingOnClickListener drops rapid repeated clicks; target is final so the anonymous
        // class can capture it.
        rlSearchView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Like every findRequired call here, this throws if the id is absent or the view has
        // another type, and it names the field in the message.
        target.lvMenu = Utils.findRequiredViewAsType(source, R.id.lv_menu, "field 'lvMenu'", ListView.class);
        target.lvHome = Utils.findRequiredViewAsType(source, R.id.lv_home, "field 'lvHome'", ListView.class);
        target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.fresh, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
        target.rightCategoryPll = Utils.findRequiredViewAsType(source, R.id.right_category_pll, "field 'rightCategoryPll'", ProgressLinearLayout.class);
        target.rightCategoryGoodsBanner = Utils.findRequiredViewAsType(source, R.id.right_category_goods_banner, "field 'rightCategoryGoodsBanner'", Banner.class);
        View categoryReturnView = Utils.findRequiredView(source, R.id.category_return_iv, "field 'categoryReturnIv' and method 'onViewClicked'");
        target.categoryReturnIv = Utils.castView(categoryReturnView, R.id.category_return_iv, "field 'categoryReturnIv'", ImageView.class);
        this.categoryReturnView = categoryReturnView;
        categoryReturnView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.rightCategoryListPll = Utils.findRequiredViewAsType(source, R.id.right_category_list_pll, "field 'rightCategoryListPll'", ProgressLinearLayout.class);
        target.rightCategoryGoodsBannerRv = Utils.findRequiredViewAsType(source, R.id.right_category_goods_banner_rv, "field 'rightCategoryGoodsBannerRv'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        MainCategoryActivity target = this.target;
        // A second unbind throws, because the first one nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.iv = null;
        target.rlSearch = null;
        target.lvMenu = null;
        target.lvHome = null;
        target.smartRefreshLayout = null;
        target.rightCategoryPll = null;
        target.rightCategoryGoodsBanner = null;
        target.categoryReturnIv = null;
        target.rightCategoryListPll = null;
        target.rightCategoryGoodsBannerRv = null;

        // Removing the listeners drops the anonymous classes, so the views no longer reference the
        // activity through them.
        rlSearchView.setOnClickListener(null);
        rlSearchView = null;
        categoryReturnView.setOnClickListener(null);
        categoryReturnView = null;
    }
}
