/*
 * Connects twenty views of JDChangePosterActivity's layout to its @BindView fields. The two arrows
 * and the select image also get debouncing click listeners that forward the clicked view to
 * onViewClicked. Those three views are kept in fields so that unbind can remove their listeners
 * once it has nulled every target field.
 */
package com.tellenix.app.activity.jingdong;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tellenix.app.R;

public class JDChangePosterActivity_ViewBinding implements Unbinder {
    private JDChangePosterActivity target;

    /**
     * These three fields hold the clickable views only so that unbind can detach their listeners.
     */
    private View turnRightView;
    private View selectView;
    private View turnLeftView;

    public JDChangePosterActivity_ViewBinding(JDChangePosterActivity target) {
        // With no source view, the views are looked up from the activity window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    /**
     * target is final so that the anonymous click listeners can capture it.
     */
    public JDChangePosterActivity_ViewBinding(final JDChangePosterActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws when an id is missing or the view has the wrong type,
        // naming the field in the message.
        target.titleLeftIco = Utils.findRequiredViewAsType(source, R.id.title_leftIco, "field 'titleLeftIco'", ImageView.class);
        target.closeH5Iv = Utils.findRequiredViewAsType(source, R.id.close_h5_iv, "field 'closeH5Iv'", ImageView.class);
        target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
        target.titleRightIco = Utils.findRequiredViewAsType(source, R.id.title_rightIco, "field 'titleRightIco'", ImageView.class);
        target.titleRightIco2 = Utils.findRequiredViewAsType(source, R.id.title_rightIco2, "field 'titleRightIco2'", ImageView.class);
        target.titleRightText = Utils.findRequiredViewAsType(source, R.id.title_rightText, "field 'titleRightText'", TextView.class);
        target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", RelativeLayout.class);
        target.llTittle = Utils.findRequiredViewAsType(source, R.id.ll_tittle, "field 'llTittle'", LinearLayout.class);
        target.shareGoodsImgIv = Utils.findRequiredViewAsType(source, R.id.share_goods_img_iv, "field 'shareGoodsImgIv'", ImageView.class);
        // One local is reused for each clickable view: it is found first, then cast into its
        // field, kept, and given a listener.
        View view;
        // The description names both the field and the click method, so a missing view reports
        // both in its error.
        view = Utils.findRequiredView(source, R.id.turn_left_img_iv, "field 'turnLeftImgIv' and method 'onViewClicked'");
        target.turnLeftImgIv = Utils.castView(view, R.id.turn_left_img_iv, "field 'turnLeftImgIv'", ImageView.class);
        turnLeftView = view;
        // DebouncingOnClickListener suppresses rapid repeat clicks, so a double tap on an arrow
        // moves the image only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.turn_right_img_iv, "field 'turnRightImgIv' and method 'onViewClicked'");
        target.turnRightImgIv = Utils.castView(view, R.id.turn_right_img_iv, "field 'turnRightImgIv'", ImageView.class);
        turnRightView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.select_img_iv, "field 'selectImgIv' and method 'onViewClicked'");
        target.selectImgIv = Utils.castView(view, R.id.select_img_iv, "field 'selectImgIv'", ImageView.class);
        selectView = view;
        // Debouncing also keeps a double tap on select from running setResult and finish twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.topDiscountPriceTv = Utils.findRequiredViewAsType(source, R.id.top_discount_price_tv, "field 'topDiscountPriceTv'", TextView.class);
        target.downPriceTv = Utils.findRequiredViewAsType(source, R.id.down_price_tv, "field 'downPriceTv'", TextView.class);
        target.shareGoodsNameTv = Utils.findRequiredViewAsType(source, R.id.share_goods_name_tv, "field 'shareGoodsNameTv'", TextView.class);
        target.discountPriceTv = Utils.findRequiredViewAsType(source, R.id.discount_price_tv, "field 'discountPriceTv'", TextView.class);
        target.originalPriceTv = Utils.findRequiredViewAsType(source, R.id.original_price_tv, "field 'originalPriceTv'", TextView.class);
        target.saleCountTv = Utils.findRequiredViewAsType(source, R.id.sale_count_tv, "field 'saleCountTv'", TextView.class);
        target.twoCodeIv = Utils.findRequiredViewAsType(source, R.id.two_code_iv, "field 'twoCodeIv'", ImageView.class);
        target.showSelectNumTv = Utils.findRequiredViewAsType(source, R.id.show_select_num_tv, "field 'showSelectNumTv'", TextView.class);
    }

    @Override
    public void unbind() {
        JDChangePosterActivity target = this.target;
        // A second unbind call fails here, because target is cleared before the views are
        // released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleLeftIco = null;
        target.closeH5Iv = null;
        target.titleText = null;
        target.titleRightIco = null;
        target.titleRightIco2 = null;
        target.titleRightText = null;
        target.titleBar = null;
        target.llTittle = null;
        target.shareGoodsImgIv = null;
        target.turnLeftImgIv = null;
        target.turnRightImgIv = null;
        target.selectImgIv = null;
        target.topDiscountPriceTv = null;
        target.downPriceTv = null;
        target.shareGoodsNameTv = null;
        target.discountPriceTv = null;
        target.originalPriceTv = null;
        target.saleCountTv = null;
        target.twoCodeIv = null;
        target.showSelectNumTv = null;

        // Removing the listeners drops their references to the activity, since each listener
        // captured target.
        turnLeftView.setOnClickListener(null);
        turnLeftView = null;
        turnRightView.setOnClickListener(null);
        turnRightView = null;
        selectView.setOnClickListener(null);
        selectView = null;
    }
}
