/*
 * Binds CouponWalletActivity's view fields to the views found under a source view and later clears
 * them. The constructor looks up each id, throwing if a view is missing or has the wrong type. It
 * also attaches a debounced click listener to back_iv that calls onViewClicked. unbind nulls the
 * same fields and removes that listener, and it may be called only once.
 */
package com.tellenix.app.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tellenix.app.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CouponWalletActivity_ViewBinding implements Unbinder {
  private CouponWalletActivity target;

  /**
   * Kept so unbind can remove the click listener after the activity's field has been nulled.
   */
  private View backIvView;

  public CouponWalletActivity_ViewBinding(CouponWalletActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public CouponWalletActivity_ViewBinding(final CouponWalletActivity target, View source) {
    this.target = target;

    View view;
    // The description string names the field and method, and it appears in the exception thrown
    // when the id is missing.
    view = Utils.findRequiredView(source, R.id.back_iv, "field 'backIv' and method 'onViewClicked'");
    target.backIv = Utils.castView(view, R.id.back_iv, "field 'backIv'", ImageView.class);
    backIvView = view;
    // DebouncingOnClickListener drops a click that follows another too quickly, so a fast double
    // tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.hotRecommendRb = Utils.findRequiredViewAsType(source, R.id.hot_recommend_rb, "field 'hotRecommendRb'", RadioButton.class);
    target.materialRb = Utils.findRequiredViewAsType(source, R.id.material_rb, "field 'materialRb'", RadioButton.class);
    target.recommendMaterialRg = Utils.findRequiredViewAsType(source, R.id.recommend_material_rg, "field 'recommendMaterialRg'", RadioGroup.class);
    target.rightCouponRv = Utils.findRequiredViewAsType(source, R.id.right_coupon_rv, "field 'rightCouponRv'", RecyclerView.class);
    target.rightCouponRefreshLayout = Utils.findRequiredViewAsType(source, R.id.right_coupon_refresh_layout, "field 'rightCouponRefreshLayout'", SmartRefreshLayout.class);
    target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycleView, "field 'recycleView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.commonEmptyLl = Utils.findRequiredViewAsType(source, R.id.common_empty_ll, "field 'commonEmptyLl'", LinearLayout.class);
    target.goodsCouponRb = Utils.findRequiredViewAsType(source, R.id.goods_coupon_rb, "field 'goodsCouponRb'", RadioButton.class);
    target.localCouponRb = Utils.findRequiredViewAsType(source, R.id.local_coupon_rb, "field 'localCouponRb'", RadioButton.class);
  }

  @Override
  public void unbind() {
    CouponWalletActivity target = this.target;
    // Because target is nulled first, a second unbind call fails here with IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backIv = null;
    target.hotRecommendRb = null;
    target.materialRb = null;
    target.recommendMaterialRg = null;
    target.rightCouponRv = null;
    target.rightCouponRefreshLayout = null;
    target.recycleView = null;
    target.refreshLayout = null;
    target.commonEmptyLl = null;
    target.goodsCouponRb = null;
    target.localCouponRb = null;

    // The listener is detached so the back view no longer holds a reference to this binding.
    backIvView.setOnClickListener(null);
    backIvView = null;
  }
}
