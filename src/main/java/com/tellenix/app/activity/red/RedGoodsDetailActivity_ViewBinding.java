/*
 * Binds a goods detail screen's views and click handling into its activity. The constructor finds
 * each required view by id, checks it against the widget class the field expects, and stores it.
 * It attaches debouncing listeners to eight clickable views, all forwarding to one
 * onViewClicked(View), which has to switch on the view's id. Five of those clickable views also
 * fill fields; the other three are kept only here. unbind() nulls every field, then detaches all
 * eight listeners, and it throws if called twice.
 */
package com.tellenix.app.activity.red;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tellenix.app.R;
import com.tellenix.app.view.NoScrollWebView;
import com.youth.banner.Banner;

public class RedGoodsDetailActivity_ViewBinding implements Unbinder {

  private RedGoodsDetailActivity target;

  /**
   * Eight clickable views are referenced so unbind() can remove each listener; rl_choose_goods,
   * iv_back_one and iv_title_right appear nowhere else.
   */
  private View viewTvGoods;
  private View viewIvBack;
  private View viewIvShare;
  private View viewTvService;
  private View viewTvConversion;
  private View viewRlChooseGoods;
  private View viewIvBackOne;
  private View viewIvTitleRight;

  public RedGoodsDetailActivity_ViewBinding(RedGoodsDetailActivity target) {
    // The search root is the whole window's decor view, so this constructor needs the content view
    // set first.
    this(target, target.getWindow().getDecorView());
  }

