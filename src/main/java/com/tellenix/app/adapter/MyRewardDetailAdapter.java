/*
 * Binds reward-detail records into item_my_reward_detail rows: the member's name, phone, reward
 * amount and date, the avatar, a medal icon for the VIP level and a coloured label for the develop
 * level. Here the VIP switch clears the icon for unknown levels. The level label is made visible
 * again before the develop-level switch, so a reused row that was hidden for level 0 does not stay
 * hidden.
 */
package com.tellenix.app.adapter;

import android.content.Context;
import android.graphics.Color;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tellenix.app.R;
import com.tellenix.app.bean.RewardDetailBean;
import com.tellenix.app.util.DateUtil;
import com.tellenix.app.util.ImageLoaderHolder;
import com.tellenix.app.util.PriceUtil;
import com.tellenix.app.view.CircleImageView;

public class MyRewardDetailAdapter extends BaseQuickAdapter<RewardDetailBean.DataBean.ListBean, BaseViewHolder> {
    private Context context;

    public MyRewardDetailAdapter(Context context) {
        super(R.layout.item_my_reward_detail);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, RewardDetailBean.DataBean.ListBean item) {
        helper.setText(R.id.tv_user_level, item.getDevelopLevelStr());
        // Falls back to the mobile number when the nickname is null.
        helper.setText(R.id.item_tv_name, item.getNickname() == null ? item.getMobile() : item.getNickname());

        // changed is converted to yuan by PriceUtil before it is formatted.
        helper.setText(R.id.tv_item_money, PriceUtil.format(PriceUtil.toYuan(item.getChanged())));
        helper.setText(R.id.tv_item_phone, item.getMobile());
        // createTime must be a decimal number string; Long.parseLong throws NumberFormatException
        // on a null or non-numeric value, which fails the bind.
        helper.setText(R.id.tv_item_date, DateUtil.formatTimestamp(Long.parseLong(item.getCreateTime()), new String[]{"MM/dd"}));
        // The avatar loads only when the path is non-empty, and the path is passed as is, with no
        // media-host prefix.
        if (item.getHeadImg() != null && item.getHeadImg().length() > 0) {
            ImageLoaderHolder.ImageLoader.loadImage(context, (CircleImageView) helper.getView(R.id.iv_image), item.getHeadImg());
        }
        PriceUtil.format(item.getMobile());
        int vipLevel = item.getVipLevel();
        // Levels 1 to 4 pick a medal icon; any other value, 0 included, clears the icon.
        switch (vipLevel) {
            case 1:
                ((ImageView) helper.getView(R.id.iv_vip_level)).setImageResource(R.mipmap.icon_qingtong);
                break;
            case 2:
                ((ImageView) helper.getView(R.id.iv_vip_level)).setImageResource(R.mipmap.icon_baiyin);
                break;
            case 3:
                ((ImageView) helper.getView(R.id.iv_vip_level)).setImageResource(R.mipmap.icon_huangjin);
                break;
            case 4:
                ((ImageView) helper.getView(R.id.iv_vip_level)).setImageResource(R.mipmap.icon_zuanshi);
                break;
            default:
                ((ImageView) helper.getView(R.id.iv_vip_level)).setImageDrawable(null);
                break;
        }
        helper.setVisible(R.id.tv_user_level, true);
        // These colours and backgrounds match the develop-level styling in the team and ready-VIP
        // adapters, and values outside 0 to 6 keep the previous styling.
        switch (item.getDevelopLevel()) {
            case 0:
                // level 0 hides the label and then falls through to the level 1 style
                helper.setVisible(R.id.tv_user_level, false);
            case 1:
                helper.setTextColor(R.id.tv_user_level, Color.parseColor("#957954"));
                helper.setBackgroundRes(R.id.tv_user_level, R.drawable.shape_user_level_xinren);
                break;
            case 2:
                helper.setTextColor(R.id.tv_user_level, Color.parseColor("#748496"));
                helper.setBackgroundRes(R.id.tv_user_level, R.drawable.shape_user_level_jiaren);
                break;
            case 3:
                helper.setTextColor(R.id.tv_user_level, Color.parseColor("#5B5449"));
                helper.setBackgroundRes(R.id.tv_user_level, R.drawable.shape_user_level_daren);
                break;
            case 4:
                helper.setTextColor(R.id.tv_user_level, Color.parseColor("#5A2C1D"));
                helper.setBackgroundRes(R.id.tv_user_level, R.drawable.shape_user_level_guiren);
                break;
            case 5:
                helper.setTextColor(R.id.tv_user_level, Color.parseColor("#957954"));
                helper.setBackgroundRes(R.id.tv_user_level, R.drawable.shape_user_level_gaoren);
                break;
            case 6:
                helper.setTextColor(R.id.tv_user_level, Color.parseColor("#FFEBC3"));
                helper.setBackgroundRes(R.id.tv_user_level, R.drawable.shape_user_level_bg);
                break;
            default:
                break;
        }
    }
}
