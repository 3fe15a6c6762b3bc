/*
 * Butter Knife binding for ExpressDetailFragment. It looks up the eight bound views in the
 * inflated layout, assigns them to the fragment's fields and wires a click on the goods row to
 * onViewClicked. unbind nulls every field and removes that listener; it may run only once, and a
 * second call throws.
 */
package com.tellenix.app.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tellenix.app.R;

public class ExpressDetailFragment_ViewBinding implements Unbinder {
  private ExpressDetailFragment target;

  /**
   * Kept so unbind can remove the click listener from the same view.
   */
  private View rlExpressDetailView;

  public ExpressDetailFragment_ViewBinding(final ExpressDetailFragment target, View source) {
    this.target = target;

    View view;
    target.tvExpressStatus = Utils.findRequiredViewAsType(source, R.id.tv_express_status, "field 'tvExpressStatus'", TextView.class);
    target.ivGoodsPic = Utils.findRequiredViewAsType(source, R.id.iv_goods_pic, "field 'ivGoodsPic'", ImageView.class);
    target.idTvGoodsName = Utils.findRequiredViewAsType(source, R.id.id_tv_goods_name, "field 'idTvGoodsName'", TextView.class);
    target.tvExpressNameNum = Utils.findRequiredViewAsType(source, R.id.tv_express_name_num, "field 'tvExpressNameNum'", TextView.class);
    target.tvSongdaTime = Utils.findRequiredViewAsType(source, R.id.tv_songda_time, "field 'tvSongdaTime'", TextView.class);
    // Looked up as a plain View first so one reference serves both the typed field and the
    // listener.
    view = Utils.findRequiredView(source, R.id.rl_express_detail, "field 'rlExpressDetail' and method 'onViewClicked'");
    target.rlExpressDetail = Utils.castView(view, R.id.rl_express_detail, "field 'rlExpressDetail'", RelativeLayout.class);
    rlExpressDetailView = view;
    // DebouncingOnClickListener ignores clicks that follow the first one until it re-enables
    // itself on the main thread, so a quick double tap opens the detail screen once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.lvExpressList = Utils.findRequiredViewAsType(source, R.id.lv_express_list, "field 'lvExpressList'", ListView.class);
    target.ivShowGoodsDetail = Utils.findRequiredViewAsType(source, R.id.iv_show_goods_detail, "field 'ivShowGoodsDetail'", ImageView.class);
  }

  @Override
  public void unbind() {
    ExpressDetailFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvExpressStatus = null;
    target.ivGoodsPic = null;
    target.idTvGoodsName = null;
    target.tvExpressNameNum = null;
    target.tvSongdaTime = null;
    target.rlExpressDetail = null;
    target.lvExpressList = null;
    target.ivShowGoodsDetail = null;

    // Removing the listener drops its reference to the fragment, which it captured as target.
    rlExpressDetailView.setOnClickListener(null);
    rlExpressDetailView = null;
  }
}
