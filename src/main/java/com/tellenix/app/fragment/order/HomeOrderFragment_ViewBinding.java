/*
 * Binds HomeOrderFragment's views by id and routes clicks on the more-orders text, the service
 * icon and the cart icon to its onViewClicked, each through a DebouncingOnClickListener. The
 * constructor fills the fragment's fields and keeps the three clickable views so that unbind can
 * detach their listeners. unbind clears every field the constructor set, and a second call throws.
 */
package com.tellenix.app.fragment.order;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tellenix.app.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class HomeOrderFragment_ViewBinding implements Unbinder {
    private HomeOrderFragment target;

    /**
     * Kept only so unbind can remove the click listener from this view; the same holds for the
     * next two fields.
     */
    private View moreOrderTvView;

    private View contractServiceIvView;

    private View shopCarIvView;

    /**
     * Each findRequired call throws if the id is missing from source, naming the field in the
     * message, so every view bound here must exist in the layout.
     */
    public HomeOrderFragment_ViewBinding(final HomeOrderFragment target, View source) {
        this.target = target;

        View view;
        target.orderContainerVp = Utils.findRequiredViewAsType(source, R.id.order_container_vp, "field 'orderContainerVp'", ViewPager.class);
        target.localOrderBottomLl = Utils.findRequiredViewAsType(source, R.id.local_order_bottom_ll, "field 'localOrderBottomLl'", LinearLayout.class);
        target.waitUserOrderTipTv = Utils.findRequiredViewAsType(source, R.id.wait_user_order_tip_tv, "field 'waitUserOrderTipTv'", TextView.class);
        target.orderTopInfoBanner = Utils.findRequiredViewAsType(source, R.id.order_top_info_banner, "field 'orderTopInfoBanner'", Banner.class);
        target.orderTypeIndicator = Utils.findRequiredViewAsType(source, R.id.order_type_indicator, "field 'orderTypeIndicator'", MagicIndicator.class);
        // Clickable views are first fetched as plain View so the same reference can receive the
        // listener and be stored for unbind; castView then checks the type for the field.
        view = Utils.findRequiredView(source, R.id.more_order_tv, "field 'moreOrderTv' and method 'onViewClicked'");
        target.moreOrderTv = Utils.castView(view, R.id.more_order_tv, "field 'moreOrderTv'", TextView.class);
        moreOrderTvView = view;
        // Butter Knife's debouncing listeners share one enabled flag, so a second click on any of
        // them before the main thread resets that flag is ignored and a quick double tap opens one
        // screen.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.contract_service_iv, "field 'contractServiceIv' and method 'onViewClicked'");
        target.contractServiceIv = Utils.castView(view, R.id.contract_service_iv, "field 'contractServiceIv'", ImageView.class);
        contractServiceIvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.shop_car_iv, "field 'shopCarIv' and method 'onViewClicked'");
        target.shopCarIv = Utils.castView(view, R.id.shop_car_iv, "field 'shopCarIv'", ImageView.class);
        shopCarIvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.homeOrderSrl = Utils.findRequiredViewAsType(source, R.id.home_order_srl, "field 'homeOrderSrl'", SmartRefreshLayout.class);
        target.contractShopCarLl = Utils.findRequiredViewAsType(source, R.id.contract_shop_car_ll, "field 'contractShopCarLl'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        HomeOrderFragment target = this.target;
        // target is cleared before anything else, so a repeated unbind hits this exception instead
        // of touching the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.orderContainerVp = null;
        target.localOrderBottomLl = null;
        target.waitUserOrderTipTv = null;
        target.orderTopInfoBanner = null;
        target.orderTypeIndicator = null;
        target.moreOrderTv = null;
        target.contractServiceIv = null;
        target.shopCarIv = null;
        target.homeOrderSrl = null;
        target.contractShopCarLl = null;

        // Removing the listeners drops the views' references to the fragment held by the anonymous
        // listeners.
        moreOrderTvView.setOnClickListener(null);
        moreOrderTvView = null;
        contractServiceIvView.setOnClickListener(null);
        contractServiceIvView = null;
        shopCarIvView.setOnClickListener(null);
        shopCarIvView = null;
    }
}
