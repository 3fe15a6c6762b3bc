/*
 * Binds the share screen's views to fields of a CreateShareActivity and sends clicks on five of
 * them to its onViewClicked. The constructor looks up each view by resource id under a root view
 * and stores it in the activity. It also keeps the five clickable views in private fields, so that
 * unbind can later detach their listeners. unbind may run once: it clears every view field on the
 * activity, then removes the listeners and drops its own references.
 */
package com.tellenix.app.activity.material;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tellenix.app.R;

public class CreateShareActivity_ViewBinding implements Unbinder {
    /**
     * The activity whose fields are filled. unbind sets it to null, and that null is how a second
     * unbind call is detected.
     */
    private CreateShareActivity target;

    /**
     * Clickable views are kept here so that unbind can still reach them to clear their listeners
     * after it has nulled the activity's fields.
     */
    private View viewChangeCodeImgTv;
    private View viewCopyFontTv;
    private View viewRlShareWx;
    private View viewRlShareWxCircle;
    private View viewRlDownload;

    /**
     * Searches from the window's decor view, so any view in the activity's content can be found.
     * The window must already have its content set.
     */
    public CreateShareActivity_ViewBinding(CreateShareActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Each lookup throws if the id is absent or the view has another type, and the message names
     * the field. A layout change that drops or retypes one of these views therefore fails here,
     * rather than later with a null field.
     */
    public CreateShareActivity_ViewBinding(final CreateShareActivity target, View source) {
        this.target = target;

        // Reused for each clickable view: the untyped view is found first, then cast and stored,
        // then given a listener.
        View view;
        target.titleLeftIco = Utils.findRequiredViewAsType(source, R.id.title_leftIco, "field 'titleLeftIco'", ImageView.class);
        target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
        target.titleRightIco = Utils.findRequiredViewAsType(source, R.id.title_rightIco, "field 'titleRightIco'", ImageView.class);
        target.titleRightIco2 = Utils.findRequiredViewAsType(source, R.id.title_rightIco2, "field 'titleRightIco2'", ImageView.class);
        target.titleRightText = Utils.findRequiredViewAsType(source, R.id.title_rightText, "field 'titleRightText'", TextView.class);
        target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", RelativeLayout.class);
        target.llTittle = Utils.findRequiredViewAsType(source, R.id.ll_tittle, "field 'llTittle'", LinearLayout.class);
        target.shareImgTv = Utils.findRequiredViewAsType(source, R.id.share_img_tv, "field 'shareImgTv'", TextView.class);
        target.selectImgNumTv = Utils.findRequiredViewAsType(source, R.id.select_img_num_tv, "field 'selectImgNumTv'", TextView.class);
        view =Utils.findRequiredView(source, R.id.change_code_img_tv, "field 'changeCodeImgTv' and method 'onViewClicked'");
        target.changeCodeImgTv = Utils.castView(view,                R.id.change_code_img_tv, "field 'changeCodeImgTv'", TextView.class);
        viewChangeCodeImgTv = view;
        // The debouncing listener ignores a click that arrives before the previous one has been
        // handled, so a double tap calls onViewClicked once. All five listeners pass the clicked
        // view, so onViewClicked must tell them apart by id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        })
;
        target.shareImgListRv = Utils.findRequiredViewAsType(source, R.id.share_img_list_rv, "field 'shareImgListRv'", RecyclerView.class);
        target.shareFontTv = Utils.findRequiredViewAsType(source, R.id.share_font_tv, "field 'shareFontTv'", TextView.class);
        view =Utils.findRequiredView(source, R.id.copy_font_tv, "field 'copyFontTv' and method 'onViewClicked'");
        target.copyFontTv = Utils.castView(view,                R.id.copy_font_tv, "field 'copyFontTv'", TextView.class);
        viewCopyFontTv = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        })
;
        target.iv1 = Utils.findRequiredViewAsType(source, R.id.iv1, "field 'iv1'", ImageView.class);
        view =Utils.findRequiredView(source, R.id.rl_share_wx, "field 'rlShareWx' and method 'onViewClicked'");
        target.rlShareWx = Utils.castView(view,                R.id.rl_share_wx, "field 'rlShareWx'", RelativeLayout.class);
        viewRlShareWx = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        })
;
        target.iv2 = Utils.findRequiredViewAsType(source, R.id.iv2, "field 'iv2'", ImageView.class);
        view =Utils.findRequiredView(source, R.id.rl_share_wx_circle, "field 'rlShareWxCircle' and method 'onViewClicked'");
        target.rlShareWxCircle = Utils.castView(view,                R.id.rl_share_wx_circle, "field 'rlShareWxCircle'", RelativeLayout.class);
        viewRlShareWxCircle = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        })
;
        target.iv3 = Utils.findRequiredViewAsType(source, R.id.iv3, "field 'iv3'", ImageView.class);
        view =Utils.findRequiredView(source, R.id.rl_download, "field 'rlDownload' and method 'onViewClicked'");
        target.rlDownload = Utils.castView(view,                R.id.rl_download, "field 'rlDownload'", RelativeLayout.class);
        viewRlDownload = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        })
;
        target.saveImgIv = Utils.findRequiredViewAsType(source, R.id.save_img_iv, "field 'saveImgIv'", ImageView.class);
        target.createShareLl = Utils.findRequiredViewAsType(source, R.id.create_share_ll, "field 'createShareLl'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        // Copied to a local so that the activity's fields can still be cleared after this.target
        // is nulled.
        CreateShareActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // After unbind, the activity no longer holds any bound view, and reading these fields
        // gives null.
        target.titleLeftIco = null;
        target.titleText = null;
        target.titleRightIco = null;
        target.titleRightIco2 = null;
        target.titleRightText = null;
        target.titleBar = null;
        target.llTittle = null;
        target.shareImgTv = null;
        target.selectImgNumTv = null;
        target.changeCodeImgTv = null;
        target.shareImgListRv = null;
        target.shareFontTv = null;
        target.copyFontTv = null;
        target.iv1 = null;
        target.rlShareWx = null;
        target.iv2 = null;
        target.rlShareWxCircle = null;
        target.iv3 = null;
        target.rlDownload = null;
        target.saveImgIv = null;
        target.createShareLl = null;

        // Each listener captures the activity, so removing it drops the path from the view back to
        // the activity.
        viewChangeCodeImgTv.setOnClickListener(null);
        viewChangeCodeImgTv = null;
        viewCopyFontTv.setOnClickListener(null);
        viewCopyFontTv = null;
        viewRlShareWx.setOnClickListener(null);
        viewRlShareWx = null;
        viewRlShareWxCircle.setOnClickListener(null);
        viewRlShareWxCircle = null;
        viewRlDownload.setOnClickListener(null);
        viewRlDownload = null;
    }
}
