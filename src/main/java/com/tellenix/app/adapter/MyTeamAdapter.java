/*
 * Binds team-member records from MyTeamTypeBean into item_my_team rows. Each row shows the
 * member's name, phone, join date, order count, number of children, contribution in yuan and
 * avatar. After the plain fields, the level label is made visible. A VIP-level switch then shows
 * or hides the medal icon and sets its image, and a develop-level switch colours the label. The
 * medal and the label are separate views here, so the VIP level never affects whether the label is
 * visible.
 */
package com.tellenix.app.adapter;

import android.content.Context;
import android.graphics.Color;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tellenix.app.R;
import com.tellenix.app.bean.MyTeamTypeBean;
import com.tellenix.app.util.DateUtil;
import com.tellenix.app.util.ImageLoaderHolder;
import com.tellenix.app.util.PriceUtil;

public class MyTeamAdapter extends BaseQuickAdapter<MyTeamTypeBean.DataBean.ListBean, BaseViewHolder> {
    private Context context;

    public MyTeamAdapter(Context context) {
        super(R.layout.item_my_team);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, MyTeamTypeBean.DataBean.ListBean item) {
        helper.setText(R.id.tv_user_level, item.getDevelopLevelStr());
        // Rows with no nickname show the mobile number as the name.
        if (item.getNickname() != null) {
            helper.setText(R.id.item_tv_name, item.getNickname());
        } else {
            helper.setText(R.id.item_tv_name, item.getMobile());
        }
        helper.setText(R.id.tv_order_count, String.valueOf(item.getOrderCount()));
        // The join time is formatted as year.month.day and is left unset when createTime is null.
        if (item.getCreateTime() != null)
            helper.setText(R.id.tv_item_join_time, DateUtil.formatTime(item.getCreateTime(), "yyyy.MM.dd"));
        // contribution is converted to yuan by PriceUtil, formatted, and prefixed with a yuan
        // sign.
        helper.setText(R.id.tv_item_money, "¥" + PriceUtil.format(PriceUtil.toYuan(item.getContribution())));
        helper.setText(R.id.tv_item_people, String.valueOf(item.getChildrenCount()));
        helper.setText(R.id.tv_item_phone, item.getMobile());
        // The avatar path is loaded as is, through the inherited mContext, and only when it is
        // non-empty.
        if (item.getHeadImg() != null && item.getHeadImg().length() > 0) {
            ImageLoaderHolder.ImageLoader.loadImage(mContext, helper.getView(R.id.iv_image), item.getHeadImg());
        }
        // This is reset on every bind because the develop-level 0 case below hides the label and
        // rows are reused.
        helper.setVisible(R.id.tv_user_level, true);
        int vipLevel = item.getVipLevel();
        // Level 0 hides the medal and levels 1 to 4 show the matching one. Any other value leaves
        // the icon as the reused row had it.
        switch (vipLevel) {
            case 0:
                helper.setVisible(R.id.iv_vip_level, false);
                break;
            case 1:
                helper.setVisible(R.id.iv_vip_level, true);
                ((ImageView) helper.getView(R.id.iv_vip_level)).setImageResource(R.mipmap.icon_qingtong);
                break;
            case 2:
                helper.setVisible(R.id.iv_vip_level, true);
                ((ImageView) helper.getView(R.id.iv_vip_level)).setImageResource(R.mipmap.icon_baiyin);
                break;
            case 3:
                helper.setVisible(R.id.iv_vip_level, true);
                ((ImageView) helper.getView(R.id.iv_vip_level)).setImageResource(R.mipmap.icon_huangjin);
                break;
            case 4:
                helper.setVisible(R.id.iv_vip_level, true);
                ((ImageView) helper.getView(R.id.iv_vip_level)).setImageResource(R.mipmap.icon_zuanshi);
                break;
            default:
                break;
        }
        // Level 5 reuses level 1's text colour with its own background, and values below 0 or
        // above 6 leave the label's styling unchanged.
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
