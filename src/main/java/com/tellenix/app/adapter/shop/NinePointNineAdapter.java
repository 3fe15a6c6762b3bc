/*
 * Drives an ExpandableListView in which each group is a parent entry showing a styled title, and
 * its children are that parent's goods, each showing a name and a price. Group and child views are
 * recycled through holders stored as view tags. Data is read straight from parents by position,
 * not through getGroup or getChild. Every id is 0, and hasStableIds returns false.
 */
package com.tellenix.app.adapter.shop;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tellenix.app.R;
import com.tellenix.app.bean.NinePointNineBean;
import com.tellenix.app.util.TextViewUtils;

import java.util.List;

public class NinePointNineAdapter extends BaseExpandableListAdapter {
    private Context context;
    private List<NinePointNineBean.ParentBean> parents;
    private LayoutInflater inflater;

    public NinePointNineAdapter(Context context, List<NinePointNineBean.ParentBean> parents) {
        this.context= context;
        this.parents = parents;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getGroupCount() {
        // There is one group per parent entry, in list order.
        return parents.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // The child count is the size of that parent's goods list. The goods list must be
        // non-null, and an empty one gives a group with no rows.
        return parents.get(groupPosition).getGoods().size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        // Returns no object; getGroupView and getChildView index parents themselves.
        return null;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return null;
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Every group and child reports id 0, and hasStableIds below returns false, marking these
        // ids as not stable.
        return 0;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return 0;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupViewHolder holder;
        if (null == convertView) {
            // Inflating with the parent and attachToRoot false applies the parent's layout params
            // without adding the view; the list attaches it itself.
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_nine_point_nine_tittle, parent, false);
            holder = new GroupViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (GroupViewHolder) convertView.getTag();
        }
        // The style is reapplied on every bind, so recycled headers get it as well as new ones.
        TextViewUtils.applyStyle(context,holder.tvPriceType);
        holder.tvPriceType.setText(parents.get(groupPosition).getTittle());
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        // Looked up on each call, so each child reads from its own group's goods.
        List<NinePointNineBean.ParentBean.GoodsBean> goods = parents.get(groupPosition).getGoods();
        ChildViewHolder holder;
        if (null == convertView) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_nine_point_nine_child, parent, false);
            holder = new ChildViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ChildViewHolder) convertView.getTag();
        }
        holder.tvTittle.setText(goods.get(childPosition).getName());
        // The price is turned into text with String.valueOf, so it appears in its default Java
        // string form.
        holder.tvVipPrice.setText(String.valueOf(goods.get(childPosition).getPrice()));
        // tvPrice gets the shared text style on each bind.
        TextViewUtils.applyStyle(context,holder.tvPrice);
        return convertView;
    }

    static class ChildViewHolder {
        @BindView(R.id.iv_goods_pic)
        ImageView ivGoodsPic;
        @BindView(R.id.tv_vip_price)
        TextView tvVipPrice;
        @BindView(R.id.tv_tittle)
        TextView tvTittle;
        @BindView(R.id.tv_tittle2)
        TextView tvTittle2;
        @BindView(R.id.tv_price)
        TextView tvPrice;
        @BindView(R.id.btn_open_vip)
        Button btBuy;

        ChildViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    static class GroupViewHolder {
        @BindView(R.id.tv_price_type)
        TextView tvPriceType;

        GroupViewHolder(View view){
            ButterKnife.bind(this,view);
        }
    }
}
