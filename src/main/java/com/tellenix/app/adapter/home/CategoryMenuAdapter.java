/*
 * Supplies the rows of a category menu list, where each row shows the name of one
 * MarketingCategoryListItem. The row at the stored selected position is drawn bold and larger, on
 * its own background, with its line view visible. The selected position starts at 0 and is changed
 * only through setSelectedPosition. That setter only stores the index, so rows pick up the change
 * the next time the list redraws them.
 */
package com.tellenix.app.adapter.home;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tellenix.app.R;
import com.tellenix.app.bean.home.MarketingCategoryListItem;

import java.util.List;

public class CategoryMenuAdapter extends BaseAdapter {

    /*
     * 菜单--adapter
     */

    private List<MarketingCategoryListItem> items;
    private int selectedPosition = 0;// 选中的位置
    private Context context;

    public CategoryMenuAdapter(Context context, List<MarketingCategoryListItem> items) {
        super();
        this.items = items;
        this.context = context;
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    @Override
    public int getCount() {
        // Requires a non-null list; an empty list gives zero rows.
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        View view;
        // A new row inflates the layout and caches its three child views in a holder stored in the
        // view's tag. A recycled row takes the holder back from the tag instead of looking the
        // views up again.
        if (convertView == null) {
            holder = new ViewHolder();
            view = View.inflate(context, R.layout.item_menu, null);
            holder.nameView = (TextView) view.findViewById(R.id.tv_category_name);
            holder.lineView = view.findViewById(R.id.view_line);
            holder.containerView = (RelativeLayout) view.findViewById(R.id.rl_category);
            // 给view设置标签
            view.setTag(holder);
        } else {
            view = convertView;
            holder = (ViewHolder) view.getTag();
        }
        // Both branches set the same text color, size, typeface, background and line visibility. A
        // recycled view keeps whatever styling its previous position left, so neither branch can
        // skip a property.
        if (position == selectedPosition) {// 如果是当前选中的条目
            holder.nameView.setTextColor(context.getResources().getColor(R.color.color_666));
            holder.nameView.setTextSize(16f);
            holder.nameView.setTypeface(Typeface.DEFAULT_BOLD);
            holder.lineView.setVisibility(View.VISIBLE);
            // 设置选中时的背景色
            holder.containerView.setBackgroundColor(context.getResources().getColor(R.color.color_fff));
        } else {
            holder.nameView.setTextColor(context.getResources().getColor(R.color.color_333));
            holder.nameView.setTextSize(14f);
            holder.nameView.setTypeface(Typeface.DEFAULT);
            holder.containerView.setBackgroundColor(context.getResources().getColor(R.color.color_f6f6f6));
            holder.lineView.setVisibility(View.INVISIBLE);
        }

        // 获取数据并展示
        MarketingCategoryListItem categoryInfoResBean = items.get(position);
        holder.nameView.setText(categoryInfoResBean.getName());
        return view;
    }

    /**
     * Holds the child views found when the row was inflated, so that rebinding a recycled row
     * needs no further lookups.
     */
    static class ViewHolder {
        private TextView nameView;
        private View lineView;
        private RelativeLayout containerView;
    }
}
