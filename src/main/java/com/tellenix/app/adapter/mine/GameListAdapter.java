/*
 * Shows each game as an image and a title. A missing image URL falls back to a bundled mipmap, and
 * any other URL is loaded remotely.
 */
package com.tellenix.app.adapter.mine;

import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tellenix.app.R;
import com.tellenix.app.bean.mine.GameListItemBean;
import com.tellenix.app.util.ImageLoaderHolder;

public class GameListAdapter extends BaseQuickAdapter<GameListItemBean, BaseViewHolder> {

    public GameListAdapter() {
        super(R.layout.game_item_layout);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, GameListItemBean bean) {
        ImageView img = baseViewHolder.getView(R.id.game_img_iv);
        // Setting the placeholder in the empty case also replaces any image left in a recycled
        // view.
        if (TextUtils.isEmpty(bean.getImgUrl())) {
            img.setImageResource(R.mipmap.kuaishou_video);
        } else {
            ImageLoaderHolder.ImageLoader.loadImage(mContext,baseViewHolder.getView(R.id.game_img_iv), bean.getImgUrl());
        }
        baseViewHolder.setText(R.id.game_name_tv, bean.getTitle());
    }
}
