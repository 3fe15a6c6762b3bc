/*
 * Binds flash-sale goods rows with price, price drop, name, subtitle, remaining stock, a buy
 * label, sold-out and ended markers, and the first image from the item's image JSON. The status
 * string and a home-skip flag are fixed at construction, and the two-argument constructor leaves
 * the flag false. The buy label is chosen by comparing with ActivityStatus, while the ended marker
 * is chosen by comparing with SecondKillStatus.
 */
package com.tellenix.app.adapter.home;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.LayoutRes;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tellenix.app.R;
import com.tellenix.app.bean.VipEquityBean;
import com.tellenix.app.bean.home.SecondKillGoodsItemBean;
import com.tellenix.app.enums.ActivityStatus;
import com.tellenix.app.enums.SecondKillStatus;
import com.tellenix.app.util.CheckUtils;
import com.tellenix.app.util.FormatUtils;
import com.tellenix.app.util.JsonUtils;
import com.tellenix.app.util.TextViewUtils;
import com.tellenix.app.util.ImageLoader;

import java.util.List;

public class SecondKillGoodsAdapter extends BaseQuickAdapter<SecondKillGoodsItemBean, BaseViewHolder> {
    private String statusStr = "";
    /**
     * When true, items with zero stock are drawn without the sold-out markers.
     */
    private boolean isHomeSkip;

    public SecondKillGoodsAdapter(@LayoutRes int layoutResId, String statusStr) {
        super(R.layout.second_kill_goods_item_layout);
        this.statusStr = statusStr;
    }

    public SecondKillGoodsAdapter(@LayoutRes int layoutResId, String statusStr, boolean isSkip) {
        super(R.layout.second_kill_goods_item_layout);
        this.statusStr = statusStr;
        this.isHomeSkip = isSkip;
    }

    @Override
    protected void convert(BaseViewHolder helper, SecondKillGoodsItemBean item) {
        helper.setText(R.id.second_kill_item_price_iv, TextViewUtils.priceText(mContext, FormatUtils.formatYenPlain(item.getActivityPrice()), 12.0F));
        // The drop is originalPrice minus activityPrice; for example, 59.9 and 39.9 give 20.
        // sizedRangeText applies the 12 size to the range 0 to 1 of the label.
        helper.setText(R.id.second_kill_down_price_tv, TextViewUtils.sizedRangeText(mContext, String.format("直降%s", FormatUtils.formatYenPlain(item.getOriginalPrice() - item.getActivityPrice())), 0, 1, 12.0F));

        ImageView saleOutIv = helper.getView(R.id.sale_out_iv);
        TextView showEndTv = helper.getView(R.id.activity_end_tip_tv);

        helper.setText(R.id.second_kill_goods_name_tv, item.getName());
        helper.setText(R.id.second_kill_sub_name_tv, item.getSubName());
        // The remaining stock is shown in every status, including zero.
        helper.setText(R.id.left_goods_num_tv, String.format("剩余%d件", item.getStock()));
        // Starting gets the grab-now label; every other status, including an empty string, gets
        // the go-buy label.
        if (TextUtils.equals(statusStr, ActivityStatus.Starting.getValue())) {
            helper.setText(R.id.second_kill_item_buy_tv, "马上抢");
        } else {
            helper.setText(R.id.second_kill_item_buy_tv, "去购买");
        }
        // Both sold-out markers show only for zero stock outside home-skip mode. Every other case
        // hides them, which resets recycled rows.
        if (item.getStock() == 0 && !isHomeSkip) {
            saleOutIv.setVisibility(View.VISIBLE);
            helper.setGone(R.id.sale_out_view, true);
        } else {
            saleOutIv.setVisibility(View.GONE);
            helper.setGone(R.id.sale_out_view, false);
        }

        // Only the end status shows the ended tip.
        if (TextUtils.equals(statusStr, SecondKillStatus.end.getValue())) {
            showEndTv.setVisibility(View.VISIBLE);
        } else {
            showEndTv.setVisibility(View.GONE);
        }

        List<VipEquityBean> parseList = JsonUtils.parseList(item.getImgJson(), VipEquityBean.class);
        if (!CheckUtils.isEmpty(parseList)) {
            VipEquityBean vipEquityBean = parseList.get(0);
            // The loader is chosen by the URL's last character: "f" loads as a GIF and any other
            // ending as a still image.
            if (vipEquityBean.getUrl().endsWith("f")) {
                ImageLoader.loadGif(mContext, (ImageView) helper.getView(R.id.second_kill_item_img_iv), parseList.get(0).getUrl());
            } else {
                ImageLoader.loadImage(mContext, (ImageView) helper.getView(R.id.second_kill_item_img_iv), parseList.get(0).getUrl());
            }
        }
    }
}
