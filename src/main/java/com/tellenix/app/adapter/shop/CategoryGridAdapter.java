/*
 * Fills a grid with the child categories of one section, binding each child's name and icon into a
 * recycled item view. getView inflates a new view only when Android passes no convertView. It
 * keeps the two child views in a holder stored as the view's tag, then rebinds text and image on
 * every call. Icons that already start with http load as given, and all others are appended to a
 * fixed image host prefix.
 */
package com.tellenix.app.adapter.shop;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.tellenix.app.R;
import com.tellenix.app.bean.AllClassificationsBean;
import com.tellenix.app.util.ImageLoaderHolder.ImageLoader;

import java.util.List;

public class CategoryGridAdapter extends BaseAdapter {
    private List<AllClassificationsBean.DataBean.ChildListBean> childList;
    private Context context;

    public CategoryGridAdapter(Context context,List<AllClassificationsBean.DataBean.ChildListBean> childList){
        this.context=context;
        this.childList=childList;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so a grid given null shows no cells instead of failing
        // here.
        return childList!=null&&childList.size()>0?childList.size():0;
    }

    @Override
    public Object getItem(int position) {
        return childList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CategoryViewHolder holder ;
        AllClassificationsBean.DataBean.ChildListBean bean = childList.get(position);
        if (convertView==null){
            convertView=View.inflate(context, R.layout.item_home_category,null);
            holder=new CategoryViewHolder();
            holder.titleView=convertView.findViewById(R.id.tv_category_goods_tittle);
            holder.picView=convertView.findViewById(R.id.iv_category_goods_pic);
            convertView.setTag(holder);
        }else {
            holder= (CategoryViewHolder) convertView.getTag();
        }
        holder.titleView.setText(bean.getName());

        if (bean.getIcon()!=null){
            // For example, an icon starting with http loads unchanged, while a relative path such
            // as cat/a.png is appended to the host prefix.
            if (bean.getIcon().startsWith("http")) {
                ImageLoader.loadImage(context, holder.picView, bean.getIcon());
            }else {
                ImageLoader.loadImage(context, holder.picView,"https://images.example/"+bean.getIcon());
            }
        }else {
            // Clearing the drawable stops a recycled cell from keeping the previous child's icon
            // when this child has none.
            holder.picView.setImageDrawable(null);
        }
        return convertView;
    }

    private static class CategoryViewHolder{
        private TextView titleView;
        private ImageView picView;
    }
}
