/*
 * Shows the goods of one order in a RecyclerView, one row per goods bean from the list passed to
 * the constructor. Each row gets a title, a gift icon shown only for gift items, a price passed
 * through PriceUtil and TextViewUtils, a spec line built from the SKU attributes, and a picture
 * loaded by ImageLoaderHolder. Taps on a row's goods layout go to the listener set by
 * setOnItemClickListener, if one is set, along with the row position.
 */
package com.tellenix.app.adapter.shop;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.tellenix.app.R;
import com.tellenix.app.bean.QueryOrderBean;
import com.tellenix.app.util.ImageLoaderHolder;
import com.tellenix.app.util.PriceUtil;
import com.tellenix.app.util.TextViewUtils;
import com.tellenix.app.view.RoundImageView;

import java.util.List;

public class ChildAdapter extends RecyclerView.Adapter<ChildAdapter.GoodsViewHolder> {

    /**
     * The caller's list is kept as given, and indexes into it are the adapter positions.
     */
    private List<QueryOrderBean.DataBean.ListBean.GoodsBean> mList;
    private LayoutInflater mInflater;
    private Context context;
    /**
     * Null until setOnItemClickListener is called; clicks are ignored while it is null.
     */
    private OnItemClickListener onRecyclerViewItemClickListener;

    public ChildAdapter(Context context, List<QueryOrderBean.DataBean.ListBean.GoodsBean> mList) {
        this.context = context;
        this.mList = mList;
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public GoodsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = mInflater.inflate(R.layout.item_my_order_detail, null);
        return new GoodsViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(GoodsViewHolder holder, final int position) {
        QueryOrderBean.DataBean.ListBean.GoodsBean bean = mList.get(position);
        holder.titleTv.setText(bean.getTitle());
        StringBuilder builder = new StringBuilder();

        // Both branches set the visibility because the holder may be reused from a row in the
        // other state.
        if (bean.isGift()) {
            holder.vipGiftIv.setVisibility(View.VISIBLE);
        }else {
            holder.vipGiftIv.setVisibility(View.GONE);
        }

        holder.priceTv.setText(TextViewUtils.toPriceText(PriceUtil.toYuan(PriceUtil.toCents(bean.getBuyPrice()))));

        // A "[" marks the attributes as a JSON array. Each element's "value" is prefixed with ":"
        // and followed by a space, so [{"value":"Red"},{"value":"XL"}] shows as ":Red :XL ". Any
        // other string is shown as it is.
        if (mList.get(position).getSkuAttrs().contains("[")) {
            JSONArray parseArray = JSONObject.parseArray(bean.getSkuAttrs());
            for (int i = 0;i<parseArray.size();i++) {
                builder.append(":").append(parseArray.getJSONObject(i).get("value")).append(" ");
            }
            holder.skuTv.setText(builder.toString());
        }else{
            holder.skuTv.setText(mList.get(position).getSkuAttrs());
        }
        ImageLoaderHolder.ImageLoader.load(context, holder.picIv, mList.get(position).getAvatar());

        // A new listener is set on every bind, replacing the one left from the holder's previous
        // row; it reports the position passed to this bind.
        holder.goodsLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onRecyclerViewItemClickListener != null) {
                    onRecyclerViewItemClickListener.onItemClick(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // The count is the current size of the held list.
        return Math.max(mList.size(), 0);
    }

    /**
     * Looks up the row's views once, so binds do not search the layout again.
     */
    class GoodsViewHolder extends RecyclerView.ViewHolder {
        LinearLayout goodsLayout;  //商品
        TextView titleTv; //名字
        TextView skuTv; //类型
        RoundImageView picIv; //图片
        TextView priceTv;//价格
        ImageView vipGiftIv; // 礼物icon

        public GoodsViewHolder(View itemView) {
            super(itemView);
            titleTv = (TextView) itemView.findViewById(R.id.tv_item_order_goods_tittle);
            skuTv = (TextView) itemView.findViewById(R.id.tv_item_order_goods_type);
            priceTv = (TextView) itemView.findViewById(R.id.tv_goods_price);
            picIv = (RoundImageView) itemView.findViewById(R.id.iv_goods_pic);
            vipGiftIv = (ImageView) itemView.findViewById(R.id.iv_vip_gift_logo);
            goodsLayout = (LinearLayout) itemView.findViewById(R.id.ll_goods);

        }
    }

    /**
     * Receives the adapter position of a tapped goods row.
     */
    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onRecyclerViewItemClickListener = listener;
    }
}
