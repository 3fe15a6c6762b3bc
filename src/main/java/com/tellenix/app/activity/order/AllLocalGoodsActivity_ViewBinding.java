/*
 * Connects AllLocalGoodsActivity's annotated fields to views looked up in a source view, and sends
 * taps on the back and filter icons to its onViewClicked. The constructor fills the fields and
 * keeps the two clickable views so that unbind can remove their listeners. unbind then nulls every
 * bound field and may be called only once.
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

public class AllLocalGoodsActivity_ViewBinding implements Unbinder {
    private AllLocalGoodsActivity target;
    private View backIvView;
    private View showAllSelectIvView;

    public AllLocalGoodsActivity_ViewBinding(AllLocalGoodsActivity target) {
        // The one-argument form looks up views in the activity's whole window decor view.
        this(target, target.getWindow().getDecorView());
    }

    public AllLocalGoodsActivity_ViewBinding(final AllLocalGoodsActivity target, View source) {
        this.target = target;

        // findRequiredView fails when the id is missing, and the description string names the
        // field and the method in that error.
        View view = Utils.findRequiredView(source, R.id.back_iv, "field 'backIv' and method 'onViewClicked'");
        target.backIv = Utils.castView(view, R.id.back_iv, "field 'backIv'", ImageView.class);
        backIvView = view;
        // The debouncing listener drops quick repeated clicks before passing the click to the
        // activity.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.show_all_select_iv, "field 'showAllSelectIv' and method 'onViewClicked'");
        target.showAllSelectIv = Utils.castView(view, R.id.show_all_select_iv, "field 'showAllSelectIv'", ImageView.class);
        showAllSelectIvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // These three views have no click handling, so they are only looked up and cast to their
        // field types.
        target.allLocalGoodsListRv = Utils.findRequiredViewAsType(source, R.id.all_local_goods_list_rv, "field 'allLocalGoodsListRv'", RecyclerView.class);
        target.allLocalGoodsListSrl = Utils.findRequiredViewAsType(source, R.id.all_local_goods_list_srl, "field 'allLocalGoodsListSrl'", SmartRefreshLayout.class);
        target.localGoodsPopLl = Utils.findRequiredViewAsType(source, R.id.local_goods_pop_ll, "field 'localGoodsPopLl'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        AllLocalGoodsActivity target = this.target;
        if (target == null) {
            // A second unbind is treated as misuse and fails at once.
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            target.backIv = null;
            target.showAllSelectIv = null;
            target.allLocalGoodsListRv = null;
            target.allLocalGoodsListSrl = null;
            target.localGoodsPopLl = null;
            // The listeners are removed so that the detached views no longer call into the
            // activity.
            this.backIvView.setOnClickListener(null);
            this.backIvView = null;
            this.showAllSelectIvView.setOnClickListener(null);
            this.showAllSelectIvView = null;
        }
    }
}
