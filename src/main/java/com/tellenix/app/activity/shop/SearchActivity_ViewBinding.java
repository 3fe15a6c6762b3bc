/*
 * Binds SearchActivity's views in the style of Butter Knife. The constructor finds each required
 * view by id under the source root, casts it, and assigns it to the activity's package-private
 * fields. Each of the five clickable views gets a debouncing listener that forwards to
 * onViewClicked, and a reference to it is kept here. unbind nulls the fields, detaches those
 * listeners, and throws if called a second time.
 */
package com.tellenix.app.activity.shop;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.donkingliang.labels.LabelsView;
import com.tellenix.app.R;
import com.youth.banner.Banner;

public class SearchActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  private SearchActivity target;

  /**
   * References to the clickable views, kept only so unbind can detach their listeners even after
   * the target's fields are cleared.
   */
  private View ivDeleteClickView;
  private View searchOpenVipClickView;
  private View closeOpenVipClickView;
  private View leftArrowClickView;
  private View homeSearchClickView;

  public SearchActivity_ViewBinding(SearchActivity target) {
    // Uses the window's decor view as the root, so the layout must already be set or the required
    // lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public SearchActivity_ViewBinding(final SearchActivity target, View source) {
    this.target = target;

    // A temporary view reused for each clickable view, since each one is needed both for the cast
    // and for attaching the listener.
    View view;
    target.etSearchContent = Utils.findRequiredViewAsType(source, R.id.et_search_content, "field 'etSearchContent'", EditText.class);
    target.iv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'iv'", ImageView.class);
    target.rlRefresh = Utils.findRequiredViewAsType(source, R.id.rl_refresh, "field 'rlRefresh'", RelativeLayout.class);
    target.labeHot = Utils.findRequiredViewAsType(source, R.id.labe_hot, "field 'labeHot'", LabelsView.class);
    // The description names both the field and the method and appears in the error raised if the
    // id is missing.
    view = Utils.findRequiredView(source, R.id.iv_delete, "field 'ivDelete' and method 'onViewClicked'");
    target.ivDelete = Utils.castView(view, R.id.iv_delete, "field 'ivDelete'", ImageView.class);
    ivDeleteClickView = view;
    // DebouncingOnClickListener filters rapid repeat clicks before forwarding to the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.labeHistory = Utils.findRequiredViewAsType(source, R.id.labe_history, "field 'labeHistory'", LabelsView.class);
    target.rlHistory = Utils.findRequiredViewAsType(source, R.id.rl_history, "field 'rlHistory'", RelativeLayout.class);
    target.searchFindListRv = Utils.findRequiredViewAsType(source, R.id.search_find_list_rv, "field 'searchFindListRv'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.search_open_vip_tv, "field 'searchOpenVipTv' and method 'onViewClicked'");
    target.searchOpenVipTv = Utils.castView(view, R.id.search_open_vip_tv, "field 'searchOpenVipTv'", TextView.class);
    searchOpenVipClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.searchListBanner = Utils.findRequiredViewAsType(source, R.id.search_list_banner, "field 'searchListBanner'", Banner.class);
    target.searchWordBanner = Utils.findRequiredViewAsType(source, R.id.search_word_banner, "field 'searchWordBanner'", Banner.class);
    view = Utils.findRequiredView(source, R.id.close_open_vip_view, "field 'closeOpenVipView' and method 'onViewClicked'");
    // Assigned without a cast because the field is declared as a plain View.
    target.closeOpenVipView = view;
    closeOpenVipClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.searchOpenVipFl = Utils.findRequiredViewAsType(source, R.id.search_open_vip_fl, "field 'searchOpenVipFl'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.left_arrow_iv, "field 'leftArrowIv' and method 'onViewClicked'");
    target.leftArrowIv = Utils.castView(view, R.id.left_arrow_iv, "field 'leftArrowIv'", ImageView.class);
    leftArrowClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.home_search_tv, "field 'homeSearchTv' and method 'onViewClicked'");
    target.homeSearchTv = Utils.castView(view, R.id.home_search_tv, "field 'homeSearchTv'", TextView.class);
    homeSearchClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SearchActivity target = this.target;
    // A second unbind fails loudly instead of running on cleared state.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etSearchContent = null;
    target.iv = null;
    target.rlRefresh = null;
    target.labeHot = null;
    target.ivDelete = null;
    target.labeHistory = null;
    target.rlHistory = null;
    target.searchFindListRv = null;
    target.searchOpenVipTv = null;
    target.searchListBanner = null;
    target.searchWordBanner = null;
    target.closeOpenVipView = null;
    target.searchOpenVipFl = null;
    target.leftArrowIv = null;
    target.homeSearchTv = null;

    // Detaching the listeners stops the views from keeping references to the anonymous listeners,
    // which hold the activity.
    ivDeleteClickView.setOnClickListener(null);
    ivDeleteClickView = null;
    searchOpenVipClickView.setOnClickListener(null);
    searchOpenVipClickView = null;
    closeOpenVipClickView.setOnClickListener(null);
    closeOpenVipClickView = null;
    leftArrowClickView.setOnClickListener(null);
    leftArrowClickView = null;
    homeSearchClickView.setOnClickListener(null);
    homeSearchClickView = null;
  }
}
