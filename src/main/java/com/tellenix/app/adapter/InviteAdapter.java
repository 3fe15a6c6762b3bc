/*
 * Binds invite-list records into item_invite rows. The position given to the constructor selects
 * how the amount line is labelled and whether the gift-package label shows, the same for every row
 * of one adapter.
 */
package com.tellenix.app.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tellenix.app.R;
import com.tellenix.app.bean.InviteListVipBean;
import com.tellenix.app.util.DateUtil;
import com.tellenix.app.util.ImageLoaderHolder;

public class InviteAdapter extends BaseQuickAdapter<InviteListVipBean.DataBean.ListBean, BaseViewHolder> {
    private Context context;
    /**
     * Mode chosen by the caller: 0, 1, or any other value, as handled in convert.
     */
    private int    position;

    public InviteAdapter(Context context,int position) {
        super(R.layout.item_invite);
        this.context = context;
        this.position=position;
    }

    @Override
    protected void convert(BaseViewHolder helper, InviteListVipBean.DataBean.ListBean item) {

        if (item.getHeadImg() != null) {
            if (item.getHeadImg().startsWith("http")) {
                ImageLoaderHolder.ImageLoader.loadImage(context, helper.getView(R.id.iv_image), item.getHeadImg());
            } else {
                ImageLoaderHolder.ImageLoader.loadImage(context, helper.getView(R.id.iv_image), "https://media.example/" + item.getHeadImg());
            }
        }
        // Rows without a nickname show a fixed default name rather than the mobile number.
        if (item.getNickname() != null)
            helper.setText(R.id.tv_user_name, item.getNickname());
        else
            helper.setText(R.id.tv_user_name, "青禾");
        // The phone line joins the relation text and the mobile number with a bar, and is left
        // unset when the mobile is null.
        if (item.getMobile() != null)
            helper.setText(R.id.tv_user_phone,item.getRelationStr()+"|"+ item.getMobile());
        if (item.getGiftPrice() != null)
            helper.setText(R.id.tv_item_type, (item.getGiftPrice() / 100) + "礼包");
        // Mode 0 hides the gift label and puts a cash-coupon prefix on the amount. Mode 1 keeps
        // the label and uses an estimated-commission prefix, and other modes use a bare plus sign.
        // In each case changed is divided by 100, so 1500 shows as 15 after the prefix.
        if (position==0){
            helper.setGone(R.id.tv_item_type,false);
            if (item.getChanged()!=null)
                helper.setText(R.id.tv_item_amount,"现金券+"+item.getChanged()/100);
        }else if (position==1){

            helper.setGone(R.id.tv_item_type,true);
            if (item.getChanged()!=null)
                helper.setText(R.id.tv_item_amount,"预估佣金+"+item.getChanged()/100);
        }else {
            helper.setGone(R.id.tv_item_type,true);
            if (item.getChanged()!=null)
                helper.setText(R.id.tv_item_amount,"+"+item.getChanged()/100);
        }
        if (item.getCreateTime() != null)
            helper.setText(R.id.tv_time, DateUtil.formatTime(item.getCreateTime(), "MM/dd HH:mm"));
    }
}
