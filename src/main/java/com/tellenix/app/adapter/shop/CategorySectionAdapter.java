/*
 * Lists category sections, each a title above a nested grid of its child categories. For every
 * bound row, getView builds a fresh CategoryGridAdapter over that section's child list. It also
 * installs a click listener that captures the same list, so a tapped cell maps back to the child
 * at that index. onGridItemClick then opens the classification list screen with that child's id.
 * That step requires the adapter's context to be a BaseActivity.
 */
package com.tellenix.app.adapter.shop;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.tellenix.app.R;
import com.tellenix.app.activity.shop.ClassificationsListActivity;
import com.tellenix.app.base.BaseActivity;
import com.tellenix.app.bean.AllClassificationsBean;
import com.tellenix.app.view.GridViewForScrollView;

import java.util.List;

public class CategorySectionAdapter extends BaseAdapter {
    private List<AllClassificationsBean.DataBean> sections;
    private Context context;

    public CategorySectionAdapter(Context context, List<AllClassificationsBean.DataBean> sections) {
        this.context = context;
        this.sections = sections;
    }

    @Override
    public int getCount() {
        // sections must be non-null here, unlike the child list in CategoryGridAdapter, which
        // tolerates null.
        return sections.size() > 0 ? sections.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return sections.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SectionViewHolder holder;
        AllClassificationsBean.DataBean bean = sections.get(position);
        // Declared final so the click lambda below can capture it. Each rebind replaces both the
        // listener and the grid adapter, so they always refer to the section now shown.
        final List<AllClassificationsBean.DataBean.ChildListBean> childList = bean.getChildList();
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_home, null);
            holder = new SectionViewHolder();
            holder.gridView = convertView.findViewById(R.id.gridView);
            holder.titleView = convertView.findViewById(R.id.blank);
            convertView.setTag(holder);
        } else {
            holder = (SectionViewHolder) convertView.getTag();
        }
        // A new grid adapter is created on every bind rather than kept in the holder, so a
        // recycled row always shows the current section's children.
        CategoryGridAdapter gridAdapter = new CategoryGridAdapter(context,childList);
        holder.titleView.setText(bean.getName());
        holder.gridView.setAdapter(gridAdapter);

        holder.gridView.setOnItemClickListener((parent1,view, position1, id) -> {
            onGridItemClick(childList,parent1,view,position1,id);
        });
        return convertView;
    }

    private void onGridItemClick(List<AllClassificationsBean.DataBean.ChildListBean> childList , AdapterView<?> parent, View view, int position, long id) {
        AllClassificationsBean.DataBean.ChildListBean bean = childList.get(position);

        // Throws ClassCastException if the adapter was built with a context that is not a
        // BaseActivity, such as the application context.
        ClassificationsListActivity.startAction((BaseActivity) context,bean.getId());
    }

    private static class SectionViewHolder {
        private TextView titleView;
        private GridViewForScrollView gridView;
    }
}
