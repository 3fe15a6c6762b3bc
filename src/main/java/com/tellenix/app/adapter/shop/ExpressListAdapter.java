/*
 * Shows shipment tracking entries as a vertical timeline in a BaseAdapter. getView reuses a view
 * through a holder stored as the view's tag. It highlights the first entry with darker, larger
 * text and a selected dot. It hides the line above the first dot and the line below the last, so
 * the line runs only between entries.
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
import com.tellenix.app.bean.ExpressDetailBean;
import com.tellenix.app.util.DateUtil;

import java.util.List;

public class ExpressListAdapter extends BaseAdapter {
    private List<ExpressDetailBean.DataBean.ItemsBean> items;
    private LayoutInflater inflater;
    private Context context;
    public ExpressListAdapter(Context context,List<ExpressDetailBean.DataBean.ItemsBean> items){
        this.context=context;
        this.items=items;
        inflater=LayoutInflater.from(context);
    }
    @Override
    public int getCount() {
        return Math.max(items.size(), 0);
    }
    @Override
    public Object getItem(int i) {
        // Returns the position itself rather than the entry, so callers must read the list
        // directly.
        return i;
    }
    @Override
    public long getItemId(int i) {
        return i;
    }
    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        // A new view gets its holder bound and stored as its tag, while a recycled view reads its
        // holder back.
        if(view==null){
            view=inflater.inflate(R.layout.item_express,null);
            holder=new ViewHolder(view);
            view.setTag(holder);
        }else{
            holder= (ViewHolder) view.getTag();
        }
        //第一条物流信息始终高亮显示
        if(position==0){
            // Every property set here is also set in the else branch, since a recycled row may
            // carry the other style.
            holder.lineUp.setVisibility(View.INVISIBLE);
            holder.tvTime.setTextColor(context.getResources().getColor(R.color.color_333));
            holder.tvExpressAddr.setTextColor(context.getResources().getColor(R.color.color_333));
            holder.tvExpressAddr.setTextSize(14);
            holder.dot.setBackgroundResource(R.drawable.shape_station_sel_bg);
        }else{
            holder.lineUp.setVisibility(View.VISIBLE);
            holder.tvTime.setTextColor(context.getResources().getColor(R.color.color_999999));
            holder.tvExpressAddr.setTextColor(context.getResources().getColor(R.color.color_999999));
            holder.tvExpressAddr.setTextSize(12);
            holder.dot.setBackgroundResource(R.drawable.shape_station_normal_bg);
        }
        // With a single entry both lines are hidden, since position 0 is also the last.
        if(position==items.size()-1){
            holder.lineDown.setVisibility(View.INVISIBLE);
        }else{
            holder.lineDown.setVisibility(View.VISIBLE);
        }
        // The time is formatted by DateUtil, and the address view shows the entry's context text.
        holder.tvTime.setText(DateUtil.formatTime(items.get(position).getTime()));
        holder.tvExpressAddr.setText(items.get(position).getContext());
        return view;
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

        /**
         * ButterKnife fills the annotated fields from the view by id.
         */
        ViewHolder(View view) {
            ButterKnife.bind(this,view);
        }
    }
}
