/*
 * Connects the XiDou area screen's layout to the activity: the constructor looks up each view by
 * id, stores it in the matching field of the activity, and routes clicks from four of the views to
 * the activity's onViewClicked(View). unbind() reverses this by nulling those fields and removing
 * the click listeners. It can run only once; a second call throws. Lookups go through
 * ButterKnife's Utils, which throw IllegalStateException with the given description if an id is
 * missing or the view has the wrong type, so a layout change fails fast at bind time.
 */
package com.tellenix.app.activity.shop;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tellenix.app.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;

public class XiDouAreaActivity_ViewBinding implements Unbinder {
    private XiDouAreaActivity target;

    /**
     * Kept so unbind() can detach the listener from this view after the activity's field has been
     * cleared; the same holds for the three fields below.
     */
    private View myXiDouTvView;

    private View mySpellTvView;

    private View backIvView;

    private View conversionAreaTvView;

    public XiDouAreaActivity_ViewBinding(XiDouAreaActivity target) {
        // Uses the window's decor view as the search root, so the activity's content view must
        // already be set before this constructor runs.
        this(target, target.getWindow().getDecorView());
    }

    public XiDouAreaActivity_ViewBinding(final XiDouAreaActivity target, View source) {
        // A non-null target marks the binding as live; unbind() relies on it to detect a second
        // call.
        this.target = target;

        View view;
        target.userGetBeanInfoBanner = Utils.findRequiredViewAsType(source, R.id.user_get_bean_info_banner, "field 'userGetBeanInfoBanner'", Banner.class);
        // A single lookup serves both the field and the click listener, which is why the
        // description names both.
        view = Utils.findRequiredView(source, R.id.my_xi_dou_tv, "field 'myXiDouTv' and method 'onViewClicked'");
        target.myXiDouTv = Utils.castView(view, R.id.my_xi_dou_tv, "field 'myXiDouTv'", TextView.class);
        myXiDouTvView = view;
        // The debouncing listener filters rapid repeated taps, then passes the clicked view so one
        // handler in the activity can serve all four views.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.xiDouConversionListRv = Utils.findRequiredViewAsType(source, R.id.xi_dou_conversion_list_rv, "field 'xiDouConversionListRv'", RecyclerView.class);
        target.xiDouConversionListSrl = Utils.findRequiredViewAsType(source, R.id.xi_dou_conversion_list_srl, "field 'xiDouConversionListSrl'", SmartRefreshLayout.class);
        view = Utils.findRequiredView(source, R.id.conversion_area_tv, "field 'conversionAreaTv' and method 'onViewClicked'");
        target.conversionAreaTv = Utils.castView(view, R.id.conversion_area_tv, "field 'conversionAreaTv'", TextView.class);
        conversionAreaTvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.my_spell_tv, "field 'mySpellTv' and method 'onViewClicked'");
        target.mySpellTv = Utils.castView(view, R.id.my_spell_tv, "field 'mySpellTv'", TextView.class);
        mySpellTvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.conversionTitleLl = Utils.findRequiredViewAsType(source, R.id.conversion_title_ll, "field 'conversionTitleLl'", LinearLayout.class);
        // Bound as a plain View with no cast, so any view type with this id is accepted.
        target.viewStatus = Utils.findRequiredView(source, R.id.view_status, "field 'viewStatus'");
        target.xiDouConversionNsv = Utils.findRequiredViewAsType(source, R.id.xi_dou_conversion_nsv, "field 'xiDouConversionNsv'", NestedScrollView.class);
        view = Utils.findRequiredView(source, R.id.back_iv, "field 'backIv' and method 'onViewClicked'");
        target.backIv = Utils.castView(view, R.id.back_iv, "field 'backIv'", ImageView.class);
        backIvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        XiDouAreaActivity target = this.target;
        // Guards against a double unbind, because the listener views below would already be null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.userGetBeanInfoBanner = null;
        target.myXiDouTv = null;
        target.xiDouConversionListRv = null;
        target.xiDouConversionListSrl = null;
        target.conversionAreaTv = null;
        target.mySpellTv = null;
        target.conversionTitleLl = null;
        target.viewStatus = null;
        target.xiDouConversionNsv = null;
        target.backIv = null;

        // Removing the listener drops the anonymous listener's captured reference to the activity,
        // so the view no longer keeps the activity reachable.
        myXiDouTvView.setOnClickListener(null);
        myXiDouTvView = null;

        conversionAreaTvView.setOnClickListener(null);
        conversionAreaTvView = null;

        mySpellTvView.setOnClickListener(null);
        mySpellTvView = null;

        backIvView.setOnClickListener(null);
        backIvView = null;
    }
}
