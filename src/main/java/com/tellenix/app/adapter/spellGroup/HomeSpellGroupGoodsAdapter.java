/*
 * Binds each ExtInfoBean activity item into a list row showing the activity price, a buy-button
 * label, a sold-out overlay, an activity-ended tip and the first image from the item's image JSON.
 * The list-wide status string passed at construction sets the button label and the ended tip the
 * same way for every row. Stock and the isHomeSkip flag decide the sold-out overlay row by row.
 */
package com.tellenix.app.adapter.spellGroup;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tellenix.app.R;
import com.tellenix.app.bean.VipEquityBean;
import com.tellenix.app.bean.home.ExtInfoBean;
import com.tellenix.app.enums.ActivityStatus;
import com.tellenix.app.enums.SecondKillStatus;
import com.tellenix.app.util.CheckUtils;
import com.tellenix.app.util.FormatUtils;
import com.tellenix.app.util.ImageLoaderHolder.ImageLoader;
import com.tellenix.app.util.JsonUtils;

import java.util.List;

public class HomeSpellGroupGoodsAdapter extends BaseQuickAdapter<ExtInfoBean, BaseViewHolder> {

    /**
     * Status shared by all rows. It is compared by exact text against an ActivityStatus value and
     * a SecondKillStatus value, so null or an unknown status gives the second button label and a
     * hidden ended tip.
     */
    private String statusStr = "";
    /**
     * When true, the sold-out overlay stays hidden even at zero stock; the two-argument
     * constructor leaves it false.
     */
    private boolean isHomeSkip;

    public HomeSpellGroupGoodsAdapter(int layoutResId, String statusStr) {
        super(layoutResId);
        this.statusStr = statusStr;
    }

    public HomeSpellGroupGoodsAdapter(int layoutResId, String statusStr,boolean isHomeSkip) {
        super(layoutResId);
        this.statusStr = statusStr;
        this.isHomeSkip = isHomeSkip;
    }

    @Override
    protected void convert(BaseViewHolder helper, ExtInfoBean item) {
        helper.setText(R.id.second_kill_item_price_iv, FormatUtils.formatPlainPrice(item.getActivityPrice()));
        TextView priceTv = helper.getView(R.id.second_kill_item_original_price_tv);
        ImageView saleOutIv = helper.getView(R.id.sale_out_iv);
        TextView activityEndIv = helper.getView(R.id.activity_end_tip_tv);
        if(TextUtils.equals(statusStr,ActivityStatus.Starting.getValue())){
            helper.setText(R.id.second_kill_item_buy_tv,"抢购中");
        }else {
            helper.setText(R.id.second_kill_item_buy_tv,"去购买");
        }
        // The overlay shows only when stock is exactly 0; passing true to setGone makes
        // sale_out_view visible, and false hides it.
        if(item.getStock() == 0 && !isHomeSkip){
            saleOutIv.setVisibility(View.VISIBLE);
            helper.setGone(R.id.sale_out_view,true);
        }else {
            saleOutIv.setVisibility(View.GONE);
            helper.setGone(R.id.sale_out_view,false);
        }
        if(TextUtils.equals(statusStr, SecondKillStatus.end.getValue())){
            activityEndIv.setVisibility(View.VISIBLE);
        }else {
            activityEndIv.setVisibility(View.GONE);
        }
        // Only the first parsed image is used. Its loader is picked by the URL's last letter:
        // "a.gif" ends in "f" and takes the GIF path, while "a.png" or "a.jpg" ends in "g" and
        // takes the still-image path. Any other ending loads nothing.
        List<VipEquityBean> list1 = JsonUtils.parseList(item.getImgJson(), VipEquityBean.class);
        if (!CheckUtils.isEmpty(list1)) {
            if (list1.get(0).getUrl().endsWith("f")) {
                ImageLoader.loadGif(mContext, helper.getView(R.id.second_kill_item_img_iv), list1.get(0).getUrl());
            } else if (list1.get(0).getUrl().endsWith("g")) {
                ImageLoader.loadImage(mContext, helper.getView(R.id.second_kill_item_img_iv), list1.get(0).getUrl());
            }
        }
    }
}
