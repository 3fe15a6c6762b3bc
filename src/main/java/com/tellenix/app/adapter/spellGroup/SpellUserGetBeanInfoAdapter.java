/*
 * Feeds a banner with one page per SpellUseGetBeanItem, each showing the user's head image and
 * content line in the user_get_bean_info_item_layout page. The holder stores no view references,
 * so each bind finds the image and text views again through findViewById.
 */
package com.tellenix.app.adapter.spellGroup;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tellenix.app.R;
import com.tellenix.app.bean.spellGroup.SpellUseGetBeanItem;
import com.tellenix.app.util.ImageLoaderHolder.ImageLoader;
import com.youth.banner.adapter.BannerAdapter;
import com.youth.banner.util.BannerUtils;

import java.util.List;

public class SpellUserGetBeanInfoAdapter extends BannerAdapter<SpellUseGetBeanItem, SpellUserGetBeanInfoAdapter.ItemHolder> {

    public SpellUserGetBeanInfoAdapter(List<SpellUseGetBeanItem> mDatas) {
        super(mDatas);
    }

    @Override
    public ItemHolder onCreateHolder(ViewGroup parent, int viewType) {
        return new ItemHolder(BannerUtils.getView(parent, R.layout.user_get_bean_info_item_layout));
    }

    /**
     * Position and size are ignored; each page is drawn only from its own item, so a recycled page
     * is fully rewritten by this bind.
     */
    @Override
    public void onBindView(ItemHolder holder, SpellUseGetBeanItem data, int position, int size) {
        ImageView headImg = holder.itemView.findViewById(R.id.user_get_bean_img_civ);
        ImageLoader.displayImage(holder.itemView.getContext(),headImg,data.getHeadImg());
        TextView getBeanTv = holder.itemView.findViewById(R.id.user_get_bean_info_tv);
        getBeanTv.setText(data.getContent());
    }

    class ItemHolder extends RecyclerView.ViewHolder {

        public ItemHolder(View view) {
            super(view);
        }
    }
}
