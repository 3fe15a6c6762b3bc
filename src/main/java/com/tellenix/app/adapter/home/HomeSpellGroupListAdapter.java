/*
 * Binds flash-sale goods rows for a list whose activity status is fixed when the adapter is built.
 * Each row shows the VIP price, a buy label that depends on that status, a sold-out overlay, an
 * end tip and the first image from the item's image JSON. The isHomeSkip flag is set only through
 * the three-argument constructor, and it suppresses the sold-out overlay.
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
import com.tellenix.app.util.ImageLoaderHolder;
import com.tellenix.app.util.JsonUtils;

import java.util.List;

public class HomeSpellGroupListAdapter extends BaseQuickAdapter<SecondKillGoodsItemBean, BaseViewHolder> {

    private String statusStr = "";
    /**
     * Stays false with the two-argument constructor, so zero stock shows the overlay there.
     */
    private boolean isHomeSkip;
    public HomeSpellGroupListAdapter(@LayoutRes int layoutResId, String status) {
        super(layoutResId);
        statusStr = status;

    }

    public HomeSpellGroupListAdapter(@LayoutRes int layoutResId, String status,boolean isHomeSkip) {
        super(layoutResId);
        statusStr = status;
        this.isHomeSkip = isHomeSkip;
    }

    @Override
    protected void convert(BaseViewHolder helper, SecondKillGoodsItemBean item) {
        // The VIP price is formatted from cents.
        helper.setText(R.id.second_kill_item_price_iv, FormatUtils.formatCentsPlain(item.getVipPrice()));

        TextView secondKillOriginalPriceTv = helper.getView(R.id.second_kill_item_original_price_tv);
        ImageView saleOutIv = helper.getView(R.id.sale_out_iv);
        TextView activityEndTipTv = helper.getView(R.id.activity_end_tip_tv);
        // A status equal to ActivityStatus.Starting's value shows 抢购中, and any other status shows
        // 去购买.
        if (TextUtils.equals(statusStr, ActivityStatus.Starting.getValue())) {
            helper.setText(R.id.second_kill_item_buy_tv,"抢购中");
        } else {
            helper.setText(R.id.second_kill_item_buy_tv,"去购买");

        }
        // Zero stock shows both the sold-out icon and the overlay only when isHomeSkip is false.
        // Every other case hides both, which resets recycled rows.
        if (item.getStock() == 0 &&!isHomeSkip) {
            saleOutIv.setVisibility(View.VISIBLE);
            helper.setGone(R.id.sale_out_view,true);
        } else {
            saleOutIv.setVisibility(View.GONE);
            helper.setGone(R.id.sale_out_view,false);
        }
        // The end tip follows SecondKillStatus.end's value, while the buy label above compares
        // against ActivityStatus.
        if (TextUtils.equals(statusStr, SecondKillStatus.end.getValue())) {
            activityEndTipTv.setVisibility(View.VISIBLE);
        } else {
            activityEndTipTv.setVisibility(View.GONE);
        }
        List<VipEquityBean> result = JsonUtils.parseList(item.getImgJson(),VipEquityBean.class);
        if (!CheckUtils.isEmpty(result)) {
            VipEquityBean equityBean = result.get(0);
            // The URL ending picks the loader as it does for home icons: "f" loads the original
            // and "g" the normal way. Any other ending leaves the image untouched.
            if (equityBean.getUrl().endsWith("f")) {
                ImageLoaderHolder.ImageLoader.loadImageOriginal(mContext,(ImageView) helper.getView(R.id.second_kill_item_img_iv),result.get(0).getUrl());

            } else if (equityBean.getUrl().endsWith("g")) {
                ImageLoaderHolder.ImageLoader.loadImage(mContext,(ImageView) helper.getView(R.id.second_kill_item_img_iv),result.get(0).getUrl());

            }

        }

    }
}
