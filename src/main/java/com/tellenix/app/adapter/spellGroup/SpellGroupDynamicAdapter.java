/*
 * Fills banner pages that each show up to two open group-buy teams, with avatar, nickname and a
 * "people still missing" line whose number is highlighted in red. Tapping either join button hands
 * that team's id and the item's isHadFlag to the listener set through setOnGoSpellGroupListener.
 * The second team's divider and row are hidden whenever its nickname is empty, so one item can
 * stand for one or two teams. GoodsHolder looks up all views once when a page is created, and
 * binding only writes into them.
 */
package com.tellenix.app.adapter.spellGroup;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tellenix.app.R;
import com.tellenix.app.bean.spellGroup.SpellGroupGoodsItem;
import com.tellenix.app.util.ImageLoaderHolder.ImageLoader;
import com.tellenix.app.util.TextViewUtils;
import com.tellenix.app.view.CircleImageView;
import com.youth.banner.adapter.BannerAdapter;
import com.youth.banner.util.BannerUtils;

import java.util.List;

public class SpellGroupDynamicAdapter extends BannerAdapter<SpellGroupGoodsItem, SpellGroupDynamicAdapter.GoodsHolder> {

    /**
     * Receives join taps and may be null, in which case taps do nothing. The click handlers read
     * this field when the tap happens, so it can be set after pages are bound.
     */
    private OnGoSpellGroupListener onGoSpellGroupListener;

    public void setOnGoSpellGroupListener(OnGoSpellGroupListener onGoSpellGroupListener) {
        this.onGoSpellGroupListener = onGoSpellGroupListener;
    }

    public SpellGroupDynamicAdapter(List<SpellGroupGoodsItem> mDatas) {
        super(mDatas);
    }

    @Override
    public GoodsHolder onCreateHolder(ViewGroup parent, int viewType) {
        return new GoodsHolder(BannerUtils.getView(parent, R.layout.spell_group_goods_item_layout));
    }

    @Override
    public void onBindView(GoodsHolder holder, SpellGroupGoodsItem data, int position, int size) {
        ImageLoader.loadAvatar(holder.itemView.getContext(),holder.avatarImg,data.getHeadImg());
        // The highlight starts at index 2 and ends at the index of 人. For 3 missing that is
        // "还差3人成团", giving 2 to 3, and for 12 it gives 2 to 4, so the range covers just the
        // digits.
        String lackNum = String.format("还差%d人成团",data.getRemainNumber());
        holder.lackNumTv.setText(TextViewUtils.highlightText(holder.itemView.getContext(),lackNum,2,lackNum.indexOf("人"),R.color.color_e02020));
        holder.nameTv.setText(data.getNickname());
        // Listeners are replaced on every bind, so a recycled page always reports the ids of the
        // item it currently shows.
        holder.joinBuyTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(onGoSpellGroupListener != null){
                    onGoSpellGroupListener.onGoSpellGroup(data.getId(),data.isHadFlag());
                }
            }
        });
        holder.joinBuy2Tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(onGoSpellGroupListener != null){
                    // The second button sends getIdTwo, but it reuses the item's single isHadFlag
                    // rather than a flag of its own.
                    onGoSpellGroupListener.onGoSpellGroup(data.getIdTwo(),data.isHadFlag());
                }
            }
        });
        // A null or empty second nickname hides the second row. Its avatar, name and count are
        // then not rewritten and keep the previous item's values behind the hidden view.
        if(TextUtils.isEmpty(data.getNicknameTwo())){
            holder.goodsLineView.setVisibility(View.GONE);
            holder.goodsItemLayout.setVisibility(View.GONE);
        }else {
            holder.goodsLineView.setVisibility(View.VISIBLE);
            holder.goodsItemLayout.setVisibility(View.VISIBLE);
            ImageLoader.loadAvatar(holder.itemView.getContext(),holder.avatar2Img,data.getHeadImgTwo());
            String lackNum2 = String.format("还差%d人成团",data.getRemainNumberTwo());
            holder.lackNum2Tv.setText(TextViewUtils.highlightText(holder.itemView.getContext(),lackNum2,2,lackNum2.indexOf("人"),R.color.color_e02020));
            holder.name2Tv.setText(data.getNicknameTwo());
        }
    }

    class GoodsHolder extends RecyclerView.ViewHolder {

        private final CircleImageView avatarImg;
        private final CircleImageView avatar2Img;
        private final TextView nameTv;
        private final TextView name2Tv;
        private final TextView lackNumTv;
        private final TextView lackNum2Tv;
        private final TextView joinBuyTv;
        private final TextView joinBuy2Tv;
        private final View goodsLineView;
        private final LinearLayout goodsItemLayout;

        public GoodsHolder(View view) {
            super(view);
            avatarImg = view.findViewById(R.id.spell_group_user_img_civ);
            avatar2Img = view.findViewById(R.id.spell_group_user_img2_civ);
            nameTv =  view.findViewById(R.id.spell_group_user_name_tv);
            name2Tv =  view.findViewById(R.id.spell_group_user_name2_tv);
            lackNumTv =  view.findViewById(R.id.spell_group_lack_num_tv);
            lackNum2Tv =  view.findViewById(R.id.spell_group_lack_num2_tv);
            joinBuyTv =  view.findViewById(R.id.join_group_buy_tv);
            joinBuy2Tv =  view.findViewById(R.id.join_group_buy2_tv);
            goodsLineView = view.findViewById(R.id.spell_group_goods_line_view);
            goodsItemLayout = view.findViewById(R.id.spell_group_goods_item_ll);
        }
    }

    /**
     * Callback for join taps. The id is the tapped team's id, and isHadFlag is copied unchanged
     * from the page's item.
     */
    public interface OnGoSpellGroupListener{
        void onGoSpellGroup(int id,boolean isHadFlag);
    }
}
