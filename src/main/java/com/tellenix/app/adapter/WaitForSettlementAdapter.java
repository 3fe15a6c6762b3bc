/*
 * Renders pending reward rows: user level badge, display name, converted amount, phone, reward
 * source, avatar and VIP icon. Each bind sets or clears the source label, avatar and VIP icon, so
 * recycled rows don't keep those from an earlier item. The level badge is styled only for
 * development levels 0 to 6.
 */
package com.tellenix.app.adapter;

import android.content.Context;
import android.graphics.Color;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tellenix.app.R;
import com.tellenix.app.bean.RewardDetailBean;
import com.tellenix.app.util.ImageLoaderHolder.ImageLoader;
import com.tellenix.app.util.PriceUtil;

public class WaitForSettlementAdapter extends BaseQuickAdapter<RewardDetailBean.DataBean.ListBean, BaseViewHolder> {
    /**
     * Passed to ImageLoader when avatars are loaded.
     */
    private Context context;

    public WaitForSettlementAdapter(Context context) {
        super(R.layout.item_wait_for_settlenment);
        this.context=context;
    }

    @Override
    protected void convert(BaseViewHolder helper, RewardDetailBean.DataBean.ListBean item) {
        helper.setText(R.id.tv_user_level, item.getDevelopLevelStr());
        // The nickname is preferred. Only a null nickname falls back to the mobile number, and an
        // empty one is shown as it is.
        helper.setText(R.id.item_tv_name,item.getNickname()==null?item.getMobile():item.getNickname());
        // getChanged is converted by PriceUtil.convertAmount and then formatted for display.
        helper.setText(R.id.tv_iten_type, PriceUtil.formatAmount(PriceUtil.convertAmount(item.getChanged())));
        helper.setText(R.id.tv_item_phone,item.getMobile());
        // A null source string clears the label.
        if(item.getSourceStr()!=null) {
            helper.setText(R.id.tv_reward_type, item.getSourceStr());
        } else {
            helper.setText(R.id.tv_reward_type, "");
        }
        // Only a non-empty headImg is loaded. Otherwise iv_image is cleared in this bind.
        if(item.getHeadImg()!=null&&item.getHeadImg().length()>0){
            ImageView image = (ImageView) helper.getView(R.id.iv_image);
            // Absolute URLs load unchanged. Relative paths are appended to the CDN base.
            if (item.getHeadImg().startsWith("http")) {
                ImageLoader.loadHeadImage(context, image, item.getHeadImg());
            } else {
                ImageLoader.loadHeadImage(context, image, "https://cdn.example/" + item.getHeadImg());

            }
        } else {
            helper.setImageDrawable(R.id.iv_image, null);
        }

        PriceUtil.formatAmount(item.getMobile());
        // Only VIP levels 1 to 4 map to an icon. Other values clear iv_vip_level.
        switch (item.getVipLevel()) {
            case 1:
                ImageView qingtong = helper.getView(R.id.iv_vip_level);
                qingtong.setImageResource(R.mipmap.icon_qingtong);
                break;
            case 2:
                ImageView baiyin = helper.getView(R.id.iv_vip_level);
                baiyin.setImageResource(R.mipmap.icon_baiyin);
                break;
            case 3:
                ImageView huangjin = helper.getView(R.id.iv_vip_level);
                huangjin.setImageResource(R.mipmap.icon_huangjin);
                break;
            case 4:
                ImageView zuanshi = helper.getView(R.id.iv_vip_level);
                zuanshi.setImageResource(R.mipmap.icon_zuanshi);
                break;
            default:
                helper.setImageDrawable(R.id.iv_vip_level, null);
                break;
        }

        // Reset to visible first, so a recycled row that was hidden for level 0 shows again for
        // other levels.
        helper.setVisible(R.id.tv_user_level, true);
        // Levels outside 0 to 6 keep whatever text color and background the recycled view last
        // had. For example, level 3 gives #5B5449 text on the daren shape.
        switch (item.getDevelopLevel()) {
            case 0:
                // Level 0 hides the badge and then falls through to the level-1 colors, so the
                // hidden badge still has defined styling.
                helper.setVisible(R.id.tv_user_level, false);
                // falls through
            case 1:
                helper.setTextColor(R.id.tv_user_level, Color.parseColor("#957954"));
                helper.setBackgroundRes(R.id.tv_user_level,R.drawable.shape_user_level_xinren);
                break;
            case 2:
                helper.setTextColor(R.id.tv_user_level, Color.parseColor("#748496"));
                helper.setBackgroundRes(R.id.tv_user_level, R.drawable.shape_user_level_jiaren);
                break;
            case 3:
                helper.setTextColor(R.id.tv_user_level, Color.parseColor("#5B5449"));
                helper.setBackgroundRes(R.id.tv_user_level,R.drawable.shape_user_level_daren);
                break;
            case 4:
                helper.setTextColor(R.id.tv_user_level, Color.parseColor("#5A2C1D"));
                helper.setBackgroundRes(R.id.tv_user_level,R.drawable.shape_user_level_guiren);
                break;
            case 5:
                helper.setTextColor(R.id.tv_user_level, Color.parseColor("#957954"));
                helper.setBackgroundRes(R.id.tv_user_level,R.drawable.shape_user_level_gaoren);
                break;
            case 6:
                helper.setTextColor(R.id.tv_user_level, Color.parseColor("#FFEBC3"));
                helper.setBackgroundRes(R.id.tv_user_level,R.drawable.shape_user_level_bg);
                break;
        }

    }
}
