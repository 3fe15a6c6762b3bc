/*
 * Binds each invited-member record from InviteListVipBean into an item_get_ready_vip row through
 * BaseQuickAdapter, which calls convert once for each bound row and reuses row views. The avatar,
 * name, phone, gift-package label and date are filled in first. Then two switches style the level
 * label: the VIP-level switch picks a medal icon and sets the label's visibility, and the
 * develop-level switch after it picks the text colour and background. Because the develop-level
 * switch runs last, it can hide the label but never make it visible again.
 */
package com.tellenix.app.adapter;

import android.content.Context;
import android.graphics.Color;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tellenix.app.R;
import com.tellenix.app.bean.InviteListVipBean;
import com.tellenix.app.util.DateUtil;
import com.tellenix.app.util.ImageLoaderHolder;

public class GetReadyVipAdapter extends BaseQuickAdapter<InviteListVipBean.DataBean.ListBean, BaseViewHolder> {
    private Context context;
    /**
     * Filled only by GetReadyVipAdapter_ViewBinding; convert writes the date through the view
     * holder, not through this field.
     */
    @BindView(R.id.tv_item_date)
    TextView tvItemDate;

    /**
     * The context is kept for the ImageLoaderHolder calls in convert, and the row layout id goes
     * to BaseQuickAdapter.
     */
    public GetReadyVipAdapter(Context context) {
        super(R.layout.item_get_ready_vip);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, InviteListVipBean.DataBean.ListBean item) {
        // The level text is set here, before the switches below decide whether the label is
        // visible and how it is coloured.
        helper.setText(R.id.tv_user_level, item.getDevelopLevelStr());

        if (item.getHeadImg() != null) {
            // Values starting with "http" (this also covers "https") are used as full URLs.
            // Anything else is treated as a path and appended to the media host. A null head image
            // clears the avatar instead.
            if (item.getHeadImg().startsWith("http")) {
                ImageLoaderHolder.ImageLoader.loadImage(context, helper.getView(R.id.iv_image), item.getHeadImg());
            } else {
                ImageLoaderHolder.ImageLoader.loadImage(context, helper.getView(R.id.iv_image), "https://media.example/" + item.getHeadImg());
            }
        } else {
            ((ImageView) helper.getView(R.id.iv_image)).setImageDrawable(null);
        }
        // VIP levels 1 to 4 each show a medal icon and the level label, and level 0 hides both.
        // Any other value leaves both as the reused row had them.
        int vipLevel = item.getVipLevel();
        switch (vipLevel) {
            case 0:
                helper.setVisible(R.id.iv_vip_level_log, false);
                helper.setVisible(R.id.tv_user_level, false);
                break;
            case 1:
                helper.setVisible(R.id.iv_vip_level_log, true);
                helper.setVisible(R.id.tv_user_level, true);
                ((ImageView) helper.getView(R.id.iv_vip_level_log)).setImageResource(R.mipmap.icon_qingtong);
                break;
            case 2:
                helper.setVisible(R.id.iv_vip_level_log, true);
                helper.setVisible(R.id.tv_user_level, true);
                ((ImageView) helper.getView(R.id.iv_vip_level_log)).setImageResource(R.mipmap.icon_baiyin);
                break;
            case 3:
                helper.setVisible(R.id.iv_vip_level_log, true);
                helper.setVisible(R.id.tv_user_level, true);
                ((ImageView) helper.getView(R.id.iv_vip_level_log)).setImageResource(R.mipmap.icon_huangjin);
                break;
            case 4:
                helper.setVisible(R.id.iv_vip_level_log, true);
                helper.setVisible(R.id.tv_user_level, true);
                ((ImageView) helper.getView(R.id.iv_vip_level_log)).setImageResource(R.mipmap.icon_zuanshi);
                break;
            default:
                break;
        }
        // Rows without a nickname show the mobile number in the name field.
        if (item.getNickname() != null)
            helper.setText(R.id.item_tv_name, item.getNickname());
        else
            helper.setText(R.id.item_tv_name, item.getMobile());
        if (item.getMobile() != null)
            helper.setText(R.id.tv_item_phone, item.getMobile());
        // The gift price is divided by 100 before the mall-gift-package suffix is appended, so a
        // price of 9900 gives a label that begins with 99.
        if (item.getGiftPrice() != null)
            helper.setText(R.id.tv_item_type, (item.getGiftPrice() / 100) + "商城礼包");
        // setGone with true keeps the label visible, so the label shows only when a gift price
        // exists and is removed from the layout otherwise.
        helper.setGone(R.id.tv_item_type, item.getGiftPrice() != null);

        // Only the month and day of the creation time are shown.
        helper.setText(R.id.tv_item_date, DateUtil.formatTime(item.getCreateTime(), "MM/dd"));

        // Develop levels 0 to 6 set the level label's text colour and background shape. Levels 1
        // and 5 share a text colour but differ in background, and values outside 0 to 6 leave the
        // label's styling unchanged.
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
