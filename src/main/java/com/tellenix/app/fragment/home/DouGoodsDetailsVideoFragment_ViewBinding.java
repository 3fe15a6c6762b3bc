/*
 * Binds the video fragment's ten view fields and sends clicks on the return icon, buy-same text
 * and info panel to its onViewClicked method, which tells them apart by view id. The three
 * clickable views are kept in fields so unbind can detach their listeners after nulling the
 * fragment's fields. Binding happens entirely in the constructor, and unbind can succeed only
 * once.
 */
package com.tellenix.app.fragment.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tellenix.app.R;
import com.tellenix.app.view.player.JCVideoPlayerStandard;

public class DouGoodsDetailsVideoFragment_ViewBinding implements Unbinder {
  private DouGoodsDetailsVideoFragment target;

  /**
   * The three views given click listeners, kept only so unbind can remove those listeners; each is
   * the same object stored in the matching fragment field.
   */
  private View returnIvClickView;

  private View buySameTvClickView;

  private View goodsInfoLlClickView;

  public DouGoodsDetailsVideoFragment_ViewBinding(final DouGoodsDetailsVideoFragment target,
      View source) {
    this.target = target;

    View view;
    // The lookup and the cast are separate steps so the found View can also receive the listener;
    // the message names both the field and the method for the error thrown when the id is missing.
    view = Utils.findRequiredView(source, R.id.return_iv, "field 'returnIv' and method 'onViewClicked'");
    target.returnIv = Utils.castView(view, R.id.return_iv, "field 'returnIv'", ImageView.class);
    returnIvClickView = view;
    // The debouncing listener drops repeated clicks that come in quick succession and forwards the
    // rest to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.saleNumTv = Utils.findRequiredViewAsType(source, R.id.sale_num_tv, "field 'saleNumTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.buy_same_tv, "field 'buySameTv' and method 'onViewClicked'");
    target.buySameTv = Utils.castView(view, R.id.buy_same_tv, "field 'buySameTv'", TextView.class);
    buySameTvClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.goodsRecommendJvp = Utils.findRequiredViewAsType(source, R.id.goods_recommend_jvp, "field 'goodsRecommendJvp'", JCVideoPlayerStandard.class);
    target.goodsContentTv = Utils.findRequiredViewAsType(source, R.id.goods_content_tv, "field 'goodsContentTv'", TextView.class);
    target.goodsImgIv = Utils.findRequiredViewAsType(source, R.id.goods_img_iv, "field 'goodsImgIv'", ImageView.class);
    target.goodsNameTv = Utils.findRequiredViewAsType(source, R.id.goods_name_tv, "field 'goodsNameTv'", TextView.class);
    target.goodsPriceTv = Utils.findRequiredViewAsType(source, R.id.goods_price_tv, "field 'goodsPriceTv'", TextView.class);
    target.goodsOriginalPriceTv = Utils.findRequiredViewAsType(source, R.id.goods_original_price_tv, "field 'goodsOriginalPriceTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.goods_info_ll, "field 'goodsInfoLl' and method 'onViewClicked'");
    target.goodsInfoLl = Utils.castView(view, R.id.goods_info_ll, "field 'goodsInfoLl'", LinearLayout.class);
    goodsInfoLlClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    DouGoodsDetailsVideoFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the target before clearing means a repeated unbind throws IllegalStateException
    // rather than touching already-cleared views.
    this.target = null;

    target.returnIv = null;
    target.saleNumTv = null;
    target.buySameTv = null;
    target.goodsRecommendJvp = null;
    target.goodsContentTv = null;
    target.goodsImgIv = null;
    target.goodsNameTv = null;
    target.goodsPriceTv = null;
    target.goodsOriginalPriceTv = null;
    target.goodsInfoLl = null;

    // Listeners are removed through the kept view references, since the fragment fields pointing
    // at the same views are already null here.
    returnIvClickView.setOnClickListener(null);
    returnIvClickView = null;
    buySameTvClickView.setOnClickListener(null);
    buySameTvClickView = null;
    goodsInfoLlClickView.setOnClickListener(null);
    goodsInfoLlClickView = null;
  }
}
