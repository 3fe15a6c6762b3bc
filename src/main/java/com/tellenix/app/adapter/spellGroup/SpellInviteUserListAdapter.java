/*
 * Renders one slot per string in an invite row, where a non-empty string is a member's image URL
 * and an empty one is an open slot labelled as awaiting an invite. Filled slots read as helped
 * when isFromHelp is true, and as joined otherwise.
 */
package com.tellenix.app.adapter.spellGroup;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tellenix.app.R;
import com.tellenix.app.util.ImageLoaderHolder.ImageLoader;

public class SpellInviteUserListAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    private int position = 0;
    private boolean isFromHelp;

    public SpellInviteUserListAdapter() {
        super(R.layout.spell_invite_user_item_layout);
    }

    public SpellInviteUserListAdapter(boolean isFromHelp) {
        super(R.layout.spell_invite_user_item_layout);
        this.isFromHelp = isFromHelp;
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.waite_invite_user_status_tv, TextUtils.isEmpty(item) ? "待邀请" : isFromHelp ? "已助力" : "已参团");
        ImageLoader.displayImage(mContext, helper.getView(R.id.waite_invite_user_iv), item);
        // position holds the index last passed to getItem, which the base adapter uses to fetch
        // each row before convert. The plus sign shows below size-1 when there are fewer than 4
        // items, and below 3 otherwise. For example, 3 items show it on 0 and 1, and 4 items show
        // it on 0 to 2.
        helper.setGone(R.id.spell_add_sign_tv, (position < (getData().size() < 4 ? getData().size() - 1 : 3)));
    }

    @Override
    public String getItem(int position) {
        this.position = position;
        return super.getItem(position);
    }
}
