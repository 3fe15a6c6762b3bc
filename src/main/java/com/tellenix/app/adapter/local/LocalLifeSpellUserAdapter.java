/*
 * Binds one group-buy participant row: loads the participant's head image, shows the
 * getRemainNumber count with a 人 suffix and shows the nickname, overwriting all three views of the
 * reused row on each call.
 */
package com.tellenix.app.adapter.local;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tellenix.app.R;
import com.tellenix.app.bean.spellGroup.SpellGroupGoodsItem;
import com.tellenix.app.util.ImageLoaderHolder;

public class LocalLifeSpellUserAdapter extends BaseQuickAdapter<SpellGroupGoodsItem, BaseViewHolder> {
    public LocalLifeSpellUserAdapter() {
        super(R.layout.local_life_spell_user_item_layout);
    }

    @Override
    protected void convert(BaseViewHolder helper, SpellGroupGoodsItem item) {
        ImageLoaderHolder.ImageLoader.loadImage(mContext, (ImageView) helper.getView(R.id.local_spell_user_civ),item.getHeadImg());
        helper.setText(R.id.local_spell_lock_user_tv,String.format("%d人",item.getRemainNumber()));
        helper.setText(R.id.local_spell_user_team_tv,item.getNickname());
    }
}
