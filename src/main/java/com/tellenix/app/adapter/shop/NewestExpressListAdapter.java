/*
 * Feeds a list of express tracking entries to a ListView as a vertical timeline: each row shows a
 * formatted time and a location text beside a dot joined by upper and lower connector lines.
 * getView recycles rows through a ViewHolder kept in the view's tag. It then picks the styling by
 * position, so the first row hides its upper line and the last row hides its lower line.
 */
package com.tellenix.app.adapter.shop;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tellenix.app.R;
import com.tellenix.app.bean.NewestExpressInfoBean;
import com.tellenix.app.util.DateUtil;

import java.util.List;

public class NewestExpressListAdapter extends BaseAdapter {

    private Context context;
    private List<NewestExpressInfoBean.DataBean.ItemsBean> items;
    private LayoutInflater inflater;


  public NewestExpressListAdapter(Context context, List<NewestExpressInfoBean.DataBean.ItemsBean> items) {
    this.context = context;
    this.items = items;
      inflater = LayoutInflater.from(context);
  }

    @Override
    public int getCount() {
        // Returns the list size, so an empty list yields 0; items must be non-null.
        if (items.size() > 0) {
            return items.size();
        } else {
            return 0;
        }
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A new row is inflated once and its holder is stored as the tag; a recycled convertView
        // reuses that tag, so it must come from this adapter's layout.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_express,null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Every branch sets all six styling properties, because a recycled row keeps whatever the
        // previous position left. With a single item, position 0 is also the last, and this first
        // branch wins, so its lower line stays visible.
        if (position == 0) {
            holder.lineUp.setVisibility(View.INVISIBLE);
            holder.lineDown.setVisibility(View.VISIBLE);
            holder.tvTime.setTextColor(context.getResources().getColor(R.color.color_999999));
            holder.tvExpressAddr.setTextColor(context.getResources().getColor(R.color.color_999999));
            holder.tvExpressAddr.setTextSize(12);
            holder.dot.setBackgroundResource(R.drawable.shape_station_normal_bg);
        } else if (position == items.size() - 1) {
            holder.lineUp.setVisibility(View.VISIBLE);
            holder.lineDown.setVisibility(View.INVISIBLE);
            holder.tvTime.setTextColor(context.getResources().getColor(R.color.color_333));
            holder.tvExpressAddr.setTextColor(context.getResources().getColor(R.color.color_333));
            holder.tvExpressAddr.setTextSize(14);
            holder.dot.setBackgroundResource(R.drawable.shape_station_sel_bg);
        } else {
            holder.lineUp.setVisibility(View.VISIBLE);
            holder.lineDown.setVisibility(View.VISIBLE);
            holder.tvTime.setTextColor(context.getResources().getColor(R.color.color_999999));
            holder.tvExpressAddr.setTextColor(context.getResources().getColor(R.color.color_999999));
            holder.tvExpressAddr.setTextSize(12);
            holder.dot.setBackgroundResource(R.drawable.shape_station_normal_bg);
        }
        // The time is passed through DateUtil.formatTime, and the address text comes from the
        // item's getContext value.
        holder.tvTime.setText(DateUtil.formatTime(items.get(position).getTime()));
        holder.tvExpressAddr.setText(items.get(position).getContext());
        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.line_up)
        View lineUp;
        @BindView(R.id.dot)
        View dot;
        @BindView(R.id.line_down)
        View lineDown;
        @BindView(R.id.tv_express_addr)
        TextView tvExpressAddr;
        @BindView(R.id.tv_time)
        TextView tvTime;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