  public RedGoodsDetailActivity_ViewBinding(final RedGoodsDetailActivity target, View source) {
    this.target = target;

    View view;
    // The Banner comes from a third-party library; castView checks this exact class, so a
    // different banner widget in the layout would throw at bind time.
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    // The description names both the field and the method, because this view is stored and also
    // given a click listener.
    view = Utils.findRequiredView(source, R.id.tv_goods, "field 'tvGoods' and method 'onViewClicked'");
    target.tvGoods = Utils.castView(view, R.id.tv_goods, "field 'tvGoods'", TextView.class);
    viewTvGoods = view;
    // Every click listener here forwards the same way, so onViewClicked sees the tapped view and
    // must branch on v.getId().
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvDetail = Utils.findRequiredViewAsType(source, R.id.tv_detail, "field 'tvDetail'", TextView.class);
    // The field name does not match the id (goods_scroll feeds scrollView); renaming the layout id
    // requires editing this line.
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.goods_scroll, "field 'scrollView'", ScrollView.class);
    // The field is a RelativeLayout but its id is ll_detail_title, so the layout must declare that
    // id on a RelativeLayout or the cast fails.
    target.rvTitleLayout = Utils.findRequiredViewAsType(source, R.id.ll_detail_title, "field 'rvTitleLayout'", RelativeLayout.class);
    // The view in the layout must be a NoScrollWebView or a subclass, not a plain WebView, or the
    // type check throws.
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", NoScrollWebView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    viewIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_share, "field 'ivShare' and method 'onViewClicked'");
    target.ivShare = Utils.castView(view, R.id.iv_share, "field 'ivShare'", ImageView.class);
    viewIvShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvPriceNormal = Utils.findRequiredViewAsType(source, R.id.tv_price_normal, "field 'tvPriceNormal'", TextView.class);
    target.activityLabel = Utils.findRequiredViewAsType(source, R.id.activity_label, "field 'activityLabel'", TextView.class);
    // The field is TvGoodsName with a capital T, and its id carries an id_ prefix; both are used
    // exactly as declared.
    target.TvGoodsName = Utils.findRequiredViewAsType(source, R.id.id_tv_goods_name, "field 'TvGoodsName'", TextView.class);
    target.tvGoodsDesc = Utils.findRequiredViewAsType(source, R.id.tv_goods_desc, "field 'tvGoodsDesc'", TextView.class);
    target.tvGoodsSpecification = Utils.findRequiredViewAsType(source, R.id.tv_goods_specification, "field 'tvGoodsSpecification'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_service, "field 'tvService' and method 'onViewClicked'");
    target.tvService = Utils.castView(view, R.id.tv_service, "field 'tvService'", TextView.class);
    viewTvService = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // pb_linearLayout is bound as a RelativeLayout despite its name, so the layout tag decides
    // whether this cast succeeds.
    target.pbLinearLayout = Utils.findRequiredViewAsType(source, R.id.pb_linearLayout, "field 'pbLinearLayout'", RelativeLayout.class);
    target.llNormalPrice = Utils.findRequiredViewAsType(source, R.id.ll_normal_price, "field 'llNormalPrice'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_conversion, "field 'tvConversion' and method 'onViewClicked'");
    target.tvConversion = Utils.castView(view, R.id.tv_conversion, "field 'tvConversion'", TextView.class);
    viewTvConversion = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // tv_red_price is the red-price id here, unlike the confirm-order binding, which uses tv_price
    // for its tvRedPrice.
    target.tvRedPrice = Utils.findRequiredViewAsType(source, R.id.tv_red_price, "field 'tvRedPrice'", TextView.class);
    target.myConversionTypeTv = Utils.findRequiredViewAsType(source, R.id.my_conversion_type_tv, "field 'myConversionTypeTv'", TextView.class);
    target.ivRed = Utils.findRequiredViewAsType(source, R.id.iv_red, "field 'ivRed'", ImageView.class);
    target.conversionRuleTv = Utils.findRequiredViewAsType(source, R.id.conversion_rule_tv, "field 'conversionRuleTv'", TextView.class);
    target.conversionRuleLl = Utils.findRequiredViewAsType(source, R.id.conversion_rule_ll, "field 'conversionRuleLl'", LinearLayout.class);
    // This view gets a listener but no field, so the activity can react to its click yet cannot
    // reference the view directly.
    view = Utils.findRequiredView(source, R.id.rl_choose_goods, "method 'onViewClicked'");
    viewRlChooseGoods = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Also click-only; this second back control is a separate view from iv_back and has its own
    // listener.
    view = Utils.findRequiredView(source, R.id.iv_back_one, "method 'onViewClicked'");
    viewIvBackOne = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Click-only as well; it shares onViewClicked with iv_share, so the handler's switch keeps the
    // two apart.
    view = Utils.findRequiredView(source, R.id.iv_title_right, "method 'onViewClicked'");
    viewIvTitleRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    RedGoodsDetailActivity target = this.target;
    // unbind() is not idempotent; calling it again after the target was cleared throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the 22 fields lets the activity drop its view references once the binding is
    // released.
    target.banner = null;
    target.tvGoods = null;
    target.tvDetail = null;
    target.scrollView = null;
    target.rvTitleLayout = null;
    target.webView = null;
    target.ivBack = null;
    target.ivShare = null;
    target.tvPriceNormal = null;
    target.activityLabel = null;
    target.TvGoodsName = null;
    target.tvGoodsDesc = null;
    target.tvGoodsSpecification = null;
    target.tvService = null;
    target.pbLinearLayout = null;
    target.llNormalPrice = null;
    target.tvConversion = null;
    target.tvRedPrice = null;
    target.myConversionTypeTv = null;
    target.ivRed = null;
    target.conversionRuleTv = null;
    target.conversionRuleLl = null;

    // The listeners are removed after the fields are cleared; each captured the activity, so
    // leaving them attached would keep it reachable through the views.
    viewTvGoods.setOnClickListener(null);
    viewTvGoods = null;
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewIvShare.setOnClickListener(null);
    viewIvShare = null;
    viewTvService.setOnClickListener(null);
    viewTvService = null;
    viewTvConversion.setOnClickListener(null);
    viewTvConversion = null;
    viewRlChooseGoods.setOnClickListener(null);
    viewRlChooseGoods = null;
    viewIvBackOne.setOnClickListener(null);
    viewIvBackOne = null;
    viewIvTitleRight.setOnClickListener(null);
    viewIvTitleRight = null;
  }
}
