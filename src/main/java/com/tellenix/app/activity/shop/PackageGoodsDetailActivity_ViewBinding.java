/*
 * Binds the views of the package-goods detail screen to fields of PackageGoodsDetailActivity and
 * wires nine of them to the activity's onViewClicked. For each clickable view, the constructor
 * finds it, casts it into the typed activity field, keeps the plain View in a private field of
 * this binding, and attaches a debouncing listener. That listener forwards the clicked view to
 * target.onViewClicked, which gets the view as its only way to tell the sources apart. unbind()
 * first clears every activity field, then detaches and drops the nine kept listener views. It must
 * follow the constructor and run at most once.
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

public class PackageGoodsDetailActivity_ViewBinding implements Unbinder {
    /**
     * Activity being bound; set to null by unbind(), which uses that null to refuse a second call.
     */
    private PackageGoodsDetailActivity target;

    /**
     * Plain references to the nine clickable views, held here so unbind() can still remove their
     * listeners after the activity's typed fields have been nulled.
     */
    private View tvGoodsView;
    private View tvDetailView;
    private View ivBackView;
    private View ivShareView;
    private View rlChooseAddrView;
    private View rlQuestionView;
    private View ivTitleRightView;
    private View ivTitleRight2View;
    private View btBuyView;

    /**
     * Uses the window's decor view as the search root, so every id must exist in the activity's
     * content view.
     */
    public PackageGoodsDetailActivity_ViewBinding(PackageGoodsDetailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * target is final because the anonymous listeners capture it and call back into it on every
     * click.
     */
    public PackageGoodsDetailActivity_ViewBinding(final PackageGoodsDetailActivity target, View source) {
        this.target = target;

        // Each required lookup throws an IllegalStateException with the quoted description if the
        // id is missing or the view is not of the given class.
        target.vpPicture = Utils.findRequiredViewAsType(source, R.id.vp_picture, "field 'vpPicture'", ViewPager.class);
        target.loopDec = Utils.findRequiredViewAsType(source, R.id.loop_dec, "field 'loopDec'", TextView.class);
        // Clickable views are found untyped first; the description names both the field and
        // onViewClicked, so a missing view reports both in its error.
        View viewTvGoods = Utils.findRequiredView(source, R.id.tv_goods, "field 'tvGoods' and method 'onViewClicked'");
        // castView checks the type separately, so a wrong class fails here with the field-only
        // description.
        target.tvGoods = Utils.castView(viewTvGoods, R.id.tv_goods, "field 'tvGoods'", TextView.class);
        // Kept for unbind(), which needs the same instance to clear its listener.
        tvGoodsView = viewTvGoods;
        // The debouncing listener drops extra clicks that arrive too fast, so one tap does not run
        // onViewClicked twice.
        viewTvGoods.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvGoodsPrice = Utils.findRequiredViewAsType(source, R.id.tv_goods_price, "field 'tvGoodsPrice'", TextView.class);
        View viewTvDetail = Utils.findRequiredView(source, R.id.tv_detail, "field 'tvDetail' and method 'onViewClicked'");
        target.tvDetail = Utils.castView(viewTvDetail, R.id.tv_detail, "field 'tvDetail'", TextView.class);
        tvDetailView = viewTvDetail;
        viewTvDetail.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The field name differs from the id: scrollView is bound to goods_scroll, and the
        // description uses the field name.
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.goods_scroll, "field 'scrollView'", ScrollView.class);
        target.rvTitleLayout = Utils.findRequiredViewAsType(source, R.id.ll_detail_title, "field 'rvTitleLayout'", RelativeLayout.class);
        target.detailList = Utils.findRequiredViewAsType(source, R.id.ll_goods_detail_image_list, "field 'detailList'", LinearLayout.class);
        // The id tv_image_list is bound as a NoScrollWebView; if the layout declares another
        // class, the cast check throws.
        target.noScrollWebView = Utils.findRequiredViewAsType(source, R.id.tv_image_list, "field 'noScrollWebView'", NoScrollWebView.class);
        View viewIvBack = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
        target.ivBack = Utils.castView(viewIvBack, R.id.iv_back, "field 'ivBack'", ImageView.class);
        ivBackView = viewIvBack;
        viewIvBack.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        View viewIvShare = Utils.findRequiredView(source, R.id.iv_share, "field 'ivShare' and method 'onViewClicked'");
        target.ivShare = Utils.castView(viewIvShare, R.id.iv_share, "field 'ivShare'", ImageView.class);
        ivShareView = viewIvShare;
        viewIvShare.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.activityLabel= Utils.findRequiredViewAsType(source, R.id.activity_label, "field 'activityLabel'", TextView.class);
        target.TvGoodsName = Utils.findRequiredViewAsType(source, R.id.id_tv_goods_name, "field 'TvGoodsName'", TextView.class);
        target.goodsDesc = Utils.findRequiredViewAsType(source, R.id.tv_goods_desc, "field 'goodsDesc'", TextView.class);
        target.tvSelectedSpecification = Utils.findRequiredViewAsType(source, R.id.tv_selected_specification, "field 'tvSelectedSpecification'", TextView.class);
        target.tvGoodsSpecification = Utils.findRequiredViewAsType(source, R.id.tv_goods_specification, "field 'tvGoodsSpecification'", TextView.class);
        target.ivGoodsSpecificationMore = Utils.findRequiredViewAsType(source, R.id.iv_goods_specification_more, "field 'ivGoodsSpecificationMore'", ImageView.class);

        target.tvLocationName = Utils.findRequiredViewAsType(source, R.id.tv_location_name, "field 'tvLocationName'", TextView.class);
        target.tvLocationSelected = Utils.findRequiredViewAsType(source, R.id.tv_location_selected, "field 'tvLocationSelected'", TextView.class);
        // Field rlChoooseAddr is bound to rl_choose_address; any rename must keep field, id and
        // descriptions in step.
        View viewRlChooseAddr = Utils.findRequiredView(source, R.id.rl_choose_address, "field 'rlChoooseAddr' and method 'onViewClicked'");
        target.rlChoooseAddr = Utils.castView(viewRlChooseAddr, R.id.rl_choose_address, "field 'rlChoooseAddr'", RelativeLayout.class);
        rlChooseAddrView = viewRlChooseAddr;
        viewRlChooseAddr.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvShipName = Utils.findRequiredViewAsType(source, R.id.tv_ship_name, "field 'tvShipName'", TextView.class);
        target.tvShipLocation = Utils.findRequiredViewAsType(source, R.id.tv_ship_location, "field 'tvShipLocation'", TextView.class);
        // findRequiredView with no class because the field is a plain View, a divider line needing
        // no cast.
        target.viewLineLocation =Utils.findRequiredView(source, R.id.view_line_location, "field 'viewLineLocation'");
        target.tvSaleCount = Utils.findRequiredViewAsType(source, R.id.sale_count, "field 'tvSaleCount'", TextView.class);
        target.llGoodsDetail = Utils.findRequiredViewAsType(source, R.id.ll_goods_detail, "field 'llGoodsDetail'", LinearLayout.class);
        target.tvUsuallyProblem = Utils.findRequiredViewAsType(source, R.id.tv_usually_problem, "field 'tvUsuallyProblem'", TextView.class);
        target.tvExpressType= Utils.findRequiredViewAsType(source, R.id.tv_express_type, "field 'tvExpressType'", TextView.class);
        target.ivMore=Utils.findRequiredViewAsType(source, R.id.iv_more, "field 'ivMore'", ImageView.class);
        // Same lookup, cast, keep and listen pattern as above, repeated for the question row and
        // the two title-bar icons below.
        View viewRlQuestion = Utils.findRequiredView(source, R.id.rl_question, "field 'rlQuestion' and method 'onViewClicked'");
        target.rlQuestion = Utils.castView(viewRlQuestion, R.id.rl_question, "field 'rlQuestion'", RelativeLayout.class);
        rlQuestionView = viewRlQuestion;
        viewRlQuestion.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        View viewIvTitleRight = Utils.findRequiredView(source, R.id.iv_title_right, "field 'ivTitleRight' and method 'onViewClicked'");
        target.ivTitleRight = Utils.castView(viewIvTitleRight, R.id.iv_title_right, "field 'ivTitleRight'", ImageView.class);
        ivTitleRightView = viewIvTitleRight;
        viewIvTitleRight.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        View viewIvTitleRight2 = Utils.findRequiredView(source, R.id.iv_title_right2, "field 'ivTitleRight2' and method 'onViewClicked'");
        target.ivTitleRight2 = Utils.castView(viewIvTitleRight2, R.id.iv_title_right2, "field 'ivTitleRight2'", ImageView.class);
        ivTitleRight2View = viewIvTitleRight2;
        viewIvTitleRight2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The buy button is bound to the id btn_open_vip, and its clicks also go to the shared
        // onViewClicked.
        View viewBtBuy = Utils.findRequiredView(source, R.id.btn_open_vip, "field 'btBuy' and method 'onViewClicked'");
        target.btBuy = Utils.castView(viewBtBuy, R.id.btn_open_vip, "field 'btBuy'", Button.class);
        btBuyView = viewBtBuy;
        viewBtBuy.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Last lookup; a throw from any earlier line leaves this and later fields unset and no
        // listeners attached after that point.
        target.llContainer = Utils.findRequiredViewAsType(source, R.id.ll_container, "field 'llContainer'", LinearLayout.class);
    }

    /**
     * Reverses the constructor: first the activity fields, then the listeners on the kept views.
     */
    @Override
    public void unbind() {
        PackageGoodsDetailActivity target = this.target;
        // A second call finds target already null and throws, because the kept view fields below
        // would also be null by then.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Every bound field is nulled, including the clickable ones, whose views stay reachable
        // through this object's private fields.
        target.vpPicture = null;
        target.loopDec = null;
        target.tvGoods = null;
        target.tvGoodsPrice= null;
        target.tvDetail = null;
        target.scrollView = null;
        target.rvTitleLayout = null;
        target.detailList = null;
        target.noScrollWebView=null;
        target.ivBack = null;
        target.ivShare = null;
        target.activityLabel = null;
        target.TvGoodsName = null;
        target.goodsDesc = null;
        target.tvSelectedSpecification = null;
        target.tvGoodsSpecification = null;
        target.ivGoodsSpecificationMore = null;
        target.tvLocationName = null;
        target.tvLocationSelected = null;
        target.rlChoooseAddr = null;
        target.tvShipName = null;
        target.tvShipLocation = null;
        target.viewLineLocation = null;
        target.tvSaleCount = null;
        target.llGoodsDetail = null;
        target.tvUsuallyProblem = null;
        target.tvExpressType = null;
        target.ivMore = null;
        target.rlQuestion = null;
        target.ivTitleRight = null;
        target.ivTitleRight2 = null;
        target.btBuy = null;
        target.llContainer = null;

        // Each listener is removed before its reference is dropped, so later taps on a still-live
        // view no longer reach the old activity.
        tvGoodsView.setOnClickListener(null);
        tvGoodsView = null;
        tvDetailView.setOnClickListener(null);
        tvDetailView = null;
        ivBackView.setOnClickListener(null);
        ivBackView = null;
        ivShareView.setOnClickListener(null);
        ivShareView = null;
        rlChooseAddrView.setOnClickListener(null);
        rlChooseAddrView = null;
        rlQuestionView.setOnClickListener(null);
        rlQuestionView = null;
        ivTitleRightView.setOnClickListener(null);
        ivTitleRightView = null;
        ivTitleRight2View.setOnClickListener(null);
        ivTitleRight2View = null;
        btBuyView.setOnClickListener(null);
        btBuyView = null;
    }
}
