/*
 * Connects ActivityGoodsDetailActivity's view fields to the views in its layout and sends taps on
 * fourteen of those views to the activity's single onClick method, then undoes both in unbind. The
 * constructor looks up each view by resource id under a root view, casts it to the field's type
 * and writes it straight into the activity's fields. Each clickable view is also kept in one of
 * this object's own fields, so unbind can still detach its listener after the activity's fields
 * are nulled. The layout must already be in place when this object is built, and unbind may run
 * only once, because a second call throws.
 */
package com.tellenix.app.activity.shop;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tellenix.app.R;
import com.tellenix.app.view.NoScrollWebView;

public class ActivityGoodsDetailActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled in. unbind sets it to null, and that null is how a
   * repeated unbind call is detected.
   */
  private ActivityGoodsDetailActivity target;

  /**
   * A second reference to the back button, separate from target.ivBack, used only so unbind can
   * clear its click listener. The other View fields below play the same role for their own
   * clickable views.
   */
  private View ivBackView;

  private View ivShareView;

  private View rlChooseGoodsView;

  private View rlChooseAddressView;

  private View rlQuestionView;

  private View tvGoodsView;

  private View tvDetailView;

  private View ivTitleRightView;

  private View btnOpenVipView;

  private View tvServiceView;

  private View tvCollectionView;

  private View rlCarView;

  private View tvAddCarView;

  private View tvBuyView;

  /**
   * Uses the window's decor view as the root, so every lookup searches the whole window. The
   * activity's content view must therefore be inflated before this runs, or the first required
   * lookup throws.
   */
  public ActivityGoodsDetailActivity_ViewBinding(ActivityGoodsDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Accepts any root view, which lets a caller bind against a view other than the window's decor
   * view.
   */
  public ActivityGoodsDetailActivity_ViewBinding(final ActivityGoodsDetailActivity target,
                                                 View source) {
    this.target = target;

    // A scratch reference reused for each clickable view, so the same object can be both cast into
    // the activity field and kept for listener removal.
    View view;
    // ButterKnife's findRequiredViewAsType throws IllegalStateException if the id is not under
    // source, and also throws if the view is not of the given class. The quoted description is
    // used only in that error message.
    target.vpPicture = Utils.findRequiredViewAsType(source, R.id.vp_picture, "field 'vpPicture'", ViewPager.class
    );
    target.loopDec = Utils.findRequiredViewAsType(source, R.id.loop_dec, "field 'loopDec'", TextView.class);
    target.tvGoodsPrice = Utils.findRequiredViewAsType(source, R.id.tv_goods_price, "field 'tvGoodsPrice'", TextView.class
    );
    target.rlActivityGoodsBg = Utils.findRequiredViewAsType(source, R.id.rl_activity_goods_bg, "field 'rlActivityGoodsBg'",
        LinearLayout.class);
    // Clickable views are first found untyped and only then cast. The untyped reference is what
    // gets stored and given the listener.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // ButterKnife's DebouncingOnClickListener drops a click that arrives before the re-enable
    // posted by an earlier click has run. That flag is shared by all such listeners, so two very
    // fast taps on different views can deliver only the first one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every clickable view calls the same onClick(v), so the activity must branch on v's id to
        // tell them apart. The listener captures the constructor's final target parameter, not
        // this.target.
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_share, "field 'ivShare' and method 'onClick'");
    target.ivShare = Utils.castView(view, R.id.iv_share, "field 'ivShare'", ImageView.class);
    ivShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.activityLabel = Utils.findRequiredViewAsType(source, R.id.activity_label, "field 'activityLabel'", TextView.class
    );
    target.idTvGoodsName = Utils.findRequiredViewAsType(source, R.id.id_tv_goods_name, "field 'idTvGoodsName'", TextView.class
    );
    target.goodsDesc = Utils.findRequiredViewAsType(source, R.id.tv_goods_desc, "field 'goodsDesc'", TextView.class);
    target.tvSelectedSpecification = Utils.findRequiredViewAsType(source, R.id.tv_selected_specification, "field 'tvSelectedSpecification'",
        TextView.class);
    target.tvGoodsSpecification = Utils.findRequiredViewAsType(source, R.id.tv_goods_specification, "field 'tvGoodsSpecification'",
        TextView.class);
    target.ivGoodsSpecificationMore = Utils.findRequiredViewAsType(source, R.id.iv_goods_specification_more, "field 'ivGoodsSpecificationMore'",
        ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_choose_goods, "field 'rlChooseGoods' and method 'onClick'");
    target.rlChooseGoods = Utils.castView(view, R.id.rl_choose_goods, "field 'rlChooseGoods'", RelativeLayout.class
    );
    rlChooseGoodsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvLocationName = Utils.findRequiredViewAsType(source, R.id.tv_location_name, "field 'tvLocationName'", TextView.class
    );
    target.tvLocationSelected = Utils.findRequiredViewAsType(source, R.id.tv_location_selected, "field 'tvLocationSelected'",
        TextView.class);
    target.ivLocationMore = Utils.findRequiredViewAsType(source, R.id.iv_location_more, "field 'ivLocationMore'", ImageView.class
    );
    // The field here is rlChoooseAddr while the id is rl_choose_address. The description string
    // names the field, so a lookup failure reports it by that field name.
    view = Utils.findRequiredView(source, R.id.rl_choose_address, "field 'rlChoooseAddr' and method 'onClick'");
    target.rlChoooseAddr = Utils.castView(view, R.id.rl_choose_address, "field 'rlChoooseAddr'",
        RelativeLayout.class);
    rlChooseAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvShipName = Utils.findRequiredViewAsType(source, R.id.tv_ship_name, "field 'tvShipName'", TextView.class
    );
    target.tvShipLocation = Utils.findRequiredViewAsType(source, R.id.tv_ship_location, "field 'tvShipLocation'", TextView.class
    );
    // Bound as a plain View with no cast, so whatever view type the layout uses at this id is
    // accepted.
    target.viewLineLocation = Utils.findRequiredView(source, R.id.view_line_location, "field 'viewLineLocation'");
    target.tvExpressType = Utils.findRequiredViewAsType(source, R.id.tv_express_type, "field 'tvExpressType'", TextView.class
    );
    target.saleCount = Utils.findRequiredViewAsType(source, R.id.sale_count, "field 'saleCount'", TextView.class
    );
    target.llGoodsDetail = Utils.findRequiredViewAsType(source, R.id.ll_goods_detail, "field 'llGoodsDetail'", LinearLayout.class
    );
    // The id ll_detail_title must resolve to a RelativeLayout or one of its subclasses, or the
    // cast throws.
    target.rvTitleLayout = Utils.findRequiredViewAsType(source, R.id.ll_detail_title, "field 'rvTitleLayout'", RelativeLayout.class
    );
    target.tvUsuallyProblem = Utils.findRequiredViewAsType(source, R.id.tv_usually_problem, "field 'tvUsuallyProblem'", TextView.class
    );
    target.ivMore = Utils.findRequiredViewAsType(source, R.id.iv_more, "field 'ivMore'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_question, "field 'rlQuestion' and method 'onClick'");
    target.rlQuestion = Utils.castView(view, R.id.rl_question, "field 'rlQuestion'", RelativeLayout.class
    );
    rlQuestionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The layout must declare NoScrollWebView, or a subclass of it, at tv_image_list for this cast
    // to pass.
    target.tvImageList = Utils.findRequiredViewAsType(source, R.id.tv_image_list, "field 'tvImageList'", NoScrollWebView.class
    );
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.goods_scroll, "field 'scrollView'", ScrollView.class
    );
    view = Utils.findRequiredView(source, R.id.tv_goods, "field 'tvGoods' and method 'onClick'");
    target.tvGoods = Utils.castView(view, R.id.tv_goods, "field 'tvGoods'", TextView.class);
    tvGoodsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_detail, "field 'tvDetail' and method 'onClick'");
    target.tvDetail = Utils.castView(view, R.id.tv_detail, "field 'tvDetail'", TextView.class);
    tvDetailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_title_right, "field 'ivTitleRight' and method 'onClick'");
    target.ivTitleRight = Utils.castView(view, R.id.iv_title_right, "field 'ivTitleRight'", ImageView.class
    );
    ivTitleRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The btn_open_vip id is stored in the field btBuy. onClick receives the view with id
    // btn_open_vip, so the handler must test that id and not a buy id.
    view = Utils.findRequiredView(source, R.id.btn_open_vip, "field 'btBuy' and method 'onClick'");
    target.btBuy = Utils.castView(view, R.id.btn_open_vip, "field 'btBuy'", Button.class);
    btnOpenVipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_service, "field 'tvService' and method 'onClick'");
    target.tvService = Utils.castView(view, R.id.tv_service, "field 'tvService'", TextView.class);
    tvServiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_collection, "field 'tvCollection' and method 'onClick'");
    target.tvCollection = Utils.castView(view, R.id.tv_collection, "field 'tvCollection'", TextView.class
    );
    tvCollectionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvShopCarNum = Utils.findRequiredViewAsType(source, R.id.tv_shop_car_num, "field 'tvShopCarNum'", TextView.class
    );
    view = Utils.findRequiredView(source, R.id.rl_car, "field 'rlCar' and method 'onClick'");
    target.rlCar = Utils.castView(view, R.id.rl_car, "field 'rlCar'", RelativeLayout.class);
    rlCarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_add_car, "field 'tvAddCar' and method 'onClick'");
    target.tvAddCar = Utils.castView(view, R.id.tv_add_car, "field 'tvAddCar'", TextView.class);
    tvAddCarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_buy, "field 'tvBuy' and method 'onClick'");
    target.tvBuy = Utils.castView(view, R.id.tv_buy, "field 'tvBuy'", TextView.class);
    tvBuyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The remaining views are display-only and get no listener, so unbind only nulls them.
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.llYouhuo = Utils.findRequiredViewAsType(source, R.id.ll_have_goods, "field 'llYouhuo'", LinearLayout.class
    );
    target.tvWuhuo = Utils.findRequiredViewAsType(source, R.id.tv_no_goods, "field 'tvWuhuo'", TextView.class);
    target.pbLinearLayout = Utils.findRequiredViewAsType(source, R.id.pb_linearLayout, "field 'pbLinearLayout'", RelativeLayout.class
    );
    target.llContainer = Utils.findRequiredViewAsType(source, R.id.ll_container, "field 'llContainer'", LinearLayout.class
    );
  }

  @Override
  public void unbind() {
    // Copies the field to a local and clears the field before any other work. A second unbind
    // therefore sees null and throws "Bindings already cleared." instead of running again on a
    // cleared object.
    ActivityGoodsDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field stops the activity object from keeping references to its views
    // after unbinding. Any later use of these fields in the activity will hit null.
    target.vpPicture = null;
    target.loopDec = null;
    target.tvGoodsPrice = null;
    target.rlActivityGoodsBg = null;
    target.ivBack = null;
    target.ivShare = null;
    target.activityLabel = null;
    target.idTvGoodsName = null;
    target.goodsDesc = null;
    target.tvSelectedSpecification = null;
    target.tvGoodsSpecification = null;
    target.ivGoodsSpecificationMore = null;
    target.rlChooseGoods = null;
    target.tvLocationName = null;
    target.tvLocationSelected = null;
    target.ivLocationMore = null;
    target.rlChoooseAddr = null;
    target.tvShipName = null;
    target.tvShipLocation = null;
    target.viewLineLocation = null;
    target.tvExpressType = null;
    target.saleCount = null;
    target.llGoodsDetail = null;
    target.rvTitleLayout = null;
    target.tvUsuallyProblem = null;
    target.ivMore = null;
    target.rlQuestion = null;
    target.tvImageList = null;
    target.scrollView = null;
    target.tvGoods = null;
    target.tvDetail = null;
    target.ivTitleRight = null;
    target.btBuy = null;
    target.tvService = null;
    target.tvCollection = null;
    target.tvShopCarNum = null;
    target.rlCar = null;
    target.tvAddCar = null;
    target.tvBuy = null;
    target.tvPrice = null;
    target.llYouhuo = null;
    target.tvWuhuo = null;
    target.pbLinearLayout = null;
    target.llContainer = null;

    // Listeners must be removed explicitly because each one captured target directly. Nulling
    // this.target alone would still let a later tap reach target.onClick. Each view is cleared of
    // its listener before its reference is dropped, since the local reference is the only one left
    // after the activity's fields were nulled above.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    ivShareView.setOnClickListener(null);
    ivShareView = null;
    rlChooseGoodsView.setOnClickListener(null);
    rlChooseGoodsView = null;
    rlChooseAddressView.setOnClickListener(null);
    rlChooseAddressView = null;
    rlQuestionView.setOnClickListener(null);
    rlQuestionView = null;
    tvGoodsView.setOnClickListener(null);
    tvGoodsView = null;
    tvDetailView.setOnClickListener(null);
    tvDetailView = null;
    ivTitleRightView.setOnClickListener(null);
    ivTitleRightView = null;
    btnOpenVipView.setOnClickListener(null);
    btnOpenVipView = null;
    tvServiceView.setOnClickListener(null);
    tvServiceView = null;
    tvCollectionView.setOnClickListener(null);
    tvCollectionView = null;
    rlCarView.setOnClickListener(null);
    rlCarView = null;
    tvAddCarView.setOnClickListener(null);
    tvAddCarView = null;
    // Clearing the last of the fourteen listeners finishes unbinding. After this no view still
    // refers to the activity through this object.
    tvBuyView.setOnClickListener(null);
    tvBuyView = null;
  }
}
