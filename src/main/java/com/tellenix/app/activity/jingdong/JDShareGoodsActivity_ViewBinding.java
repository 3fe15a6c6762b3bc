/*
 * Binds the share screen's fields to views in its layout and sends clicks on seven of them to the
 * activity's onViewClicked. The constructor finds each id under a root view and writes it into the
 * activity's field. For a clickable view it also keeps a private reference and attaches a
 * debouncing listener. unbind clears the activity reference first, then nulls every field and
 * detaches each listener, and it throws if called a second time.
 */
package com.tellenix.app.activity.jingdong;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tellenix.app.R;

public class JDShareGoodsActivity_ViewBinding implements Unbinder {
    /**
     * The bound activity; a null value here means unbind has already run.
     */
    private JDShareGoodsActivity target;
    /**
     * This and the six fields below it hold the clickable views separately, so unbind can detach
     * their listeners after nulling the activity's fields.
     */
    private View savePicView;
    private View shareMiniView;
    private View rlShareWxView;
    private View rlShareWxCircleView;
    private View copyTextView;
    private View otherShareView;
    private View changeMainImgView;

    /**
     * Searches the window's whole decor view; the layout must already be set, or the first missing
     * id throws IllegalStateException.
     */
    public JDShareGoodsActivity_ViewBinding(JDShareGoodsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Fields are assigned in sequence, so a missing id or a view of the wrong type stops binding
     * at that point, with the quoted description in the exception message.
     */
    public JDShareGoodsActivity_ViewBinding(final JDShareGoodsActivity target, View view) {
        this.target = target;
        // The title-bar views are bound as fields only; none of them gets a click listener from
        // this binding.
        target.titleLeftIco = Utils.findRequiredViewAsType(view, R.id.title_leftIco, "field 'titleLeftIco'", ImageView.class);
        target.closeH5Iv = Utils.findRequiredViewAsType(view, R.id.close_h5_iv, "field 'closeH5Iv'", ImageView.class);
        target.titleText = Utils.findRequiredViewAsType(view, R.id.title_text, "field 'titleText'", TextView.class);
        target.titleRightIco = Utils.findRequiredViewAsType(view, R.id.title_rightIco, "field 'titleRightIco'", ImageView.class);
        target.titleRightIco2 = Utils.findRequiredViewAsType(view, R.id.title_rightIco2, "field 'titleRightIco2'", ImageView.class);
        target.titleRightText = Utils.findRequiredViewAsType(view, R.id.title_rightText, "field 'titleRightText'", TextView.class);
        target.titleBar = Utils.findRequiredViewAsType(view, R.id.title_bar, "field 'titleBar'", RelativeLayout.class);
        target.llTittle = Utils.findRequiredViewAsType(view, R.id.ll_tittle, "field 'llTittle'", LinearLayout.class);
        target.shareGetMoneyTv = Utils.findRequiredViewAsType(view, R.id.share_get_money_tv, "field 'shareGetMoneyTv'", TextView.class);
        // A clickable view is fetched untyped, cast for the activity field, kept in savePicView
        // and given a DebouncingOnClickListener, which lets one click through and then blocks more
        // clicks until the main thread re-enables them.
        View savePic = Utils.findRequiredView(view, R.id.save_pic_tv, "field 'savePicTv' and method 'onViewClicked'");
        target.savePicTv = Utils.castView(savePic, R.id.save_pic_tv, "field 'savePicTv'", TextView.class);
        this.savePicView = savePic;
        savePic.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // All seven listeners call the same onViewClicked with the clicked view, so the
                // handler must tell them apart itself, for example by id.
                target.onViewClicked(v);
            }
        });
        View shareMini = Utils.findRequiredView(view, R.id.share_mini_tv, "field 'shareMiniTv' and method 'onViewClicked'");
        target.shareMiniTv = Utils.castView(shareMini, R.id.share_mini_tv, "field 'shareMiniTv'", TextView.class);
        this.shareMiniView = shareMini;
        shareMini.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // shareFontTv and iv1 to iv4 are field-only; their clicks do not reach onViewClicked
        // through this binding.
        target.shareFontTv = Utils.findRequiredViewAsType(view, R.id.share_font_tv, "field 'shareFontTv'", TextView.class);
        target.iv1 = Utils.findRequiredViewAsType(view, R.id.iv1, "field 'iv1'", ImageView.class);
        View shareWx = Utils.findRequiredView(view, R.id.rl_share_wx, "field 'rlShareWx' and method 'onViewClicked'");
        target.rlShareWx = Utils.castView(shareWx, R.id.rl_share_wx, "field 'rlShareWx'", RelativeLayout.class);
        this.rlShareWxView = shareWx;
        shareWx.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.iv2 = Utils.findRequiredViewAsType(view, R.id.iv2, "field 'iv2'", ImageView.class);
        View shareWxCircle = Utils.findRequiredView(view, R.id.rl_share_wx_circle, "field 'rlShareWxCircle' and method 'onViewClicked'");
        target.rlShareWxCircle = Utils.castView(shareWxCircle, R.id.rl_share_wx_circle, "field 'rlShareWxCircle'", RelativeLayout.class);
        this.rlShareWxCircleView = shareWxCircle;
        shareWxCircle.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.iv3 = Utils.findRequiredViewAsType(view, R.id.iv3, "field 'iv3'", ImageView.class);
        View copyText = Utils.findRequiredView(view, R.id.copy_text_rl, "field 'copyTextRl' and method 'onViewClicked'");
        target.copyTextRl = Utils.castView(copyText, R.id.copy_text_rl, "field 'copyTextRl'", RelativeLayout.class);
        this.copyTextView = copyText;
        copyText.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.iv4 = Utils.findRequiredViewAsType(view, R.id.iv4, "field 'iv4'", ImageView.class);
        View otherShare = Utils.findRequiredView(view, R.id.other_share_rl, "field 'otherShareRl' and method 'onViewClicked'");
        target.otherShareRl = Utils.castView(otherShare, R.id.other_share_rl, "field 'otherShareRl'", RelativeLayout.class);
        this.otherShareView = otherShare;
        otherShare.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.shareImgListRv = Utils.findRequiredViewAsType(view, R.id.share_img_list_rv, "field 'shareImgListRv'", RecyclerView.class);
        // The three CheckBoxes, regionLinkCb, inviteCodeCb and couponLinkCb below, get no listener
        // here, so changes to their checked state are not reported by this binding.
        target.regionLinkCb = Utils.findRequiredViewAsType(view, R.id.region_link_cb, "field 'regionLinkCb'", CheckBox.class);
        target.inviteCodeCb = Utils.findRequiredViewAsType(view, R.id.invite_code_cb, "field 'inviteCodeCb'", CheckBox.class);
        View changeMainImg = Utils.findRequiredView(view, R.id.change_main_img_tv, "field 'changeMainImgTv' and method 'onViewClicked'");
        target.changeMainImgTv = Utils.castView(changeMainImg, R.id.change_main_img_tv, "field 'changeMainImgTv'", TextView.class);
        this.changeMainImgView = changeMainImg;
        changeMainImg.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.jdShareRl = Utils.findRequiredViewAsType(view, R.id.jd_share_rl, "field 'jdShareRl'", RelativeLayout.class);
        target.couponLinkCb = Utils.findRequiredViewAsType(view, R.id.coupon_link_cb, "field 'couponLinkCb'", CheckBox.class);
    }

    /**
     * Takes a local copy of target and clears this.target before anything else, so a repeated call
     * throws IllegalStateException instead of calling setOnClickListener on view fields that are
     * already null.
     */
    @Override
    public void unbind() {
        JDShareGoodsActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        // Nulls each of the twenty-six fields the constructor assigned, leaving the activity
        // without view references.
        target.titleLeftIco = null;
        target.closeH5Iv = null;
        target.titleText = null;
        target.titleRightIco = null;
        target.titleRightIco2 = null;
        target.titleRightText = null;
        target.titleBar = null;
        target.llTittle = null;
        target.shareGetMoneyTv = null;
        target.savePicTv = null;
        target.shareMiniTv = null;
        target.shareFontTv = null;
        target.iv1 = null;
        target.rlShareWx = null;
        target.iv2 = null;
        target.rlShareWxCircle = null;
        target.iv3 = null;
        target.copyTextRl = null;
        target.iv4 = null;
        target.otherShareRl = null;
        target.shareImgListRv = null;
        target.regionLinkCb = null;
        target.inviteCodeCb = null;
        target.changeMainImgTv = null;
        target.jdShareRl = null;
        target.couponLinkCb = null;
        // Detaches each listener through the binding's own View fields, which also drops the
        // reference to the activity that each anonymous listener captured; all seven are non-null,
        // because a constructor that returns has set them.
        this.savePicView.setOnClickListener(null);
        this.savePicView = null;
        this.shareMiniView.setOnClickListener(null);
        this.shareMiniView = null;
        this.rlShareWxView.setOnClickListener(null);
        this.rlShareWxView = null;
        this.rlShareWxCircleView.setOnClickListener(null);
        this.rlShareWxCircleView = null;
        this.copyTextView.setOnClickListener(null);
        this.copyTextView = null;
        this.otherShareView.setOnClickListener(null);
        this.otherShareView = null;
        this.changeMainImgView.setOnClickListener(null);
        this.changeMainImgView = null;
    }
}
