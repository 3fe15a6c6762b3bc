/*
 * Renders one list row per sub-category, with a title and an embedded grid whose cells come from
 * that sub-category's icon list through GranSonCategoryAdapter. A click on a grid cell passes that
 * cell's redirect type and redirect parameter JSON to the SkipHandler given at construction.
 */
package com.tellenix.app.adapter.home;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.tellenix.app.R;
import com.tellenix.app.bean.home.GranSonCategoryInfoResBean;
import com.tellenix.app.bean.home.SonCategoryInfoResBean;
import com.tellenix.app.util.SkipHandler;
import com.tellenix.app.view.GridViewForScrollView;

import java.util.List;

public class SonCategoryAdapter extends BaseAdapter {


    private Context context;
    private List<SonCategoryInfoResBean> sonCategories;
    private SkipHandler listener;

    public SonCategoryAdapter(Context context, List<SonCategoryInfoResBean> items, SkipHandler listener) {
        super();
        this.context = context;
        this.sonCategories = items;
        this.listener = listener;
    }


    @Override
    public int getCount() {
        // Requires a non-null list; an empty one gives zero rows.
        if (sonCategories.size() > 0) {
            return sonCategories.size();
        } else {
            return 0;
        }
    }

    @Override
    public Object getItem(int position) {
        return sonCategories.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        SonCategoryInfoResBean sonCategory = sonCategories.get(position);
        final List<GranSonCategoryInfoResBean> sonCategoryIcons = sonCategory.getSonCategoryIconRes();
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = View.inflate(context, R.layout.category_son_item_layout, null);
            holder.gridView = (GridViewForScrollView) convertView.findViewById(R.id.category_son_gvfsv);
            holder.titleView = (TextView) convertView.findViewById(R.id.category_son_title_tv);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // A new grid adapter and a new click listener are created on every bind. This way a
        // recycled row shows, and dispatches clicks for, its current sub-category rather than the
        // one it was first inflated for.
        GranSonCategoryAdapter adapter = new GranSonCategoryAdapter(context, sonCategoryIcons);
        holder.titleView.setText(sonCategory.getName());
        holder.gridView.setAdapter(adapter);
        holder.gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The click reads from the list captured for this bind. The grid position indexes
                // that list directly because the grid adapter shows the same list in the same
                // order.
                GranSonCategoryInfoResBean item = sonCategoryIcons.get(position);
                listener.handleSkip(item.getRedirectType(), item.getRedirectParamJson());
            }
        });

        return convertView;
    }

    /*
       * View复用： View的复用 提高ListView的效率
       */
    private static class ViewHolder {
        private GridViewForScrollView gridView;
        private TextView titleView;
    }
}
