/*
 * Connects SelectDistrictActivity's fields to views found under a root view, and routes clicks on
 * four of them to onViewClicked. The one-argument constructor uses the window's decor view as that
 * root. Each required lookup throws if its id is missing or holds the wrong view type. unbind sets
 * every field and click listener back to null and throws if the bindings were already cleared.
 */
package com.tellenix.app.activity.login;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tellenix.app.R;

import me.yokeyword.indexablerv.IndexableLayout;

public class SelectDistrictActivity_ViewBinding implements Unbinder {
    private SelectDistrictActivity target;

    /**
     * Each keeps one clickable view so that unbind can remove its listener after the activity's
     * own field is cleared.
     */
    private View view2131362351;
    private View view2131362536;
    private View view2131362593;
    private View view2131362167;

    public SelectDistrictActivity_ViewBinding(SelectDistrictActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public SelectDistrictActivity_ViewBinding(final SelectDistrictActivity target, View source) {
        this.target = target;

        View view;
        target.ivSearch = Utils.findRequiredViewAsType(source, R.id.iv_search, "field 'ivSearch'", ImageView.class);
        target.rlSearch = Utils.findRequiredViewAsType(source, R.id.rl_search, "field 'rlSearch'", RelativeLayout.class);
        target.currentDistrictTv = Utils.findRequiredViewAsType(source, R.id.current_district_tv, "field 'currentDistrictTv'", TextView.class);
        // Views that also get a listener are found raw and then cast, so the uncast view can be
        // kept for unbind.
        view = Utils.findRequiredView(source, R.id.change_district_tv, "field 'changeDistrictTv' and method 'onViewClicked'");
        target.changeDistrictTv = Utils.castView(view, R.id.change_district_tv, "field 'changeDistrictTv'", TextView.class);
        view2131362351 = view;
        // ButterKnife's DebouncingOnClickListener drops a repeat click that arrives before it
        // re-enables, then forwards the click to onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.current_district_name_tv, "field 'currentDistrictNameTv' and method 'onViewClicked'");
        target.currentDistrictNameTv = Utils.castView(view, R.id.current_district_name_tv, "field 'currentDistrictNameTv'", TextView.class);
        view2131362536 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.district_history_name_tv, "field 'districtHistoryNameTv' and method 'onViewClicked'");
        target.districtHistoryNameTv = Utils.castView(view, R.id.district_history_name_tv, "field 'districtHistoryNameTv'", TextView.class);
        view2131362593 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.districtIndexableLayout = Utils.findRequiredViewAsType(source, R.id.district_indexable_layout, "field 'districtIndexableLayout'", IndexableLayout.class);
        view = Utils.findRequiredView(source, R.id.back_iv, "field 'backIv' and method 'onViewClicked'");
        target.backIv = Utils.castView(view, R.id.back_iv, "field 'backIv'", ImageView.class);
        view2131362167 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.cityDistrictRv = Utils.findRequiredViewAsType(source, R.id.city_district_rv, "field 'cityDistrictRv'", RecyclerView.class);
        target.searchCityEt = Utils.findRequiredViewAsType(source, R.id.search_city_et, "field 'searchCityEt'", EditText.class);
        target.hotCityListRv = Utils.findRequiredViewAsType(source, R.id.hot_city_list_rv, "field 'hotCityListRv'", RecyclerView.class);
        target.hotCityListLl = Utils.findRequiredViewAsType(source, R.id.hot_city_list_ll, "field 'hotCityListLl'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        // A local copy is kept because the field is cleared before the target's views are.
        SelectDistrictActivity target = this.target;
        // A second unbind finds target null and throws instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivSearch = null;
        target.rlSearch = null;
        target.currentDistrictTv = null;
        target.changeDistrictTv = null;
        target.currentDistrictNameTv = null;
        target.districtHistoryNameTv = null;
        target.districtIndexableLayout = null;
        target.backIv = null;
        target.cityDistrictRv = null;
        target.searchCityEt = null;
        target.hotCityListRv = null;
        target.hotCityListLl = null;

        // Removing the listeners stops these views from holding the activity through their click
        // callbacks.
        view2131362351.setOnClickListener(null);
        view2131362351 = null;
        view2131362536.setOnClickListener(null);
        view2131362536 = null;
        view2131362593.setOnClickListener(null);
        view2131362593 = null;
        view2131362167.setOnClickListener(null);
        view2131362167 = null;
    }
}
