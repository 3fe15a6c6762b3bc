/*
 * Feeds a list of category names in which one row at a time is drawn as selected. The adapter
 * stores only the selected index. getView reads that index each time it binds a row.
 * setSelectedPos does not notify the list, so a new selection only appears once the owner
 * refreshes the rows.
 */
package com.tellenix.app.adapter.shop;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tellenix.app.R;

import java.util.List;

public class CategoryMenuAdapter extends BaseAdapter {
    private Context context;
    private List<String> names;
    /**
     * Index of the highlighted row. It starts at 0, so the first name looks selected before any
     * tap. A value outside the list highlights no row.
     */
    private int selectedPos=0;

    public CategoryMenuAdapter(Context context, List<String> strings) {
        super();
        names = strings;
        this.context = context;
    }

    public int getSelectedPos() {
        return selectedPos;
    }

    public void setSelectedPos(int selectedPos) {
        this.selectedPos = selectedPos;
    }

    @Override
    public int getCount() {
        // names must be non-null; an empty list yields no rows.
        return names.size();
    }

    @Override
    public Object getItem(int position) {
        return names.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view ;
        MenuViewHolder holder ;
        if (convertView==null){
            holder=new MenuViewHolder();
            view=View.inflate(context, R.layout.item_menu,null);
            holder.nameView=view.findViewById(R.id.tv_category_name);
            holder.lineView=view.findViewById(R.id.view_line);
            holder.rootLayout=view.findViewById(R.id.rl_category);
            view.setTag(holder);
        }else {
            view=convertView;
            holder= (MenuViewHolder) convertView.getTag();
        }
        // Both branches set every styled property (color, size, typeface, line visibility,
        // background), so a recycled row never keeps the look of the row it last showed.
        if (position==selectedPos){

            holder.nameView.setTextColor(context.getResources().getColor(R.color.color_666));
            // For example, with selectedPos 2, row 2 gets bold 16sp text, a visible line and the
            // color_fff background, while rows 0, 1 and 3 get regular 14sp text on color_f6f6f6.
            holder.nameView.setTextSize(16);
            holder.nameView.setTypeface(Typeface.DEFAULT_BOLD);
            holder.lineView.setVisibility(View.VISIBLE);
            holder.rootLayout.setBackgroundColor(context.getResources().getColor(R.color.color_fff));
        }else {
            holder.nameView.setTextColor(context.getResources().getColor(R.color.color_333));
            holder.nameView.setTextSize(14);
            holder.nameView.setTypeface(Typeface.DEFAULT);
            holder.rootLayout.setBackgroundColor(context.getResources().getColor(R.color.color_f6f6f6));
            // INVISIBLE rather than GONE keeps the line's space, so rows keep the same layout
            // whether or not they are selected.
            holder.lineView.setVisibility(View.INVISIBLE);
        }
        holder.nameView.setText(names.get(position));
        return view;
    }

    static class MenuViewHolder {
        private TextView nameView;
        private View lineView;
        private RelativeLayout rootLayout;
    }
}
