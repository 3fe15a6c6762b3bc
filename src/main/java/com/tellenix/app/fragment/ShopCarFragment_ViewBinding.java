/*
 * Binds the shopping-cart fragment's layout views to its fields and routes eight buttons and text
 * views to its single onViewClicked method. The constructor looks up each view by id under the
 * root and fails at once if one is missing or of the wrong type. Clickable views are also kept in
 * fields of this class, each with a debouncing listener attached. unbind may run once: it nulls
 * all of the fragment's bound fields, then removes the eight listeners through the views kept
 * here, because the fragment's fields are already null by then.
 */
package com.tellenix.app.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tellenix.app.R;
import com.tellenix.app.view.CustomExpandableListView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ShopCarFragment_ViewBinding implements Unbinder {
    /**
     * Null after unbind; unbind checks it to reject a second call.
     */
    private ShopCarFragment target;
    /**
     * These eight views are stored here only so unbind can detach their listeners after the
     * fragment's fields are cleared.
     */
    private View btPayView;
    private View btDeleteView;
    private View tvEditView;
    private View knowVipDetailsTvView;
    private View goHomeBtView;
    private View goLimitGoodsBtView;
    private View shopCarMoreRecommend2TvView;
    private View shopCarMoreRecommendTvView;

    public ShopCarFragment_ViewBinding(final ShopCarFragment target, View source) {
        this.target = target;

        View view;
        // elvListView is typed as the app's CustomExpandableListView, so a plain list view under
        // that id fails the type check.
        target.elvListView = Utils.findRequiredViewAsType(source, R.id.elv_listview, "field 'elvListView'", CustomExpandableListView.class);
        target.cbChooseAll = Utils.findRequiredViewAsType(source, R.id.cb_choose_all, "field 'cbChooseAll'", CheckBox.class);
        target.tvPayCount = Utils.findRequiredViewAsType(source, R.id.tv_pay_count, "field 'tvPayCount'", TextView.class);
        // Lookup and cast are separate so the one view can serve as the field, as the copy kept
        // for unbind, and as the listener holder.
        view = Utils.findRequiredView(source, R.id.bt_pay, "field 'btPay' and method 'onViewClicked'");
        target.btPay = Utils.castView(view, R.id.bt_pay, "field 'btPay'", Button.class);
        btPayView = view;
        // Taps that arrive before the previous click's reset has run on the main thread are
        // ignored, so a quick double tap on pay enters onViewClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Every clickable view in this class calls this same method with itself as the
                // argument. The fragment has nothing else with which to tell pay, delete, edit and
                // the rest apart.
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.bt_delete, "field 'btDelete' and method 'onViewClicked'");
        target.btDelete = Utils.castView(view, R.id.bt_delete, "field 'btDelete'", Button.class);
        btDeleteView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_edit, "field 'tvEdit' and method 'onViewClicked'");
        target.tvEdit = Utils.castView(view, R.id.tv_edit, "field 'tvEdit'", TextView.class);
        tvEditView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.rlPrice = Utils.findRequiredViewAsType(source, R.id.rl_price, "field 'rlPrice'", RelativeLayout.class);
        // viewStatus is bound as a plain View with no type check, unlike the other fields.
        target.viewStatus = Utils.findRequiredView(source, R.id.view_status, "field 'viewStatus'");
        target.rlEmpty = Utils.findRequiredViewAsType(source, R.id.rl_empty, "field 'rlEmpty'", RelativeLayout.class);
        target.rlCar = Utils.findRequiredViewAsType(source, R.id.rl_car, "field 'rlCar'", RelativeLayout.class);
        target.rlPayCount = Utils.findRequiredViewAsType(source, R.id.rl_pay_count, "field 'rlPayCount'", RelativeLayout.class);
        target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
        // The id fresh maps to the field smartRefreshLayout; the names differ, so search by the id
        // when editing the layout.
        target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.fresh, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
        view = Utils.findRequiredView(source, R.id.know_vip_details_tv, "field 'knowVipDetailsTv' and method 'onViewClicked'");
        target.knowVipDetailsTv = Utils.castView(view, R.id.know_vip_details_tv, "field 'knowVipDetailsTv'", TextView.class);
        knowVipDetailsTvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.shopCarRecommendRv = Utils.findRequiredViewAsType(source, R.id.shop_car_recommend_rv, "field 'shopCarRecommendRv'", RecyclerView.class);
        target.tv = Utils.findRequiredViewAsType(source, R.id.tv, "field 'tv'", TextView.class);
        target.iv1 = Utils.findRequiredViewAsType(source, R.id.iv1, "field 'iv1'", ImageView.class);
        target.tv2 = Utils.findRequiredViewAsType(source, R.id.tv2, "field 'tv2'", TextView.class);
        // goHomeBt and goLimitGoodsBt are cast to Button, so changing either to another view type
        // in the layout fails here.
        view = Utils.findRequiredView(source, R.id.go_home_bt, "field 'goHomeBt' and method 'onViewClicked'");
        target.goHomeBt = Utils.castView(view, R.id.go_home_bt, "field 'goHomeBt'", Button.class);
        goHomeBtView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.go_limit_goods_bt, "field 'goLimitGoodsBt' and method 'onViewClicked'");
        target.goLimitGoodsBt = Utils.castView(view, R.id.go_limit_goods_bt, "field 'goLimitGoodsBt'", Button.class);
        goLimitGoodsBtView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.emptyContentRl = Utils.findRequiredViewAsType(source, R.id.empty_content_rl, "field 'emptyContentRl'", RelativeLayout.class);
        target.shopCarRecommend2Rv = Utils.findRequiredViewAsType(source, R.id.shop_car_recommend2_rv, "field 'shopCarRecommend2Rv'", RecyclerView.class);
        // All recommendation views are required. Dropping one from the layout means removing its
        // field binding here too, and for a clickable one also its listener, its kept view and its
        // unbind lines.
        view = Utils.findRequiredView(source, R.id.shop_car_more_recommend2_tv, "field 'shopCarMoreRecommend2Tv' and method 'onViewClicked'");
        target.shopCarMoreRecommend2Tv = Utils.castView(view, R.id.shop_car_more_recommend2_tv, "field 'shopCarMoreRecommend2Tv'", TextView.class);
        shopCarMoreRecommend2TvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.shopCarRecommend2Ll = Utils.findRequiredViewAsType(source, R.id.shop_car_recommend2_ll, "field 'shopCarRecommend2Ll'", LinearLayout.class);
        target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv1, "field 'tv1'", TextView.class);
        view = Utils.findRequiredView(source, R.id.shop_car_more_recommend_tv, "field 'shopCarMoreRecommendTv' and method 'onViewClicked'");
        target.shopCarMoreRecommendTv = Utils.castView(view, R.id.shop_car_more_recommend_tv, "field 'shopCarMoreRecommendTv'", TextView.class);
        shopCarMoreRecommendTvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.shopCarRecommendLl = Utils.findRequiredViewAsType(source, R.id.shop_car_recommend_ll, "field 'shopCarRecommendLl'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        ShopCarFragment target = this.target;
        // target is read and nulled before any field is cleared, so a repeated unbind throws here
        // without side effects.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Every field set in the constructor is nulled, including those without listeners, so the
        // fragment keeps no views once its layout is gone.
        target.elvListView = null;
        target.cbChooseAll = null;
        target.tvPayCount = null;
        target.btPay = null;
        target.btDelete = null;
        target.tvEdit = null;
        target.rlPrice = null;
        target.viewStatus = null;
        target.rlEmpty = null;
        target.rlCar = null;
        target.rlPayCount = null;
        target.llBottom = null;
        target.smartRefreshLayout = null;
        target.knowVipDetailsTv = null;
        target.shopCarRecommendRv = null;
        target.tv = null;
        target.iv1 = null;
        target.tv2 = null;
        target.goHomeBt = null;
        target.goLimitGoodsBt = null;
        target.emptyContentRl = null;
        target.shopCarRecommend2Rv = null;
        target.shopCarMoreRecommend2Tv = null;
        target.shopCarRecommend2Ll = null;
        target.tv1 = null;
        target.shopCarMoreRecommendTv = null;
        target.shopCarRecommendLl = null;

        // Listeners are removed through this class's own copies of the views. Each anonymous
        // listener holds the fragment, so leaving them in place would keep the fragment reachable
        // from the views.
        btPayView.setOnClickListener(null);
        btPayView = null;
        btDeleteView.setOnClickListener(null);
        btDeleteView = null;
        tvEditView.setOnClickListener(null);
        tvEditView = null;
        knowVipDetailsTvView.setOnClickListener(null);
        knowVipDetailsTvView = null;
        goHomeBtView.setOnClickListener(null);
        goHomeBtView = null;
        goLimitGoodsBtView.setOnClickListener(null);
        goLimitGoodsBtView = null;
        shopCarMoreRecommend2TvView.setOnClickListener(null);
        shopCarMoreRecommend2TvView = null;
        shopCarMoreRecommendTvView.setOnClickListener(null);
        shopCarMoreRecommendTvView = null;
    }
}
