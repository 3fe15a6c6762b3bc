/*
 * Connects a LocalBestGoodsListActivity to its layout. The constructor stores the back button, the
 * category selector, the RecyclerView, the refresh layout and the popup container in the
 * activity's fields. Clicks on the first two are sent to onViewClicked. unbind clears those fields
 * and the two listeners, and may be called only once.
 */
package com.tellenix.app.activity.order;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tellenix.app.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class LocalBestGoodsListActivity_ViewBinding implements Unbinder {
    private LocalBestGoodsListActivity target;

    private View backIvView;
    private View showAllSelectIvView;

    /**
     * Searches from the window's decor view, so the activity's content view must already be set.
     */
    public LocalBestGoodsListActivity_ViewBinding(LocalBestGoodsListActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public LocalBestGoodsListActivity_ViewBinding(final LocalBestGoodsListActivity target, View source) {
        this.target = target;

        // Each lookup is required and type-checked. A missing id or a wrong widget type throws
        // IllegalStateException naming the field.
        View view = Utils.findRequiredView(source, R.id.back_iv, "field 'backIv' and method 'onViewClicked'");
        target.backIv = Utils.castView(view, R.id.back_iv, "field 'backIv'", ImageView.class);
        backIvView = view;
        // Both listeners filter rapid repeat taps and call onViewClicked, which switches on the
        // view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        view = Utils.findRequiredView(source, R.id.show_all_select_iv, "field 'showAllSelectIv' and method 'onViewClicked'");
        target.showAllSelectIv = Utils.castView(view, R.id.show_all_select_iv, "field 'showAllSelectIv'", ImageView.class);
        showAllSelectIvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        target.localBestGoodsListRv = Utils.findRequiredViewAsType(source, R.id.local_best_goods_list_rv, "field 'localBestGoodsListRv'", RecyclerView.class);
        target.localBestGoodsListSrl = Utils.findRequiredViewAsType(source, R.id.local_best_goods_list_srl, "field 'localBestGoodsListSrl'", SmartRefreshLayout.class);
        target.localGoodsPopLl = Utils.findRequiredViewAsType(source, R.id.local_goods_pop_ll, "field 'localGoodsPopLl'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        LocalBestGoodsListActivity target = this.target;
        // A second unbind throws, because the first one already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.backIv = null;
        target.showAllSelectIv = null;
        target.localBestGoodsListRv = null;
        target.localBestGoodsListSrl = null;
        target.localGoodsPopLl = null;

        // Removing the listeners ends the two views' hold on the activity before the stored
        // references are dropped.
        backIvView.setOnClickListener(null);
        backIvView = null;
        showAllSelectIvView.setOnClickListener(null);
        showAllSelectIvView = null;
    }
}
