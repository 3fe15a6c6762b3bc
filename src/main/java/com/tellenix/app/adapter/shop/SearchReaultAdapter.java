/*
 * Binds search-result goods into list rows. Each row gets a rounded product image taken from the
 * first url in the item's image JSON, an optional rounded tag overlay, an activity badge, the
 * name, and the member price styled by TextViewUtils. Prices are converted by PriceUtil and
 * formatted to two decimals by a DecimalFormat created once per adapter.
 */
package com.tellenix.app.adapter.shop;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tellenix.app.R;
import com.tellenix.app.bean.SearchResultBean;
import com.tellenix.app.util.DensityUtils;
import com.tellenix.app.util.ImageLoaderHolder.ImageLoader;
import com.tellenix.app.util.PriceUtil;
import com.tellenix.app.util.TextViewUtils;

import java.text.DecimalFormat;
import java.util.List;

/**
 * @Description:搜索结果适配器
 */
public class SearchReaultAdapter extends BaseQuickAdapter<SearchResultBean.DataBean.ListBean, BaseViewHolder> {
    /**
     * Overwritten on every convert call, so this holds only the last bound row's formatted value.
     */
    private String formatVipPrice;
    private String formatPrice;
    private TextView textView;
    private Context context;

    private final DecimalFormat decimalFormat;

    public SearchReaultAdapter(Context context,List<SearchResultBean.DataBean.ListBean> listBeans) {
        super(R.layout.item_classi_list, listBeans);

        this.context=context;
        decimalFormat=new DecimalFormat("0.00");
    }

    @Override
    protected void convert(BaseViewHolder helper, SearchResultBean.DataBean.ListBean item) {
        ImageView ivTag = helper.getView(R.id.iv_item_goods_shade_pic);

        // Expects imgJson to be a JSON array whose first object has a url field. For example,
        // [{"url":"p.png"}] yields p.png.
        JSONArray jsonArray = JSONArray.parseArray(item.getImgJson());
        JSONObject object = jsonArray.getJSONObject(0);
        String path = (String) object.get("url");

        if (path!=null){
            // The corner radius is 10dp, turned into pixels for the current screen density.
            ImageLoader.loadRoundImage(mContext, (ImageView) helper.getView(R.id.iv_item_goods_pic),path,null, DensityUtils.dp2px(mContext,10));
        }

        // A non-empty tagName is loaded as an image address into the overlay with the same 10dp
        // rounding. An empty one hides the overlay so a recycled row drops its old tag.
        if (!TextUtils.isEmpty(item.getTagName())){
            ivTag.setVisibility(View.VISIBLE);
            ImageLoader.loadRoundImage(mContext, (ImageView) helper.getView(R.id.iv_item_goods_shade_pic),item.getTagName(),null,DensityUtils.dp2px(mContext,10));
        }else {
            ivTag.setVisibility(View.GONE);
        }

        // Only ids 1 and 2 show the badge, each with its own label image. Any other id, or null,
        // hides it.
        if (item.getActivityId()!=null){
            if (item.getActivityId()==1){
                helper.setImageResource(R.id.iv_goods_tag,R.mipmap.icon_nine_point_nine_label);
                helper.setGone(R.id.iv_goods_tag,true);
            }else if (item.getActivityId()==2){
                helper.setGone(R.id.iv_goods_tag,true);
                helper.setImageResource(R.id.iv_goods_tag,R.mipmap.icon_vip_price_label);
            }else {
                helper.setGone(R.id.iv_goods_tag,false);
            }
        }else {
            helper.setGone(R.id.iv_goods_tag,false);
        }

        formatVipPrice = decimalFormat.format(PriceUtil.convertPrice(item.getVipPrice()));
        formatPrice = decimalFormat.format(PriceUtil.convertPrice(item.getPrice()));

        helper.setText(R.id.tv_item_goods_name,item.getName());
        // formatPriceText wraps the two-decimal string before display, and applyPriceStyle then
        // restyles the same view.
        helper.setText(R.id.tv_item_price_vip, TextViewUtils.formatPriceText(formatVipPrice));

        TextView tv = helper.getView(R.id.tv_item_price_vip);
        // This uses the constructor's context, while the image loads above use the base adapter's
        // mContext.
        TextViewUtils.applyPriceStyle(context,tv);
    }
}
