/*
 * Feeds a Banner with rotating search-word items, each inflated from search_words_item_layout and
 * showing the item's title plus an optional icon. The holder is a bare ViewHolder, so child views
 * are looked up with findViewById on each bind.
 */
package com.tellenix.app.adapter.home;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.tellenix.app.R;
import com.tellenix.app.bean.home.HomeResourceChildItem;
import com.tellenix.app.util.ImageLoader;
import com.youth.banner.adapter.BannerAdapter;
import com.youth.banner.util.BannerUtils;

import java.util.List;

public class SearchWordsAdapter extends BannerAdapter<HomeResourceChildItem, SearchWordsAdapter.WordsViewHolder> {


    public SearchWordsAdapter(List<HomeResourceChildItem> datas) {
        super(datas);
    }

    @Override
    public WordsViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        // BannerUtils.getView inflates the item layout against the parent for each new holder.
        return new WordsViewHolder(BannerUtils.getView(parent, R.layout.search_words_item_layout));
    }

    @Override
    public void onBindView(WordsViewHolder holder, HomeResourceChildItem data, int position, int size) {
        TextView textView = holder.itemView.findViewById(R.id.search_words_tv);
        // The icon loads only when imgUrl is non-empty, using the item view's own Context because
        // this adapter keeps none.
        if (!TextUtils.isEmpty(data.getImgUrl())) {
            ImageView iconIv = holder.itemView.findViewById(R.id.search_words_icon_iv);
            ImageLoader.loadIcon(holder.itemView.getContext(), iconIv, data.getImgUrl());
        }

        textView.setText(data.getTitle());
    }

    /**
     * Holds only the item view; onBindView finds its children.
     */
    class WordsViewHolder extends RecyclerView.ViewHolder {
        public WordsViewHolder(@NonNull View view) {
            super(view);
        }
    }
}
