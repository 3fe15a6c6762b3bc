/*
 * Fills a grid of sub-category cells, each showing the name, sub-name and icon of one
 * GranSonCategoryInfoResBean. An icon value that starts with "http" is loaded as given. Any other
 * value is appended to a fixed image host prefix before loading. A null icon clears the image
 * view.
 */
package com.tellenix.app.adapter.home;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.tellenix.app.R;
import com.tellenix.app.bean.home.GranSonCategoryInfoResBean;
import com.tellenix.app.util.ImageLoaderHolder;

import java.util.List;

public class GranSonCategoryAdapter extends BaseAdapter {

    private List<GranSonCategoryInfoResBean> items;
    private Context context;

    public GranSonCategoryAdapter(Context context, List<GranSonCategoryInfoResBean> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        // A null list is treated as empty, so the grid shows no cells instead of throwing. getItem
        // and getView are only asked for positions below this count.
        if (items != null && items.size() > 0) {
            return items.size();
        }
        return 0;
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
        // 获取数据
        GranSonCategoryInfoResBean categoryInfo = items.get(position);
        ViewHolder holder;
        View view;
        if (convertView == null) {
            holder = new ViewHolder();
            view = View.inflate(context, R.layout.item_home_category, null);
            //给holder属性赋值
            holder.nameView = (TextView) view.findViewById(R.id.tv_category_goods_tittle);
            holder.iconView = (ImageView) view.findViewById(R.id.iv_category_goods_pic);
            holder.subNameView = (TextView) view.findViewById(R.id.category_goods_sub_tittle_tv);
            view.setTag(holder);
        } else {
            view = convertView;
            holder = (ViewHolder) view.getTag();
        }
        holder.nameView.setText(categoryInfo.getName());
        // The sub-name view is made visible on every bind, whatever state a recycled row carried.
        holder.subNameView.setVisibility(View.VISIBLE);
        holder.subNameView.setText(categoryInfo.getSubName());
        // A null icon clears the image, so a reused row does not keep the image it had.
        if (categoryInfo.getIcon() != null) {
            // 加载图片img
            if(categoryInfo.getIcon().startsWith("http")){
                // The prefix check matches both http and https URLs, and these are loaded
                // unchanged.
                ImageLoaderHolder.ImageLoader.loadImage(context, holder.iconView, categoryInfo.getIcon());
            }else {
                // A relative value such as "cat/1.png" is loaded as the fixed host prefix followed
                // directly by "cat/1.png", with no separator added.
                ImageLoaderHolder.ImageLoader.loadImage(context, holder.iconView, "https://images.example/"+categoryInfo.getIcon());
            }
        } else {
            holder.iconView.setImageDrawable(null);
        }
        return view;
    }

    /*
     * View复用： View的复用 提高ListView的效率
     */
    private static class ViewHolder {
        private TextView nameView;
        private TextView subNameView;
        private ImageView iconView;
    }
}
