/*
 * Binds home-resource child items into a fixed row layout. Each row shows the item's title and
 * uses the item's image-URL field as its description text. Some rows are tinted, a tag overlay and
 * a goods picture are loaded from the item's first extra-info entry, and title and image taps go
 * to one optional listener as list positions. The listener is read at click time, so
 * setChildListener may be called before or after rows are bound.
 */
package com.tellenix.app.adapter.home;

import android.content.res.ColorStateList;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tellenix.app.R;
import com.tellenix.app.bean.VipEquityBean;
import com.tellenix.app.bean.home.ExtInfoBean;
import com.tellenix.app.bean.home.HomeResourceChildItem;
import com.tellenix.app.util.CheckUtils;
import com.tellenix.app.util.JsonUtils;
import com.tellenix.app.util.ImageLoader;

import java.util.List;

public class LimitBuyBottomAdapter extends BaseQuickAdapter<HomeResourceChildItem, BaseViewHolder> {

    /**
     * Single optional receiver for row taps; while it is null, taps are ignored.
     */
    private ChildClickListener onChildListener;

    public LimitBuyBottomAdapter() {
        super(R.layout.limit_buy_bottom_item_layout);
    }

    @Override
    protected void convert(BaseViewHolder holder, HomeResourceChildItem homeResourceChildItem) {
        holder.setText(R.id.limit_item_title_name_tv, homeResourceChildItem.getTitle());
        TextView limitTv = holder.getView(R.id.limit_item_describe_tv);
        limitTv.setText(homeResourceChildItem.getImgUrl());
        // The tag keeps the TextView's original colors from its first bind. Each bind restores
        // them before the highlight test, so a recycled row that was tinted earlier does not stay
        // tinted.
        if (limitTv.getTag() == null) {
            limitTv.setTag(limitTv.getTextColors());
        }
        limitTv.setTextColor((ColorStateList) limitTv.getTag());
        // Highlighting applies only when there are more than two items, and then positions 0 and 2
        // turn color_fa6400. With three items the first and third rows are tinted; with two items
        // none is.
        if (getData().size() > 2) {
            if (getData().indexOf(homeResourceChildItem) == 0 || getData().indexOf(homeResourceChildItem) == 2) {
                limitTv.setTextColor(mContext.getResources().getColor(R.color.color_fa6400));
            }
        }

        // The position is looked up with indexOf when tapped, so it matches the list at that
        // moment. An item equal to an earlier one reports the earlier index, and an item no longer
        // in the list reports -1.
        holder.getView(R.id.limit_item_title_ll).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onChildListener != null) {
                    onChildListener.onTitleClick(getData().indexOf(homeResourceChildItem));
                }
            }
        });

        holder.getView(R.id.limit_item_goods_img_fl).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onChildListener != null) {
                    onChildListener.onImageClick(getData().indexOf(homeResourceChildItem));
                }
            }
        });

        // Only the first extra-info entry is used. Its tag name is a URL whose last character
        // picks the loader: f goes to loadGif, g goes to loadImage, and any other ending loads
        // nothing.
        if (!CheckUtils.isEmpty(homeResourceChildItem.getExtInfoList())) {
            ExtInfoBean extInfoBean = homeResourceChildItem.getExtInfoList().get(0);
            if (!TextUtils.isEmpty(extInfoBean.getTagName())) {
                if (extInfoBean.getTagName().endsWith("f")) {
                    ImageLoader.loadGif(mContext, (ImageView) holder.getView(R.id.limit_item_goods_img_shade_iv), extInfoBean.getTagName());
                } else if (extInfoBean.getTagName().endsWith("g")) {
                    ImageLoader.loadImage(mContext, (ImageView) holder.getView(R.id.limit_item_goods_img_shade_iv), extInfoBean.getTagName());
                }
            }
            // The goods picture comes from the first entry of the JSON list in imgJson; an empty
            // parse requests no image and leaves the view as it was.
            List<VipEquityBean> parseList = JsonUtils.parseList(extInfoBean.getImgJson(), VipEquityBean.class);
            if (!CheckUtils.isEmpty(parseList)) {
                ImageLoader.loadImage(mContext, ((ImageView) holder.getView(R.id.limit_item_goods_img_iv)), parseList.get(0).getUrl());
            }
        }

    }

    public void setChildListener(ChildClickListener onChildListener) {
        this.onChildListener = onChildListener;
    }

    /**
     * Both callbacks receive the tapped item's index in the adapter data.
     */
    public interface ChildClickListener {
        void onTitleClick(int position);

        void onImageClick(int position);
    }
}
